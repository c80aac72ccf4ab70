/*
 * Shows the detail screen for one vehicle. The vehicle's id, plate, number, coordinates, online
 * state and speed arrive as intent extras, and a detail request then returns a VehicleInfo that
 * bindVehicleData paints onto the header, status, driving time, team, driver phone and risk
 * colour. The current user's menu permissions are read into boolean flags before the request is
 * sent, so they are ready when the response decides whether the trace and voice icons become
 * clickable. A two-page pager holds a disclosure fragment and a risk event fragment limited to
 * today. Taps on the track, trace and voice icons pass the same plate, number and id extras on to
 * other screens, with substitute values when these are missing.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.MyFragmentPagerAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.fragment.VehicleDetailFragment.RiskDisclosureFragment;
import garlavan.com.monitorplatform.fragment.VehicleDetailFragment.RiskEventFragment;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.VehicleInfo;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.view.NoScrollViewPager;

/**
 * Registers itself as the click listener of its icons, so onClick routes every tap by view id.
 */
public class VehicleDetailActivity extends BaseActivity {

    private RelativeLayout mRlVehicleDetail;
    private LinearLayout mLlVehicleDetail;
    private TextView mTvLicensePlate;
    private TextView mTvTruckNum;

    private TextView mTvRiskDisclosure;

    private LinearLayout mViewPageTitle;
    private NoScrollViewPager mViewPage;

    private RiskEventFragment riskEventFragment;
    private MyFragmentPagerAdapter fragmentAdapter;
    private ArrayList<Fragment> fragmentList;

