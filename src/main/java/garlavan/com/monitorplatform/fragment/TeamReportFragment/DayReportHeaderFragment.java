/*
 * Loads two reports for one team and one day and draws them. update builds one request body with
 * teamId and reportTime and sends it to both getDayOndutyRate and getTeamRiskEventCount, each
 * through its own service and callback. The attendance reply fills fixed text views; the risk
 * reply inflates one row per event type. The fragment stays on the default EventBus from onCreate
 * to onDestroy, so a "DAY" post reloads it whenever its views are set up. Team and day are read
 * from the host activity when they are not given.
 */
package garlavan.com.monitorplatform.fragment.TeamReportFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.activity.RiskOfCheTeamActivity;
import garlavan.com.monitorplatform.base.BaseFragmentV4;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.DayOndutyRateBean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.TeamRiskEventCountBean;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

/**
 * 车队日报 (page 0 of RiskOfCheTeamActivity): the team's vehicle attendance for the chosen day
 * (getDayOndutyRate) and its risk events by type (getTeamRiskEventCount). The day is the one the
 * activity shows in mTvDay; the activity posts "DAY" when it changes.
 */
public class DayReportHeaderFragment extends BaseFragmentV4 {

    /**
     * Null after the no-argument constructor; getTeamId then fills it from the host once.
     */
    private String teamId;
    private TextView tvOnDutyRate, tvRingRate, tvAllCarCount, tvOnlineCarCount,
            tvAvgDistance, tvAvgTime, tvAvgSpeed, tvRiskEmpty;
    private LinearLayout llRiskEventCount;
    private HomeService ondutyService, riskService;

    public DayReportHeaderFragment() {
    }

    public DayReportHeaderFragment(String teamId) {
        this.teamId = teamId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than with the view, so events can arrive while views are
        // still null; update checks for that.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must balance the register call, or the bus keeps delivering to this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_day_report_header;
    }

    @Override
    public void initView(View view) {
        tvOnDutyRate = (TextView) view.findViewById(R.id.tv_on_duty_rate);
        tvRingRate = (TextView) view.findViewById(R.id.tv_ring_rate);
        tvAllCarCount = (TextView) view.findViewById(R.id.tv_all_car_count);
        tvOnlineCarCount = (TextView) view.findViewById(R.id.tv_online_car_count);
        tvAvgDistance = (TextView) view.findViewById(R.id.tv_avg_distance);
        tvAvgTime = (TextView) view.findViewById(R.id.tv_avg_time);
        tvAvgSpeed = (TextView) view.findViewById(R.id.tv_avg_speed);
        llRiskEventCount = (LinearLayout) view.findViewById(R.id.ll_risk_event_count);
        tvRiskEmpty = (TextView) view.findViewById(R.id.tv_risk_empty);
    }

    @Override
    public void doBusiness(Context mContext) {
        update();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if ("DAY".equals(event)) {
            update();
        }
    }

    private void update() {
        // Skips loading until the fragment is attached and initView has run; doBusiness covers the
        // first load.
        if (mActivity == null || tvOnDutyRate == null) {
            return;
        }
        Map<String, Object> parms = new HashMap<>();
        parms.put("teamId", getTeamId());
        parms.put("reportTime", getReportDay());
        // One body serves both requests, so both always ask about the same team and day.
        String content = JSON.toJSONString(parms);
        getDayOndutyRate(content);
        getTeamRiskEventCount(content);
    }

    private String getTeamId() {
        // Looked up only when empty, so a team passed to the constructor wins over the host's.
        if (TextUtils.isEmpty(teamId) && mActivity instanceof RiskOfCheTeamActivity) {
            teamId = ((RiskOfCheTeamActivity) mActivity).getTeamId();
        }
        return teamId;
    }

