/*
 * Holds the fields that identify one accident record for a truck: two ids, the plate, a nickname,
 * the accident number and a date-time. Every field is a String with a plain getter and setter, so
 * values stay null until set and nothing is checked or converted.
 */
package garlavan.com.monitorplatform.model;

public class AccidentBean {

    private String truckId;
    private String licensePlate;
    private String accidentNo;
    private String truckNick;
    private String accidentId;
    /**
     * The date-time is stored exactly as the string it was set with; no parsing or format check
     * happens here.
     */
    private String accidentDateTime;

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

    public String getAccidentNo() {
        return accidentNo;
    }

    public void setAccidentNo(String accidentNo) {
        this.accidentNo = accidentNo;
    }

    public String getTruckNick() {
        return truckNick;
    }

    public void setTruckNick(String truckNick) {
        this.truckNick = truckNick;
    }

    public String getAccidentDateTime() {
        return accidentDateTime;
    }

    public void setAccidentDateTime(String accidentDateTime) {
        this.accidentDateTime = accidentDateTime;
    }

    public String getAccidentId() {
        return accidentId;
    }

    public void setAccidentId(String accidentId) {
        this.accidentId = accidentId;
    }
}
