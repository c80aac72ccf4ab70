/*
 * Draws a track on the accident map and reports span changes instead of fetching them. A span tap
 * posts a string such as "track_4" on the default EventBus, and the owner answers with setMapData
 * or clear_EmptyDta_ToMap.
 */
package garlavan.com.monitorplatform.fragment;

import android.content.Context;
import android.view.View;

import com.amap.api.maps.model.LatLng;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.model.TrackInfoListBean;

/**
 * 事故详情的轨迹地图（Acc_Map_Fragment 的子页）：画轨迹；时间段按钮发 EventBus "track_N"，由 Acc_Map_Fragment 重新请求
 */
public class TrackFragment extends TrackMapFragment {

    private List<TrackInfoListBean> trackList;

    public TrackFragment() {
    }

    public static TrackFragment newInstance() {
        return new TrackFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_track;
    }

    @Override
    public void initView(View view) {
        // Acc_Map_Fragment 默认取24小时
        initMapViews(view, 3, R.id.tv_track_1, R.id.tv_track_4, R.id.tv_track_12, R.id.tv_track_24);
    }

    @Override
    public void doBusiness(Context mContext) {
        drawTrack();
    }

    @Override
    protected void onSpanClick(int hours) {
        EventBus.getDefault().post("track_" + hours);
    }

    /**
     * 轨迹点
     */
    public void setMapData(List<TrackInfoListBean> trackList) {
        // Kept even while the map is not ready, so doBusiness can draw it later; drawTrack returns
        // early while aMap is null.
        this.trackList = trackList;
        drawTrack();
    }

    /**
     * 新时间段没有轨迹：清空地图，保留本页
     */
    public void clear_EmptyDta_ToMap() {
        trackList = null;
        if (aMap != null) {
            aMap.clear();
        }
    }

    private void drawTrack() {
        if (aMap == null) {
            return;
        }
        // Cleared first so each call replaces the old route; if no point is valid, the map is left
        // empty.
        aMap.clear();
        List<LatLng> points = toPoints(trackList);
        if (points.isEmpty()) {
            return;
        }
        drawRoute(points, "终点", 60);
    }
}
