/*
 * Wraps one list of TrackBeanVo, stored and returned by reference; it is null until setTrack is
 * called.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

public class TrackBean {

    private List<TrackBeanVo> Track;

    public List<TrackBeanVo> getTrack() {
        return Track;
    }

    public void setTrack(List<TrackBeanVo> track) {
        Track = track;
    }


}
