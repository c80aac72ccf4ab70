/*
 * Pairs the list of DayOnlineBean days with one average figure; both use boxed Double, so a value
 * never set stays null rather than 0 and must be checked before unboxing.
 */
package garlavan.com.monitorplatform.model.Operating;

import java.util.List;

/**
 * obj of truckOnlinePic: daily online figures and their average.
 */
public class TruckOnlineChartData {

    private List<DayOnlineBean> dayOnline;
    /**
     * Stored as sent, not recomputed from dayOnline, so the two can disagree if the list is
     * edited.
     */
    private Double avgOnline;

    public List<DayOnlineBean> getDayOnline() {
        return dayOnline;
    }

    public void setDayOnline(List<DayOnlineBean> dayOnline) {
        this.dayOnline = dayOnline;
    }

    public Double getAvgOnline() {
        return avgOnline;
    }

    public void setAvgOnline(Double avgOnline) {
        this.avgOnline = avgOnline;
    }

    /**
     * One day of the chart (read by view/BarChart03View): the day and the trucks online that day.
     */
    public static class DayOnlineBean {

        // yyyy-MM-dd
        private String date;
        // trucks online that day; avgOnline is the average of these
        private Double online;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * Returns the boxed value; auto-unboxing a null here throws NullPointerException.
         */
        public Double getOnline() {
            return online;
        }

        public void setOnline(Double online) {
            this.online = online;
        }
    }
}
