package garlavan.com.monitorplatform.model;

/** Reply of getAccidentDetailTrackSpeed: status 1 = ok, obj holds the speed and track lists. */
public class AccidentTrackSpeedData {

    private int status;
    private AccidentTrackSpeedBean obj;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public AccidentTrackSpeedBean getObj() {
        return obj;
    }

    public void setObj(AccidentTrackSpeedBean obj) {
        this.obj = obj;
    }
}
