/*
 * Holds one findriskeventlist reply object. RiskEventCount carries the summary, pages carries the
 * total page count, and resultList carries the current page's entries as
 * RiskEventList.RiskEventBean items.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

/**
 * obj of findriskeventlist: one vehicle's day summary and a page of its risk events.
 */
public class TruckRiskEventBean {

    private RiskEventCount object;
    /**
     * An int, so it reads 0 when the reply leaves it out.
     */
    private int pages;
    /**
     * Null when the reply has no list, so check before iterating.
     */
    private List<RiskEventList.RiskEventBean> resultList;

    public RiskEventCount getObject() {
        return object;
    }

    public void setObject(RiskEventCount object) {
        this.object = object;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<RiskEventList.RiskEventBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<RiskEventList.RiskEventBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * Travel time, distance and event total are kept as the strings the reply sends, so parse them
     * before doing any arithmetic.
     */
    public static class RiskEventCount {

        private String travelTime;
        private String distance;
        private String totalEvent;

        public String getTravelTime() {
            return travelTime;
        }

        public void setTravelTime(String travelTime) {
            this.travelTime = travelTime;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getTotalEvent() {
            return totalEvent;
        }

        public void setTotalEvent(String totalEvent) {
            this.totalEvent = totalEvent;
        }
    }
}
