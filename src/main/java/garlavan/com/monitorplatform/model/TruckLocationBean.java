/*
 * Carries a location query result: an aggregation flag plus two lists, one of count entries and
 * one of per-truck entries, each exposed through a getter and setter. The class extends
 * ResponseBean, typed with itself.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

/**
 * 车辆位置信息
 */
public class TruckLocationBean extends ResponseBean<TruckLocationBean> {

    /**
     * isPolymerize : true
     * countInfo : [{}]
     * truckInfo : [{"gpsTime":0,"truckId":"string","truckStatus":"string","truckNick":"string","riskScore":"string","longitude":0,"latitude":0}]
     */

    private String isPolymerize;
    private List<TruckLocationCountBean> countInfo;
    private List<TruckLocationInfoBean> truckInfo;

    /**
     * The flag is kept as a String even though the sample shows true, so any check on it has to
     * compare text rather than test a boolean.
     */
    public String getIsPolymerize() {
        return isPolymerize;
    }

    public void setIsPolymerize(String isPolymerize) {
        this.isPolymerize = isPolymerize;
    }

    /**
     * Both list getters return the stored reference as is, so they return null until the matching
     * setter has run.
     */
    public List<TruckLocationCountBean> getCountInfo() {
        return countInfo;
    }

    public void setCountInfo(List<TruckLocationCountBean> countInfo) {
        this.countInfo = countInfo;
    }

    public List<TruckLocationInfoBean> getTruckInfo() {
        return truckInfo;
    }

    public void setTruckInfo(List<TruckLocationInfoBean> truckInfo) {
        this.truckInfo = truckInfo;
    }

}
