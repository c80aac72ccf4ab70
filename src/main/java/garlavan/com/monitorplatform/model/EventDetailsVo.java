/*
 * Holds one risk event's details as plain properties, read and written through paired getters and
 * setters that share no state and need no call order. Most getters return the stored value
 * unchanged, so String, Double and List fields read null until set, while int and long fields read
 * 0. Coordinates can be set either as a Double or from text, and the text setters turn empty text
 * into 0.0. Only the driver name getter changes what it returns, giving an empty string in place
 * of null.
 */
package garlavan.com.monitorplatform.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes the photo and video lists, so it succeeds only if
 * every element object in them is serializable as well.
 */
public class EventDetailsVo implements Serializable {
    private String id;
    private String rdId;
    private String mdId;
    private String mdId2;
    private String addressName;
    /**
     * riskLevel and riskType are primitive ints, so an event whose level or type was never set
     * reads 0, the same as an explicit 0.
     */
    private int riskLevel;
    private int riskType;
    private String fatherType;
    private String riskName;
    private String licensePlate;
    /**
     * Held as a long number, unlike createTime, startTime and the other time fields, which stay as
     * text and are never parsed here.
     */
    private long happenTime;
    private String pageStatus;
    private String delFlag;
    private String companyId;
    /**
     * num and isChoose are primitive ints too and read 0 when unset.
     */
    private int num;
    private int isChoose;
    /**
     * Kept as a single String here, while GenZongBean holds a list of GenZongEvent under the same
     * name; nothing in this class parses it.
     */
    private String rdRiskEventInfoList;
    private List<PhotoInfoBean> rdPhotoInfoList;
    /**
     * Boxed Double, so longitude and latitude are null until a setter runs, and unboxing either to
     * double before that throws NullPointerException.
     */
    private Double longitude;
    private Double latitude;
    private String truckId;
    private String driverId;
    private String driverName;
    private String fileUrl;
    /**
     * The create and update fields are plain Strings, stored and returned unchanged.
     */
    private String createTime;
    private String createBy;
    private String updateTime;
    private String updateBy;
    private String description;
    private String backTime1;
    private String backTime2;
    private String backTime3;
    /**
     * Paging values are Strings, so any numeric check or conversion is left to the caller.
     */
    private String pageNumber;
    private String pageSize;
    /**
     * getPermissionSql and setPermissionSql read and write this capitalised field, not the
     * permissionSql field further down.
     */
    private String PermissionSql;
    private String speed;
    private String startTime;
    private String endTime;
    private String percentage;
    private String isSort;
    private String licensePlateAry;
    private String truckRiskId;
    private String speedOverTime;
    private String warnId;
    private String truckList;
    private String userName;
    private String teamName;
    private String truckType;
    private String truckNick;
    /**
     * Holds the same element type as rdVideoInfoList in GenZongBean, but is typed as List, so any
     * List implementation can be stored.
     */
    private List<GenZongVideoInfoList> rdVideoList;
    private String permissionSql;


    public String getFatherType() {
        return fatherType;
    }

