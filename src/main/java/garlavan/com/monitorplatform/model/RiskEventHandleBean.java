/*
 * Holds a risk event handling response: a status, message and result code around an ObjBean that
 * carries two blocks of warning statistics, riskWarnData and truckInterveneData. For each of
 * yellow, orange and red, a block has a ChainPercent value held as signed text with a % sign, a
 * last count held as a double, and a Percent value held as an int. It also has a resultMap list of
 * daily rows whose counts are text. The two blocks have matching fields but separate classes, down
 * to the row types ResultMapBean and ResultMapBeanX, so code that serves both must handle each
 * type. No member computes anything; values are only stored and returned.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

public class RiskEventHandleBean {

    /**
     * obj : {"riskWarnData":{"yellowWarnNumChainPercent":"5.66%","lastOrangeWarnNum":106,"redAlarmNumChainPercent":"-78.26%","orangeWarnNumChainPercent":"-45.78%","lastRedAlarmNum":102,"lastYellowWarnNum":501,"redAlarmNumPercent":4,"orangeWarnNumPercent":2,"yellowWarnNumPercent":47,"resultMap":[{"orangeAlarmNum":"7","yellowAlarmNum":"5","reportsTime":"周一","redAlarmNum":"5"},{"orangeAlarmNum":"4","yellowAlarmNum":"5","reportsTime":"周二","redAlarmNum":"3"},{"orangeAlarmNum":"0","yellowAlarmNum":"4","reportsTime":"周三","redAlarmNum":"0"},{"orangeAlarmNum":"0","yellowAlarmNum":"5","reportsTime":"周四","redAlarmNum":"3"},{"orangeAlarmNum":"3","yellowAlarmNum":"4","reportsTime":"周五","redAlarmNum":"2"},{"orangeAlarmNum":"7","yellowAlarmNum":"5","reportsTime":"周六","redAlarmNum":"4"},{"orangeAlarmNum":"7","yellowAlarmNum":"5","reportsTime":"周日","redAlarmNum":"2"}]},"truckInterveneData":{"orangeWarnNumChainPercent":"-44.44%","lastOrangeWarnNum":18,"yellowWarnNumChainPercent":"-21.67%","redAlarmNumChainPercent":"0%","lastRedAlarmNum":6,"lastYellowWarnNum":60,"redAlarmNumPercent":0,"orangeWarnNumPercent":2,"yellowWarnNumPercent":12,"resultMap":[{"orangeAlarmNum":"3","yellowAlarmNum":"2","reportsTime":"周一","redAlarmNum":"0"},{"orangeAlarmNum":"0","yellowAlarmNum":"2","reportsTime":"周二","redAlarmNum":"0"},{"orangeAlarmNum":"0","yellowAlarmNum":"0","reportsTime":"周三","redAlarmNum":"0"},{"orangeAlarmNum":"0","yellowAlarmNum":"0","reportsTime":"周四","redAlarmNum":"0"},{"orangeAlarmNum":"0","yellowAlarmNum":"0","reportsTime":"周五","redAlarmNum":"0"},{"orangeAlarmNum":"0","yellowAlarmNum":"5","reportsTime":"周六","redAlarmNum":"0"},{"orangeAlarmNum":"0","yellowAlarmNum":"3","reportsTime":"周日","redAlarmNum":"0"}]}}
     * msg :
     * resultCode : -1
     * status : -1
     */

    private ObjBean obj;
    /**
     * The sample shows an empty msg with resultCode and status both -1; unset int fields read 0,
     * so a bean that was never filled looks different from that sample.
     */
    private String msg;
    private int resultCode;
    private int status;

    /**
     * Returns null until setObj is called, and each nested block is also null until set. A chained
     * call such as getObj().getRiskWarnData().getResultMap() needs a null check at every step.
     */
    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The two blocks below have identical field names but different classes, so a RiskWarnDataBean
     * cannot be passed where a TruckInterveneDataBean is expected.
     */
    public static class ObjBean {
        /**
         * riskWarnData : {"yellowWarnNumChainPercent":"5.66%","lastOrangeWarnNum":106,"redAlarmNumChainPercent":"-78.26%","orangeWarnNumChainPercent":"-45.78%","lastRedAlarmNum":102,"lastYellowWarnNum":501,"redAlarmNumPercent":4,"orangeWarnNumPercent":2,"yellowWarnNumPercent":47,"resultMap":[{"orangeAlarmNum":"7","yellowAlarmNum":"5","reportsTime":"周一","redAlarmNum":"5"},{"orangeAlarmNum":"4","yellowAlarmNum":"5","reportsTime":"周二","redAlarmNum":"3"},{"orangeAlarmNum":"0","yellowAlarmNum":"4","reportsTime":"周三","redAlarmNum":"0"},{"orangeAlarmNum":"0","yellowAlarmNum":"5","reportsTime":"周四","redAlarmNum":"3"},{"orangeAlarmNum":"3","yellowAlarmNum":"4","reportsTime":"周五","redAlarmNum":"2"},{"orangeAlarmNum":"7","yellowAlarmNum":"5","reportsTime":"周六","redAlarmNum":"4"},{"orangeAlarmNum":"7","yellowAlarmNum":"5","reportsTime":"周日","redAlarmNum":"2"}]}
         * truckInterveneData : {"orangeWarnNumChainPercent":"-44.44%","lastOrangeWarnNum":18,"yellowWarnNumChainPercent":"-21.67%","redAlarmNumChainPercent":"0%","lastRedAlarmNum":6,"lastYellowWarnNum":60,"redAlarmNumPercent":0,"orangeWarnNumPercent":2,"yellowWarnNumPercent":12,"resultMap":[{"orangeAlarmNum":"3","yellowAlarmNum":"2","reportsTime":"周一","redAlarmNum":"0"},{"orangeAlarmNum":"0","yellowAlarmNum":"2","reportsTime":"周二","redAlarmNum":"0"},{"orangeAlarmNum":"0","yellowAlarmNum":"0","reportsTime":"周三","redAlarmNum":"0"},{"orangeAlarmNum":"0","yellowAlarmNum":"0","reportsTime":"周四","redAlarmNum":"0"},{"orangeAlarmNum":"0","yellowAlarmNum":"0","reportsTime":"周五","redAlarmNum":"0"},{"orangeAlarmNum":"0","yellowAlarmNum":"5","reportsTime":"周六","redAlarmNum":"0"},{"orangeAlarmNum":"0","yellowAlarmNum":"3","reportsTime":"周日","redAlarmNum":"0"}]}
         */

        private RiskWarnDataBean riskWarnData;
        /**
         * Set and read independently of riskWarnData; the sample fills both, but neither setter
         * touches the other field, so one can be null while the other is not.
         */
        private TruckInterveneDataBean truckInterveneData;

        public RiskWarnDataBean getRiskWarnData() {
            return riskWarnData;
        }

        public void setRiskWarnData(RiskWarnDataBean riskWarnData) {
            this.riskWarnData = riskWarnData;
        }

        public TruckInterveneDataBean getTruckInterveneData() {
            return truckInterveneData;
        }

        public void setTruckInterveneData(TruckInterveneDataBean truckInterveneData) {
            this.truckInterveneData = truckInterveneData;
        }

        /**
         * Keeps three figures per colour (yellow, orange, red): a ChainPercent string, a last
         * count and a Percent int, plus the daily rows in resultMap.
         */
        public static class RiskWarnDataBean {
            /**
             * yellowWarnNumChainPercent : 5.66%
             * lastOrangeWarnNum : 106
             * redAlarmNumChainPercent : -78.26%
             * orangeWarnNumChainPercent : -45.78%
             * lastRedAlarmNum : 102
             * lastYellowWarnNum : 501
             * redAlarmNumPercent : 4
             * orangeWarnNumPercent : 2
             * yellowWarnNumPercent : 47
             * resultMap : [{"orangeAlarmNum":"7","yellowAlarmNum":"5","reportsTime":"周一","redAlarmNum":"5"},{"orangeAlarmNum":"4","yellowAlarmNum":"5","reportsTime":"周二","redAlarmNum":"3"},{"orangeAlarmNum":"0","yellowAlarmNum":"4","reportsTime":"周三","redAlarmNum":"0"},{"orangeAlarmNum":"0","yellowAlarmNum":"5","reportsTime":"周四","redAlarmNum":"3"},{"orangeAlarmNum":"3","yellowAlarmNum":"4","reportsTime":"周五","redAlarmNum":"2"},{"orangeAlarmNum":"7","yellowAlarmNum":"5","reportsTime":"周六","redAlarmNum":"4"},{"orangeAlarmNum":"7","yellowAlarmNum":"5","reportsTime":"周日","redAlarmNum":"2"}]
             */

            private String yellowWarnNumChainPercent;
            /**
             * The last counts are doubles although the sample gives whole numbers, so 106 is held
             * as 106.0 and String.valueOf(getLastOrangeWarnNum()) yields "106.0"; cast to int to
             * show 106.
             */
            private double lastOrangeWarnNum;
            /**
             * ChainPercent values keep their sign and % suffix, as in "-78.26%".
             * Double.parseDouble on that text throws NumberFormatException, so the trailing % must
             * be removed first to get -78.26.
             */
            private String redAlarmNumChainPercent;
            private String orangeWarnNumChainPercent;
            private double lastRedAlarmNum;
            private double lastYellowWarnNum;
            /**
             * Percent values are ints, so only whole numbers fit (4, 2 and 47 in the sample),
             * unlike the decimal ChainPercent text beside them.
             */
            private int redAlarmNumPercent;
            private int orangeWarnNumPercent;
            private int yellowWarnNumPercent;
            /**
             * The sample has seven rows, one per weekday label from 周一 to 周日, in that order. The
             * setter stores the given list itself, so later changes to it show through
             * getResultMap().
             */
            private List<ResultMapBean> resultMap;

            public String getYellowWarnNumChainPercent() {
                return yellowWarnNumChainPercent;
            }

            public void setYellowWarnNumChainPercent(String yellowWarnNumChainPercent) {
                this.yellowWarnNumChainPercent = yellowWarnNumChainPercent;
            }

            public double getLastOrangeWarnNum() {
                return lastOrangeWarnNum;
            }

            public void setLastOrangeWarnNum(double lastOrangeWarnNum) {
                this.lastOrangeWarnNum = lastOrangeWarnNum;
            }

            public String getRedAlarmNumChainPercent() {
                return redAlarmNumChainPercent;
            }

            public void setRedAlarmNumChainPercent(String redAlarmNumChainPercent) {
                this.redAlarmNumChainPercent = redAlarmNumChainPercent;
            }

            public String getOrangeWarnNumChainPercent() {
                return orangeWarnNumChainPercent;
            }

            public void setOrangeWarnNumChainPercent(String orangeWarnNumChainPercent) {
                this.orangeWarnNumChainPercent = orangeWarnNumChainPercent;
            }

            public double getLastRedAlarmNum() {
                return lastRedAlarmNum;
            }

            public void setLastRedAlarmNum(double lastRedAlarmNum) {
                this.lastRedAlarmNum = lastRedAlarmNum;
            }

            public double getLastYellowWarnNum() {
                return lastYellowWarnNum;
            }

            public void setLastYellowWarnNum(double lastYellowWarnNum) {
                this.lastYellowWarnNum = lastYellowWarnNum;
            }

            public int getRedAlarmNumPercent() {
                return redAlarmNumPercent;
            }

            public void setRedAlarmNumPercent(int redAlarmNumPercent) {
                this.redAlarmNumPercent = redAlarmNumPercent;
            }

            public int getOrangeWarnNumPercent() {
                return orangeWarnNumPercent;
            }

            public void setOrangeWarnNumPercent(int orangeWarnNumPercent) {
                this.orangeWarnNumPercent = orangeWarnNumPercent;
            }

            public int getYellowWarnNumPercent() {
                return yellowWarnNumPercent;
            }

            public void setYellowWarnNumPercent(int yellowWarnNumPercent) {
                this.yellowWarnNumPercent = yellowWarnNumPercent;
            }

            public List<ResultMapBean> getResultMap() {
                return resultMap;
            }

            public void setResultMap(List<ResultMapBean> resultMap) {
                this.resultMap = resultMap;
            }

            /**
             * A daily row whose three counts are all text, so summing a column needs parsing. The
             * sample red counts 5, 3, 0, 3, 2, 4 and 2 add up to 19, while joining the strings
             * would give "5303242".
             */
            public static class ResultMapBean {
                /**
                 * orangeAlarmNum : 7
                 * yellowAlarmNum : 5
                 * reportsTime : 周一
                 * redAlarmNum : 5
                 */

                private String orangeAlarmNum;
                private String yellowAlarmNum;
                /**
                 * In the sample reportsTime is a weekday label rather than a timestamp, so it
                 * cannot be parsed as a date.
                 */
                private String reportsTime;
                private String redAlarmNum;

                public String getOrangeAlarmNum() {
                    return orangeAlarmNum;
                }

                public void setOrangeAlarmNum(String orangeAlarmNum) {
                    this.orangeAlarmNum = orangeAlarmNum;
                }

                public String getYellowAlarmNum() {
                    return yellowAlarmNum;
                }

                public void setYellowAlarmNum(String yellowAlarmNum) {
                    this.yellowAlarmNum = yellowAlarmNum;
                }

                public String getReportsTime() {
                    return reportsTime;
                }

                public void setReportsTime(String reportsTime) {
                    this.reportsTime = reportsTime;
                }

                public String getRedAlarmNum() {
                    return redAlarmNum;
                }

                public void setRedAlarmNum(String redAlarmNum) {
                    this.redAlarmNum = redAlarmNum;
                }
            }
        }

        /**
         * Field for field the same shape as RiskWarnDataBean, with its own row type
         * ResultMapBeanX; the fields are declared in a different order, which does not change what
         * is stored.
         */
        public static class TruckInterveneDataBean {
            /**
             * orangeWarnNumChainPercent : -44.44%
             * lastOrangeWarnNum : 18
             * yellowWarnNumChainPercent : -21.67%
             * redAlarmNumChainPercent : 0%
             * lastRedAlarmNum : 6
             * lastYellowWarnNum : 60
             * redAlarmNumPercent : 0
             * orangeWarnNumPercent : 2
             * yellowWarnNumPercent : 12
             * resultMap : [{"orangeAlarmNum":"3","yellowAlarmNum":"2","reportsTime":"周一","redAlarmNum":"0"},{"orangeAlarmNum":"0","yellowAlarmNum":"2","reportsTime":"周二","redAlarmNum":"0"},{"orangeAlarmNum":"0","yellowAlarmNum":"0","reportsTime":"周三","redAlarmNum":"0"},{"orangeAlarmNum":"0","yellowAlarmNum":"0","reportsTime":"周四","redAlarmNum":"0"},{"orangeAlarmNum":"0","yellowAlarmNum":"0","reportsTime":"周五","redAlarmNum":"0"},{"orangeAlarmNum":"0","yellowAlarmNum":"5","reportsTime":"周六","redAlarmNum":"0"},{"orangeAlarmNum":"0","yellowAlarmNum":"3","reportsTime":"周日","redAlarmNum":"0"}]
             */

            private String orangeWarnNumChainPercent;
            /**
             * Also a double, so the sample 18 reads back as 18.0, and lastRedAlarmNum 6 as 6.0.
             */
            private double lastOrangeWarnNum;
            private String yellowWarnNumChainPercent;
            /**
             * A zero still comes as text with a % sign, "0%" in the sample, so the % must be
             * removed here too before Double.parseDouble.
             */
            private String redAlarmNumChainPercent;
            private double lastRedAlarmNum;
            private double lastYellowWarnNum;
            /**
             * In the sample, redAlarmNumPercent is 0 and yellowWarnNumPercent is 12. The resultMap
             * yellow column also sums to 2+2+0+0+0+5+3 = 12, but the orange column sums to 3
             * against orangeWarnNumPercent 2, so neither figure can stand in for the other.
             */
            private int redAlarmNumPercent;
            private int orangeWarnNumPercent;
            private int yellowWarnNumPercent;
            /**
             * Typed as List<ResultMapBeanX>, so a List<ResultMapBean> from riskWarnData cannot be
             * passed to setResultMap without copying each row into the other type.
             */
            private List<ResultMapBeanX> resultMap;

            public String getOrangeWarnNumChainPercent() {
                return orangeWarnNumChainPercent;
            }

            public void setOrangeWarnNumChainPercent(String orangeWarnNumChainPercent) {
                this.orangeWarnNumChainPercent = orangeWarnNumChainPercent;
            }

            public double getLastOrangeWarnNum() {
                return lastOrangeWarnNum;
            }

            public void setLastOrangeWarnNum(double lastOrangeWarnNum) {
                this.lastOrangeWarnNum = lastOrangeWarnNum;
            }

            public String getYellowWarnNumChainPercent() {
                return yellowWarnNumChainPercent;
            }

            public void setYellowWarnNumChainPercent(String yellowWarnNumChainPercent) {
                this.yellowWarnNumChainPercent = yellowWarnNumChainPercent;
            }

            public String getRedAlarmNumChainPercent() {
                return redAlarmNumChainPercent;
            }

            public void setRedAlarmNumChainPercent(String redAlarmNumChainPercent) {
                this.redAlarmNumChainPercent = redAlarmNumChainPercent;
            }

            public double getLastRedAlarmNum() {
                return lastRedAlarmNum;
            }

            public void setLastRedAlarmNum(double lastRedAlarmNum) {
                this.lastRedAlarmNum = lastRedAlarmNum;
            }

            public double getLastYellowWarnNum() {
                return lastYellowWarnNum;
            }

            public void setLastYellowWarnNum(double lastYellowWarnNum) {
                this.lastYellowWarnNum = lastYellowWarnNum;
            }

            public int getRedAlarmNumPercent() {
                return redAlarmNumPercent;
            }

            public void setRedAlarmNumPercent(int redAlarmNumPercent) {
                this.redAlarmNumPercent = redAlarmNumPercent;
            }

            public int getOrangeWarnNumPercent() {
                return orangeWarnNumPercent;
            }

            public void setOrangeWarnNumPercent(int orangeWarnNumPercent) {
                this.orangeWarnNumPercent = orangeWarnNumPercent;
            }

            public int getYellowWarnNumPercent() {
                return yellowWarnNumPercent;
            }

            public void setYellowWarnNumPercent(int yellowWarnNumPercent) {
                this.yellowWarnNumPercent = yellowWarnNumPercent;
            }

            /**
             * Returns the stored list itself, or null if none was set. In the sample the last five
             * of the seven rows have no red or orange counts.
             */
            public List<ResultMapBeanX> getResultMap() {
                return resultMap;
            }

            public void setResultMap(List<ResultMapBeanX> resultMap) {
                this.resultMap = resultMap;
            }

            /**
             * A field-for-field copy of ResultMapBean under a second name. A change to one row
             * class does not reach the other, so both must be edited together to keep the two
             * blocks alike.
             */
            public static class ResultMapBeanX {
                /**
                 * orangeAlarmNum : 3
                 * yellowAlarmNum : 2
                 * reportsTime : 周一
                 * redAlarmNum : 0
                 */

                private String orangeAlarmNum;
                private String yellowAlarmNum;
                private String reportsTime;
                /**
                 * Counts are text here too. The sample rows hold only digits, so Integer.parseInt
                 * works on them, but it throws NumberFormatException on null or empty text.
                 */
                private String redAlarmNum;

                public String getOrangeAlarmNum() {
                    return orangeAlarmNum;
                }

                public void setOrangeAlarmNum(String orangeAlarmNum) {
                    this.orangeAlarmNum = orangeAlarmNum;
                }

                public String getYellowAlarmNum() {
                    return yellowAlarmNum;
                }

                public void setYellowAlarmNum(String yellowAlarmNum) {
                    this.yellowAlarmNum = yellowAlarmNum;
                }

                public String getReportsTime() {
                    return reportsTime;
                }

                public void setReportsTime(String reportsTime) {
                    this.reportsTime = reportsTime;
                }

                public String getRedAlarmNum() {
                    return redAlarmNum;
                }

                public void setRedAlarmNum(String redAlarmNum) {
                    this.redAlarmNum = redAlarmNum;
                }
            }
        }
    }
}
