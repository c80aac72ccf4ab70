/*
 * Holds one video's file link with its place, time, description and risk name, all strings set and
 * read through plain accessors; nothing is derived or validated.
 */
package garlavan.com.monitorplatform.model;

import java.io.Serializable;

/**
 * One video of a tracking reply or risk event.
 */
public class GenZongVideoInfoList implements Serializable {

    /**
     * fileUrl is the only field that locates the video; the others are labels, and any of them may
     * be null when not set.
     */
    private String fileUrl;
    private String addressName;
    /**
     * createTime is text, and no format is checked here.
     */
    private String createTime;
    private String description;
    private String riskName;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRiskName() {
        return riskName;
    }

    public void setRiskName(String riskName) {
        this.riskName = riskName;
    }
}
