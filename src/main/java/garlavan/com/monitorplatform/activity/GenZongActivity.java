/*
 * Tracks one vehicle live: a WebSocket is polled every 10 seconds for new track points, which are
 * buffered in genZongBeanList and replayed one every 3 seconds onto the map marker, the polyline
 * and the info panel. In parallel, once permissions are granted, vehicle details are fetched, a
 * login path is chosen from the mangrovers value, and an STNetDevice is logged in, after which
 * either one video page per channel is built or the map is enlarged. Two Handler loops share the
 * buffer, the replay index i and backTime: handler2 fetches and timer replays. For s17_cloud
 * vehicles the access session is renewed on pause, on page change and on an EventBus message.
 * onDestroy stops both loops, clears subscriptions and logs the device out.
 */
package garlavan.com.monitorplatform.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.koushikdutta.async.http.WebSocket;
import com.rxjava.rxlife.RxLife;
import com.symetia.manager.STManager;
import com.symetia.netdevice.STNetDevice;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.STNetDeviceInfo;
import com.symetia.netdevice.devtype.STLinkType;
import com.symetia.netdevice.devtype.STNetDevMsgType;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.NewRealTimeVideoAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.CommonUtils;
import garlavan.com.monitorplatform.comment.DeviceUtil;
import garlavan.com.monitorplatform.comment.EventBusUtils;
import garlavan.com.monitorplatform.comment.GlideUtils;
import garlavan.com.monitorplatform.comment.LogUtil;
import garlavan.com.monitorplatform.comment.PhoneUtils;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.fragment.NewTealTimeVideoFragment;
import garlavan.com.monitorplatform.model.DriverInfo;
import garlavan.com.monitorplatform.model.GenZongBean;
import garlavan.com.monitorplatform.model.GenZongBeanVo;
import garlavan.com.monitorplatform.model.GenZongCarBean;
import garlavan.com.monitorplatform.model.GenZongTruckriskBean;
import garlavan.com.monitorplatform.model.GenZongWeatherInfo;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.S17CloudBean;
import garlavan.com.monitorplatform.model.ServiceException;
import garlavan.com.monitorplatform.model.UserVo;
import garlavan.com.monitorplatform.model.VehicleInfo;
import garlavan.com.monitorplatform.okhttp.ErrorInfo;
import garlavan.com.monitorplatform.okhttp.OnError;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListener;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.socketservice.SocketService;
import garlavan.com.monitorplatform.socketservice.SocketServiceImpl;
import garlavan.com.monitorplatform.socketservice.WebSocketUtil;
import garlavan.com.monitorplatform.util.LogUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import rxhttp.wrapper.param.RxHttp;

/**
 * 实时追踪界面
 */
