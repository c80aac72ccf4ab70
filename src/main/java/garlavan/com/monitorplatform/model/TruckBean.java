/*
 * Holds one vehicle's id, plate, number, status code and stopRunTime as text, with the status
 * values noted on its field.
 */
package garlavan.com.monitorplatform.model;

/**
 * One vehicle of a team's vehicle list.
 */
public class TruckBean {

    /**
     * Distinct from truckNo; the two are set separately.
     */
    private String id;
    private String licensePlate;
    private String truckNo;
    // "-1" offline, "0" normal, "1" stopped, "2" lost
    private String truckStatus;
    /**
     * Kept as text; its unit and format are not fixed here.
     */
    private String stopRunTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public String getTruckStatus() {
        return truckStatus;
    }

    public void setTruckStatus(String truckStatus) {
        this.truckStatus = truckStatus;
    }

    public String getStopRunTime() {
        return stopRunTime;
    }

    public void setStopRunTime(String stopRunTime) {
        this.stopRunTime = stopRunTime;
    }
}
