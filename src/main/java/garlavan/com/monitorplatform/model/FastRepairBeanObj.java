package garlavan.com.monitorplatform.model;

/** A vehicle of the quick-job list: truckId, licensePlate, realStatus, flowId (as DeviceTeamCarBean). */
public class FastRepairBeanObj extends DeviceTeamCarBean {
}
