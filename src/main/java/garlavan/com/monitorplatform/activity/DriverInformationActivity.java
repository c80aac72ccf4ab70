/*
 * Shows one driver's profile screen: identity and score text, a radar chart of five sub-scores,
 * color-coded per-hundred risk counts, a paged chart area with dot indicators, and a heat map of
 * positions. initView binds the views, builds the indicator dots, configures both charts and
 * creates the map view from the saved state. doBusiness needs that map view: it sets up the map,
 * then sends four requests keyed by the driverId intent extra. Each request has its own callback,
 * converts the response into a typed bean and fills only its own group of views, so no request's
 * result depends on another's. The activity forwards its resume, pause and destroy events to the
 * map view.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.HeatmapTileProvider;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.TileOverlayOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.DriverChartAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.fragment.OperatingInstrumentFragment;
import garlavan.com.monitorplatform.model.DriverInfoMation3Bean;
import garlavan.com.monitorplatform.model.DriverInfoMation4Bean;
import garlavan.com.monitorplatform.model.DriverInfomation2Bean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

/**
 * Screen for one driver; the layout comes from bindLayout, views are bound in initView and data is
 * loaded in doBusiness.
 */
public class DriverInformationActivity  extends BaseActivity {

    /**
     * Radar chart with five axes, styled in initChart and filled by setData from the first
     * request's sub-scores.
     */
    private RadarChart chart;

    /**
     * Line chart styled by initChart2; it shows no placeholder text while it has no data.
     */
    private LineChart chartLine;

    /**
     * The radar chart's X axis, kept after initChart sets its label color to white.
     */
    private XAxis xAxis;
    /**
     * Star rating set from the parsed star level in the first request's callback.
     */
    private RatingBar starLever;

    /**
     * Driver avatar, loaded by Glide with a circle crop.
     */
    private ImageView ivDriverIcon;
    //部分姓名
    private TextView tvDriverName;

    //司龄
    private TextView tvDriverAge;

    /**
     * Service used for all four requests; each getDriverData method replaces it with a new
     * instance bound to its own callback before sending.
     */
    private HomeService homeService;

    /**
     * Map view bound in initView; it must receive onCreate with the saved state before onResume,
     * onPause and onDestroy forward to it.
     */
    private MapView mapView;
    /**
     * Map controller, fetched lazily from mapView in doBusiness and used later to move the camera
     * and add the heat map overlay.
     */
    private AMap mMap;

    //车队
    private TextView tvDriverTeam;

    //入职时间
    private TextView tvEnterTime;

    //所属行业类别
    private TextView tvDriverTrade;

    //司机的分数和分数等级
    private TextView tvScore,
            //描述司机超级风险等状态
            tvDriverMessage,
            //超越同街道百分比
            tvRankRate,
            //变化趋势
            tvTrend;
    //基本管理状态
    private TextView tvBaseState,
            //驾驶行为状态
            tvDriveState,
            //高危风险驾驶状态
            tvRiskState,
            //不良告警状态
            tvWarnState,
            //不安全事件状态
            tvAccidentState,
            //参加工作时间
            tvWorkDays,
            //行驶总里程
            tvDriveDistance,
            //日均行驶
            tvAvgDay,
            //夜间行驶
            tvNightDriveDistance,
            //百次高风险
            tvHundredRiskNum,
            //事故数（起)
            tvAccidentNum,
            //扣分
            tvDutyNum,
            //赔付(元)
            tvPaymentNum,
            //判决
            tvJuryNum,
            //打电话，抽烟
            tvHundredPhoneState,
            //打电话
            tvHundredPhone,
            //打电话，抽烟值
            tvHundredPhoneNum,
            //疲劳次数值
            tvHundredTiredNumber,
            //疲劳状态
            tvHundredTiredState,
            //疲劳
            tvHundredTired,
            //超速状态
            tvHundredOverspeedState,
            //超速次数
            tvHundredOverspeedNum,
            //超速标签
            tvHundredOverspeed,
            //碳道压
            tvHundredCarroadNum,
            //碳道次数
            tvHundredCarroadState,
            //碳道
            tvHundredCarroad,
            //碰撞状态标签
            tvHundredCollisionState,
            //碰撞次数
            tvHundredCollisionNum,
            //碰撞
            tvHundredCollision,
            //重点关注状态
            tvHundRedAttentionState,
            //重点关注
            tvHundRedAttention,
            //重点关注次数
            tvHundRedAttentionNum,

    //基本管理评分
    tvBaseScore,
            //高危风险驾驶评分
            tvRiskScore,
            //不良告警评分
            tvWarnScore,
            //不安全事件评分
            tvAccidentScore,
            //驾驶行为评分
            tvDriveScore;

