/*
 * Shows the detail screen for one vehicle stop: the launching intent supplies plate, team, report
 * time and resource ids, and doBusiness loads the user's menu permissions before requesting the
 * stop details from the server. A successful reply is parsed into a StopVideoMessageBean, which
 * drives the map marker, the text fields, whether the trace and voice-warning buttons are enabled,
 * and a photo/video pager with dot indicators. The parsed reply is kept in resultList, which the
 * click handler needs before it forwards plate and truck data to the trace, track and
 * voice-warning screens. The map view's lifecycle follows the activity's.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.ViewPagerPhotosAdapter3;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.TimeUtils;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.PhotosBean;
import garlavan.com.monitorplatform.model.StopVideoMessageBean;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

public class StopVideoMessageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Filled from the server reply in setData.
     */
    private TextView tvPlate,tvDriver,tvTeamName,tvHanppyTime,tvLocation,tvTitle;
    private LinearLayout llIndicator;
    private ViewPager vpPhotos;
    /**
     * Pager items built in setData2, at most 7; the number of indicator dots equals its size.
     */
    private List<PhotosBean> mPhotosBeans = new ArrayList<>();
    private MapView mapView;
    private AMap mMap;
    /**
     * Values read from the intent extras; licensePlate, companyId and accTime are sent in the
     * detail request and put into the share link.
     */
    private String licensePlate = "",companyId,accTime,resId,resNode,truckNo = "";
    private String date = "";
    private HomeService homeService;
    private ImageView ivGenzong,ivGuiji,ivVoice,ivVoiceWarning;
    /**
     * Permission flags set by setMenuPermissions and read by setData; they start false, so with no
     * logged-in user the trace and voice buttons stay gray.
     */
    private boolean isOpenOnRadio = false,
            isOpenOnText = false,
            isOpenOnLive = false;
    /**
     * Parsed server reply; null until the request succeeds, and onClick blocks every action while
     * it is null.
     */
    private StopVideoMessageBean  resultList;
    /**
     * Media URLs split on commas; stays null when mediaUrls is empty, "--" or ",".
     */
    private String[] photos = null;

    /**
     * Reads the intent extras, binds the views and registers this activity as click listener for
     * share, trace, track and voice buttons, then prepares the map and the photo pager.
     */
    @Override
    public void initView(Bundle savedInstanceState, View view) {
        licensePlate = getIntent().getStringExtra("licensePlate");
        companyId = getIntent().getStringExtra("companyId");
        resId = getIntent().getStringExtra("resId");
        resNode = getIntent().getStringExtra("resNode");
        accTime = getIntent().getStringExtra("accTime");
        tvPlate = (TextView) findViewById(R.id.tv_plate);
        tvDriver = (TextView) findViewById(R.id.tv_driver);
        tvTeamName = (TextView) findViewById(R.id.tv_team_name);
        tvHanppyTime = (TextView) findViewById(R.id.tv_happy_time);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvTitle1 = (TextView) findViewById(R.id.tv_title1);
        TextView tvAlarm = findViewById(R.id.tv_alarm);
        RelativeLayout ivLeftBack = findViewById(R.id.iv_left_back);
        findViewById(R.id.iv_share).setOnClickListener(this);
        ivGenzong = (ImageView) findViewById(R.id.iv_genzong);
        ivGuiji = (ImageView) findViewById(R.id.iv_guiji);
        ivVoiceWarning = (ImageView) findViewById(R.id.iv_voice_warning);
        tvTitle.setText("停车信息");
        tvTitle1.setText("停车视频");
        tvAlarm.setText("停车位置");
        ivGenzong.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so disabling must come after it; setData
        // later decides whether trace becomes clickable.
        ivGenzong.setClickable(false);
        ivGuiji.setOnClickListener(this);
        ivVoiceWarning.setOnClickListener(this);
        ivLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvLocation = (TextView) findViewById(R.id.tv_location);
        mapView = findViewById(R.id.map_view);
        // MapView needs onCreate with the saved state before getMap is used; the other lifecycle
        // calls are forwarded further down.
        mapView.onCreate(savedInstanceState);
        mMap = mapView.getMap();


        UiSettings uiSettings = mMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setLogoBottomMargin(-50);
        mMap.setMapType(4);
        // Initial zoom level 12; addMarkersToMap later only pans the camera, so this zoom is kept.
        mMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        mMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                // 防止ScrollView阻止滑动
                mapView.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
            }
        });
        vpPhotos = (ViewPager) findViewById(R.id.viewpager_photos);
        llIndicator = (LinearLayout) findViewById(R.id.ll_indicator);
        // This activity gets the page changes so it can move the marked indicator dot.
        vpPhotos.addOnPageChangeListener(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_alarm_message;
    }

    @Override
    public void doBusiness(Context mContext) {
        // Flags are set before the request starts, so they are in place when setData runs from the
        // success callback.
        setMenuPermissions();
        getStopCarDetail();
    }

    /**
     * Sends userId (only when a user is logged in), teamId, licensePlate and reportDate as a JSON
     * body to the stop-detail endpoint; the loading view shown here is dismissed in both the
     * success and error callbacks.
     */
    private void getStopCarDetail() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                disMissLoading();
                ParentRoot parentRoot = (ParentRoot) data;

                // Only result code 0 with a non-null obj counts as data; anything else shows the
                // server's info text.
                if (parentRoot != null && parentRoot.getResultCode() == 0
                        && parentRoot.getObj() != null) {
                    // obj is turned back into a JSON string and parsed again into the bean type.
                    String reString = parentRoot.getObj().toString();
                    resultList = JSONObject.parseObject(reString, StopVideoMessageBean.class);
                    setData(resultList);
                    setData2(resultList);
                } else {
                    toast(parentRoot.getInfo());
                }
            }

            @Override
            public void error(String errorMsg) {
                disMissLoading();
                toast(errorMsg);
            }
        });
        showLoading();
        Map<String, Object> paramsMap = new HashMap<>();
        if (ToolsUtil.getUser() != null) {
            paramsMap.put("userId", ToolsUtil.getUser().getUserId());
        }
        paramsMap.put("teamId", companyId);
        paramsMap.put("licensePlate", licensePlate);
        paramsMap.put("reportDate", accTime);

        String jsonString = JSON.toJSONString(paramsMap);
        homeService.oprationByContent(UrlUtil.getStopCarDetail, jsonString);
    }
    /**
     * Puts the marker on the map, then fills the text fields and sets the enabled state of the
     * trace and voice-warning buttons from the reply and the permission flags.
     */
    private void setData(StopVideoMessageBean stopMessageBean) {
        addMarkersToMap(stopMessageBean);
        if (stopMessageBean.getAccTime() != null) {
            String nowdata = stopMessageBean.getAccTime();
            // Keeps only the first 10 characters when the time is longer than that, e.g.
            // "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd"; shorter values leave date unchanged.
            if (nowdata.length() > 10)
                date = "" + nowdata.substring(0, 10);
        }
        //车牌号出现--只显示车牌号，不显示橫杠
        if (truckNo == null || truckNo.isEmpty() || truckNo.equals("--")) tvPlate.setText(stopMessageBean.getLicensePlate());
        else tvPlate.setText(stopMessageBean.getLicensePlate() + "|" + truckNo);
        // A null or "--" driver name leaves the driver field as it was.
        if (stopMessageBean.getDriverName() != null && !"--".equals(stopMessageBean.getDriverName()))
            tvDriver.setText(stopMessageBean.getDriverName());
        tvTeamName.setText(stopMessageBean.getTeamName());
        tvHanppyTime.setText(stopMessageBean.getAccTime());
        tvLocation.setText(stopMessageBean.getAddressName());
        // Trace needs the onlive permission and an isOnline value other than "1"; otherwise the
        // gray icon is shown and taps are ignored.
        if (isOpenOnLive && !"1".equals(stopMessageBean.getIsOnline())) {
            ivGenzong.setImageResource(R.drawable.icon_trace_normal);
            ivGenzong.setClickable(true);
        } else {
            ivGenzong.setImageResource(R.drawable.icon_trace_gray);
            ivGenzong.setClickable(false);
        }
        // Voice warning needs both the onText and onRadio permissions, sendText equal to "1" and
        // isOnline not "1".
        if (isOpenOnText && isOpenOnRadio && "1".equals(stopMessageBean.getSendText()) && !"1".equals(stopMessageBean.getIsOnline())) {
            ivVoiceWarning.setClickable(true);
            ivVoiceWarning.setImageResource(R.drawable.icon_voice_normal);
        } else {
            ivVoiceWarning.setClickable(false);
            ivVoiceWarning.setImageResource(R.drawable.icon_voice_gray);
        }
    }
    /**
     * Scans the user's permission list and matches each entry by resNode; a flag is set only when
     * delFlag is 0 and is never set back to false, so once any matching entry has delFlag 0 the
     * flag stays true.
     */
    private void setMenuPermissions() {
        if (ToolsUtil.getUser() != null) {
            int length = ToolsUtil.getUser().getMenuPermissions().size();
            for (int i = 0; i < length; i++) {
                if ("onRadio".equals(ToolsUtil.getUser().getMenuPermissions().get(i).getResNode())) {
                    if (ToolsUtil.getUser().getMenuPermissions().get(i).getDelFlag() == 0) {
                        isOpenOnRadio = true;
                    }
                } else if ("onText".equals(ToolsUtil.getUser().getMenuPermissions().get(i).getResNode())) {
                    if (ToolsUtil.getUser().getMenuPermissions().get(i).getDelFlag() == 0) {
                        isOpenOnText = true;
                    }
                } else if ("onlive".equals(ToolsUtil.getUser().getMenuPermissions().get(i).getResNode())) {
                    if (ToolsUtil.getUser().getMenuPermissions().get(i).getDelFlag() == 0) {
                        isOpenOnLive = true;
                    }
                }
            }
        }
    }
    /**
     * Adds a red marker at the reply's latitude and longitude, turns off its info window and pans
     * the camera there without changing the zoom.
     */
    private void addMarkersToMap(StopVideoMessageBean stopMessageBean) {
        MarkerOptions markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_risk_red))
                .position(new LatLng(Double.parseDouble(stopMessageBean.getLatitude()), Double.parseDouble(stopMessageBean.getLongitude())))
                .title("")
                .draggable(true);


        Marker marker = mMap.addMarker(markerOption);
        marker.setInfoWindowEnable(false);
        mMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(stopMessageBean.getLatitude()), Double.parseDouble(stopMessageBean.getLongitude()))));
    }

    /**
     * Info-window adapter that shows the marker title in a custom layout; with both title and
     * snippet empty it returns null, so the default window is used.
     */
    class InfoWinAdapter implements AMap.InfoWindowAdapter{

        @Override
        public View getInfoWindow(Marker marker) {
            if(TextUtils.isEmpty(marker.getSnippet()) && TextUtils.isEmpty(marker.getTitle())){
                return null;//返回null则启用默认的窗口
            }
            return initView(marker);
        }

        private View initView(Marker marker) {
            // Inflated with a null parent because the map, not a view group, hosts the window.
            View view = LayoutInflater.from(StopVideoMessageActivity.this).inflate(R.layout.new_gen_zong_infowindow, null);
            TextView tvSpeed = (TextView) view.findViewById(R.id.tv_speed);
            String ti = marker.getTitle();
            tvSpeed.setText(ti);
            return view;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    }
    /**
     * Turns the comma-separated media list into pager items, marking an item as video when its URL
     * contains ".mp4". For "a.jpg,b.mp4" it builds two items, the second a video, adds two dots
     * and marks the first as current. mPhotosBeans is not cleared first, so items already present
     * count toward the limit of 7.
     */
    private void setData2(StopVideoMessageBean stopMessageBean) {
        String mediaUrls = stopMessageBean.getMediaUrls();
        if (!TextUtils.isEmpty(mediaUrls) && !mediaUrls.equals("--") && !mediaUrls.equals(",")) {
            photos = mediaUrls.split(",");
        }
        if (photos != null) {
            for (int i = 0; i < photos.length; i++) {
                // Entries past the seventh are skipped, but the loop still runs to the end of the
                // array.
                if (mPhotosBeans.size() < 7) {
                    PhotosBean photosBean = new PhotosBean();
                    photosBean.setPhoto(photos[i]);
                    if (!TextUtils.isEmpty(photos[i]) && photos[i].contains(".mp4")) {
                        photosBean.setVideo(true);
                    } else {
                        photosBean.setVideo(false);
                    }
                    mPhotosBeans.add(photosBean);
                }
            }
            vpPhotos.setAdapter(new ViewPagerPhotosAdapter3(this, mPhotosBeans));
            // Dots are only added for two or more items; onPageSelected uses the same check before
            // it touches them.
            if (mPhotosBeans.size() > 1) {
                setIndicationPoint();
                // A disabled dot marks the current page; onPageSelected moves that state as the
                // page changes.
                llIndicator.getChildAt(0).setEnabled(false);
            }
        }
    }
    /**
     * Adds one 30x30 dot with a 30 left margin per pager item; tapping a dot jumps the pager to
     * that item.
     */
    private void setIndicationPoint() {
        for (int i = 0; i < mPhotosBeans.size(); i++) {
            View view = new View(StopVideoMessageActivity.this);
            view.setBackgroundResource(R.drawable.bg_indicator);
            view.setEnabled(true);
            view.setClickable(true);
            // Final copy of the loop index so each listener keeps its own position.
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vpPhotos.setCurrentItem(finalI);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 30);
            params.leftMargin = 30;
            llIndicator.addView(view, params);
        }
    }

    /**
     * Index of the dot that is currently marked; starts at 0 to match the first dot disabled in
     * setData2.
     */
    private int mNum;

    @Override
    public void onPageSelected(int position) {
        if (mPhotosBeans.size() > 1) {
            // Re-enables the previous dot before disabling the new one, so exactly one dot stays
            // marked.
            llIndicator.getChildAt(mNum).setEnabled(true);//取消之前的引导小圆点
            llIndicator.getChildAt(position).setEnabled(false);//为当前的页面提供引导小圆点
            mNum = position;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map SDK needs the activity's resume, pause and destroy calls forwarded to its view.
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
        mapView.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        if (resultList==null)
        {
            toast("暂无数据");
            return;
        }
        switch (v.getId()) {
            case R.id.iv_voice_warning:
                if (resultList!=null && resultList.getLicensePlate()!=null)
                    intent.putExtra("LicensePlate", resultList.getLicensePlate());
                else intent.putExtra("LicensePlate", "");
                if (!TextUtils.isEmpty(truckNo)) {
                    intent.putExtra("TruckNo", truckNo);
                } else {
                    intent.putExtra("TruckNo", "");
                }
                // TruckId is put only when the reply has one.
                if (resultList!=null && resultList.getTruckId()!=null)
                    intent.putExtra("TruckId", resultList.getTruckId());
                intent.setClass(this, VoiceWarningActivity.class);
                gotoOther(intent);
                break;
            case R.id.iv_genzong:
                if (resultList!=null && resultList.getLicensePlate()!=null)
                    intent.putExtra("LicensePlate", resultList.getLicensePlate());
                else intent.putExtra("LicensePlate", "");
                if (!TextUtils.isEmpty(truckNo)) {
                    intent.putExtra("TruckNo", truckNo);
                } else {
                    intent.putExtra("TruckNo", "");
                }
                if (resultList!=null && resultList.getTruckId()!=null)
                    intent.putExtra("TruckId", resultList.getTruckId());
                intent.setClass(this, GenZongActivity.class);
                gotoOther(intent);
                break;
            case R.id.iv_share:
                // Builds the share link from user id, team, report time and plate, opens the share
                // dialog, then logs the share action with the current time.
                String url = "https://share.example/appSharePage/unusualStopDetail?userId=" + ToolsUtil.getUser().getUserId() + "&teamId=" + companyId + "&reportDate=" + accTime + "&licensePlate=" + licensePlate;
                showShareDialog(this, "停车视频详情", licensePlate, url, "选择要分享的平台", "");
                appUserLogRecord(resId, resNode, "停车视频", "停车视频", licensePlate, TimeUtils.getNowTime(), "2", "分享", "停车视频详情");
                break;
            case R.id.iv_guiji:
                if (resultList!=null && resultList.getLicensePlate()!=null)
                    intent.putExtra("LicensePlate", resultList.getLicensePlate());
                else intent.putExtra("LicensePlate", "");
                if (!TextUtils.isEmpty(truckNo)) {
                    intent.putExtra("TruckNo", truckNo);
                } else {
                    intent.putExtra("TruckNo", "");
                }
                // The track screen also gets the stop's coordinates parsed to double, so it can
                // start at the stop's location.
                intent.putExtra("TruckId", resultList.getTruckId());
                intent.putExtra("LATITUDE", Double.parseDouble(resultList.getLatitude()));
                intent.putExtra("LONGITUDE", Double.parseDouble(resultList.getLongitude()));
                intent.setClass(this, TrackDetailsActivity.class);
                gotoOther(intent);
                break;
        }
    }
}
