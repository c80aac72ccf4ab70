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

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseFragmentV4;
import garlavan.com.monitorplatform.model.TrackInfoListBean;

/**
 * 事故详情的轨迹地图（Acc_Map_Fragment 的子页）：画轨迹；时间段按钮发 EventBus "track_N"，由 Acc_Map_Fragment 重新请求
 */
public class TrackFragment extends BaseFragmentV4 implements View.OnClickListener {

    private MapView mapView;
    private AMap aMap;
    private TextView[] tvSpans;
    private static final int[] SPAN_HOURS = {1, 4, 12, 24};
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
        mapView = (MapView) view.findViewById(R.id.map_view);
        tvSpans = new TextView[]{
                (TextView) view.findViewById(R.id.tv_track_1),
                (TextView) view.findViewById(R.id.tv_track_4),
                (TextView) view.findViewById(R.id.tv_track_12),
                (TextView) view.findViewById(R.id.tv_track_24)};
        for (TextView tv : tvSpans) {
            tv.setOnClickListener(this);
        }
        // Acc_Map_Fragment 默认取24小时
        selectSpan(3);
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
        drawTrack();
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tvSpans.length; i++) {
            if (v == tvSpans[i]) {
                selectSpan(i);
                EventBus.getDefault().post("track_" + SPAN_HOURS[i]);
                break;
            }
        }
    }

    private void selectSpan(int index) {
        for (int i = 0; i < tvSpans.length; i++) {
            tvSpans[i].setTextColor(i == index ? Color.parseColor("#4196FA") : Color.parseColor("#666666"));
        }
    }

    /**
     * 轨迹点
     */
    public void setMapData(List<TrackInfoListBean> trackList) {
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
        aMap.clear();
        List<LatLng> points = new ArrayList<>();
        if (trackList != null) {
            for (TrackInfoListBean bean : trackList) {
                LatLng latLng = toLatLng(bean.getLatitude(), bean.getLongitude());
                if (latLng != null) {
                    points.add(latLng);
                }
            }
        }
        if (points.isEmpty()) {
            return;
        }
        aMap.addPolyline(new PolylineOptions().addAll(points).width(10).color(Color.parseColor("#4196FA")));
        aMap.addMarker(new MarkerOptions().position(points.get(0)).title("起点"));
        aMap.addMarker(new MarkerOptions().position(points.get(points.size() - 1)).title("终点")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_car_new)));
        if (points.size() == 1) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(points.get(0), 15));
        } else {
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (LatLng p : points) {
                builder.include(p);
            }
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 60));
        }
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
