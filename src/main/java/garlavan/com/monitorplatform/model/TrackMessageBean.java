/*
 * Holds one message's type, risk level, name, time and duration, all as text keyed by the codes
 * noted on each field.
 */
package garlavan.com.monitorplatform.model;

/**
 * One warning message of a vehicle's last 24 h (getTruckRiskMainAndEvent).
 */
public class TrackMessageBean {

    // "1" warning, "2" event
    private String type;
    // "1" red, "2" orange, "3" yellow
    private String riskCode;
    private String riskName;
    // yyyy-MM-dd HH:mm:ss
    private String createTime;
    // minutes, a number as text
    private String seqTime;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getSeqTime() {
        return seqTime;
    }

    public void setSeqTime(String seqTime) {
        this.seqTime = seqTime;
    }
}
