/*
 * Track detail screen for one truck. It shows the plate and truck number, summary figures (time,
 * mileage, average speed) and two fragments that the buttons switch between: the map
 * (GuiJiFragment) and a message list (TrackDetailsMessageFragment). initView reads the intent
 * extras, fixes the map time window, creates both fragments and adds them. doBusiness then sends
 * two requests: risk messages for the last 24 hours, and the track for either a given trip or the
 * time window. Each response is parsed and pushed into its fragment. changeDate lets callers query
 * the map again for a new window.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.fragment.GuiJiFragment;
import garlavan.com.monitorplatform.fragment.TrackDetailsMessageFragment;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.TrackMapBean;
import garlavan.com.monitorplatform.model.TrackMessageBean;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

/**
 * 轨迹信息
 */
public class TrackDetailsActivity extends BaseActivity {
    private TextView tvAllTime;
    private TextView tvAllPath;
    private TextView tvAverageSpeed;
    private TextView tvTrackCarNum;
    private Button btnTrackDetailsMap;
    private Button btnTrackDetailsMessage;
    private TrackDetailsMessageFragment trackDetailsMessageFragment;
    private GuiJiFragment guiJiFragment;
    private String licensePlate;
    private String truckNo;

    /**
     * These default to 0.0 when the extras are missing and are only passed on to GuiJiFragment.
     */
    private double latitude;
    private double longitude;
    private String truckId;
    private String date;
    private String driverName;
    /**
     * Each request method replaces this with a new HomeServiceImpl, so the field only holds the
     * most recently created service. Each callback belongs to its own instance.
     */
    HomeService homeService;
    /**
     * When non-null, getMapData queries the trip endpoint instead of the time window. changeDate
     * clears it.
     */
    private String travelId;
    /**
     * Time window for the map query, set from the extras or a default in initView and from
     * changeDate later.
     */
    private String mStartDate ;
    private String mEndDate ;


    @Override
    public void doBusiness(Context mContext) {
        // getMessageData shows the loading dialog. Only its success path and the error paths of
        // both requests dismiss it, because the map success path never does.
        getMessageData();
        getMapData();
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        initTitleBar("轨迹详情");
        tvAllTime = (TextView) findViewById(R.id.tv_all_time);
        tvAllPath = (TextView) findViewById(R.id.tv_all_path);
        tvAverageSpeed = (TextView) findViewById(R.id.tv_average_speed);
        tvTrackCarNum = (TextView) findViewById(R.id.tv_track_car_num);
        btnTrackDetailsMap = (Button) findViewById(R.id.btn_track_details_map);
        btnTrackDetailsMessage = (Button) findViewById(R.id.btn_track_details_message);
        // The map button starts selected to match the fragment left visible by the transaction
        // below.
        btnTrackDetailsMap.setSelected(true);

        licensePlate = getIntent().getStringExtra("LicensePlate");
        truckNo = getIntent().getStringExtra("TruckNo");
        truckId = getIntent().getStringExtra("TruckId");
        travelId = getIntent().getStringExtra("travelId");
        latitude = getIntent().getDoubleExtra("LATITUDE", 0.0);
        longitude = getIntent().getDoubleExtra("LONGITUDE", 0.0);
        date = getIntent().getStringExtra("DAY");
        driverName = getIntent().getStringExtra("DriverName");

        //行程列表传来行程的开始和结束时间，否则取当前时间的前一个小时
        mStartDate = getIntent().getStringExtra("StartDate");
        mEndDate = getIntent().getStringExtra("EndDate");
        // If either bound is missing, both are replaced together, so a passed bound is never
        // paired with a default one.
        if (mStartDate == null || mEndDate == null) {
            mStartDate = ToolsUtil.getOneHoursTime(1);
            mEndDate = ToolsUtil.getNowTime();
        }

        // "--" counts as no truck number. For example, plate "A123" with truckNo "88" shows "A123
        // | 88", while truckNo "--" shows just "A123".
        if (truckNo != null && !truckNo.isEmpty() && !truckNo.equals("--")) {
            tvTrackCarNum.setText(licensePlate + " | " + truckNo);
        } else {
            tvTrackCarNum.setText(licensePlate);
        }

        setOnClickLIstener();
        trackDetailsMessageFragment = TrackDetailsMessageFragment.newInstance(truckId);
        guiJiFragment = new GuiJiFragment(licensePlate, truckId, latitude, longitude, mStartDate, mEndDate, travelId);




        // Both fragments go into the same container in one transaction, with the message fragment
        // hidden. The buttons then only hide and show them, so neither is recreated when
        // switching.
        getSupportFragmentManager().beginTransaction().
                add(R.id.fl_content, trackDetailsMessageFragment).
                add(R.id.fl_content, guiJiFragment).
                hide(trackDetailsMessageFragment).
                commit();
    }