   /**
    * Created with no data in initView; getDriverData3 supplies its bean once the response arrives.
    */
   private DriverChartAdapter chartAdapter;//图表的适配器
    /**
     * Last bean parsed by getDriverData3, kept after it has been handed to the chart adapter.
     */
    private DriverInfoMation3Bean driverInfomation3Bean;
    /**
     * Holds the page indicator dots; a dot's child index equals the page index it stands for.
     */
    private LinearLayout mLinearLayout;
    /**
     * 当前的页卡索引
     */
    private int mNum;

    @Override
    public void initView(Bundle savedInstanceState, View layout) {
        // driverId must be read here, before doBusiness puts it into each of the four request
        // bodies.
        driverId=getIntent().getStringExtra("driverId");
        mapView = (MapView) layout.findViewById(R.id.map);
        // The map view needs onCreate with the activity's saved state before it can be used or
        // receive the other lifecycle calls.
        mapView.onCreate(savedInstanceState);

        ((RelativeLayout) findViewById(R.id.iv_left_back)).setOnClickListener(this);
        chart = (RadarChart) findViewById(R.id.chart1);
        chartLine = (LineChart) findViewById(R.id.chart_line);
        // Local only, because after setup the pager is reached only through its adapter and
        // page-change listener.
        ViewPager viewPager=(ViewPager)findViewById(R.id.viewpager);
        mLinearLayout=(LinearLayout)findViewById(R.id.ll_indicator);
        //实例化图表的适配器,调取图表分析bean


        chartAdapter= new DriverChartAdapter(this,null);
        // The adapter starts without data; getDriverData3 fills it later through setData.
        viewPager.setAdapter(chartAdapter);//添加适配器
        // Keeps the dot row in step with the pager: a disabled dot marks the current page and mNum
        // remembers which dot that is.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Re-enables the old dot before disabling the new one, so exactly one dot is disabled.
            // With a swipe from page 2 to 3, dot 2 is enabled, dot 3 is disabled and mNum becomes
            // 3. The page index is used directly as a child index, so the pager's page count must
            // not exceed the number of dots.
            @Override
            public void onPageSelected(int i) {//当viewPager的item项被选中时
                /*
                 * 当viewPager 页卡发生改变时，将前一个点恢复为未选中状态
                 */
                mLinearLayout.getChildAt(mNum).setEnabled(true);
                /*
                 * 将当前position对应的点设为选中，
                 * 此时该点代表当前的页卡
                 */
                mLinearLayout.getChildAt(i).setEnabled(false);
                // The next page change reads this value to know which dot to restore.
                mNum = i;//将当前页面号置为mNum

            }

            // Scroll progress does not affect the dots; only the final selection does.
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // The dots do not react to scroll state changes.
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        //初始化添加指示点
        setIndicationPoint();
        // mNum starts at 0, so dot 0 is disabled to mark the first page. This must come after
        // setIndicationPoint, because the dot does not exist before it.
        mLinearLayout.getChildAt(0).setEnabled(false);

        // The views below are bound before initChart and doBusiness, whose callbacks write into
        // them.
        ivDriverIcon = (ImageView)findViewById(R.id.iv_driver_icon);
        tvDriverName = (TextView)findViewById(R.id.tv_driver_name);
        tvDriverAge = (TextView)findViewById(R.id.tv_driver_age);


        tvDriverTeam = (TextView)findViewById(R.id.tv_driver_team);
        tvEnterTime = (TextView)findViewById(R.id.tv_enter_time);
        tvDriverTrade = (TextView)findViewById(R.id.tv_driver_trade);
        // Score, message, rank rate, trend and star rating all come from the score detail of the
        // first request.
        tvScore = (TextView)findViewById(R.id.tv_driver_score);
        tvDriverMessage = (TextView)findViewById(R.id.tv_risk_message);
        tvRankRate = (TextView)findViewById(R.id.tv_rank_rate);
        tvTrend = (TextView)findViewById(R.id.tv_trend);
        starLever = (RatingBar)findViewById(R.id.rb_level);


        // Each sub-score view has a matching state view; getDriverData1 fills both.
        tvBaseScore = (TextView)findViewById(R.id.tv_base_score);
        tvBaseState = (TextView)findViewById(R.id.tv_base_state);
        tvDriveScore = (TextView)findViewById(R.id.tv_drive_score);
        tvDriveState = (TextView)findViewById(R.id.tv_drive_state);
        tvRiskScore = (TextView)findViewById(R.id.tv_risk_score);
        tvRiskState = (TextView)findViewById(R.id.tv_risk_state);
        tvWarnScore = (TextView)findViewById(R.id.tv_warn_score);
        tvWarnState = (TextView)findViewById(R.id.tv_warn_state);
        tvAccidentScore = (TextView)findViewById(R.id.tv_accident_score);
        tvAccidentState = (TextView)findViewById(R.id.tv_accident_state);
        // Work days, distances, accident and payment figures come from the risk-accident part of
        // the first request.
        tvWorkDays = (TextView)findViewById(R.id.tv_work_days);
        tvDriveDistance = (TextView)findViewById(R.id.tv_drive_distance);
        tvAvgDay = (TextView)findViewById(R.id.tv_avg_day);
        tvNightDriveDistance = (TextView)findViewById(R.id.tv_night_drive_distance);
        tvHundredRiskNum = (TextView)findViewById(R.id.tv_hundred_risk_num);
        tvAccidentNum = (TextView)findViewById(R.id.tv_accident_num);
        tvDutyNum = (TextView)findViewById(R.id.tv_duty_num);
        tvPaymentNum = (TextView)findViewById(R.id.tv_payment_num);
        tvJuryNum = (TextView)findViewById(R.id.tv_jury_num);

        // Each per-hundred metric has three views, a state view, a label and a number, which
        // getDriverData2 fills and colors together.
        tvHundredPhoneState = (TextView)findViewById(R.id.tv_hundred_phone_state);
        tvHundredPhone = (TextView)findViewById(R.id.tv_hundred_phone);
        tvHundredPhoneNum = (TextView)findViewById(R.id.tv_hundred_phone_number);
        tvHundredTiredNumber = (TextView)findViewById(R.id.tv_hundred_tired_number);
        tvHundredTiredState = (TextView)findViewById(R.id.tv_hundred_tired_state);
        tvHundredTired = (TextView)findViewById(R.id.tv_hundred_tired);
        tvHundredOverspeedState = (TextView)findViewById(R.id.tv_hundred_Overspeed_state);
        tvHundredOverspeedNum = (TextView)findViewById(R.id.tv_hundred_Overspeed_number);
        tvHundredOverspeed = (TextView)findViewById(R.id.tv_hundred_Overspeed);
        tvHundredCarroadNum = (TextView)findViewById(R.id.tv_hundred_carroad_number);
        tvHundredCarroadState = (TextView)findViewById(R.id.tv_hundred_carroad_state);
        tvHundredCarroad = (TextView)findViewById(R.id.tv_hundred_carroad);
        tvHundredCollisionState = (TextView)findViewById(R.id.tv_hundred_collision_state);
        tvHundredCollisionNum = (TextView)findViewById(R.id.tv_hundred_collision_number);
        tvHundredCollision = (TextView)findViewById(R.id.tv_hundred_collision);
        tvHundRedAttentionState = (TextView)findViewById(R.id.tv_hundred_attention_state);
        tvHundRedAttention = (TextView)findViewById(R.id.tv_hundred_attention);
        tvHundRedAttentionNum = (TextView)findViewById(R.id.tv_hundred_attention_number);

        // Both charts are styled here, before any request runs, so data set later is drawn with
        // these settings.
        initChart();
        initChart2();


    }
    /**
     * The back button registers this activity as its click listener in initView; any other id goes
     * only to the base handler.
     */
    @Override
    public void onClick(View v){
        super.onClick(v);
        // Finishing the activity is the only action for the back button.
        if(v.getId()==R.id.iv_left_back){
            this.finish();
        }
    }

