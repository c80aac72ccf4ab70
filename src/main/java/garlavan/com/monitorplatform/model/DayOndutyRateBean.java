/*
 * Holds one set of summary figures as seven String fields, each with a plain getter and setter
 * that store or return the value unchanged. Nothing here parses, checks or computes them, and
 * every field is null until set.
 */
package garlavan.com.monitorplatform.model;

/**
 * description ： 驾驶员 - 驾驶报表修集表 - 驾驶员在线率
 */
public class DayOndutyRateBean {

    /**
     * Counts and rates are kept as Strings, so any arithmetic or comparison needs parsing by the
     * caller, and a null or non-numeric value must be handled there.
     */
    private String allCarCount;
    private String avgerDistance;
    private String avgerSpeed;
    private String avgerTime;
    private String onDutyRate;
    private String onlineCarCount;
    private String ringRate;

    public String getOnlineCarCount() {
        return onlineCarCount;
    }

    public void setOnlineCarCount(String onlineCarCount) {
        this.onlineCarCount = onlineCarCount;
    }

    public String getAvgerSpeed() {
        return avgerSpeed;
    }

    public void setAvgerSpeed(String avgerSpeed) {
        this.avgerSpeed = avgerSpeed;
    }

    public String getAllCarCount() {
        return allCarCount;
    }

    public void setAllCarCount(String allCarCount) {
        this.allCarCount = allCarCount;
    }

    public String getRingRate() {
        return ringRate;
    }

    public void setRingRate(String ringRate) {
        this.ringRate = ringRate;
    }

    public String getAvgerDistance() {
        return avgerDistance;
    }

    public void setAvgerDistance(String avgerDistance) {
        this.avgerDistance = avgerDistance;
    }

    public String getAvgerTime() {
        return avgerTime;
    }

    public void setAvgerTime(String avgerTime) {
        this.avgerTime = avgerTime;
    }

    public String getOnDutyRate() {
        return onDutyRate;
    }

    public void setOnDutyRate(String onDutyRate) {
        this.onDutyRate = onDutyRate;
    }
}
