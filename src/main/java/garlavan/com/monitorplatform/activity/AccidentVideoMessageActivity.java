/*
 * Shows the detail screen for one accident: the vehicle, team and report date come from the
 * launching intent, an accident-detail request fills the header text views, and two follow-up
 * requests (track/speed and warnings) run only when the detail carries a truckId. The tab titles
 * in list_title are shared state. setData and both follow-up callbacks add or remove titles, then
 * call init_Fragmnet_Adapter. That method puts the titles in a fixed order and rebuilds the pager
 * adapter and the tab indicator. The share button uses the truckId taken from the detail response,
 * so sharing does nothing until that response has arrived.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.viewpager.HomeFragStatePagerAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.CommonUtils;
import garlavan.com.monitorplatform.comment.LogUtil;
import garlavan.com.monitorplatform.comment.TimeUtils;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.AccidentTrackSpeedBean;
import garlavan.com.monitorplatform.model.AccidentVideoMessageBean;
import garlavan.com.monitorplatform.model.AccidentWarningBean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.util.DensityUtil;
import garlavan.com.monitorplatform.util.LogUtils;
import garlavan.com.monitorplatform.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 事故视频信息详情
 */
public class AccidentVideoMessageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Header text views filled by setData from the detail response. Each is set to an empty string
     * when its value is missing.
     */
    private TextView tv_center, tvPlate, tvTypeAccident, tvTeamName, tvHanppyTime;
    private ImageView image_right;
    private MagicIndicator magic_indicator;//Tablayout
    private NoScrollViewPager viewpager;
    /**
     * Rebuilt on every call to init_Fragmnet_Adapter and released in onDestroy.
     */
    private HomeFragStatePagerAdapter myViewPagerAdapter = null;
    /**
     * Tab titles in display order. They are compared by text against string resources, so page
     * logging and the reordering depend on these exact strings and not on positions.
     */
    private List<String> list_title = null;
    private HomeService homeService;
    /**
     * resName keeps this literal unless the intent carries a non-empty GvItemName. It is passed
     * twice to every appUserLogRecord call.
     */
    private String companyId, licensePlate, accTime, resName = "\u4e8b\u6545\u8bb0\u5f55";
    private String resId, resNode;
    private String date;
    /**
     * Stays empty until a detail response is parsed. onClick treats an empty or null value as
     * "cannot share yet".
     */
    private String truckId = "";//通过详情拿到的

    /**
     * Set by the detail request and then read by both follow-up requests for their truckId and
     * reportDate parameters.
     */
    private AccidentVideoMessageBean accidentVideoMessageBean;
    private AccidentTrackSpeedBean trackSpeedBean;
    /**
     * Passed to the pager adapter. It is still null when the adapter is rebuilt before the warning
     * response has arrived.
     */
    private AccidentWarningBean warningBean;

    /**
     * Each flag becomes true once its follow-up response returned a non-null obj. A later detail
     * success then skips that request instead of sending it again.
     */
    private boolean is_TrackSpeed = false;
    private boolean is_Waring = false;

    /**
     * Sent as the string "24" in the track/speed request body.
     */
    private int trackspeed_timeSpace = 24;
    /**
     * Whether the parsed track/speed response had a non-empty speed list and a non-empty track
     * list. If neither does, the track/speed tab is dropped.
     */
    private boolean TrackSpeed_Data = false, SpeedList_Data = false;//行驶轨迹列表，速度列表
    /**
     * Kept as a string and sent unchanged as timeSpace in the warning request.
     */
    private String warning_timeSpace = "3";

    @Override
    public int bindLayout() {
        return R.layout.activity_accident_video_message;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Any extra that is missing stays null and is used as-is later, in request parameters, log
        // records and the share link.
        Intent intent = getIntent();
        resId = intent.getStringExtra("resId");
        resNode = intent.getStringExtra("resNode");
        companyId = intent.getStringExtra("companyId");
        date = intent.getStringExtra("date");
        licensePlate = intent.getStringExtra("licensePlate");
        accTime = intent.getStringExtra("accTime");
        String accident_fragment_resName = intent.getStringExtra("GvItemName");//模块名称
        // An empty or missing GvItemName keeps the default resName.
        if (!TextUtils.isEmpty(accident_fragment_resName)) {
            resName = accident_fragment_resName;
            LogUtil.e("GvItemName====" + accident_fragment_resName);
        }
        tv_center = (TextView) findViewById(R.id.tv_center);
        image_right = (ImageView) findViewById(R.id.image_right);
        tvPlate = (TextView) findViewById(R.id.tv_plate);
        tvTypeAccident = (TextView) findViewById(R.id.tv_type_accident);
        tvTeamName = (TextView) findViewById(R.id.tv_team_name);
        tvHanppyTime = (TextView) findViewById(R.id.tv_happy_time);
        magic_indicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        viewpager = (NoScrollViewPager) findViewById(R.id.viewpager);
        findViewById(R.id.btnright).setOnClickListener(this);
        findViewById(R.id.btn_Left).setOnClickListener(this);
        tv_center.setText(CommonUtils.getString(R.string.accident_information));
        image_right.setVisibility(View.VISIBLE);
        image_right.setImageResource(R.drawable.icon_share_day);
        // At this point only the accident-video title exists and no adapter is set. The pager is
        // filled once the detail response calls init_Fragmnet_Adapter.
        init_Tablayout();
    }

    /***
     * 初始化Tab标题
     */
    private void init_Tablayout() {
        // Resets the titles to the single accident-video entry and registers the page listener
        // once. Adapters created later reuse the same pager, so this listener keeps working across
        // rebuilds.
        if (list_title == null)
            list_title = new ArrayList<>();
        list_title.clear();
        list_title.add(CommonUtils.getString(R.string.accident_video));//事故视频
        // The two scroll callbacks are left empty. Only page selection matters here, and it writes
        // a browse record naming the selected tab.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // These guards cover a selection event arriving after onDestroy has nulled the
                // list, or an index beyond a list that was just shortened.
                if (list_title == null)
                    return;
                if (list_title != null && list_title.size() <= 0)
                    return;
                if (i >= list_title.size()) {
                    return;
                } else {
                    // The title text decides which log entry is written, so the log stays right
                    // after init_Fragmnet_Adapter reorders the tabs. A title matching none of the
                    // four resources writes nothing.
                    if (list_title.get(i).equals(CommonUtils.getString(R.string.accident_video))) {
                        // The "1" argument marks a browse record. onClick passes "2" for a share
                        // record.
                        appUserLogRecord(resId, resNode, resName, resName, licensePlate, TimeUtils.getNowTime(), "1", "\u6d4f\u89c8", "\u4e8b\u6545\u8be6\u60c5-" + CommonUtils.getString(R.string.accident_video));
                    } else if (list_title.get(i).equals(CommonUtils.getString(R.string.track_speed))) {
                        appUserLogRecord(resId, resNode, resName, resName, licensePlate, TimeUtils.getNowTime(), "1", "\u6d4f\u89c8", "\u4e8b\u6545\u8be6\u60c5-" + CommonUtils.getString(R.string.track_speed));

                    } else if (list_title.get(i).equals(CommonUtils.getString(R.string.risk_event))) {
                        appUserLogRecord(resId, resNode, resName, resName, licensePlate, TimeUtils.getNowTime(), "1", "\u6d4f\u89c8", "\u4e8b\u6545\u8be6\u60c5-" + CommonUtils.getString(R.string.risk_event));

                    } else if (list_title.get(i).equals(CommonUtils.getString(R.string.reason_suggestion))) {
                        appUserLogRecord(resId, resNode, resName, resName, licensePlate, TimeUtils.getNowTime(), "1", "\u6d4f\u89c8", "\u4e8b\u6545\u8be6\u60c5-" + CommonUtils.getString(R.string.reason_suggestion));

                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /***
     * 填充数据适配器
     */
    private void init_Fragmnet_Adapter() {
        // Rebuilds list_title in the fixed order: accident video, track/speed, risk event, then
        // reason/suggestion. Accident video is always first, whatever the list held. For example,
        // titles that arrived as [video, reason, track] (size 3) become [video, track, reason].
        List<String> mtab_title = new ArrayList<>();
        if (list_title != null && list_title.size() > 0) {
            LogUtils.logm("排序前 ************************************====" + list_title.size());
            int index = list_title.size();
            // A size with no case, such as anything above 4, leaves list_title as it was.
            // Duplicate titles collapse because each case rebuilds from contains(): [video,
            // reason, reason] has size 3 but becomes [video, reason].
            switch (index) {
                // A single title is replaced by the accident-video title alone.
                case 1:
                    LogUtils.logm("排序 111111111111111111111111111111111111111111111111");
                    mtab_title.add(CommonUtils.getString(R.string.accident_video));
                    list_title = mtab_title;
                    break;
                case 2:
                    LogUtils.logm("排序 22222222222222222222222222222222222222222222222");
                    mtab_title.add(CommonUtils.getString(R.string.accident_video));//事故视频
                    // With two titles, the second is kept only if it is exactly one of
                    // track/speed, risk event or reason/suggestion. For example, [video, risk]
                    // gives [video, risk].
                    if (list_title.contains(CommonUtils.getString(R.string.track_speed)) && !list_title.contains(CommonUtils.getString(R.string.risk_event))) {
                        mtab_title.add(1, CommonUtils.getString(R.string.track_speed));
                    } else if (!list_title.contains(CommonUtils.getString(R.string.track_speed)) && list_title.contains(CommonUtils.getString(R.string.risk_event))) {
                        mtab_title.add(1, CommonUtils.getString(R.string.risk_event));
                    }
                    // Reason/suggestion is appended last in every case, so it always ends up as
                    // the final tab.
                    if (list_title.contains(CommonUtils.getString(R.string.reason_suggestion))) {
                        mtab_title.add(CommonUtils.getString(R.string.reason_suggestion));
                    }
                    list_title = mtab_title;
                    break;
                case 3:
                    LogUtils.logm("排序 3333333333333333333333333333333333333333333333333333333");
                    mtab_title.add(CommonUtils.getString(R.string.accident_video));//事故视频
                    if (list_title.contains(CommonUtils.getString(R.string.track_speed)) && !list_title.contains(CommonUtils.getString(R.string.risk_event))) {
                        mtab_title.add(1, CommonUtils.getString(R.string.track_speed));
                    } else if (!list_title.contains(CommonUtils.getString(R.string.track_speed)) && list_title.contains(CommonUtils.getString(R.string.risk_event))) {
                        mtab_title.add(1, CommonUtils.getString(R.string.risk_event));
                    } else if (list_title.contains(CommonUtils.getString(R.string.track_speed)) && list_title.contains(CommonUtils.getString(R.string.risk_event))) {
                        mtab_title.add(1, CommonUtils.getString(R.string.track_speed));
                        mtab_title.add(2, CommonUtils.getString(R.string.risk_event));
                    }
                    if (list_title.contains(CommonUtils.getString(R.string.reason_suggestion))) {
                        mtab_title.add(CommonUtils.getString(R.string.reason_suggestion));
                    }
                    list_title = mtab_title;
                    break;
                case 4:
                    LogUtils.logm("排序 44444444444444444444444444444444444444444444444444444444");
                    mtab_title.add(CommonUtils.getString(R.string.accident_video));//事故视频
                    // Four titles are assumed to be the full set and are written in fixed order
                    // without checking what the list holds.
                    mtab_title.add(CommonUtils.getString(R.string.track_speed));
                    mtab_title.add(CommonUtils.getString(R.string.risk_event));
                    mtab_title.add(CommonUtils.getString(R.string.reason_suggestion));
                    list_title = mtab_title;
                    break;
            }
        }
        // A call with list_title null reaches this size() call. Every caller in this class runs it
        // inside a try block, which catches the failure.
        LogUtils.logm("排序后大小：" + list_title.size());
        try {
            // Any exception while creating or setting the adapter is only printed. The navigator
            // below is still rebuilt with the current titles.
            myViewPagerAdapter = new HomeFragStatePagerAdapter(getSupportFragmentManager(), list_title, accidentVideoMessageBean, warningBean);
            viewpager.setAdapter(myViewPagerAdapter);
            // Setting the limit to the tab count keeps every tab page alive, so switching tabs
            // does not recreate their fragments.
            viewpager.setOffscreenPageLimit(list_title.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new navigator is created on every rebuild and replaces the previous one on
        // magic_indicator, so the tab strip always matches the current list.
        CommonNavigator commonNavigator = new CommonNavigator(AccidentVideoMessageActivity.this);
        commonNavigator.setAdjustMode(true);//均匀分割
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the field when the navigator asks, not when the adapter was built. It
                // returns 0 if the list has been nulled.
                return list_title == null ? 0 : list_title.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.white));//white
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.text_ffff00));
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setText(list_title.get(index));
                // index is captured as a final value, so each title selects its own page when
                // tapped.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtil.e("position =========" + index);
                        viewpager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Converts 70dp and 3dp to pixels. In MODE_EXACTLY the line keeps this fixed width
                // instead of following the title width.
                indicator.setLineWidth(DensityUtil.dip2px(AccidentVideoMessageActivity.this, 70));
                indicator.setLineHeight(DensityUtil.dip2px(AccidentVideoMessageActivity.this, 3));
                indicator.setColors(getResources().getColor(R.color.text_ffff00));
                indicator.setRoundRadius(0);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);//LinePagerIndicator.MODE_WRAP_CONTENT, MODE_MATCH_EDGE, MODE_EXACTLY
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, viewpager);
        // The tab strip is hidden when there is only the accident-video tab, leaving just the
        // single page.
        if (list_title != null && list_title.size() > 1)
            magic_indicator.setVisibility(View.VISIBLE);
        else if (list_title != null && list_title.size() <= 1)
            magic_indicator.setVisibility(View.GONE);

    }

    @Override
    public void doBusiness(Context mContext) {
        // Starts the request chain. The follow-up requests are sent only from the detail callback.
        getAccidentDetail();
    }

    //接口1(获取事故详情)
    private void getAccidentDetail() {
        // homeService is reassigned by each request method, so the field always holds the service
        // of the most recent request.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object jsondata) {
                try {
                    ParentRoot root = (ParentRoot) jsondata;
                    // A response counts as success only with resultCode 0 and a non-null obj. If
                    // root itself is null, root.getInfo() in the else branch throws, and the catch
                    // prints the error and dismisses the loading.
                    if (root != null && root.getResultCode() == 0 && root.getObj() != null) {
                        accidentVideoMessageBean = JSONObject.parseObject(root.getObj().toString(), AccidentVideoMessageBean.class);
                        if (accidentVideoMessageBean == null || accidentVideoMessageBean.getTruckId() == null)
                            disMissLoading();
                        if (accidentVideoMessageBean != null) {
                            // Recorded even when getTruckId() returns null. In that case the share
                            // button keeps doing nothing.
                            truckId = accidentVideoMessageBean.getTruckId();//通过结果拿到的记录一下TruckId
                            setData(accidentVideoMessageBean);
                            // The is_ flags stop a follow-up request from being sent again after
                            // its data has already arrived.
                            if (accidentVideoMessageBean != null&&accidentVideoMessageBean.getTruckId() != null && !is_TrackSpeed) {
                                getAccidentDetailTrackSpeed();
                            }
                            if (accidentVideoMessageBean != null&&accidentVideoMessageBean.getTruckId() != null && !is_Waring) {
                                getAccidentDetailWarning();
                            }
                        }
                    } else {
                        toast(root.getInfo());
                        disMissLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    disMissLoading();
                }
            }

            @Override
            public void error(String error) {
                disMissLoading();
                toast(error);
            }
        });
        // The loading shown here is dismissed by the track/speed or warning callback, or by the
        // error paths below. A successful detail response dismisses it itself only when it has no
        // truckId, because neither follow-up request runs then.
        showLoading(false);
        // userId is added only when a user is stored. teamId, licensePlate and reportDate come
        // straight from the intent extras.
        Map<Object, Object> param = new HashMap<>();
        if (ToolsUtil.getUser() != null)
            param.put("userId", ToolsUtil.getUser().getUserId());
        param.put("teamId", companyId);
        param.put("licensePlate", licensePlate);
        param.put("reportDate", accTime);
        // The parameter map is sent as a JSON string body to the accident-detail endpoint.
        homeService.oprationByContent(UrlUtil.getAccidentDetail, JSON.toJSONString(param));
    }

    /**
     * 数据填充
     *
     * @param accidentVideoMessageBean 查询出来的数据类
     */

    private void setData(AccidentVideoMessageBean accidentVideoMessageBean) {
        // Shows "plate(driver)" when both values are usable, otherwise whichever one is usable. A
        // driver name of "--" counts as missing, so plate "A1" with driver "--" shows just "A1".
        if (!TextUtils.isEmpty(accidentVideoMessageBean.getLicensePlate()) && !TextUtils.isEmpty(accidentVideoMessageBean.getDriverName()) && !"--".equals(accidentVideoMessageBean.getDriverName()))//车牌号(司机名称)
            tvPlate.setText(accidentVideoMessageBean.getLicensePlate() + "(" + accidentVideoMessageBean.getDriverName() + ")");
        else if (!TextUtils.isEmpty(accidentVideoMessageBean.getLicensePlate()))//车牌号
            tvPlate.setText(accidentVideoMessageBean.getLicensePlate());
        else if (!TextUtils.isEmpty(accidentVideoMessageBean.getDriverName()) && !"--".equals(accidentVideoMessageBean.getDriverName()))//司机名称
            tvPlate.setText(accidentVideoMessageBean.getDriverName());
        else
            tvPlate.setText("");


        // A type of "--" is shown as an empty string rather than as the dash.
        if (!TextUtils.isEmpty(accidentVideoMessageBean.getAccType()) && !"--".equals(accidentVideoMessageBean.getAccType()))//事故类型
            tvTypeAccident.setText(accidentVideoMessageBean.getAccType());
        else
            tvTypeAccident.setText("");


        if (!TextUtils.isEmpty(accidentVideoMessageBean.getTeamName()))//所属企业
            tvTeamName.setText(accidentVideoMessageBean.getTeamName());
        else
            tvTeamName.setText("");


        if (!TextUtils.isEmpty(accidentVideoMessageBean.getAccTime()))//事故发生时间
            tvHanppyTime.setText(accidentVideoMessageBean.getAccTime());
        else
            tvHanppyTime.setText("");


        // Either a real reason or a real safety advice is enough to show the reason/suggestion
        // tab. "--" and empty values both count as absent.
        boolean accReason = (!TextUtils.isEmpty(accidentVideoMessageBean.getAccReason()) && !"--".equals(accidentVideoMessageBean.getAccReason())) ? true : false;//事故原因
        boolean safeAdvice = (!TextUtils.isEmpty(accidentVideoMessageBean.getSafeAdvice()) && !"--".equals(accidentVideoMessageBean.getSafeAdvice())) ? true : false;//安全建议
        if (accReason || safeAdvice) {
            add_tab_title_name(CommonUtils.getString(R.string.reason_suggestion));
        } else {
            remove_tab_title_name(CommonUtils.getString(R.string.reason_suggestion));
        }
        // After the detail response alone, the tabs are accident video plus, at most,
        // reason/suggestion. The follow-up responses add their tabs later.
        init_Fragmnet_Adapter();

    }

    /***
     * 删除Tab标题
     * @param title
     */
    private void remove_tab_title_name(String title) {
        // List.remove(Object) removes only the first matching title, so a duplicate added earlier
        // would stay.
        if (!TextUtils.isEmpty(title) && list_title != null && list_title.contains(title)) {
            list_title.remove(title);
        }
    }

    /***
     * 添加Tab标题
     * @param tittle
     */
    private void add_tab_title_name(String tittle) {
        // Adds without checking for duplicates and appends at the end. init_Fragmnet_Adapter fixes
        // the order afterwards.
        if (!TextUtils.isEmpty(tittle) && list_title != null) {
            list_title.add(tittle);
        }
    }

    /**
     * 接口2(事故卡片【行驶轨迹/速度】)
     */
    private void getAccidentDetailTrackSpeed() {
        // Dismisses the loading before any check, so it closes even for a failed result code or a
        // null obj. The tabs change only when obj is non-null.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object jsondata) {
                try {
                    disMissLoading();
                    ParentRoot root = (ParentRoot) jsondata;
                    if (root != null && root.getResultCode() == 0) {
                        if (root.getObj() != null) {
                            is_TrackSpeed = true;
                            trackSpeedBean = JSONObject.parseObject(root.getObj().toString(), AccidentTrackSpeedBean.class);
                            // The track/speed tab stays if either list has data. For example, an
                            // empty speed list with one track point still shows the tab.
                            if (trackSpeedBean != null && trackSpeedBean.getSpeedList() != null && trackSpeedBean.getSpeedList().size() > 0)
                                SpeedList_Data = true;
                            else
                                SpeedList_Data = false;
                            if (trackSpeedBean != null && trackSpeedBean.getTrackInfoList() != null && trackSpeedBean.getTrackInfoList().size() > 0)
                                TrackSpeed_Data = true;
                            else
                                TrackSpeed_Data = false;
                            if (!SpeedList_Data && !TrackSpeed_Data) {//行驶轨迹列表，速度列表 都没有数据隐藏
                                remove_tab_title_name(CommonUtils.getString(R.string.track_speed));
                            } else {
                                add_tab_title_name(CommonUtils.getString(R.string.track_speed));
                            }
                            init_Fragmnet_Adapter();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {
                disMissLoading();
            }
        });
        // truckId and reportDate come from the detail response, not from the intent extras. A null
        // value is left out of the map.
        Map<Object, Object> param = new HashMap<>();
        if (accidentVideoMessageBean != null && accidentVideoMessageBean.getTruckId() != null)//使用事故详情得到的truckId来调用
            param.put("truckId", accidentVideoMessageBean.getTruckId());//车辆ID
        if (accidentVideoMessageBean != null && accidentVideoMessageBean.getAccTime() != null)//传事故时间来调用
            param.put("reportDate", accidentVideoMessageBean.getAccTime());//事故时间
        param.put("timeSpace", trackspeed_timeSpace + "");
        homeService.oprationByContent(UrlUtil.getAccidentDetailTrackSpeed, JSON.toJSONString(param));
    }

    /**
     * 接口3(事故卡片【风险事件/安全建议】)
     */
    private void getAccidentDetailWarning() {
        // Same flow as the track/speed request. The warning bean is kept for the pager adapter,
        // and the tab depends on three lists.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object jsondata) {
                try {
                    disMissLoading();
                    ParentRoot root = (ParentRoot) jsondata;
                    if (root != null && root.getResultCode() == 0) {
                        if (root.getObj() != null) {
                            is_Waring = true;
                            warningBean = JSONObject.parseObject(root.getObj().toString(), AccidentWarningBean.class);
                            // The risk-event tab is shown if any one of the risk events, truck
                            // risks or intervention tasks is non-empty. It is removed only when
                            // all three are empty or missing.
                            boolean riskEvent = (warningBean != null && warningBean.getRiskEventList() != null && warningBean.getRiskEventList().size() > 0) ? true : false;//风险事件
                            boolean truckRiskList = (warningBean != null && warningBean.getTruckRiskList() != null && warningBean.getTruckRiskList().size() > 0) ? true : false;
                            boolean listInterveneTasks = (warningBean != null && warningBean.getListInterveneTasks() != null && warningBean.getListInterveneTasks().size() > 0) ? true : false;//干预任务
                            if (!riskEvent && !truckRiskList && !listInterveneTasks) {
                                remove_tab_title_name(CommonUtils.getString(R.string.risk_event));
                            } else {
                                add_tab_title_name(CommonUtils.getString(R.string.risk_event));
                            }
                            init_Fragmnet_Adapter();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {
                disMissLoading();
            }
        });
        Map<Object, Object> param = new HashMap<>();
        if (accidentVideoMessageBean != null && accidentVideoMessageBean.getTruckId() != null)//使用事故详情得到的truckId来调用
            param.put("truckId", accidentVideoMessageBean.getTruckId());//车辆ID
        if (accidentVideoMessageBean != null && accidentVideoMessageBean.getAccTime() != null)//传事故时间来调用
            param.put("reportDate", accidentVideoMessageBean.getAccTime());//事故时间
        param.put("timeSpace", warning_timeSpace);
        homeService.oprationByContent(UrlUtil.getAccidentDetailWarning, JSON.toJSONString(param));
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. The two ids below add back navigation and
        // sharing.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_Left:
                finish();
                break;
            case R.id.btnright:
                // The share dialog opens only once the detail response has supplied a non-empty
                // truckId. Its link joins the user, team, truck, report date and plate into the
                // query as they are.
                if (!TextUtils.isEmpty(truckId)) {
                    String url = "https://share.example/appSharePage/accidentVideoDetail"
                            + "?userId=" + ToolsUtil.getUser().getUserId()
                            + "&teamId=" + companyId
                            + "&truckId=" + truckId
                            + "&reportDate=" + accTime
                            + "&licensePlate=" + licensePlate;
                    showShareDialog(AccidentVideoMessageActivity.this, "\u4e8b\u6545\u8be6\u60c5", licensePlate, url, "\u9009\u62e9\u8981\u5206\u4eab\u7684\u5e73\u53f0", "");
                }
                // The share record is written on every tap, including taps before a truckId
                // exists, when no dialog was shown.
                appUserLogRecord(resId, resNode, resName, resName, licensePlate, TimeUtils.getNowTime(), "2", "\u5206\u4eab", "\u4e8b\u6545\u8be6\u60c5-\u5206\u4eab");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the adapter's pages and detaches it from the pager, then clears and nulls the
        // titles. The null checks in onPageSelected and getCount exist for events that arrive
        // after this.
        if (myViewPagerAdapter != null)
            myViewPagerAdapter.ondestroy();
        if (viewpager != null)
            viewpager.setAdapter(null);
        if (list_title != null) {
            list_title.clear();
            list_title = null;
        }
    }
}
