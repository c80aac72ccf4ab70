/*
 * Holds one vehicle's position and state: a numeric GPS time, coordinates as doubles, and id,
 * status, truckNick and riskScore as text.
 */
package garlavan.com.monitorplatform.model;

/**
 * One vehicle of TruckLocationBean.truckInfo; fields from the sample reply in TruckLocationBean.
 */
public class TruckLocationInfoBean {

    /**
     * A long, not a formatted string like the times in the other models; its unit is not stated
     * here.
     */
    private long gpsTime;
    private String truckId;
    private String truckStatus;
    private String truckNick;
    /**
     * Text, so parse before comparing scores, e.g. "85" to 85.
     */
    private String riskScore;
    /**
     * Doubles default to 0.0, so a missing coordinate reads as 0, 0 rather than null; check before
     * placing it.
     */
    private double longitude;
    private double latitude;

    public long getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(long gpsTime) {
        this.gpsTime = gpsTime;
    }

    public String getTruckId() {
        return truckId;
    }

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }

    public String getTruckStatus() {
        return truckStatus;
    }

    public void setTruckStatus(String truckStatus) {
        this.truckStatus = truckStatus;
    }

    public String getTruckNick() {
        return truckNick;
    }

    public void setTruckNick(String truckNick) {
        this.truckNick = truckNick;
    }

    public String getRiskScore() {
        return riskScore;
    }

    public void setRiskScore(String riskScore) {
        this.riskScore = riskScore;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
