/*
 * Shows one team's daily risk report for a chosen day, with a per-category bar chart comparing
 * that day with the day before. initView reads the team from the launching intent, binds the views
 * and sets up the chart, and doBusiness builds the date picker, picks yesterday and starts the
 * first load. Every change of day or team ends in update() or getTruckRiskList(), which posts
 * teamId and reportTime and fills the screen in the success callback. The fields mDay, companyId
 * and dayReportDataBean are shared between the loader, the date controls and the chart tap
 * listener. Tapping a bar opens the risk list for that category and day.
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
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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
import garlavan.com.monitorplatform.comment.EventBusUtils;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.DayReportDataBean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.view.MyListView;

public class DayReportActivity extends BaseActivity {
    @BindView(R.id.btn_Left)
    RelativeLayout btnLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.btnright)
    RelativeLayout btnright;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.tv_date_left)
    TextView tvDateLeft;
    @BindView(R.id.tv_date_right)
    TextView tvDateRight;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv_day_drive_mileage)
    TextView tvDayDriveMileage;
    @BindView(R.id.tv_day_drive_time)
    TextView tvDayDriveTime;
    @BindView(R.id.tv_day_car_attendance_number)
    TextView tvDayCarAttendanceNumber;
    @BindView(R.id.tv_day_car_attendance_percent)
    TextView tvDayCarAttendancePercent;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.image_car_company)
    ImageView imageCarCompany;
    @BindView(R.id.tv_risk_num)
    TextView tvRiskNum;
    @BindView(R.id.tv_risk_link)
    TextView tvRiskLink;
    @BindView(R.id.image_risk_link)
    ImageView imageRiskLink;
    @BindView(R.id.tv_level_message)
    TextView tvLevelMessage;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_level_value)
    TextView tvLevelValue;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_level_indicator)
    ImageView tvLevelIndicator;
    @BindView(R.id.tv_device_warn)
    TextView tvDeviceWarn;
    @BindView(R.id.tv_voice_warn)
    TextView tvVoiceWarn;
    @BindView(R.id.tv_wechat_notice)
    TextView tvWechatNotice;
    @BindView(R.id.tv_day_un_normal_number)
    TextView tvDayUnNormalNumber;
    @BindView(R.id.tv_day_car_all_number1)
    TextView tvDayCarAllNumber1;
    @BindView(R.id.iv6)
    ImageView iv6;
    @BindView(R.id.chart1)
    BarChart chart1;
    @BindView(R.id.lv_top_representative)
    MyListView lvTopRepresentative;

    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.ll_wx_num)
    LinearLayout llWxNum;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_lever)
    RelativeLayout rlLever;
    @BindView(R.id.rl_level)
    RelativeLayout rlLevel;
    /**
     * Last parsed response; the chart tap listener reads its note list to map a tapped bar back to
     * a risk category.
     */
    private DayReportDataBean dayReportDataBean;
    private TimePickerView pvCustomTime;

    private HomeService homeService;

    /**
     * Numeric category code passed as RiskType; it starts as "-1" and is overwritten only by
     * riskType(String) when a label matches.
     */
    private String riskType = "-1";
    /**
     * Selected report day as yyyy-MM-dd; it is the reportTime of every request, the label of the
     * second bar set and the base for the previous-day label.
     */
    private String mDay;
    private String companyName;
    /**
     * Sent as teamId in the request and as TruckId when a risk list is opened.
     */
    private String companyId;
    /**
     * Parses and formats mDay when the arrows shift it by a day; the picker's getTime uses the
     * same pattern, so either path leaves mDay parseable here.
     */
    private SimpleDateFormat dateFormat;
    private String riskName;
    /**
     * Day whose full range is sent to the risk list; the tap listener sets it just before
     * startRiskTypeActivity reads it.
     */
    private String riskTime;
    /**
     * Kept from initChart so each load can install new category labels without looking the axis up
     * again.
     */
    private XAxis xAxis;
    private TopRepresentativeAdapter mTopRepresentativeAdapter;

    public DayReportActivity() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_day_report;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Binding must come before any bound view is used below; the team name and id come from
        // the launching intent and may be null if the extras are absent.
        ButterKnife.bind(this);
        companyName = getIntent().getStringExtra("CompanyName");
        companyId = getIntent().getStringExtra("CompanyId");
        tvCenter.setText(CommonUtils.getString(R.string.day_title));
        // The adapter starts with no rows; each successful load passes it the top cases through
        // onChangeData.
        mTopRepresentativeAdapter = new TopRepresentativeAdapter(this, null);
        lvTopRepresentative.setAdapter(mTopRepresentativeAdapter);
        initChart(chart1);
        tvDateLeft.setOnClickListener(this);
        tvDateRight.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        imageCarCompany.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        // Hidden at start because the first day shown is yesterday, the latest day allowed, so
        // there is nothing later to step to.
        tvDateRight.setVisibility(View.INVISIBLE);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        // Pull-to-refresh reloads the same day and team without showing the loading dialog; both
        // callbacks end the refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getTruckRiskList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A fresh calendar per click; only the arrow cases use it.
        Calendar mCalendar = Calendar.getInstance();
        switch (v.getId()) {
            case R.id.tv_date_left:
                Date date = null;
                try {
                    date = dateFormat.parse(mDay);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The day is set through a lenient Calendar, so stepping past a month edge rolls
                // over: from 2020-03-01 the left arrow sets day 0, which becomes 2020-02-29.
                mCalendar.setTime(date);
                int monthDay = mCalendar.get(Calendar.DAY_OF_MONTH);
                mCalendar.set(Calendar.DAY_OF_MONTH, monthDay - 1);
                mDay = dateFormat.format(mCalendar.getTime());
                tvDate.setText(mDay);
                // The right arrow hides again once the day reaches yesterday, so the user cannot
                // step to today or later with the arrows.
                if (mDay.equals(ToolsUtil.getBeforeDate(1))) {
                    tvDateRight.setVisibility(View.INVISIBLE);
                } else {
                    tvDateRight.setVisibility(View.VISIBLE);
                }
                // The reload uses the new mDay, and the "DAY" event is posted after every change
                // of day, whether by arrow or picker.
                update();
                EventBusUtils.post2("DAY");
                break;
            case R.id.tv_date_right:
                date = null;
                try {
                    date = dateFormat.parse(mDay);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mCalendar.setTime(date);
                monthDay = mCalendar.get(Calendar.DAY_OF_MONTH);
                // Same as the left arrow but one day forward; month ends roll the same way, for
                // example 2020-02-29 becomes 2020-03-01.
                mCalendar.set(Calendar.DAY_OF_MONTH, monthDay + 1);
                mDay = dateFormat.format(mCalendar.getTime());
                tvDate.setText(mDay);
                if (mDay.equals(ToolsUtil.getBeforeDate(1))) {
                    tvDateRight.setVisibility(View.INVISIBLE);
                } else {
                    tvDateRight.setVisibility(View.VISIBLE);
                }
                update();
                EventBusUtils.post2("DAY");
                break;
            case R.id.tv_date:
                // The picker is built in doBusiness, so before then a tap on the date does
                // nothing.
                if (pvCustomTime != null)
                    pvCustomTime.show();
                break;
            case R.id.image_car_company://车队
                Intent intent1 = new Intent();
                intent1.putExtra("type", "1");
                intent1.setClass(DayReportActivity.this, CorporateStructureActivity.class);
                // Opens the team picker with type "1"; the chosen team comes back through
                // onActivityResult.
                startActivityForResult(intent1, 1);
                break;
            case R.id.btn_Left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with data, whatever the request or result code, replaces the team and
        // reloads; backing out without data keeps the current team.
        if (data != null) {
            companyName = data.getStringExtra("CompanyName");
            companyId = data.getStringExtra("CompanyId");
            update();
        }
    }

    /**
     * Shared reload path: show the team name, show the loading dialog, then request the report for
     * the current mDay and companyId.
     */
    public void update() {
        tvCompany.setText(companyName);
        showLoading();
        getTruckRiskList();
    }

    /**
     * Builds a year-month-day picker whose initial and latest selectable day is yesterday, so it
     * cannot pick today or later days.
     */
    private void initCustomTimePicker() {

        Calendar selectedDate = Calendar.getInstance();
        selectedDate.add(Calendar.MONTH, 0);
        selectedDate.add(Calendar.DAY_OF_MONTH, -1);

        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, 0);
        endDate.add(Calendar.DAY_OF_MONTH, -1);
        // The select callback only stores the day; the custom buttons decide whether it is applied
        // or thrown away.
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mDay = getTime(date);
            }
        })
                .setDate(selectedDate)
                .setTitleText("时间选择")
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own confirm and cancel views, so the
                        // picker's built-in buttons are not used.
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker report its current wheels to
                                // onTimeSelect, so mDay is only up to date after this call; the
                                // label, reload and arrow visibility below all read it.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                                tvDate.setText(mDay);
                                update();
                                if (mDay.equals(ToolsUtil.getBeforeDate(1))) {
                                    tvDateRight.setVisibility(View.INVISIBLE);
                                } else {
                                    tvDateRight.setVisibility(View.VISIBLE);
                                }
                                EventBusUtils.post2("DAY");
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel puts mDay back to the day already on screen, so a value
                                // stored by the select callback is not kept.
                                mDay = tvDate.getText().toString();
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(16)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.LTGRAY)
                .build();
    }

    /**
     * Formats with the same yyyy-MM-dd pattern as dateFormat, so arrow clicks can parse a day set
     * by the picker.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void clickShare() {
        String title = "title";
        String author = "author";
        String shareUrl = "shareUrl";
        showShareDialog(this, title, author, shareUrl, "选择要分享的平台", "");
    }

    @Override
    public void doBusiness(Context mContext) {
        initCustomTimePicker();
        // The first load is for yesterday; the right arrow is already hidden to match.
        mDay = ToolsUtil.getBeforeDate(1);
        tvDate.setText(mDay);
        tvCompany.setText(companyName);
        showLoading();
        getTruckRiskList();
    }


    /**
     * Configures a fixed, non-zoomable grouped bar chart with six category slots and wires bar
     * taps to the risk list screen.
     */
    private void initChart(final BarChart chart) {
        //描述
        chart.getDescription().setEnabled(false);

        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);
        chart.setScaleEnabled(false);
        chart.setDragEnabled(false);
        chart.setNoDataText("暂无数据");
        // A tap picks the day from the data set: set 0 is the previous day and set 1 is mDay,
        // matching the order getChartData adds them. The bar index selects the category label from
        // note.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                int entryIndex;
                e.getX();
                BarData dataSets = chart.getBarData();
                BarDataSet set1 = (BarDataSet) dataSets.getDataSetByIndex(0);
                BarDataSet set2 = (BarDataSet) dataSets.getDataSetByIndex(1);
                int dataSetIndex = h.getDataSetIndex();
                // Taps only reach this listener after data is set, and data is only set after a
                // successful load, so dayReportDataBean is filled by then.
                List<String> note = dayReportDataBean.getObj().getRiskNumLst().getNote();
                if (dataSetIndex == 0) {
                    entryIndex = set1.getEntryIndex(e);
                    Log.e(TAG, "onValueSelected: =====" + entryIndex + "旧");
                    // Only bars 0 to 5 open a list; a seventh or later bar does nothing. For bar 2
                    // of set 0 with mDay 2020-05-10, riskTime becomes the previous day from
                    // ToolsUtil and the category is note.get(2).
                    switch (entryIndex) {
                        case 0:
                            riskTime = ToolsUtil.getSpecifiedDayBefore(mDay);
                            riskType(note.get(0));
                            startRiskTypeActivity(riskType, riskName);
                            break;
                        case 1:
                            riskTime = ToolsUtil.getSpecifiedDayBefore(mDay);
                            riskType(note.get(1));
                            startRiskTypeActivity(riskType, riskName);
                            break;
                        case 2:
                            riskTime = ToolsUtil.getSpecifiedDayBefore(mDay);
                            riskType(note.get(2));
                            startRiskTypeActivity(riskType, riskName);
                            break;
                        case 3:
                            riskTime = ToolsUtil.getSpecifiedDayBefore(mDay);
                            riskType(note.get(3));
                            startRiskTypeActivity(riskType, riskName);
                            break;
                        case 4:
                            riskTime = ToolsUtil.getSpecifiedDayBefore(mDay);
                            riskType(note.get(4));
                            startRiskTypeActivity(riskType, riskName);
                            break;
                        case 5:
                            riskTime = ToolsUtil.getSpecifiedDayBefore(mDay);
                            riskType(note.get(5));
                            startRiskTypeActivity(riskType, riskName);
                            break;
                    }
                } else {
                    // Bars of set 1 use mDay itself as the day of the risk list.
                    entryIndex = set2.getEntryIndex(e);
                    Log.e(TAG, "onValueSelected: =====" + entryIndex + "新");
                    switch (entryIndex) {
                        case 0:
                            riskTime = mDay;
                            riskType(note.get(0));
                            startRiskTypeActivity(riskType, riskName);
                            break;
                        case 1:
                            riskTime = mDay;
                            riskType(note.get(1));
                            startRiskTypeActivity(riskType, riskName);
                            break;
                        case 2:
                            riskTime = mDay;
                            riskType(note.get(2));
                            startRiskTypeActivity(riskType, riskName);
                            break;
                        case 3:
                            riskTime = mDay;
                            riskType(note.get(3));
                            startRiskTypeActivity(riskType, riskName);
                            break;
                        case 4:
                            riskTime = mDay;
                            riskType(note.get(4));
                            startRiskTypeActivity(riskType, riskName);
                            break;
                        case 5:
                            riskTime = mDay;
                            riskType(note.get(5));
                            startRiskTypeActivity(riskType, riskName);
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        chart.getLegend().setEnabled(true);

        xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // With granularity 1 and the range -0.5 to 5.5, labels fall on whole numbers 0 to 5, one
        // for each of six groups, each centered in a one-unit slot.
        xAxis.setGranularity(1);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(5.5f);
        xAxis.setTextSize(8);
        xAxis.setAxisLineColor(Color.parseColor("#33657CA8"));
        xAxis.setTextColor(Color.parseColor("#999999"));

        YAxis leftAxis = chart.getAxisLeft();
        // Both value axes start at zero with 20 percent headroom so the tallest bar and its value
        // label stay inside the plot.
        leftAxis.setLabelCount(5, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(20f);
        leftAxis.setTextSize(8);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGridColor(Color.parseColor("#33657CA8"));
        leftAxis.setAxisLineColor(Color.parseColor("#33657CA8"));
        leftAxis.setTextColor(Color.parseColor("#999999"));
        leftAxis.setGridLineWidth(0.5f);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setAxisLineColor(Color.parseColor("#33657CA8"));
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(5, false);
        rightAxis.setSpaceTop(20f);
        rightAxis.setAxisMinimum(0f);

        Legend l = chart.getLegend();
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

    /**
     * Maps a category label to its code and name; an unknown label leaves both fields as they
     * were, so the previous category or the initial "-1" is sent.
     */
    private void riskType(String value) {
        switch (value) {
            case "超速预警":
                riskType = "2";
                riskName = "超速预警";
                break;
            case "疲劳预警":
                riskType = "1";
                riskName = "疲劳预警";
                break;
            case "使用手机":
                riskType = "14";
                riskName = "使用手机";
                break;
            case "碰撞预警":
                riskType = "18";
                riskName = "碰撞预警";
                break;
            case "车道偏离":
                riskType = "3";
                riskName = "车道偏离";
                break;
            case "注意力分散":
                riskType = "8";
                riskName = "注意力分散";
                break;
        }
    }

    /**
     * Builds one entry per category for each of the two days and either updates the existing data
     * sets or creates them on the first load.
     */
    private void getChartData(DayReportDataBean body) {
        ArrayList<BarEntry> values = new ArrayList<>();
        ArrayList<BarEntry> values1 = new ArrayList<>();
        // Index i of the note list becomes the x-axis label at x = i, so labels and groups line
        // up.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(body.getObj().getRiskNumLst().getNote()));
        // The note list sets the number of groups, and the yesterday and today lists are indexed
        // by the same i, so they must be at least as long. Their items are parsed, so a
        // non-numeric item throws.
        for (int i = 0; i < body.getObj().getRiskNumLst().getNote().size(); i++) {
            float x = i;
            values.add(new BarEntry(x, Float.parseFloat(body.getObj().getRiskNumLst().getYesterday().get(i))));
            values1.add(new BarEntry(x, Float.parseFloat(body.getObj().getRiskNumLst().getToday().get(i))));
        }

        BarDataSet set1;
        BarDataSet set2;

        // Later loads reuse the two data sets, so their colors stay and only their labels and
        // values change; both the data and the chart are notified so axis ranges are recomputed.
        if (chart1.getData() != null &&
                chart1.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) chart1.getData().getDataSetByIndex(0);
            set2 = (BarDataSet) chart1.getData().getDataSetByIndex(1);
            set1.setLabel(ToolsUtil.getSpecifiedDayBefore(mDay));
            set2.setLabel(mDay);
            set1.setValues(values);
            set2.setValues(values1);
            chart1.getData().notifyDataChanged();
            chart1.notifyDataSetChanged();
        } else {
            // The previous day's set is added first and today's second; the tap listener depends
            // on this order.
            set1 = new BarDataSet(values, ToolsUtil.getSpecifiedDayBefore(mDay));
            set1.setColor(Color.parseColor("#871413"));
            set1.setValueTextColor(Color.parseColor("#999999"));
            set2 = new BarDataSet(values1, mDay);
            set2.setColor(Color.parseColor("#F92A28"));
            set2.setValueTextColor(Color.parseColor("#999999"));

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            dataSets.add(set2);

            BarData data = new BarData(dataSets);
            data.setValueFormatter(new LargeValueFormatter());

            chart1.setData(data);
        }

        // One group takes 2 × (0.2 + 0.02) + 0.56 = 1.0 units, so groups starting at -0.5 span
        // -0.5 to 0.5, 0.5 to 1.5 and so on, each centered on its whole-number label.
        float barWidth = 0.2f;
        float barSpace = 0.02f;
        float groupSpace = 0.56f;
        chart1.getBarData().setBarWidth(barWidth);
        // Grouping has to follow the width change and run again on every load, because setValues
        // resets the entries to their plain x positions.
        chart1.groupBars(-0.5f, groupSpace, barSpace);
        chart1.invalidate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ==============d");
    }

    /**
     * Opens the risk list for one category over a whole day, from 00:00:00 to 23:59:59 of
     * riskTime.
     */
    private void startRiskTypeActivity(String riskType, String riskName) {
        Intent intent = new Intent(DayReportActivity.this, RiskTypeActivity.class);
        // KeyId carries the literal "teamId" and TruckId carries the team id, so the receiving
        // screen queries by team.
        intent.putExtra("KeyId", "teamId");
        intent.putExtra("RiskType", riskType);
        intent.putExtra("TruckId", companyId);
        intent.putExtra("StartTime", riskTime + " 00:00:00");
        intent.putExtra("EndTime", riskTime + " 23:59:59");
        intent.putExtra("RiskName", riskName);
        startActivity(intent);
    }

    private void getTruckRiskList() {
        // A new service object is created on each load and stored in the field; its callback fills
        // every section of the screen.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object object) {
                try {
                    disMissLoading();
                    ParentRoot parentRoot = (ParentRoot) object;
                    // Only result code 0 with a body fills the screen; anything else shows the
                    // server's info text and leaves the previous values in place.
                    if (parentRoot != null && parentRoot.getResultCode() == 0 && parentRoot.getObj() != null) {
                        // The generic response is serialized back to JSON and parsed as the report
                        // model, to get typed access to its fields.
                        String jsonString = JSONObject.toJSONString(parentRoot);
                        dayReportDataBean = JSONObject.parseObject(jsonString, DayReportDataBean.class);
                        mTopRepresentativeAdapter.onChangeData(dayReportDataBean.getObj().getTop2cases());
                        tvDayDriveMileage.setText(dayReportDataBean.getObj().getDayDriveMileage());
                        tvDayDriveTime.setText(dayReportDataBean.getObj().getDayDriveTime());
                        // Attendance and total car counts show "0" when empty; the other text
                        // fields are set as received.
                        if (!TextUtils.isEmpty(dayReportDataBean.getObj().getDayCarAttendanceNumber())) {
                            tvDayCarAttendanceNumber.setText(dayReportDataBean.getObj().getDayCarAttendanceNumber());
                        } else {
                            tvDayCarAttendanceNumber.setText("0");
                        }
                        tvDayCarAttendancePercent.setText(dayReportDataBean.getObj().getDayCarAttendancePercent());
                        tvRiskNum.setText(dayReportDataBean.getObj().getRiskAllNum());
                        String riskChain = dayReportDataBean.getObj().getRiskChain();
                        // the value ends with a percent sign, which is dropped for parsing only; a
                        // missing or non-numeric value counts as no change
                        double number;
                        try {
                            number = Double.parseDouble(riskChain.substring(0, riskChain.length() - 1));
                        } catch (Exception e) {
                            number = 0;
                        }
                        // Examples: "12.5%" gives 12.5, a red up arrow and red text; "0%" hides
                        // the arrow; "-3%" gives a green down arrow and shows "3%".
                        if (number > 0) {
                            imageRiskLink.setVisibility(View.VISIBLE);
                            imageRiskLink.setImageResource(R.mipmap.week_red_up);
                            tvRiskLink.setTextColor(CommonUtils.getColor(R.color.text_D92F2F));
                        } else if (number == 0) {
                            imageRiskLink.setVisibility(View.GONE);
                        } else {
                            imageRiskLink.setVisibility(View.VISIBLE);
                            imageRiskLink.setImageResource(R.mipmap.week_green_down);
                            // The first character is dropped so a negative change is shown without
                            // its minus sign, the down arrow standing for the direction.
                            riskChain = riskChain.substring(1, riskChain.length());
                            tvRiskLink.setTextColor(CommonUtils.getColor(R.color.text_48DA92));
                        }
                        tvRiskLink.setText(riskChain);
                        tvDeviceWarn.setText(dayReportDataBean.getObj().getDeviceWarn());
                        tvVoiceWarn.setText(dayReportDataBean.getObj().getVoiceWarn());
                        tvWechatNotice.setText(dayReportDataBean.getObj().getWechatNotice());
                        tvDayUnNormalNumber.setText(dayReportDataBean.getObj().getUnNormalDeviceNum());
                        if (!TextUtils.isEmpty(dayReportDataBean.getObj().getAllCarsNum())) {
                            tvDayCarAllNumber1.setText(dayReportDataBean.getObj().getAllCarsNum());
                        } else {
                            tvDayCarAllNumber1.setText("0");
                        }

                        // The letter grade is shown with the "级" suffix whatever its value,
                        // including "--".
                        tvLevelValue.setText(dayReportDataBean.getObj().getSafeLevelDesc() + "级");
                        // The default icon stays for grade A and for any letter other than A to D;
                        // the text color and message change only for A to D.
                        int icon = R.drawable.icon_level_indicator;
                        String safeLevelDesc = dayReportDataBean.getObj().getSafeLevelDesc();
                        switch (safeLevelDesc) {
                            case "A":
                                tvLevelValue.setTextColor(Color.parseColor("#66cf5e"));
                                tvLevelMessage.setText("你的企业本月风险状态良好,击败了" + dayReportDataBean.getObj().getSafeLevelPercent() + "%的企业，请继续保持");
                                break;
                            case "B":
                                tvLevelValue.setTextColor(Color.parseColor("#ebd024"));
                                tvLevelMessage.setText("你的企业本月风险状态一般,击败了" + dayReportDataBean.getObj().getSafeLevelPercent() + "%的企业，请继续努力");
                                icon = R.drawable.icon_level_indicator_yellow;
                                break;
                            case "C":
                                tvLevelValue.setTextColor(Color.parseColor("#f97228"));
                                tvLevelMessage.setText("你的企业本月风险状态较差,击败了" + dayReportDataBean.getObj().getSafeLevelPercent() + "%的企业，请加强关注");
                                icon = R.drawable.icon_level_indicator_orange;
                                break;
                            case "D":
                                tvLevelValue.setTextColor(Color.parseColor("#f82a28"));
                                tvLevelMessage.setText("你的企业本月风险状态差,击败了" + dayReportDataBean.getObj().getSafeLevelPercent() + "%的企业，请加强安全管理");
                                icon = R.drawable.icon_level_indicator_red;
                                break;
                            // An unknown grade keeps the current text color and message from the
                            // previous load.
                            default:
                                break;
                        }
                        tvLevelIndicator.setImageResource(icon);
                        // The section is hidden only when both the percent and the letter are
                        // "--". If only the percent is "--", or any non-number, the posted
                        // runnable puts the indicator at the left edge of the bar.
                        if (dayReportDataBean.getObj().getSafeLevelPercent().equals("--") && dayReportDataBean.getObj().getSafeLevelDesc().equals("--")) {
                            rlLevel.setVisibility(View.GONE);
                        } else {
                            rlLevel.setVisibility(View.VISIBLE);
                            // Posted so it runs after layout, when the level bar has a measured
                            // width; run directly, the width could still be zero.
                            tvLevel.post(new Runnable() {
                                @Override
                                public void run() {
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvLevelIndicator.getLayoutParams();
                                    try {
                                        // The margin is the bar width scaled by percent / 106: a
                                        // 530 px bar at 50 gives 530 × 50 / 106 = 250 px, and at
                                        // 100 it gives 500 px.
                                        layoutParams.leftMargin = (int) (tvLevel.getMeasuredWidth() * (Float.parseFloat(dayReportDataBean.getObj().getSafeLevelPercent()) / 106));
                                    } catch (NumberFormatException e) {
                                        layoutParams.leftMargin = 0;
                                    }
                                    tvLevelIndicator.setLayoutParams(layoutParams);
                                }
                            });
                        }
                        // The chart is filled last, after all text fields, using the same parsed
                        // report.
                        getChartData(dayReportDataBean);
                    } else {
                        toast(parentRoot.getInfo());
                    }
                } catch (Exception e) {
                    // Any exception while filling the screen is only printed, so the screen may be
                    // left partly updated, but the refresh below still ends.
                    e.printStackTrace();
                }
                // The view may already be gone when the response arrives, hence the null check.
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
            }

            // Network or server failures hide the loading dialog, show the message and end the
            // refresh, leaving the shown data unchanged.
            @Override
            public void error(String msg) {
                disMissLoading();
                toast(msg);
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
            }
        });
        // The request body is a JSON object with teamId and reportTime in yyyy-MM-dd; the callback
        // set above handles the reply.
        Map<String, String> map = new HashMap<>();
        map.put("teamId", companyId);
        map.put("reportTime", mDay);
        homeService.oprationByContent(UrlUtil.getDayReportData, JSON.toJSONString(map));

    }
}