    /**
     * 初始化图形指示点
     */
    private void setIndicationPoint() {
        // The dot count is fixed and does not come from the adapter, so it must be at least the
        // adapter's page count.
        int dotsNum = 7;
        for (int i=0;i<dotsNum;i++){
            // Each dot is a plain view whose look comes from the bg_indicator2 background; its
            // enabled state is what the page listener toggles.
            View point = new View(this);
            point.setBackgroundResource(R.drawable.bg_indicator2);

            // All dots start enabled; initView then disables dot 0 for the first page.
            point.setEnabled(true);
            point.setClickable(true);
            point.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // Size and margin are in pixels: a 20x20 dot with 20 px to its left.
            LinearLayout.LayoutParams pointParams =
                    new LinearLayout.LayoutParams(20,20);
            pointParams.leftMargin = 20;
            mLinearLayout.addView(point, pointParams);
        }
    }

    /**
     * Forwarded so the map view resumes together with the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * Forwarded so the map view pauses together with the activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Forwarded so the map view releases its resources when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Read from the "driverId" intent extra in initView and sent as the only field of every
     * request body.
     */
    private String driverId;
    @Override
    public void doBusiness(Context mContext) {
        // The map controller is fetched only once, so a repeat call keeps the same instance.
        if(mMap == null)
        {
            mMap = mapView.getMap();
        }
        // Disables the my-location button, the my-location layer, zoom controls and rotation
        // gestures on the map.
        UiSettings mapSettings = mMap.getUiSettings();
        mapSettings.setMyLocationButtonEnabled(false);
        mMap.setMyLocationEnabled(false);
        mapSettings.setZoomControlsEnabled(false);
        mapSettings.setZoomPosition(2);
        mapSettings.setLogoBottomMargin(-50);
        // 不响应旋转手势
        mapSettings.setRotateGesturesEnabled(false);
        mMap.setMapType(4);
        // Without this, the containers around the map could take touch events and turn pans into
        // scrolls of the outer layout. The call climbs exactly three parents from mapView, so it
        // depends on how deeply the layout nests the map.
        mMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {

            @Override
            public void onTouch(MotionEvent event) {
                // 地图触摸时禁止外层容器拦截事件
                mapView.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
            }
        });

