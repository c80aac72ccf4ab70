/*
 * Holds one day's figures keyed by a creation-time string, including distance, travelled time and
 * several per-day counts and totals. Every figure is a Double wrapper, so any of them may be null.
 * Unboxing a null into a double throws NullPointerException, so callers doing arithmetic must
 * check first. The class has no logic beyond getters and setters.
 */
package garlavan.com.monitorplatform.model;

public class DateData {
    /**
     * Kept as text; the class neither parses it nor checks its format.
     */
    private String createTime;
    /**
     * dayDistance and dayTravlledDistance are separate fields, and nothing here keeps them equal.
     */
    private Double dayDistance;
    private Double dayTravelledTime;
    /**
     * These values are stored as Double, so a whole count such as 3 reads back as 3.0 and prints
     * as "3.0" unless converted.
     */
    private Double intervecall;
    private Double personcheck;
    private Double strongCare;
    private Double voiceInterve;
    private Double weixin;
    /**
     * Stored as given; the class does not compute this value from the day's events and distance.
     */
    private Double dayHundredRiskNum;//每日百公里风险数
    private Double dayEventCount ;//每日事件数量
    private Double dayTravlledDistance;//每日行驶里程

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Double getDayDistance() {
        return dayDistance;
    }

    public void setDayDistance(Double dayDistance) {
        this.dayDistance = dayDistance;
    }

    public Double getDayTravelledTime() {
        return dayTravelledTime;
    }

    public void setDayTravelledTime(Double dayTravelledTime) {
        this.dayTravelledTime = dayTravelledTime;
    }

    public Double getIntervecall() {
        return intervecall;
    }

    public void setIntervecall(Double intervecall) {
        this.intervecall = intervecall;
    }

    public Double getPersoncheck() {
        return personcheck;
    }

    public void setPersoncheck(Double personcheck) {
        this.personcheck = personcheck;
    }

    public Double getStrongCare() {
        return strongCare;
    }

    public void setStrongCare(Double strongCare) {
        this.strongCare = strongCare;
    }

    public Double getVoiceInterve() {
        return voiceInterve;
    }

    public void setVoiceInterve(Double voiceInterve) {
        this.voiceInterve = voiceInterve;
    }

    public Double getWeixin() {
        return weixin;
    }

    public void setWeixin(Double weixin) {
        this.weixin = weixin;
    }

    public Double getDayHundredRiskNum() {
        return dayHundredRiskNum;
    }

    public void setDayHundredRiskNum(Double dayHundredRiskNum) {
        this.dayHundredRiskNum = dayHundredRiskNum;
    }

    public Double getDayEventCount() {
        return dayEventCount;
    }

    public void setDayEventCount(Double dayEventCount) {
        this.dayEventCount = dayEventCount;
    }

    public Double getDayTravlledDistance() {
        return dayTravlledDistance;
    }

    public void setDayTravlledDistance(Double dayTravlledDistance) {
        this.dayTravlledDistance = dayTravlledDistance;
    }
}
