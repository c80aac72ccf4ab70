/*
 * Holds one vehicle's basic record: team name, plate number, vehicle type, plate color and a row
 * id, all set through plain setters. Only the plate-color getter does more than return its field.
 */
package garlavan.com.monitorplatform.model;

import android.text.TextUtils;

/**
 * 车辆基本信息
 * 车队名称
 * 车牌号
 * 车型
 * 车牌颜色
 */
public class TruckBasicInfo {


    /**
     * teamName : string
     * licensePlate : string
     * truckType : string
     * licensePlateColor : string
     * ROW_ID : 1

     */

    private String teamName;
    private String licensePlate;
    private String truckType;
    private String licensePlateColor;
    /**
     * Row index carried with the record. Because it is an int, it reads 0 until it is set.
     */
    private int ROW_ID;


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

    public String getLicensePlateColor() {
        // A null or empty color is replaced by "其他" and that value is stored back into the field.
        // Later reads return it until setLicensePlateColor is called again.
        if(TextUtils.isEmpty(licensePlateColor))
            licensePlateColor="其他";
        return licensePlateColor;
    }

    public void setLicensePlateColor(String licensePlateColor) {
        this.licensePlateColor = licensePlateColor;
    }

    public int getROW_ID() {
        return ROW_ID;
    }

    public void setROW_ID(int ROW_ID) {
        this.ROW_ID = ROW_ID;
    }
}
