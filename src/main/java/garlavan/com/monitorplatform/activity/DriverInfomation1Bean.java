/*
 * Holds one response as a tree of plain mutable objects: a root with an int status, a String
 * message and an obj node, which holds a score-detail node and a node that splits into base-info
 * and risk/accident nodes. Each class only stores what its setters receive and returns it
 * unchanged from the matching getter. There is no validation, copying or derived value anywhere.
 * Apart from status, every leaf value is a String, so numeric-looking values must be parsed by the
 * caller. Fields start as null and status as 0, so readers must check each level before
 * descending.
 */
package garlavan.com.monitorplatform.activity;

public class DriverInfomation1Bean {

    /**
     * Primitive int, so a status that was never set reads as 0 and cannot be told apart from an
     * explicit 0; msg and obj read as null when unset.
     */
    private int status;
    private String msg;
    /**
     * The only link to the payload; a chain such as
     * getObj().getBaseAndRiskData().getDriverBaseInfo() throws NullPointerException if obj or
     * baseAndRiskData is null, so each step needs its own null check.
     */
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

    /**
     * Stores the given reference itself, so later changes made through that ObjBean are seen by
     * this root, and one ObjBean can be shared by two roots.
     */
    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Static nested, so it can be created with new DriverInfomation1Bean.ObjBean() without a root
     * instance; its two children are independent and either may be null while the other is set.
     */
    public static class ObjBean {

        private DriverScoreDetailBean driverScoreDetail;
        private BaseAndRiskDataBean baseAndRiskData;

        /**
         * Returns the stored reference rather than a copy, so edits made through the returned
         * object change the data this ObjBean holds.
         */
        public DriverScoreDetailBean getDriverScoreDetail() {
            return driverScoreDetail;
        }

        public void setDriverScoreDetail(DriverScoreDetailBean driverScoreDetail) {
            this.driverScoreDetail = driverScoreDetail;
        }

        public BaseAndRiskDataBean getBaseAndRiskData() {
            return baseAndRiskData;
        }

        public void setBaseAndRiskData(BaseAndRiskDataBean baseAndRiskData) {
            this.baseAndRiskData = baseAndRiskData;
        }

        /**
         * Flat set of score and state values, all Strings. Several names here (driverId,
         * driverName, starLevel, trend, rankRate) also exist in DriverBaseInfoBean as separate
         * fields; setting one copy never updates the other, so code that shows both must choose
         * which one to read.
         */
        public static class DriverScoreDetailBean {

            private String driverId;
            private String driverName;
            private String starLevel;
            /**
             * Stored as text, so comparing scores needs parsing first: Double.parseDouble of
             * "87.5" gives 87.5, while Integer.parseInt of the same text throws
             * NumberFormatException.
             */
            private String score;
            private String allState;
            /**
             * Each score field from here on has a matching state field (drive, base, risk, warn,
             * accident). They are set independently, so nothing keeps a score and its state
             * consistent with each other.
             */
            private String driveScore;
            private String driveState;
            private String baseScore;
            private String baseState;
            private String riskScore;
            private String riskState;
            private String warnScore;
            private String warnState;
            private String accidentScore;
            private String accidentState;
            private String trend;
            private String rankRate;

            public String getRankRate() {
                return rankRate;
            }

            public void setRankRate(String rankRate) {
                this.rankRate = rankRate;
            }

            public String getTrend() {
                return trend;
            }

            public void setTrend(String trend) {
                this.trend = trend;
            }

            public String getDriverId() {
                return driverId;
            }

            public void setDriverId(String driverId) {
                this.driverId = driverId;
            }

            public String getDriverName() {
                return driverName;
            }

            public void setDriverName(String driverName) {
                this.driverName = driverName;
            }

            public String getStarLevel() {
                return starLevel;
            }

