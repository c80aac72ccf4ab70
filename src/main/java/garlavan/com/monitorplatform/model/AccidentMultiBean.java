/*
 * Wraps one row for a multi-layout list adapter. getItemType reports the stored type, which the
 * adapter uses to choose a row layout. Each instance can hold all three lists whatever its type.
 */
package garlavan.com.monitorplatform.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class AccidentMultiBean implements MultiItemEntity {

    /**
     * The three constants are 0, 1 and 2. type is not checked against them, so any other int
     * passed to setType is stored and returned by getItemType as is.
     */
    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;
    public static final int TYPE_THREE = 2;
    /**
     * type defaults to 0, equal to TYPE_ONE, when setType is never called.
     */
    private int type;

    private List<RiskEventListBean> riskEventList;
    private List<TruckRiskListBean> truckRiskList;
    private List<ListInterveneTasksBean> listInterveneTasks;

    public List<RiskEventListBean> getRiskEventList() {
        return riskEventList;
    }

    public void setRiskEventList(List<RiskEventListBean> riskEventList) {
        this.riskEventList = riskEventList;
    }

    public List<TruckRiskListBean> getTruckRiskList() {
        return truckRiskList;
    }

    public void setTruckRiskList(List<TruckRiskListBean> truckRiskList) {
        this.truckRiskList = truckRiskList;
    }

    public List<ListInterveneTasksBean> getListInterveneTasks() {
        return listInterveneTasks;
    }

    public void setListInterveneTasks(List<ListInterveneTasksBean> listInterveneTasks) {
        this.listInterveneTasks = listInterveneTasks;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the same field as getType, so the two always agree.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
