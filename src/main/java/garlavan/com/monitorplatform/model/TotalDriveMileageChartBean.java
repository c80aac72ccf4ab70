/*
 * Models the mileage chart reply: obj pairs the current figures with their percent changes, and
 * five TimesBean series hold six monthly values each. appTime gives the month labels and each app*
 * series gives the matching values, so timeN of appTime labels timeN of every other series. All
 * values are text, and any field may be null when absent.
 */
package garlavan.com.monitorplatform.model;

/**
 * Reply of getTotalDriveMileageChart (whole envelope; obj holds the figures).
 */
public class TotalDriveMileageChartBean {

    /**
     * Null when the reply has no obj; check before reading any figure.
     */
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Every percent field sits next to the figure it compares, in the order the fields are
     * declared.
     */
    public static class ObjBean {

        /**
         * Kept as text as sent, e.g. "1234.5"; parse before arithmetic.
         */
        private String currentTotalDistance;
        // "--" when there is nothing to compare
        private String currentTotalDistancePercent;
        /**
         * Typed as a TimesBean, unlike the other current* fields, so its value is read through
         * time1 to time6.
         */
        private TimesBean currentDayAvgDistance;
        /**
         * Percent kept as text; parse only after checking it is numeric, since the total's percent
         * can be "--".
         */
        private String currentDayAvgDistancePercent;
        /**
         * Average hours per day as text; its percent follows in the next field.
         */
        private String currentDayAvgHour;
        private String currentDayAvgHourPercent;
        /**
         * Average speed and its percent, both as text.
         */
        private String currentAvgSpeed;
        private String currentAvgSpeedPercent;
        // month labels, time1 = latest
        private TimesBean appTime;
        /**
         * The four series share appTime's months; a chart that plots them oldest first reads time6
         * down to time1.
         */
        private TimesBean appTotalDistance;
        private TimesBean appDayAvgDistance;
        private TimesBean appDayAvgHour;
        private TimesBean appAvgSpeed;

        public String getCurrentTotalDistance() {
            return currentTotalDistance;
        }

        public void setCurrentTotalDistance(String currentTotalDistance) {
            this.currentTotalDistance = currentTotalDistance;
        }

        /**
         * Returns "--" when there is nothing to compare, so Double.parseDouble on it would throw
         * NumberFormatException.
         */
        public String getCurrentTotalDistancePercent() {
            return currentTotalDistancePercent;
        }

        public void setCurrentTotalDistancePercent(String currentTotalDistancePercent) {
            this.currentTotalDistancePercent = currentTotalDistancePercent;
        }

        public TimesBean getCurrentDayAvgDistance() {
            return currentDayAvgDistance;
        }

        public void setCurrentDayAvgDistance(TimesBean currentDayAvgDistance) {
            this.currentDayAvgDistance = currentDayAvgDistance;
        }

        public String getCurrentDayAvgDistancePercent() {
            return currentDayAvgDistancePercent;
        }

        public void setCurrentDayAvgDistancePercent(String currentDayAvgDistancePercent) {
            this.currentDayAvgDistancePercent = currentDayAvgDistancePercent;
        }

        public String getCurrentDayAvgHour() {
            return currentDayAvgHour;
        }

        public void setCurrentDayAvgHour(String currentDayAvgHour) {
            this.currentDayAvgHour = currentDayAvgHour;
        }

        public String getCurrentDayAvgHourPercent() {
            return currentDayAvgHourPercent;
        }

        public void setCurrentDayAvgHourPercent(String currentDayAvgHourPercent) {
            this.currentDayAvgHourPercent = currentDayAvgHourPercent;
        }

        public String getCurrentAvgSpeed() {
            return currentAvgSpeed;
        }

        public void setCurrentAvgSpeed(String currentAvgSpeed) {
            this.currentAvgSpeed = currentAvgSpeed;
        }

        public String getCurrentAvgSpeedPercent() {
            return currentAvgSpeedPercent;
        }

        public void setCurrentAvgSpeedPercent(String currentAvgSpeedPercent) {
            this.currentAvgSpeedPercent = currentAvgSpeedPercent;
        }

        /**
         * Returns the whole label series, not a single label.
         */
        public TimesBean getAppTime() {
            return appTime;
        }

        public void setAppTime(TimesBean appTime) {
            this.appTime = appTime;
        }

        public TimesBean getAppTotalDistance() {
            return appTotalDistance;
        }

        public void setAppTotalDistance(TimesBean appTotalDistance) {
            this.appTotalDistance = appTotalDistance;
        }

        public TimesBean getAppDayAvgDistance() {
            return appDayAvgDistance;
        }

        public void setAppDayAvgDistance(TimesBean appDayAvgDistance) {
            this.appDayAvgDistance = appDayAvgDistance;
        }

        public TimesBean getAppDayAvgHour() {
            return appDayAvgHour;
        }

        public void setAppDayAvgHour(TimesBean appDayAvgHour) {
            this.appDayAvgHour = appDayAvgHour;
        }

        public TimesBean getAppAvgSpeed() {
            return appAvgSpeed;
        }

        public void setAppAvgSpeed(TimesBean appAvgSpeed) {
            this.appAvgSpeed = appAvgSpeed;
        }
    }

    /**
     * Six monthly values, time1 = latest month.
     */
    public static class TimesBean {

        /**
         * Six separate fields rather than an array, so iterating means calling getTime1 to
         * getTime6 in turn; each may be null if missing.
         */
        private String time1;
        private String time2;
        private String time3;
        private String time4;
        private String time5;
        private String time6;

        /**
         * Latest month, per the class rule.
         */
        public String getTime1() {
            return time1;
        }

        public void setTime1(String time1) {
            this.time1 = time1;
        }

        public String getTime2() {
            return time2;
        }

        public void setTime2(String time2) {
            this.time2 = time2;
        }

        public String getTime3() {
            return time3;
        }

        public void setTime3(String time3) {
            this.time3 = time3;
        }

        public String getTime4() {
            return time4;
        }

        public void setTime4(String time4) {
            this.time4 = time4;
        }

        public String getTime5() {
            return time5;
        }

        public void setTime5(String time5) {
            this.time5 = time5;
        }

        /**
         * Oldest of the six months.
         */
        public String getTime6() {
            return time6;
        }

        public void setTime6(String time6) {
            this.time6 = time6;
        }
    }
}