        // Sets only the zoom level; getDriverData4 later recenters the map with changeLatLng,
        // which keeps this zoom.
        mMap.moveCamera(CameraUpdateFactory.zoomTo(12));

        // The four requests update separate views (profile and radar, per-hundred metrics, chart
        // pages, heat map), so the order they are sent in does not matter for the result.
        getDriverData1();
        getDriverData2();
        getDriverData3();
        getDriverData4();

    }

    /**
     * Loads the driver's profile and score detail, fills the text views and rating, and feeds the
     * five sub-scores to the radar chart.
     */
    private void getDriverData1(){
        this.homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object o) {
                // Only a non-null response with status 1 is used; any other response leaves the
                // views as they are.
                ParentRoot rootBean=(ParentRoot)o;
                if(rootBean!=null && rootBean.getStatus()==1){
                    // The generic response is written back to JSON and parsed again as the typed
                    // bean, which turns the nested data into typed getters.
                    String data=JSONObject.toJSONString(rootBean);
                    DriverInfomation1Bean bean=JSONObject.parseObject(data, DriverInfomation1Bean.class);

                    // The image URL from the base info is loaded into the avatar with a circle
                    // crop.
                    Glide.with(DriverInformationActivity.this).
                            load(bean.getObj().getBaseAndRiskData().
                                    getDriverBaseInfo().getImageUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).
                            into(ivDriverIcon);
                    tvDriverMessage.setText(bean.getObj().getDriverScoreDetail().getAllState());
                    tvDriverName.setText(bean.getObj().getBaseAndRiskData().getDriverBaseInfo().getDriverName());
                    // Joins sex and age with a separator, for example "M | 35".
                    tvDriverAge.setText(bean.getObj().getBaseAndRiskData().getDriverBaseInfo().getSex() +" | " +bean.getObj().getBaseAndRiskData().getDriverBaseInfo().getAge());
                    tvDriverTeam.setText(bean.getObj().getBaseAndRiskData().getDriverBaseInfo().getTeamName());
                    tvEnterTime.setText(bean.getObj().getBaseAndRiskData().getDriverBaseInfo().getEnterTime());
                    tvDriverTrade.setText(bean.getObj().getBaseAndRiskData().getDriverBaseInfo().getTrade());

                    tvRankRate.setText(bean.getObj().getDriverScoreDetail().getRankRate());
                    tvTrend.setText(bean.getObj().getDriverScoreDetail().getTrend());
                    // The star level arrives as a string and is parsed to a float. A non-numeric
                    // or null value throws here, and the lines after it are not run.
                    starLever.setRating(Float.parseFloat(bean.getObj().getDriverScoreDetail().getStarLevel()));

                    tvScore.setText(bean.getObj().getDriverScoreDetail().getScore());
                    tvBaseState.setText(bean.getObj().getDriverScoreDetail().getBaseState());
                    tvDriveState.setText(bean.getObj().getDriverScoreDetail().getDriveState());
                    tvRiskState.setText(bean.getObj().getDriverScoreDetail().getRiskState());
                    tvWarnState.setText(bean.getObj().getDriverScoreDetail().getWarnState());
                    tvAccidentState.setText(bean.getObj().getDriverScoreDetail().getAccidentState());

                    // Units are appended to raw values: days, ten-thousand kilometres, kilometres
                    // with hours, counts and ten-thousand yuan. For example, a distance of "3.2"
                    // shows as "3.2万公里".
                    tvWorkDays.setText(bean.getObj().getBaseAndRiskData().getDriverRiskAccidentInfo().getWorkDays()+"天");
                    tvDriveDistance.setText(bean.getObj().getBaseAndRiskData().getDriverRiskAccidentInfo().getDriveDistance()+"万公里");
                    tvAvgDay.setText(bean.getObj().getBaseAndRiskData().getDriverRiskAccidentInfo().getDayAvgDistance()+"公里"+" | "+bean.getObj().getBaseAndRiskData().getDriverRiskAccidentInfo().getDayAvgTime()+"小时");
                    tvNightDriveDistance.setText(bean.getObj().getBaseAndRiskData().getDriverRiskAccidentInfo().getNightDriveDistance()+"公里"+" | "+bean.getObj().getBaseAndRiskData().getDriverRiskAccidentInfo().getNightDriveTime()+"小时");
                    tvHundredRiskNum.setText(bean.getObj().getBaseAndRiskData().getDriverRiskAccidentInfo().getHundredRiskNum());
                    tvAccidentNum.setText(bean.getObj().getBaseAndRiskData().getDriverRiskAccidentInfo().getAccidentNum()+"次");
                    tvDutyNum.setText(bean.getObj().getBaseAndRiskData().getDriverRiskAccidentInfo().getDutyNum()+"次");
                    tvPaymentNum.setText(bean.getObj().getBaseAndRiskData().getDriverRiskAccidentInfo().getPaymentNum()+"万元");
                    tvJuryNum.setText(bean.getObj().getBaseAndRiskData().getDriverRiskAccidentInfo().getJuryNum()+"次");

                    tvDriveScore.setText(bean.getObj().getDriverScoreDetail().getDriveScore());
                    tvRiskScore.setText(bean.getObj().getDriverScoreDetail().getRiskScore());
                    tvWarnScore.setText(bean.getObj().getDriverScoreDetail().getWarnScore());
                    tvAccidentScore.setText(bean.getObj().getDriverScoreDetail().getAccidentScore());
                    tvBaseScore.setText(bean.getObj().getDriverScoreDetail().getBaseScore());
                    // The order of this list sets the radar axes: drive, risk, warn, accident,
                    // then base score. Each string must parse as a float, or the radar is not
                    // filled.
                    List<Float> mDatas=new ArrayList<>();
                    mDatas.add(Float.parseFloat(bean.getObj().getDriverScoreDetail().getDriveScore()));
                    mDatas.add(Float.parseFloat(bean.getObj().getDriverScoreDetail().getRiskScore()));
                    mDatas.add(Float.parseFloat(bean.getObj().getDriverScoreDetail().getWarnScore()));
                    mDatas.add(Float.parseFloat(bean.getObj().getDriverScoreDetail().getAccidentScore()));
                    mDatas.add(Float.parseFloat(bean.getObj().getDriverScoreDetail().getBaseScore()));
                    setData(mDatas);
                }
            }

            // On failure only a toast is shown; no view is cleared or changed.
            @Override
            public void error(String errorMsg) {
                toast(errorMsg);
            }
        });
        // The body is a JSON object whose only key is driverId.
        Map<String,String> requestMap=new HashMap<>();
        requestMap.put("driverId",driverId);

        String content=JSON.toJSONString(requestMap);
        this.homeService.oprationByContent(UrlUtil.getDriver1,content);
    }
    /**
     * 百公里风险统计数据方法
     *
     */
    private void getDriverData2() {
        // Each metric below follows the same pattern. The number view gets the whole returned
        // string, while the state view's background and the label's text color come from getColor
        // on that same string.
        this.homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object o) {
                ParentRoot rootBean=(ParentRoot)o;
                if(rootBean!=null && rootBean.getStatus()==1){
                    String data=JSONObject.toJSONString(rootBean);
                    DriverInfomation2Bean bean=JSONObject.parseObject(data,DriverInfomation2Bean.class);

                    // These two views were already bound in initView; looking them up again
                    // returns the same views from the layout.
                    tvHundredPhoneState = (TextView)findViewById(R.id.tv_hundred_phone_state);
                    tvHundredPhone = (TextView)findViewById(R.id.tv_hundred_phone);

                    // getColor reads the third comma-separated part of each value, so every metric
                    // string must have at least three parts.
                    tvHundredPhoneNum.setText(bean.getObj().getHundredPhoneNumber());
                    tvHundredPhoneState.setBackgroundColor(getColor(bean.getObj().getHundredPhoneNumber()));
                    tvHundredPhone.setTextColor(getColor(bean.getObj().getHundredPhoneNumber()));

                    tvHundredTiredNumber.setText(bean.getObj().getHundredTiredNumber());
                    tvHundredTiredState.setBackgroundColor(getColor(bean.getObj().getHundredTiredNumber()));
                    tvHundredTired.setTextColor(getColor(bean.getObj().getHundredTiredNumber()));

                    tvHundredOverspeedNum.setText(bean.getObj().getHundredOverspeedNumber());
                    tvHundredOverspeedState.setBackgroundColor(getColor(bean.getObj().getHundredOverspeedNumber()));
                    tvHundredOverspeed.setTextColor(getColor(bean.getObj().getHundredOverspeedNumber()));

                    tvHundredCarroadNum.setText(bean.getObj().getHundredCarroadNumber());
                    tvHundredCarroadState.setBackgroundColor(getColor(bean.getObj().getHundredCarroadNumber()));
                    tvHundredCarroad.setTextColor(getColor(bean.getObj().getHundredCarroadNumber()));

                    tvHundredCollisionNum.setText(bean.getObj().getHundredCollisionNumber());
                    tvHundredCollisionState.setBackgroundColor(getColor(bean.getObj().getHundredCollisionNumber()));
                    tvHundredCollision.setTextColor(getColor(bean.getObj().getHundredCollisionNumber()));

                    tvHundRedAttentionNum.setText(bean.getObj().getHundredAttentionNumber());
                    tvHundRedAttentionState.setBackgroundColor(getColor(bean.getObj().getHundredAttentionNumber()));
                    tvHundRedAttention.setTextColor(getColor(bean.getObj().getHundredAttentionNumber()));
                }
            }

            @Override
            public void error(String errorMsg) {
                toast(errorMsg);
            }
        });
        Map<String,String> requestMap=new HashMap<>();
         requestMap.put("driverId",driverId);
        String content=JSON.toJSONString(requestMap);
        this.homeService.oprationByContent(UrlUtil.getDriver2,content);

    }

    /**
     * Loads the data for the paged charts and passes it to the chart adapter; nothing else on this
     * screen reads it.
     */
    private void getDriverData3() {
        this.homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object o) {
                ParentRoot rootBean=(ParentRoot)o;
                if(rootBean!=null && rootBean.getStatus()==1){

                    // Same round trip as the other requests: the response is turned back into JSON
                    // and parsed as the bean the adapter expects.
                    String data=JSONObject.toJSONString(rootBean);
                     driverInfomation3Bean=JSONObject.parseObject(data,DriverInfoMation3Bean.class);
                    // The bean is kept in driverInfomation3Bean and also given to the adapter,
                    // which draws the pager's pages from it.
                    chartAdapter.setData(driverInfomation3Bean);


                }
            }

            @Override
            public void error(String errorMsg) {
                toast(errorMsg);
            }
        });
        Map<String,String> requestMap=new HashMap<>();
        requestMap.put("driverId",driverId);

        String content=JSON.toJSONString(requestMap);
        this.homeService.oprationByContent(UrlUtil.getDriver3,content);
    }

    /**
     * Loads a list of positions, centers the map on the first one and draws all of them as a heat
     * map.
     */
    private void getDriverData4() {
        this.homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object o) {
                ParentRoot rootBean=(ParentRoot)o;
                if(rootBean!=null && rootBean.getStatus()==1){

                    String data=JSONObject.toJSONString(rootBean);
                    DriverInfoMation4Bean bean=JSONObject.parseObject(data,DriverInfoMation4Bean.class);
                    // The camera is centred on the first point only, so an empty obj list returns
                    // here without moving the camera or building a heat map.
                    if(bean.getObj().isEmpty()){
                        return;
                    }
                    // Latitude and longitude arrive as strings and are parsed to doubles.
                    // changeLatLng moves the center but keeps the zoom of 12 set in doBusiness.
                    mMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(bean.getObj().get(0).getLat()),Double.parseDouble(bean.getObj().get(0).getLng()))));

                    // Builds one LatLng per entry in response order; duplicate points are kept, so
                    // repeated positions weigh more in the heat map.
                    List<LatLng> mLatLng=new ArrayList<>();
                    for (int i = 0; i < bean.getObj().size(); i++) {
                        mLatLng.add(new LatLng(Double.parseDouble(bean.getObj().get(i).getLat()),Double.parseDouble(bean.getObj().get(i).getLng())));
                    }
                    // The overlay is built only after every point has parsed.
                    redMap(mLatLng);
                }
            }

            @Override
            public void error(String errorMsg) {
                toast(errorMsg);
            }
        });
        Map<String,String> requestMap=new HashMap<>();
        requestMap.put("driverId",driverId);

        String content=JSON.toJSONString(requestMap);
        this.homeService.oprationByContent(UrlUtil.getDriver4,content);
    }
    /**
     * Builds a heat map tile provider from the points, using the gradient shared with
     * OperatingInstrumentFragment, and adds it to the map as a tile overlay. Each call adds a new
     * overlay and leaves earlier ones on the map.
     */
    private void redMap(List<LatLng> mLatLng){
        HeatmapTileProvider.Builder builder=new HeatmapTileProvider.Builder();
        builder.data(mLatLng).gradient(OperatingInstrumentFragment.ALT_HEATMAP_GRADIENT);
        HeatmapTileProvider mProvider=builder.build();
        TileOverlayOptions tileOverlayOptions=new TileOverlayOptions();
        tileOverlayOptions.tileProvider(mProvider);
        mMap.addTileOverlay(tileOverlayOptions);
    }

    /**
     * Takes a String, so it overloads rather than replaces the framework's getColor(int). It
     * splits the value on commas and maps the third part, a risk state label, to a color. For
     * "x,y,高风险状态", mNum[2] is "高风险状态" and the result is #F97228.
     */
    private int getColor(String num){
        // This local array hides the mNum page-index field inside this method. A value with fewer
        // than three parts throws ArrayIndexOutOfBoundsException at mNum[2].
        String [] mNum=num.split(",");
        // Green is the default, so a label that matches no case gives the same color as the
        // low-risk state.
        int color = Color.parseColor("#78DC3C");
        switch (mNum[2]){
            case "特高风险状态"://#F92A28
                color = Color.parseColor("#F92A28");
                break;
            case "高风险状态"://#F97228
                color = Color.parseColor("#F97228");
                break;
            case "较高风险状态"://F8A422
                color = Color.parseColor("#F8A422");
                break;
            case "中等风险状态"://#EBD124
                color = Color.parseColor("#EBD124");
                break;
            case "较低风险状态": //#D1D325
                color = Color.parseColor("#D1D325");
                break;
            case "低风险状态": //#78DC3C
                color = Color.parseColor("#78DC3C");
                break;
        }
        return color;
    }

    /**
     *
     * 初始化线条图画
     */
    private void initChart2(){
        // The line chart is display-only: touch, drag and scale are off, and the empty no-data
        // text keeps it blank until it has data.
        chartLine.getDescription().setEnabled(false);  //关闭描述
        chartLine.setBackgroundColor(Color.parseColor("#10131A"));//设置图形背景
        chartLine.setDrawGridBackground(false);
        chartLine.setScaleEnabled(false); //设置图形是否可以缩放
        chartLine.setDragEnabled(false);
        chartLine.setNoDataText("");
        chartLine.setTouchEnabled(false);
        chartLine.setExtraOffsets(10f,10f,10f,10f);
        // The legend is disabled, so the alignment and text settings before setEnabled(false) take
        // effect only if it is enabled again.
        Legend l = chartLine.getLegend();
        l.setWordWrapEnabled(true);//设置Legend是否支持自动换行
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setTextSize(11f);
        l.setDrawInside(false);
        l.setEnabled(false);
        // The right axis is hidden. Its minimum of 0 matches the left axis, which is the one
        // drawn.
        YAxis yLAxis = chartLine.getAxisRight();
        yLAxis.setDrawGridLines(false);  //设置y轴是否绘制网格线
        yLAxis.setAxisMinimum(0f);
        yLAxis.setEnabled(false);
        YAxis yAxis =chartLine.getAxisLeft();
        yAxis.setDrawGridLines(false);
        // With a floor of 0 and 15 percent space above the highest value, the line never touches
        // the top edge.
        yAxis.setAxisMinimum(0f);
        yAxis.setGridColor(Color.parseColor("#999999"));
        yAxis.setGridColor(Color.parseColor("#999999"));
        yAxis.setTextSize(11f); //设置Y轴文字的大小
        yAxis.setTextColor(Color.parseColor("#999999")); //设置Y轴文字颜色
        yAxis.setSpaceTop(15f);

        XAxis xAxis1=chartLine.getXAxis();
        xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);  //设置X轴显示位置
        xAxis1.setDrawGridLines(false);  //设置x轴是否绘制网格线
        xAxis1.setGridColor(Color.parseColor("#999999"));
        xAxis1.setTextSize(8f);
        xAxis1.setTextColor(Color.parseColor("#999999"));
        // Labels are placed by index: IndexAxisValueFormatter shows xVals[i] at x = i, so x 0
        // shows "02-04点" and x 8 shows the empty label.
        final List<String>xVals= new ArrayList<>();
        xVals.add("02-04点");
        xVals.add("05-07点");
        xVals.add("08-10点");
        xVals.add("11-13点");
        xVals.add("14-16点");
        xVals.add("17-19点");
        xVals.add("20-22点");
        xVals.add("23-01点");
        xVals.add("");


        IAxisValueFormatter xAxisFormatter = new IndexAxisValueFormatter(xVals);
        xAxis1.setValueFormatter(xAxisFormatter);
    }

    /**
     *
     * @param in
     * @return  线条图数据
     */
    private LineData getLineData(DriverInfoMation3Bean in){
        LineData mLineData;
        ArrayList<Entry> entry=new ArrayList<>();

            entry.add(new Entry(0, Float.parseFloat(in.getObj().getFiveSeven().getImportHundredRisk())));
            entry.add(new Entry(1, Float.parseFloat(in.getObj().getTwentyTwentyTwo().getImportHundredRisk())));
            entry.add(new Entry(2, Float.parseFloat(in.getObj().getTwoFour().getImportHundredRisk())));
            entry.add(new Entry(3, Float.parseFloat(in.getObj().getElevenThirteen().getImportHundredRisk())));
            entry.add(new Entry(4, Float.parseFloat(in.getObj().getEightTen().getImportHundredRisk())));
            entry.add(new Entry(5, Float.parseFloat(in.getObj().getSeventeenNineteen().getImportHundredRisk())));
            entry.add(new Entry(6, Float.parseFloat(in.getObj().getTwentyThreeOne().getImportHundredRisk())));
            entry.add(new Entry(7, Float.parseFloat(in.getObj().getFourteenSixteen().getImportHundredRisk())));

        // 按x轴排序
        Collections.sort(entry, new EntryXComparator());


        // One red series with small filled dots and no value labels; the "DataSet 1" label would
        // only show if the legend were enabled.
        LineDataSet dataSet = new LineDataSet(entry, "DataSet 1");
        dataSet.setLineWidth(1f);
        dataSet.setCircleRadius(1.5f);
        dataSet.setDrawCircleHole(false);
        dataSet.setCircleColor(Color.parseColor("#D32828"));
        dataSet.setColor(Color.parseColor("#D32828"));
        dataSet.setDrawValues(false);
        mLineData = new LineData(dataSet);
        return mLineData;

    }
    /**
     * 初始化雷达图画
     */
    private void initChart(){
        // The radar is display-only with touch disabled, and it uses the same dark background as
        // the line chart.
        chart.setBackgroundColor(Color.parseColor("#10131A"));
        chart.getDescription().setEnabled(false);//是否运行描述文字
        chart.setTouchEnabled(false);
        chart.setWebLineWidth(1f);  //雷达图坐标轴线的宽度
        chart.setWebColor(Color.LTGRAY); //坐标线的颜色
        chart.setWebLineWidthInner(1f);//雷达一层的宽度
        chart.setExtraOffsets(10f,10f,10f,10f);
        chart.setWebColorInner(Color.LTGRAY);//每层网格线的颜色
        chart.setWebAlpha(100);
        //雷达图动画
        chart.animateXY(
                1400, 1400,
                Easing.EaseInOutQuad);
        //控制X轴的文字颜色
        xAxis = chart.getXAxis();
        xAxis.setTextColor(Color.WHITE);
        //设置y轴高度和文字大小
        YAxis yAxis=chart.getYAxis();
        yAxis.setTextSize(9f);
        //y轴的数值取最小值
        yAxis.setAxisMinimum(0f);
        // The axis is fixed from 0 to 80, so the web's scale is the same for every driver and does
        // not follow the data. Its labels are hidden.
        yAxis.setAxisMaximum(80f);
        yAxis.setDrawLabels(false); //设置是否显示坐标

        Legend l = chart.getLegend();

        // Hidden, like the line chart's legend; the settings below apply only if it is enabled
        // again.
        l.setEnabled(false);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(5f);
        l.setTextColor(Color.WHITE);
    }
    /**
     * Turns each value into one RadarEntry in list order; the five values from getDriverData1 give
     * five spokes. The data set has an empty label and its values are not drawn, so only the
     * filled gray shape shows.
     */
    private void setData(List<Float> mDatas) {

        ArrayList<RadarEntry> entries1 = new ArrayList<RadarEntry>();

        for(int i=0;i<mDatas.size();i++){
            entries1.add(new RadarEntry(mDatas.get(i)));
        }

        RadarDataSet set1 = new RadarDataSet(entries1, "");
        set1.setColor(Color.rgb(103, 110, 129));
        set1.setFillColor(Color.rgb(103, 110, 129));
        set1.setDrawFilled(true);
        set1.setFillAlpha(180);
        set1.setLineWidth(2f);
        set1.setDrawHighlightCircleEnabled(true);
        set1.setDrawHighlightIndicators(false);

        ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();
        sets.add(set1);

        RadarData data = new RadarData(sets);
        data.setValueTextSize(8f);
        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);

        // invalidate forces a redraw, so new data appears without waiting for another layout pass.
        chart.setData(data);
        chart.invalidate();
    }
    /**
     * Layout inflated for this activity; all the view ids used in initView must exist in it.
     */
    @Override
    public int bindLayout() {
        return R.layout.activity_driver_information;
    }

}
