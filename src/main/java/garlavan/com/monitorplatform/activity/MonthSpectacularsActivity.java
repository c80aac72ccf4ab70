/*
 * Shows one month's report for one company: a row of summary figures plus five swipeable chart
 * pagers, each with its own row of indicator dots. initView reads the company from the launching
 * intent, finds the views and adds a dot-switching page listener to every pager. doBusiness, which
 * relies on those views, then builds the month picker, sets the default month, attaches the five
 * adapters with their dots, and calls update. update starts five requests keyed by companyId and
 * mMonth; each success callback parses its reply into a typed bean and hands it to one adapter or
 * to the summary views. Choosing a company on CorporateStructureActivity or confirming a month in
 * the picker changes that state and calls update again.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jzxiang.pickerview.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.ViewPagerMonthSpectaculars1Adapter;
import garlavan.com.monitorplatform.adapter.ViewPagerMonthSpectaculars2Adapter;
import garlavan.com.monitorplatform.adapter.ViewPagerMonthSpectaculars3Adapter;
import garlavan.com.monitorplatform.adapter.ViewPagerMonthSpectaculars4Adapter;
import garlavan.com.monitorplatform.adapter.ViewPagerMonthSpectaculars5Adapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.CarDriveBusinessSituationChartBean;
import garlavan.com.monitorplatform.model.MonthChart1Bean;
import garlavan.com.monitorplatform.model.MonthReportBaseInfomationBean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.RiskEventHandleBean;
import garlavan.com.monitorplatform.model.RiskManageMentServiceCntBean;
import garlavan.com.monitorplatform.model.TotalDriveMileageChartBean;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

/**
 * 月 - 精彩一月
 */

public class MonthSpectacularsActivity extends BaseActivity
{


    private TextView tvTitle;
    private RelativeLayout ivBack;
    private TextView tvDate;
    private ViewPager viewPagerChart1;
    /**
     * List whose size every pager's onPageSelected checks before moving a dot; initchart1 fills it
     * with three entries.
     */
    private List<MonthChart1Bean> monthChart1Beans;
    /**
     * Index of the dot in mLinearLayout now marked as current, i.e. disabled; it starts at 0 to
     * match initchart1, which disables child 0. mNum2 to mNum5 play the same role for the other
     * four dot rows.
     */
    private int mNum;
    private ViewPagerMonthSpectaculars1Adapter viewPagerMonthSpectaculars1Adapter;
    private LinearLayout mLinearLayout;
    private LinearLayout mLinearLayout2;
    private LinearLayout mLinearLayout3;
    private LinearLayout mLinearLayout4;
    private LinearLayout mLinearLayout5;
    /**
     * Year-month wheel picker built in initCustomTimePicker; tapping tvDate shows it, and its own
     * finish and cancel buttons close it.
     */
    private TimePickerView pvCustomTime;
    /**
     * Report month sent as "reportTime" in every request. The picker callback overwrites it before
     * the user confirms, and cancel restores it from tvDate, so tvDate always shows the last
     * confirmed value.
     */
    private String mMonth;
    private ViewPagerMonthSpectaculars2Adapter viewPagerMonthSpectaculars2Adapter;
    private ViewPagerMonthSpectaculars3Adapter viewPagerMonthSpectaculars3Adapter;
    private ViewPagerMonthSpectaculars4Adapter viewPagerMonthSpectaculars4Adapter;
    private ViewPagerMonthSpectaculars5Adapter viewPagerMonthSpectaculars5Adapter;
    private TimePickerDialog mDialogYearMonthDayStart;
    private ViewPager viewPagerChart2;
    private int mNum2;
    private ViewPager viewPagerChart3;
    private int mNum3;
    private ViewPager viewPagerChart4;
    private int mNum4;
    private ViewPager viewPagerChart5;
    private int mNum5;
    private TextView tvTeamNum;
    private TextView tvCarNum;
    private TextView tvTravlledDistance;
    private TextView tvMonthTime;
    /**
     * Team id sent as "teamId" in all five requests; it comes from the launching intent and is
     * replaced by each result from CorporateStructureActivity.
     */
    private String companyId;
    private String companyName;