            public void setStarLevel(String starLevel) {
                this.starLevel = starLevel;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getAllState() {
                return allState;
            }

            public void setAllState(String allState) {
                this.allState = allState;
            }

            public String getDriveScore() {
                return driveScore;
            }

            public void setDriveScore(String driveScore) {
                this.driveScore = driveScore;
            }

            public String getDriveState() {
                return driveState;
            }

            public void setDriveState(String driveState) {
                this.driveState = driveState;
            }

            public String getBaseScore() {
                return baseScore;
            }

            public void setBaseScore(String baseScore) {
                this.baseScore = baseScore;
            }

            public String getBaseState() {
                return baseState;
            }

            public void setBaseState(String baseState) {
                this.baseState = baseState;
            }

            public String getRiskScore() {
                return riskScore;
            }

            public void setRiskScore(String riskScore) {
                this.riskScore = riskScore;
            }

            public String getRiskState() {
                return riskState;
            }

            public void setRiskState(String riskState) {
                this.riskState = riskState;
            }

            public String getWarnScore() {
                return warnScore;
            }

            public void setWarnScore(String warnScore) {
                this.warnScore = warnScore;
            }

            public String getWarnState() {
                return warnState;
            }

            public void setWarnState(String warnState) {
                this.warnState = warnState;
            }

            public String getAccidentScore() {
                return accidentScore;
            }

            public void setAccidentScore(String accidentScore) {
                this.accidentScore = accidentScore;
            }

            public String getAccidentState() {
                return accidentState;
            }

            public void setAccidentState(String accidentState) {
                this.accidentState = accidentState;
            }
        }

        /**
         * Only groups the two sub-records; unlike DriverScoreDetailBean it holds no values of its
         * own, just two references that start as null.
         */
        public static class BaseAndRiskDataBean {

            private DriverBaseInfoBean driverBaseInfo;
            private DriverRiskAccidentInfoBean driverRiskAccidentInfo;

            public DriverBaseInfoBean getDriverBaseInfo() {
                return driverBaseInfo;
            }

            public void setDriverBaseInfo(DriverBaseInfoBean driverBaseInfo) {
                this.driverBaseInfo = driverBaseInfo;
            }

            public DriverRiskAccidentInfoBean getDriverRiskAccidentInfo() {
                return driverRiskAccidentInfo;
            }

            public void setDriverRiskAccidentInfo(DriverRiskAccidentInfoBean driverRiskAccidentInfo) {
                this.driverRiskAccidentInfo = driverRiskAccidentInfo;
            }

            /**
             * Base profile strings. driverId, driverName, starLevel, trend and rankRate duplicate
             * fields of DriverScoreDetailBean, and driveDistance duplicates one in
             * DriverRiskAccidentInfoBean; each is separate storage that can hold different text.
             */
            public static class DriverBaseInfoBean {

                private String driverId;
                private String sex;
                private String trade;
                /**
                 * Kept as an unchecked String; any loading or formatting of it is left to the
                 * caller.
                 */
                private String imageUrl;
                private String driverName;
                private String starLevel;
                private String teamName;
                private String driveDistance;
                /**
                 * A String, not a boolean, so callers compare text rather than test a flag, and
                 * null is a case distinct from every text value.
                 */
                private String isKnow;
                /**
                 * age and enterTime are plain text with no parsing, so their format and unit are
                 * whatever the setter was given.
                 */
                private String age;
                private String enterTime;
                private String trend;
                private String rankRate;

                public String getRankRate() {
                    return rankRate;
                }

                public void setRankRate(String rankRate) {
                    this.rankRate = rankRate;
                }

                public String getTrend() {
                    return trend;
                }

                public void setTrend(String trend) {
                    this.trend = trend;
                }

                public String getIsKnow() {
                    return isKnow;
                }

                public void setIsKnow(String isKnow) {
                    this.isKnow = isKnow;
                }

                public String getTeamName() {
                    return teamName;
                }

                public void setTeamName(String teamName) {
                    this.teamName = teamName;
                }

                public String getDriveDistance() {
                    return driveDistance;
                }

