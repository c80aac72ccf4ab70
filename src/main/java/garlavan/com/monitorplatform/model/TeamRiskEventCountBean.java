/*
 * Holds one risk category's name, count, rate and last-week count, all as Strings, unlike the int
 * count and Double rate of TeamRiskEventBean.
 */
package garlavan.com.monitorplatform.model;

public class TeamRiskEventCountBean {

    private String riskName;
    /**
     * Counts are text, so comparing this week with last week needs parsing: as Strings,
     * "12".compareTo("9") is negative although 12 > 9.
     */
    private String riskNameNum;
    private String riskNameRate;
    private String riskNameNumLastWeek;

    public String getRiskName() {
        return riskName;
    }

    public void setRiskName(String riskName) {
        this.riskName = riskName;
    }

    public String getRiskNameNum() {
        return riskNameNum;
    }

    public void setRiskNameNum(String riskNameNum) {
        this.riskNameNum = riskNameNum;
    }

    public String getRiskNameRate() {
        return riskNameRate;
    }

    public void setRiskNameRate(String riskNameRate) {
        this.riskNameRate = riskNameRate;
    }

    public String getRiskNameNumLastWeek() {
        return riskNameNumLastWeek;
    }

    public void setRiskNameNumLastWeek(String riskNameNumLastWeek) {
        this.riskNameNumLastWeek = riskNameNumLastWeek;
    }
}
