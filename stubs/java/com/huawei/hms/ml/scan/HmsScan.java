package com.huawei.hms.ml.scan;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for HMS ScanKit's HmsScan: one scanned code, carried back to the app in the scan result intent. */
public class HmsScan implements Parcelable {

    public static final int ALL_SCAN_TYPE = 0;
    public static final int QRCODE_SCAN_TYPE = 1;

    public int scanType;
    public String originalValue;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(scanType);
        dest.writeString(originalValue);
    }

    /** Read back by Android when the result intent crosses processes. */
    public static final Creator<HmsScan> CREATOR = new Creator<HmsScan>() {
        @Override
        public HmsScan createFromParcel(Parcel in) {
            HmsScan scan = new HmsScan();
            scan.scanType = in.readInt();
            scan.originalValue = in.readString();
            return scan;
        }

        @Override
        public HmsScan[] newArray(int size) {
            return new HmsScan[size];
        }
    };
}
