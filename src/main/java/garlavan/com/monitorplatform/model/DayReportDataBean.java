/*
 * Models a day report as a nested object graph: the outer class carries a message, two int codes
 * and one ObjBean, which in turn holds thirteen String values, a RiskNumLstBean of three String
 * lists and a list of Top2casesBean entries. Every level is a plain holder whose getters and
 * setters store and return references unchanged, so nothing is copied, validated or computed on
 * the way in or out. Callers walk the graph from getObj() downward and must check each level for
 * null, since none of the reference fields is initialised here.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

public class DayReportDataBean {

    /**
     * obj stays null until setObj is called, so a chain such as getObj().getRiskAllNum() throws a
     * NullPointerException while it is unset.
     */
    private ObjBean obj;
    private String msg;
    /**
     * resultCode and status are primitive ints defaulting to 0; the bean gives no meaning to
     * particular values, and an unset value cannot be told apart from an explicit 0.
     */
    private int resultCode;
    private int status;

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
     * Being static nested, it can be created as new DayReportDataBean.ObjBean() without an outer
     * instance, which also means reflection can construct it through its implicit no-argument
     * constructor.
     */
    public static class ObjBean {

        /**
         * Percentages, counts, times and mileage are all kept as Strings, so any numeric use needs
         * parsing by the caller, including handling null or non-numeric text.
         */
        private String dayCarAttendancePercent;
        private String dayCarAttendanceNumber;
        private String riskAllNum;
        private String dayDriveTime;
        private String deviceWarn;
        private String riskChain;
        private String safeLevelPercent;
        /**
         * Null until set; unlike the String fields it must be null-checked before its lists are
         * read.
         */
        private RiskNumLstBean riskNumLst;
        private String wechatNotice;
        private String unNormalDeviceNum;
        private String voiceWarn;
        private String allCarsNum;
        private String dayDriveMileage;
        private String safeLevelDesc;
        /**
         * The list is held by reference and its size is not limited here; any number of entries,
         * or null, can be stored.
         */
        private List<Top2casesBean> top2cases;

        public String getDayCarAttendanceNumber() {
            return dayCarAttendanceNumber;
        }

        public void setDayCarAttendanceNumber(String dayCarAttendanceNumber) {
            this.dayCarAttendanceNumber = dayCarAttendanceNumber;
        }

        public String getRiskAllNum() {
            return riskAllNum;
        }

        public void setRiskAllNum(String riskAllNum) {
            this.riskAllNum = riskAllNum;
        }

        public String getSafeLevelPercent() {
            return safeLevelPercent;
        }

        public void setSafeLevelPercent(String safeLevelPercent) {
            this.safeLevelPercent = safeLevelPercent;
        }

        public String getRiskChain() {
            return riskChain;
        }

        public void setRiskChain(String riskChain) {
            this.riskChain = riskChain;
        }

        public String getDayDriveTime() {
            return dayDriveTime;
        }

        public void setDayDriveTime(String dayDriveTime) {
            this.dayDriveTime = dayDriveTime;
        }

        public String getDeviceWarn() {
            return deviceWarn;
        }

        public void setDeviceWarn(String deviceWarn) {
            this.deviceWarn = deviceWarn;
        }

        public String getWechatNotice() {
            return wechatNotice;
        }

        public void setWechatNotice(String wechatNotice) {
            this.wechatNotice = wechatNotice;
        }

        public String getDayCarAttendancePercent() {
            return dayCarAttendancePercent;
        }

        public void setDayCarAttendancePercent(String dayCarAttendancePercent) {
            this.dayCarAttendancePercent = dayCarAttendancePercent;
        }

        public String getAllCarsNum() {
            return allCarsNum;
        }

        public void setAllCarsNum(String allCarsNum) {
            this.allCarsNum = allCarsNum;
        }

        public RiskNumLstBean getRiskNumLst() {
            return riskNumLst;
        }

        public void setRiskNumLst(RiskNumLstBean riskNumLst) {
            this.riskNumLst = riskNumLst;
        }

        public String getUnNormalDeviceNum() {
            return unNormalDeviceNum;
        }

        public void setUnNormalDeviceNum(String unNormalDeviceNum) {
            this.unNormalDeviceNum = unNormalDeviceNum;
        }

        public String getVoiceWarn() {
            return voiceWarn;
        }

        public void setVoiceWarn(String voiceWarn) {
            this.voiceWarn = voiceWarn;
        }

        public String getDayDriveMileage() {
            return dayDriveMileage;
        }

        public void setDayDriveMileage(String dayDriveMileage) {
            this.dayDriveMileage = dayDriveMileage;
        }

        public String getSafeLevelDesc() {
            return safeLevelDesc;
        }

        public void setSafeLevelDesc(String safeLevelDesc) {
            this.safeLevelDesc = safeLevelDesc;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through the result changes
         * this bean's contents.
         */
        public List<Top2casesBean> getTop2cases() {
            return top2cases;
        }

        public void setTop2cases(List<Top2casesBean> top2cases) {
            this.top2cases = top2cases;
        }

        /**
         * Groups three String lists; nothing here ties their lengths together, so code that reads
         * them at the same index must check each size first.
         */
        public static class RiskNumLstBean {
            private List<String> today;
            private List<String> note;
            private List<String> yesterday;

            /**
             * Like the other two getters here, this returns the live list, not a copy.
             */
            public List<String> getYesterday() {
                return yesterday;
            }

            public void setYesterday(List<String> yesterday) {
                this.yesterday = yesterday;
            }

            public List<String> getNote() {
                return note;
            }

            public void setNote(List<String> note) {
                this.note = note;
            }

            public List<String> getToday() {
                return today;
            }

            public void setToday(List<String> today) {
                this.today = today;
            }
        }

        /**
         * One case entry with seven String fields; riskNum is text here, so sorting by it compares
         * characters rather than numbers unless the caller parses it first, for example "9" sorts
         * after "10".
         */
        public static class Top2casesBean {

            private String riskName;
            /**
             * h5url and url are stored exactly as given; neither is checked for format or
             * resolved.
             */
            private String h5url;
            private String licensePlate;
            private String riskCode;
            private String riskNum;
            private String url;
            private String truckId;

            public String getRiskName() {
                return riskName;
            }

            public void setRiskName(String riskName) {
                this.riskName = riskName;
            }

            public String getH5url() {
                return h5url;
            }

            public void setH5url(String h5url) {
                this.h5url = h5url;
            }

            public String getLicensePlate() {
                return licensePlate;
            }

            public void setLicensePlate(String licensePlate) {
                this.licensePlate = licensePlate;
            }

            public String getRiskCode() {
                return riskCode;
            }

            public void setRiskCode(String riskCode) {
                this.riskCode = riskCode;
            }

            public String getRiskNum() {
                return riskNum;
            }

            public void setRiskNum(String riskNum) {
                this.riskNum = riskNum;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTruckId() {
                return truckId;
            }

            public void setTruckId(String truckId) {
                this.truckId = truckId;
            }
        }
    }
}
