/*
 * Carries one page of vehicles with their present risk: pages gives the page count and resultList
 * the rows for the page fetched. Each ResultListBean joins vehicle identity, team, risk figures,
 * speed, a contact name and phone, and a position. Everything is plain getters and setters with no
 * checks, so any field that is never set stays null for text and zero for numbers.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

/** Vehicles with their current risk (data of the risk-events call), paged. */
public class CurrentRiskEventBean {

    /**
     * Held as an int, so a missing value reads as 0 pages, and a loop such as page < pages then
     * runs zero times.
     */
    private int pages;
    private List<ResultListBean> resultList;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * Field names keep their underscores (license_plate, team_name, mobile_phone) and the
     * accessors mirror them, so renaming one means changing the field, getter and setter together.
     */
    public static class ResultListBean {

        private String truckId;
        private String truckNo;
        private String license_plate;
        private String team_name;
        /** 0 none, 1 red, 2 orange, 3 yellow */
        private int risk_level;
        private int riskSum;
        /**
         * Speed is text, not a number, so it must be parsed before any arithmetic or comparison.
         */
        private String speed;
        private String name;
        private String mobile_phone;
        /**
         * Coordinates default to 0.0 when never set, so such a row reads as latitude 0, longitude
         * 0 rather than as null.
         */
        private double latitude;
        private double longitude;

        public String getTruckId() {
            return truckId;
        }

        public void setTruckId(String truckId) {
            this.truckId = truckId;
        }

        public String getTruckNo() {
            return truckNo;
        }

        public void setTruckNo(String truckNo) {
            this.truckNo = truckNo;
        }

        public String getLicense_plate() {
            return license_plate;
        }

        public void setLicense_plate(String license_plate) {
            this.license_plate = license_plate;
        }

        public String getTeam_name() {
            return team_name;
        }

        public void setTeam_name(String team_name) {
            this.team_name = team_name;
        }

        public int getRisk_level() {
            return risk_level;
        }

        public void setRisk_level(int risk_level) {
            this.risk_level = risk_level;
        }

        public int getRiskSum() {
            return riskSum;
        }

        public void setRiskSum(int riskSum) {
            this.riskSum = riskSum;
        }

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