    private void setOnClickLIstener() {
        btnTrackDetailsMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button's selected state mirrors which fragment is visible. Exactly one
                // button is selected after each click.
                btnTrackDetailsMap.setSelected(true);
                btnTrackDetailsMessage.setSelected(false);
                getSupportFragmentManager().beginTransaction().hide(trackDetailsMessageFragment).
                        show(guiJiFragment).commit();
            }
        });
        btnTrackDetailsMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnTrackDetailsMap.setSelected(false);
                btnTrackDetailsMessage.setSelected(true);

                getSupportFragmentManager().beginTransaction().hide(guiJiFragment).
                        show(trackDetailsMessageFragment).commit();
            }
        });
    }

    /**
     * 获取地图数据
     */
    private void getMapData() {

        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object objects) {
                try {
                    ParentRoot parentRoot = (ParentRoot) objects;
                    // Data is used only when resultCode is 0 and obj is non-null. obj is turned
                    // back into JSON text with toString() and parsed into a TrackMapBean.
                    if (parentRoot != null && parentRoot.getResultCode() == 0 && parentRoot.getObj() != null) {
                        TrackMapBean bean = JSONObject.parseObject(parentRoot.getObj().toString(), TrackMapBean.class);
                        if(guiJiFragment!=null){
                            // Hands the map fragment the bean's risk list and track points.
                            guiJiFragment.setMapData(bean.getTruckRiskMian(),bean.getResultTrack());
                        }
                        // Runs after the fragment update, so the summary text is set on the same
                        // response.
                        setData(bean);
                    }else {
                        toast(parentRoot.getInfo());
                    }
                } catch (Exception e) {
                    // Any exception, such as a parse failure, is only printed, which leaves the
                    // map and summary as they were.
                    e.printStackTrace();

                }
            }

            @Override
            public void error(String msg) {
                disMissLoading();

            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("truckId", truckId);
        // 从行程进来时取该行程的轨迹
        if (travelId != null) {
            map.put("travelId", travelId);
            homeService.oprationByContent(UrlUtil.getGuiJi, JSON.toJSONString(map));
            return;
        }
        map.put("startTime", mStartDate);
        map.put("endTime", mEndDate);
        String json = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.getTrackAndWaringInfo, json);
    }

    /**
     * 获取消息数据
     */
    public void getMessageData() {

        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object objects) {
                try {
                    disMissLoading();
                    ParentRoot parentRoot = (ParentRoot) objects;
                    if (parentRoot != null && parentRoot.getResultCode() == 0 && parentRoot.getObj() != null) {
                        // Here obj is expected to be a JSON array, parsed into one
                        // TrackMessageBean per element.
                        List<TrackMessageBean> list = JSONArray.parseArray(parentRoot.getObj().toString(), TrackMessageBean.class);
                        trackDetailsMessageFragment.changeData(list);
                    }else {
                        toast(parentRoot.getInfo());
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void error(String msg) {
                disMissLoading();
            }
        });
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("truckId", truckId);
        // The message query always covers the 24 hours before now, independent of mStartDate and
        // mEndDate.
        map.put("startTime",ToolsUtil.getOneHoursTime(24));
        map.put("endTime", ToolsUtil.getNowTime());
        String json = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.getTruckRiskMainAndEvent, json);
    }

    /**
     * Clearing travelId makes getMapData use the new window. Only the map data is reloaded; the
     * message list is left unchanged.
     */
    public void changeDate(String startTime, String endTime) {
        this.mStartDate=startTime;
        this.mEndDate=endTime;
        this.travelId = null;
        getMapData();
    }

    private void setData(TrackMapBean bean) {
        // The bean's strings are shown as received, with no formatting.
        tvAllTime.setText(bean.getTotalTime());
        tvAllPath.setText(bean.getTotalMile());
        tvAverageSpeed.setText(bean.getSpeedAvge());

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_track_details;
    }
}
