/*
 * Carries a DriverTopBean together with a show flag; the constructor sets only the bean, so
 * flag_show starts false until setFlag_show is called.
 */
package garlavan.com.monitorplatform.model;

public class MessageEvent {
    private boolean flag_show;
    private DriverTopBean driverTopBean;



    /**
     * Stores the bean as passed, null included.
     */
    public MessageEvent(DriverTopBean driverTopBean) {

        this.driverTopBean = driverTopBean;
    }

    public boolean isFlag_show() {
        return flag_show;
    }

    public void setFlag_show(boolean flag_show) {
        this.flag_show = flag_show;
    }

    public DriverTopBean getDriverTopBean() {
        return driverTopBean;
    }

    public void setDriverTopBean(DriverTopBean driverTopBean) {
        this.driverTopBean = driverTopBean;
    }
}
