/*
 * Stores five String fields about one accident record, each exposed by a getter and setter that
 * pass the value through unchanged and default to null.
 */
package garlavan.com.monitorplatform.model;

public class DeviceAccidentBean {

    private String accType;

    private String teamName;

    private String accTime;

    /**
     * mediaUrls is held as one String, not a collection; the bean does not split or parse it.
     */
    private String mediaUrls;

    private String licensePlate;

    public String getAccType() {
        return accType;
    }

    public void setAccType(String accType) {
        this.accType = accType;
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

    public String getMediaUrls() {
        return mediaUrls;
    }

    public void setMediaUrls(String mediaUrls) {
        this.mediaUrls = mediaUrls;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }
}
