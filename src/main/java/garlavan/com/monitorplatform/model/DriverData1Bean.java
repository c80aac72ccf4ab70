/*
 * Models driver statistics as a nested holder: the outer class carries an int status, a message
 * and an ObjBean, which splits into CountDataBean with three driver counts and StarDataBean with a
 * flag and two lists of rate rows. Each level only stores and returns what its setters are given,
 * without copying, validation or computation. Every reference field is null until set, so readers
 * descend from getObj() with a null check at each step.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

public class DriverData1Bean {

    /**
     * Primitive int, so it reads 0 when never set, and the bean gives no meaning to particular
     * values.
     */
    private int status;
    private String msg;
    private ObjBean obj;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Static nested classes at every level can be instantiated directly, for example new
     * DriverData1Bean.ObjBean.StarDataBean.TeamRateBean(), without any enclosing instance.
     */
    public static class ObjBean {

        private CountDataBean countData;
        private StarDataBean starData;

        public CountDataBean getCountData() {
            return countData;
        }

        public void setCountData(CountDataBean countData) {
            this.countData = countData;
        }

        public StarDataBean getStarData() {
            return starData;
        }

        public void setStarData(StarDataBean starData) {
            this.starData = starData;
        }

        public static class CountDataBean {

            /**
             * The three counts are Strings, so a total such as known plus unknown must be computed
             * by the caller after parsing; the bean keeps no relation between them.
             */
            private String onlineDriverNum;
            private String unknownDriverNum;
            private String knownDriverNum;

            public String getOnlineDriverNum() {
                return onlineDriverNum;
            }

            public void setOnlineDriverNum(String onlineDriverNum) {
                this.onlineDriverNum = onlineDriverNum;
            }

            public String getUnknownDriverNum() {
                return unknownDriverNum;
            }

            public void setUnknownDriverNum(String unknownDriverNum) {
                this.unknownDriverNum = unknownDriverNum;
            }

            public String getKnownDriverNum() {
                return knownDriverNum;
            }

            public void setKnownDriverNum(String knownDriverNum) {
                this.knownDriverNum = knownDriverNum;
            }
        }

        public static class StarDataBean {

            /**
             * isTeam is a String rather than a boolean, so any test on it is a text comparison
             * done by the caller, and null must be handled too.
             */
            private String isTeam;
            /**
             * Both lists are stored by reference; their size and order are whatever the setter
             * received.
             */
            private List<IndustryOrProviceRateBean> industryOrProviceRate;
            private List<TeamRateBean> teamRate;

            public String getIsTeam() {
                return isTeam;
            }

            public void setIsTeam(String isTeam) {
                this.isTeam = isTeam;
            }

            /**
             * Returns the live list, so changes made through it alter this bean.
             */
            public List<IndustryOrProviceRateBean> getIndustryOrProviceRate() {
                return industryOrProviceRate;
            }

            public void setIndustryOrProviceRate(List<IndustryOrProviceRateBean> industryOrProviceRate) {
                this.industryOrProviceRate = industryOrProviceRate;
            }

            public List<TeamRateBean> getTeamRate() {
                return teamRate;
            }

            public void setTeamRate(List<TeamRateBean> teamRate) {
                this.teamRate = teamRate;
            }

            /**
             * Has the same five String fields as TeamRateBean, but the two are unrelated types, so
             * an instance of one cannot be assigned or cast to the other and conversion must copy
             * field by field.
             */
            public static class IndustryOrProviceRateBean {

                /**
                 * rate and starLevel are text, so comparing two rows by them needs parsing; for
                 * example the String "9" sorts after "10".
                 */
                private String rate;
                private String onlineDriverNum;
                private String starLevel;
                private String unknownDriverNum;
                private String knownDriverNum;

                public String getRate() {
                    return rate;
                }

                public void setRate(String rate) {
                    this.rate = rate;
                }

                public String getOnlineDriverNum() {
                    return onlineDriverNum;
                }

                public void setOnlineDriverNum(String onlineDriverNum) {
                    this.onlineDriverNum = onlineDriverNum;
                }

                public String getStarLevel() {
                    return starLevel;
                }

                public void setStarLevel(String starLevel) {
                    this.starLevel = starLevel;
                }

                public String getUnknownDriverNum() {
                    return unknownDriverNum;
                }

                public void setUnknownDriverNum(String unknownDriverNum) {
                    this.unknownDriverNum = unknownDriverNum;
                }

                public String getKnownDriverNum() {
                    return knownDriverNum;
                }

                public void setKnownDriverNum(String knownDriverNum) {
                    this.knownDriverNum = knownDriverNum;
                }
            }

            /**
             * Kept in step with IndustryOrProviceRateBean only by hand; a field added to one is
             * not present in the other.
             */
            public static class TeamRateBean {

                /**
                 * As in the sibling class, the counts and rate here are unparsed Strings that
                 * default to null.
                 */
                private String rate;
                private String onlineDriverNum;
                private String starLevel;
                private String unknownDriverNum;
                private String knownDriverNum;

                public String getRate() {
                    return rate;
                }

                public void setRate(String rate) {
                    this.rate = rate;
                }

                public String getOnlineDriverNum() {
                    return onlineDriverNum;
                }

                public void setOnlineDriverNum(String onlineDriverNum) {
                    this.onlineDriverNum = onlineDriverNum;
                }

                public String getStarLevel() {
                    return starLevel;
                }

                public void setStarLevel(String starLevel) {
                    this.starLevel = starLevel;
                }

                public String getUnknownDriverNum() {
                    return unknownDriverNum;
                }

                public void setUnknownDriverNum(String unknownDriverNum) {
                    this.unknownDriverNum = unknownDriverNum;
                }

                public String getKnownDriverNum() {
                    return knownDriverNum;
                }

                public void setKnownDriverNum(String knownDriverNum) {
                    this.knownDriverNum = knownDriverNum;
                }
            }
        }
    }
}
