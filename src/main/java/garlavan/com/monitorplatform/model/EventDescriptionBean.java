/*
 * Flat record describing one event: address, description, time, plate, risk name and speed, each
 * stored and returned unchanged by its accessor pair.
 */
package garlavan.com.monitorplatform.model;

public class EventDescriptionBean {
    private String address_name;
    private String description;
    /**
     * A primitive long defaulting to 0, unlike the text times in DriverRiskListBean; this class
     * neither converts it nor states its unit.
     */
    private long happen_time;
    private String license_plate;
    private String risk_name;
    /**
     * Speed is held as text, so numeric comparisons need a parse first, and null or non-numeric
     * text makes that parse throw.
     */
    private String speed;

    public String getAddress_name() {
        return address_name;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getHappen_time() {
        return happen_time;
    }

    public void setHappen_time(long happen_time) {
        this.happen_time = happen_time;
    }

    public String getLicense_plate() {
        return license_plate;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }

    public String getRisk_name() {
        return risk_name;
    }

    public void setRisk_name(String risk_name) {
        this.risk_name = risk_name;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
