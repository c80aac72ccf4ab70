/*
 * Keeps both time and speed as strings, so a consumer parses them itself, for example "60.5" into
 * 60.5 km/h.
 */
package garlavan.com.monitorplatform.model;

/**
 * One speed sample of an accident's speed chart (AccidentTrackSpeedBean.speedList).
 */
public class SpeedListBean {

    // yyyy-MM-dd HH:mm:ss
    private String backTime;
    // km/h, a number as text
    private String speed;

    public String getBackTime() {
        return backTime;
    }

    public void setBackTime(String backTime) {
        this.backTime = backTime;
    }

    /**
     * Returns the raw text; null when the sample lacks it.
     */
    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
