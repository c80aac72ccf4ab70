/*
 * Holds one warning's date, timestamp, text and send status, all as strings, with no parsing or
 * checks here.
 */
package garlavan.com.monitorplatform.model;

/**
 * One voice/text warning sent to a vehicle.
 */
public class RelieveRecordBean {

    // yyyy-MM-dd
    private String createDate;
    // yyyy-MM-dd HH:mm:ss
    private String createTime;
    /**
     * record is the warning's content, kept as given.
     */
    private String record;
    // "0" sending, "1" failed
    private String status;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    /**
     * Returns the raw status string; a value other than the two listed above is passed through
     * unchanged.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
