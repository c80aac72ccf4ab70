/*
 * Carries a vehicle's installation details as thirteen String fields covering truck, team, device
 * type and code, plate, company, insurance, device, server, install address and two more values.
 * It implements Parcelable, so it can be written to a Parcel and rebuilt wherever Android expects
 * one. writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package garlavan.com.monitorplatform.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车辆信息安装详情页
 */

public class XaCarDetailBean implements Parcelable {

    private String truckId;
    private String teamName;
    private String deviceTypeCode;
    private String deviceType;
    private String licensePlate;
    private String teamId;
    private String companyName;
    private String xaCarId;
    private String insuranceName;
    private String deviceId;
    private String toInstallPage;
    private String serverId;
    private String installAddress;

    public String getTruckId() {
        return truckId;
    }

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getDeviceTypeCode() {
        return deviceTypeCode;
    }

    public void setDeviceTypeCode(String deviceTypeCode) {
        this.deviceTypeCode = deviceTypeCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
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

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getXaCarId() {
        return xaCarId;
    }

    public void setXaCarId(String xaCarId) {
        this.xaCarId = xaCarId;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getToInstallPage() {
        return toInstallPage;
    }

    public void setToInstallPage(String toInstallPage) {
        this.toInstallPage = toInstallPage;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getInstallAddress() {
        return installAddress;
    }

    public void setInstallAddress(String installAddress) {
        this.installAddress = installAddress;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor, which is the only thing this
        // contents bitmask reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.truckId);
        dest.writeString(this.teamName);
        dest.writeString(this.deviceTypeCode);
        dest.writeString(this.deviceType);
        dest.writeString(this.licensePlate);
        dest.writeString(this.teamId);
        dest.writeString(this.companyName);
        dest.writeString(this.xaCarId);
        dest.writeString(this.insuranceName);
        dest.writeString(this.deviceId);
        dest.writeString(this.toInstallPage);
        dest.writeString(this.serverId);
        dest.writeString(this.installAddress);
    }

    /**
     * No-argument constructor for building an instance and filling it through the setters.
     */
    public XaCarDetailBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A Parcel carries no field
     * names, so adding, removing or reordering a field on one side only shifts every later value
     * into the wrong field.
     */
    protected XaCarDetailBean(Parcel in) {
        this.truckId = in.readString();
        this.teamName = in.readString();
        this.deviceTypeCode = in.readString();
        this.deviceType = in.readString();
        this.licensePlate = in.readString();
        this.teamId = in.readString();
        this.companyName = in.readString();
        this.xaCarId = in.readString();
        this.insuranceName = in.readString();
        this.deviceId = in.readString();
        this.toInstallPage = in.readString();
        this.serverId = in.readString();
        this.installAddress = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild instances from a Parcel, so it
     * must stay public static final.
     */
    public static final Parcelable.Creator<XaCarDetailBean> CREATOR = new Parcelable.Creator<XaCarDetailBean>() {
        @Override
        public XaCarDetailBean createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which does all of the reading.
            return new XaCarDetailBean(source);
        }

        @Override
        public XaCarDetailBean[] newArray(int size) {
            // Returns a new array of the requested size with every slot null.
            return new XaCarDetailBean[size];
        }
    };
}
