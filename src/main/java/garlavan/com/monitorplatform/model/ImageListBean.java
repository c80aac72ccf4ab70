/*
 * Carries one media record as five Strings: team name, time, media URLs, licence plate and type,
 * each stored and returned unchanged and null until set.
 */
package garlavan.com.monitorplatform.model;

public class ImageListBean {
    private String teamName;
    /**
     * accTime stays as text and is not parsed into a time value here.
     */
    private String accTime;
    /**
     * All URLs share this one String; nothing here splits or checks it.
     */
    private String mediaUrls;
    private String licensePlate;
    private String accType;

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
