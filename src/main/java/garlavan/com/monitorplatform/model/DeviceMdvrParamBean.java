/*
 * Gathers everything known about one vehicle's device in a single flat object: identity and team,
 * licence plate and colour, status, truck and device types, server, frame, IMEI, SIM and terminal
 * numbers, barcodes, the installation audit state with its photos, and fourteen device parameters.
 * Each of the fourteen has a twin field ending in _v that records the check result for it, so the
 * object reads as a list of parameter and verdict pairs. There is no logic beyond getters and
 * setters: nothing keeps a parameter and its verdict in step, and every unset field stays null.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

/**
 * Device and vehicle parameters of one vehicle. The *_v fields tell whether the matching
 * parameter passed the check: "Y", "N" or "X".
 */
public class DeviceMdvrParamBean {

    /**
     * teamId and teamName are set separately and nothing here keeps them matching, so changing one
     * leaves the other as it was.
     */
    private String deviceId;
    private String teamId;
    private String teamName;
    private String licensePlate;
    /**
     * licenseColor and colorCode form a text and code pair, as do status and statusCode, truckType
     * and truckTypeCode, and deviceType and deviceTypeCode; each half has its own setter, so
     * updating only the text leaves a stale code.
     */
    private String licenseColor;
    private String colorCode;
    private String status;
    private String statusCode;
    private String truckType;
    private String truckTypeCode;
    private String deviceType;
    private String deviceTypeCode;
    private String serverId;
    private String serverAddress;
    private String frameNumber;
    private String imei;
    /**
     * Two SIM numbers and two terminal numbers sit side by side, simNo with simNo1 and
     * terminalNumber with terminalNumber1; the 1 suffix marks a separate field, not an index into
     * a list.
     */
    private String simNo;
    private String simNo1;
    private String terminalNumber;
    private String terminalNumber1;
    /**
     * barcodes is one string even though the name is plural, so any splitting into several codes
     * has to happen in the caller.
     */
    private String barcodes;
    /** "Y" while someone else is checking the installation, "N" when it can be checked. */
    private String auditInstallFlag;
    /**
     * auditInstallPerson is stored beside auditInstallFlag but never checked against it, so
     * nothing here clears the name when the flag changes.
     */
    private String auditInstallPerson;
    /**
     * installPics holds PhotoBean entries and is null until it is set.
     */
    private List<PhotoBean> installPics;
    /**
     * license_color is a separate field from licenseColor above: getLicense_color and
     * getLicenseColor read different values, and only license_color has a verdict twin,
     * license_color_v.
     */
    private String license_color;
    private String device_brand;
    private String device_version;
    private String soft_version;
    /**
     * Addresses and ports are all strings, so a port such as "8080" must be parsed with
     * Integer.parseInt before use, and an empty string throws NumberFormatException there.
     */
    private String ip808;
    private String port808;
    private String n9m_ip;
    private String n9m_port;
    private String check_ip;
    private String check_port;
    /**
     * adas_mode, dsm_mode, dsm_debug_num and dsm_debug_calibrate are the last four parameters;
     * each is matched below by a field of the same name plus _v.
     */
    private String adas_mode;
    private String dsm_mode;
    private String dsm_debug_num;
    private String dsm_debug_calibrate;
    /**
     * Verdict fields follow the parameter order exactly, from license_color_v to
     * dsm_debug_calibrate_v; adding a parameter means adding its _v twin with a getter and setter
     * too, or the pairing breaks.
     */
    private String license_color_v;
    private String device_brand_v;
    private String device_version_v;
    private String soft_version_v;
    private String ip808_v;
    private String port808_v;
    private String n9m_ip_v;
    private String n9m_port_v;
    private String check_ip_v;
    private String check_port_v;
    private String adas_mode_v;
    private String dsm_mode_v;
    private String dsm_debug_num_v;
    private String dsm_debug_calibrate_v;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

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

