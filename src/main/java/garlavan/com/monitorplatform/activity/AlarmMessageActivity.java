/*
 * Shows the details of one alarm event for a vehicle: it reads the event and truck identifiers
 * from the launching intent, asks the server for the event, and then fills the text fields, puts a
 * marker on the map and loads a photo and video pager with dot indicators. doBusiness first turns
 * the user's menu permissions into three flags and then sends the request. The asynchronous
 * success callback uses those flags to enable or gray out the trace and voice-warning buttons. The
 * parsed response is kept in resultList, which onClick needs before it will open any follow-up
 * screen.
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
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.AccidentMessageBean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.PhotosBean;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

public class AlarmMessageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private TextView tvPlate;
    private TextView tvDriver;
    private TextView tvTeamName;
    private TextView tvHanppyTime;
    private ImageView ivGenzong;
    private ImageView ivGenzong1;
    private ImageView ivGuiji1;
    private ImageView ivGuiji;
    private ImageView ivVoice;
    private ImageView ivVoiceWarning;
    private TextView ivLocation;
    private String accidentNo;
    private String accidentId;
    private String truckNo;
    private String truckId;
    private MapView mapView;
    private AMap mMap;
    private AccidentMessageBean resultList;
    private String licensePlates;
    private LinearLayout llIndicator;
    List<PhotosBean> mPhotosBeans = new ArrayList<>();
    private ViewPager vpPhotos;
    private int mNum;

    private boolean isOpenOnRadio = false;
    private boolean isOpenOnText = false;
    private boolean isOpenOnLive = false;


    @Override
    public int bindLayout() {
        return R.layout.activity_alarm_message;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Extras are read before any view is set up. The truck number uses the key "TruckNo" while
        // the other keys start in lowercase, so callers must use these exact keys.
        accidentNo = getIntent().getStringExtra("accidentNo");
        accidentId = getIntent().getStringExtra("accidentId");
        truckNo = getIntent().getStringExtra("TruckNo");
        truckId = getIntent().getStringExtra("truckId");

        tvPlate = (TextView) findViewById(R.id.tv_plate);
        tvDriver = (TextView) findViewById(R.id.tv_driver);
        tvTeamName = (TextView) findViewById(R.id.tv_team_name);
        tvHanppyTime = (TextView) findViewById(R.id.tv_happy_time);
        RelativeLayout ivBackPround = (RelativeLayout) findViewById(R.id.iv_left_back);
        findViewById(R.id.iv_share).setOnClickListener(this);
        ivGenzong = (ImageView) findViewById(R.id.iv_genzong);
        ivGuiji = (ImageView) findViewById(R.id.iv_guiji);
        ivVoiceWarning = (ImageView) findViewById(R.id.iv_voice_warning);
        ivGenzong.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so this call must come after it to keep the
        // trace button inactive until setData has checked the permissions and the online state.
        ivGenzong.setClickable(false);
        ivGuiji.setOnClickListener(this);
        ivVoiceWarning.setOnClickListener(this);
        ivBackPround.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ivLocation = (TextView) findViewById(R.id.tv_location);
        mapView = (MapView) findViewById(R.id.map_view);
        // The map view must receive onCreate before its map is used; onResume, onPause and
        // onDestroy below pass on the rest of the lifecycle.
        mapView.onCreate(savedInstanceState);
        mMap = mapView.getMap();

        //地图控件
        UiSettings uiSettings = mMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setLogoBottomMargin(-50);
        mMap.setMapType(AMap.MAP_TYPE_NAVI);
        mMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        mMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // Asks the third ancestor up not to intercept touches, so dragging the map is not
                // taken over by an enclosing scrolling container. If the layout nesting changes,
                // this walks to a different ancestor.
                mapView.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
            }
        });

        vpPhotos = (ViewPager) findViewById(R.id.viewpager_photos);
        llIndicator = (LinearLayout) findViewById(R.id.ll_indicator);
        vpPhotos.addOnPageChangeListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        setMenuPermissions();
        getVehicleRiskEventDetail();
    }

    HomeService homeService;

    private void getVehicleRiskEventDetail() {
        // A new service and callback are created for each request, and the field keeps the latest
        // one.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object o) {
                disMissLoading();
                ParentRoot root = (ParentRoot) o;
                // A result code of 0 with a non-null payload counts as success. The payload is
                // turned back into JSON text and parsed by fastjson into the bean, and setData
                // then setData2 fill the screen from it.
                if (root != null && root.getResultCode() == 0 && root.getObj() != null) {
                    String listToString2 = root.getObj().toString();
                    resultList = JSONObject.parseObject(listToString2, AccidentMessageBean.class);
                    setData(resultList);
                    setData2(resultList);
                } else {
                    toast(root.getInfo());
                }

            }

            @Override
            public void error(String errorMsg) {
                disMissLoading();
                toast(errorMsg);
            }
        });
        showLoading();
        // fastjson leaves out null map values by default, so an extra that was missing from the
        // intent, or the userId when no user is logged in, is not sent at all.
        Map<String, Object> map = new HashMap<>();
        if (ToolsUtil.getUser() != null) {
            map.put("userId", (ToolsUtil.getUser().getUserId()));
        }

        map.put("accidentNo", (accidentNo));
        map.put("accidenttId", (accidentId));
        map.put("truckId", (truckId));
        String jsonString = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.getAccidentEvidenceInfo, jsonString);

    }

    /**
     * Places the marker first, then fills the text fields and decides which action buttons can be
     * used, based on the response and the permission flags set earlier.
     */
    private void setData(AccidentMessageBean resultListDao) {
        //添加marker
        addMarkersToMap(resultListDao);

        // "--" is treated as having no truck number. For example, plate "A123" with truck number
        // "7" shows "A123|7", while "--" shows only "A123".
        if (truckNo != null && !truckNo.isEmpty() && !truckNo.equals("--")) {
            tvPlate.setText(resultListDao.getLicensePlate() + "|" + truckNo);
        } else {
            tvPlate.setText(resultListDao.getLicensePlate());
        }
        // A null or "--" driver name leaves the driver field as it was in the layout.
        if (resultListDao.getDriverName() != null) {
            if (!"--".equals(resultListDao.getDriverName())) {
                tvDriver.setText(resultListDao.getDriverName());
            }
        }
        tvTeamName.setText(resultListDao.getTeamName());
        tvHanppyTime.setText(resultListDao.getAccidentDateTime());
        ivLocation.setText(resultListDao.getAccidentAddress());
        // The trace button is enabled only when the live permission was granted and isOnline is
        // not "1". For example, isOpenOnLive true with isOnline "0" gives the normal, clickable
        // icon, while isOnline "1" grays it out.
        if (!isOpenOnLive || "1".equals(resultListDao.getIsOnline())) {
            ivGenzong.setImageResource(R.drawable.icon_trace_gray);
            ivGenzong.setClickable(false);
        } else {
            ivGenzong.setImageResource(R.drawable.icon_trace_normal);
            ivGenzong.setClickable(true);
        }

        // Voice warning needs both the radio and the text permissions, plus sendText "1" and
        // isOnline not "1". Every other combination gives the gray, non-clickable icon.
        if (isOpenOnText && isOpenOnRadio) {
            if ("1".equals(resultListDao.getSendText()) && !"1".equals(resultListDao.getIsOnline())) {
                ivVoiceWarning.setClickable(true);
                ivVoiceWarning.setImageResource(R.drawable.icon_voice_normal);
            } else {
                ivVoiceWarning.setClickable(false);
                ivVoiceWarning.setImageResource(R.drawable.icon_voice_gray);
            }
        } else {
            ivVoiceWarning.setClickable(false);
            ivVoiceWarning.setImageResource(R.drawable.icon_voice_gray);
        }

    }

    /**
     * 遍历权限
     */

    private void setMenuPermissions() {
        if (ToolsUtil.getUser() == null) {
            return;
        }
        for (int i = 0; i < ToolsUtil.getUser().getMenuPermissions().size(); i++) {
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

    /**
     * The coordinates arrive as strings, and Double.parseDouble throws on a null or non-numeric
     * value. changeLatLng recenters the camera on the point and keeps the zoom level of 12 set in
     * initView.
     */
    private void addMarkersToMap(AccidentMessageBean accidentMessageBean) {
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_risk_red))
                .position(new LatLng(Double.parseDouble(accidentMessageBean.getAccidentLatitude()),
                        Double.parseDouble(accidentMessageBean.getAccidentLongitude())))
                .title("")
                .draggable(true);  //设置Marker可拖拽
        Marker marker = mMap.addMarker(options);
        // Turning off the info window stops a tap on the marker from opening a popup.
        marker.setInfoWindowEnable(false);
        LatLng mLatlng = new LatLng(Double.parseDouble(accidentMessageBean.getAccidentLatitude()),
                Double.parseDouble(accidentMessageBean.getAccidentLongitude()));
        mMap.moveCamera(CameraUpdateFactory.changeLatLng(mLatlng));
    }

    /**
     * Supplies a custom popup for a marker: it inflates a layout and shows the marker's title in
     * it.
     */
    class InfoWinAdapter implements AMap.InfoWindowAdapter {

        @Override
        public View getInfoWindow(Marker marker) {

            // Returning null when both the snippet and the title are empty means no custom view is
            // built for markers that have nothing to show.
            if (TextUtils.isEmpty(marker.getSnippet()) && TextUtils.isEmpty(marker.getTitle()))
                return null;

            return initView(marker);

        }

        private View initView(Marker marker) {
            View view = LayoutInflater.from(AlarmMessageActivity.this).inflate(R.layout.new_gen_zong_infowindow, null);
            TextView tvPlate = (TextView) view.findViewById(R.id.tv_speed);
            tvPlate.setText(marker.getTitle());
            return view;
        }

        @Override
        public View getInfoContents(Marker marker) {

            return null;

        }
    }


    /**
     * Builds the pager items from the event's URL list and keeps at most 7 entries. For example, 9
     * URLs give 7 pages. Any URL containing ".mp4" is marked as a video. The list is never
     * cleared, so a second response would add to the earlier items until the cap is reached.
     */
    private void setData2(AccidentMessageBean accidentMessageBean) {
        if (accidentMessageBean.getAccidentUrl() != null) {
            for (int i = 0; i < accidentMessageBean.getAccidentUrl().size(); i++) {
                if (mPhotosBeans.size() < 7) {
                    PhotosBean photosBean = new PhotosBean();
                    photosBean.setPhoto(accidentMessageBean.getAccidentUrl().get(i));
                    if (!TextUtils.isEmpty(accidentMessageBean.getAccidentUrl().get(i)) && (accidentMessageBean.getAccidentUrl().get(i)).contains(".mp4")) {
                        photosBean.setVideo(true);
                    } else {
                        photosBean.setVideo(false);
                    }
                    mPhotosBeans.add(photosBean);
                }
            }
            vpPhotos.setAdapter(new ViewPagerPhotosAdapter3(AlarmMessageActivity.this, mPhotosBeans));
            // Dots are added only for two or more items. A disabled dot marks the current page,
            // and onPageSelected keeps this in step.
            if (mPhotosBeans.size() > 1) {
                setIndicationPoint();
                //第一个点状态为高亮
                llIndicator.getChildAt(0).setEnabled(false);
            }
        }

    }

    /**
     * Adds one dot per pager item, 30 by 30 pixels with a 30-pixel left margin. Tapping a dot
     * jumps the pager to its index, which in turn fires onPageSelected.
     */
    private void setIndicationPoint() {
        for (int i = 0; i < mPhotosBeans.size(); i++) {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.bg_indicator);
            view.setEnabled(true);
            view.setClickable(true);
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

    @Override
    protected void onResume() {
        super.onResume();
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
    public void onPageScrollStateChanged(int arg0) {


    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // mNum starts at 0, which matches the first dot highlighted in setData2. Moving from page
        // 0 to page 2 enables dot 0, disables dot 2 and sets mNum to 2.
        if (mPhotosBeans.size() > 1) {
            llIndicator.getChildAt(mNum).setEnabled(true);
            llIndicator.getChildAt(arg0).setEnabled(false);
            mNum = arg0;
        }
    }

    /**
     * The base class handles the click first. Every button here then needs the loaded event, so
     * clicks made before the response arrives only show a toast.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent = new Intent();
        if (resultList == null) {
            toast("暂无数据");
            return;
        }
        switch (view.getId()) {
            case R.id.iv_share:
                // The share link is built from the event's accident id.
                showShareDialog(AlarmMessageActivity.this, "事故证据", resultList.getLicensePlate(), "https://portal.example//accidentmanage/accidentEvidence?accidentId=" + resultList.getAccidentId(), "事故证据", "");

                break;
            case R.id.iv_genzong:
                // The follow-up screens get the plate, or an empty string if it is missing, and
                // the truck number from the launching intent rather than from the response.
                // TruckId is added only when the response has one.
                if (resultList!=null&&resultList.getLicensePlate() != null) {
                    intent.putExtra("LicensePlate", resultList.getLicensePlate());
                } else {
                    intent.putExtra("LicensePlate", "");
                }
                if (!TextUtils.isEmpty(truckNo)) {
                    intent.putExtra("TruckNo", truckNo);
                } else {
                    intent.putExtra("TruckNo", "");
                }
                if (resultList!=null&&resultList.getTruckId() != null) {
                    intent.putExtra("TruckId", resultList.getTruckId());
                }
                intent.setClass(AlarmMessageActivity.this, GenZongActivity.class);
                gotoOther(intent);
                break;
            case R.id.iv_guiji:
                if (resultList!=null&&resultList.getLicensePlate() != null) {
                    intent.putExtra("LicensePlate", resultList.getLicensePlate());
                } else {
                    intent.putExtra("LicensePlate", "");
                }
                if (!TextUtils.isEmpty(truckNo)) {
                    intent.putExtra("TruckNo", truckNo);
                } else {
                    intent.putExtra("TruckNo", "");
                }
                if (resultList!=null&&resultList.getTruckId() != null) {
                    intent.putExtra("TruckId", resultList.getTruckId());
                }
                // The track screen also gets the event coordinates as doubles, parsed from the
                // same strings as the map marker.
                intent.putExtra("LATITUDE", Double.parseDouble(resultList.getAccidentLatitude()));
                intent.putExtra("LONGITUDE", Double.parseDouble(resultList.getAccidentLongitude()));
                intent.setClass(AlarmMessageActivity.this, TrackDetailsActivity.class);

                gotoOther(intent);
                break;
            case R.id.iv_voice_warning:
                if (resultList!=null&&resultList.getLicensePlate() != null) {
                    intent.putExtra("LicensePlate", resultList.getLicensePlate());
                } else {
                    intent.putExtra("LicensePlate", "");
                }
                if (!TextUtils.isEmpty(truckNo)) {
                    intent.putExtra("TruckNo", truckNo);
                } else {
                    intent.putExtra("TruckNo", "");
                }
                if (resultList!=null&&resultList.getTruckId() != null) {
                    intent.putExtra("TruckId", resultList.getTruckId());
                }
                intent.setClass(AlarmMessageActivity.this, VoiceWarningActivity.class);
                gotoOther(intent);
                break;
        }
    }

}
