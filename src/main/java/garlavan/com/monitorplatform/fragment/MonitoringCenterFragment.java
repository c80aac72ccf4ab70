/*
 * Shows vehicle markers on a map that PollingService refreshes through the MessageCallBack
 * interface. Each finished camera move is stored in Constant's static latitude, longitude and
 * zoom, and doBusiness starts from the stored values. doBusiness binds the service and
 * onDestroyView removes the callback and unbinds, so the two must stay paired. The search screen
 * returns either an address or a vehicle, told apart by result code in onActivityResult. Tapping a
 * vehicle marker opens VehicleDetailActivity.
 */
package garlavan.com.monitorplatform.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.activity.MapSearchAddressActivity;
import garlavan.com.monitorplatform.activity.VehicleDetailActivity;
import garlavan.com.monitorplatform.base.BaseFragmentV4;
import garlavan.com.monitorplatform.comment.Constant;
import garlavan.com.monitorplatform.model.SearchCarBean;
import garlavan.com.monitorplatform.model.TruckLocationBean;
import garlavan.com.monitorplatform.model.TruckLocationInfoBean;
import garlavan.com.monitorplatform.service.MessageCallBack;
import garlavan.com.monitorplatform.service.PollingService;

/**
 * 监控中心：地图上显示车辆位置（PollingService 每 30 s 轮询 truckLocation），
 * 搜索车辆/位置，点击车辆进入车辆详情
 */
public class MonitoringCenterFragment extends BaseFragmentV4 implements MessageCallBack {

    private static final int REQUEST_SEARCH = 10001;
    /**
     * onActivityResult tells the search outcomes apart by these custom result codes, not by
     * RESULT_OK.
     */
    private static final int RESULT_ADDRESS = 10002;
    private static final int RESULT_CAR = 10003;

    private MapView mMapView;
    private AMap mMap;
    /**
     * Holds the markers from the last poll so that showTrucks can remove exactly those before
     * adding new ones.
     */
    private final List<Marker> truckMarkers = new ArrayList<>();

    private PollingService pollingService;
    /**
     * Stores the return value of bindService, so unbindService is called only after a bind that
     * succeeded; unbinding a connection that was never bound throws.
     */
    private boolean isBound = false;