    /**
     * Reads licenseColor, not license_color; see getLicense_color further down for the parameter
     * that has a verdict.
     */
    public String getLicenseColor() {
        return licenseColor;
    }

    public void setLicenseColor(String licenseColor) {
        this.licenseColor = licenseColor;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getTruckType() {
        return truckType;
    }

    public void setTruckType(String truckType) {
        this.truckType = truckType;
    }

    public String getTruckTypeCode() {
        return truckTypeCode;
    }

    public void setTruckTypeCode(String truckTypeCode) {
        this.truckTypeCode = truckTypeCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceTypeCode() {
        return deviceTypeCode;
    }

    public void setDeviceTypeCode(String deviceTypeCode) {
        this.deviceTypeCode = deviceTypeCode;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getFrameNumber() {
        return frameNumber;
    }

    public void setFrameNumber(String frameNumber) {
        this.frameNumber = frameNumber;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getSimNo() {
        return simNo;
    }

    public void setSimNo(String simNo) {
        this.simNo = simNo;
    }

    public String getSimNo1() {
        return simNo1;
    }

    public void setSimNo1(String simNo1) {
        this.simNo1 = simNo1;
    }

    public String getTerminalNumber() {
        return terminalNumber;
    }

    public void setTerminalNumber(String terminalNumber) {
        this.terminalNumber = terminalNumber;
    }

    public String getTerminalNumber1() {
        return terminalNumber1;
    }

    public void setTerminalNumber1(String terminalNumber1) {
        this.terminalNumber1 = terminalNumber1;
    }

    public String getBarcodes() {
        return barcodes;
    }

    public void setBarcodes(String barcodes) {
        this.barcodes = barcodes;
    }

    /**
     * Returns the raw flag text; compare it with "Y" or "N" using equals, since it is a String and
     * == would compare references.
     */
    public String getAuditInstallFlag() {
        return auditInstallFlag;
    }

    public void setAuditInstallFlag(String auditInstallFlag) {
        this.auditInstallFlag = auditInstallFlag;
    }

    public String getAuditInstallPerson() {
        return auditInstallPerson;
    }

    public void setAuditInstallPerson(String auditInstallPerson) {
        this.auditInstallPerson = auditInstallPerson;
    }

    public List<PhotoBean> getInstallPics() {
        return installPics;
    }

    public void setInstallPics(List<PhotoBean> installPics) {
        this.installPics = installPics;
    }

    /**
     * Reads license_color, the parameter whose check result is in license_color_v, not the
     * licenseColor returned by getLicenseColor.
     */
    public String getLicense_color() {
        return license_color;
    }

    public void setLicense_color(String license_color) {
        this.license_color = license_color;
    }

    public String getDevice_brand() {
        return device_brand;
    }

    public void setDevice_brand(String device_brand) {
        this.device_brand = device_brand;
    }

    public String getDevice_version() {
        return device_version;
    }

    public void setDevice_version(String device_version) {
        this.device_version = device_version;
    }

    public String getSoft_version() {
        return soft_version;
    }

    public void setSoft_version(String soft_version) {
        this.soft_version = soft_version;
    }

    public String getIp808() {
        return ip808;
    }

    public void setIp808(String ip808) {
        this.ip808 = ip808;
    }

    public String getPort808() {
        return port808;
    }

    public void setPort808(String port808) {
        this.port808 = port808;
    }

    /**
     * Underscore names such as n9m_ip give accessors like getN9m_ip, so renaming a field means
     * changing its getter and setter along with it.
     */
    public String getN9m_ip() {
        return n9m_ip;
    }

    public void setN9m_ip(String n9m_ip) {
        this.n9m_ip = n9m_ip;
    }

    public String getN9m_port() {
        return n9m_port;
    }

    public void setN9m_port(String n9m_port) {
        this.n9m_port = n9m_port;
    }

    public String getCheck_ip() {
        return check_ip;
    }

    public void setCheck_ip(String check_ip) {
        this.check_ip = check_ip;
    }

    public String getCheck_port() {
        return check_port;
    }

    public void setCheck_port(String check_port) {
        this.check_port = check_port;
    }

    public String getAdas_mode() {
        return adas_mode;
    }

    public void setAdas_mode(String adas_mode) {
        this.adas_mode = adas_mode;
    }

    public String getDsm_mode() {
        return dsm_mode;
    }

    public void setDsm_mode(String dsm_mode) {
        this.dsm_mode = dsm_mode;
    }

    public String getDsm_debug_num() {
        return dsm_debug_num;
    }

    public void setDsm_debug_num(String dsm_debug_num) {
        this.dsm_debug_num = dsm_debug_num;
    }

    public String getDsm_debug_calibrate() {
        return dsm_debug_calibrate;
    }

    public void setDsm_debug_calibrate(String dsm_debug_calibrate) {
        this.dsm_debug_calibrate = dsm_debug_calibrate;
    }

    /**
     * Accessors ending in _v return the check verdicts in the same order as the parameter
     * accessors above; for example, getIp808_v gives the result for getIp808.
     */
    public String getLicense_color_v() {
        return license_color_v;
    }

    public void setLicense_color_v(String license_color_v) {
        this.license_color_v = license_color_v;
    }

    public String getDevice_brand_v() {
        return device_brand_v;
    }

    public void setDevice_brand_v(String device_brand_v) {
        this.device_brand_v = device_brand_v;
    }

    public String getDevice_version_v() {
        return device_version_v;
    }

    public void setDevice_version_v(String device_version_v) {
        this.device_version_v = device_version_v;
    }

    public String getSoft_version_v() {
        return soft_version_v;
    }

    public void setSoft_version_v(String soft_version_v) {
        this.soft_version_v = soft_version_v;
    }

    public String getIp808_v() {
        return ip808_v;
    }

    public void setIp808_v(String ip808_v) {
        this.ip808_v = ip808_v;
    }

    public String getPort808_v() {
        return port808_v;
    }

    public void setPort808_v(String port808_v) {
        this.port808_v = port808_v;
    }

    public String getN9m_ip_v() {
        return n9m_ip_v;
    }

    public void setN9m_ip_v(String n9m_ip_v) {
        this.n9m_ip_v = n9m_ip_v;
    }

    public String getN9m_port_v() {
        return n9m_port_v;
    }

    public void setN9m_port_v(String n9m_port_v) {
        this.n9m_port_v = n9m_port_v;
    }

    public String getCheck_ip_v() {
        return check_ip_v;
    }

    public void setCheck_ip_v(String check_ip_v) {
        this.check_ip_v = check_ip_v;
    }

    public String getCheck_port_v() {
        return check_port_v;
    }

    public void setCheck_port_v(String check_port_v) {
        this.check_port_v = check_port_v;
    }

    public String getAdas_mode_v() {
        return adas_mode_v;
    }

    public void setAdas_mode_v(String adas_mode_v) {
        this.adas_mode_v = adas_mode_v;
    }

    public String getDsm_mode_v() {
        return dsm_mode_v;
    }

    public void setDsm_mode_v(String dsm_mode_v) {
        this.dsm_mode_v = dsm_mode_v;
    }

    public String getDsm_debug_num_v() {
        return dsm_debug_num_v;
    }

    public void setDsm_debug_num_v(String dsm_debug_num_v) {
        this.dsm_debug_num_v = dsm_debug_num_v;
    }

    /**
     * Last verdict accessor, paired with getDsm_debug_calibrate; it returns null if the verdict
     * was never set.
     */
    public String getDsm_debug_calibrate_v() {
        return dsm_debug_calibrate_v;
    }

    public void setDsm_debug_calibrate_v(String dsm_debug_calibrate_v) {
        this.dsm_debug_calibrate_v = dsm_debug_calibrate_v;
    }
}
