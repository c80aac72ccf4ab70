/*
 * Draws the track-detail map from lists the host activity passes to setMapData, with risk markers
 * and a route line. Both doBusiness and setMapData call drawTrack, so data that arrives before the
 * map is ready is kept in the fields and drawn later. A time-span button resets startTime and
 * endTime to the last N hours, updates the label, and passes the new range to
 * TrackDetailsActivity.changeDate.
 */
package garlavan.com.monitorplatform.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.activity.TrackDetailsActivity;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.model.TrackMapBean;

/**
 * 轨迹详情的地图：画行驶轨迹和途中的风险点，可切换近1/4/12/24小时
 */
public class GuiJiFragment extends TrackMapFragment {

    private TextView tvTime;

    private String licensePlate;
    private double latitude;
    private double longitude;
    private String startTime;
    private String endTime;

    private List<TrackMapBean.TruckRiskMianBean> riskList;
    private List<TrackMapBean.ResultTrackBean> trackList;

    /**
     * With this constructor every field stays null or 0. The camera is then not moved, and the
     * time label shows only " 至 ".
     */
    public GuiJiFragment() {
    }

    /**
     * truckId and travelId are not used here: TrackDetailsActivity requests the track and passes it to setMapData.
     */
    public GuiJiFragment(String licensePlate, String truckId, double latitude, double longitude,
                         String startTime, String endTime, String travelId) {
        this.licensePlate = licensePlate;
        this.latitude = latitude;
        this.longitude = longitude;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_gui_ji;
    }

    @Override
    public void initView(View view) {
        initMapViews(view, 0, R.id.tv_hour_1, R.id.tv_hour_4, R.id.tv_hour_12, R.id.tv_hour_24);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        showTime();
    }

    @Override
    public void doBusiness(Context mContext) {
        // 没有轨迹前先定位到车辆当前位置
        if (latitude != 0 && longitude != 0) {
            // Exactly 0 for either coordinate is treated as unknown, and the camera then stays
            // where the map starts. The zoom level is 15.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
        }
        drawTrack();
    }

    @Override
    protected void onSpanClick(int hours) {
        // startTime and endTime are read separately from the clock. For 4 hours, startTime is now
        // minus 14,400,000 ms and endTime is the current time.
        startTime = ToolsUtil.getOneHoursTime(hours);
        endTime = ToolsUtil.getNowTime();
        showTime();
        // Only TrackDetailsActivity is told about the new range; under any other host only the
        // label changes.
        if (mActivity instanceof TrackDetailsActivity) {
            ((TrackDetailsActivity) mActivity).changeDate(startTime, endTime);
        }
    }

    private void showTime() {
        // A null endpoint shows as empty text instead of "null".
        tvTime.setText((startTime == null ? "" : startTime) + " 至 " + (endTime == null ? "" : endTime));
    }

    /**
     * 轨迹数据：风险点和轨迹点
     */
    public void setMapData(List<TrackMapBean.TruckRiskMianBean> riskList, List<TrackMapBean.ResultTrackBean> trackList) {
        // The lists are stored before drawing so that a later doBusiness can redraw them.
        this.riskList = riskList;
        this.trackList = trackList;
        drawTrack();
    }

    private void drawTrack() {
        // Without a map nothing is drawn, and the stored lists wait for the next call.
        if (aMap == null) {
            return;
        }
        // The map is cleared before each draw, so repeated calls do not stack markers and lines.
        aMap.clear();
        List<LatLng> points = toPoints(trackList);
        // Risk markers are added before the empty-track check, so they still show when there are
        // no track points.
        if (riskList != null) {
            for (TrackMapBean.TruckRiskMianBean bean : riskList) {
                LatLng latLng = toLatLng(bean.getLatitude(), bean.getLongitude());
                if (latLng != null) {
                    aMap.addMarker(new MarkerOptions()
                            .position(latLng)
                            .title(bean.getRiskName())
                            .snippet(bean.getCreateTime())
                            .icon(BitmapDescriptorFactory.fromResource(riskIcon(bean.getRiskCode()))));
                }
            }
        }
        if (points.isEmpty()) {
            // The empty-period toast appears only after data has arrived, that is when the list is
            // non-null but has no points. The first draw before any data stays silent.
            if (trackList != null) {
                toast("该时间段暂无轨迹");
            }
            return;
        }
        drawRoute(points, licensePlate, 80);
    }

    private int riskIcon(String riskCode) {
        // The risk code is compared as text: "1" gives the red icon, "2" the orange one, and
        // anything else, including null, the yellow one.
        if ("1".equals(riskCode)) {
            return R.drawable.icon_risk_red;
        } else if ("2".equals(riskCode)) {
            return R.drawable.icon_risk_orange;
        }
        return R.drawable.icon_risk_yellow2;
    }
}
