/*
 * Holds a vehicle detail reply. Plate, team and driver fields feed the detail view. Online state,
 * driving time and risk level describe the current trip. Channels, server address, ports, login
 * name and password, SIM and device fields are what a live video session needs, allowed only when
 * onlineVideo is "1".
 */
package garlavan.com.monitorplatform.model;

/**
 * Vehicle detail (getVehicleDetailInfo): state, driver and live video login data.
 */
public class VehicleInfo {

    /**
     * Plate number as shown to the user.
     */
    private String plate;
    /**
     * Fleet number, separate from the plate.
     */
    private String truckNo;
    /**
     * Vehicle code as text.
     */
    private String truckCode;
    /**
     * Vehicle type label.
     */
    private String truckType;
    /**
     * Team the vehicle belongs to.
     */
    private String teamName;
    /**
     * Assigned driver's name.
     */
    private String driverName;
    /**
     * Number to reach the driver.
     */
    private String driverPhone;
    // "1" offline, "2" online
    private String isOnline;
    // seconds
    private int drivingTime;
    /**
     * Kept as the server's text, not converted here.
     */
    private String diffTime;
    /**
     * An int, so a missing value reads as 0.
     */
    private int riskLevel;
    /**
     * Text sent along with the vehicle detail.
     */
    private String sendText;
    // travel id
    private String track;
    /**
     * Device type label as sent.
     */
    private String deviceType;
    // "1" = live video allowed
    private String onlineVideo;
    /**
     * Server-side vehicle key.
     */
    private String vehicleId;
    /**
     * Plate colour as sent.
     */
    private String plateColor;
    // comma-separated channel numbers
    private String channels;
    /**
     * Video server host, with serverPort and liveVideoPort beside it. Ports are strings, so parse
     * them before opening a connection.
     */
    private String IP;
    private String serverPort;
    private String liveVideoPort;
    /**
     * Account for the video server login, paired with passWord.
     */
    private String loginName;
    private String passWord;
    /**
     * SIM number of the onboard device.
     */
    private String sim;
    // video device kind, e.g. "s17_cloud"
    private String mangrovers;
    /**
     * Tenant, app and device ids are passed through as text to the video login.
     */
    private String tenantId;
    private String appId;
    private String s17CloudDevId;

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public String getTruckCode() {
        return truckCode;
    }

    public void setTruckCode(String truckCode) {
        this.truckCode = truckCode;
    }

    public String getTruckType() {
        return truckType;
    }

    public void setTruckType(String truckType) {
        this.truckType = truckType;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public int getDrivingTime() {
        return drivingTime;
    }

    public void setDrivingTime(int drivingTime) {
        this.drivingTime = drivingTime;
    }

    public String getDiffTime() {
        return diffTime;
    }

    public void setDiffTime(String diffTime) {
        this.diffTime = diffTime;
    }

    public int getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(int riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getSendText() {
        return sendText;
    }

    public void setSendText(String sendText) {
        this.sendText = sendText;
    }

    public String getTrack() {
        return track;
    }

    public void setTrack(String track) {
        this.track = track;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getOnlineVideo() {
        return onlineVideo;
    }

    public void setOnlineVideo(String onlineVideo) {
        this.onlineVideo = onlineVideo;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public String getChannels() {
        return channels;
    }

    public void setChannels(String channels) {
        this.channels = channels;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public String getServerPort() {
        return serverPort;
    }

    public void setServerPort(String serverPort) {
        this.serverPort = serverPort;
    }

    public String getLiveVideoPort() {
        return liveVideoPort;
    }

    public void setLiveVideoPort(String liveVideoPort) {
        this.liveVideoPort = liveVideoPort;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getSim() {
        return sim;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public String getMangrovers() {
        return mangrovers;
    }

    public void setMangrovers(String mangrovers) {
        this.mangrovers = mangrovers;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getS17CloudDevId() {
        return s17CloudDevId;
    }

    public void setS17CloudDevId(String s17CloudDevId) {
        this.s17CloudDevId = s17CloudDevId;
    }
}