    public void setFatherType(String fatherType) {
        this.fatherType = fatherType;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTruckType() {
        return truckType;
    }

    public void setTruckType(String truckType) {
        this.truckType = truckType;
    }

    public String getTruckNick() {
        return truckNick;
    }

    public void setTruckNick(String truckNick) {
        this.truckNick = truckNick;
    }

    public List<GenZongVideoInfoList> getRdVideoList() {
        return rdVideoList;
    }

    public void setRdVideoList(List<GenZongVideoInfoList> rdVideoList) {
        this.rdVideoList = rdVideoList;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRdId() {
        return rdId;
    }

    public void setRdId(String rdId) {
        this.rdId = rdId;
    }

    public String getMdId() {
        return mdId;
    }

    public void setMdId(String mdId) {
        this.mdId = mdId;
    }

    public String getMdId2() {
        return mdId2;
    }

    public void setMdId2(String mdId2) {
        this.mdId2 = mdId2;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public int getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(int riskLevel) {
        this.riskLevel = riskLevel;
    }

    public int getRiskType() {
        return riskType;
    }

    public void setRiskType(int riskType) {
        this.riskType = riskType;
    }

    public String getRiskName() {
        return riskName;
    }

    public void setRiskName(String riskName) {
        this.riskName = riskName;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public long getHappenTime() {
        return happenTime;
    }

    public void setHappenTime(long happenTime) {
        this.happenTime = happenTime;
    }

    public String getPageStatus() {
        return pageStatus;
    }

    public void setPageStatus(String pageStatus) {
        this.pageStatus = pageStatus;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public Double getLongitude() {
        return longitude;
    }

    /**
     * Stores the value as given, null included; because a String overload also exists, a bare null
     * literal matches both and won't compile without a cast.
     */
    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, and that case stores 0.0; other text
     * goes through Double.parseDouble, so "116.40" stores 116.4. Text that parseDouble rejects,
     * such as "abc", throws NumberFormatException before the assignment, leaving the old value in
     * place.
     */
    public void setLongitude(String longitude) {
        if (TextUtils.isEmpty(longitude))
            this.longitude = 00.00;
        else
            this.longitude = Double.parseDouble(longitude);
    }


    public Double getLatitude() {
        return latitude;
    }

    /**
     * Same rule as setLongitude(String): null or empty text stores 0.0, and other text goes
     * through Double.parseDouble, which throws on non-numeric input.
     */
    public void setLatitude(String latitude) {

        if (TextUtils.isEmpty(latitude))
            this.latitude = 00.00;
        else
            this.latitude = Double.parseDouble(latitude);
    }

    /**
     * Takes the Double unchanged, so null can be stored here, unlike the String overload, which
     * never stores null.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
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

    public String getBackTime1() {
        return backTime1;
    }

    public void setBackTime1(String backTime1) {
        this.backTime1 = backTime1;
    }

    public String getBackTime2() {
        return backTime2;
    }

    public void setBackTime2(String backTime2) {
        this.backTime2 = backTime2;
    }

    public String getBackTime3() {
        return backTime3;
    }

    public void setBackTime3(String backTime3) {
        this.backTime3 = backTime3;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(int isChoose) {
        this.isChoose = isChoose;
    }

    public String getRdRiskEventInfoList() {
        return rdRiskEventInfoList;
    }

    public void setRdRiskEventInfoList(String rdRiskEventInfoList) {
        this.rdRiskEventInfoList = rdRiskEventInfoList;
    }

    public String getIsSort() {
        return isSort;
    }

    public void setIsSort(String isSort) {
        this.isSort = isSort;
    }

    public String getLicensePlateAry() {
        return licensePlateAry;
    }

    public void setLicensePlateAry(String licensePlateAry) {
        this.licensePlateAry = licensePlateAry;
    }

    /**
     * Returns the list object held in the field, so changes a caller makes to it show up in this
     * event.
     */
    public List<PhotoInfoBean> getRdPhotoInfoList() {
        return rdPhotoInfoList;
    }

    public void setRdPhotoInfoList(List<PhotoInfoBean> rdPhotoInfoList) {
        this.rdPhotoInfoList = rdPhotoInfoList;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getTruckId() {
        return truckId;
    }

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }

    public String getTruckRiskId() {
        return truckRiskId;
    }

    public void setTruckRiskId(String truckRiskId) {
        this.truckRiskId = truckRiskId;
    }

    public String getSpeedOverTime() {
        return speedOverTime;
    }

    public void setSpeedOverTime(String speedOverTime) {
        this.speedOverTime = speedOverTime;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    /**
     * The only getter that replaces a null: it returns "" instead, so callers can concatenate or
     * measure the name without a null check; a stored "" also comes back as "".
     */
    public String getDriverName() {
        if(driverName==null)
       return "";
        else
            return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getWarnId() {
        return warnId;
    }

    public void setWarnId(String warnId) {
        this.warnId = warnId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getPermissionSql() {
        return PermissionSql;
    }

    public void setPermissionSql(String permissionSql) {
        PermissionSql = permissionSql;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getTruckList() {
        return truckList;
    }

    public void setTruckList(String truckList) {
        this.truckList = truckList;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
