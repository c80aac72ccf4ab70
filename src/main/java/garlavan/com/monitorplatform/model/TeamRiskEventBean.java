/*
 * Holds one risk category's name, an int count and a boxed Double rate, read and written only
 * through getters and setters.
 */
package garlavan.com.monitorplatform.model;

public class TeamRiskEventBean {

    private String riskName;
    private int riskNameNum;
    /**
     * Boxed, so it can be null; unboxing getRiskNameRate() into a double throws
     * NullPointerException when the rate was never set.
     */
    private Double riskNameRate;

    public String getRiskName() {
        return riskName;
    }

    public void setRiskName(String riskName) {
        this.riskName = riskName;
    }

    public int getRiskNameNum() {
        return riskNameNum;
    }

    public void setRiskNameNum(int riskNameNum) {
        this.riskNameNum = riskNameNum;
    }

    public Double getRiskNameRate() {
        return riskNameRate;
    }

    public void setRiskNameRate(Double riskNameRate) {
        this.riskNameRate = riskNameRate;
    }
}
