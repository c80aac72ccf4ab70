package garlavan.com.monitorplatform.model;

/** Reply of getAccidentDetailTrackSpeed: status 1 = ok, obj holds the speed and track lists. */
public class AccidentTrackSpeedData extends ResponseBean<AccidentTrackSpeedBean> {
}