public class GenZongActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Taken lazily from mMapView in doBusiness. The MapView's own lifecycle is forwarded from
     * initView, onResume, onPause and onDestroy.
     */
    private AMap mMap;
    private MapView mMapView;

    /**
     * One car marker and one polyline are created in doBusiness and reused for the whole session.
     * initMarker moves the marker and addRiskRoad extends the line for each replayed point.
     */
    private Marker marker;
    private Polyline polyline;
    private MarkerOptions markerOption;
    private LinearLayout mGenZongDetil;
    private RelativeLayout rlMap;

    /**
     * Every point that is replayed is appended here and nothing is ever removed. The polyline is
     * reset to this whole list each time, so the drawn track covers the entire session.
     */
    private List<LatLng> latLngs = new ArrayList<LatLng>();
    /**
     * Filled by the WebSocket success callback and read by the replay runnable through index i.
     * Entries are never removed. The creation time of the last entry becomes backTime for the next
     * request.
     */
    private List<GenZongBean> genZongBeanList = new ArrayList<GenZongBean>();

    private GenZongCarBean genZongCarBean;//车辆信息
    private GenZongBeanVo genZongBeanVo;
    /**
     * Set only when a point carries a non-empty risk list, so a point without risk data keeps the
     * previous point's risk level and marker colour.
     */
    private GenZongTruckriskBean genZongTruckriskBean;//车辆实时风险信息
    private GenZongWeatherInfo genZongWeatherInfo;//天气信息
    private DriverInfo driverInfo;//驾驶员信息

    private ImageView mIvRiskLevel;//风险等级
    private TextView mTvLicensePlate;//车牌号
    private TextView mtruckNo;//车辆编号
    private TextView mTvTeam;//所属车队
    private TextView mTvDriver;//驾驶员
    private TextView mTvTime;//定位时间
    private ImageView mIvWeather;//天气icon
    private TextView mTvWeather;//天气
    private TextView mTvRoad;//路面状态
    private TextView mTvRoadLevel;//路面状态分数
    private TextView mTvVisibility;//最大能见度
    private TextView mTvVisibilityLevel;//能见度分数

    private ArrayList<NewTealTimeVideoFragment> mUserFragments = new ArrayList<NewTealTimeVideoFragment>();
    private NewRealTimeVideoAdapter videoAdapter;
    private MagicIndicator magicIndicator;
    ViewPager mViewPagerVideo;
    private RelativeLayout rlItemVideo;

    /**
     * Drives the replay runnable. i is the index of the next buffered point to show, and it only
     * grows.
     */
    public Handler timer = new Handler();
    public Runnable runnable = null;
    int i = 0;
    private String speed;
    /**
     * Stays true until the first point is drawn. That draw centres the camera once and dismisses
     * the loading indicator, so later points never re-centre the map.
     */
    boolean flag = true;
    /**
     * The formatted creation time of the newest buffered point, sent as lastTime so each poll asks
     * only for later points. It is the empty string on the very first request.
     */
    private String backTime = "";
    /**
     * Set in onDestroy. If runnable2 still runs while the socket is open, it shuts the socket down
     * instead of polling again.
     */
    boolean isStop = false;

    private WebSocket webSocketServer;
    private SocketService socketService;
    private HomeService homeService;
    private String loginName, passWord;
    String serverip, vport, appId, tenantId, s17CloudDevId;

    /**
     * handler2 runs runnable2, the fetch loop. webNum counts consecutive reconnect attempts while
     * a network is present.
     */
    Handler handler2;

    Runnable runnable2;
    int webNum = 0;

    InfoWinAdapter infoWinAdapter;

    private String licensePlate;
    private String truckNo;
    private String truckId;
    private String name, mangrovers, sim;

    /**
     * The channels string split on commas. Each entry is parsed with Integer.parseInt into the
     * channel number of one video page, so a non-numeric entry throws.
     */
    private String[] mStrings;
    /**
     * Plate colour id passed to the device login. It falls back to 2 when the vehicle has no plate
     * colour.
     */
    private int color;
    private String channels, id = "", mDriver, mTruckNo;

    /**
     * Index of the video page on screen. After an s17 session refresh, only this page's fragment
     * is given the re-logged-in device.
     */
    private int viewpager_position = 0;//定义viewpager索引位置

    public static final int VIDEO_TYPE = 0;//视频
    public static final int NO_TYPE = 3;//不显示视频

    /**
     * Chosen in setShowType. VIDEO_TYPE builds the channel pages; NO_TYPE stretches the map to
     * full height.
     */
    private int showType = 3;//0：显示视频，3：只显示定位
    /**
     * True only if the user's "onlive" menu permission has delFlag 0. setShowType requires it
     * before video is shown.
     */
    private boolean isVideoDelFlag = false;//判断视频是否有权限
    /**
     * True between onResume and onPause. It only gates the log line written when reconnection
     * gives up.
     */
    private boolean is_OnResume = false;

    /**
     * Holds the DisposableObserver of the current session refresh. It is cleared before each new
     * refresh, so only one refresh is live at a time, and cleared again in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Consecutive session refresh failures. Success resets it to 0. A retry is made while it is at
     * most 3, so one refresh makes at most four attempts in a row.
     */
    private int count = 0;
    S17CloudBean cloudBean = null;

    /**
     * Created in initView after the middleware is initialised. It is logged in by
     * loginServerDevice or by the s17_cloud paths, and logged out in loginOutDevice.
     */
    private STNetDevice mNetDevice;
    /**
     * Created on the first successful vehicle-detail response. It is then filled by one of the
     * three parameter setters before each login.
     */
    private STNetDeviceInfo netDeviceInfo = null;
    /**
     * Set after a successful s17_cloud login. It makes every later session refresh log the device
     * out before logging in again.
     */
    private boolean is_login_s17 = false;

    /**
     * offset scales the 290 dp map height used in setMapSize when video is shown.
     */
    private float offset, offset2;

    @Override
    public int bindLayout() {
        return R.layout.new_gen_zong_activity;
    }

    /**
     * Registers for EventBus and initialises the device middleware before creating mNetDevice. It
     * reads the LicensePlate, TruckId and TruckNo extras, binds the views, and starts the fetch
     * loop and the replay loop.
     */
    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        EventBusUtils.register(this);
        STManager.initMiddleWare();
        mNetDevice = new STNetDevice();

        offset = PhoneUtils.getInstance(this).getVerticalScale();// 得到竖直方向屏幕缩放比例
        offset2 = PhoneUtils.getInstance(this).getHorizontalScale();//得到水平方向屏幕缩放比例

        // licensePlate is the key sent on every track request, and truckId is the key for the
        // vehicle-detail request.
        licensePlate = getIntent().getStringExtra("LicensePlate");
        truckId = getIntent().getStringExtra("TruckId");
        truckNo = getIntent().getStringExtra("TruckNo");
        initTitleBar("实时跟踪");
        rlMap = findViewById(R.id.rl_map);
        rlItemVideo = findViewById(R.id.item_video);
        magicIndicator = findViewById(R.id.magic_indicator);
        mMapView = findViewById(R.id.map_view);
        mMapView.onCreate(savedInstanceState); // 必须要写
        mIvRiskLevel = findViewById(R.id.iv_risk_level);
        mTvLicensePlate = findViewById(R.id.tv_licensePlate);
        mtruckNo = findViewById(R.id.tv_truck_num);
        mTvTeam = findViewById(R.id.tv_team);
        mTvDriver = findViewById(R.id.tv_driver);
        mTvTime = findViewById(R.id.tv_time);
        mIvWeather = findViewById(R.id.iv_weather);
        mTvWeather = findViewById(R.id.tv_weather);
        mTvRoad = findViewById(R.id.tv_road);
        mTvRoadLevel = findViewById(R.id.tv_road_level);
        mTvVisibility = findViewById(R.id.tv_visibility);
        mTvVisibilityLevel = findViewById(R.id.tv_visibility_level);
        mGenZongDetil = findViewById(R.id.gen_zong_detil);
        mViewPagerVideo = findViewById(R.id.vp_video);
        mViewPagerVideo.addOnPageChangeListener(this);

        // Handles each WebSocket reply. Points are appended only when resultCode is 0 and data is
        // present; otherwise the server's info text is toasted. A null result list throws inside
        // the try, and the catch leaves the buffer and backTime unchanged.
        socketService = new SocketServiceImpl(new ServiceCallBackListener() {
            @Override
            public void success(Object data) {
                try {
                    ParentRoot root = (ParentRoot) data;
                    if (root != null) {
                        if (root.getResultCode() == 0 && root.getData() != null) {
                            String json = root.getData().toString();
                            LogUtils.logm("websocket====" + json);
                            // The reply body is parsed with fastjson into a GenZongBeanVo, whose
                            // result list holds the new track points.
                            genZongBeanVo = JSONObject.parseObject(json, GenZongBeanVo.class);
                            if (genZongBeanVo != null) {
                                List<GenZongBean> genZongBeens = genZongBeanVo.getResultList();
                                genZongBeanList.addAll(genZongBeens);
                                // backTime is read after the append, so it names the newest point
                                // seen so far. An empty batch leaves it at the previous newest
                                // point; with an empty buffer this get throws and the catch
                                // absorbs it.
                                backTime = ToolsUtil.formatTimes(genZongBeanList.get(genZongBeanList.size() - 1).getRdTrackInfo().getCreateTime());
                            }
                        } else {
                            toast(root.getInfo());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
                toast(msg);
            }

            @Override
            public void error(ServiceException errMsg) {

            }
        });
        // The socket is opened here, before runnable2 runs for the first time, so the first run
        // normally finds it open and polls at once.
        webSocketServer = WebSocketUtil.initWebSocket();
        handler2 = new Handler();
        // With the socket down and no network, webNum is reset and the loop retries in 15 s. With
        // a network, it reconnects up to three times, 5 s apart. Example: attempts at 0, 5 and 10
        // s leave webNum at 3; the run at 15 s only logs and does not re-post, so this loop stops.
        // With the socket open, it polls and re-posts every 10 s until isStop is set.
        runnable2 = new Runnable() {
            @Override
            public void run() {
                if (webSocketServer == null || !webSocketServer.isOpen()) {
                    if (DeviceUtil.getNetWorkStates(GenZongActivity.this) == -1) {
                        webNum = 0;
                        // webNum is reset while offline, so after the network returns the three
                        // reconnect attempts start from zero.
                        handler2.postDelayed(this, 15000);
                        toast("您的网络未连接");
                    } else {
                        if (webNum < 3) {
                            webSocketServer = WebSocketUtil.initWebSocket();

                            handler2.postDelayed(this, 5000);
                            webNum++;
                        } else {
                            if (!isFinishing() && is_OnResume) {
                                LogUtils.logm("网络开小差，请刷新");
                            }
                        }
                    }
                } else {
                    webNum = 0;
                    if (!isStop) {//未停止时定时请求
                        getGenZong();
                        handler2.postDelayed(this, 10000);
                    } else {
                        if (webSocketServer != null) {
                            // The socket's underlying server is stopped before the socket is
                            // closed. Because nothing is re-posted here, the fetch loop ends.
                            webSocketServer.getSocket().getServer().stop();
                            webSocketServer.close();
                        }
                    }
                }
            }
        };
        // Posted without delay so the first poll is not held back by the 10 second interval.
        handler2.post(runnable2);

        //每3秒取出一条轨迹数据刷新界面
        runnable = new Runnable() {
            @Override
            public void run() {
                if (genZongBeanList != null && genZongBeanList.size() > 0) {
                    if (i < genZongBeanList.size()) {
                        genZongCarBean = genZongBeanList.get(i).getRdTrackInfo();
                        if (genZongBeanList.get(i).getRdTruckRiskInfoList().size() > 0) {//不为空
                            genZongTruckriskBean = genZongBeanList.get(i).getRdTruckRiskInfoList().get(0);
                        }
                        genZongWeatherInfo = genZongBeanList.get(i).getRdWeatherInfo();
                        driverInfo = genZongBeanList.get(i).getTdDriverInfo();
                        // bindData reads the four fields just assigned, so they must be set before
                        // this call.
                        bindData();
                        i++;
                        timer.postDelayed(this, 3000);
                    } else {
                        timer.postDelayed(this, 500);
                    }
                } else {
                    timer.postDelayed(this, 500);
                }
            }
        };
        timer.post(runnable);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Must run before initPermission: the vehicle-detail response it triggers calls
        // setShowType, which reads isVideoDelFlag.
        setVideoShow();
        mTvLicensePlate.setText(licensePlate);
        // The value "--" is treated the same as an empty truck number and leaves the suffix blank.
        if (!TextUtils.isEmpty(truckNo) && !truckNo.equals("--")) {
            mtruckNo.setText(" | " + truckNo);
        } else {
            mtruckNo.setText("");
        }

        if (mMap == null) {
            mMap = mMapView.getMap();
        }
        mMap.setMapType(4);
        mMap.moveCamera(CameraUpdateFactory.zoomTo(12)); //设置地图缩放
        UiSettings uiSettings = mMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//隐藏地图“放大缩小”按钮
        uiSettings.setZoomPosition(1);//设置地图“放大缩小”按钮靠地图右边位置
        uiSettings.setLogoBottomMargin(-50);//隐藏logo
        uiSettings.setRotateGesturesEnabled(false);//禁止旋转地图
        // The polyline starts with no points; addRiskRoad fills it. The width is 18 pixels, and a
        // gradient is drawn with the custom texture.
        PolylineOptions polylineOptions = new PolylineOptions().setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.custtexture)).useGradient(true).width(18);
        polyline = mMap.addPolyline(polylineOptions);
        // The marker is added without a position; initMarker places it when the first point
        // arrives.
        markerOption = new MarkerOptions().
                icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_car)).
                draggable(true);
        marker = mMap.addMarker(markerOption);
        infoWinAdapter = new InfoWinAdapter();
        mMap.setInfoWindowAdapter(infoWinAdapter);

        // Vehicle details, and with them any video login, are requested only once permissions are
        // held, either here or in onPermissionsGranted.
        initPermission();//申请权限
    }

    /**
     * Walks every menu permission. Each entry whose resNode is "onlive" overwrites the flag, so
     * the last such entry decides. If the user is null or has no such entry, the flag stays false.
     */
    private void setVideoShow() {
        UserVo userVo = ToolsUtil.getUser();
        if (userVo != null) {
            for (int i = 0; i < ToolsUtil.getUser().getMenuPermissions().size(); i++) {
                if ("onlive".equals(ToolsUtil.getUser().getMenuPermissions().get(i).getResNode())) {//有权限查看视频
                    if (ToolsUtil.getUser().getMenuPermissions().get(i).getDelFlag() == 0) {
                        isVideoDelFlag = true;
                    } else {
                        isVideoDelFlag = false;
                    }
                }
            }
        }
    }

    /**
     * Supplies the marker's info window. It builds a view whose speed text is the marker title,
     * and none when the marker has neither a title nor a snippet.
     */
    class InfoWinAdapter implements AMap.InfoWindowAdapter {
        @Override
        public View getInfoWindow(Marker marker) {
            if (TextUtils.isEmpty(marker.getSnippet()) && TextUtils.isEmpty(marker.getTitle())) {
                return null;
            }

            return initView(marker);
        }

        private View initView(Marker marker) {
            // A fresh view is inflated on each call with no parent, because the map hosts the
            // returned view itself.
            View infoWindow = LayoutInflater.from(GenZongActivity.this).inflate(R.layout.new_gen_zong_infowindow, null);
            TextView tvSpeed = infoWindow.findViewById(R.id.tv_speed);
            tvSpeed.setText(marker.getTitle());
            return infoWindow;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    }

    /**
     * Places the car marker at the latest parsed latitude and longitude, centring the camera on
     * the first call only. The icon follows the risk level: "1" red, "2" orange, "3" yellow,
     * anything else or no risk data blue. The title is the risk record id.
     */
    private void initMarker(String speed) {
        LatLng latLng = new LatLng(latitude, longitude);
        //初始位置
        if (flag) {
            disMissLoading();
            mMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
            flag = false;
        }
        if (genZongTruckriskBean != null) {
            if ("1".equals(genZongTruckriskBean.getRiskLevel())) {//高风险
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_risk_red2));
            } else if ("2".equals(genZongTruckriskBean.getRiskLevel())) {//中风险
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_risk_orange2));
            } else if ("3".equals(genZongTruckriskBean.getRiskLevel())) {//低风险
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_risk_yellow2));
            } else {//其他状态  蓝色
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_risk_blue2));
            }
        } else {
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_risk_blue2));//蓝色
        }
        if (genZongTruckriskBean != null) {
            marker.setTitle(genZongTruckriskBean.getId());
        }
        marker.setPosition(latLng);
        // The info window is switched off on every tick, so the adapter's view stays hidden while
        // this setting holds.
        marker.setInfoWindowEnable(false);
    }

    /**
     * Boxed so that null means no point has been parsed yet. bindData sets both fields before
     * calling initMarker and addRiskRoad.
     */
    private Double latitude, longitude;

    /**
     * Appends the current point to latLngs and hands the whole list to the polyline, so the line
     * grows by one vertex per replayed point.
     */
    private void addRiskRoad() {
        if (latitude != null && longitude != null) {
            latLngs.add(new LatLng(latitude, longitude));
        } else {
            latLngs.add(new LatLng(0.00, 0.00));
        }
        if (polyline != null) {
            polyline.setPoints(latLngs);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Pushes the current point into the panel and onto the map. Speed is recomputed only when risk
     * data exists. If the risk record was created by "truckmta", speed is "0 km/h" with the
     * offline icon; otherwise it is the car speed plus " km/h", or " 0 km/h" when empty. Example:
     * level "2", speed "56" gives the middle-risk circle and "56 km/h".
     */
    private void bindData() {
        if (genZongCarBean != null) {
            mTvTime.setText(ToolsUtil.formatTimes(genZongCarBean.getCreateTime()));
            if (genZongTruckriskBean != null) {
                // An empty risk level leaves the previous icon. "0" shows the null circle, and any
                // other unknown value the offline circle.
                if (!TextUtils.isEmpty(genZongTruckriskBean.getRiskLevel())) {
                    if ("1".equals(genZongTruckriskBean.getRiskLevel())) {
                        mIvRiskLevel.setImageResource(R.drawable.icon_risk_high_circle);
                    } else if ("2".equals(genZongTruckriskBean.getRiskLevel())) {
                        mIvRiskLevel.setImageResource(R.drawable.icon_risk_middle_circle);
                    } else if ("3".equals(genZongTruckriskBean.getRiskLevel())) {
                        mIvRiskLevel.setImageResource(R.drawable.icon_risk_low_circle);
                    } else if ("0".equals(genZongTruckriskBean.getRiskLevel())) {
                        mIvRiskLevel.setImageResource(R.drawable.icon_risk_null_circle);
                    } else {
                        mIvRiskLevel.setImageResource(R.drawable.icon_risk_offline_circle);
                    }
                }
                // This check runs after the level icon, so the offline icon set here replaces
                // whatever the level chose.
                if (!TextUtils.isEmpty(genZongTruckriskBean.getCreateBy())) {
                    if ("truckmta".equals(genZongTruckriskBean.getCreateBy())) {
                        speed = "0 km/h";//离线
                        mIvRiskLevel.setImageResource(R.drawable.icon_risk_offline_circle);
                    } else {
                        if (TextUtils.isEmpty(genZongCarBean.getSpeed())) {
                            speed = " 0 km/h";
                        } else {
                            speed = genZongCarBean.getSpeed() + " km/h";
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(genZongCarBean.getSpeed())) {
                        speed = " 0 km/h";
                    } else {
                        speed = genZongCarBean.getSpeed() + " km/h";
                    }
                }
            }
            mTvRoadLevel.setText(genZongCarBean.getRoadLevel());
            // Double.parseDouble throws on null or non-numeric coordinates. Such a point is
            // skipped on the map and playback carries on.
            try {
                latitude = Double.parseDouble(genZongCarBean.getLatitude());
                longitude = Double.parseDouble(genZongCarBean.getLongitude());

                initMarker(speed);
                addRiskRoad();
            } catch (NullPointerException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Team and driver text are overwritten only by non-empty values, so a blank field keeps
        // the previous point's text.
        if (driverInfo != null) {
            if (!TextUtils.isEmpty(driverInfo.getTeamName())) {
                mTvTeam.setText(driverInfo.getTeamName());
            }
            if (!TextUtils.isEmpty(driverInfo.getName())) {
                mTvDriver.setText(driverInfo.getName());
            }
        }
        if (genZongWeatherInfo != null) {
            mTvWeather.setText(genZongWeatherInfo.getClimate());
            // The weather icon URL is trimmed and loaded through GlideUtils with a transparent
            // placeholder. A null URL clears the icon to transparent.
            if (genZongWeatherInfo.getPhotourl() != null) {
                GlideUtils.getInstance().LoadContextBitmap(getApplication(), genZongWeatherInfo.getPhotourl().trim(), mIvWeather, R.drawable.bg_transparent, R.drawable.bg_transparent, null);
            } else {
                mIvWeather.setImageResource(R.drawable.bg_transparent);
            }
            if (TextUtils.isEmpty(speed)) {
                mTvVisibilityLevel.setText(" 0 km");
            } else {
                mTvVisibilityLevel.setText(speed);
            }
        } else {
            mTvVisibilityLevel.setText(" 0 km");
        }
        LogUtils.logm("speed==================" + speed);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // is_OnResume is set after super.onResume, so the reconnect log in runnable2 sees the
        // screen as visible from here on.
        is_OnResume = true;

        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The s17 access session is renewed on every pause, before is_OnResume drops.
        // update_s17_accessSession does nothing unless the vehicle is s17_cloud.
        update_s17_accessSession();
        is_OnResume = false;

        mMapView.onPause();
    }

    /**
     * Clears subscriptions and EventBus first, so no refresh or message lands on a dying screen.
     * It then stops both Handler loops, destroys the map, drops the video fragments and logs the
     * device out last.
     */
    @Override
    protected void onDestroy() {
        if (mCompositeDisposable != null) { // 解除注册免得内存泄漏.
            mCompositeDisposable.clear();
        }
        EventBusUtils.unregister(this);

        try {
            // isStop is set before the callbacks are removed, so a runnable2 run that still
            // happens closes the socket instead of polling.
            isStop = true;
            timer.removeCallbacks(runnable);
            handler2.removeCallbacks(runnable2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (handler2 != null) {
            // removeCallbacksAndMessages(null) drops every pending post on handler2, not only
            // runnable2.
            handler2.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
        mMapView.onDestroy();
        if (mViewPagerVideo != null) {
            mViewPagerVideo.addOnPageChangeListener(null);
        }
        if (timer != null) {
            if (runnable != null) {
                timer.removeCallbacks(runnable);
            }
        }
        if (mUserFragments != null) {
            mUserFragments.clear();
            mUserFragments = null;
        }
        // Runs after the map and fragments are released. It also uninitialises the middleware that
        // initView started.
        loginOutDevice();
    }

    /**
     * Logs mNetDevice out if it exists; the callback only logs. Then it uninitialises the
     * STManager middleware, matching initMiddleWare in initView.
     */
    private void loginOutDevice() {
        if (mNetDevice != null) {
            mNetDevice.logoutDevice(new STNetDeviceCallback() {
                @Override
                public void deviceMsgCallback(STNetDevMsgType stNetDevMsgType, byte[] bytes, int i, int i1) {
                    Log.e(TAG, "deviceMsgCallback:=====设备退出 ");
                }
            });
        }
        STManager.uninitMiddleWare();
    }

    /**
     * Video mode gives the map a fixed height of 290 dp times the vertical scale; otherwise it
     * fills the parent. Example: offset 1.2 gives 348 dp converted to pixels. In both cases the
     * map is placed below the title bar.
     */
    private void setMapSize(boolean isVideo, RelativeLayout rlMap) {
        RelativeLayout.LayoutParams mapParams;
        if (isVideo) {
            mapParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(GenZongActivity.this, 290 * offset));
        } else {
            mapParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        mapParams.addRule(RelativeLayout.BELOW, findViewById(R.id.title_bar).getId());
        rlMap.setLayoutParams(mapParams);
    }

    /**
     * Sends one track request over the WebSocket; the reply comes back through the socketService
     * callback built in initView. It returns early with a toast when there is no network. If the
     * socket is closed, it opens a new one before sending.
     */
    public void getGenZong() {
        if (DeviceUtil.getNetWorkStates(GenZongActivity.this) == -1) {
            toast("你的网络未连接");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("licensePlate", licensePlate);
        // lastTime is backTime, so after the first batch the server is asked only for points newer
        // than the last one buffered.
        params.put("lastTime", backTime);
        params.put("comeType", "1");
        if (ToolsUtil.getUser() != null) {
            // userId is added only when a user is logged in, so the request may go out without it.
            params.put("userId", ToolsUtil.getUser().getUserId());
        }
        for (String key : params.keySet()) {
            LogUtil.d("请求参数", key + ":" + params.get(key));
        }
        if (webSocketServer == null || !webSocketServer.isOpen()) {
            webSocketServer = WebSocketUtil.initWebSocket();
        }

        socketService.socketNetwork(webSocketServer, params);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Renews the s17 session only on a real page change. The stored index then tells a later
     * refresh which fragment receives the re-logged-in device.
     */
    @Override
    public void onPageSelected(int position) {
        if (viewpager_position != position) {// position当前页面  viewpager_position有切换的页面
            update_s17_accessSession();//切换页面时重新获取accessSession
        }
        viewpager_position = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Tapping a dot in the circle indicator moves the video pager to that channel page.
     */
    class CircleClickListener implements CircleNavigator.OnCircleClickListener{

        @Override
        public void onClick(int index) {
            mViewPagerVideo.setCurrentItem(index);
        }
    }

    /**
     * Runs on the main thread for every String posted on EventBus. Only the exact text
     * "s17_accessSession" starts a session refresh; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void track_Message(String data) {
        if (!TextUtils.isEmpty(data)) {
            if (data.equals("s17_accessSession")) {
                LogUtils.logm("接收到eventbus 的消息更新 update_s17_accessSession");
                update_s17_accessSession();
            }
        }
    }

    /**
     * Only for s17_cloud vehicles with both appId and tenantId. Any earlier refresh is cancelled,
     * then the loadBalance endpoint is asked for a new access session. On success the device is
     * logged out if needed, logged in again, and either the video pages are built once or the
     * current page gets the device. Failures retry through onError.
     */
    private void update_s17_accessSession() {
        if (mangrovers != null && mangrovers.equals("s17_cloud")) {
            if (mCompositeDisposable != null) {
                mCompositeDisposable.clear();
            }

            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(tenantId)) {
                cloudBean = null;
                ObservableOnSubscribe<S17CloudBean> observableOnSubscribe = new ObservableOnSubscribe<S17CloudBean>() {
                    @Override
                    public void subscribe(ObservableEmitter<S17CloudBean> emitter) throws Exception {
                        // The URL uses the server IP and live video port from the vehicle details
                        // over plain http. The body asks for LIVE video for a one-element devId
                        // array.
                        String url = "http://" + serverip + ":" + vport + "/ms/v1/video/loadBalance";
                        JsonArray jsonArray = new JsonArray();
                        jsonArray.add(s17CloudDevId);

                        RxHttp
                                .postJson(url)
                                .addHeader("Content-Type", "application/json")
                                .addHeader("_tenantId", tenantId)
                                .addHeader("_appId", appId)
                                .add("videoType", "LIVE")
                                .add("devId", jsonArray)
                                .asString()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(s -> {
                                    LogUtils.logm("更新S17 获取到数据 ================== " + s);
                                    cloudBean = new Gson().fromJson(s, S17CloudBean.class);
                                    // Only one value is emitted and the emitter is never
                                    // completed, so onComplete is not reached through this path.
                                    emitter.onNext(cloudBean);
                                }, (OnError) errorInfo -> {
                                    LogUtils.logm("更新S17 errorMsg============" + errorInfo.getErrorMsg());
                                    // Any HTTP error becomes one onError, which drives the retry
                                    // counter in the observer.
                                    emitter.onError(new Exception("数据为空"));
                                });
                    }
                };

                DisposableObserver<S17CloudBean> objectDisposableObserver = new DisposableObserver<S17CloudBean>() {
                    @Override
                    public void onNext(S17CloudBean data) {
                        // Any response, even one without a session, ends the failure streak.
                        count = 0;
                        LogUtils.logm("更新S17 更新UI ==================== ");
                        if (data != null && data.isSuccess()) {
                            if (data.getData() != null && !TextUtils.isEmpty(data.getData().getAccessSession())) {
                                // Overwrites the proxy address, port and access session in
                                // netDeviceInfo with the values from this response before the new
                                // login.
                                setNewLoginParameter_s17_cloud(netDeviceInfo, data.getData());

                                // A session that was already in use is logged out first, so the
                                // new login does not run alongside the old one.
                                if (is_login_s17) {
                                    mNetDevice.logoutDevice(new STNetDeviceCallback() {
                                        @Override
                                        public void deviceMsgCallback(STNetDevMsgType type, byte[] bytes, int i, int i1) {
                                            Log.e(TAG, "s17_cloud 设备退出 logoutDevice =========================");
                                        }
                                    });
                                }

                                // A getError value of 0 is the only case treated as success: it
                                // shows the video area and marks the s17 login.
                                int newState = mNetDevice.loginServer(netDeviceInfo, new STNetDeviceCallback() {
                                    @Override
                                    public void deviceMsgCallback(STNetDevMsgType type, byte[] bytes, int i, int i1) {
                                        Log.e(TAG, "s17_cloud 设备登录===========> " + type);
                                    }
                                }).getError();
                                Log.e(TAG, "s17_cloud 设备登录 newState ===========> " + newState);

                                if (newState == 0) {
                                    rlItemVideo.setVisibility(View.VISIBLE);
                                    is_login_s17 = true;
                                }
                                switch (showType) {
                                    case VIDEO_TYPE: //显示视频
                                        // The pages are built only on the first successful
                                        // refresh. Later refreshes keep the fragments and hand the
                                        // new device only to the page on screen.
                                        if (videoAdapter == null) {
                                            if (mStrings != null && mStrings.length > 0) {
                                                Log.e(TAG, "s17_cloud 多个通道拆分: " + mStrings.length);
                                                for (int i = 0; i < mStrings.length; i++) {
                                                    // One fragment per channel number, all sharing
                                                    // mNetDevice. Integer.parseInt throws on a
                                                    // non-numeric channel entry.
                                                    mUserFragments.add(new NewTealTimeVideoFragment(mNetDevice, Integer.parseInt(mStrings[i])));
                                                }
                                                videoAdapter = new NewRealTimeVideoAdapter(getSupportFragmentManager(), mUserFragments);
                                                mViewPagerVideo.setAdapter(videoAdapter);
                                                CircleNavigator circleNavigator = new CircleNavigator(GenZongActivity.this);
                                                circleNavigator.setCircleCount(mStrings.length);
                                                circleNavigator.setCircleColor(Color.DKGRAY);
                                                circleNavigator.setCircleClickListener(new CircleClickListener());
                                                magicIndicator.setNavigator(circleNavigator);
                                                ViewPagerHelper.bind(magicIndicator, mViewPagerVideo);
                                            }
                                        } else {
                                            if (mUserFragments != null && mUserFragments.size() > 0) {
                                                if (viewpager_position < mUserFragments.size()) {
                                                    mUserFragments.get(viewpager_position).setNetDevice(mNetDevice);
                                                }
                                            }
                                        }
                                        break;
                                    case NO_TYPE:
                                        Log.e(TAG, "s17_cloud setMapSize: ");
                                        setMapSize(false, rlMap);
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logm("更新S17 onError ===================================");
                        count++;
                        if (count <= 3) {
                            update_s17_accessSession();
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.logm("更新S17 onComplete=");
                    }
                };

                // The request is built on the io scheduler and the observer runs on the main
                // thread. Adding the observer to the composite lets clear() cancel it.
                Observable.create(observableOnSubscribe)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(objectDisposableObserver);
                mCompositeDisposable.add(objectDisposableObserver);
            }
        }
    }

    /**
     * Requests the vehicle details with truckId under both the truckId and vehicleId keys. On
     * status 1, it stores the details, creates netDeviceInfo, and when OnlineVideo is "1" picks a
     * login path. Mangrovers "3" and s17 values other than "s17_cloud" use the 808 parameters;
     * "s17_cloud" fetches a session first; any other value uses the old parameters. The loading
     * indicator is dismissed on every outcome.
     */
    private void getVehicleDetailInfo() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                //登录视频设备
                String json;
                try {
                    ParentRoot parentRoot = (ParentRoot) data;
                    if (parentRoot != null) {
                        if (parentRoot.getStatus() == 1 && parentRoot.getObj() != null) {
                            VehicleInfo vehicleInfo = null;
                            json = parentRoot.getObj().toString();
                            // A null parse result makes setCatMessage return early, and then
                            // getOnlineVideo below throws; the catch logs it and dismisses the
                            // loading.
                            vehicleInfo = JSONObject.parseObject(json, VehicleInfo.class);
                            setCatMessage(vehicleInfo);
                            if (netDeviceInfo == null) {
                                netDeviceInfo = new STNetDeviceInfo();
                            }
                            //OnlineVideo == 1，有播放权限
                            if ("1".equals(vehicleInfo.getOnlineVideo())) {
                                if (mangrovers != null && mangrovers.equals("3")) {//3  新设备
                                    setNewLoginParameter(netDeviceInfo);
                                    loginServerDevice(netDeviceInfo);
                                } else if (mangrovers != null && mangrovers.startsWith("s17")) {//s17设备
                                    if (mangrovers != null && mangrovers.equals("s17_cloud")) {//云s17设备 accessSession
                                        request_s17_cloud();
                                    } else {//普通s17新的请求参数设备
                                        setNewLoginParameter(netDeviceInfo);
                                        loginServerDevice(netDeviceInfo);
                                    }
                                } else {//旧设备
                                    setOldLoginParameter(netDeviceInfo);
                                    loginServerDevice(netDeviceInfo);
                                }
                            }
                        } else {
                            toast(parentRoot.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    disMissLoading();
                }
                disMissLoading();
            }

            @Override
            public void error(String msg) {
                toast(msg);
                disMissLoading();
            }
        });

        Map<String, String> params = new HashMap<>();
        params.put("truckId", truckId);
        params.put("vehicleId", truckId);
        showLoading();
        // The parameter map is sent as a JSON string; the reply arrives in the success or error
        // callback above.
        homeService.oprationByContent(UrlUtil.getVehicleDetailInfo, JSON.toJSONString(params));
    }

    //获取云s17设备的accessSession并登录
    private void request_s17_cloud() {
        String url = "http://" + serverip + ":" + vport + "/ms/v1/video/loadBalance";
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(s17CloudDevId);

        RxHttp
                .postJson(url)
                .addHeader("Content-Type", "application/json")
                .addHeader("_tenantId", tenantId)
                .addHeader("_appId", appId)
                .add("videoType", "LIVE")
                .add("devId", jsonArray)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(s -> {
                    if (!TextUtils.isEmpty(s)) {
                        LogUtils.logy("s17_cloud Json === " + s);
                        // A local cloudBean is parsed here, so the cloudBean field used by the
                        // refresh path is left untouched.
                        S17CloudBean cloudBean = new Gson().fromJson(s, S17CloudBean.class);
                        if (cloudBean != null && cloudBean.isSuccess()) {
                            if (cloudBean.getData() != null && !TextUtils.isEmpty(cloudBean.getData().getAccessSession())) {
                                setNewLoginParameter_s17_cloud(netDeviceInfo, cloudBean.getData());

                                if (is_login_s17) {
                                    mNetDevice.logoutDevice(new STNetDeviceCallback() {
                                        @Override
                                        public void deviceMsgCallback(STNetDevMsgType type, byte[] bytes, int i, int i1) {
                                            Log.e(TAG, "s17_cloud 设备退出 logoutDevice =========================");
                                        }
                                    });
                                }

                                int newState = mNetDevice.loginServer(netDeviceInfo, new STNetDeviceCallback() {
                                    @Override
                                    public void deviceMsgCallback(STNetDevMsgType type, byte[] bytes, int i, int i1) {
                                        Log.e(TAG, "s17_cloud 设备登录===========> " + type);
                                    }
                                }).getError();
                                Log.e(TAG, "s17_cloud 设备登录 newState ===========> " + newState);

                                if (newState == 0) {
                                    rlItemVideo.setVisibility(View.VISIBLE);
                                    is_login_s17 = true;
                                }
                                switch (showType) {
                                    case VIDEO_TYPE: //显示视频
                                        if (videoAdapter == null) {
                                            if (mStrings != null && mStrings.length > 0) {
                                                Log.e(TAG, "s17_cloud 多个通道拆分: " + mStrings.length);
                                                for (int i = 0; i < mStrings.length; i++) {
                                                    mUserFragments.add(new NewTealTimeVideoFragment(mNetDevice, Integer.parseInt(mStrings[i])));
                                                }
                                                videoAdapter = new NewRealTimeVideoAdapter(getSupportFragmentManager(), mUserFragments);
                                                mViewPagerVideo.setAdapter(videoAdapter);
                                                CircleNavigator circleNavigator = new CircleNavigator(GenZongActivity.this);
                                                circleNavigator.setCircleCount(mStrings.length);
                                                circleNavigator.setCircleColor(Color.DKGRAY);
                                                circleNavigator.setCircleClickListener(new CircleClickListener());
                                                magicIndicator.setNavigator(circleNavigator);
                                                ViewPagerHelper.bind(magicIndicator, mViewPagerVideo);
                                            }
                                        } else {
                                            if (mUserFragments != null && mUserFragments.size() > 0) {
                                                if (viewpager_position < mUserFragments.size()) {
                                                    mUserFragments.get(viewpager_position).setNetDevice(mNetDevice);
                                                }
                                            }
                                        }
                                        break;
                                    case NO_TYPE:
                                        Log.e(TAG, "s17_cloud setMapSize: ");
                                        setMapSize(false, rlMap);
                                        break;
                                }
                            }
                        }
                    }
                }, GenZongRequestErrorHandler.INSTANCE);
    }

    /**
     * Logs the error message of a failed s17 session request.
     */
    static void onS17CloudRequestError(ErrorInfo errorInfo) {
        LogUtils.logy("errorMsg============" + errorInfo.getErrorMsg());
    }

    /**
     * Copies the vehicle's login and display fields into the activity for the parameter setters.
     * Example: channels "1,2,4" gives mStrings of three entries and so three video pages.
     * Integer.parseInt on a non-numeric plate colour throws into the caller's catch before
     * setShowType runs.
     */
    private void setCatMessage(VehicleInfo vehicleInfo) {
        if (vehicleInfo == null) {
            return;
        }
        name = vehicleInfo.getPlate();
        mTruckNo = vehicleInfo.getTruckNo();
        mDriver = vehicleInfo.getDriverName();
        if (TextUtils.isEmpty(vehicleInfo.getPlateColor())) {
            color = 2;
        } else {
            color = Integer.parseInt(vehicleInfo.getPlateColor());
        }
        id = vehicleInfo.getVehicleId();
        channels = vehicleInfo.getChannels();
        serverip = vehicleInfo.getIP();
        vport = vehicleInfo.getLiveVideoPort();
        loginName = vehicleInfo.getLoginName();
        passWord = vehicleInfo.getPassWord();
        sim = vehicleInfo.getSim();
        mangrovers = vehicleInfo.getMangrovers();
        tenantId = vehicleInfo.getTenantId();
        appId = vehicleInfo.getAppId();
        s17CloudDevId = vehicleInfo.getS17CloudDevId();

        if (channels != null) {
            mStrings = channels.split(",");
        }
        if (!TextUtils.isEmpty(mangrovers)) {
            Log.e(TAG, "mangrovers =============" + mangrovers);
        }
        setShowType(vehicleInfo);//视频显示类型
    }

    /**
     * Video is shown only when isOnline is "2", the user has the onlive permission, and
     * OnlineVideo is "1". Example: an online vehicle whose user lacks the permission gets NO_TYPE,
     * so only the map is shown.
     */
    private void setShowType(VehicleInfo vehicleInfo) {
        //车辆在线、用户有视频权限且开通实时视频时显示视频，否则只显示定位
        if ("2".equals(vehicleInfo.getIsOnline()) && isVideoDelFlag && "1".equals(vehicleInfo.getOnlineVideo())) {
            showType = VIDEO_TYPE;
        } else {
            showType = NO_TYPE;
        }
        Log.e(TAG, "showType =============" + showType);
    }

    //登录
    private void loginServerDevice(STNetDeviceInfo netDeviceInfo) {
        int newState = mNetDevice.loginServer(netDeviceInfo, new STNetDeviceCallback() {
            @Override
            public void deviceMsgCallback(STNetDevMsgType stNetDevMsgType, byte[] bytes, int i, int i1) {
                Log.e(TAG, "loginServer deviceMsgCallback===========> " + stNetDevMsgType);
            }
        }).getError();
        Log.e(TAG, "loginServer newState ===========> " + newState);

        if (newState == 0) {
            rlItemVideo.setVisibility(View.VISIBLE);
        }
        switch (showType) {
            case VIDEO_TYPE: //显示视频
                setViewPagerData();
                break;
            case NO_TYPE:
                setMapSize(false, rlMap);
                break;
        }
    }

    //按通道拆分视频页面
    public void setViewPagerData() {
        Log.e(TAG, "显示视频多个通道拆分 ========================================================== ");
        if (mStrings != null && mStrings.length > 0) {
            Log.e(TAG, "多个通道拆分: " + mStrings.length);
            for (int i = 0; i < mStrings.length; i++) {
                mUserFragments.add(new NewTealTimeVideoFragment(mNetDevice, Integer.parseInt(mStrings[i])));
            }
            mViewPagerVideo.setAdapter(new NewRealTimeVideoAdapter(getSupportFragmentManager(), mUserFragments));
            CircleNavigator circleNavigator = new CircleNavigator(this);
            circleNavigator.setCircleCount(mStrings.length);
            circleNavigator.setCircleColor(Color.DKGRAY);
            circleNavigator.setCircleClickListener(new CircleClickListener());
            magicIndicator.setNavigator(circleNavigator);
            ViewPagerHelper.bind(magicIndicator, mViewPagerVideo);
        }
    }

    //旧设备
    private void setOldLoginParameter(STNetDeviceInfo netDeviceInfo) {
        netDeviceInfo.deviceIP = id;
        netDeviceInfo.proxyServerIP = serverip;
        netDeviceInfo.proxyServerPort = Integer.valueOf(vport);

        netDeviceInfo.username = loginName;
        netDeviceInfo.password = passWord;
        netDeviceInfo.linkType = STLinkType.LINK_MVSP;

        netDeviceInfo.setDeviceName(name);
        netDeviceInfo.setPlateColorID(color);
        LogUtils.logm("旧设备  ------------------------");
        LogUtils.logm("netDeviceInfo.proxyServerIP :" + netDeviceInfo.proxyServerIP);
        LogUtils.logm("netDeviceInfo.proxyServerPort :" + netDeviceInfo.proxyServerPort);
        LogUtils.logm("netDeviceInfo.username :" + netDeviceInfo.username);
        LogUtils.logm("netDeviceInfo.linkType :" + netDeviceInfo.linkType);
        LogUtils.logm("netDeviceInfo.setDeviceName :" + name);
        LogUtils.logm("netDeviceInfo.setPlateColorID :" + color);
    }

    //新设备
    private void setNewLoginParameter(STNetDeviceInfo netDeviceInfo) {
        netDeviceInfo.proxyServerIP = serverip;
        netDeviceInfo.proxyServerPort = Integer.valueOf(vport);

        netDeviceInfo.username = loginName;
        netDeviceInfo.password = passWord;
        netDeviceInfo.linkType = STLinkType.LINK_808;

        netDeviceInfo.deviceName = name;
        netDeviceInfo.plateColorID = color;
        netDeviceInfo.simCardNum = sim;
        netDeviceInfo.bProxy = true;
        LogUtils.logm("S17 参数配置  ------------------------");
        LogUtils.logm("netDeviceInfo.proxyServerIP :" + netDeviceInfo.proxyServerIP);
        LogUtils.logm("netDeviceInfo.proxyServerPort :" + netDeviceInfo.proxyServerPort);
        LogUtils.logm("netDeviceInfo.username :" + netDeviceInfo.username);
        LogUtils.logm("netDeviceInfo.linkType :" + netDeviceInfo.linkType);
        LogUtils.logm("netDeviceInfo.deviceName :" + netDeviceInfo.deviceName);
        LogUtils.logm("netDeviceInfo.plateColorID :" + netDeviceInfo.plateColorID);
        LogUtils.logm("netDeviceInfo.simCardNum :" + netDeviceInfo.simCardNum);
        LogUtils.logm("netDeviceInfo.bProxy :" + netDeviceInfo.bProxy);
    }

    //s17云设备
    private void setNewLoginParameter_s17_cloud(STNetDeviceInfo netDeviceInfo, S17CloudBean.DataBean dataBean) {
        if (netDeviceInfo == null) {
            netDeviceInfo = new STNetDeviceInfo();
        }
        netDeviceInfo.proxyServerIP = dataBean.getMediaIP();
        netDeviceInfo.proxyServerPort = dataBean.getMediaPort();

        netDeviceInfo.username = loginName;
        netDeviceInfo.password = passWord;
        netDeviceInfo.linkType = STLinkType.LINK_808;

        netDeviceInfo.s17AccessSession = dataBean.getAccessSession();
        netDeviceInfo.deviceName = name;
        netDeviceInfo.plateColorID = color;
        netDeviceInfo.simCardNum = sim;
        netDeviceInfo.bProxy = true;
        LogUtils.logm("云S17 参数配置   ------------------------");
        LogUtils.logm("netDeviceInfo.proxyServerIP :" + netDeviceInfo.proxyServerIP);
        LogUtils.logm("netDeviceInfo.proxyServerPort :" + netDeviceInfo.proxyServerPort);
        LogUtils.logm("netDeviceInfo.username :" + netDeviceInfo.username);
        LogUtils.logm("netDeviceInfo.linkType :" + netDeviceInfo.linkType);
        LogUtils.logm("netDeviceInfo.deviceName :" + netDeviceInfo.deviceName);
        LogUtils.logm("netDeviceInfo.plateColorID :" + netDeviceInfo.plateColorID);
        LogUtils.logm("netDeviceInfo.simCardNum :" + netDeviceInfo.simCardNum);
        LogUtils.logm("netDeviceInfo.bProxy :" + netDeviceInfo.bProxy);
    }

    /**
     * Hides the title bar, map, indicator and detail panel, leaving only the video area on screen.
     */
    public void setBig() {
        findViewById(R.id.title_bar).setVisibility(View.GONE);
        rlMap.setVisibility(View.GONE);
        mMapView.setVisibility(View.GONE);
        magicIndicator.setVisibility(View.GONE);
        mGenZongDetil.setVisibility(View.GONE);
    }

    /**
     * Shows again every view that setBig hides.
     */
    public void setSmall() {
        findViewById(R.id.title_bar).setVisibility(View.VISIBLE);
        rlMap.setVisibility(View.VISIBLE);
        mMapView.setVisibility(View.VISIBLE);
        magicIndicator.setVisibility(View.VISIBLE);
        mGenZongDetil.setVisibility(View.VISIBLE);
    }


    /**
     * 动态获取权限，Android 6.0 新特性，一些保护权限，除了要在AndroidManifest中声明权限，还要使用如下代码动态获取
     */
    @SuppressLint("NewApi")
    private void initPermission() {
        // Vehicle details are fetched only when all four permissions are held. Otherwise
        // EasyPermissions asks for them with request code 123, and the answer returns through
        // onRequestPermissionsResult.
        String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            LogUtils.logm("methodRequiresTwoPermission 已经有了权限 =============== ");
            getVehicleDetailInfo();
        } else {
            EasyPermissions.requestPermissions(this, CommonUtils.getString(R.string.record_perm), 123, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, GenZongActivity.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // All four permissions are checked again because this callback can fire when only some
        // were granted. The request code must match the 123 used in initPermission.
        if (123 == requestCode && EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            getVehicleDetailInfo();
        }
    }


    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // On denial, a dialog explains the need: confirming asks again through initPermission, and
        // cancelling closes the screen.
        SimpleAlertDialog("提示",
                CommonUtils.getString(R.string.record_perm) + "点击确定申请权限，取消退出?",
                "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initPermission();
                    }
                },
                "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }
        );
    }
}
