/*
 * Holds one risk event's name, speed, description and time, plus a list of media links, as a
 * Serializable value object.
 */
package garlavan.com.monitorplatform.model;

import java.io.Serializable;
import java.util.List;

/**
 * One risk event around an accident (AccidentWarningBean.riskEventList).
 */
public class RiskEventListBean implements Serializable {

    private String riskName;
    private String speed;
    private String description;
    /**
     * happenTime is text, and no format is enforced here.
     */
    private String happenTime;
    // photo and .mp4 urls
    private List<String> urlList;

    public String getRiskName() {
        return riskName;
    }

    public void setRiskName(String riskName) {
        this.riskName = riskName;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHappenTime() {
        return happenTime;
    }

    public void setHappenTime(String happenTime) {
        this.happenTime = happenTime;
    }

    /**
     * Returns the list itself, not a copy, so changes made by the caller show in this object; it
     * is null when never set.
     */
    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }
}
