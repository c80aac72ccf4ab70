/*
 * Shows one truck's risk events for a single day: that day's online time, distance and event count
 * above a paged list that opens the detail screen for a tapped row. The truck comes from the
 * launching intent or from SelectTruckActivity, and the day starts at ToolsUtil.getBeforeDate(1)
 * and can be stepped or picked. Every change of truck, day or page goes through findriskeventlist,
 * whose success callback hands the parsed reply to bindData. pageNumber, pages and
 * riskEventBeanList are shared by the refresh listeners, the request callbacks and bindData, and
 * failed requests roll pageNumber back so the next load-more asks for the same page again.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.RiskManagementAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.LogUtil;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.RiskEventList;
import garlavan.com.monitorplatform.model.TruckRiskEventBean;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

/**
 * Acts as its own click listener for the title bar and the day buttons, and as the item listener
 * for the event list.
 */
public class TruckRiskEventActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private RelativeLayout mBtnLeft;
    private TextView mTvLeft;
    private TextView mTvCenter,
            mTvLicensePlate,
            mTvDay,
            mTvOnlineTime,
            mTvTravlledDistance,
            mTvHundredRiskNum;
    private ListView mLvRiskEvent;
    private TextView mTvRight;
    private TimePickerDialog mDialogYearMonthDayStart;
    private String truckId;
    private String teamId;
    private String licensePlate;
    /**
     * Day as "yyyy-MM-dd" text; it is both what the user sees and the searchTime sent, and the day
     * buttons parse it back to step it.
     */
    private String mDay;
    RiskManagementAdapter riskManagementAdapter;
    TruckRiskEventBean.RiskEventCount riskEventCount;
    TruckRiskEventBean truckRiskEventBean;
    /**
     * Total page count from the last successful reply; it stays 0 until then, so a load-more
     * before any success falls into the "all loaded" branch.
     */
    private int pages;
    private SmartRefreshLayout mRefreshLayout;

    //  加载数据
    private int pageNumber = 1, pageSize = 20;
    private TextView mOneDayBefore, mOneDayAfter;
    private RelativeLayout mBtnRight;


    @Override
    public void initView(Bundle savedInstanceState, View mRootView) {
        // getStringExtra gives null for a missing key, and that null is what later goes into the
        // request as truckId.
        teamId = getIntent().getStringExtra("CompanyId");
        truckId = getIntent().getStringExtra("TruckId");
        licensePlate = getIntent().getStringExtra("LicensePlate");
        mBtnLeft = (RelativeLayout) mRootView.findViewById(R.id.btn_Left);
        mTvLeft = (TextView) mRootView.findViewById(R.id.tv_left);
        mBtnLeft.setOnClickListener(this);
        mTvCenter = (TextView) mRootView.findViewById(R.id.tv_center);
        mTvCenter.setText("历史风险事件");
        mTvRight = (TextView) mRootView.findViewById(R.id.tv_right);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setBackground(getResources().getDrawable(R.drawable.icon_che_search_blue));
        mTvRight.setOnClickListener(this);

        mTvLicensePlate = (TextView) findViewById(R.id.tv_license_plate);
        mOneDayBefore = (TextView) findViewById(R.id.one_day_before);
        mOneDayBefore.setOnClickListener(this);
        mTvDay = (TextView) findViewById(R.id.tv_day);
        mTvDay.setOnClickListener(this);
        mOneDayAfter = (TextView) findViewById(R.id.one_day_after);
        mOneDayAfter.setOnClickListener(this);
        mTvOnlineTime = (TextView) findViewById(R.id.tv_online_time);
        mTvTravlledDistance = (TextView) findViewById(R.id.tv_travlled_distance);
        mTvHundredRiskNum = (TextView) findViewById(R.id.tv_hundred_risk_num);
        mLvRiskEvent = (ListView) findViewById(R.id.lv_risk_event);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Starts with no rows; bindData passes riskEventBeanList in through onDataChange on every
        // reply.
        riskManagementAdapter = new RiskManagementAdapter(this, null);
        mLvRiskEvent.setAdapter(riskManagementAdapter);
        mLvRiskEvent.setOnItemClickListener(this);
        // Lets load-more fire even when the first page does not fill the screen, so page 2 can
        // still be pulled.
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator closes at once, not when the reply arrives; the reply then
                // clears and refills the list because pageNumber is 1.
                pageNumber = 1;
                findriskeventlist();
                mRefreshLayout.finishRefresh();
            }

        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                LogUtil.v("ssss", "加载更多");
                // Only asks for the next page while one remains; with pages = 3 and pageNumber = 3
                // it shows the toast and closes the footer after 100 ms instead.
                if (pageNumber < pages) {
                    pageNumber++;
                    findriskeventlist();
                } else {
                    toast("已经加载全部数据");
                    mRefreshLayout.finishLoadmore(100);
                }
            }

        });

    }

    @Override
    public void doBusiness(Context mContext) {

        mTvLicensePlate.setText(licensePlate);
        // The next-day button starts hidden because this starting date is the latest one the day
        // buttons treat as reachable.
        mDay = ToolsUtil.getBeforeDate(1);
        mTvDay.setText(mDay);
        mOneDayAfter.setVisibility(View.INVISIBLE);
        findriskeventlist();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_Left:
                onBackPressed();
                break;
            case R.id.tv_right:
                Intent intent = new Intent();
                intent.putExtra("CompanyId", teamId);
                // The chosen truck comes back in onActivityResult under request code 1000.
                intent.putExtra("FLAG", true);

                intent.setClass(this, SelectTruckActivity.class);
                gotoOtherForResult(intent, 1000);
                break;
            case R.id.tv_day:
                // Floors now to whole UTC days (86400000 ms each), shifts by the zone's raw offset
                // and subtracts 1 ms; in UTC+8 at 10:00 UTC this gives 00:00 UTC today, 00:00
                // local today after the 8 h shift, then 23:59:59.999 local of the day before.
                long maxData = System.currentTimeMillis() / 86400000 * 86400000 - TimeZone.getDefault().getRawOffset() - 1;
                // Date-only picker, not wrapping, opening at and capped at maxData; the choice is
                // delivered to DayTimeOnDataSet.
                mDialogYearMonthDayStart = new TimePickerDialog.Builder()
                        .setType(Type.YEAR_MONTH_DAY)
                        .setThemeColor(ContextCompat.getColor(this, R.color.main_color))
                        .setTitleStringId("选择日期")
                        .setCurrentMillseconds(maxData)
                        .setCyclic(false)
                        .setMaxMillseconds(maxData)
                        .setCallBack(DayTimeOnDataSet)
                        .build();
                mDialogYearMonthDayStart.show(getSupportFragmentManager(), "year_month_day");
                break;
            // Stepping the day and choosing a date in the picker both reset pageNumber to 1 before
            // requesting the list, so the new day starts at its first page and the old rows are
            // replaced.
            case R.id.one_day_before:
                // Works from the shown day in mDay rather than from today, so repeated taps keep
                // stepping back.
                Calendar calendar = Calendar.getInstance();/*获取当前的日期*/
                SimpleDateFormat myFmt=new SimpleDateFormat("yyyy-MM-dd");
                Date date1 = null;
                try {
                    date1 = myFmt.parse(mDay);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                calendar.setTime(date1);
                // The calendar is lenient, so setting day 0 rolls to the last day of the previous
                // month.
                calendar.set(Calendar.DATE,calendar.get(Calendar.DATE)-1);/*这个时间就是日期往前推一天的结果*/
                mDay= myFmt.format(calendar.getTime());
                mTvDay.setText(mDay);
                // The check compares text, so it only hides the button when getBeforeDate(1)
                // returns the same yyyy-MM-dd form.
                if (mDay.equals(ToolsUtil.getBeforeDate(1))){
                    mOneDayAfter.setVisibility(View.INVISIBLE);
                }else {
                    mOneDayAfter.setVisibility(View.VISIBLE);
                }
                pageNumber = 1;
                findriskeventlist();
                break;
            case R.id.one_day_after:
                 calendar = Calendar.getInstance();/*获取当前的日期*/
                myFmt=new SimpleDateFormat("yyyy-MM-dd");
                date1 = null;
                try {
                    date1 = myFmt.parse(mDay);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                calendar.setTime(date1);
                // Day 32 of a 31-day month likewise rolls to the 1st of the next month.
                calendar.set(Calendar.DATE,calendar.get(Calendar.DATE)+1);/*这个时间就是日期往后推一天的结果*/
                mDay= myFmt.format(calendar.getTime());
                mTvDay.setText(mDay);
                if (mDay.equals(ToolsUtil.getBeforeDate(1))){
                    mOneDayAfter.setVisibility(View.INVISIBLE);
                }else {
                    mOneDayAfter.setVisibility(View.VISIBLE);
                }
                pageNumber = 1;
                findriskeventlist();
                break;
        }
    }


    /**
     * Receives the picked time in milliseconds; a time later than now only shows a toast and
     * leaves the day and list unchanged, otherwise it is formatted in the default zone and the
     * list is reloaded.
     */
    public OnDateSetListener DayTimeOnDataSet = new OnDateSetListener() {
        @Override
        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            long currentMillseconds = Calendar.getInstance().getTimeInMillis();
            if (millseconds > currentMillseconds) {
                toast("选择的时间超过了当前时间，请重新选择");
            } else {
                mDay = sf.format(millseconds);
                mTvDay.setText(mDay);
                if (mDay.equals(ToolsUtil.getBeforeDate(1))){
                    mOneDayAfter.setVisibility(View.INVISIBLE);
                }else {
                    mOneDayAfter.setVisibility(View.VISIBLE);
                }
                pageNumber = 1;
                findriskeventlist();
            }
        }
    };
    /**
     * Rows from every page loaded so far for the current truck and day; the adapter is given this
     * same list, so list positions index into it.
     */
    List<RiskEventList.RiskEventBean> riskEventBeanList = new ArrayList<>();

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(this, RiskEventDetilActivity.class);
        // The detail screen receives the tapped event's id under the key "id".
        intent.putExtra("id", riskEventBeanList.get(position).getId());
        gotoOther(intent);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as a cancelled selection, keeps the current truck, day and rows.
        if (resultCode == RESULT_OK) {
            // Request code 1000 is the truck chosen in SelectTruckActivity. Picking a truck resets
            // the day to yesterday, hides the "next day" button and resets pageNumber to 1.
            if (requestCode == 1000) {
                teamId = data.getStringExtra("CompanyId");
                truckId = data.getStringExtra("TruckId");
                licensePlate = data.getStringExtra("LicensePlate");
                mTvLicensePlate.setText(licensePlate);
                mDay = ToolsUtil.getBeforeDate(1);
                mTvDay.setText(mDay);
                mOneDayAfter.setVisibility(View.INVISIBLE);
                pageNumber = 1;
                findriskeventlist();

            }
        }
    }

    HomeService homeService;

    /**
     * Builds a fresh HomeServiceImpl with its callbacks on each call, shows the loading indicator,
     * then posts the query as a JSON body.
     */
    private void findriskeventlist() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object t) {
                disMissLoading();
                ParentRoot parentRoot = (ParentRoot) t;
                // Only status 1 with a non-null obj counts as data; obj is turned back into text
                // and parsed again as TruckRiskEventBean.
                if (null != parentRoot && parentRoot.getStatus() == 1 && null != parentRoot.getObj()) {
                    String obj = parentRoot.getObj().toString();
                    truckRiskEventBean = JSONObject.parseObject(obj, TruckRiskEventBean.class);
                    riskEventCount = truckRiskEventBean.getObject();
                    bindData();
                } else {
                    // A failed load-more had already incremented pageNumber, so it is stepped
                    // back; with pageNumber 2 going to 3 and failing, it returns to 2 and the next
                    // load-more asks for page 3 again, while page 1 never drops below 1.
                    if (pageNumber > 1) pageNumber--;
                    mRefreshLayout.finishLoadmore(100);
                    toast(parentRoot.getMsg());
                }
            }

            @Override
            public void error(String msg) {
                disMissLoading();
                if (pageNumber > 1) pageNumber--;
                mRefreshLayout.finishLoadmore(100);
                toast(msg);
            }
        });
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("truckId", truckId);
        map.put("searchTime", mDay);
        map.put("pageNumber", pageNumber + "");
        map.put("pageSize", pageSize + "");
        // All four values are strings, so pageNumber and pageSize are sent as text such as "1" and
        // "20".
        String content = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.findriskeventlist, content);
    }

    /**
     * Writes the header figures from each reply, load-more pages included, and updates pages
     * before deciding whether to clear or append rows.
     */
    private void bindData() {
        mTvOnlineTime.setText(riskEventCount.getTravelTime());
        mTvTravlledDistance.setText(riskEventCount.getDistance());
        mTvHundredRiskNum.setText(riskEventCount.getTotalEvent());
        pages = truckRiskEventBean.getPages();
        // Page 1 means a refresh, a new day or a new truck, so earlier rows are dropped; later
        // pages append.
        if (pageNumber == 1) {
            riskEventBeanList.clear();
        }
        if (truckRiskEventBean.getResultList() != null && truckRiskEventBean.getResultList().size() > 0) {
            riskEventBeanList.addAll(truckRiskEventBean.getResultList());
            riskManagementAdapter.onDataChange(riskEventBeanList);
        } else {
            riskManagementAdapter.onDataChange(riskEventBeanList);
            showEmptyView(TruckRiskEventActivity.this, mLvRiskEvent, "当前无风险事件", getResources().getDrawable(R.drawable.bg_radar_chart_null_data));
        }
        // Closes the load-more footer after each bind, whether rows were added or not.
        mRefreshLayout.finishLoadmore(100);
    }


    @Override
    public int bindLayout() {
        return R.layout.truck_risk_event_activity;
    }


}
