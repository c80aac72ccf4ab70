/*
 * Holds display details for one vehicle and its driver: location, weather readings, speed, plate,
 * fleet, risk and contact fields, all as plain strings. Only getName, getSpeed and getVisibility
 * turn a null field into an empty string. Every other getter returns null when its field was never
 * set, so callers that put values straight into text must check those. Nothing parses the
 * coordinates or numeric readings.
 */
package garlavan.com.monitorplatform.model;

public class CheDetailInfo {
    private String name;// 司机名称
    private String address_name;//司机地址
    private String longitude;// 经度
    private String latitude;// 纬度
    private String climate;// 气温
    private String temperature;// 温度
    private String visibility;// 能见度
    private String speed;// 速度
    /**
     * Stored as text; the class neither parses it nor checks its format.
     */
    private String back_time;
    private String license_plate;//车牌号
    /**
     * Risk and fleet names are kept as given, with no defaulting on read.
     */
    private String risk_name;
    private String team_name;
    private String truck_nick;//车昵称
    /**
     * diffTime and sendText are only stored and returned. This class does not compute diffTime
     * from back_time or build sendText from other fields.
     */
    private String diffTime;
    private String sendText;

    public String getSendText() {
        return sendText;
    }

    public void setSendText(String sendText) {
        this.sendText = sendText;
    }

    public String getDiffTime() {
        return diffTime;
    }

    public void setDiffTime(String diffTime) {
        this.diffTime = diffTime;
    }

    public String getTruck_nick() {
        return truck_nick;
    }

    public void setTruck_nick(String truck_nick) {
        this.truck_nick = truck_nick;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getRisk_name() {
        return risk_name;
    }

    public void setRisk_name(String risk_name) {
        this.risk_name = risk_name;
    }

    public String getLicense_plate() {
        return license_plate;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }

    /**
     * Declared among the accessors rather than with the other fields; the position has no effect,
     * and both getters return null when unset.
     */
    private String mobile_phone;
    private String truck_type;

    public String getVisibility() {
        // Null becomes "" so display code can use the value directly, which also means an unset
        // value and an explicitly empty one look the same.
        return visibility == null ? "" : visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public String getSpeed() {
        // Same null-to-empty rule as getVisibility. The speed is not parsed, so a caller needing a
        // number must handle "" and non-numeric text itself.
        return speed == null ? "" : speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getTemperature() {
        // Unlike getSpeed and getVisibility, this returns null when unset.
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getTruck_type() {
        return truck_type;
    }

    public void setTruck_type(String truck_type) {
        this.truck_type = truck_type;
    }

    public String getName() {
        // Returns "" for a null name, so callers can concatenate it without a null check.
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress_name() {
        return address_name;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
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

    public String getClimate() {
        return climate;
    }

    public void setClimate(String climate) {
        this.climate = climate;
    }

    public String getBack_time() {
        return back_time;
    }

    public void setBack_time(String back_time) {
        this.back_time = back_time;
    }

}
