/*
 * Shows one risk event for a vehicle: the "id" from the launching Intent is sent as a JSON body to
 * the event-details endpoint, and the reply's "resultList" object is parsed into an
 * EventDetailsVo. That object fills the text fields, icons, a paged strip of videos and photos,
 * and a map marker. doBusiness reads mapView, which initView sets, so initView must run first;
 * doBusiness then configures the map and fires the request. On a good reply, bindData copies the
 * media lists, setData builds the pager and its indicator dots, and addMarkersToMap places and
 * centres the marker. The MapView gets the activity's resume, pause and destroy, and page changes
 * keep the dots in step.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.RcAllVideoAdapter;
import garlavan.com.monitorplatform.adapter.ViewPagerPhotosAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.EventDetailsVo;
import garlavan.com.monitorplatform.model.GenZongVideoInfoList;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.PhotoInfoBean;
import garlavan.com.monitorplatform.model.PhotosBean;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

/**
 * onItemClick handles taps on media items and the ViewPager callbacks drive the indicator dots;
 * onClick also handles the map toggle button, which initView registers with this activity.
 */
public class RiskEventDetilActivity extends BaseActivity implements RcAllVideoAdapter.OnItemClickListener, ViewPager.OnPageChangeListener {

    /**
     * Created anew on each findEventDetails call and bound to that call's success and error
     * callbacks.
     */
    HomeService homeService;
    private TextView mLicensePlate;  //车牌
    private TextView mTruckNo;//车辆编号
    private TextView mDriver;   //司机
    private TextView mRiskType;  //告警类型
    private TextView mRiskEvent;   //告警事件
    private TextView mReportTime;    //上报时间
    private TextView mReportAddress;     //上报地点

    private TextView mTvCarSpeed;
    private TextView mTvCarTeam;
    private ImageView mIvCarType;

    private LinearLayout mVsShowMap;
    private ImageView mIvShowMap;
    private ViewPager mVpPhotos;

    private LinearLayout mLinearLayout;//存放圆点的容器
    /**
     * Index of the indicator dot currently marked as the current page (disabled); onPageSelected
     * re-enables it before disabling the dot for the new page. It starts at 0 to match the first
     * page.
     */
    private int mNum = 0;
    private LinearLayout mLlPhotos;
    private ImageView mIvRiskType;
    /**
     * Items shown in the pager: videos first, then photos, capped at 7 entries by setData.
     */
    private List<PhotosBean> mPhotosBeans = new ArrayList<>();
    private Context context;
    private MapView mapView;
    private AMap mMap;

    /**
     * Event id read from the "id" Intent extra; it is the only key of the request body.
     */
    private String id;
    /**
     * Filled only by a successful reply; bindData and addMarkersToMap read it without a null
     * check, so they must run after the parse.
     */
    EventDetailsVo eventDetailBean;