    @Override
    public void initView(Bundle savedInstanceState, View view)
    {
        // Both extras may be absent, in which case the title and request parameters hold null
        // until a company is picked.
        companyName = getIntent().getStringExtra("CompanyName");
        companyId = getIntent().getStringExtra("CompanyId");
        ivBack = (RelativeLayout) findViewById(R.id.iv_left_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMonthTime = (TextView) findViewById(R.id.tv_month_time);
        tvTeamNum = (TextView) findViewById(R.id.tv_team_num);
        tvCarNum = (TextView) findViewById(R.id.tv_car_num);
        tvTravlledDistance = (TextView) findViewById(R.id.tv_travlled_distance);
        tvDate = (TextView) findViewById(R.id.tv_week_select);
        TextView tvTotalDistance = (TextView) findViewById(R.id.tv_total_distance);
        TextView tvLinkNum = (TextView) findViewById(R.id.tv_link_num);
        mLinearLayout = (LinearLayout) findViewById(R.id.ll_indicator);
        mLinearLayout2 = (LinearLayout) findViewById(R.id.ll_indicator2);
        mLinearLayout3 = (LinearLayout) findViewById(R.id.ll_indicator3);
        mLinearLayout4 = (LinearLayout) findViewById(R.id.ll_indicator4);
        mLinearLayout5 = (LinearLayout) findViewById(R.id.ll_indicator5);
        viewPagerChart1 = (ViewPager) findViewById(R.id.viewpager1);
        viewPagerChart2 = (ViewPager) findViewById(R.id.viewpager2);
        viewPagerChart3 = (ViewPager) findViewById(R.id.viewpager3);
        viewPagerChart4 = (ViewPager) findViewById(R.id.viewpager4);
        viewPagerChart5 = (ViewPager) findViewById(R.id.viewpager5);

        // Marking works by enabled state: the enabled dot is idle and the disabled dot is current,
        // so the bg_indicator2 drawable presumably tints them differently by state.
        viewPagerChart1.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                //切换指示点：恢复之前位置的点，再标记当前位置的点
                if(monthChart1Beans.size()>1)
                {
                    // Re-enable the previously marked dot before disabling the new one; mNum is
                    // updated last so the next swipe knows which dot to restore. Swiping from page
                    // 0 to 2, for example, enables child 0, disables child 2 and stores 2.
                    mLinearLayout.getChildAt(mNum).setEnabled(true);
                    mLinearLayout.getChildAt(position).setEnabled(false);
                    mNum = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });

        // Same dot-switching scheme as the first pager, applied to mLinearLayout2 with mNum2 as
        // the stored position.
        viewPagerChart2.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                //切换指示点：恢复之前位置的点，再标记当前位置的点
                if(monthChart1Beans.size()>1)
                {
                    // Restore dot mNum2, mark dot position, then remember position for the next
                    // swipe.
                    mLinearLayout2.getChildAt(mNum2).setEnabled(true);
                    mLinearLayout2.getChildAt(position).setEnabled(false);
                    mNum2 = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });


