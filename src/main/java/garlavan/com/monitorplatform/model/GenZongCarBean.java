/*
 * Holds one timestamped position sample with speed, road level and coordinates, all as strings, so
 * any numeric use needs parsing by the caller.
 */
package garlavan.com.monitorplatform.model;

import java.io.Serializable;

/**
 * Vehicle position record of a tracking reply (GenZongBean.rdTrackInfo).
 */
public class GenZongCarBean implements Serializable {

    // time in ms, as text
    private String createTime;
    /**
     * Speed and road level are kept as sent, with no unit or range check.
     */
    private String speed;
    private String roadLevel;
    /**
     * Latitude and longitude are text; converting them to numbers for a map must handle null or
     * malformed values, since nothing here checks them.
     */
    private String latitude;
    private String longitude;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getRoadLevel() {
        return roadLevel;
    }

    public void setRoadLevel(String roadLevel) {
        this.roadLevel = roadLevel;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
