/*
 * Nests the dates that have data as year, then months, then days, all kept as strings. toString
 * makes a year entry display as just its year text in any list that labels items by toString.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

/** One year of dates that have data, with its months and their days (date picker). */
public class DataDateBean {

    private String year;
    private List<MonthBeanListBean> monthBeanList;

    /** Text the date picker shows for this year. */
    @Override
    public String toString() {
        return year;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<MonthBeanListBean> getMonthBeanList() {
        return monthBeanList;
    }

    public void setMonthBeanList(List<MonthBeanListBean> monthBeanList) {
        this.monthBeanList = monthBeanList;
    }

    /**
     * One month of the year with the days under it; month stays text, so "03" and "3" are
     * different values.
     */
    public static class MonthBeanListBean {

        private String month;
        private List<DayBeanListBean> dayBeanList;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public List<DayBeanListBean> getDayBeanList() {
            return dayBeanList;
        }

        public void setDayBeanList(List<DayBeanListBean> dayBeanList) {
            this.dayBeanList = dayBeanList;
        }

        /**
         * A single day that has data, again as text.
         */
        public static class DayBeanListBean {

            private String day;

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }
        }
    }
}
