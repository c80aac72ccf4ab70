/*
 * Shows safety scores for one fleet team and month, with two ranking fragments stacked in one
 * container. The team comes first from the launching intent and later from the
 * organization-structure screen's result. The month starts from ToolsUtil.getInAMonth() and
 * changes through a year-month picker. companyId, groupLevel and mMonth are shared state: each
 * change passes the id to both fragments or calls their update(), then getSecurityRankAndTeamAvg
 * posts teamId and month and hands the parsed reply to safetyPointsFragment. initView must run
 * before doBusiness, because doBusiness writes into views found there.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.fragment.SafetyPoints2Fragment;
import garlavan.com.monitorplatform.fragment.SafetyPoints3Fragment;
import garlavan.com.monitorplatform.fragment.SafetyPointsFragment;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.SecurityRankAndTeamAvgBean;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

public class SecurityRankActivity extends BaseActivity {
    private TextView tvChedui, tvCheliang, tvDate, tvLevel;
    private RelativeLayout ivBack;
    private TextView tvTitle;
    private SafetyPointsFragment safetyPointsFragment;
    private SafetyPoints2Fragment safetyPoints2Fragment;
    private SafetyPoints3Fragment safetyPoints3Fragment;
    /**
     * Team name, id and group level, read from the intent extras in initView and replaced in
     * onActivityResult; requests read companyId at call time, so they use the latest chosen team.
     */
    private String companyName;
    private String companyId;
    private String groupLevel;
    private ImageView tvLevelIndicator;
    HomeService homeService;

    @Override
    public int bindLayout() {
        return R.layout.activity_security_rank;
    }

    @Override
    public void initView(Bundle savedInstanceState, View ContentView) {
        companyName = getIntent().getStringExtra("CompanyName");
        companyId = getIntent().getStringExtra("CompanyId");
        groupLevel = getIntent().getStringExtra("GroupLevel");

        tvChedui = (TextView) findViewById(R.id.tv_chedui_paiming);
        tvCheliang = (TextView) findViewById(R.id.tv_cheliang_paiming);
        ivBack = (RelativeLayout) findViewById(R.id.iv_left_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        tvDate = (TextView) findViewById(R.id.tv_week_select);
        tvLevel = (TextView) findViewById(R.id.tv_level);

        tvLevelIndicator = (ImageView) findViewById(R.id.tv_level_indicator);

        // The vehicle ranking tab starts selected, which matches doBusiness leaving
        // safetyPoints3Fragment visible and safetyPointsFragment hidden.
        tvCheliang.setSelected(true);

        tvChedui.setOnClickListener(this);
        tvCheliang.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The picker is built here; until then the date label's click handler finds pvCustomTime
        // null and does nothing.
        initCustomTimePicker();
        mMonth = ToolsUtil.getInAMonth();
        tvTitle.setText(companyName);
        tvDate.setText(mMonth);

        // Both fragments are created once and reused; later team or month changes reach them
        // through setCompanyId and update() rather than through new instances.
        safetyPointsFragment = new SafetyPointsFragment(companyId);

        safetyPoints3Fragment = new SafetyPoints3Fragment(companyId, groupLevel);

        // Both fragments share fl_security_rank; the tabs only toggle show and hide, so neither
        // fragment is removed or recreated when switching.
        getSupportFragmentManager().beginTransaction().add(
                R.id.fl_security_rank, safetyPointsFragment)
                .add(R.id.fl_security_rank, safetyPoints3Fragment)

                .hide(safetyPointsFragment)
                .commit();
        update();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_left_back:
                finish();
                break;

            // Team tab: turns its own text white, turns the vehicle tab grey, and shows
            // safetyPointsFragment, which is the fragment that receives bindData's result.
            case R.id.tv_chedui_paiming:
                tvChedui.setSelected(true);
                tvCheliang.setSelected(false);
                tvChedui.setTextColor(Color.parseColor("#ffffff"));
                tvCheliang.setTextColor(Color.parseColor("#999999"));
                getSupportFragmentManager()
                        .beginTransaction()
                        .show(safetyPointsFragment)
                        .hide(safetyPoints3Fragment)
                        .commit();

                break;

            case R.id.tv_cheliang_paiming:
                tvChedui.setSelected(false);
                tvCheliang.setSelected(true);
                tvCheliang.setTextColor(Color.parseColor("#ffffff"));
                tvChedui.setTextColor(Color.parseColor("#999999"));

                getSupportFragmentManager()
                        .beginTransaction()
                        .show(safetyPoints3Fragment)
                        .hide(safetyPointsFragment)
                        .commit();

                break;

            // The chosen team comes back through onActivityResult, under request code 1.
            case R.id.tv_title:
                Intent intent = new Intent();
                //返回组织架构
                intent.putExtra("type", "1");
                intent.setClass(this, CorporateStructureActivity.class);
                startActivityForResult(intent, 1);
                break;

            case R.id.tv_week_select:
                //时间选择
                if(pvCustomTime != null){
                    pvCustomTime.show();
                }
                break;
        }
    }


    /**
     * Moves back one month and then sets the day to 1, keeping the current time of day, so the
     * result is always day 1 of the previous month. For example, on the 31st, when the previous
     * month has 30 days, add() first clamps the date to the 30th and set() then moves it to the
     * 1st.
     */
    public long getInAMonthMills() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        System.out.println("上个月第一天：" + sdf.format(calendar.getTime()));
        return calendar.getTimeInMillis();
    }

    private TimePickerDialog mDialogYearMonthDayStart;
    /**
     * Date-set callback for a TimePickerDialog: a time later than now is rejected with a toast and
     * nothing changes; otherwise the month is formatted as yyyy-MM and the label, both fragments
     * and the rank data are refreshed.
     */
    public OnDateSetListener MonthTimeOnDataSet = new OnDateSetListener() {
        @Override
        public void onDateSet(TimePickerDialog timePickerView, long millSeconds) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            if (millSeconds > Calendar.getInstance().getTimeInMillis()) {
                toast("选择的时间超过了当前时间，请重新选择");
            } else {
                mMonth = sdf.format(millSeconds);
                tvDate.setText(mMonth);
                safetyPointsFragment.update();
                safetyPoints3Fragment.update();
                getSecurityRankAndTeamAvg();
            }
        }
    };

    /**
     * Sent as the month request parameter; the picker's onTimeSelect writes it before the label is
     * updated, and cancel copies the label text back into it.
     */
    public String mMonth;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            companyName = data.getStringExtra("CompanyName");
            companyId = data.getStringExtra("CompanyId");
            groupLevel = data.getStringExtra("GroupLevel");
            safetyPointsFragment.setCompanyId(companyId);
            safetyPoints3Fragment.setCompanyId(companyId, groupLevel);
            update();
        }
    }

    /**
     * Refreshes only the title and the rank request; it does not call either fragment's update().
     */
    public void update() {
        //调接口
        tvTitle.setText(companyName);

        getSecurityRankAndTeamAvg();
    }

    private void initCustomTimePicker() {
        // Calendar 的月份从 0 开始
        Calendar selectedDate = Calendar.getInstance();
        // The wheels open on the month before the current one, which is also the upper bound set
        // on endDate, so the current month cannot be picked.
        selectedDate.add(Calendar.MONTH, -1);

        Calendar startDate = Calendar.getInstance();
        startDate.set(2015,1,23);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, -1);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Runs when returnData() is called from the confirm button; it only stores the
                // formatted month, and the confirm handler then applies it.
                mMonth = getTime(date);
            }
        })
                .setDate(selectedDate)
                .setTitleText("时间选择")
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData() must come first so that onTimeSelect has already
                                // written mMonth before the label and the requests read it.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                                tvDate.setText(mMonth);
                                safetyPointsFragment.update();
                                safetyPoints3Fragment.update();
                                getSecurityRankAndTeamAvg();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Keeps mMonth equal to the month shown on the label, so a wheel
                                // value that was not confirmed is not used by a later request.
                                mMonth = tvDate.getText().toString();
                                pvCustomTime.dismiss();

                            }
                        });
                    }
                })
                .setContentTextSize(16)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false) //是否只显示中间选中项的 label 文字，false是每项item都显示label
                .setDividerColor(Color.LTGRAY)
                .build();
    }

    private TimePickerView pvCustomTime;

    /**
     * The yyyy-MM pattern keeps only the year and month, so the day of the picked date is dropped.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    private void getSecurityRankAndTeamAvg() {
        // A new HomeServiceImpl with its own callback is created on every call.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                ParentRoot parentRoot = (ParentRoot) data;
                // Success requires status 1 and a non-null obj; anything else, including a null
                // reply, shows the no-data toast and closes the loading dialog.
                if (parentRoot != null && parentRoot.getStatus() == 1
                        && parentRoot.getObj() != null) {
                    // The whole reply envelope, not only obj, is serialized again and parsed into
                    // SecurityRankAndTeamAvgBean, so the bean's fields are matched against the
                    // top-level reply keys.
                    SecurityRankAndTeamAvgBean obj = JSONObject.parseObject(JSONObject.toJSONString(parentRoot), SecurityRankAndTeamAvgBean.class);
                    bindData(obj);
                } else {
                    toast("暂无数据");
                    disMissLoading();
                }
            }

            @Override
            public void error(String error) {
                // The loading dialog is closed only while the activity is not finishing; the error
                // text is shown either way.
                if (SecurityRankActivity.this != null && !SecurityRankActivity.this.isFinishing()) {
                    disMissLoading();
                }
                toast(error);
            }
        });
        Map<String, Object> parms = new HashMap();
        parms.put("teamId", companyId);
        parms.put("month", mMonth);
        String data = JSON.toJSONString(parms);
        homeService.oprationByContent(UrlUtil.getSecurityRankAndTeamAvg, data);
    }

    private void bindData(SecurityRankAndTeamAvgBean obj) {
        // Only safetyPointsFragment receives the reply; safetyPoints3Fragment loads its data
        // through its own update().
        safetyPointsFragment.setData(obj);
    }
}
