/*
 * Holds one page of a paged result: the counters total, pages, pageSize and pageNum, plus a list
 * of ResultListBean rows, each giving one truck's team, plate, time, distance and risk figures.
 * The classes only store values through getter and setter pairs. Nothing checks the counters
 * against each other or against the size of resultList.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

public class PageSizeBean {

    private int total;
    private int pages;
    private int pageSize;
    private int pageNum;
    /**
     * Null until setResultList is called, so check it before iterating. The setter stores the
     * given list itself, so later changes to that list show through getResultList().
     */
    private List<ResultListBean> resultList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * Only riskNum is an int; every other row value is text, including the ones that look numeric.
     */
    public static class ResultListBean {
        /**
         * teamId : 直属车队
         * teamName :
         * truckId : 127.0
         * travelledTime : 1124.0
         * sortName : oneRiskItemCost
         * hundredRiskNum : 72
         * travlledDistance : 76.46
         * riskNum : 0
         * licensePlate : 京X12345
         */

        private String teamId;
        private String teamName;
        /**
         * truckId and travelledTime hold decimal text in the sample ("127.0", "1124.0"), so
         * Integer.parseInt("127.0") throws NumberFormatException; Double.parseDouble gives 127.0.
         */
        private String truckId;
        private String travelledTime;
        private String sortName;
        /**
         * hundredRiskNum is text while riskNum is an int, so comparing them needs a parse; the
         * sample pairs "72" with riskNum 0.
         */
        private String hundredRiskNum;
        private String travlledDistance;
        private int riskNum;
        private String licensePlate;

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getTruckId() {
            return truckId;
        }

        public void setTruckId(String truckId) {
            this.truckId = truckId;
        }

        public String getTravelledTime() {
            return travelledTime;
        }

        public void setTravelledTime(String travelledTime) {
            this.travelledTime = travelledTime;
        }

        public String getSortName() {
            return sortName;
        }

        public void setSortName(String sortName) {
            this.sortName = sortName;
        }

        public String getHundredRiskNum() {
            return hundredRiskNum;
        }

        public void setHundredRiskNum(String hundredRiskNum) {
            this.hundredRiskNum = hundredRiskNum;
        }

        public String getTravlledDistance() {
            return travlledDistance;
        }

        public void setTravlledDistance(String travlledDistance) {
            this.travlledDistance = travlledDistance;
        }

        public int getRiskNum() {
            return riskNum;
        }

        public void setRiskNum(int riskNum) {
            this.riskNum = riskNum;
        }

        public String getLicensePlate() {
            return licensePlate;
        }

        public void setLicensePlate(String licensePlate) {
            this.licensePlate = licensePlate;
        }

        /**
         * In the sample, teamId holds text rather than a number while teamName is empty, so teamId
         * cannot be assumed to parse as a number.
         */
        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }
    }
}