                public void setDriveDistance(String driveDistance) {
                    this.driveDistance = driveDistance;
                }

                public String getTrade() {
                    return trade;
                }

                public void setTrade(String trade) {
                    this.trade = trade;
                }

                public String getDriverId() {
                    return driverId;
                }

                public void setDriverId(String driverId) {
                    this.driverId = driverId;
                }

                public String getSex() {
                    return sex;
                }

                public void setSex(String sex) {
                    this.sex = sex;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public String getDriverName() {
                    return driverName;
                }

                public void setDriverName(String driverName) {
                    this.driverName = driverName;
                }

                public String getStarLevel() {
                    return starLevel;
                }

                public void setStarLevel(String starLevel) {
                    this.starLevel = starLevel;
                }

                public String getEnterTime() {
                    return enterTime;
                }

                public void setEnterTime(String enterTime) {
                    this.enterTime = enterTime;
                }

                public String getAge() {
                    return age;
                }

                public void setAge(String age) {
                    this.age = age;
                }
            }

            /**
             * Counts, distances and times, all as Strings. Combining them needs parsing first:
             * with driveDistance "120" and another value "80", adding the parsed numbers gives
             * 200, while + on the two Strings concatenates to "12080".
             */
            public static class DriverRiskAccidentInfoBean {

                private String dayAvgTime;
                private String juryNum;
                /**
                 * Separate from DriverBaseInfoBean.driveDistance; the two may differ and nothing
                 * in these classes reconciles them.
                 */
                private String driveDistance;
                private String nightDriveTime;
                private String nightDriveDistance;
                private String accidentNum;
                private String hundredRiskNum;
                /**
                 * Stored, not computed from driveDistance and workDays, so changing those fields
                 * leaves this value and dayAvgTime as they were.
                 */
                private String dayAvgDistance;
                private String workDays;
                /**
                 * No setter in this class checks its argument, so negative, non-numeric or null
                 * text is stored exactly as given.
                 */
                private String dutyNum;
                private String paymentNum;

                public String getDutyNum() {
                    return dutyNum;
                }

                public void setDutyNum(String dutyNum) {
                    this.dutyNum = dutyNum;
                }

                public String getDriveDistance() {
                    return driveDistance;
                }

                public void setDriveDistance(String driveDistance) {
                    this.driveDistance = driveDistance;
                }

                public String getPaymentNum() {
                    return paymentNum;
                }

                public void setPaymentNum(String paymentNum) {
                    this.paymentNum = paymentNum;
                }

                public String getDayAvgTime() {
                    return dayAvgTime;
                }

                public void setDayAvgTime(String dayAvgTime) {
                    this.dayAvgTime = dayAvgTime;
                }

                public String getWorkDays() {
                    return workDays;
                }

                public void setWorkDays(String workDays) {
                    this.workDays = workDays;
                }

                public String getDayAvgDistance() {
                    return dayAvgDistance;
                }

                public void setDayAvgDistance(String dayAvgDistance) {
                    this.dayAvgDistance = dayAvgDistance;
                }

                public String getNightDriveTime() {
                    return nightDriveTime;
                }

                public void setNightDriveTime(String nightDriveTime) {
                    this.nightDriveTime = nightDriveTime;
                }

                public String getAccidentNum() {
                    return accidentNum;
                }

                public void setAccidentNum(String accidentNum) {
                    this.accidentNum = accidentNum;
                }

                public String getHundredRiskNum() {
                    return hundredRiskNum;
                }

                public void setHundredRiskNum(String hundredRiskNum) {
                    this.hundredRiskNum = hundredRiskNum;
                }

                public String getNightDriveDistance() {
                    return nightDriveDistance;
                }

                public void setNightDriveDistance(String nightDriveDistance) {
                    this.nightDriveDistance = nightDriveDistance;
                }

                public String getJuryNum() {
                    return juryNum;
                }

                public void setJuryNum(String juryNum) {
                    this.juryNum = juryNum;
                }
            }
        }
    }
}
