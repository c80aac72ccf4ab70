/*
 * Reuses the week report page for monthly reports by overriding its hooks. It listens for "MONTH",
 * requests reportType "month", sets the viewer title, defaults to ToolsUtil.getNowYear() and reads
 * DataReportDownActivity's tvMonthSelect.
 */
package garlavan.com.monitorplatform.fragment.TeamReportFragment;

import android.widget.TextView;

import garlavan.com.monitorplatform.activity.DataReportDownActivity;
import garlavan.com.monitorplatform.comment.ToolsUtil;

/**
 * 车队安全月报: the monthly report files of one year. Same page as WeekReportFragment, driven by
 * "MONTH" (RiskOfCheTeamActivity page 2, year in mTvDay) or tvMonthSelect (DataReportDownActivity).
 */
public class MonthReportFragment extends WeekReportFragment {

    public MonthReportFragment() {
    }

    public MonthReportFragment(String teamId) {
        super(teamId);
    }

    @Override
    protected String eventName() {
        return "MONTH";
    }

    @Override
    protected String reportType() {
        return "month";
    }

    @Override
    protected String reportTitle() {
        return "车队安全月报";
    }

    @Override
    protected String defaultPeriod() {
        // Used only when the host supplies no period.
        return ToolsUtil.getNowYear();
    }

    @Override
    protected TextView downPeriodView(DataReportDownActivity activity) {
        return activity.tvMonthSelect;
    }
}