    private TextView mTvTeam;
    private TextView mTvType;
    private TextView mTvDriver;
    private TextView mTvPhone;
    private TextView tvSpeed;
    private LinearLayout mLlDriverAndPhone;
    private TextView mTvDrivingTime;
    private TextView mTvIsOnLine;
    /**
     * Copied once from the launching intent in initView; speed and isOnline stay strings and are
     * compared as text, such as "2" for online.
     */
    private String licensePlates;
    private String truckId;
    private String truckNo;
    private String isOnline;
    private String speed;
    private double latitude;
    private double longitude;
    private LinearLayout mLlDrivingTime;
    private LinearLayout mLlLicensePlate;
    private ImageView mIvCallUp;
    private VehicleInfo vehicleInfo;
    private HomeService homeService;
    /**
     * Becomes true once a detail response arrives; bindVehicleData dismisses the loading view only
     * while it is set.
     */
    private boolean flag_info = false;
    private ImageView mIvGenzong;
    private ImageView mIvGuiji;
    private ImageView mIvVoiceWarning;
    private ImageView mIvVehicleStatus;
    private boolean isVideoDelFlag = false;
    /**
     * These start false and are set only by setMenuPermissions, which never resets them, so once
     * true they stay true for the activity's life.
     */
    private boolean isOpenOnRadio = false;
    private boolean isOpenOnText = false;
    private boolean isOpenOnLive = false;
    private ImageView ivCarType;
    @Override
    public int bindLayout() {
        return R.layout.vehicle_detail_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {

        // A missing string extra yields null and a missing coordinate yields 0.0, so later code
        // must cope with both.
        truckId = getIntent().getStringExtra("TruckId");
        truckNo = getIntent().getStringExtra("TruckNo");
        licensePlates = getIntent().getStringExtra("LicensePlate");
        latitude = getIntent().getDoubleExtra("LATITUDE", 0.0);
        longitude = getIntent().getDoubleExtra("LONGITUDE", 0.0);
        isOnline = getIntent().getStringExtra("ISONLINE");
        speed = getIntent().getStringExtra("Speed");

        // The title joins plate and number with " | ", so plate A with number 12 becomes "A | 12".
        // An absent, empty or "--" number shows the plate alone.
        if (truckNo != null && !truckNo.isEmpty()) {
            if (truckNo.equals("--")) {
                initTitleBar(licensePlates);
            } else {
                initTitleBar(licensePlates + " | " + truckNo);
            }
        } else {
            initTitleBar(licensePlates);
        }
        mTvLicensePlate = findViewById(R.id.tv_license_plate);
        mTvTruckNum = findViewById(R.id.tv_car_truck_num);
        mIvVehicleStatus = findViewById(R.id.iv_vehicle_status);
        mLlLicensePlate = (LinearLayout) findViewById(R.id.ll_license_plate);
        mTvTeam = (TextView) findViewById(R.id.tv_team);
        mTvType = (TextView) findViewById(R.id.tv_type);
        mTvDriver = (TextView) findViewById(R.id.tv_driver);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        tvSpeed = (TextView) findViewById(R.id.tv_speed);
        // The speed extra can hold the literal text "null", which is treated like null or empty
        // and shows 0km/h. Otherwise "60" shows as "60km/h".
        if (speed != null && !speed.isEmpty()&&!speed.equals("null")) {
            tvSpeed.setText(speed+"km/h");
        } else {
            tvSpeed.setText("0km/h");
        }
        mLlDriverAndPhone = (LinearLayout) findViewById(R.id.ll_driver_and_phone);
        mTvDrivingTime = (TextView) findViewById(R.id.tv_driving_time);
        mTvIsOnLine = (TextView) findViewById(R.id.tv_is_online);
        mLlDrivingTime = (LinearLayout) findViewById(R.id.ll_driving_time);
        mIvCallUp = (ImageView) findViewById(R.id.iv_call_up);
        mIvCallUp.setOnClickListener(this);

        mRlVehicleDetail = (RelativeLayout) findViewById(R.id.rl_vehicle_detail);
        mLlVehicleDetail = (LinearLayout) findViewById(R.id.ll_vehicle_detail);
        mTvRiskDisclosure = (TextView) findViewById(R.id.tv_risk_disclosure);
        mViewPageTitle = (LinearLayout) findViewById(R.id.view_page_title);
        mViewPage = (NoScrollViewPager) findViewById(R.id.view_page);

        mIvGenzong = (ImageView) findViewById(R.id.iv_genzong);
        mIvGenzong.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so setClickable(false) has to follow it to
        // keep the trace icon inert until bindVehicleData enables it.
        mIvGenzong.setClickable(false);
        mIvGuiji = (ImageView) findViewById(R.id.iv_guiji);
        mIvGuiji.setOnClickListener(this);
        mIvVoiceWarning = (ImageView) findViewById(R.id.iv_voice_warning);
        mIvVoiceWarning.setOnClickListener(this);
        // Like the trace icon, the voice icon stays inert until the response and the permissions
        // allow it.
        mIvVoiceWarning.setClickable(false);
        ivCarType = (ImageView) findViewById(R.id.iv_car_type);
        setVideoShow();
    }

    /**
     * Walks every menu permission of the current user. Each "onlive" entry overwrites the flag, so
     * the last one decides: delFlag 0 gives true, and anything else gives false. With no user, the
     * flag keeps its false default.
     */
    private void setVideoShow() {
        if (ToolsUtil.getUser() != null) {
            for (int i = 0; i < ToolsUtil.getUser().getMenuPermissions().size(); i++) {
                if ("onlive".equals(ToolsUtil.getUser().getMenuPermissions().get(i).getResNode())) {
                    if (ToolsUtil.getUser().getMenuPermissions().get(i).getDelFlag() == 0) {
                        isVideoDelFlag = true;
                    } else {
                        isVideoDelFlag = false;
                    }
                }
            }
        }
    }


    @Override
    public void doBusiness(Context mContext) {
        // The pager is built first, then the loading view is shown, then the permission flags are
        // set, and only after that is the detail request sent.
        initViewPager();
        showLoading();
        setMenuPermissions();
        getVehicleDetailInfo();
    }
    /**
     * Unlike setVideoShow, this only ever sets flags to true. Any entry with a matching node and
     * delFlag 0 enables that feature, and a later entry cannot clear it.
     */
    private void setMenuPermissions() {
        if (ToolsUtil.getUser() != null) {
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
    }

    @Override
    public void onClick(View v) {
        // The base class handles the tap first; the switch below then acts only on this screen's
        // own icons.
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_guiji:
                // A missing plate is sent as "", and a null or empty number is sent as "--", the
                // same value initView treats as having no number.
                if (licensePlates != null) {
                    intent.putExtra("LicensePlate", licensePlates);
                } else {
                    intent.putExtra("LicensePlate", "");
                }

                if (!TextUtils.isEmpty(truckNo)) {
                    intent.putExtra("TruckNo", truckNo);
                } else {
                    intent.putExtra("TruckNo", "--");
                }
                intent.putExtra("TruckId", truckId);
                intent.putExtra("LATITUDE", latitude);
                intent.putExtra("LONGITUDE", longitude);
                // travelId is added only after the detail response has been parsed and holds a
                // track. A tap made before the response arrives opens the track screen without it.
                if (null != vehicleInfo) {
                    if (null != vehicleInfo.getTrack()) {
                        intent.putExtra("travelId", vehicleInfo.getTrack());
                    }
                }
                intent.setClass(this, TrackDetailsActivity.class);
                gotoOther(intent);
                break;
            // The trace screen gets plate, number and id with the same substitutes, but no
            // coordinates.
            case R.id.iv_genzong:
                if (licensePlates != null) {
                    intent.putExtra("LicensePlate", licensePlates);
                } else {
                    intent.putExtra("LicensePlate", "");
                }

                if (!TextUtils.isEmpty(truckNo)) {
                    intent.putExtra("TruckNo", truckNo);
                } else {
                    intent.putExtra("TruckNo", "--");
                }
                intent.putExtra("TruckId", truckId);
                intent.setClass(this, GenZongActivity.class);
                gotoOther(intent);
                break;
            // The voice screen gets the same three extras as the trace screen.
            case R.id.iv_voice_warning:
                if (licensePlates != null) {
                    intent.putExtra("LicensePlate", licensePlates);
                } else {
                    intent.putExtra("LicensePlate", "");
                }

                if (!TextUtils.isEmpty(truckNo)) {
                    intent.putExtra("TruckNo", truckNo);
                } else {
                    intent.putExtra("TruckNo", "--");
                }
                intent.putExtra("TruckId", truckId);
                intent.setClass(this, VoiceWarningActivity.class);
                gotoOther(intent);
                break;
            case R.id.iv_call_up:
                // 用intent启动拨打电话
                Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + vehicleInfo.getDriverPhone()));
                startActivity(intentPhone);
                break;

            default:
                break;
        }
    }

    public void initViewPager() {
        fragmentList = new ArrayList<>();
        // page 0: the risk disclosure (it reads getIsOnline); the events open as page 1
        fragmentList.add(new RiskDisclosureFragment());
        // The event fragment is given the truck id under the key "truckId", an empty third value,
        // and a window that runs from the start to the end of the date returned by
        // ToolsUtil.getNowDay().
        riskEventFragment = new RiskEventFragment(truckId);
        riskEventFragment.setRiskTypeGone();
        riskEventFragment.setRequiredParameter("truckId", truckId, "", ToolsUtil.getNowDay() + " 00:00:00", ToolsUtil.getNowDay() + " 23:59:59");
        fragmentList.add(riskEventFragment);
        fragmentAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPage.setAdapter(fragmentAdapter);
        mViewPage.setCurrentItem(1);
        MyOnPageChangeListener myOnPageChangeListener = new MyOnPageChangeListener();
        mViewPage.setOnPageChangeListener(myOnPageChangeListener);
        // With two pages, an offscreen limit of 1 keeps both fragments alive whichever page is
        // shown.
        mViewPage.setOffscreenPageLimit(1);
    }

    /**
     * All three callbacks are empty, so page changes trigger nothing in this activity.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {

        }
    }

    private void getVehicleDetailInfo() {
        // success casts the result to ParentRoot. A status of 1 with a non-null obj is turned back
        // into JSON text through toString, parsed into VehicleInfo and bound. Any other result
        // toasts the server message. Any exception thrown while parsing or binding is printed and
        // swallowed, so the views keep what initView set.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object obj) {
                try {
                    disMissLoading();
                    // Set before parsing so that the dismiss checks in bindVehicleData pass.
                    flag_info = true;
                    ParentRoot parentRoot = (ParentRoot) obj;
                    if (null != parentRoot && parentRoot.getStatus() == 1 && null != parentRoot.getObj()) {
                        String objJson = parentRoot.getObj().toString();
                        vehicleInfo = JSONObject.parseObject(objJson, VehicleInfo.class);
                        bindVehicleData();
                    } else {
                        toast(parentRoot.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String message) {
                disMissLoading();
                toast(message);
            }
        });
        Map<String, Object> body = new HashMap<>();
        // The same truck id is sent under both keys.
        body.put("truckId", truckId);
        body.put("vehicleId", truckId);
        // The map is serialised with fastjson and posted as the request content to the vehicle
        // detail URL.
        homeService.oprationByContent(UrlUtil.getVehicleDetailInfo, JSON.toJSONString(body));
    }

    /**
     * Needs vehicleInfo to be parsed already. The screen's own isOnline extra picks the branch:
     * "2" renders the live state from the response, and any other value, null included, renders
     * the offline layout without enabling any icon.
     */
    private void bindVehicleData() {
        if (!isFinishing() && flag_info) {
            disMissLoading();
        }
        setCarType(vehicleInfo.getTruckCode());
        if ("2".equals(isOnline)) {
            mTvLicensePlate.setText(vehicleInfo.getPlate());
            if (!TextUtils.isEmpty(vehicleInfo.getTruckNo())) {
                mTvTruckNum.setText(vehicleInfo.getTruckNo());
            }
            // Inside the online branch, the response's own isOnline decides again. A value other
            // than "1" or "2" leaves the status icon, driving time and plate colour untouched.
            if ("2".equals(vehicleInfo.getIsOnline())) {
                mIvVehicleStatus.setImageResource(R.drawable.icon_che_online);
                if (isOpenOnLive) {
                    mIvGenzong.setImageResource(R.drawable.icon_trace_normal);
                    mIvGenzong.setClickable(true);
                } else {
                    mIvGenzong.setImageResource(R.drawable.icon_trace_gray);
                    mIvGenzong.setClickable(false);
                }
                mTvIsOnLine.setText("累计行驶");
                // Divides by 3600 for hours and takes the remainder over 60 for minutes. With
                // integer seconds, 5000 gives 1 hour, a remainder of 1400 and 23 minutes, shown as
                // "1小时23分".
                if (14400 < vehicleInfo.getDrivingTime()) {
                    mTvDrivingTime.setTextColor(getResources().getColor(R.color.text_gray));
                    mTvDrivingTime.setText(vehicleInfo.getDrivingTime() / 3600 + "小时" + (vehicleInfo.getDrivingTime() % 3600) / 60 + "分");
                } else {
                    mTvDrivingTime.setTextColor(getResources().getColor(R.color.text_gray));
                    mTvDrivingTime.setText(vehicleInfo.getDrivingTime() / 3600 + "小时" + (vehicleInfo.getDrivingTime() % 3600) / 60 + "分");
                }
                // Risk levels 0 to 3 pass through as the same strings. Any other level leaves the
                // plate colours as they were, and the blue offline style ("4") is never chosen
                // here.
                switch (vehicleInfo.getRiskLevel()) {
                    case 1:
                        setWarnTypeColor("1");
                        break;
                    case 2:
                        setWarnTypeColor("2");
                        break;
                    case 3:
                        setWarnTypeColor("3");
                        break;
                    case 0:
                        setWarnTypeColor("0");
                        break;
                }
            } else if ("1".equals(vehicleInfo.getIsOnline())) {
                mTvIsOnLine.setText("已离线");
                mTvDrivingTime.setTextColor(getResources().getColor(R.color.text_gray));
                // The offline duration text has its own "已离线" prefix removed because the label
                // above already says it.
                mTvDrivingTime.setText(vehicleInfo.getDiffTime().replace("已离线", ""));
                mIvVehicleStatus.setImageResource(R.drawable.icon_che_outline);
                mIvGenzong.setImageResource(R.drawable.icon_trace_gray);
                mIvGenzong.setClickable(false);
                setWarnTypeColor("4");
            }
            if (!TextUtils.isEmpty(vehicleInfo.getTeamName())) {
                mTvTeam.setText(vehicleInfo.getTeamName());
            }
            if (!TextUtils.isEmpty(vehicleInfo.getDriverName())) {
                // The driver name is written into the mTvType view.
                mTvType.setText(vehicleInfo.getDriverName());
            }
            if (!TextUtils.isEmpty(vehicleInfo.getDriverPhone())) {
                // Only 11-character numbers are shown, with digits four to seven masked, so
                // 12345678901 becomes 123****8901. A number of any other length leaves the phone
                // text unchanged, but the call icon still appears.
                if (vehicleInfo.getDriverPhone().length() == 11) {
                    //截取中间4位数字替换成*
                    mTvPhone.setText(vehicleInfo.getDriverPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                }
                mIvCallUp.setVisibility(View.VISIBLE);
            } else {
                mIvCallUp.setVisibility(View.GONE);
            }
            // 语音调度
            if (isOpenOnText) {
                if (isOpenOnRadio) {
                    if ("1".equals(vehicleInfo.getSendText())
                            && "2".equals(vehicleInfo.getIsOnline())) {
                        mIvVoiceWarning.setImageResource(R.drawable.icon_voice_normal);
                        mIvVoiceWarning.setClickable(true);
                    } else {
                        mIvVoiceWarning.setImageResource(R.drawable.icon_voice_gray);
                        mIvVoiceWarning.setClickable(false);
                    }
                } else {
                    mIvVoiceWarning.setImageResource(R.drawable.icon_voice_gray);
                    mIvVoiceWarning.setClickable(false);
                }
            } else {
                mIvVoiceWarning.setImageResource(R.drawable.icon_voice_gray);
                mIvVoiceWarning.setClickable(false);
            }
        } else {
            // This branch never calls setClickable, so the trace and voice icons stay inert from
            // initView while only their images turn grey.
            mTvIsOnLine.setText("已离线");
            mTvDrivingTime.setTextColor(getResources().getColor(R.color.text_gray));
            mTvDrivingTime.setText(vehicleInfo.getDiffTime().replace("已离线", ""));
            mTvLicensePlate.setText(vehicleInfo.getPlate());
            if (!TextUtils.isEmpty(vehicleInfo.getTruckNo())) {
                mTvTruckNum.setText(vehicleInfo.getTruckNo());
            }
            mIvGenzong.setImageResource(R.drawable.icon_trace_gray);
            setWarnTypeColor("4");
            if (!TextUtils.isEmpty(vehicleInfo.getTeamName())) {
                mTvTeam.setText(vehicleInfo.getTeamName());
            }
            if (!TextUtils.isEmpty(vehicleInfo.getTruckType())) {
            }
            mIvCallUp.setVisibility(View.GONE);
            mIvVoiceWarning.setImageResource(R.drawable.icon_voice_gray);
        }
        if (!isFinishing() && flag_info) {
            disMissLoading();
        }
    }

    /**
     * Codes "0" and "3" share one icon, as do "6" and "9".
     */
    private void setCarType(String truckCode) {

        // 根据车辆类型代码设置车辆图标，未知代码不改变图标
        switch (truckCode){
            case "0":
                ivCarType.setImageResource(R.drawable.icon_other_car);
                break;
            case "1":
                ivCarType.setImageResource(R.drawable.icon_car2);
                break;
            case "2":
                ivCarType.setImageResource(R.drawable.icon_coach);
                break;
            case "3":
                ivCarType.setImageResource(R.drawable.icon_other_car);
                break;
            case "4":
                ivCarType.setImageResource(R.drawable.icon_dump_truck);
                break;
            case "5":
                ivCarType.setImageResource(R.drawable.icon_trailers);
                break;
            case "6":
                ivCarType.setImageResource(R.drawable.icon_dangerous_chemical_car);
                break;
            case "7":
                ivCarType.setImageResource(R.drawable.icon_bus);
                break;
            case "8":
                ivCarType.setImageResource(R.drawable.icon_container_car);
                break;
            case "9":
                ivCarType.setImageResource(R.drawable.icon_dangerous_chemical_car);
                break;
            case "10":
                ivCarType.setImageResource(R.drawable.icon_stir_car);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the raw plate extra from the launching intent, not the plate in the response.
     */
    public String getLicensePlate() {
        return licensePlates;
    }

    /**
     * Returns the raw online extra, which may be null, not the online state in the response.
     */
    public String getIsOnline() {
        return isOnline;
    }

    /**
     * "0" to "3" give red, orange, yellow and gray, and "4" gives blue for offline. Each case sets
     * a background on the plate row and a matching "_all" variant on the plate text, and any other
     * string changes nothing.
     */
    public void setWarnTypeColor(String riskLevel) {
        switch (riskLevel) {
            case "0":
                mLlLicensePlate.setBackgroundResource(R.drawable.bg_risk_type_red);
                mTvLicensePlate.setBackgroundResource(R.drawable.bg_risk_type_red_all);
                break;
            case "1":
                mLlLicensePlate.setBackgroundResource(R.drawable.bg_risk_type_orange);
                mTvLicensePlate.setBackgroundResource(R.drawable.bg_risk_type_orange_all);
                break;
            case "2":
                mLlLicensePlate.setBackgroundResource(R.drawable.bg_risk_type_yellow);
                mTvLicensePlate.setBackgroundResource(R.drawable.bg_risk_type_yellow_all);
                break;
            case "3":
                mLlLicensePlate.setBackgroundResource(R.drawable.bg_risk_type_gray);
                mTvLicensePlate.setBackgroundResource(R.drawable.bg_risk_type_gray_all);
                break;
            case "4":
                //离线
                mLlLicensePlate.setBackgroundResource(R.drawable.bg_risk_type_blue);
                mTvLicensePlate.setBackgroundResource(R.drawable.bg_risk_type_blue_all);
                break;
        }
    }
}