    /**
     * This same connection instance must be passed to both bindService and unbindService.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // onBind returns null without the custom permission, so the binder may be missing
            if (service instanceof PollingService.Binder) {
                // Once this fragment is registered as the callback, poll results arrive in
                // onCallBack and risk counts in onRiskNumCallBack.
                pollingService = ((PollingService.Binder) service).getService();
                pollingService.setMessageCallBack(MonitoringCenterFragment.this);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the reference is dropped here, so onDestroyView does not call into a service
            // that has gone away.
            pollingService = null;
        }
    };

    @Override
    public int bindLayout() {
        return R.layout.fragment_monitoring_center;
    }

    @Override
    public void initView(View view) {
        mMapView = view.findViewById(R.id.map_view);
        view.findViewById(R.id.ll_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mActivity, MapSearchAddressActivity.class), REQUEST_SEARCH);
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // MapView needs the fragment's lifecycle forwarded to it. This call, with the saved
        // bundle, restores its state, and the overrides below forward resume, pause, state saving,
        // low memory and destroy.
        mMapView.onCreate(savedInstanceState); // 必须要写
    }

    @Override
    public void doBusiness(Context mContext) {
        mMap = mMapView.getMap();
        mMap.getUiSettings().setRotateGesturesEnabled(false);//禁止旋转地图
        // 地图中心和缩放级别随地图移动写入 Constant，PollingService 按它们请求车辆位置
        mMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                saveCamera(position);
            }
        });
        mMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true consumes the tap so the default marker behaviour does not run.
                // Markers that carry no truck data return false and keep that behaviour.
                return openTruck(marker);
            }
        });
        mMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                openTruck(marker);
            }
        });
        // 上次的位置作为起点；还没有时用地图当前位置
        if (Constant.sLatitude != 0 || Constant.sLongitude != 0) {
            // 0,0 in Constant means nothing has been saved yet. Otherwise the stored zoom, an int,
            // is reused.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(Constant.sLatitude, Constant.sLongitude), Constant.sZoomType));
        } else {
            // Saving the map's starting camera gives Constant real values before the user moves
            // the map.
            saveCamera(mMap.getCameraPosition());
        }
        // 绑定轮询服务，连上后把本页设为它的回调；在 onDestroyView 解绑
        Intent intent = new Intent(mActivity, PollingService.class);
        // BIND_AUTO_CREATE starts the service if it is not running. A false return means no
        // connection will follow, and isBound records that.
        isBound = mActivity.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    private void saveCamera(CameraPosition position) {
        if (position == null || position.target == null) {
            return;
        }
        Constant.sLatitude = position.target.latitude;
        Constant.sLongitude = position.target.longitude;
        // The zoom is rounded to the nearest int for Constant, so 14.6 becomes 15.
        Constant.sZoomType = Math.round(position.zoom);
    }

    /**
     * PollingService 的结果（在它的回调线程上），回到主线程画车辆
     */
    @Override
    public void onCallBack(final TruckLocationBean bean) {
        // mActivity is null once the fragment is detached, and the result is then dropped.
        if (mActivity == null) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The runnable runs later, and by then onDestroyView may already have set mMap to
                // null or the fragment may be detached, so both are checked again.
                if (mMap != null && isAdded()) {
                    showTrucks(bean);
                }
            }
        });
    }

    @Override
    public void onRiskNumCallBack(int dangerousTruckNum, int riskTruckNum, String sDeptCode, String sTime) {
    }

    /**
     * 每次结果替换全部车辆标记；标记显示车牌，object 为车辆数据
     */
    private void showTrucks(TruckLocationBean bean) {
        // The old markers are always removed first. A null bean or a missing truck list leaves the
        // map with no vehicles.
        for (Marker marker : truckMarkers) {
            marker.remove();
        }
        truckMarkers.clear();
        if (bean == null || bean.getTruckInfo() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        for (TruckLocationInfoBean truck : bean.getTruckInfo()) {
            if (truck == null) {
                continue;
            }
            // Each vehicle gets its own inflated label view, with no parent, which fromView turns
            // into the marker icon.
            View markerView = inflater.inflate(R.layout.monitoring_truck_marker, null);
            TextView tvPlate = markerView.findViewById(R.id.tv_marker_plate);
            tvPlate.setText(truck.getTruckNick());
            MarkerOptions options = new MarkerOptions()
                    .position(new LatLng(truck.getLatitude(), truck.getLongitude()))
                    .title(truck.getTruckNick())
                    .icon(BitmapDescriptorFactory.fromView(markerView));
            Marker marker = mMap.addMarker(options);
            if (marker != null) {
                // The truck data is attached to the marker so that openTruck can read it back when
                // the marker is tapped. Markers the map did not create are not tracked.
                marker.setObject(truck);
                truckMarkers.add(marker);
            }
        }
    }

    /**
     * 点击车辆标记：进入车辆详情
     */
    private boolean openTruck(Marker marker) {
        if (marker == null || !(marker.getObject() instanceof TruckLocationInfoBean)) {
            return false;
        }
        TruckLocationInfoBean truck = (TruckLocationInfoBean) marker.getObject();
        // "2" lets VehicleDetailActivity follow the server's own online state
        openVehicle(truck.getTruckId(), "--", truck.getTruckNick(), truck.getLatitude(), truck.getLongitude(), "2");
        return true;
    }

    private void openVehicle(String truckId, String truckNo, String licensePlate,
                             double latitude, double longitude, String isOnline) {
        Intent intent = new Intent(mActivity, VehicleDetailActivity.class);
        // These extra keys and their types, double for the coordinates and String for the rest,
        // are the data handed to the detail screen.
        intent.putExtra("TruckId", truckId);
        intent.putExtra("TruckNo", truckNo);
        intent.putExtra("LicensePlate", licensePlate);
        intent.putExtra("LATITUDE", latitude);
        intent.putExtra("LONGITUDE", longitude);
        intent.putExtra("ISONLINE", isOnline);
        gotoOther(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled search with null data, and results that arrive after
        // the map has been released.
        if (requestCode != REQUEST_SEARCH || data == null || mMap == null) {
            return;
        }
        if (resultCode == RESULT_ADDRESS) {
            //搜索的位置：移动地图
            double latitude = data.getDoubleExtra("LATITUDE", 0);
            double longitude = data.getDoubleExtra("LONGITUDE", 0);
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), Constant.ZOOM_STREET));
        } else if (resultCode == RESULT_CAR) {
            //搜索的车辆：移到车辆位置并打开车辆详情
            SearchCarBean car = data.getParcelableExtra("CheSearchResult");
            if (car == null) {
                return;
            }
            double latitude = parse(car.getLatitude());
            double longitude = parse(car.getLongitude());
            // The camera moves only when parse found a real position, but the detail screen opens
            // either way.
            if (latitude != 0 || longitude != 0) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), Constant.ZOOM_STREET));
            }
            // An empty truck number becomes "--", as on the marker path. The int online flag is
            // sent as text, so 1 becomes "1".
            openVehicle(car.getTruckId(), TextUtils.isEmpty(car.getTruckNo()) ? "--" : car.getTruckNo(),
                    car.getLicensePlate(), latitude, longitude, String.valueOf(car.getIsOnline()));
        }
    }

    private static double parse(String value) {
        try {
            // "12.5" gives 12.5, while null, "" or a string that is not a number gives 0.
            return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view can still be null if the state is saved before initView has run.
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapView != null) {
            mMapView.onLowMemory();
        }
    }

    @Override
    public void onDestroyView() {
        // 与 doBusiness 中的绑定成对：先去掉回调再解绑
        if (pollingService != null) {
            pollingService.setMessageCallBack(null);
            pollingService = null;
        }
        if (isBound) {
            mActivity.unbindService(connection);
            isBound = false;
        }
        // The list only held references; the markers themselves go away with the map when it is
        // destroyed on the next line.
        truckMarkers.clear();
        mMapView.onDestroy();
        // Setting mMap to null makes a late onCallBack or activity result skip drawing.
        mMap = null;
        // super runs last, after the map and the service connection have been released.
        super.onDestroyView();
    }
}
