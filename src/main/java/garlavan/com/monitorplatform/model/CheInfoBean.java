/*
 * Holds one vehicle row for a fleet view and lets Android pass it between components as a
 * Parcelable. Coordinates are kept as Double and can be set either directly or from text; the
 * String overloads map null or empty text to 0.0 and parse anything else. writeToParcel and the
 * Parcel constructor must handle fields in the same order. isCheck is not among those fields, so
 * it comes back null after a round trip through a Parcel.
 */
package garlavan.com.monitorplatform.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class CheInfoBean implements Parcelable {
    private String truckNo;
    private String isCheck;
    private String truckcode;
    private String trucktype;
    /**
     * Primitive, so it is 0 when never set, and it is written to the parcel as a plain int.
     */
    private int isOnline;
    private Double latitude;
    private String licensePlate;
    private Double longitude;
    private String mobilePhone;
    private String name;
    private String riskLevel;
    private String truckID;
    private String companyName;

    public String getTruckNo() {
        return truckNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getTruckcode() {
        return truckcode;
    }

    public void setTruckcode(String truckcode) {
        this.truckcode = truckcode;
    }

    public String getTrucktype() {
        return trucktype;
    }

    public void setTrucktype(String trucktype) {
        this.trucktype = trucktype;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude1) {
        // TextUtils.isEmpty is true for both null and "", so either gives 0.0. Otherwise "31.23"
        // becomes 31.23, while text such as "n/a" throws NumberFormatException and leaves the
        // previous value in place.
        if(TextUtils.isEmpty(latitude1)){
            this.latitude = 0.0;
        }else{
            this.latitude = Double.parseDouble(latitude1);
        }
    }
    /**
     * A literal null passed to setLatitude does not compile, because both the String and Double
     * overloads accept it; a typed null Double is stored as is.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
    /**
     * Same rule as setLatitude(String): null or "" gives 0.0, so a missing coordinate reads as 0.0
     * rather than null.
     */
    public void setLongitude(String longitude1) {
        if(TextUtils.isEmpty(longitude1)){
            this.longitude = 0.0;
        }else{
            this.longitude = Double.parseDouble(longitude1);
        }
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getTruckID() {
        return truckID;
    }

    public void setTruckID(String truckID) {
        this.truckID = truckID;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the wire order: each write must match a read at the same position in the Parcel
        // constructor, or later fields land in the wrong members.
        dest.writeInt(this.isOnline);
        // writeValue is used for the Double coordinates because it also records null, which a
        // primitive double write could not.
        dest.writeValue(this.latitude);
        dest.writeString(this.licensePlate);
        dest.writeValue(this.longitude);
        dest.writeString(this.mobilePhone);
        dest.writeString(this.name);
        dest.writeString(this.riskLevel);
        dest.writeString(this.truckID);
        dest.writeString(this.companyName);
        dest.writeString(this.truckcode);
        dest.writeString(this.trucktype);
        dest.writeString(this.truckNo);
    }

    public CheInfoBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so a new field must be added at the same
     * position in both methods.
     */
    protected CheInfoBean(Parcel in) {
        this.isOnline = in.readInt();
        // readValue returns Object, so the result is cast back to Double; a null written by
        // writeValue comes back as null.
        this.latitude = (Double) in.readValue(Double.class.getClassLoader());
        this.licensePlate = in.readString();
        this.longitude = (Double) in.readValue(Double.class.getClassLoader());
        this.mobilePhone = in.readString();
        this.name = in.readString();
        this.riskLevel = in.readString();
        this.truckID = in.readString();
        this.companyName = in.readString();
        this.truckcode = in.readString();
        this.trucktype = in.readString();
        this.truckNo = in.readString();
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel, so its name must stay
     * CREATOR.
     */
    public static final Parcelable.Creator<CheInfoBean> CREATOR = new Parcelable.Creator<CheInfoBean>() {
        @Override
        public CheInfoBean createFromParcel(Parcel source) {
            return new CheInfoBean(source);
        }

        @Override
        public CheInfoBean[] newArray(int size) {
            return new CheInfoBean[size];
        }
    };

}
