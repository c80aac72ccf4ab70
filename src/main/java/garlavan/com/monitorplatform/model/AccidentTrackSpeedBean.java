/*
 * Pairs two lists, speed samples and track points, in one object; each setter keeps the list
 * reference it is given, and both lists stay null until set.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

public class AccidentTrackSpeedBean {

    private List<SpeedListBean> speedList;
    private List<TrackInfoListBean> trackInfoList;

    public List<SpeedListBean> getSpeedList() {
        return speedList;
    }

    public void setSpeedList(List<SpeedListBean> speedList) {
        this.speedList = speedList;
    }

    public List<TrackInfoListBean> getTrackInfoList() {
        return trackInfoList;
    }

    public void setTrackInfoList(List<TrackInfoListBean> trackInfoList) {
        this.trackInfoList = trackInfoList;
    }
}
