/*
 * Holds one vehicle's risk snapshot: identifiers, status, overall risk level and score, a GPS
 * timestamp, five component scores, a trip id, a security score parameter and value, risk labels,
 * and a list of RiskCountBean intervals. Each interval carries an int risk level with start and
 * end times. The class only stores and returns these values; it computes no score and checks no
 * range.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

public class VehicleRiskBean {
    /**
     * truckRiskId : string
     * truckId : string
     * truckStatus : 0
     * riskLevel : string
     * riskScore : string
     * gpsTime : 0
     * driverScore : 0
     * carScore : 0
     * weatherScore : 0
     * timeScore : 0
     * roadScore : 0
     * travelId : string
     * securityScoreParam : string
     * securityScoreValue : string
     * riskLabel : ["string"]
     * riskCount : [{"riskLevel":0,"startTime":0,"endTime":0}]
     */

    private String truckRiskId;
    private String truckId;
    /**
     * A primitive int, so it reads 0 until set. This class gives no meaning to particular status
     * values.
     */
    private int truckStatus;
    /**
     * The overall level and score are Strings, while RiskCountBean.riskLevel is an int, so
     * comparing the two needs a conversion first.
     */
    private String riskLevel;
    private String riskScore;
    /**
     * Kept as a long, so values beyond the int range fit. It reads 0 until set.
     */
    private long gpsTime;
    /**
     * Component scores use boxed Double, so an absent score stays null rather than 0.0. Unboxing a
     * null score into a double throws NullPointerException.
     */
    private Double driverScore;
    private Double carScore;
    private Double weatherScore;
    private Double timeScore;
    private Double roadScore;
    private String travelId;
    private String securityScoreParam;
    private String securityScoreValue;
    /**
     * The label and interval lists are null until set. The getters return the same reference the
     * setters stored, so changes made through a getter's result show up in this object.
     */
    private List<String> riskLabel;
    private List<RiskCountBean> riskCount;

    public String getTruckRiskId() {
        return truckRiskId;
    }

    public void setTruckRiskId(String truckRiskId) {
        this.truckRiskId = truckRiskId;
    }

    public String getTruckId() {
        return truckId;
    }

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }

    public int getTruckStatus() {
        return truckStatus;
    }

    public void setTruckStatus(int truckStatus) {
        this.truckStatus = truckStatus;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getRiskScore() {
        return riskScore;
    }

    public void setRiskScore(String riskScore) {
        this.riskScore = riskScore;
    }

    public long getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(long gpsTime) {
        this.gpsTime = gpsTime;
    }

    public Double getDriverScore() {
        return driverScore;
    }

    public void setDriverScore(Double driverScore) {
        this.driverScore = driverScore;
    }

    public Double getCarScore() {
        return carScore;
    }

    public void setCarScore(Double carScore) {
        this.carScore = carScore;
    }

    public Double getWeatherScore() {
        return weatherScore;
    }

    public void setWeatherScore(Double weatherScore) {
        this.weatherScore = weatherScore;
    }

    public Double getTimeScore() {
        return timeScore;
    }

    public void setTimeScore(Double timeScore) {
        this.timeScore = timeScore;
    }

    public Double getRoadScore() {
        return roadScore;
    }

    public void setRoadScore(Double roadScore) {
        this.roadScore = roadScore;
    }

    public String getTravelId() {
        return travelId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    public String getSecurityScoreParam() {
        return securityScoreParam;
    }

    public void setSecurityScoreParam(String securityScoreParam) {
        this.securityScoreParam = securityScoreParam;
    }

    public String getSecurityScoreValue() {
        return securityScoreValue;
    }

    public void setSecurityScoreValue(String securityScoreValue) {
        this.securityScoreValue = securityScoreValue;
    }

    public List<String> getRiskLabel() {
        return riskLabel;
    }

    public void setRiskLabel(List<String> riskLabel) {
        this.riskLabel = riskLabel;
    }

    public List<RiskCountBean> getRiskCount() {
        return riskCount;
    }

    public void setRiskCount(List<RiskCountBean> riskCount) {
        this.riskCount = riskCount;
    }

    /**
     * One risk interval: its level and its start and end times, all ints that default to 0.
     */
    public static class RiskCountBean {
        /**
         * riskLevel : 0
         * startTime : 0
         * endTime : 0
         */

        private int riskLevel;
        private int startTime;
        private int endTime;

        public int getRiskLevel() {
            return riskLevel;
        }

        public void setRiskLevel(int riskLevel) {
            this.riskLevel = riskLevel;
        }

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }
    }
}