    /**
     * Photo and video lists copied from the reply. Each is replaced only when the reply holds at
     * least one item, otherwise it keeps its earlier contents; onItemClick indexes into them.
     */
    ArrayList<PhotoInfoBean> PhotoInfoList = new ArrayList<>();
    ArrayList<GenZongVideoInfoList> VideoInfoList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.risk_event_detil_activity;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The MapView does not follow the activity lifecycle by itself, so each lifecycle callback
        // is forwarded to it.
        mapView.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroy is forwarded so the map can release what it holds.
        mapView.onDestroy();
        mVpPhotos.addOnPageChangeListener(null);
    }


    @Override
    public void initView(Bundle savedInstanceState, View view) {
        mapView = view.findViewById(R.id.map);
        // The MapView needs the saved state passed to its onCreate before the map is used; the
        // overrides above forward the later lifecycle steps.
        mapView.onCreate(savedInstanceState);//创建地图
        initTitleBar("风险事件详情");
        id = getIntent().getStringExtra("id");
        mLicensePlate = findViewById(R.id.licensePlate);
        mTruckNo = findViewById(R.id.tv_truck_num);
        mDriver = findViewById(R.id.driver);
        mRiskType = findViewById(R.id.riskType);
        mIvRiskType = findViewById(R.id.iv_risk_type);
        mRiskEvent = findViewById(R.id.riskEvent);
        mReportTime = findViewById(R.id.reportTime);
        mReportAddress = findViewById(R.id.reportAddress);
        mTvCarSpeed = findViewById(R.id.tv_car_speed);
        mTvCarTeam = findViewById(R.id.tv_car_team);
        mIvCarType = findViewById(R.id.tv_car_type);
        mVsShowMap = findViewById(R.id.vs_show_map);
        mIvShowMap = findViewById(R.id.iv_show_map);
        mVpPhotos = findViewById(R.id.viewpager_photos);
        mLlPhotos = findViewById(R.id.ll_photos);
        mLinearLayout = findViewById(R.id.ll_indicator);

        // Registers the activity as click handler; onClick tells the toggle apart by view id.
        mIvShowMap.setOnClickListener(this);
        mVpPhotos.addOnPageChangeListener(this);
    }


    @Override
    public void doBusiness(Context mContext) {
        this.context = mContext;
        // Reuses the AMap if it was already fetched, so a second doBusiness call keeps the same
        // map object.
        if (mMap == null) {
            mMap = mapView.getMap();

        }
        // The location button, location layer, zoom buttons and rotation gestures are turned off;
        // the remaining gestures keep their defaults.
        UiSettings mUiSettings = mMap.getUiSettings();//实例化UiSettings类对象
        //隐藏定位按钮
        mUiSettings.setMyLocationButtonEnabled(false); //设置默认定位按钮是否显示，非必需设置。
        mMap.setMyLocationEnabled(false);// 不显示定位层
        //隐藏缩放按钮
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setZoomPosition(2);
        //地图Logo位置设置
        mUiSettings.setLogoBottomMargin(-50);

        mUiSettings.setRotateGesturesEnabled(false);
        mMap.setMapType(4);//设置地图类型

        // 监听地图手势事件
        //停止父控件对子控件的拦截
        mMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // Asks the MapView's third ancestor not to intercept touch events, so a drag on
                // the map moves the map rather than being taken over by that ancestor. The depth
                // of three ties this to the current layout nesting, so changing the views around
                // the map means changing this chain.
                mapView.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
            }
        });
        // Sent last, after the map is configured, so the marker added on reply lands on a ready
        // map.
        findEventDetails();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each tap flips the map panel between visible and gone and mirrors the new state in the
        // button's selected flag.
        if (v.getId() == R.id.iv_show_map) {
            if (mVsShowMap.getVisibility() == View.VISIBLE) {
                mVsShowMap.setVisibility(View.GONE);
                mIvShowMap.setSelected(false);
            } else {
                mVsShowMap.setVisibility(View.VISIBLE);
                mIvShowMap.setSelected(true);
            }
        }
    }

    //查询风险事件详情
    private void findEventDetails() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object msg) {
                // Any exception thrown while parsing or binding is caught and printed, so a
                // malformed reply leaves the screen partly filled instead of crashing.
                try {
                    disMissLoading();
                    ParentRoot parentRoot = (ParentRoot) msg;
                    // Success needs a non-null reply with resultCode 0 and a data payload;
                    // anything else shows the reply's info text as a toast.
                    if (parentRoot != null && parentRoot.getResultCode() == 0 && parentRoot.getData() != null) {
                        // The payload is turned back into a string and re-parsed because its
                        // "resultList" member, not the payload itself, holds the event object.
                        JSONObject jsonObject = JSONObject.parseObject(parentRoot.getData().toString());
                        eventDetailBean = JSONObject.parseObject(jsonObject.get("resultList").toString(), EventDetailsVo.class);
                        bindData();
                    } else {
                        toast(parentRoot.getInfo());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String errorMsg) {
                disMissLoading();
                toast(errorMsg);
            }
        });

        // The loading indicator is shown before the request goes out; both the success and error
        // callbacks dismiss it.
        showLoading();
        // The body is a JSON object with a single key, for example {"id":"42"}.
        Map map = new HashMap<>();
        map.put("id", id);
        String json = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.findEventDetails, json);
    }

    public void bindData() {
        // Formats with the device's default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Each text field is set only when its value is non-empty, so a missing value leaves
        // whatever the layout shows.
        if (!TextUtils.isEmpty(eventDetailBean.getLicensePlate())) {
            mLicensePlate.setText(eventDetailBean.getLicensePlate());
        }
        // Also skips the literal "--", which is treated like an empty nickname.
        if (eventDetailBean.getTruckNick() != null && !TextUtils.isEmpty(eventDetailBean.getTruckNick()) && !"--".equals(eventDetailBean.getTruckNick())) {
            mTruckNo.setText(eventDetailBean.getTruckNick());
        }
        if (!TextUtils.isEmpty(eventDetailBean.getDriverName())) {
            mDriver.setText(eventDetailBean.getDriverName());

        }
        if (!TextUtils.isEmpty(eventDetailBean.getRiskName())) {
            mRiskType.setText(eventDetailBean.getRiskName());
        }
        if (!TextUtils.isEmpty(eventDetailBean.getSpeed())) {
            // The km/h suffix is appended as is, so "60" shows as "60km/h".
            mTvCarSpeed.setText(eventDetailBean.getSpeed() + "km/h");
        }
        if (!TextUtils.isEmpty(eventDetailBean.getTeamName())) {
            mTvCarTeam.setText(eventDetailBean.getTeamName());
        }
        if (!TextUtils.isEmpty(eventDetailBean.getTruckType())) {
            getTruckType(eventDetailBean.getTruckType());
        }

        // Called without an empty check; an unmatched or null code leaves the icon unchanged.
        setRiskTypeIcon(eventDetailBean.getFatherType());
        // When an overspeed duration is present, the event text is built from it instead of the
        // description. Example: speedOverTime "135" and percentage "0.257" give 135/60 = 2
        // minutes, 135%60 = 15 seconds and (int) 25.7 = 25, so the text reads 持续超速2分15秒,最高超速25%.
        // Both values must parse as numbers; a failure throws into the catch of the success
        // callback.
        if (!TextUtils.isEmpty(eventDetailBean.getSpeedOverTime())) {
            int time = Integer.parseInt(eventDetailBean.getSpeedOverTime());
            int speed = (int) (Double.parseDouble(eventDetailBean.getPercentage()) * 100);
            mRiskEvent.setText("持续超速" + time / 60 + "分" + time % 60 + "秒,最高超速" + speed + "%");
        } else {
            mRiskEvent.setText(eventDetailBean.getDescription());
        }
        // happenTime is read as milliseconds since the epoch; SimpleDateFormat.format accepts the
        // Long as a Number and renders it in the yyyy-MM-dd HH:mm:ss pattern.
        mReportTime.setText(sdf.format(Long.valueOf(eventDetailBean.getHappenTime())));    //上报时间
        mReportAddress.setText(eventDetailBean.getAddressName());
        // Cleared before copying so a repeated reply does not append duplicates to the list.
        if (eventDetailBean.getRdPhotoInfoList() != null && eventDetailBean.getRdPhotoInfoList().size() > 0) {
            PhotoInfoList.clear();
            PhotoInfoList.addAll(eventDetailBean.getRdPhotoInfoList());
        }
        if (eventDetailBean.getRdVideoList() != null && eventDetailBean.getRdVideoList().size() > 0) {
            VideoInfoList.clear();
            VideoInfoList.addAll(eventDetailBean.getRdVideoList());
        }

        // Must come after the lists are filled, since the pager is built only from them.
        setData();

        // Marker placement reads riskLevel, latitude and longitude from the same bean.
        addMarkersToMap();
    }

    /**
     * Maps the event's parent type code to its icon. Codes are compared as exact strings, so "01"
     * would not match "1", and an unmatched code leaves the previous image.
     */
    private void setRiskTypeIcon(String riskType) {
        if ("1".equals(riskType)) {
            mIvRiskType.setImageResource(R.drawable.icon_pilaojiashi_new);
        } else if ("2".equals(riskType)) {
            mIvRiskType.setImageResource(R.drawable.icon_chaosuyujing_new);
        } else if ("3".equals(riskType)) {
            mIvRiskType.setImageResource(R.drawable.icon_chedaopianli_new);
        } else if ("8".equals(riskType)) {
            mIvRiskType.setImageResource(R.drawable.icon_zhuyilifensan_new);
        } else if ("18".equals(riskType)) {
            mIvRiskType.setImageResource(R.drawable.icon_pengzhuangyujing_new);
        } else if ("17".equals(riskType)) {
            mIvRiskType.setImageResource(R.drawable.icon_jiliejiashi_new);
        } else if ("4".equals(riskType)) {
            mIvRiskType.setImageResource(R.drawable.icon_tianqiyujing);
        } else if ("5".equals(riskType)) {
            mIvRiskType.setImageResource(R.drawable.icon_daoluyujing);
        } else if ("22".equals(riskType)) {
            mIvRiskType.setImageResource(R.drawable.icon_qingfuyujing);
        } else if ("0".equals(riskType)) {
            mIvRiskType.setImageResource(R.drawable.icon_xingweiyichang_new);
        } else if ("14".equals(riskType)) {
            mIvRiskType.setImageResource(R.drawable.icon_shiyongshouji_new);
        }
    }

    /**
     * Maps the truck type code to a gray vehicle icon. Codes "3", "0" and any unlisted value share
     * the same generic icon, and "6" and "9" also share one icon.
     */
    private void getTruckType(String type) {
//        10：搅拌车，9：罐车，8：集装箱，7：公交车，6：危险品车，5：拖车，4：泥头车，3：卡车，2：客车，1：小车
        switch (type) {
            case "1":
                //小型车
                mIvCarType.setImageResource(R.drawable.icon_car_gray);
                break;
            case "2":
                //客车
                mIvCarType.setImageResource(R.drawable.icon_coach_gray);
                break;
            case "3":
                //卡车
                mIvCarType.setImageResource(R.drawable.icon_other_car_gray);
                break;
            case "4":
                //泥头车
                mIvCarType.setImageResource(R.drawable.icon_dump_truck_gray);
                break;
            case "5":
                //拖车
                mIvCarType.setImageResource(R.drawable.icon_trailers_gray);
                break;
            case "6":
                //危险品车
                mIvCarType.setImageResource(R.drawable.icon_dangerous_chemical_car_gray);
                break;
            case "7":
                //公交车
                mIvCarType.setImageResource(R.drawable.icon_bus_gray);
                break;
            case "8":
                //集装箱
                mIvCarType.setImageResource(R.drawable.icon_container_car_gray);
                break;
            case "9":
                //罐车
                mIvCarType.setImageResource(R.drawable.icon_dangerous_chemical_car_gray);
                break;
            case "0":
                //其他车
                mIvCarType.setImageResource(R.drawable.icon_other_car_gray);
                break;
            case "10":
                //搅拌车
                mIvCarType.setImageResource(R.drawable.icon_stir_car_gray);
                break;
            default:
                mIvCarType.setImageResource(R.drawable.icon_other_car_gray);
                break;
        }
    }


    private void setData() {
        // With no videos and no photos the media strip keeps its layout state, and no adapter or
        // dots are created.
        if (VideoInfoList.size() + PhotoInfoList.size() == 0) {
            return;
        }
        mLlPhotos.setVisibility(View.VISIBLE);
        // Videos are added before photos, and both loops check the shared cap of 7. Example: 3
        // videos and 6 photos give 3 video items then 4 photo items; the last 2 photos are not
        // shown.
        for (int i = 0; i < VideoInfoList.size(); i++) {
            if (mPhotosBeans.size() < 7) {
                PhotosBean photosBean = new PhotosBean();
                photosBean.setPhoto(VideoInfoList.get(i).getFileUrl());
                photosBean.setAddressName(VideoInfoList.get(i).getAddressName());
                photosBean.setCreatTime(VideoInfoList.get(i).getCreateTime());
                photosBean.setDescription(VideoInfoList.get(i).getDescription());
                photosBean.setRiskName(VideoInfoList.get(i).getRiskName());
                photosBean.setVideo(true);
                mPhotosBeans.add(photosBean);
            }
        }
        // Photo items carry only the file URL and the isVideo flag; address, time, description and
        // risk name are filled only for videos.
        for (int i = 0; i < PhotoInfoList.size(); i++) {
            if (mPhotosBeans.size() < 7) {
                PhotosBean photosBean = new PhotosBean();
                photosBean.setPhoto(PhotoInfoList.get(i).getFileUrl());
                photosBean.setVideo(false);
                mPhotosBeans.add(photosBean);
            }
        }
        //构造ViewPager的适配器
        ViewPagerPhotosAdapter viewPagerPhotosAdapter = new ViewPagerPhotosAdapter(this, mPhotosBeans);
        mVpPhotos.setAdapter(viewPagerPhotosAdapter);
        //设置指示器
        if (mPhotosBeans.size() > 1) {
            setIndicationPoint();
            mLinearLayout.getChildAt(0).setEnabled(false);
        }
    }

    private void setIndicationPoint() {
        // One dot per pager item, 30 by 30 with a 30 left margin; LayoutParams take raw pixels, so
        // the on-screen size varies with screen density.
        for (int i = 0; i < mPhotosBeans.size(); i++) {
            View point = new View(RiskEventDetilActivity.this);
            point.setBackgroundResource(R.drawable.bg_indicator);
            point.setEnabled(true);
            point.setClickable(true);
            // The index is copied into a final local so each dot's click listener jumps to its own
            // page.
            final int finalI = i;
            point.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mVpPhotos.setCurrentItem(finalI);
                }
            });
            // 指定指示器的宽高
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(30, 30);
            //相邻两个指示器的间距
            layoutParams.leftMargin = 30;
            // 添加指示器
            mLinearLayout.addView(point, layoutParams);
        }
    }

    /**
     * 添加点标
     */
    private void addMarkersToMap() {
        MarkerOptions options = null;
        // Risk level 0 to 3 selects the marker colour (blue, red, orange, yellow); position, title
        // and snippet are the same in every case.
        int riskLevel = eventDetailBean.getRiskLevel();

        switch (riskLevel) {
            case 0:
                // The title carries the licence plate and the snippet the truck type code;
                // InfoWinAdapter reads both back from the marker to build the info window.
                options = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_risk_blue))
                        .position(new LatLng(eventDetailBean.getLatitude(), eventDetailBean.getLongitude()))
                        .title(eventDetailBean.getLicensePlate())
                        .snippet(eventDetailBean.getTruckType())
                        .draggable(true);
                break;
            case 1:
                options = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_risk_red))
                        .position(new LatLng(eventDetailBean.getLatitude(), eventDetailBean.getLongitude()))
                        .title(eventDetailBean.getLicensePlate())
                        .snippet(eventDetailBean.getTruckType())
                        .draggable(true);
                break;
            case 2:
                options = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_risk_orange))
                        .position(new LatLng(eventDetailBean.getLatitude(), eventDetailBean.getLongitude()))
                        .title(eventDetailBean.getLicensePlate())
                        .snippet(eventDetailBean.getTruckType())
                        .draggable(true);
                break;
            case 3:
                options = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_risk_yellow2))
                        .position(new LatLng(eventDetailBean.getLatitude(), eventDetailBean.getLongitude()))
                        .title(eventDetailBean.getLicensePlate())
                        .snippet(eventDetailBean.getTruckType())
                        .draggable(true);
                break;
        }

        mMap.addMarker(options);

        // Installs the custom info window builder, which the map asks for a view when the marker's
        // window is shown.
        mMap.setInfoWindowAdapter(new InfoWinAdapter());

        //将Maker对象置于屏幕中央
        mMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(eventDetailBean.getLatitude(), eventDetailBean.getLongitude())));
        // The camera is first centred on the event position, then set to zoom level 12.
        mMap.moveCamera(CameraUpdateFactory.zoomTo(12));
    }

    @Override
    public void onItemClick(View view, int position, boolean isVideo) {
        // isVideo picks which list is used. For a video, position indexes VideoInfoList directly;
        // for a photo, the whole PhotoInfoList is passed along with position under the "position"
        // extra.
        if (isVideo) {
            if (VideoInfoList != null && VideoInfoList.size() > 0) {
                Intent intent = new Intent(this, VedioActivity.class);
                Bundle bundle = new Bundle();
                // Only the chosen video's file URL goes to the player, under the "Photo" key.
                bundle.putString("Photo", VideoInfoList.get(position).getFileUrl());
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                toast("当前没有视频");
            }
        } else {
            if (PhotoInfoList.size() > 0) {
                Intent intent = new Intent(this, PhotoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Photo", PhotoInfoList);
                intent.putExtras(bundle);
                intent.putExtra("position", position);
                startActivity(intent);
            } else {
                toast("当前没有照片");
            }
        }

    }

    /**
     * Builds the info window from the marker's own title and snippet rather than from
     * eventDetailBean.
     */
    class InfoWinAdapter implements AMap.InfoWindowAdapter {
        @Override
        public View getInfoWindow(Marker marker) {
            // A custom view is built when either the snippet or the title is non-empty; otherwise
            // null is returned and no custom window is supplied.
            if (!TextUtils.isEmpty(marker.getSnippet()) || !TextUtils.isEmpty(marker.getTitle()))
                return initView(marker);
            else return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
            // Returns null, so only getInfoWindow supplies a custom view.
            return null;
        }

        private View initView(Marker marker) {
            // Inflated with a null parent, so the layout root's parameters are not applied; a
            // fresh view is built each time the window is requested.
            View view = LayoutInflater.from(RiskEventDetilActivity.this).inflate(R.layout.infowindow_item, null);
            //车辆类型图标
            ImageView img_truck_type = view.findViewById(R.id.img_truck_type);
            TextView title = view.findViewById(R.id.title);
            title.setText(marker.getTitle());
//            10：搅拌车，9：罐车，8：集装箱，7：公交车，6：危险品车，5：拖车，4：泥头车，3：卡车，2：客车，1：小车
            if ("1".equals(marker.getSnippet())) {
                img_truck_type.setImageResource(R.drawable.icon_xiaoche_blue);
            } else if ("2".equals(marker.getSnippet())) {
                img_truck_type.setImageResource(R.drawable.icon_keche_blue);
            } else if ("3".equals(marker.getSnippet())) {
                img_truck_type.setImageResource(R.drawable.icon_kache_blue);
            } else if ("4".equals(marker.getSnippet())) {
                img_truck_type.setImageResource(R.drawable.icon_nitouche_blue);
            } else if ("5".equals(marker.getSnippet())) {
                img_truck_type.setImageResource(R.drawable.icon_tuoche_blue);
            } else if ("6".equals(marker.getSnippet())) {
                img_truck_type.setImageResource(R.drawable.icon_weixianche_blue);
            } else if ("7".equals(marker.getSnippet())) {
                img_truck_type.setImageResource(R.drawable.icon_gongjiaoche_blue);
            } else if ("8".equals(marker.getSnippet())) {
                img_truck_type.setImageResource(R.drawable.icon_jizhuangxiang_blue);
            } else if ("9".equals(marker.getSnippet())) {
                img_truck_type.setImageResource(R.drawable.icon_guanche_blue);
            } else if ("0".equals(marker.getSnippet())) {
                img_truck_type.setImageResource(R.drawable.icon_qitache_blue);
            } else if ("10".equals(marker.getSnippet())) {
                img_truck_type.setImageResource(R.drawable.icon_shuinijiaobanche_blue);
            } else {
                img_truck_type.setImageResource(R.drawable.icon_qitache_blue);
            }
            return view;
        }
    }

    /**
     * Left empty; only page selection drives the dots.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Dots exist only when there are two or more items, hence the size check. Example: moving from
     * page 0 to page 2 re-enables dot 0, disables dot 2 and stores 2 in mNum.
     */
    @Override
    public void onPageSelected(int position) {
        //设置圆点的状态
        if (mPhotosBeans.size() > 1) {
            //将上一个圆点的状态置为true
            mLinearLayout.getChildAt(mNum).setEnabled(true);
            //取出当前页面的圆点点，将它的状态置为false
            mLinearLayout.getChildAt(position).setEnabled(false);
            //将当前的position赋值给之前的position
            mNum = position;
        }
    }

    /**
     * Left empty; scroll state does not affect the dots.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
