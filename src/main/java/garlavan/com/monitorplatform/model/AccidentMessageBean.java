/*
 * Carries the full detail of one accident as a flat set of properties. These cover truck and
 * driver, a location split into province, city, district, address and coordinates, type and reason
 * codes with their descriptions, media links and audit fields. Each getter returns the field as
 * set and each setter overwrites it without validation, so an instance can be filled one field at
 * a time. Object fields start as null; the two long timestamps and the int fee start at zero.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

public class AccidentMessageBean {

    private String truckId;
    private String driveLine;
    private String accidentCity;
    private String carType;
    private String licensePlate;
    /**
     * Longitude and latitude are kept as strings, so any numeric use needs parsing by the caller,
     * and an unset value is null rather than zero.
     */
    private String accidentLongitude;
    private String updateBy;
    /**
     * accidentReason has a matching accidentReasonDesc, as carType has carTypeDesc and
     * accidentType has accidentTypeDesc; nothing here ties a code to its description, so setting
     * one leaves the other unchanged.
     */
    private String accidentReason;
    private String riskLevelDesc;
    private String sendText;
    private String accidentDistrict;
    private String createBy;
    private String carTypeDesc;
    private String truckNick;
    /**
     * updateTime is a primitive long, so an instance that never had it set reports 0 rather than
     * null, and callers cannot tell an unset time from a real zero.
     */
    private long updateTime;
    private String onlineVideo;
    /**
     * createTime follows the same rule as updateTime: it defaults to 0 when never set.
     */
    private long createTime;
    /**
     * isOnline is text, not a boolean, and the class puts no limit on the values it may hold.
     */
    private String isOnline;
    private String accidentNo;
    private String accidentAddress;
    private String accidentLatitude;
    private String accidentTypeDesc;
    /**
     * accidentId and accidentNo are separate fields; the bean stores both and never derives one
     * from the other.
     */
    private String accidentId;
    private String accidentDateTime;
    private String driverGender;
    /**
     * policyFee is an int, so it defaults to 0 and holds whole numbers only.
     */
    private int policyFee;
    private String driverName;
    private String accidentProvince;
    private String catchPhoto;
    private String teamName;
    private String accidentReasonDesc;
    private String companyName;
    private String accidentType;
    /**
     * accidentUrl holds several entries, unlike the single-string media fields catchPhoto and
     * onlineVideo.
     */
    private List<String> accidentUrl;
    /**
     * lossDetail is kept as one free string, with no structure imposed on it.
     */
    private String lossDetail;

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getCatchPhoto() {
        return catchPhoto;
    }

    public void setCatchPhoto(String catchPhoto) {
        this.catchPhoto = catchPhoto;
    }

    public String getAccidentNo() {
        return accidentNo;
    }

    public void setAccidentNo(String accidentNo) {
        this.accidentNo = accidentNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAccidentLatitude() {
        return accidentLatitude;
    }

    public void setAccidentLatitude(String accidentLatitude) {
        this.accidentLatitude = accidentLatitude;
    }

    public String getAccidentDateTime() {
        return accidentDateTime;
    }

    public void setAccidentDateTime(String accidentDateTime) {
        this.accidentDateTime = accidentDateTime;
    }

    public String getOnlineVideo() {
        return onlineVideo;
    }

    public void setOnlineVideo(String onlineVideo) {
        this.onlineVideo = onlineVideo;
    }

    public String getAccidentProvince() {
        return accidentProvince;
    }

    public void setAccidentProvince(String accidentProvince) {
        this.accidentProvince = accidentProvince;
    }

    public String getAccidentTypeDesc() {
        return accidentTypeDesc;
    }

    public void setAccidentTypeDesc(String accidentTypeDesc) {
        this.accidentTypeDesc = accidentTypeDesc;
    }

    public String getSendText() {
        return sendText;
    }

    public void setSendText(String sendText) {
        this.sendText = sendText;
    }

    public String getAccidentReason() {
        return accidentReason;
    }

    public void setAccidentReason(String accidentReason) {
        this.accidentReason = accidentReason;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getTruckNick() {
        return truckNick;
    }

    public void setTruckNick(String truckNick) {
        this.truckNick = truckNick;
    }

    public String getAccidentDistrict() {
        return accidentDistrict;
    }

    public void setAccidentDistrict(String accidentDistrict) {
        this.accidentDistrict = accidentDistrict;
    }

    public String getCarTypeDesc() {
        return carTypeDesc;
    }

    public void setCarTypeDesc(String carTypeDesc) {
        this.carTypeDesc = carTypeDesc;
    }

    public String getLossDetail() {
        return lossDetail;
    }

    public void setLossDetail(String lossDetail) {
        this.lossDetail = lossDetail;
    }

    public String getTruckId() {
        return truckId;
    }

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }

    public String getDriveLine() {
        return driveLine;
    }

    public void setDriveLine(String driveLine) {
        this.driveLine = driveLine;
    }

    public String getAccidentCity() {
        return accidentCity;
    }

    public void setAccidentCity(String accidentCity) {
        this.accidentCity = accidentCity;
    }

    public String getAccidentReasonDesc() {
        return accidentReasonDesc;
    }

    public void setAccidentReasonDesc(String accidentReasonDesc) {
        this.accidentReasonDesc = accidentReasonDesc;
    }

    public String getAccidentAddress() {
        return accidentAddress;
    }

    public void setAccidentAddress(String accidentAddress) {
        this.accidentAddress = accidentAddress;
    }

    public String getDriverGender() {
        return driverGender;
    }

    public void setDriverGender(String driverGender) {
        this.driverGender = driverGender;
    }

    public String getAccidentLongitude() {
        return accidentLongitude;
    }

    public void setAccidentLongitude(String accidentLongitude) {
        this.accidentLongitude = accidentLongitude;
    }

    public String getAccidentType() {
        return accidentType;
    }

    public void setAccidentType(String accidentType) {
        this.accidentType = accidentType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getRiskLevelDesc() {
        return riskLevelDesc;
    }

    public void setRiskLevelDesc(String riskLevelDesc) {
        this.riskLevelDesc = riskLevelDesc;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getPolicyFee() {
        return policyFee;
    }

    public void setPolicyFee(int policyFee) {
        this.policyFee = policyFee;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getAccidentId() {
        return accidentId;
    }

    public void setAccidentId(String accidentId) {
        this.accidentId = accidentId;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference show up in
     * this bean.
     */
    public List<String> getAccidentUrl() {
        return accidentUrl;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so later edits to that list are
     * seen here, and passing null clears the field.
     */
    public void setAccidentUrl(List<String> accidentUrl) {
        this.accidentUrl = accidentUrl;
    }
}
