/*
 * Describes one truck row of a report with eight String fields and one Double, all reached through
 * plain getters and setters that do no validation or conversion.
 */
package garlavan.com.monitorplatform.model;

public class DayReportCheListBean {

    private String riskNum;
    private String truckNick;
    private String truckId;
    /**
     * Unlike the other fields this one is a boxed Double, so it starts as null, and unboxing it
     * into a double before it is set throws a NullPointerException.
     */
    private Double hundredRiskNum;
    private String licensePlate;
    private String teamId;
    private String teamName;
    private String travelledTime;
    /**
     * The accessors keep the field's spelling, getTravlledDistance and setTravlledDistance, so any
     * code that binds by property name must use that exact form.
     */
    private String travlledDistance;

    public String getRiskNum() {
        return riskNum;
    }

    public void setRiskNum(String riskNum) {
        this.riskNum = riskNum;
    }

    public String getTruckNick() {
        return truckNick;
    }

    public void setTruckNick(String truckNick) {
        this.truckNick = truckNick;
    }

    public String getTruckId() {
        return truckId;
    }

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }

    public Double getHundredRiskNum() {
        return hundredRiskNum;
    }

    public void setHundredRiskNum(Double hundredRiskNum) {
        this.hundredRiskNum = hundredRiskNum;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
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

    public String getTravelledTime() {
        return travelledTime;
    }

    public void setTravelledTime(String travelledTime) {
        this.travelledTime = travelledTime;
    }

    public String getTravlledDistance() {
        return travlledDistance;
    }

    public void setTravlledDistance(String travlledDistance) {
        this.travlledDistance = travlledDistance;
    }
}
