/*
 * Groups three lists, intervention tasks, truck risks and risk events, in one Serializable object;
 * AccidentMultiBean carries the same three lists. Setters keep the list references they are given,
 * and serializing an instance also requires the list elements to be serializable.
 */
package garlavan.com.monitorplatform.model;

import java.io.Serializable;
import java.util.List;

public class AccidentWarningBean implements Serializable {

    private List<ListInterveneTasksBean> listInterveneTasks;
    private List<TruckRiskListBean> truckRiskList;
    private List<RiskEventListBean> riskEventList;

    public List<ListInterveneTasksBean> getListInterveneTasks() {
        return listInterveneTasks;
    }

    public void setListInterveneTasks(List<ListInterveneTasksBean> listInterveneTasks) {
        this.listInterveneTasks = listInterveneTasks;
    }

    public List<TruckRiskListBean> getTruckRiskList() {
        return truckRiskList;
    }

    public void setTruckRiskList(List<TruckRiskListBean> truckRiskList) {
        this.truckRiskList = truckRiskList;
    }

    public List<RiskEventListBean> getRiskEventList() {
        return riskEventList;
    }

    public void setRiskEventList(List<RiskEventListBean> riskEventList) {
        this.riskEventList = riskEventList;
    }
}
