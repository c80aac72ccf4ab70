/*
 * Groups the task details marked by the first section comment with the submission details marked
 * by the second, plus a list of photos. Every field is a plain String or list with its own getter
 * and setter, none of them validated, and each reads null until set, so the caller decides which
 * fields must be filled before the object is used.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

public class LastSubmitBean {

    //下面为任务信息
    private String truckId;//车牌id
    private String licensePlate;//车牌号
    private String simNo;//sim号
    private String frameNumber;//设备底部ID
    private String imei;//设备生产厂商编号
    /**
     * exceptionType sits with the task details, while exceptionReason sits with the submitted
     * details; both are free text, and no fixed set of values is enforced here.
     */
    private String exceptionType;

    //下面为提交信息
    private String auditRemark;
    /**
     * barcodes is one String, so any several codes share it; nothing here splits them.
     */
    private String barcodes;
    private String teamId;
    private String exceptionReason;
    private String userId;
    private String flowId;

    /**
     * Stored as given; getPhotos returns this same list object, so adding to the returned list
     * changes this object.
     */
    private List<LastSubmitPhotoBean> photos;

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public String getTruckId() {
        return truckId;
    }

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(String exceptionType) {
        this.exceptionType = exceptionType;
    }

    public String getFrameNumber() {
        return frameNumber;
    }

    public void setFrameNumber(String frameNumber) {
        this.frameNumber = frameNumber;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getExceptionReason() {
        return exceptionReason;
    }

    public void setExceptionReason(String exceptionReason) {
        this.exceptionReason = exceptionReason;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getBarcodes() {
        return barcodes;
    }

    public void setBarcodes(String barcodes) {
        this.barcodes = barcodes;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getSimNo() {
        return simNo;
    }

    public void setSimNo(String simNo) {
        this.simNo = simNo;
    }

    public List<LastSubmitPhotoBean> getPhotos() {
        return photos;
    }

    public void setPhotos(List<LastSubmitPhotoBean> photos) {
        this.photos = photos;
    }
}
