/*
 * Holds the text details of an accident for a video message: address, type, reason, time, driver
 * and driving age, team, plate, truck id, advice and media links. It implements Serializable so an
 * instance can be written out whole with Java serialization. Every field is a String, so all of
 * them are serialized with the object. Values stay null until their setter is called, and none are
 * validated.
 */
package garlavan.com.monitorplatform.model;

import java.io.Serializable;

public class AccidentVideoMessageBean implements Serializable {

    private String accAddress;
    /**
     * mediaUrls is one String, not a list; if it carries several links, splitting them is left to
     * the caller.
     */
    private String mediaUrls;
    private String accType;
    private String driverName;
    private String accReason;
    /**
     * driveAge is text, so it is never checked as a number and may hold any string.
     */
    private String driveAge;
    private String safeAdvice;
    /**
     * accTime is kept as the string it was given, with no parsing or format rule.
     */
    private String accTime;
    private String isOnline;
    private String teamName;
    private String licensePlate;
    private String truckId;
    private String sendText;

    public String getAccType() {
        return accType;
    }

    public void setAccType(String accType) {
        this.accType = accType;
    }

    public String getSafeAdvice() {
        return safeAdvice;
    }

    public void setSafeAdvice(String safeAdvice) {
        this.safeAdvice = safeAdvice;
    }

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

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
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

    public String getAccAddress() {
        return accAddress;
    }

    public void setAccAddress(String accAddress) {
        this.accAddress = accAddress;
    }

    public String getAccReason() {
        return accReason;
    }

    public void setAccReason(String accReason) {
        this.accReason = accReason;
    }

    public String getMediaUrls() {
        return mediaUrls;
    }

    public void setMediaUrls(String mediaUrls) {
        this.mediaUrls = mediaUrls;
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


}
