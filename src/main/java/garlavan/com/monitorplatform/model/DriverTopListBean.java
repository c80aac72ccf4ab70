/*
 * Carries one ranked driver's identity, plate, image link and counters as a Serializable value
 * object; every field is set and read through a plain accessor, with no validation and no derived
 * values.
 */
package garlavan.com.monitorplatform.model;

import java.io.Serializable;

/** One driver of the driver ranking. */
public class DriverTopListBean implements Serializable {

    private String driverId;
    private String driverName;
    private String licensePlate;
    private String url;
    /**
     * Stored as given; nothing here checks that ranks are unique or that they start at 1.
     */
    private int rank;
    /**
     * Kept as text, so any unit or number format is whatever the sender supplied; nothing parses
     * it here.
     */
    private String distance;
    /**
     * These counters default to 0 when never set, which looks the same as a real zero.
     */
    private int risknum;
    private int attention;
    private int tired;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getRisknum() {
        return risknum;
    }

    public void setRisknum(int risknum) {
        this.risknum = risknum;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public int getTired() {
        return tired;
    }

    public void setTired(int tired) {
        this.tired = tired;
    }
}
