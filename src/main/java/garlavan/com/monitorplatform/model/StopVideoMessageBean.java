/*
 * Holds one notification record about a vehicle and driver: sent text, time, position, address,
 * team, driving age, media URLs and online state. Every field is a String, including the
 * coordinates, the driving age and the online flag. Callers therefore parse wherever they need
 * numbers, and every field is null until set.
 */
package garlavan.com.monitorplatform.model;

/**
 * 通知信息
 */

public class StopVideoMessageBean {

    private String sendText;
    private String driverName;
    private String truckId;
    /**
     * Coordinates are text; Double.parseDouble is needed for numbers and throws on null or
     * non-numeric values.
     */
    private String longitude;
    private String accTime;   //发送信息的时间。
    private String latitude;
    private String licensePlate;
    private String addressName;
    private String teamName;
    /**
     * driveAge is text too, so comparisons as Strings are lexical: "9".compareTo("12") is
     * positive.
     */
    private String driveAge;
    /**
     * One String, not a list; splitting it into several addresses, if it holds more than one, is
     * left to callers.
     */
    private String mediaUrls;
    /**
     * A String here, while SearchCarBean keeps isOnline as int, so comparing the two needs a
     * conversion such as Integer.parseInt.
     */
    private String isOnline;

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

    public String getAccTime() {
        return accTime;
    }

    public void setAccTime(String accTime) {
        this.accTime = accTime;
    }

    public String getDriveAge() {
        return driveAge;
    }

    public void setDriveAge(String driveAge) {
        this.driveAge = driveAge;
    }

    public String getTruckId() {
        return truckId;
    }

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getSendText() {
        return sendText;
    }

    public void setSendText(String sendText) {
        this.sendText = sendText;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getMediaUrls() {
        return mediaUrls;
    }

    public void setMediaUrls(String mediaUrls) {
        this.mediaUrls = mediaUrls;
    }
}
