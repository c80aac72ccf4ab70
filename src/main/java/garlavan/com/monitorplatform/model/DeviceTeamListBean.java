/*
 * Plain holder for a team id, its name and a count, with getters and setters only.
 */
package garlavan.com.monitorplatform.model;

/** A team with its number of vehicles. */
public class DeviceTeamListBean {

    private String teamId;
    private String teamName;
    /**
     * carNum is an int, so a team whose count is never set reads as 0 vehicles.
     */
    private int carNum;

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

    public int getCarNum() {
        return carNum;
    }

    public void setCarNum(int carNum) {
        this.carNum = carNum;
    }
}
