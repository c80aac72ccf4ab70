/*
 * Holds a day's totals as doubles and its trips as a list; each trip has an id, start and end
 * time, driverName and three warning counts by level, all as text. The totals and the per-trip
 * counts are separate fields, so nothing here checks that the trips add up to the totals.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

/**
 * A day's trips of a vehicle: totals and the trip list.
 */
public class TrackQueryInfoBean {

    /**
     * Doubles default to 0.0, so a missing total reads as zero, not null.
     */
    private double driverTime;
    private double travelDistance;
    /**
     * Unlike the trip fields, the totals are numeric and need no parsing.
     */
    private double averageSpeed;
    /**
     * Null when the reply has no trip list.
     */
    private List<TravelListBean> travelList;

    public double getDriverTime() {
        return driverTime;
    }

    public void setDriverTime(double driverTime) {
        this.driverTime = driverTime;
    }

    public double getTravelDistance() {
        return travelDistance;
    }

    public void setTravelDistance(double travelDistance) {
        this.travelDistance = travelDistance;
    }

    public double getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(double averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public List<TravelListBean> getTravelList() {
        return travelList;
    }

    public void setTravelList(List<TravelListBean> travelList) {
        this.travelList = travelList;
    }

    public static class TravelListBean {

        /**
         * Identifies the trip within the day's list; kept as text.
         */
        private String travelId;
        /**
         * Start and end times are text; a duration needs both parsed.
         */
        private String startTime;
        private String endTime;
        private String driverName;
        // red warnings
        private String risk1;
        // orange warnings
        private String risk2;
        // yellow warnings
        private String risk3;

        public String getTravelId() {
            return travelId;
        }

        public void setTravelId(String travelId) {
            this.travelId = travelId;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getRisk1() {
            return risk1;
        }

        public void setRisk1(String risk1) {
            this.risk1 = risk1;
        }

        public String getRisk2() {
            return risk2;
        }

        public void setRisk2(String risk2) {
            this.risk2 = risk2;
        }

        public String getRisk3() {
            return risk3;
        }

        public void setRisk3(String risk3) {
            this.risk3 = risk3;
        }
    }
}
