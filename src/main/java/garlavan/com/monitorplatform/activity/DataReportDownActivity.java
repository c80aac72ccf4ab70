/*
 * Shows week and month report fragments for one company, with a year picker, a month picker and a
 * way to switch to another company. initView reads CompanyName and CompanyId from the intent, and
 * doBusiness then fills both labels with the current month and year and adds WeekReportFragment
 * and MonthReportFragment for that companyId. Picking a date updates one label and posts "WEEK" or
 * "MONTH" through EventBusUtils. Choosing a company through CorporateStructureActivity posts both
 * events. The public companyId, tvMonthSelect and tvWeekSelect fields are updated in place after
 * each change.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.EventBusUtils;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.fragment.TeamReportFragment.MonthReportFragment;
import garlavan.com.monitorplatform.fragment.TeamReportFragment.WeekReportFragment;

/**
 * 描述：下级企业近期状况
 */
public class DataReportDownActivity extends BaseActivity {
    public TextView tvMonthSelect;
    public TextView tvWeekSelect;

    private TimePickerDialog mDialogYearMonthDayStart;
    private String mDay;
    private String mMonth ;
    private String mYear ;

    public String companyId;
    private String companyName;
    private TextView tvTitle;


    /**
     * Handles the YEAR_MONTH picker opened from tvWeekSelect. A time later than now is refused
     * with a toast. Otherwise the month is formatted as yyyy-MM into mMonth and tvWeekSelect, and
     * "WEEK" is posted.
     */
    public OnDateSetListener MonthTimeOnDataSet = new OnDateSetListener() {
        @Override
        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
            Calendar calendar = Calendar.getInstance();
            if (millseconds > calendar.getTimeInMillis()) {
                toast("选择的时间超过了当前时间，请重新选择");
            } else {
                mMonth = dateFormat.format(millseconds);
                tvWeekSelect.setText(mMonth);
                EventBusUtils.post2("WEEK");
            }
        }
    };

    /**
     * Handles the YEAR picker opened from tvMonthSelect. It formats as yyyy into mYear and
     * tvMonthSelect and posts "MONTH", again refusing any time later than now.
     */
    public OnDateSetListener YearTimeOnDataSet = new OnDateSetListener() {
        @Override
        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
            Calendar calendar = Calendar.getInstance();
            if (millseconds > calendar.getTimeInMillis()) {
                toast("选择的时间超过了当前时间，请重新选择");
            } else {
                mYear = dateFormat.format(millseconds);
                tvMonthSelect.setText(mYear);
                EventBusUtils.post2("MONTH");
            }
        }
    };

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        companyName = getIntent().getStringExtra("CompanyName");
        companyId = getIntent().getStringExtra("CompanyId");

        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.iv_left_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(companyName);
        tvMonthSelect = (TextView) findViewById(R.id.tv_month_select);
        tvWeekSelect = (TextView) findViewById(R.id.tv_week_select);
        tvMonthSelect.setOnClickListener(this);
        tvWeekSelect.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // 前一天的最后一毫秒
        long endTime = System.currentTimeMillis() / 86400000L * 86400000L - TimeZone.getDefault().getRawOffset() - 1L;
        switch (v.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.tv_month_select:
                mDialogYearMonthDayStart = new TimePickerDialog.Builder()
                        .setType(Type.YEAR)
                        .setThemeColor(ContextCompat.getColor(DataReportDownActivity.this, R.color.main_color))
                        .setTitleStringId("选择日期")
                        .setCyclic(false)
                        .setMaxMillseconds(endTime)
                        .setCallBack(YearTimeOnDataSet)
                        .build();
                mDialogYearMonthDayStart.show(getSupportFragmentManager(), "year");
                break;
            case R.id.tv_week_select:
                mDialogYearMonthDayStart = new TimePickerDialog.Builder()
                        .setType(Type.YEAR_MONTH)
                        .setThemeColor(ContextCompat.getColor(DataReportDownActivity.this, R.color.main_color))
                        .setTitleStringId("选择日期")
                        .setCyclic(false)
                        .setMaxMillseconds(endTime)
                        .setCallBack(MonthTimeOnDataSet)
                        .build();
                mDialogYearMonthDayStart.show(getSupportFragmentManager(), "year_month");
                break;
            case R.id.tv_title:
                // 选择企业
                Intent intent = new Intent();
                // Type "1" goes to CorporateStructureActivity, which stores it as
                // backActivityType; the result comes back through onActivityResult.
                intent.putExtra("type", "1");
                intent.setClass(this, CorporateStructureActivity.class);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result is accepted whatever the request and result codes. Leaving the
        // picker through its left button returns no data, so nothing changes.
        if (data != null) {
            companyName = data.getStringExtra("CompanyName");
            companyId = data.getStringExtra("CompanyId");
            tvTitle.setText(companyName);
            EventBusUtils.post2("WEEK");
            EventBusUtils.post2("MONTH");
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        mDay = ToolsUtil.getBeforeDate(1);
        mMonth = ToolsUtil.getNowMonth();
        mYear = ToolsUtil.getNowYear();
        tvMonthSelect.setText(mYear);
        tvWeekSelect.setText(mMonth);
        // Each fragment is handed the companyId read in initView, so initView must already have
        // run. Both are added once here.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_week_data, new WeekReportFragment(companyId)).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_month_data, new MonthReportFragment(companyId)).commit();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_data_report_down;
    }
}
