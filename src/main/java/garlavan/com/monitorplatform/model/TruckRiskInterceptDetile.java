/*
 * Describes one intercepted working-condition record for a vehicle: mode name and code, plate,
 * time, driver, row id and a selection flag. Two members differ from plain storage: the driver
 * name falls back to a placeholder, and the flag starts as false.
 */
package garlavan.com.monitorplatform.model;

import android.text.TextUtils;

/**
 * 工况拦截
 */

public class TruckRiskInterceptDetile {

    /**
     * modeName : 2 (设备)
     * licensePlate : 车牌号
     * modeRecode : 2 //工况编码
     * createTime : //类似工况时间
     * driverName : --//驾驶员
     * ROW_ID : 5
     * check : true //选择
     */
    private String modeName;
    private String licensePlate;
    private String modeRecode;
    private String createTime;
    private String driverName;
    private int ROW_ID;
    /**
     * Boxed Boolean that starts at false. setCheck accepts null, after which getCheck returns null
     * instead of false.
     */
    private Boolean check=false;//选择

    public String getModeName() {
        return modeName;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getModeRecode() {
        return modeRecode;
    }

    public void setModeRecode(String modeRecode) {
        this.modeRecode = modeRecode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDriverName() {
        // A null or empty driver name becomes "--", and that value is written into the field, so
        // the placeholder persists across later reads until setDriverName replaces it.
        if(TextUtils.isEmpty(driverName))
            driverName="--";
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public int getROW_ID() {
        return ROW_ID;
    }

    public void setROW_ID(int ROW_ID) {
        this.ROW_ID = ROW_ID;
    }

    public Boolean getCheck() {
        return check;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }
}
