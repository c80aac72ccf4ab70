package garlavan.com.monitorplatform.model;

/**
 * One entry of TruckLocationBean.countInfo; no caller reads its fields (the sample reply shows {}).
 */
public class TruckLocationCountBean {
}
