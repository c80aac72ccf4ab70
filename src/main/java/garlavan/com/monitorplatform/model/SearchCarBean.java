/*
 * Carries one vehicle search result (ids, plate, team, online flag, risk level, coordinates, type)
 * and can be flattened into and rebuilt from an Android Parcel. writeToParcel emits the ten fields
 * in one fixed order, and CREATOR rebuilds an instance through the Parcel constructor, which reads
 * them back in that same order. Parcel values are read by position, so the two sequences must stay
 * in step or every later field is shifted.
 */
package garlavan.com.monitorplatform.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("ParcelCreator")
public class SearchCarBean implements Parcelable {

    private String truckNo;//车牌,
    private String teamName;//所属车队,
    private String truckId;//车辆编号,
    private int isOnline;//是否在线
    private String riskLevel;
    /**
     * Coordinates are Strings, so they travel through the parcel as text and must be parsed before
     * any numeric use.
     */
    private String longitude;
    private String latitude;
    private String licensePlate;
    private String truckType;
    private String typeCode;

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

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

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getTruckType() {
        return truckType;
    }

    public void setTruckType(String truckType) {
        this.truckType = truckType;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }


    // Parcelable实现
    public static final Creator<SearchCarBean> CREATOR = new Creator<SearchCarBean>() {
        @Override
        public SearchCarBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes values in write order.
            return new SearchCarBean(source);
        }

        @Override
        public SearchCarBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new SearchCarBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares no special contents such as file descriptors; every field is a
        // String or an int.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field needs a write added here and a read at the same position in the Parcel
        // constructor.
        dest.writeString(truckId);
        dest.writeString(teamName);
        dest.writeString(licensePlate);
        dest.writeString(truckType);
        dest.writeString(latitude);
        dest.writeString(truckNo);
        // This is the only int in the sequence; the constructor must call readInt at exactly this
        // seventh position.
        dest.writeInt(isOnline);
        dest.writeString(longitude);
        dest.writeString(riskLevel);
        dest.writeString(typeCode);
    }

    /**
     * Leaves every String field null and isOnline 0.
     */
    public SearchCarBean() {
    }

    public SearchCarBean(Parcel in) {
        truckId = in.readString();
        teamName = in.readString();
        licensePlate = in.readString();
        truckType = in.readString();
        latitude = in.readString();
        truckNo = in.readString();
        isOnline = in.readInt();
        longitude = in.readString();
        riskLevel = in.readString();
        typeCode = in.readString();
    }
}
