/*
 * Shows a team's risk reports on three pages (day, month and year) that are switched only through
 * a radio group, with one shared period label and step-back and step-forward controls. Each page
 * keeps its own period string: mDay as yyyy-MM-dd, mMonth as yyyy-MM and mYear as yyyy. The step
 * controls, the picker callbacks and the radio switch all rewrite the string for the current page,
 * refresh both labels, and show the forward control only while the period differs from its
 * ToolsUtil bound. After a change from a step control or a picker, they post DAY, WEEK or MONTH
 * for pages 0, 1 and 2 in turn. doBusiness relies on the views that initView looks up, and the
 * radio listener reads the period strings that doBusiness fills.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.MyFragmentPagerAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.EventBusUtils;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.fragment.TeamReportFragment.DayReportHeaderFragment;
import garlavan.com.monitorplatform.fragment.TeamReportFragment.MonthReportFragment;
import garlavan.com.monitorplatform.fragment.TeamReportFragment.WeekReportFragment;
import garlavan.com.monitorplatform.view.NoScrollViewPager;

public class RiskOfCheTeamActivity extends BaseActivity {
    private RadioButton mRadioDay, mRadioWeek, mRadioMonth;
    private NoScrollViewPager mReportViewpage;
    private RadioGroup mGroupDate;
    private ArrayList<Fragment> fragmentList;
    private TextView mOneDayBefore, mOneDayAfter;
    /**
     * Rebuilt on every click of the period label, so it only ever holds the last dialog shown.
     */
    private TimePickerDialog mDialogYearMonthDayStart;
    public TextView mTvDay;
    private TextView rightText;
    /**
     * One stored period per page, so switching pages brings back that page's last choice. Each is
     * compared as a string with the ToolsUtil value of the same format to decide whether the
     * forward control shows.
     */
    private String mDay;
    private String mMonth;
    private String mYear;
    private String teamId;

    @Override
    public int bindLayout() {
        return R.layout.risk_che_team2_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Both values come from the launching Intent; teamId stays null if CompanyId is absent.
        String teamName = getIntent().getStringExtra("CompanyName");
        teamId = getIntent().getStringExtra("CompanyId");
        initTitleBar(teamName);
        // The right-hand title text mirrors mTvDay and shares its click case in onClick, so either
        // one opens the picker for the current page.
        rightText = (TextView) findViewById(R.id.tv_right);
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextSize(12);
        rightText.setTextColor(Color.parseColor("#cccccc"));
        rightText.setBackground(getResources().getDrawable(R.drawable.bg_gray_3));
        rightText.setOnClickListener(this);
        mOneDayBefore = (TextView) findViewById(R.id.one_day_before);
        mOneDayBefore.setOnClickListener(this);
        mTvDay = (TextView) findViewById(R.id.tv_day);
        mTvDay.setOnClickListener(this);
        mOneDayAfter = (TextView) findViewById(R.id.one_day_after);
        // Hidden from the start because doBusiness sets every period to its ToolsUtil bound, where
        // stepping forward is not offered.
        mOneDayAfter.setVisibility(View.INVISIBLE);
        mOneDayAfter.setOnClickListener(this);
        mRadioDay = (RadioButton) findViewById(R.id.radio_day);
        mRadioWeek = (RadioButton) findViewById(R.id.radio_week);
        mRadioMonth = (RadioButton) findViewById(R.id.radio_month);
        mGroupDate = (RadioGroup) findViewById(R.id.group_date);
        mReportViewpage = (NoScrollViewPager) findViewById(R.id.report_viewpage);
        // The adapter must be set before the check-change listener can switch pages.
        initViewPager();
        mGroupDate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each branch relabels the step controls for its unit, shows that page's stored
                // period in both labels, recomputes forward visibility against that page's bound,
                // and then moves the pager. No event is posted here.
                if (checkedId == R.id.radio_day) {
                    mOneDayBefore.setText("前一天");
                    mOneDayAfter.setText("后一天");
                    mTvDay.setText(mDay);
                    rightText.setText(mDay);
                    mOneDayAfter.setVisibility(mDay.equals(ToolsUtil.getBeforeDate(1)) ? View.INVISIBLE : View.VISIBLE);
                    // Building a txListener is what switches the page: its constructor calls
                    // setCurrentItem, and the instance is not attached to any view.
                    new txListener(0);
                } else if (checkedId == R.id.radio_week) {
                    mOneDayBefore.setText("前一月");
                    mOneDayAfter.setText("后一月");
                    mTvDay.setText(mMonth);
                    rightText.setText(mMonth);
                    mOneDayAfter.setVisibility(mMonth.equals(ToolsUtil.getNowMonth()) ? View.INVISIBLE : View.VISIBLE);
                    new txListener(1);
                } else if (checkedId == R.id.radio_month) {
                    mOneDayBefore.setText("前一年");
                    mOneDayAfter.setText("后一年");
                    mTvDay.setText(mYear);
                    rightText.setText(mYear);
                    mOneDayAfter.setVisibility(mYear.equals(ToolsUtil.getNowYear()) ? View.INVISIBLE : View.VISIBLE);
                    new txListener(2);
                }
            }
        });
    }

    /**
     * Day picker callback: a time later than the current instant only shows a toast. Otherwise it
     * is formatted as yyyy-MM-dd into mDay, the labels and forward visibility are refreshed, and
     * DAY is posted.
     */
    public OnDateSetListener DayTimeOnDataSet = new OnDateSetListener() {
        @Override
        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // Checked against the live clock at callback time, not against the max that onClick
            // passed to the dialog.
            if (millseconds > Calendar.getInstance().getTimeInMillis()) {
                toast("选择的时间超过了当前时间，请重新选择");
            } else {
                mDay = format.format(millseconds);
                mTvDay.setText(mDay);
                rightText.setText(mDay);
                if (mDay.equals(ToolsUtil.getBeforeDate(1))) {
                    mOneDayAfter.setVisibility(View.INVISIBLE);
                } else {
                    mOneDayAfter.setVisibility(View.VISIBLE);
                }
                EventBusUtils.post2("DAY");
            }
        }
    };

    /**
     * Month picker callback: same flow, formatting yyyy-MM into mMonth and posting WEEK, the tag
     * this class uses for page 1.
     */
    public OnDateSetListener MonthTimeOnDataSet = new OnDateSetListener() {
        @Override
        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
            if (millseconds > Calendar.getInstance().getTimeInMillis()) {
                toast("选择的时间超过了当前时间，请重新选择");
            } else {
                mMonth = format.format(millseconds);
                mTvDay.setText(mMonth);
                rightText.setText(mMonth);
                if (mMonth.equals(ToolsUtil.getNowMonth())) {
                    mOneDayAfter.setVisibility(View.INVISIBLE);
                } else {
                    mOneDayAfter.setVisibility(View.VISIBLE);
                }
                EventBusUtils.post2("WEEK");
            }
        }
    };

    /**
     * Year picker callback: same flow, formatting yyyy into mYear and posting MONTH, the tag used
     * for page 2.
     */
    public OnDateSetListener YearTimeOnDataSet = new OnDateSetListener() {
        @Override
        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy");
            if (millseconds > Calendar.getInstance().getTimeInMillis()) {
                toast("选择的时间超过了当前时间，请重新选择");
            } else {
                mYear = format.format(millseconds);
                mTvDay.setText(mYear);
                rightText.setText(mYear);
                if (mYear.equals(ToolsUtil.getNowYear())) {
                    mOneDayAfter.setVisibility(View.INVISIBLE);
                } else {
                    mOneDayAfter.setVisibility(View.VISIBLE);
                }
                EventBusUtils.post2("MONTH");
            }
        }
    };

    @Override
    public void doBusiness(Context mContext) {
        // These starting values also serve as the bounds that hide the forward control. The labels
        // start on mDay because initViewPager shows page 0 first.
        mDay = ToolsUtil.getBeforeDate(1);
        mMonth = ToolsUtil.getNowMonth();
        mYear = ToolsUtil.getNowYear();
        mTvDay.setText(mDay);
        rightText.setText(mDay);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Step back: parses the current page's period in its own format, subtracts one unit
            // through Calendar, writes it back in the same format, then refreshes the labels and
            // forward visibility and posts the page's tag.
            case R.id.one_day_before:
                Date dates = null;
                Calendar cal = Calendar.getInstance();

                if (mReportViewpage.getCurrentItem() == 0) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        dates = sdf.parse(mDay);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    cal.setTime(dates);
                    // Calendar is lenient by default, so setting the first of a month to day 0
                    // rolls back to the last day of the previous month. From the first of January
                    // it reaches the previous year.
                    cal.set(Calendar.DATE, cal.get(Calendar.DATE) - 1);
                    mDay = sdf.format(cal.getTime());
                    mTvDay.setText(mDay);
                    rightText.setText(mDay);
                    if (mDay.equals(ToolsUtil.getBeforeDate(1))) {
                        mOneDayAfter.setVisibility(View.INVISIBLE);
                    } else {
                        mOneDayAfter.setVisibility(View.VISIBLE);
                    }
                    EventBusUtils.post2("DAY");
                } else if (1 == mReportViewpage.getCurrentItem()) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                    try {
                        dates = sdf.parse(mMonth);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    cal.setTime(dates);
                    // Parsing yyyy-MM puts the day on the 1st, so subtracting a month never
                    // overflows a short month. January (0) minus one becomes December of the year
                    // before.
                    cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) - 1);
                    mMonth = sdf.format(cal.getTime());
                    mTvDay.setText(mMonth);
                    rightText.setText(mMonth);
                    if (mMonth.equals(ToolsUtil.getNowMonth())) {
                        mOneDayAfter.setVisibility(View.INVISIBLE);
                    } else {
                        mOneDayAfter.setVisibility(View.VISIBLE);
                    }
                    EventBusUtils.post2("WEEK");
                } else if (2 == mReportViewpage.getCurrentItem()) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                    try {
                        dates = sdf.parse(mYear);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    cal.setTime(dates);
                    cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) - 1);
                    mYear = sdf.format(cal.getTime());
                    mTvDay.setText(mYear);
                    rightText.setText(mYear);
                    if (mYear.equals(ToolsUtil.getNowYear())) {
                        mOneDayAfter.setVisibility(View.INVISIBLE);
                    } else {
                        mOneDayAfter.setVisibility(View.VISIBLE);
                    }
                    EventBusUtils.post2("MONTH");
                }
                break;
            case R.id.tv_day:
            case R.id.tv_right:
                // Truncates the current UTC time to a whole day, subtracts the raw zone offset,
                // then subtracts 1 ms. On a UTC+8 device at 10:00 local time this gives
                // 23:59:59.999 local time of the previous day. Before 08:00 local time, the UTC
                // day is still the previous one, so the result lands one day earlier.
                long now = System.currentTimeMillis() / (1000 * 60 * 60 * 24) * (1000 * 60 * 60 * 24) - TimeZone.getDefault().getRawOffset() - 1L;
                if (mReportViewpage.getCurrentItem() == 0) {
                    // Only the day dialog sets its starting position (now). The month and year
                    // dialogs set just the maximum and open wherever the library defaults.
                    mDialogYearMonthDayStart = new TimePickerDialog.Builder()
                            .setType(Type.YEAR_MONTH_DAY)
                            .setThemeColor(ContextCompat.getColor(this, R.color.main_color))
                            .setTitleStringId("选择日期")
                            .setCurrentMillseconds(now)
                            .setCyclic(false)
                            .setMaxMillseconds(now)
                            .setCallBack(DayTimeOnDataSet)
                            .build();
                    mDialogYearMonthDayStart.show(getSupportFragmentManager(), "year_month_day");
                } else if (1 == mReportViewpage.getCurrentItem()) {
                    mDialogYearMonthDayStart = new TimePickerDialog.Builder()
                            .setType(Type.YEAR_MONTH)
                            .setThemeColor(ContextCompat.getColor(this, R.color.main_color))
                            .setTitleStringId("选择日期")
                            .setCyclic(false)
                            .setMaxMillseconds(now)
                            .setCallBack(MonthTimeOnDataSet)
                            .build();
                    mDialogYearMonthDayStart.show(getSupportFragmentManager(), "year_month");
                } else if (2 == mReportViewpage.getCurrentItem()) {
                    mDialogYearMonthDayStart = new TimePickerDialog.Builder()
                            .setType(Type.YEAR)
                            .setThemeColor(ContextCompat.getColor(this, R.color.main_color))
                            .setTitleStringId("选择日期")
                            .setCyclic(false)
                            .setMaxMillseconds(now)
                            .setCallBack(YearTimeOnDataSet)
                            .build();
                    mDialogYearMonthDayStart.show(getSupportFragmentManager(), "year");

                }
                break;
            // Step forward mirrors step back, adding one unit instead. Once the result equals the
            // page's bound, the control hides itself again.
            case R.id.one_day_after:
                Date date = null;
                Calendar calendar = Calendar.getInstance();
                if (mReportViewpage.getCurrentItem() == 0) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        date = sdf.parse(mDay);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    calendar.setTime(date);
                    // Lenient rollover again: adding one to the last day of a month gives the
                    // first of the next.
                    calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
                    mDay = sdf.format(calendar.getTime());
                    mTvDay.setText(mDay);
                    rightText.setText(mDay);
                    if (mDay.equals(ToolsUtil.getBeforeDate(1))) {
                        mOneDayAfter.setVisibility(View.INVISIBLE);
                    } else {
                        mOneDayAfter.setVisibility(View.VISIBLE);
                    }
                    EventBusUtils.post2("DAY");
                } else if (1 == mReportViewpage.getCurrentItem()) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                    try {
                        date = sdf.parse(mMonth);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    calendar.setTime(date);
                    // December (11) plus one rolls to January of the following year.
                    calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
                    mMonth = sdf.format(calendar.getTime());
                    mTvDay.setText(mMonth);
                    rightText.setText(mMonth);
                    if (mMonth.equals(ToolsUtil.getNowMonth())) {
                        mOneDayAfter.setVisibility(View.INVISIBLE);
                    } else {
                        mOneDayAfter.setVisibility(View.VISIBLE);
                    }
                    EventBusUtils.post2("WEEK");
                } else if (2 == mReportViewpage.getCurrentItem()) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                    try {
                        date = sdf.parse(mYear);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    calendar.setTime(date);
                    calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
                    mYear = sdf.format(calendar.getTime());
                    mTvDay.setText(mYear);
                    rightText.setText(mYear);
                    if (mYear.equals(ToolsUtil.getNowYear())) {
                        mOneDayAfter.setVisibility(View.INVISIBLE);
                    } else {
                        mOneDayAfter.setVisibility(View.VISIBLE);
                    }
                    EventBusUtils.post2("MONTH");
                }
                break;
        }
    }

    /**
     * Holds a page index, and its constructor already moves the pager there. onClick repeats the
     * move for when an instance is attached to a view as a click handler.
     */
    public class txListener implements View.OnClickListener {
        private int index = 0;

        public txListener(int i) {
            index = i;
            mReportViewpage.setCurrentItem(index);
        }

        @Override
        public void onClick(View v) {
            mReportViewpage.setCurrentItem(index);
        }
    }

    /**
     * The insertion order fixes the page indices 0, 1 and 2 that onClick and the radio branches
     * test. Only the day fragment is given teamId through its constructor.
     */
    public void initViewPager() {
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(new DayReportHeaderFragment(teamId));
        fragmentList.add(new WeekReportFragment());
        fragmentList.add(new MonthReportFragment());

        MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mReportViewpage.setAdapter(fragmentPagerAdapter);
        mReportViewpage.setCurrentItem(0);
        mReportViewpage.setOnPageChangeListener(new MyOnPageChangeListener());
        // With three pages, a limit of 2 keeps both other pages retained from any position, so
        // none of the three fragments is destroyed by a page switch.
        mReportViewpage.setOffscreenPageLimit(2);
    }

    /**
     * Registered on the pager, but every callback is empty, so page changes trigger nothing here.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Returns the CompanyId extra read in initView; this is null before initView runs or when the
     * extra was not supplied.
     */
    public String getTeamId() {
        return teamId;
    }
}
