/*
 * Extends ResponseBean, typed with itself, adding a truck count and a list of DeviceTeamCarBean
 * rows.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

public class DeviceTeamCarMainBean extends ResponseBean<DeviceTeamCarMainBean>{

    /**
     * truckCount is set on its own and is not taken from the list's size.
     */
    private int truckCount;
    private List<DeviceTeamCarBean> truckDataList;

    public int getTruckCount() {
        return truckCount;
    }

    public void setTruckCount(int truckCount) {
        this.truckCount = truckCount;
    }

    public List<DeviceTeamCarBean> getTruckDataList() {
        return truckDataList;
    }

    public void setTruckDataList(List<DeviceTeamCarBean> truckDataList) {
        this.truckDataList = truckDataList;
    }

}
