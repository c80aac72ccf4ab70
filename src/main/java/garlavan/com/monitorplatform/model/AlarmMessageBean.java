/*
 * Holds one alarm record: when and where it happened, the vehicle speed, team, driver and plate, a
 * risk name and description, and links for a captured photo and live video. It also carries lists
 * of photo entries and video entries. All scalar fields are strings with plain getters and
 * setters; nothing is parsed or checked, and every field starts as null.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

public class AlarmMessageBean {

    private String happenTime;
    /**
     * speed is text, so no unit or numeric range is enforced here, and callers must parse it
     * before doing arithmetic.
     */
    private String speed;
    private String teamName;
    private String travelId;
    private String sendText;
    private String catchPhoto;
    private String onlineVideo;
    private String riskName;
    private String addressName;
    /**
     * Longitude and latitude are strings as well, and an unset position is null rather than a 0,0
     * point.
     */
    private String longitude;
    private String driverName;
    private String latitude;
    private String licensePlate;
    private String description;
    /**
     * photolist and videoList hold lists of PhotoInfoBean and GenZongVideoInfoList entries,
     * separate from the single catchPhoto and onlineVideo strings.
     */
    private List<PhotoInfoBean> photolist;
    private List<GenZongVideoInfoList> videoList;


    public String getOnlineVideo() {
        return onlineVideo;
    }

    public void setOnlineVideo(String onlineVideo) {
        this.onlineVideo = onlineVideo;
    }

    public String getCatchPhoto() {
        return catchPhoto;
    }

    public void setCatchPhoto(String catchPhoto) {
        this.catchPhoto = catchPhoto;
    }

    public String getSendText() {
        return sendText;
    }

    public void setSendText(String sendText) {
        this.sendText = sendText;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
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

    public String getRiskName() {
        return riskName;
    }

    public void setRiskName(String riskName) {
        this.riskName = riskName;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getTravelId() {
        return travelId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getHappenTime() {
        return happenTime;
    }

    public void setHappenTime(String happenTime) {
        this.happenTime = happenTime;
    }

    public List<GenZongVideoInfoList> getVideoList() {
        return videoList;
    }

    /**
     * Keeps the passed list by reference, not a copy; setPhotolist below works the same way.
     */
    public void setVideoList(List<GenZongVideoInfoList> videoList) {
        this.videoList = videoList;
    }


    public List<PhotoInfoBean> getPhotolist() {
        return photolist;
    }

    public void setPhotolist(List<PhotoInfoBean> photolist) {
        this.photolist = photolist;
    }

}
