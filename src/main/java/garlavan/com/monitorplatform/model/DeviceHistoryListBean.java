/*
 * Records one operation on a vehicle's device as flat text fields: its status, kind and update
 * time, any exception type and reason, the licence colour and device phone, the network addresses
 * and the adas and dsm modes, plus a list of images. All values, the time included, are strings,
 * so sorting or comparing them works on text, not on dates or numbers.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

/** One operation on a vehicle's device; text fields show "--" or ":" when unknown. */
public class DeviceHistoryListBean {

    private String status;
    private String operationType;
    /**
     * updateTime is a string; ordering entries by it compares characters, which matches time order
     * only if every value uses the same fixed-width format.
     */
    private String updateTime;
    private String exceptionType;
    private String exceptionReason;
    private String licenseColor;
    private String devicePhone;
    /**
     * Names here are camel case (n9mIP, mediaIP, checkIP) while DeviceMdvrParamBean spells its
     * addresses n9m_ip and check_ip, so copying between the two types has to map each field by
     * hand.
     */
    private String n9mIP;
    private String mediaIP;
    private String ip808;
    private String checkIP;
    private String adasMode;
    private String dsmMode;
    /**
     * imgs holds ImgsBean entries and stays null if it is never set.
     */
    private List<ImgsBean> imgs;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(String exceptionType) {
        this.exceptionType = exceptionType;
    }

    public String getExceptionReason() {
        return exceptionReason;
    }

    public void setExceptionReason(String exceptionReason) {
        this.exceptionReason = exceptionReason;
    }

    public String getLicenseColor() {
        return licenseColor;
    }

    public void setLicenseColor(String licenseColor) {
        this.licenseColor = licenseColor;
    }

    public String getDevicePhone() {
        return devicePhone;
    }

    public void setDevicePhone(String devicePhone) {
        this.devicePhone = devicePhone;
    }

    public String getN9mIP() {
        return n9mIP;
    }

    public void setN9mIP(String n9mIP) {
        this.n9mIP = n9mIP;
    }

    public String getMediaIP() {
        return mediaIP;
    }

    public void setMediaIP(String mediaIP) {
        this.mediaIP = mediaIP;
    }

    public String getIp808() {
        return ip808;
    }

    public void setIp808(String ip808) {
        this.ip808 = ip808;
    }

    public String getCheckIP() {
        return checkIP;
    }

    public void setCheckIP(String checkIP) {
        this.checkIP = checkIP;
    }

    public String getAdasMode() {
        return adasMode;
    }

    public void setAdasMode(String adasMode) {
        this.adasMode = adasMode;
    }

    public String getDsmMode() {
        return dsmMode;
    }

    public void setDsmMode(String dsmMode) {
        this.dsmMode = dsmMode;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgsBean> imgs) {
        this.imgs = imgs;
    }
}
