/*
 * Stores one risk event's id, name and happen time as plain strings, so the time must be parsed to
 * a long before it can be formatted.
 */
package garlavan.com.monitorplatform.model;

import java.io.Serializable;

/**
 * Risk event of a tracking reply (GenZongBean.rdRiskEventInfoList).
 */
public class GenZongEvent implements Serializable {

    /**
     * Stays null until set; nothing here checks that it is unique.
     */
    private String id;
    private String riskName;
    // time in ms, as text
    private String happenTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRiskName() {
        return riskName;
    }

    public void setRiskName(String riskName) {
        this.riskName = riskName;
    }

    public String getHappenTime() {
        return happenTime;
    }

    public void setHappenTime(String happenTime) {
        this.happenTime = happenTime;
    }
}
