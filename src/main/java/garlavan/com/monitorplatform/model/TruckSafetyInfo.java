/*
 * Summarises one vehicle's safety figures: nickname, plate, driver, risk and warning counts, the
 * interveCountNumber figure, a per-type risk breakdown and a selection flag. The breakdown is a
 * list of RiskTypeNum entries, each pairing a label with its count. Every value is stored and
 * returned unchanged.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

/**
 * 车辆安全信息
 */

public class TruckSafetyInfo {

    /**
     * truckNick : string
     * licensePlate : string
     * driverName : string
     * hundredRiskNum : 5
     * redWarnNum : 0
     * totalEventCount : 5
     * interveCountNumber : 0
     * riskTypelist : [{"riskLabel":"违规占道行驶","riskNum":"2"},{"riskLabel":"激烈驾驶","riskNum":"5"},{"riskLabel":"疲劳驾驶","riskNum":"8"}]
     * check : false
     *
     */

    private String truckNick;
    private String licensePlate;
    private String driverName;
    /**
     * The counts are Strings even though the sample shows numbers. Arithmetic or numeric sorting
     * on them first needs parsing, and a missing count is null, not 0.
     */
    private String hundredRiskNum;
    private String redWarnNum;
    private String totalEventCount;
    private String interveCountNumber;
    /**
     * Null until set. Each entry pairs a label with its count, as in the sample where one label
     * carries riskNum 2.
     */
    private List<RiskTypeNum> riskTypelist;
    /**
     * Starts false. Because it is a boxed Boolean, setCheck can still make it null.
     */
    private Boolean check = false;

    public String getTruckNick() {
        return truckNick;
    }

    public void setTruckNick(String truckNick) {
        this.truckNick = truckNick;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getHundredRiskNum() {
        return hundredRiskNum;
    }

    public void setHundredRiskNum(String hundredRiskNum) {
        this.hundredRiskNum = hundredRiskNum;
    }

    public String getRedWarnNum() {
        return redWarnNum;
    }

    public void setRedWarnNum(String redWarnNum) {
        this.redWarnNum = redWarnNum;
    }

    public String getTotalEventCount() {
        return totalEventCount;
    }

    public void setTotalEventCount(String totalEventCount) {
        this.totalEventCount = totalEventCount;
    }

    public String getInterveCountNumber() {
        return interveCountNumber;
    }

    public void setInterveCountNumber(String interveCountNumber) {
        this.interveCountNumber = interveCountNumber;
    }

    public List<RiskTypeNum> getRiskTypelist() {
        return riskTypelist;
    }

    public void setRiskTypelist(List<RiskTypeNum> riskTypelist) {
        this.riskTypelist = riskTypelist;
    }

    public Boolean getCheck() {
        return check;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }

    /**
     * Pairs a risk label with its occurrence count. riskNum is kept as text, like the outer
     * counts.
     */
    public static class RiskTypeNum {
        /**
         * riskLabel : 违规占道行驶
         * riskNum : 2
         */

        private String riskLabel;
        private String riskNum;

        public String getRiskLabel() {
            return riskLabel;
        }

        public void setRiskLabel(String riskLabel) {
            this.riskLabel = riskLabel;
        }

        public String getRiskNum() {
            return riskNum;
        }

        public void setRiskNum(String riskNum) {
            this.riskNum = riskNum;
        }
    }
}
