/*
 * Holds one point's latitude and longitude as strings, which a map consumer must parse to doubles,
 * e.g. "31.23" to 31.23.
 */
package garlavan.com.monitorplatform.model;

/**
 * One track point of an accident's track (AccidentTrackSpeedBean.trackInfoList), drawn by TrackFragment.
 */
public class TrackInfoListBean {

    /**
     * Text, not double, unlike TruckLocationInfoBean's coordinates.
     */
    private String latitude;
    private String longitude;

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
