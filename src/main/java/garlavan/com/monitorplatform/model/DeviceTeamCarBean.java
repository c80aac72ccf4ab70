/*
 * Holds the status and time fields of one truck as ten Strings with matching getters and setters.
 * Because the class implements Serializable and every field is a String, an instance can be
 * written with Java object serialization as it is. It is the element type of the list held by
 * DeviceTeamCarMainBean.
 */
package garlavan.com.monitorplatform.model;

import java.io.Serializable;

public class DeviceTeamCarBean implements Serializable {

    private String truckId;
    private String licensePlate;
    /**
     * realStatus is free-form text; no set of allowed values is enforced here.
     */
    private String realStatus;
    private String flowId;
    private String teamName;
    /**
     * The time fields are Strings, not date types, so ordering or arithmetic on them needs parsing
     * by the caller.
     */
    private String toBeInstallTime;
    private String repairedTime;
    /**
     * Because the name starts with two capitals, JavaBeans introspection reports the property from
     * getPHOTOURLS as PHOTOURLS, not as a lower-cased name.
     */
    private String PHOTOURLS;
    private String onlineRepairedTime;
    private String onlineWaitRepairTime;

    public String getOnlineRepairedTime() {
        return onlineRepairedTime;
    }

    public void setOnlineRepairedTime(String onlineRepairedTime) {
        this.onlineRepairedTime = onlineRepairedTime;
    }

    public String getOnlineWaitRepairTime() {
        return onlineWaitRepairTime;
    }

    public void setOnlineWaitRepairTime(String onlineWaitRepairTime) {
        this.onlineWaitRepairTime = onlineWaitRepairTime;
    }

    public String getTruckId() {
        return truckId;
    }

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getRealStatus() {
        return realStatus;
    }

    public void setRealStatus(String realStatus) {
        this.realStatus = realStatus;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getToBeInstallTime() {
        return toBeInstallTime;
    }

    public void setToBeInstallTime(String toBeInstallTime) {
        this.toBeInstallTime = toBeInstallTime;
    }

    public String getRepairedTime() {
        return repairedTime;
    }

    public void setRepairedTime(String repairedTime) {
        this.repairedTime = repairedTime;
    }

    public String getPHOTOURLS() {
        return PHOTOURLS;
    }

    public void setPHOTOURLS(String PHOTOURLS) {
        this.PHOTOURLS = PHOTOURLS;
    }
}
