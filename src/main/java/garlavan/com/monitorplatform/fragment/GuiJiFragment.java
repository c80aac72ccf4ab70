package garlavan.com.monitorplatform.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.activity.TrackDetailsActivity;
import garlavan.com.monitorplatform.base.BaseFragmentV4;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.model.TrackMapBean;

/**
 * 轨迹详情的地图：画行驶轨迹和途中的风险点，可切换近1/4/12/24小时
 */
public class GuiJiFragment extends BaseFragmentV4 implements View.OnClickListener {

    private MapView mapView;
    private AMap aMap;
    private TextView tvTime;
    private TextView[] tvSpans;
    private static final int[] SPAN_HOURS = {1, 4, 12, 24};

    private String licensePlate;
    private double latitude;
    private double longitude;
    private String startTime;
    private String endTime;

    private List<TrackMapBean.TruckRiskMianBean> riskList;
    private List<TrackMapBean.ResultTrackBean> trackList;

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
        mapView = (MapView) view.findViewById(R.id.map_view);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        tvSpans = new TextView[]{
                (TextView) view.findViewById(R.id.tv_hour_1),
                (TextView) view.findViewById(R.id.tv_hour_4),
                (TextView) view.findViewById(R.id.tv_hour_12),
                (TextView) view.findViewById(R.id.tv_hour_24)};
        for (TextView tv : tvSpans) {
            tv.setOnClickListener(this);
        }
        selectSpan(0);
        showTime();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
    }

    @Override
    public void doBusiness(Context mContext) {
        // 没有轨迹前先定位到车辆当前位置
        if (latitude != 0 && longitude != 0) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
        }
        drawTrack();
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tvSpans.length; i++) {
            if (v == tvSpans[i]) {
                selectSpan(i);
                startTime = ToolsUtil.getOneHoursTime(SPAN_HOURS[i]);
                endTime = ToolsUtil.getNowTime();
                showTime();
                if (mActivity instanceof TrackDetailsActivity) {
                    ((TrackDetailsActivity) mActivity).changeDate(startTime, endTime);
                }
                break;
            }
        }
    }

    private void selectSpan(int index) {
        for (int i = 0; i < tvSpans.length; i++) {
            tvSpans[i].setTextColor(i == index ? Color.parseColor("#4196FA") : Color.parseColor("#666666"));
        }
    }

    private void showTime() {
        tvTime.setText((startTime == null ? "" : startTime) + " 至 " + (endTime == null ? "" : endTime));
    }

    /**
     * 轨迹数据：风险点和轨迹点
     */
    public void setMapData(List<TrackMapBean.TruckRiskMianBean> riskList, List<TrackMapBean.ResultTrackBean> trackList) {
        this.riskList = riskList;
        this.trackList = trackList;
        drawTrack();
    }

    private void drawTrack() {
        if (aMap == null) {
            return;
        }
        aMap.clear();
        List<LatLng> points = new ArrayList<>();
        if (trackList != null) {
            for (TrackMapBean.ResultTrackBean bean : trackList) {
                LatLng latLng = toLatLng(bean.getLatitude(), bean.getLongitude());
                if (latLng != null) {
                    points.add(latLng);
                }
            }
        }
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
            if (trackList != null) {
                toast("该时间段暂无轨迹");
            }
            return;
        }
        aMap.addPolyline(new PolylineOptions().addAll(points).width(10).color(Color.parseColor("#4196FA")));
        aMap.addMarker(new MarkerOptions().position(points.get(0)).title("起点"));
        aMap.addMarker(new MarkerOptions().position(points.get(points.size() - 1)).title(licensePlate)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_car_new)));
        if (points.size() == 1) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(points.get(0), 15));
        } else {
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (LatLng p : points) {
                builder.include(p);
            }
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 80));
        }
    }

    private int riskIcon(String riskCode) {
        if ("1".equals(riskCode)) {
            return R.drawable.icon_risk_red;
        } else if ("2".equals(riskCode)) {
            return R.drawable.icon_risk_orange;
        }
        return R.drawable.icon_risk_yellow2;
    }

    private LatLng toLatLng(String lat, String lng) {
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            return null;
        }
        try {
            double la = Double.parseDouble(lat);
            double lo = Double.parseDouble(lng);
            if (la == 0 && lo == 0) {
                return null;
            }
            return new LatLng(la, lo);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapView.onDestroy();
        aMap = null;
    }
}