        // Same dot-switching scheme, for mLinearLayout3 and mNum3.
        viewPagerChart3.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                //切换指示点：恢复之前位置的点，再标记当前位置的点
                if(monthChart1Beans.size()>1)
                {
                    // Restore dot mNum3, mark dot position, then store position in mNum3.
                    mLinearLayout3.getChildAt(mNum3).setEnabled(true);
                    mLinearLayout3.getChildAt(position).setEnabled(false);
                    mNum3 = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });

        // Same dot-switching scheme, for mLinearLayout4 and mNum4; this row holds seven dots.
        viewPagerChart4.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                //切换指示点：恢复之前位置的点，再标记当前位置的点
                if(monthChart1Beans.size()>1)
                {
                    // Restore dot mNum4, mark dot position, then store position in mNum4.
                    mLinearLayout4.getChildAt(mNum4).setEnabled(true);
                    mLinearLayout4.getChildAt(position).setEnabled(false);
                    mNum4 = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });


        // Same dot-switching scheme, for mLinearLayout5 and mNum5.
        viewPagerChart5.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                //切换指示点：恢复之前位置的点，再标记当前位置的点
                if(monthChart1Beans.size()>1)
                {
                    // Restore dot mNum5, mark dot position, then store position in mNum5.
                    mLinearLayout5.getChildAt(mNum5).setEnabled(true);
                    mLinearLayout5.getChildAt(position).setEnabled(false);
                    mNum5 = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });

    }

    @Override
    public int bindLayout()
    {
        return R.layout.activity_month_spectaculars;
    }

    @Override
    public void doBusiness(Context context)
    {
        // The picker is built first so the tv_week_select click handler registered below finds
        // pvCustomTime already set.
        initCustomTimePicker();
        // mMonth must be set before update, because every request sends it as reportTime.
        mMonth = ToolsUtil.getInAMonth();
        tvTitle.setText(companyName);
        tvDate.setText(mMonth);
        // The activity itself is the click listener; onClick below dispatches on the view id.
        tvDate.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        //初始化图表
        initchart1();
        // Each initchart call attaches an empty adapter and builds its dot row, so the later
        // setData calls have an adapter to fill.
        initchart2();
        initchart3();
        initchart4();
        initchart5();
        // Starts the first round of the five requests for the company and month chosen above.
        update();
    }

    @Override
    public void onClick(View view)
    {
        // The base class handles the click first, then the switch runs for the three ids
        // registered in doBusiness.
        super.onClick(view);

        switch (view.getId())
        {
            case R.id.iv_left_back:
            {
                finish();
                break;
            }
            case R.id.tv_title:
            {
                // Opens CorporateStructureActivity with type "1" and request code 1; the chosen
                // company comes back through onActivityResult.
                Intent intent = new Intent();
                intent.putExtra("type", "1");
                intent.setClass(this, CorporateStructureActivity.class);
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.tv_week_select:
            {
                // The check guards the case where the picker is not yet built; doBusiness builds
                // it before registering this listener.
                if (pvCustomTime != null)
                {
                    pvCustomTime.show();
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent with data replaces the company, whatever the request or result code,
        // and reloads all five sections; pressing back without choosing yields null data and
        // leaves the screen as is.
        if (data != null)
        {
            companyName = data.getStringExtra("CompanyName");
            companyId = data.getStringExtra("CompanyId");
            update();
        }
    }


    /**
     * Sends all five requests at once with the current companyId and mMonth. Each callback writes
     * to its own target, so the replies may arrive in any order.
     */
    public void update()
    {
        tvTitle.setText(companyName);
        getMonthReportBaseInfomation();
        getTotalDriveMileageChart();
        getCarDriveBusinessSituationChart();
        getRiskManagementServiceCnt();
        riskEventHandle();
    }

    private void initCustomTimePicker()
    {

        // Default and latest selectable values are both one month before today, so the current
        // month cannot be chosen.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        selectedDate.add(Calendar.MONTH, -1);
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the month argument 1 here is the second month of the
        // year; this is the earliest selectable point.
        startDate.set(2015, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, -1);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener()
        {
            @Override
            public void onTimeSelect(Date date, View v)
            {//选中事件回调
                // Runs when the picker hands over its selection and only stores the formatted
                // month; tvDate and the requests change only in the finish handler.
                mMonth =getTime(date);
            }
        })
                .setTitleText("时间选择")
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener()
                {
                    @Override
                    public void customLayout(View v)
                    {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // returnData passes the wheel position to the OnTimeSelectListener
                                // above, which writes mMonth; it must run before tvDate and update
                                // read mMonth.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                                tvDate.setText(mMonth);
                                update();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // Cancel rolls mMonth back to the label, undoing any value a
                                // previous callback may have written without confirmation.
                                mMonth = tvDate.getText().toString();
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(16)//滚轮文字大小
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年、月
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0xFFcccccc)
                .build();

    }

    private String getTime(Date date)
    {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Formats as a four-digit year, a hyphen and a two-digit month, the same string shown in
        // tvDate and sent as reportTime. Day and time are dropped, matching a picker that shows
        // only year and month.
        SimpleDateFormat header = new SimpleDateFormat("yyyy-MM");
        return header.format(date);
    }


    private void initchart5()
    {
        // The adapter starts with no data and is filled later by riskEventHandle through setData.
        viewPagerMonthSpectaculars5Adapter = new ViewPagerMonthSpectaculars5Adapter(MonthSpectacularsActivity.this, null);
        viewPagerChart5.setAdapter(viewPagerMonthSpectaculars5Adapter);
        setIndicationPoint5();
        // Marks the first dot as current, matching mNum5's initial 0; setIndicationPoint5 must run
        // first or child 0 would not exist.
        mLinearLayout5.getChildAt(0).setEnabled(false);
    }

    private void initchart4()
    {
        // Filled later by getRiskManagementServiceCnt; the dot row built next has seven dots.
        viewPagerMonthSpectaculars4Adapter = new ViewPagerMonthSpectaculars4Adapter(MonthSpectacularsActivity.this, null);
        viewPagerChart4.setAdapter(viewPagerMonthSpectaculars4Adapter);
        setIndicationPoint4();
        mLinearLayout4.getChildAt(0).setEnabled(false);
    }

    private void initchart3()
    {
        // Filled later by bindData with the business statistics part of the base-information
        // reply.
        viewPagerMonthSpectaculars3Adapter = new ViewPagerMonthSpectaculars3Adapter(MonthSpectacularsActivity.this, null);
        viewPagerChart3.setAdapter(viewPagerMonthSpectaculars3Adapter);
        setIndicationPoint3();
        mLinearLayout3.getChildAt(0).setEnabled(false);
    }

    private void initchart2()
    {
        // Filled later by getCarDriveBusinessSituationChart.
        viewPagerMonthSpectaculars2Adapter = new ViewPagerMonthSpectaculars2Adapter(MonthSpectacularsActivity.this, null);
        viewPagerChart2.setAdapter(viewPagerMonthSpectaculars2Adapter);
        setIndicationPoint2();
        mLinearLayout2.getChildAt(0).setEnabled(false);
    }

    private void initchart1()
    {
        // A new list replaces any earlier one, so the listeners' size check reflects only the
        // entries added below.
        monthChart1Beans = new ArrayList<>();
        MonthChart1Bean monthChart1Bean = new MonthChart1Bean();
        monthChart1Bean.setDistance("总里程");
        monthChart1Bean.setFlag("");

        monthChart1Bean.setLink("12%");
        List<String> xList = new ArrayList<>();
        List<Integer> yList = new ArrayList<>();
        xList.add("1月");
        xList.add("2月");
        xList.add("3月");
        xList.add("4月");
        xList.add("5月");
        xList.add("6月");


        yList.add(20);
        yList.add(60);
        yList.add(33);
        yList.add(92);
        yList.add(15);
        yList.add(21);

        monthChart1Bean.setxList(xList);
        monthChart1Bean.setyList(yList);

        monthChart1Beans.add(monthChart1Bean);

        // The same bean object is added again after its title is set, so the list ends with three
        // entries and a size of 3, which passes every listener's size check.
        monthChart1Bean.setTitle("总时长");
        monthChart1Beans.add(monthChart1Bean);
        monthChart1Beans.add(monthChart1Bean);
        // The adapter gets null here, not monthChart1Beans; its data comes from
        // getTotalDriveMileageChart through setData.
        viewPagerMonthSpectaculars1Adapter = new ViewPagerMonthSpectaculars1Adapter(MonthSpectacularsActivity.this, null);
        viewPagerChart1.setAdapter(viewPagerMonthSpectaculars1Adapter);
        setIndicationPoint();
        // Marks dot 0 as current, matching mNum's initial 0.
        mLinearLayout.getChildAt(0).setEnabled(false);
    }

    private void setIndicationPoint()
    {
        // The dot count is fixed at four for this row and does not follow the adapter's page
        // count. Each call appends, so calling it twice would double the row.
        for (int i = 0; i < 4; i++)
        {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.bg_indicator2);
            view.setEnabled(true);
            view.setClickable(true);
            // The dot is clickable, but its click handler does nothing, so tapping a dot does not
            // change the page.
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                }
            });
            // Each dot is 20 by 20 pixels with a 20-pixel left gap; the values are raw pixels, not
            // dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
            layoutParams.leftMargin = 20;
            mLinearLayout.addView(view, layoutParams);
        }
    }

    private void setIndicationPoint2()
    {
        // Two dots for the second pager, built the same way as the first row.
        for (int i = 0; i < 2; i++)
        {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.bg_indicator2);
            view.setEnabled(true);
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                }
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
            layoutParams.leftMargin = 20;
            mLinearLayout2.addView(view, layoutParams);
        }
    }

    private void setIndicationPoint3()
    {
        // Two dots for the third pager.
        for (int i = 0; i < 2; i++)
        {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.bg_indicator2);
            view.setEnabled(true);
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                }
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
            layoutParams.leftMargin = 20;
            mLinearLayout3.addView(view, layoutParams);
        }
    }


    private void setIndicationPoint4()
    {
        // Seven dots for the fourth pager.
        for (int i = 0; i < 7; i++)
        {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.bg_indicator2);
            view.setEnabled(true);
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                }
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
            layoutParams.leftMargin = 20;
            mLinearLayout4.addView(view, layoutParams);
        }
    }


    private void setIndicationPoint5()
    {
        // Two dots for the fifth pager.
        for (int i = 0; i < 2; i++)
        {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.bg_indicator2);
            view.setEnabled(true);
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                }
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
            layoutParams.leftMargin = 20;
            mLinearLayout5.addView(view, layoutParams);
        }
    }


    /**
     * Reassigned by each request method, so after update it refers to the service created last;
     * each callback belongs to its own service instance.
     */
    HomeService homeService;

    //风险事件处置情况
    private void riskEventHandle()
    {
        // Fills the fifth pager. On failure this callback only shows the message as a toast.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple()
        {
            @Override
            public void success(Object o)
            {
                ParentRoot parentRoot = (ParentRoot) o;
                // Status 1 with a non-null obj counts as success; any other reply is ignored here.
                if (parentRoot != null && parentRoot.getStatus() == 1 && parentRoot.getObj() != null)
                {
                    // Converts the generic ParentRoot to JSON and parses it again as the specific
                    // bean, so the obj field takes that bean's typed shape.
                    String s = JSONObject.toJSONString(parentRoot);
                    RiskEventHandleBean bean = JSONObject.parseObject(s, RiskEventHandleBean.class);
                    viewPagerMonthSpectaculars5Adapter.setData(bean);
                }
            }

            @Override
            public void error(String msg)
            {
                if (MonthSpectacularsActivity.this != null)
                {
                    if (!MonthSpectacularsActivity.this.isFinishing())
                    {

                    }
                }
                toast(msg);
            }
        });
        // Request body is a JSON object with the keys teamId and reportTime, built the same way in
        // all five requests.
        Map<String, String> map = new HashMap<>();
        map.put("teamId", companyId);
        map.put("reportTime", mMonth);
        String s = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.getRiskEventHandle, s);
    }

    private void getRiskManagementServiceCnt()
    {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple()
        {
            @Override
            public void success(Object o)
            {
                // This is the only request that calls showLoading, and its success path dismisses
                // the indicator before parsing.
                disMissLoading();
                ParentRoot parentRoot = (ParentRoot) o;
                if (parentRoot != null && parentRoot.getStatus() == 1 && parentRoot.getObj() != null)
                {
                    String s = JSONObject.toJSONString(parentRoot);
                    RiskManageMentServiceCntBean bean = JSONObject.parseObject(s, RiskManageMentServiceCntBean.class);
                    viewPagerMonthSpectaculars4Adapter.setData(bean);
                }
                else
                {
                    disMissLoading();
                }
            }

            @Override
            public void error(String msg)
            {
                if (MonthSpectacularsActivity.this != null)
                {
                    if (!MonthSpectacularsActivity.this.isFinishing())
                    {
                        disMissLoading();
                    }
                }
                toast(msg);
            }
        });
        // The loading indicator is shown only after the callback exists and before the request
        // goes out.
        showLoading();

        Map<String, String> map = new HashMap<>();
        map.put("teamId", companyId);
        map.put("reportTime", mMonth);
        String s = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.getRiskManagementServiceCnt, s);
    }

    private void getCarDriveBusinessSituationChart()
    {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple()
        {
            @Override
            public void success(Object o)
            {
                ParentRoot parentRoot = (ParentRoot) o;
                // Failed replies dismiss the loading indicator, as every request callback here
                // except riskEventHandle does.
                if (parentRoot != null && parentRoot.getStatus() == 1 && parentRoot.getObj() != null)
                {
                    String s = JSONObject.toJSONString(parentRoot);
                    CarDriveBusinessSituationChartBean bean = JSONObject.parseObject(s, CarDriveBusinessSituationChartBean.class);
                    viewPagerMonthSpectaculars2Adapter.setData(bean);
                }
                else
                {
                    disMissLoading();
                }
            }

            @Override
            public void error(String msg)
            {
                if (MonthSpectacularsActivity.this != null)
                {
                    if (!MonthSpectacularsActivity.this.isFinishing())
                    {
                        // The dismiss is skipped once the activity is finishing; the toast below
                        // is shown either way.
                        disMissLoading();
                    }
                }
                toast(msg);
            }
        });

        Map<String, String> map = new HashMap<>();
        map.put("teamId", companyId);
        map.put("reportTime", mMonth);
        String s = JSON.toJSONString(map);
        // Fills the second pager.
        homeService.oprationByContent(UrlUtil.getCarDriveBusinessSituationChart, s);
    }

    private void getTotalDriveMileageChart()
    {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple()
        {
            @Override
            public void success(Object o)
            {
                ParentRoot parentRoot = (ParentRoot) o;
                if (parentRoot != null && parentRoot.getStatus() == 1 && parentRoot.getObj() != null)
                {
                    String s = JSONObject.toJSONString(parentRoot);
                    TotalDriveMileageChartBean bean = JSONObject.parseObject(s, TotalDriveMileageChartBean.class);
                    // The first pager's adapter receives the whole parsed reply.
                    viewPagerMonthSpectaculars1Adapter.setData(bean);
                }
                else
                {
                    disMissLoading();
                }

            }

            @Override
            public void error(String msg)
            {
                if (MonthSpectacularsActivity.this != null)
                {
                    if (!MonthSpectacularsActivity.this.isFinishing())
                    {
                        disMissLoading();
                    }
                }
                toast(msg);
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("teamId", companyId);
        map.put("reportTime", mMonth);
        String s = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.getTotalDriveMileageChart, s);
    }

    private void getMonthReportBaseInfomation()
    {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple()
        {
            @Override
            public void success(Object o)
            {
                ParentRoot parentRoot = (ParentRoot) o;
                if (parentRoot != null && parentRoot.getStatus() == 1 && parentRoot.getObj() != null)
                {
                    String s = JSONObject.toJSONString(parentRoot);
                    MonthReportBaseInfomationBean bean = JSONObject.parseObject(s, MonthReportBaseInfomationBean.class);
                    // This reply fills the summary text views and also the third pager, through
                    // bindData.
                    bindData(bean);
                }
                else
                {
                    disMissLoading();
                }
            }

            @Override
            public void error(String msg)
            {

                if (MonthSpectacularsActivity.this != null)
                {
                    if (!MonthSpectacularsActivity.this.isFinishing())
                    {
                        disMissLoading();
                    }
                }

                toast(msg);
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("teamId", companyId);
        map.put("reportTime", mMonth);
        String s = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.getMonthReportBaseInfomation, s);
    }

    private void bindData(MonthReportBaseInfomationBean bean)
    {
        // Appending an empty string turns each value into text for setText. bean.getObj() is
        // non-null here because the success check tested obj before the round trip.
        tvTeamNum.setText(bean.getObj().getCompanyTeamNumber()+"");
        tvCarNum.setText(bean.getObj().getOnlineCarNumber()+"");
        // Shows the first-time value followed by "-至今", prefixed by "累计 | ".
        tvMonthTime.setText("累计 | " + bean.getObj().getFirstTime()+"-至今");
        tvTravlledDistance.setText(bean.getObj().getDriveMileage()+"");
        // Only the business statistics part goes to the third pager, so that pager and the summary
        // figures always come from the same reply.
        viewPagerMonthSpectaculars3Adapter.setData(bean.getObj().getBussinessStatisticsData());
    }
}
