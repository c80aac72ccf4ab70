/*
 * Holds a single risk type's short name as text, with a plain getter and setter pair.
 */
package garlavan.com.monitorplatform.model;

/**
 * One risk type.
 */
public class RiskTypeBean {

    private String shortName;

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
