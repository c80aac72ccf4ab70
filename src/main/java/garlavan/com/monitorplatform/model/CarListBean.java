/*
 * Holds one row of an event list (event type, fleet, alarm time, uploaded media and plate) as
 * plain strings with no parsing or defaults, so any getter can return null.
 */
package garlavan.com.monitorplatform.model;

public class CarListBean {
    private String accType;//事件类型
    private String teamName;//所属车队
    private String accTime;//报警时间
    /**
     * Kept as a single string despite the plural name; this class does not split it into separate
     * entries.
     */
    private String mediaUrls;//上传资源
    private String licensePlate;//车牌号码

    public String getAccType() {
        return accType;
    }

    public void setAccType(String accType) {
        this.accType = accType;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getAccTime() {
        return accTime;
    }

    public void setAccTime(String accTime) {
        this.accTime = accTime;
    }

    public String getMediaUrls() {
        return mediaUrls;
    }

    public void setMediaUrls(String mediaUrls) {
        this.mediaUrls = mediaUrls;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }
}
