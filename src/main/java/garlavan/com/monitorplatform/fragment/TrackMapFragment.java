/*
 * Holds the map and time-span logic shared by track pages. A subclass calls initMapViews from its
 * view setup, the lifecycle methods below forward to the MapView, and drawing goes through
 * toPoints and drawRoute. Span buttons map by position onto SPAN_HOURS, so a tap highlights that
 * button and passes its hour count to the subclass's onSpanClick. aMap is set in onViewCreated and
 * nulled in onDestroyView, which is why subclasses test it for null before drawing.
 */
package garlavan.com.monitorplatform.fragment;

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
import garlavan.com.monitorplatform.base.BaseFragmentV4;
import garlavan.com.monitorplatform.model.TrackInfoListBean;

/**
 * 轨迹地图页（GuiJiFragment、TrackFragment）的共同部分：地图（R.id.map_view）的生命周期、
 * 近1/4/12/24小时按钮，以及画一条轨迹
 */
public abstract class TrackMapFragment extends BaseFragmentV4 implements View.OnClickListener {

    /**
     * Hours for each button position; the ids given to initMapViews must follow this order.
     */
    private static final int[] SPAN_HOURS = {1, 4, 12, 24};

    private MapView mapView;
    protected AMap aMap;
    private TextView[] tvSpans;

    /**
     * 找到地图和时间段按钮（依次为1/4/12/24小时），选中第 selected 个
     */
    protected void initMapViews(View view, int selected, int... spanIds) {
        // Must run before onViewCreated, which calls mapView.onCreate and getMap on this field.
        mapView = (MapView) view.findViewById(R.id.map_view);
        tvSpans = new TextView[spanIds.length];
        for (int i = 0; i < spanIds.length; i++) {
            tvSpans[i] = (TextView) view.findViewById(spanIds[i]);
            tvSpans[i].setOnClickListener(this);
        }
        selectSpan(selected);
    }

    /**
     * 点了时间段按钮（已选中），hours 为小时数
     */
    protected abstract void onSpanClick(int hours);

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tvSpans.length; i++) {
            // Matched by reference; the button's index picks both the highlight and the hours, so
            // the third button gives 12.
            if (v == tvSpans[i]) {
                selectSpan(i);
                onSpanClick(SPAN_HOURS[i]);
                break;
            }
        }
    }

    private void selectSpan(int index) {
        for (int i = 0; i < tvSpans.length; i++) {
            // Only the button at index gets the highlight colour; an index outside the array
            // leaves every button in the plain colour.
            tvSpans[i].setTextColor(i == index ? Color.parseColor("#4196FA") : Color.parseColor("#666666"));
        }
    }

    /**
     * 轨迹线、起点和终点（车辆图标，标题 endTitle），镜头移到整条轨迹；points 不为空
     */
    protected void drawRoute(List<LatLng> points, String endTitle, int padding) {
        aMap.addPolyline(new PolylineOptions().addAll(points).width(10).color(Color.parseColor("#4196FA")));
        aMap.addMarker(new MarkerOptions().position(points.get(0)).title("起点"));
        aMap.addMarker(new MarkerOptions().position(points.get(points.size() - 1)).title(endTitle)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_car_new)));
        // A single point has no area to fit, so the camera centres on it at zoom 15; otherwise the
        // camera fits all points with padding around the edges.
        if (points.size() == 1) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(points.get(0), 15));
        } else {
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (LatLng p : points) {
                builder.include(p);
            }
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
        }
    }

    /**
     * 文字经纬度转 LatLng；为空、不是数字或为 (0, 0) 时为 null
     */
    protected static LatLng toLatLng(String lat, String lng) {
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            return null;
        }
        try {
            double la = Double.parseDouble(lat);
            double lo = Double.parseDouble(lng);
            // (0, 0) counts as a missing fix: "0","0" gives null, while "31.2","0" still gives a
            // point.
            if (la == 0 && lo == 0) {
                return null;
            }
            return new LatLng(la, lo);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 轨迹点转 LatLng，跳过无效的点；trackList 为 null 时为空
     */
    protected static List<LatLng> toPoints(List<? extends TrackInfoListBean> trackList) {
        // Never null, so callers only test isEmpty; for example, three beans where one has an
        // empty latitude yield two points.
        List<LatLng> points = new ArrayList<>();
        if (trackList != null) {
            for (TrackInfoListBean bean : trackList) {
                LatLng latLng = toLatLng(bean.getLatitude(), bean.getLongitude());
                if (latLng != null) {
                    points.add(latLng);
                }
            }
        }
        return points;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // Zoom buttons and rotate gestures are switched off for every track page.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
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
        // Skipped when initMapViews never ran; the saved state is what mapView.onCreate receives
        // when the page is recreated.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapView.onDestroy();
        // Nulled so that later setMapData or clear calls skip drawing on a destroyed map.
        aMap = null;
    }
}
