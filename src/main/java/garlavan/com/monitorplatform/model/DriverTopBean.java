/*
 * Groups a rate value and three lists of DriverTopListBean for the last day, week and month. It
 * implements Serializable, so serializing it succeeds only if the lists and their elements are
 * serializable too.
 */
package garlavan.com.monitorplatform.model;

import java.io.Serializable;
import java.util.List;

public class DriverTopBean implements Serializable{

    private String driverKnowRate;
    /**
     * Setters store the list reference as given, with no size limit or null check, and getters
     * hand back that same list rather than a copy.
     */
    private List<DriverTopListBean> lastDayTop5;
    private List<DriverTopListBean> lastWeekTop5;
    private List<DriverTopListBean> lastMonthTop5;

    public String getDriverKnowRate() {
        return driverKnowRate;
    }

    public void setDriverKnowRate(String driverKnowRate) {
        this.driverKnowRate = driverKnowRate;
    }

    public List<DriverTopListBean> getLastDayTop5() {
        return lastDayTop5;
    }

    public void setLastDayTop5(List<DriverTopListBean> lastDayTop5) {
        this.lastDayTop5 = lastDayTop5;
    }

    public List<DriverTopListBean> getLastWeekTop5() {
        return lastWeekTop5;
    }

    public void setLastWeekTop5(List<DriverTopListBean> lastWeekTop5) {
        this.lastWeekTop5 = lastWeekTop5;
    }

    public List<DriverTopListBean> getLastMonthTop5() {
        return lastMonthTop5;
    }

    public void setLastMonthTop5(List<DriverTopListBean> lastMonthTop5) {
        this.lastMonthTop5 = lastMonthTop5;
    }

}
