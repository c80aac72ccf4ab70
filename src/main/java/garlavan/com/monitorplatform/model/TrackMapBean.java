/*
 * Bundles a track's totals as text with two lists: risk points with their level and time, and
 * plain track points that reuse TrackInfoListBean's latitude and longitude. A consumer draws the
 * points as a line and the risks as markers from the same object.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

/**
 * obj of getTrackAndWaringInfo: track totals, plus the risks and track points handed to GuiJiFragment.setMapData.
 */
public class TrackMapBean {

    /**
     * Totals are strings as sent; parse before arithmetic.
     */
    private String totalTime;
    private String totalMile;
    /**
     * The accessors follow this field name as spelled, getSpeedAvge and setSpeedAvge.
     */
    private String speedAvge;
    /**
     * Null or empty when the track has no risks.
     */
    private List<TruckRiskMianBean> truckRiskMian;
    /**
     * Points in the order received; drawing them in that order gives the path.
     */
    private List<ResultTrackBean> resultTrack;

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getTotalMile() {
        return totalMile;
    }

    public void setTotalMile(String totalMile) {
        this.totalMile = totalMile;
    }

    public String getSpeedAvge() {
        return speedAvge;
    }

    public void setSpeedAvge(String speedAvge) {
        this.speedAvge = speedAvge;
    }

    public List<TruckRiskMianBean> getTruckRiskMian() {
        return truckRiskMian;
    }

    public void setTruckRiskMian(List<TruckRiskMianBean> truckRiskMian) {
        this.truckRiskMian = truckRiskMian;
    }

    public List<ResultTrackBean> getResultTrack() {
        return resultTrack;
    }

    public void setResultTrack(List<ResultTrackBean> resultTrack) {
        this.resultTrack = resultTrack;
    }

    /**
     * One vehicle risk on the track, drawn by GuiJiFragment as a marker.
     */
    public static class TruckRiskMianBean {

        /**
         * Coordinates as text; parse before placing a marker.
         */
        private String latitude;
        private String longitude;
        // "1" red, "2" orange, "3" yellow
        private String riskCode;
        private String riskName;
        // yyyy-MM-dd HH:mm:ss
        private String createTime;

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

        public String getRiskCode() {
            return riskCode;
        }

        public void setRiskCode(String riskCode) {
            this.riskCode = riskCode;
        }

        public String getRiskName() {
            return riskName;
        }

        public void setRiskName(String riskName) {
            this.riskName = riskName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }

    /**
     * One track point, joined into GuiJiFragment's polyline.
     */
    public static class ResultTrackBean extends TrackInfoListBean {
    }
}