    /**
     * The day shown by the activity (yyyy-MM-dd); yesterday when there is none.
     */
    private String getReportDay() {
        if (mActivity instanceof RiskOfCheTeamActivity && ((RiskOfCheTeamActivity) mActivity).mTvDay != null) {
            String day = ((RiskOfCheTeamActivity) mActivity).mTvDay.getText().toString();
            // Accepts the label only when it is exactly ten characters, the length of yyyy-MM-dd.
            // A seven-character month label, for example, falls back to
            // ToolsUtil.getBeforeDate(1).
            if (day.length() == 10) {
                return day;
            }
        }
        return ToolsUtil.getBeforeDate(1);
    }

    private void getDayOndutyRate(String content) {
        ondutyService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                // Ignores replies that arrive after the fragment is removed.
                if (!isAdded()) {
                    return;
                }
                ParentRoot parentRoot = (ParentRoot) data;
                DayOndutyRateBean bean = null;
                if (parentRoot != null && parentRoot.getStatus() == 1 && parentRoot.getObj() != null) {
                    bean = JSONObject.parseObject(parentRoot.getObj().toString(), DayOndutyRateBean.class);
                }
                // A non-success reply leaves bean null and is still bound, so the old figures are
                // always replaced.
                bindOnduty(bean);
            }

            @Override
            public void error(String error) {
                toast(error);
            }
        });
        ondutyService.oprationByContent(UrlUtil.getDayOndutyRate, content);
    }

    private void bindOnduty(DayOndutyRateBean bean) {
        if (bean == null) {
            // A new bean stands in for null so the same binding path runs; each value still passes
            // through text().
            bean = new DayOndutyRateBean();
        }
        tvOnDutyRate.setText(text(bean.getOnDutyRate()));
        // The ring-rate label keeps its 环比 prefix even when the value falls back to "--".
        tvRingRate.setText("环比 " + text(bean.getRingRate()));
        tvAllCarCount.setText(text(bean.getAllCarCount()));
        tvOnlineCarCount.setText(text(bean.getOnlineCarCount()));
        tvAvgDistance.setText(text(bean.getAvgerDistance()));
        tvAvgTime.setText(text(bean.getAvgerTime()));
        tvAvgSpeed.setText(text(bean.getAvgerSpeed()));
    }

    private void getTeamRiskEventCount(String content) {
        riskService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                if (!isAdded()) {
                    return;
                }
                ParentRoot parentRoot = (ParentRoot) data;
                List<TeamRiskEventCountBean> list = null;
                if (parentRoot != null && parentRoot.getStatus() == 1 && parentRoot.getObj() != null) {
                    // obj is re-read as JSON text into a list of beans, one per risk type.
                    list = JSONArray.parseArray(parentRoot.getObj().toString(), TeamRiskEventCountBean.class);
                }
                bindRiskEvents(list);
            }

            @Override
            public void error(String error) {
                toast(error);
            }
        });
        riskService.oprationByContent(UrlUtil.getTeamRiskEventCount, content);
    }

    private void bindRiskEvents(List<TeamRiskEventCountBean> list) {
        // Old rows are removed first, so every reply, even a failed one, fully replaces the list.
        llRiskEventCount.removeAllViews();
        if (list == null || list.isEmpty()) {
            tvRiskEmpty.setVisibility(View.VISIBLE);
            return;
        }
        tvRiskEmpty.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        for (TeamRiskEventCountBean bean : list) {
            // Inflated with the container as parent but not attached, so the row's layout params
            // apply; addView attaches it.
            View row = inflater.inflate(R.layout.item_team_risk_event_count, llRiskEventCount, false);
            ((TextView) row.findViewById(R.id.tv_risk_name)).setText(text(bean.getRiskName()));
            ((TextView) row.findViewById(R.id.tv_risk_num)).setText(text(bean.getRiskNameNum()));
            ((TextView) row.findViewById(R.id.tv_risk_rate)).setText(text(bean.getRiskNameRate()));
            ((TextView) row.findViewById(R.id.tv_risk_num_last_week)).setText(text(bean.getRiskNameNumLastWeek()));
            llRiskEventCount.addView(row);
        }
    }

    /**
     * Shared fallback for null or empty text: text("") gives "--" and text("12") gives "12".
     */
    private static String text(String value) {
        return TextUtils.isEmpty(value) ? "--" : value;
    }
}
