package garlavan.com.monitorplatform.service;

import garlavan.com.monitorplatform.model.TruckLocationBean;

/**
 * 接口回调
 */

public interface MessageCallBack {
    //返回消息
    void onCallBack(TruckLocationBean bean);
    //返回危险车辆总数量
    void onRiskNumCallBack(int dangerousTruckNum,int riskTruckNum,String sDeptCode,String sTime);
}
