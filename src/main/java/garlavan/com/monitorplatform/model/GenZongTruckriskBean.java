/*
 * Holds one vehicle risk record's id, level and creator as strings; riskLevel is text, so any
 * check against it is a string comparison, not a numeric one.
 */
package garlavan.com.monitorplatform.model;

import java.io.Serializable;

/**
 * Real-time vehicle risk of a tracking reply (GenZongBean.rdTruckRiskInfoList).
 */
public class GenZongTruckriskBean implements Serializable {

    private String id;
    // "0".."3"; 1 = high
    private String riskLevel;
    /**
     * The creator is stored as given and not checked here.
     */
    private String createBy;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }
}
