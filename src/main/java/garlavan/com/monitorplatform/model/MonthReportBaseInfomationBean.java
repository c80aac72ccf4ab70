/*
 * Holds a monthly report response: a status, message and result code around an ObjBean of
 * month-level figures, which in turn holds a BussinessStatisticsDataBean of vehicle and device
 * statistics. Every class is a mutable holder with one getter and setter pair per field and no
 * logic, checks or shared state. Object fields start null and int fields start 0 until set.
 * Readers go from getObj() to getBussinessStatisticsData() and must check each step for null.
 */
package garlavan.com.monitorplatform.model;

/**
 * 月报基础信息
 */
public class MonthReportBaseInfomationBean {

    /**
     * Null until setObj is called, so getObj().getBussinessStatisticsData() throws
     * NullPointerException on a bean whose obj was never set.
     */
    private ObjBean obj;
    /**
     * status and resultCode are separate ints that each read 0 when unset, so a 0 cannot be told
     * apart from a value that was never set.
     */
    private int status;
    private String msg;
    private int resultCode;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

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

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Static nested class, so it can be created without an outer instance; it is the payload
     * reached through getObj().
     */
    public static class ObjBean {
        /**
         * bussinessStatisticsData : {"carWorkCurrentPercent":"55","carWorkChainPercent":"120","badDevice":"2","goodDevice":"11","deviceChainPercent":"320","deviceCurrentPercent":"12"}
         * firstTime : 2018-10
         * onlineCarNumber : 1
         * driveMileage : 452
         * companyTeamNumber : 2
         */

        private String driveMileage;
        /**
         * Null until set, so check it before reading any of the statistics strings inside.
         */
        private BussinessStatisticsDataBean bussinessStatisticsData;
        private String firstTime;
        /**
         * Reads 0 when unset; BussinessStatisticsDataBean has its own onlineCarNumber field, and
         * no code here keeps the two in step.
         */
        private int onlineCarNumber;
        private int companyTeamNumber;

        public String getFirstTime() {
            return firstTime;
        }

        public void setFirstTime(String firstTime) {
            this.firstTime = firstTime;
        }

        public int getCompanyTeamNumber() {
            return companyTeamNumber;
        }

        public void setCompanyTeamNumber(int companyTeamNumber) {
            this.companyTeamNumber = companyTeamNumber;
        }

        public BussinessStatisticsDataBean getBussinessStatisticsData() {
            return bussinessStatisticsData;
        }

        public void setBussinessStatisticsData(BussinessStatisticsDataBean bussinessStatisticsData) {
            this.bussinessStatisticsData = bussinessStatisticsData;
        }

        public int getOnlineCarNumber() {
            return onlineCarNumber;
        }

        public void setOnlineCarNumber(int onlineCarNumber) {
            this.onlineCarNumber = onlineCarNumber;
        }

        /**
         * The mileage is text although the sample gives 452 as a bare number, so arithmetic needs
         * Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
         */
        public String getDriveMileage() {
            return driveMileage;
        }

        public void setDriveMileage(String driveMileage) {
            this.driveMileage = driveMileage;
        }

        /**
         * Every value except onlineCarNumber is text. The sample percents such as "55", "120" and
         * "320" carry no % sign, so Integer.parseInt("320") gives 320, while decimal text would
         * need Double.parseDouble.
         */
        public static class BussinessStatisticsDataBean {
            /**
             * carWorkCurrentPercent : 55
             * carWorkChainPercent : 120
             * badDevice : 2
             * goodDevice : 11
             * deviceChainPercent : 320
             * deviceCurrentPercent : 12
             */

            private String carWorkCurrentPercent;
            private String carWorkChainPercent;
            /**
             * badDevice and goodDevice are text counts. With the sample "2" and "11", parsing and
             * adding gives 13, while string concatenation would give "211".
             */
            private String badDevice;
            private String goodDevice;
            private String deviceChainPercent;
            /**
             * workCars and onlineCarNumber have no key in the sample above, so they keep their
             * defaults, null and 0, unless a setter is called.
             */
            private String workCars;
            private String deviceCurrentPercent;
            private int onlineCarNumber;

            public String getCarWorkChainPercent() {
                return carWorkChainPercent;
            }

            public void setCarWorkChainPercent(String carWorkChainPercent) {
                this.carWorkChainPercent = carWorkChainPercent;
            }

            public String getCarWorkCurrentPercent() {
                return carWorkCurrentPercent;
            }

            public void setCarWorkCurrentPercent(String carWorkCurrentPercent) {
                this.carWorkCurrentPercent = carWorkCurrentPercent;
            }

            public String getBadDevice() {
                return badDevice;
            }

            public void setBadDevice(String badDevice) {
                this.badDevice = badDevice;
            }

            public String getGoodDevice() {
                return goodDevice;
            }

            public void setGoodDevice(String goodDevice) {
                this.goodDevice = goodDevice;
            }

            public int getOnlineCarNumber() {
                return onlineCarNumber;
            }

            public void setOnlineCarNumber(int onlineCarNumber) {
                this.onlineCarNumber = onlineCarNumber;
            }

            public String getDeviceChainPercent() {
                return deviceChainPercent;
            }

            public void setDeviceChainPercent(String deviceChainPercent) {
                this.deviceChainPercent = deviceChainPercent;
            }

            public String getWorkCars() {
                return workCars;
            }

            public void setWorkCars(String workCars) {
                this.workCars = workCars;
            }

            public String getDeviceCurrentPercent() {
                return deviceCurrentPercent;
            }

            public void setDeviceCurrentPercent(String deviceCurrentPercent) {
                this.deviceCurrentPercent = deviceCurrentPercent;
            }
        }
    }
}
