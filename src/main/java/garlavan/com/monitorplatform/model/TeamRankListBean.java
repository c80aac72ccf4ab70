/*
 * Models a ranking reply as obj holding a list of teams; each team entry carries its rank, names,
 * value and rate, a CountDataBean of summary figures and a list of ChartDataBean month and value
 * points. All figures are strings, so any sort, sum or chart needs parsing first, and any level
 * may be null when the reply omits it.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

/**
 * Team ranking list (obj.list); one ListBean per team with its counts and monthly chart.
 */
public class TeamRankListBean {

    /**
     * Null when the reply has no obj; check getObj() before calling getList().
     */
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {

        /**
         * Order is as received; nothing here sorts the entries by rank.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Rank as text, so "10" sorts before "2" in a string comparison; parse before
             * ordering.
             */
            private String rank;
            /**
             * name and carTeamName are separate fields; neither is derived from the other.
             */
            private String name;
            private String carTeamName;
            /**
             * value and rate are text; parse them, e.g. "12.5" to 12.5, before any arithmetic.
             */
            private String value;
            private String rate;
            /**
             * Null when the entry has no countData.
             */
            private CountDataBean countData;
            /**
             * One point per month; its length is whatever the reply holds, possibly empty or null.
             */
            private List<ChartDataBean> chartData;

            public String getRank() {
                return rank;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCarTeamName() {
                return carTeamName;
            }

            public void setCarTeamName(String carTeamName) {
                this.carTeamName = carTeamName;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getRate() {
                return rate;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public CountDataBean getCountData() {
                return countData;
            }

            public void setCountData(CountDataBean countData) {
                this.countData = countData;
            }

            public List<ChartDataBean> getChartData() {
                return chartData;
            }

            public void setChartData(List<ChartDataBean> chartData) {
                this.chartData = chartData;
            }

            /**
             * Summary figures of one team, each kept as text as received.
             */
            public static class CountDataBean {

                /**
                 * isWork is a String, not a boolean, so its values must be compared as text.
                 */
                private String isWork;
                private String importRiskNumber;
                private String teamName;
                /**
                 * distance and driveMiles are two separate fields; nothing here relates them.
                 */
                private String distance;
                private String driveMiles;
                /**
                 * Kept as text; parse before comparing teams by score.
                 */
                private String negativeScore;
                /**
                 * onlineCars and riskEvents are counts held as text, e.g. "7" parses to 7.
                 */
                private String onlineCars;
                private String riskEvents;

                public String getIsWork() {
                    return isWork;
                }

                public void setIsWork(String isWork) {
                    this.isWork = isWork;
                }

                public String getImportRiskNumber() {
                    return importRiskNumber;
                }

                public void setImportRiskNumber(String importRiskNumber) {
                    this.importRiskNumber = importRiskNumber;
                }

                /**
                 * Set independently of ListBean.carTeamName; the two can differ.
                 */
                public String getTeamName() {
                    return teamName;
                }

                public void setTeamName(String teamName) {
                    this.teamName = teamName;
                }

                public String getDistance() {
                    return distance;
                }

                public void setDistance(String distance) {
                    this.distance = distance;
                }

                public String getDriveMiles() {
                    return driveMiles;
                }

                public void setDriveMiles(String driveMiles) {
                    this.driveMiles = driveMiles;
                }

                public String getNegativeScore() {
                    return negativeScore;
                }

                public void setNegativeScore(String negativeScore) {
                    this.negativeScore = negativeScore;
                }

                public String getOnlineCars() {
                    return onlineCars;
                }

                public void setOnlineCars(String onlineCars) {
                    this.onlineCars = onlineCars;
                }

                public String getRiskEvents() {
                    return riskEvents;
                }

                public void setRiskEvents(String riskEvents) {
                    this.riskEvents = riskEvents;
                }
            }

            /**
             * A month label and its value; each pair only makes sense read together.
             */
            public static class ChartDataBean {

                /**
                 * Month label as text, not parsed into a date here.
                 */
                private String month;
                // a number as text
                private String value;

                public String getMonth() {
                    return month;
                }

                public void setMonth(String month) {
                    this.month = month;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
