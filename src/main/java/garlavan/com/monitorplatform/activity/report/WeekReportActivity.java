/*
 * Shows a report for one company over a date range: mileage, drive time, attendance, risk counts
 * and their change, warning counts, a safety level with a position marker, a top-cases list and a
 * grouped bar chart that compares two days for each risk category. doBusiness sets the first range
 * and starts the load. getTruckRiskList posts the company id and both dates, and its success
 * callback fills every view and then builds the chart through getChartData. The date arrows, the
 * company picker and pull-to-refresh change the shared company or date fields and load again.
 * Tapping a bar reads the last response and reportTimeEnd to open a risk detail screen for one
 * category on one day.
 */
package garlavan.com.monitorplatform.activity.report;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.activity.CorporateStructureActivity;
import garlavan.com.monitorplatform.activity.RiskTypeActivity;
import garlavan.com.monitorplatform.adapter.TopRepresentativeAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.CommonUtils;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.DayReportDataBean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.view.MyListView;

public class WeekReportActivity extends BaseActivity {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.btn_Left)
    RelativeLayout btnLeft;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.btnright)
    RelativeLayout btnright;
    @BindView(R.id.iv6)
    ImageView iv6;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.lv_top_representative)
    MyListView lvTopRepresentative;
    @BindView(R.id.tv_day_drive_mileage)
    TextView tvDayDriveMileage;
    @BindView(R.id.tv_day_drive_time)
    TextView tvDayDriveTime;
    @BindView(R.id.tv_day_car_attendance_number)
    TextView tvDayCarAttendanceNumber;
    @BindView(R.id.tv_day_car_attendance_percent)
    TextView tvDayCarAttendancePercent;
    @BindView(R.id.tv_day_car_all_number1)
    TextView tvDayCarAllNumber1;
    @BindView(R.id.tv_day_un_normal_number)
    TextView tvDayUnNormalNumber;
    @BindView(R.id.tv_risk_num)
    TextView tvRiskNum;
    @BindView(R.id.tv_risk_link)
    TextView tvRiskLink;
    @BindView(R.id.image_risk_link)
    ImageView imageRiskLink;
    @BindView(R.id.tv_device_warn)
    TextView tvDeviceWarn;
    @BindView(R.id.tv_voice_warn)
    TextView tvVoiceWarn;
    @BindView(R.id.tv_wechat_notice)
    TextView tvWechatNotice;
    @BindView(R.id.chart1)
    BarChart chart1;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_level_value)
    TextView tvLevelValue;

    @BindView(R.id.ll_wx_num)
    LinearLayout llWxNum;
    @BindView(R.id.tv_level_indicator)
    ImageView tvLevelIndicator;
    @BindView(R.id.tv_level_message)
    TextView tvLevelMessage;
    @BindView(R.id.rl_level)
    RelativeLayout rlLevel;
    @BindView(R.id.tv_date_left)
    TextView tvDateLeft;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_date_right)
    TextView tvDateRight;
    @BindView(R.id.rl_lever)
    RelativeLayout rlLever;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.image_car_company)
    ImageView imageCarCompany;
    /**
     * Starts with no rows; each successful load passes the response's top cases to onChangeData.
     */
    private TopRepresentativeAdapter mTopRepresentativeAdapter;
    /**
     * Both date arrows parse the current range strings with this pattern, so reportTimeStart and
     * reportTimeEnd must stay in yyyy-MM-dd form for the arrows to move the range.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private HomeService homeService;
    /**
     * Holds the last successful response. The chart click listener reads its note labels, so these
     * must match the bars now drawn.
     */
    private DayReportDataBean dayReportDataBean;
    /**
     * Day passed to the risk detail screen. The chart click listener sets it just before it calls
     * startRiskTypeActivity.
     */
    private String riskTime;
    private String riskName;
    /**
     * Type code and name sent to the detail screen, both set by riskType. A label that none of its
     * cases match leaves them as they were, so the code starts as "-1" and the name starts as
     * null.
     */
    private String riskType = "-1";
    /**
     * First taken from the launching intent, then replaced by whatever the company picker returns.
     */
    private String companyId;
    private String companyName;
    /**
     * Range that is requested and shown. reportTimeEnd also labels the newer chart series, and the
     * day before it labels the older series.
     */
    private String reportTimeStart;
    private String reportTimeEnd;

    @Override
    public int bindLayout() {
        return R.layout.activity_week_report;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Binding must come first, because every @BindView field is null until this call returns.
        ButterKnife.bind(this);
        companyName = getIntent().getStringExtra("CompanyName");
        companyId = getIntent().getStringExtra("CompanyId");
        tvCenter.setText(CommonUtils.getString(R.string.week_title));
        // The null list gives an empty list view until the first response arrives through
        // onChangeData.
        mTopRepresentativeAdapter = new TopRepresentativeAdapter(this, null);
        lvTopRepresentative.setAdapter(mTopRepresentativeAdapter);
        // initChart also assigns the xAxis field, which getChartData needs, so it has to run
        // before any data is loaded.
        initChart(chart1);
        tvDateLeft.setOnClickListener(this);
        tvDateRight.setOnClickListener(this);
        imageCarCompany.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        // The right arrow starts hidden because the first range already ends at the date the
        // arrows treat as the limit; see the check in onClick.
        tvDateRight.setVisibility(View.INVISIBLE);

        // Only pull-down refresh is allowed. Both callbacks in getTruckRiskList call
        // finishRefresh, so the header closes whether the load works or fails.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads the current company and range without showLoading, since the refresh
                // header already shows progress.
                getTruckRiskList();
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_Left:
                finish();
                break;
            // Opens the company picker with request code 1. onActivityResult does not check that
            // code and acts on any result that carries data.
            case R.id.image_car_company:
                Intent intent = new Intent();
                intent.putExtra("type", "1");
                intent.setClass(this, CorporateStructureActivity.class);
                startActivityForResult(intent, 1);
                break;
            // Left arrow: the new end and the new start are both derived from the old start, using
            // getBeforeDate with offsets 1 and 7. If the parse fails, both strings keep their old
            // values and the same range is loaded again.
            case R.id.tv_date_left:
                try {
                    Date date = dateFormat.parse(reportTimeStart);
                    reportTimeEnd = ToolsUtil.getBeforeDate(date,1);
                    reportTimeStart = ToolsUtil.getBeforeDate(date,7);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tvStartDate.setText(reportTimeStart);
                tvEndDate.setText(reportTimeEnd);
                // The right arrow is hidden only when the new end equals getBeforeDate(1), the
                // same value doBusiness uses as the first end date, so the range cannot move past
                // its starting point.
                if(reportTimeEnd.equals(ToolsUtil.getBeforeDate(1))){
                    tvDateRight.setVisibility(View.INVISIBLE);
                }else{
                    tvDateRight.setVisibility(View.VISIBLE);
                }
                update();
                break;
            // Right arrow: the new start and the new end are both derived from the old end, using
            // getAfterDate with offsets 1 and 7. The visibility check below then hides the arrow
            // again once the range is back at its first end date.
            case R.id.tv_date_right:
                try {
                    Date date = dateFormat.parse(reportTimeEnd);
                    reportTimeStart = ToolsUtil.getAfterDate(date,1);
                    reportTimeEnd = ToolsUtil.getAfterDate(date,7);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tvStartDate.setText(reportTimeStart);
                tvEndDate.setText(reportTimeEnd);
                if(reportTimeEnd.equals(ToolsUtil.getBeforeDate(1))){
                    tvDateRight.setVisibility(View.INVISIBLE);
                }else{
                    tvDateRight.setVisibility(View.VISIBLE);
                }
                update();
                break;
            default:
                break;
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned data replaces both company fields and reloads the report, whatever the
        // request or result code. Backing out without a result leaves everything unchanged.
        if (data != null) {
            companyName = data.getStringExtra("CompanyName");
            companyId = data.getStringExtra("CompanyId");
            update();
        }

    }
    /**
     * Shared reload step for the arrows and the picker: it shows the current company name, shows
     * the loading view, then fetches with the current fields.
     */
    public void update() {
        tvCompany.setText(companyName);
        showLoading();
        getTruckRiskList();
    }

    private void clickShare() {
        String title = "title";
        String url = "shareUrl";
        String author = "author";
        String type = "选择要分享的平台";
        String path = "";
        showShareDialog(this, title, author, url, type, path);
    }


    /**
     * Sets up a bar chart with fixed axes for six category groups. Zoom and drag are turned off,
     * and tapping a bar opens the detail screen for that category and day.
     */
    private void initChart(final BarChart chart) {
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);
        chart.setScaleEnabled(false);
        chart.setDragEnabled(false);
        chart.setNoDataText("暂无数据");
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                e.getX();
                BarData barData = chart.getBarData();
                // Set 0 holds the older day and set 1 holds the newer day, in the order
                // getChartData builds the BarData.
                BarDataSet dataSetByIndex0 = (BarDataSet) barData.getDataSetByIndex(0);
                BarDataSet dataSetByIndex1 = (BarDataSet) barData.getDataSetByIndex(1);
                int wichDataSet = h.getDataSetIndex();
                // Bars are added at x = 0, 1, 2 and so on in note order, so an entry's index
                // within its set is also the index of its category label in note.
                List<String> note = dayReportDataBean.getObj().getRiskNumLst().getNote();
                int entryIndex;
                // Any set index other than 0 is treated as the newer day. Example: tapping the
                // third bar of the newer set gives entryIndex 2, so riskTime becomes reportTimeEnd
                // and riskType is looked up from note.get(2).
                switch (wichDataSet) {

                    case 0:
                        entryIndex = dataSetByIndex0.getEntryIndex(e);
                        Log.e(TAG, "onValueSelected: =====" + entryIndex + "旧");
                        // Only indices 0 through 5 open a screen. Taps on any later category fall
                        // through to default and do nothing.
                        switch (entryIndex) {
                            case 0:
                                // The older series always means the day before reportTimeEnd, the
                                // same value used for that series' legend label.
                                riskTime = ToolsUtil.getSpecifiedDayBefore(reportTimeEnd);
                                riskType(note.get(0));
                                startRiskTypeActivity(riskType, riskName);
                                break;
                            case 1:
                                riskTime = ToolsUtil.getSpecifiedDayBefore(reportTimeEnd);
                                riskType(note.get(1));
                                startRiskTypeActivity(riskType, riskName);
                                break;
                            case 2:
                                riskTime = ToolsUtil.getSpecifiedDayBefore(reportTimeEnd);
                                riskType(note.get(2));
                                startRiskTypeActivity(riskType, riskName);
                                break;
                            case 3:
                                riskTime = ToolsUtil.getSpecifiedDayBefore(reportTimeEnd);
                                riskType(note.get(3));
                                startRiskTypeActivity(riskType, riskName);
                                break;
                            case 4:
                                riskTime = ToolsUtil.getSpecifiedDayBefore(reportTimeEnd);
                                riskType(note.get(4));
                                startRiskTypeActivity(riskType, riskName);
                                break;
                            case 5:
                                riskTime = ToolsUtil.getSpecifiedDayBefore(reportTimeEnd);
                                riskType(note.get(5));
                                startRiskTypeActivity(riskType, riskName);
                                break;
                            default:
                                break;
                        }

                        break;

                    // The newer series always means reportTimeEnd itself.
                    default:
                        entryIndex = dataSetByIndex1.getEntryIndex(e);
                        Log.e(TAG, "onValueSelected: =====" + entryIndex + "新");
                        switch (entryIndex) {
                            case 0:
                                riskTime = reportTimeEnd;
                                riskType(note.get(0));
                                startRiskTypeActivity(riskType, riskName);
                                break;
                            case 1:
                                riskTime = reportTimeEnd;
                                riskType(note.get(1));
                                startRiskTypeActivity(riskType, riskName);
                                break;
                            case 2:
                                riskTime = reportTimeEnd;
                                riskType(note.get(2));
                                startRiskTypeActivity(riskType, riskName);
                                break;
                            case 3:
                                riskTime = reportTimeEnd;
                                riskType(note.get(3));
                                startRiskTypeActivity(riskType, riskName);
                                break;
                            case 4:
                                riskTime = reportTimeEnd;
                                riskType(note.get(4));
                                startRiskTypeActivity(riskType, riskName);
                                break;
                            case 5:
                                riskTime = reportTimeEnd;
                                riskType(note.get(5));
                                startRiskTypeActivity(riskType, riskName);
                                break;
                            default:
                                break;
                        }
                        break;
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // The legend shows the two day labels; it is styled further below.
        Legend l = chart.getLegend();
        l.setEnabled(true);
        xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // With granularity 1 and limits of -0.5 and 5.5, the axis holds exactly six groups centred
        // on x = 0 through 5. Bars at x = 6 or above would fall outside the visible range.
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(5.5f);
        xAxis.setTextSize(8f);
        xAxis.setAxisLineColor(Color.parseColor("#33657CA8"));
        xAxis.setTextColor(Color.parseColor("#999999"));

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(5, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(20f);
        leftAxis.setTextSize(8f);
        // Both y axes start at 0, and setSpaceTop adds 20% headroom above the tallest bar so its
        // value label fits.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGridColor(Color.parseColor("#33657CA8"));
        leftAxis.setAxisLineColor(Color.parseColor("#33657CA8"));
        leftAxis.setTextColor(Color.parseColor("#999999"));
        //设置网格线的宽度
        leftAxis.setGridLineWidth(0.5f);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setAxisLineColor(Color.parseColor("#33657CA8"));
        // The right axis draws only its line, with no labels or grid, so the chart is framed on
        // both sides.
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(5, false);
        rightAxis.setSpaceTop(20f);
        rightAxis.setAxisMinimum(0f);

        // 设置图表下方文字的属性
        l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(8f);
        l.setTextColor(Color.parseColor("#999999"));
        l.setXEntrySpace(4f);
    }

    private XAxis xAxis;

    /**
     * Maps a category label to its request code and its display name in two steps: the label picks
     * an index, and the index picks the code. Example: "疲劳预警" gives index 1, which sets riskType
     * to "1". Unmatched labels reach i = -1, which no case handles, so both fields are left
     * unchanged.
     */
    private void riskType(String riskText) {
        int i = -1;
        switch (riskText) {
            case "超速预警":
                i = 0;
                break;
            case "疲劳预警":
                i = 1;
                break;
            case "使用手机":
                i = 2;
                break;
            case "碰撞预警":
                i = 3;
                break;
            case "车道偏离":
                i = 4;
                break;
            case "注意力分散":
                i = 5;
                break;
            default:
                i = -1;
                break;

        }
        switch (i) {
            case 0:
                riskType = "2";
                riskName = "超速预警";
                break;
            case 1:
                riskType = "1";
                riskName = "疲劳预警";
                break;
            case 2:
                riskType = "14";
                riskName = "使用手机";
                break;
            case 3:
                riskType = "18";
                riskName = "碰撞预警";
                break;
            case 4:
                riskType = "3";
                riskName = "车道偏离";
                break;
            case 5:
                riskType = "8";
                riskName = "注意力分散";
                break;
        }
    }

    /**
     * Builds one pair of bars per note entry: the "yesterday" list for the older day and the
     * "today" list for the newer day. Both lists must have at least as many items as note, and
     * each item must be a numeric string, or the parse throws.
     */
    private void getChartData(DayReportDataBean dayReportDataBean) {
        ArrayList<BarEntry> oldArray = new ArrayList<>();
        ArrayList<BarEntry> newArray = new ArrayList<>();
        // Each x index is labelled with the note string at that index. That list is also what the
        // click listener reads.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(dayReportDataBean.getObj().getRiskNumLst().getNote()));
        for (int i = 0; i < dayReportDataBean.getObj().getRiskNumLst().getNote().size(); i++) {
            oldArray.add(new BarEntry(i, Float.parseFloat(dayReportDataBean.getObj().getRiskNumLst().getYesterday().get(i))));
            newArray.add(new BarEntry(i, Float.parseFloat(dayReportDataBean.getObj().getRiskNumLst().getToday().get(i))));
        }

        BarDataSet dataSet0, dataSet1;

        // When data sets already exist, they are reused so their colours are kept. Only their
        // labels and values are swapped, and both notify calls are needed so the chart
        // recalculates.
        if (chart1.getData() != null && chart1.getData().getDataSetCount() > 0) {//已经设置过
            dataSet0 = (BarDataSet) chart1.getData().getDataSetByIndex(0);
            dataSet1 = (BarDataSet) chart1.getData().getDataSetByIndex(1);
            // Legend labels follow the current range, so they change each time the arrows move it.
            dataSet0.setLabel(ToolsUtil.getSpecifiedDayBefore(reportTimeEnd));
            dataSet1.setLabel(reportTimeEnd);
            dataSet0.setValues(oldArray);
            dataSet1.setValues(newArray);
            chart1.getData().notifyDataChanged();
            chart1.notifyDataSetChanged();

        } else {//第一次数据设置
            // First load: the older day gets the dark red bars and the newer day gets the bright
            // red bars.
            dataSet0 = new BarDataSet(oldArray, ToolsUtil.getSpecifiedDayBefore(reportTimeEnd));
            dataSet0.setColor(Color.parseColor("#871413"));
            dataSet0.setValueTextColor(Color.parseColor("#999999"));
            dataSet1 = new BarDataSet(newArray, reportTimeEnd);
            dataSet1.setColor(Color.parseColor("#F92A28"));
            dataSet1.setValueTextColor(Color.parseColor("#999999"));

            BarData data = new BarData(dataSet0,dataSet1);
            // Bar value labels go through LargeValueFormatter, which shortens large counts.
            data.setValueFormatter(new LargeValueFormatter());

            chart1.setData(data);
        }
        // Width and grouping are applied after either branch, so reused data is laid out again the
        // same way.
        chart1.getBarData().setBarWidth(0.2f);
        // The group width is 2 sets times (0.2 bar + 0.02 space) plus 0.56 group space, which
        // equals 1.0. Starting at -0.5, group i fills i-0.5 to i+0.5, so each bar pair sits
        // centred on label i.
        chart1.groupBars(-0.5f, 0.56f, 0.02f);
        chart1.invalidate();

    }

    @Override
    public void doBusiness(Context mContext) {
        // The first range runs from getBeforeDate(7) to getBeforeDate(1). The right-arrow check in
        // onClick compares against this same end value.
        reportTimeStart = ToolsUtil.getBeforeDate(7);
        reportTimeEnd = ToolsUtil.getBeforeDate(1);
        tvStartDate.setText(reportTimeStart);
        tvEndDate.setText(reportTimeEnd);
        tvCompany.setText(companyName);
        showLoading();
        getTruckRiskList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ==============d");
    }

    /**
     * Sends the company id under the TruckId key, with KeyId naming it as a team id. The time
     * range spans the whole of riskTime, from 00:00:00 to 23:59:59.
     */
    private void startRiskTypeActivity(String riskType, String riskName) {
        Intent intent = new Intent(this, RiskTypeActivity.class);
        intent.putExtra("KeyId", "teamId");
        intent.putExtra("RiskType", riskType);
        intent.putExtra("TruckId", companyId);
        intent.putExtra("StartTime", riskTime + " 00:00:00");
        intent.putExtra("EndTime", riskTime + " 23:59:59");
        intent.putExtra("RiskName", riskName);
        startActivity(intent);
    }

    /**
     * Builds a new service and callback on each call, so every load has its own listener. Both
     * callbacks hide the loading view and close the refresh header.
     */
    private void getTruckRiskList() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object o) {
                try {
                    disMissLoading();
                    ParentRoot root = (ParentRoot) o;
                    // Views change only when the result code is 0 and obj is present. Any other
                    // response keeps the last data and shows the server's info text.
                    if (root != null && root.getResultCode() == 0 && root.getObj() != null) {
                        // The response is turned into JSON and back into DayReportDataBean, which
                        // replaces the stored bean the chart listener reads.
                        dayReportDataBean = JSONObject.parseObject(JSONObject.toJSONString(root), DayReportDataBean.class);
                        mTopRepresentativeAdapter.onChangeData(dayReportDataBean.getObj().getTop2cases());
                        tvDayDriveMileage.setText(dayReportDataBean.getObj().getDayDriveMileage());
                        tvDayDriveTime.setText(dayReportDataBean.getObj().getDayDriveTime());
                        // An empty or null attendance count is shown as "0" rather than a blank.
                        if (!TextUtils.isEmpty(dayReportDataBean.getObj().getDayCarAttendanceNumber())) {
                            tvDayCarAttendanceNumber.setText(dayReportDataBean.getObj().getDayCarAttendanceNumber());
                        } else {
                            tvDayCarAttendanceNumber.setText("0");
                        }
                        tvDayCarAttendancePercent.setText(dayReportDataBean.getObj().getDayCarAttendancePercent());
                        tvRiskNum.setText(dayReportDataBean.getObj().getRiskAllNum());
                        String riskChain = dayReportDataBean.getObj().getRiskChain();
                        // riskChain ends with a single suffix character, which is dropped before
                        // parsing. Example: "-12.5%" parses to -12.5. A missing or non-numeric
                        // value counts as no change, so the later fields and the chart still show.
                        double riskChainNum;
                        try {
                            riskChainNum = Double.parseDouble(riskChain.substring(0, riskChain.length() - 1));
                        } catch (Exception e) {
                            riskChainNum = 0;
                        }
                        // A positive change shows the red up arrow. Zero, which includes text that
                        // cannot be parsed, hides the arrow and leaves the text colour from the
                        // previous load.
                        if (riskChainNum > 0) {
                            imageRiskLink.setVisibility(View.VISIBLE);
                            imageRiskLink.setImageResource(R.mipmap.week_red_up);
                            tvRiskLink.setTextColor(CommonUtils.getColor(R.color.text_D92F2F));
                        } else if (riskChainNum == 0) {
                            imageRiskLink.setVisibility(View.GONE);
                        } else {
                            imageRiskLink.setVisibility(View.VISIBLE);
                            imageRiskLink.setImageResource(R.mipmap.week_green_down);
                            // A negative change drops its first character, the minus sign, and
                            // uses the green down arrow instead. Example: "-12.5%" is shown as
                            // "12.5%".
                            riskChain = riskChain.substring(1, riskChain.length());
                            tvRiskLink.setTextColor(CommonUtils.getColor(R.color.text_48DA92));
                        }
                        tvRiskLink.setText(riskChain);
                        tvDeviceWarn.setText(dayReportDataBean.getObj().getDeviceWarn());
                        tvVoiceWarn.setText(dayReportDataBean.getObj().getVoiceWarn());
                        tvWechatNotice.setText(dayReportDataBean.getObj().getWechatNotice());
                        tvDayUnNormalNumber.setText(dayReportDataBean.getObj().getUnNormalDeviceNum());
                        // As with attendance, an empty total car count is shown as "0".
                        if (!TextUtils.isEmpty(dayReportDataBean.getObj().getAllCarsNum())){
                            tvDayCarAllNumber1.setText(dayReportDataBean.getObj().getAllCarsNum());
                        }else{
                            tvDayCarAllNumber1.setText("0");
                        }

                        tvLevelValue.setText(dayReportDataBean.getObj().getSafeLevelDesc() + "级");
                        // The default marker applies to level A and to any text other than A to D.
                        // Those other values also keep the previous text colour and message.
                        int resource = R.drawable.icon_level_indicator;
                        switch (dayReportDataBean.getObj().getSafeLevelDesc()) {
                            case "A":
                                tvLevelValue.setTextColor(Color.parseColor("#66cf5e"));
                                tvLevelMessage.setText("你的企业本月风险状态良好,击败了" + dayReportDataBean.getObj().getSafeLevelPercent() + "%的企业，请继续保持");
                                break;
                            case "B":
                                tvLevelValue.setTextColor(Color.parseColor("#ebd024"));
                                tvLevelMessage.setText("你的企业本月风险状态一般,击败了" + dayReportDataBean.getObj().getSafeLevelPercent() + "%的企业，请继续努力");
                                resource = R.drawable.icon_level_indicator_yellow;
                                break;
                            case "C":
                                tvLevelValue.setTextColor(Color.parseColor("#f97228"));
                                tvLevelMessage.setText("你的企业本月风险状态较差,击败了" + dayReportDataBean.getObj().getSafeLevelPercent() + "%的企业，请加强关注");
                                resource = R.drawable.icon_level_indicator_orange;
                                break;
                            case "D":
                                tvLevelValue.setTextColor(Color.parseColor("#f82a28"));
                                tvLevelMessage.setText("你的企业本月风险状态差,击败了" + dayReportDataBean.getObj().getSafeLevelPercent() + "%的企业，请加强安全管理");
                                resource = R.drawable.icon_level_indicator_red;
                                break;

                        }
                        tvLevelIndicator.setImageResource(resource);
                        // The level block is hidden only when both the percent and the level are
                        // "--"; if just one of them is "--", the block still shows.
                        if (dayReportDataBean.getObj().getSafeLevelPercent().equals("--") && dayReportDataBean.getObj().getSafeLevelDesc().equals("--")) {
                            rlLevel.setVisibility(View.GONE);
                        } else {
                            rlLevel.setVisibility(View.VISIBLE);
                            // Posting delays the work until tvLevel has been laid out, so
                            // getMeasuredWidth returns its real width rather than 0.
                            tvLevel.post(new Runnable() {
                                @Override
                                public void run() {
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvLevelIndicator.getLayoutParams();
                                    // A non-numeric percent places the indicator at the left
                                    // edge of the bar.
                                    try {
                                        // The marker offset is the bar width times the percent
                                        // divided by 106. Example: a width of 530 px and a percent
                                        // of "50" give 530 × 50 / 106 = 250 px.
                                        params.leftMargin = (int) (tvLevel.getMeasuredWidth() * (Float.parseFloat(dayReportDataBean.getObj().getSafeLevelPercent()) / 106));
                                    } catch (NumberFormatException e) {
                                        params.leftMargin = 0;
                                    }
                                    tvLevelIndicator.setLayoutParams(params);
                                }
                            });
                        }

                        // The chart is built last, so a failure in any earlier step skips the
                        // chart as well.
                        getChartData(dayReportDataBean);
                    } else {
                        toast(root.getInfo());
                    }


                } catch (Exception e) {
                    // Any exception stops the remaining view updates for this response, but the
                    // refresh header below is still closed.
                    e.printStackTrace();
                }
                // Null-checked because the callback can arrive after the bound views are gone.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

            }

            @Override
            public void error(String s) {
                disMissLoading();
                toast(s);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

            }
        });
        // The request body is a JSON object holding the company id as teamId and the current start
        // and end dates.
        Map<String, String> map = new HashMap<>();
        map.put("teamId", companyId);
        map.put("reportTime", reportTimeStart);
        map.put("reportTimeEnd", reportTimeEnd);
        homeService.oprationByContent(UrlUtil.getDayReportData, JSON.toJSONString(map));
    }
}
