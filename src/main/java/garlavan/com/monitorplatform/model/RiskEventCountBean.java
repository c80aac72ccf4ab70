/*
 * Holds a risk event summary: fleet counts, colour state values, and a TotalListBean list giving
 * each event type's risk level and event count. Values are only set and read through getter and
 * setter pairs. Totals such as riskEventSum are stored as given and are never recomputed from
 * totalList.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

/**
 * 风险事件统计
 */

public class RiskEventCountBean {

    /**
     * redState : 0
     * onLineCount : 1
     * orangeState : 0
     * riskEventSum : 10
     * truckCount : 10
     * alarmState : 0
     * yellowState : 0
     * totalList : [{"risk_level":1,"sum":7,"type":"嘈杂环境"},{"risk_level":2,"sum":1,"type":"夜间"},{"risk_level":4,"sum":2,"type":"高嘈杂环境"}]
     */

    private String redState;//红色风险报警
    /**
     * onLineCount and truckCount are separate ints; in the sample 1 of 10 trucks is online, and
     * nothing here checks that the first stays within the second.
     */
    private int onLineCount;
    private String orangeState;//橙色风险预警
    private int riskEventSum;
    private int truckCount;
    /**
     * alarmState is text like the three colour states, all "0" in the sample, so compare them with
     * equals("0") rather than ==.
     */
    private String alarmState;
    private String yellowState;//黄色风险预警
    /**
     * In the sample the entry sums 7, 1 and 2 add up to riskEventSum 10, but that total is stored
     * as given and not derived from this list.
     */
    private List<TotalListBean> totalList;

    public String getYellowState() {
        return yellowState;
    }

    public void setYellowState(String yellowState) {
        this.yellowState = yellowState;
    }

    public String getOrangeState() {
        return orangeState;
    }

    public void setOrangeState(String orangeState) {
        this.orangeState = orangeState;
    }

    public String getRedState() {
        return redState;
    }

    public void setRedState(String redState) {
        this.redState = redState;
    }

    public String getAlarmState() {
        return alarmState;
    }

    public void setAlarmState(String alarmState) {
        this.alarmState = alarmState;
    }

    public int getOnLineCount() {
        return onLineCount;
    }

    public void setOnLineCount(int onLineCount) {
        this.onLineCount = onLineCount;
    }

    public int getRiskEventSum() {
        return riskEventSum;
    }

    public void setRiskEventSum(int riskEventSum) {
        this.riskEventSum = riskEventSum;
    }

    public int getTruckCount() {
        return truckCount;
    }

    public void setTruckCount(int truckCount) {
        this.truckCount = truckCount;
    }

    public List<TotalListBean> getTotalList() {
        return totalList;
    }

    public void setTotalList(List<TotalListBean> totalList) {
        this.totalList = totalList;
    }

    public static class TotalListBean {
        /**
         * risk_level : 1
         * sum : 7
         * type : 嘈杂环境
         */

        private int risk_level;
        private int sum;
        private String type;

        /**
         * The accessor names keep the underscore to match the field risk_level. The sample levels
         * are 1, 2 and 4, with no 3, so the value cannot serve as a list index.
         */
        public int getRisk_level() {
            return risk_level;
        }

        public void setRisk_level(int risk_level) {
            this.risk_level = risk_level;
        }

        public int getSum() {
            return sum;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

}
