/*
 * Groups vehicles under one company with its total and online counts and two flags, and can travel
 * through a Parcel together with its list of CheInfoBean items. The counts are stored as given and
 * are never derived from the list size. Both flags read "0" when null, including after a null is
 * unparceled, since they are written and read as raw strings.
 */
package garlavan.com.monitorplatform.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CompanyBean implements Parcelable {
    private int allCount;
    private String companyID;
    private String companyName;
    private int onLineCount;
    private List<CheInfoBean> subData;
    private String isCheck;
    private String isZhanKai;

    public String getIsCheck() {
        // Returns "0" for null so callers can compare strings without a null check; any set value
        // is returned unchanged.
        return isCheck == null ? "0" : isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getIsZhanKai() {
        // Same null-to-"0" rule as getIsCheck.
        return isZhanKai == null ? "0" : isZhanKai;
    }

    public void setIsZhanKai(String isZhanKai) {
        this.isZhanKai = isZhanKai;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getOnLineCount() {
        return onLineCount;
    }

    public void setOnLineCount(int onLineCount) {
        this.onLineCount = onLineCount;
    }

    public List<CheInfoBean> getSubData() {
        return subData;
    }

    public void setSubData(List<CheInfoBean> subData) {
        this.subData = subData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write must match the read at the same position in the Parcel constructor.
        dest.writeInt(this.allCount);
        dest.writeString(this.companyID);
        dest.writeString(this.companyName);
        dest.writeInt(this.onLineCount);
        // Each item goes through CheInfoBean's own writeToParcel, so items lose their isCheck
        // value the same way a single CheInfoBean does.
        dest.writeList(this.subData);
        dest.writeString(this.isCheck);
        dest.writeString(this.isZhanKai);

    }

    public CompanyBean() {
    }

    protected CompanyBean(Parcel in) {
        this.allCount = in.readInt();
        this.companyID = in.readString();
        this.companyName = in.readString();
        this.onLineCount = in.readInt();
        // readList adds into an existing list, so a fresh ArrayList is created first; after
        // unparceling, subData is this new list rather than the sender's.
        this.subData = new ArrayList<CheInfoBean>();
        // The CheInfoBean class loader lets the items be rebuilt through that class's CREATOR.
        in.readList(this.subData, CheInfoBean.class.getClassLoader());
        this.isCheck = in.readString();
        this.isZhanKai = in.readString();

    }

    public static final Parcelable.Creator<CompanyBean> CREATOR = new Parcelable.Creator<CompanyBean>() {
        @Override
        public CompanyBean createFromParcel(Parcel source) {
            return new CompanyBean(source);
        }

        @Override
        public CompanyBean[] newArray(int size) {
            return new CompanyBean[size];
        }
    };
}
