/*
 * Holds a team's id, name, vehicle count and address as text, plus a boolean check flag kept
 * beside the reply data.
 */
package garlavan.com.monitorplatform.model;

/**
 * One team of a company (CompanyInfo.teamList); check is the UI selection state.
 */
public class TeamInfo {

    private String teamId;
    private String teamName;
    /**
     * Count is kept as text, so sorting or summing needs parsing first, e.g. "12" to 12.
     */
    private String carCount;
    private String address;
    /**
     * Starts false for every new instance and changes only through setCheck.
     */
    private boolean check;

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

    public String getCarCount() {
        return carCount;
    }

    public void setCarCount(String carCount) {
        this.carCount = carCount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
