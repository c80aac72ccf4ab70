/*
 * Lists downloadable report files for one team and period, and opens a tapped file in a viewer.
 * update takes the team and period from whichever host holds them, falling back to defaultPeriod.
 * getReportsFile then posts teamId, reportType and reportTime, and bindReports rebuilds one row
 * per returned file. The protected hooks eventName, reportType, reportTitle, defaultPeriod and
 * downPeriodView are the only differences between subclasses, so a new report kind only overrides
 * them. The fragment stays registered on the default EventBus from onCreate to onDestroy and
 * reloads on its own event name.
 */
package garlavan.com.monitorplatform.fragment.TeamReportFragment;

import android.content.Context;
import android.content.Intent;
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
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.activity.DataReportDownActivity;
import garlavan.com.monitorplatform.activity.RiskOfCheTeamActivity;
import garlavan.com.monitorplatform.activity.TeamReportActivity;
import garlavan.com.monitorplatform.base.BaseFragmentV4;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

/**
 * 车队安全周报: the weekly report files of one month (downloadReportsFile); a tap opens the PDF
 * in TeamReportActivity. Hosts: RiskOfCheTeamActivity page 1 (month in mTvDay when "WEEK" is
 * posted) and DataReportDownActivity (month in tvWeekSelect, company in companyId).
 * MonthReportFragment reuses it for the monthly reports of one year.
 */
public class WeekReportFragment extends BaseFragmentV4 {

    /**
     * Kept across reloads. DataReportDownActivity overwrites it on every reload;
     * RiskOfCheTeamActivity sets it only when it is empty.
     */
    private String teamId;
    /**
     * yyyy-MM here, yyyy in MonthReportFragment
     */
    private String period;
    private LinearLayout llReports;
    private TextView tvEmpty;
    private HomeService homeService;

    public WeekReportFragment() {
    }

    public WeekReportFragment(String teamId) {
        this.teamId = teamId;
    }

    /** EventBus message that asks this page to reload. */
    protected String eventName() {
        return "WEEK";
    }

    /** reportType sent to downloadReportsFile. */
    protected String reportType() {
        return "week";
    }

    /** Title handed to TeamReportActivity. */
    protected String reportTitle() {
        return "车队安全周报";
    }

    /**
     * Period used when no host value was found.
     */
    protected String defaultPeriod() {
        return ToolsUtil.getNowMonth();
    }

    /** Where DataReportDownActivity shows this section's period. */
    protected TextView downPeriodView(DataReportDownActivity activity) {
        return activity.tvWeekSelect;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the view exists, so events may arrive early; update returns until
        // llReports is set.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_team_report_files;
    }

    @Override
    public void initView(View view) {
        llReports = (LinearLayout) view.findViewById(R.id.ll_reports);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The first load passes false, so in RiskOfCheTeamActivity it uses the stored or default
        // period.
        update(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Subclasses change eventName, so a "WEEK" post reloads this class but not
        // MonthReportFragment, which waits for "MONTH".
        if (eventName().equals(event)) {
            update(true);
        }
    }

    /**
     * Takes team and period from the host, then reloads. In RiskOfCheTeamActivity mTvDay shows
     * this page's period only when the page itself changed it (fromEvent).
     */
    private void update(boolean fromEvent) {
        if (mActivity == null || llReports == null) {
            return;
        }
        // DataReportDownActivity always supplies the team and period. After the company changes
        // there, for example, the next reload sends the new companyId.
        if (mActivity instanceof DataReportDownActivity) {
            DataReportDownActivity host = (DataReportDownActivity) mActivity;
            teamId = host.companyId;
            TextView periodView = downPeriodView(host);
            // A null view keeps the previous period.
            if (periodView != null) {
                period = periodView.getText().toString();
            }
        } else if (mActivity instanceof RiskOfCheTeamActivity) {
            RiskOfCheTeamActivity host = (RiskOfCheTeamActivity) mActivity;
            if (TextUtils.isEmpty(teamId)) {
                teamId = host.getTeamId();
            }
            // Reads the shared label only on an event; the value then stays in period for later
            // loads.
            if (fromEvent && host.mTvDay != null) {
                period = host.mTvDay.getText().toString();
            }
        }
        // An empty value from any source, including an empty label, falls back to the subclass
        // default.
        if (TextUtils.isEmpty(period)) {
            period = defaultPeriod();
        }
        getReportsFile();
    }

    private void getReportsFile() {
        // A fresh service per request; each reply is bound as it arrives.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                if (!isAdded()) {
                    return;
                }
                ParentRoot parentRoot = (ParentRoot) data;
                JSONArray files = null;
                if (parentRoot != null && parentRoot.getStatus() == 1 && parentRoot.getObj() != null) {
                    // Parsed as a raw JSONArray, so bindReports reads each file by key.
                    files = JSONArray.parseArray(parentRoot.getObj().toString());
                }
                // Bound on failure too, which clears the rows and shows the empty notice.
                bindReports(files);
            }

            @Override
            public void error(String error) {
                toast(error);
            }
        });
        Map<String, Object> parms = new HashMap<>();
        parms.put("teamId", teamId);
        parms.put("reportType", reportType());
        parms.put("reportTime", period);
        homeService.oprationByContent(UrlUtil.downloadReportsFile, JSON.toJSONString(parms));
    }

    /**
     * One row per file {fileName, fileUrl}.
     */
    private void bindReports(JSONArray files) {
        llReports.removeAllViews();
        if (files == null || files.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            return;
        }
        tvEmpty.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        for (int i = 0; i < files.size(); i++) {
            JSONObject file = files.getJSONObject(i);
            // Null entries are skipped, so there can be fewer rows than array entries.
            if (file == null) {
                continue;
            }
            final String fileName = file.getString("fileName");
            // Captured as final per row so each click opens its own file.
            final String fileUrl = file.getString("fileUrl");
            View row = inflater.inflate(R.layout.item_team_report_file, llReports, false);
            ((TextView) row.findViewById(R.id.tv_report_name)).setText(fileName);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A file without a URL still gets a row, but a tap only shows a toast.
                    if (TextUtils.isEmpty(fileUrl)) {
                        toast("报告暂不可用");
                        return;
                    }
                    Intent intent = new Intent(mActivity, TeamReportActivity.class);
                    intent.putExtra("WEB_URL", fileUrl);
                    intent.putExtra("WEB_TITLE", fileName);
                    // The subclass title travels with the URL and file name, under the literal
                    // string key "IntentKey.MONTH_WEEK".
                    intent.putExtra("IntentKey.MONTH_WEEK", reportTitle());
                    gotoOther(intent);
                }
            });
            llReports.addView(row);
        }
    }
}
