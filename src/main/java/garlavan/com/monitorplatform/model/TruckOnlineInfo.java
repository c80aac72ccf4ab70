/*
 * Stores one vehicle's online and dispatch figures: attendance days, average and total mileage,
 * average and total driving time, plus plate, nickname, team and row id. Every value is set and
 * returned exactly as given, and no getter derives or checks anything.
 */
package garlavan.com.monitorplatform.model;

/**
 * 在线出车率
 */
public class TruckOnlineInfo {
    /**
     * attendanceDays : 64
     * averageDistance : 9999.0
     * averageTime : 24.0
     * licensePlate : string
     * totalDriverTime : 1536.0
     * totalMileage : 63894.0
     * teamName : string
     * ROW_ID : 1
     */

    private int attendanceDays;
    /**
     * Averages are stored separately from the totals, and nothing here keeps the two consistent.
     * In the sample, totalDriverTime 1536 over 64 attendance days matches the 24.0 averageTime.
     */
    private double averageDistance;
    private double averageTime;
    private String licensePlate;
    private double totalDriverTime;
    private double totalMileage;
    private String teamName;
    /**
     * The numeric fields are primitives, so a record that was never filled reads 0 or 0.0 rather
     * than null.
     */
    private int ROW_ID;
    private String truckNick;//车牌号
  public String getTruckNick() {
        return truckNick;
    }

    public void setTruckNick(String truckNick) {
        this.truckNick = truckNick;
    }

    public int getROW_ID() {
        return ROW_ID;
    }

    public void setROW_ID(int ROW_ID) {
        this.ROW_ID = ROW_ID;
    }

    public int getAttendanceDays() {
        return attendanceDays;
    }

    public void setAttendanceDays(int attendanceDays) {
        this.attendanceDays = attendanceDays;
    }

    public double getAverageDistance() {
        return averageDistance;
    }

    public void setAverageDistance(double averageDistance) {
        this.averageDistance = averageDistance;
    }

    public double getAverageTime() {
        return averageTime;
    }

    public void setAverageTime(double averageTime) {
        this.averageTime = averageTime;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public double getTotalDriverTime() {
        return totalDriverTime;
    }

    public void setTotalDriverTime(double totalDriverTime) {
        this.totalDriverTime = totalDriverTime;
    }

    public double getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(double totalMileage) {
        this.totalMileage = totalMileage;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

}
