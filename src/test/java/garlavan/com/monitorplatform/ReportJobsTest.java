/*
 * Robolectric tests walk the report screens of the app, opened either from the workbench or
 * started directly with a company in the intent, and check the figures that the inherited server
 * object computes from its JSON data in server.db. A test usually takes the next started intent
 * from the shadow of the current screen, checks its target class and extras, and then starts it
 * with follow so the flow carries on into the next screen. Loads are asynchronous, so every
 * assertion on fetched text waits first, either with waitUntil on a view condition or with
 * waitForReplies on a count of named server replies. Screens are chained by intents, and the
 * company picker is answered through receiveResult. The last test edits server.db in place, so the
 * earlier tests depend on the data being untouched.
 */
package garlavan.com.monitorplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.highlight.Highlight;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import garlavan.com.monitorplatform.activity.CorporateStructureActivity;
import garlavan.com.monitorplatform.activity.DataReportDownActivity;
import garlavan.com.monitorplatform.activity.DriverInformationActivity;
import garlavan.com.monitorplatform.activity.DriverMessageActivity;
import garlavan.com.monitorplatform.activity.MonthSpectacularsActivity;
import garlavan.com.monitorplatform.activity.RiskOfCheTeamActivity;
import garlavan.com.monitorplatform.activity.SearchDriverActivity;
import garlavan.com.monitorplatform.activity.SearchTeamActivity;
import garlavan.com.monitorplatform.activity.SecurityRankActivity;
import garlavan.com.monitorplatform.activity.TeamReportActivity;
import garlavan.com.monitorplatform.activity.TruckAndDriverSafetyActivity;
import garlavan.com.monitorplatform.activity.TruckBasicInfoActivity;
import garlavan.com.monitorplatform.activity.TruckOnlineChartActivity;
import garlavan.com.monitorplatform.activity.TruckOnlineInfoActivity;
import garlavan.com.monitorplatform.activity.TruckRiskInterceptActivity;
import garlavan.com.monitorplatform.activity.RiskEventDetilActivity;
import garlavan.com.monitorplatform.activity.RiskTypeActivity;
import garlavan.com.monitorplatform.activity.Top2CasesActivity;
import garlavan.com.monitorplatform.activity.VehicleDetailActivity;
import garlavan.com.monitorplatform.activity.driver.DriverActivity;
import garlavan.com.monitorplatform.activity.driver.DriverDetailsActivity;
import garlavan.com.monitorplatform.activity.report.DayReportActivity;
import garlavan.com.monitorplatform.activity.report.RiskEventsActivity;
import garlavan.com.monitorplatform.activity.report.WeekReportActivity;
import garlavan.com.monitorplatform.fragment.SafetyPoints3Fragment;
import garlavan.com.monitorplatform.fragment.SafetyPointsFragment;
import garlavan.com.monitorplatform.fragment.TeamReportFragment.DayReportHeaderFragment;
import garlavan.com.monitorplatform.fragment.TeamReportFragment.MonthReportFragment;
import garlavan.com.monitorplatform.fragment.TeamReportFragment.WeekReportFragment;
import garlavan.com.monitorplatform.fragment.TruckAndDriverSafetyFragment.DriverSafetyFragment;
import garlavan.com.monitorplatform.fragment.TruckAndDriverSafetyFragment.TruckSafetyFragment;
import garlavan.com.monitorplatform.fragment.VehicleDetailFragment.RiskDisclosureFragment;
import garlavan.com.monitorplatform.fragment.deiver.DriverFragment;
import garlavan.com.monitorplatform.fragment.work.RiskEventsFragment;

/** Workbench jobs, part 2: daily and weekly reports, risk events, drivers, monthly and team reports. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest extends JobSupport {

    @Test
    public void theDailyReportComparesADayWithTheDayBeforeAndOpensItsEvents() throws Exception {
        // The workbench entry opens the daily report for day(1), the latest day offered. Waiting
        // for a risk count of 20 makes sure the first reply has been drawn before any other field
        // is read.
        DayReportActivity report = (DayReportActivity) follow(openFromWorkbench(R.id.linear_work_briefing_day));
        waitUntil(() -> "20".equals(text(report, R.id.tv_risk_num)));
        assertEquals(day(1), text(report, R.id.tv_date));
        assertEquals("安行物流集团", text(report, R.id.tv_company));
        assertEquals("500.0", text(report, R.id.tv_day_drive_mileage));
        assertEquals("10.0", text(report, R.id.tv_day_drive_time));
        assertEquals("3", text(report, R.id.tv_day_car_attendance_number));
        assertEquals("100.0%", text(report, R.id.tv_day_car_attendance_percent));
        // The link ratio compares the day with the day before it: 20 events against 6 gives (20 −
        // 6) / 6 = 2.333, shown as 233.3%.
        assertEquals("233.3%", text(report, R.id.tv_risk_link));
        assertEquals("15", text(report, R.id.tv_voice_warn));
        assertEquals("1", text(report, R.id.tv_wechat_notice));
        assertEquals("C级", text(report, R.id.tv_level_value));
        assertEquals("你的企业本月风险状态较差,击败了60%的企业，请加强关注", text(report, R.id.tv_level_message));
        // At the latest day the forward arrow is hidden but still takes up its space, so the
        // header does not shift. It becomes visible once the report steps back.
        assertEquals(View.INVISIBLE, report.findViewById(R.id.tv_date_right).getVisibility());

        // the two trucks with most events; a plate opens its case
        ListView cases = report.findViewById(R.id.lv_top_representative);
        // The ranking adapter is read directly through getView with no parent recycling, so the
        // plate and count come from the first row as the adapter builds it.
        assertEquals(2, cases.getAdapter().getCount());
        View first = cases.getAdapter().getView(0, null, cases);
        assertEquals("京A12345", text(first, R.id.tv_car_representative));
        assertEquals("16", text(first, R.id.tv_distance));
        first.findViewById(R.id.tv_car_representative).performClick();
        // The click on the plate only fires an intent. The test checks the target first, then
        // follows it so the case page loads its URL.
        Intent caseIntent = shadowOf(report).getNextStartedActivity();
        assertEquals(Top2CasesActivity.class.getName(), caseIntent.getComponent().getClassName());
        Top2CasesActivity topCase = (Top2CasesActivity) follow(caseIntent);
        // The case page is a WebView. Its URL carries the truck id and the report day as query
        // parameters, and only the suffix is checked, so the base URL of the server does not
        // matter.
        assertTrue(shadowOf((WebView) topCase.findViewById(R.id.webView)).getLastLoadedUrl()
                .endsWith("/h5/topCase?truckId=101&day=" + day(1)));

        // the fatigue bar of the day opens its 13 events, ten a page
        BarChart chart = report.findViewById(R.id.chart1);
        // Data set 1 holds the bars of the reported day, and its entry 1 is the fatigue bar. The
        // highlight is fired with the listener flag set to true, because the click handler of the
        // chart only runs through that path.
        chart.highlightValue(new Highlight(chart.getData().getDataSetByIndex(1).getEntryForIndex(1).getX(), 1), true);
        Intent typeIntent = shadowOf(report).getNextStartedActivity();
        assertEquals("teamId", typeIntent.getStringExtra("KeyId"));
        assertEquals("1", typeIntent.getStringExtra("RiskType"));
        assertEquals("1", typeIntent.getStringExtra("TruckId"));
        // The event list covers the whole reported day. Only StartTime is checked here; the week
        // test below checks the matching 23:59:59 end.
        assertEquals(day(1) + " 00:00:00", typeIntent.getStringExtra("StartTime"));
        RiskTypeActivity events = (RiskTypeActivity) follow(typeIntent);
        RecyclerView rows = events.findViewById(R.id.lv_risk_event);
        // 13 events at ten a page: the first load shows 10. A load-more is then needed to bring in
        // the remaining 3, for 13 in all.
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) events.findViewById(R.id.refreshLayout)).autoLoadmore();
        waitUntil(() -> rows.getAdapter().getItemCount() == 13);
        row(rows, 0).performClick();
        Intent detail = nextScreen(events);
        assertEquals(RiskEventDetilActivity.class.getName(), detail.getComponent().getClassName());
        // The event id is built from the truck id, the day in yyyyMMdd form (day(1) with its
        // dashes removed) and the suffix -11. The detail screen is expected to fetch that same id.
        assertEquals("r101-" + day(1).replace("-", "") + "-11", detail.getStringExtra("id"));
        RiskEventDetilActivity eventDetail = (RiskEventDetilActivity) follow(detail);
        waitUntil(() -> "京A12345".equals(text(eventDetail, R.id.licensePlate)));
        assertEquals("疲劳驾驶", text(eventDetail, R.id.riskType));
        assertEquals("闭眼超过2秒", text(eventDetail, R.id.riskEvent));
        assertEquals(day(1) + " 11:40:00", text(eventDetail, R.id.reportTime));

        // a step back: the day before yesterday (6 events, up on the 1 of the day before it)
        click(report, R.id.tv_date_left);
        // One step back shows day(2), which has 6 events. Against 1 event on day(3) the link
        // becomes (6 − 1) / 1 = 500.0%, and the forward arrow now shows.
        waitUntil(() -> "6".equals(text(report, R.id.tv_risk_num)));
        assertEquals(day(2), text(report, R.id.tv_date));
        assertEquals(View.VISIBLE, report.findViewById(R.id.tv_date_right).getVisibility());
        assertEquals("500.0%", text(report, R.id.tv_risk_link));

        // the picker: four days ago
        LocalDate picked = LocalDate.now().minusDays(4);
        click(report, R.id.tv_date);
        pickDate(picked);
        // The picker writes the chosen date at once, before the fetch for it comes back, so the
        // date is checked without waiting and the count is waited for.
        assertEquals(picked.toString(), text(report, R.id.tv_date));
        waitUntil(() -> "2".equals(text(report, R.id.tv_risk_num)));

        // the company switch: 二车队 had 1 event that day
        pickTheSecondTeam(report, R.id.image_car_company);
        // The team switch changes both the name and the count, and the two arrive together, so one
        // combined wait avoids reading a stale count under the new name.
        waitUntil(() -> "二车队".equals(text(report, R.id.tv_company)) && "1".equals(text(report, R.id.tv_risk_num)));
    }

    @Test
    public void theWeeklyReportStepsAWeekAtATime() throws Exception {
        // The weekly report spans day(7) to day(1), seven days ending yesterday. Its first reply
        // is awaited through the week's total of 39 events.
        WeekReportActivity report = (WeekReportActivity) follow(openFromWorkbench(R.id.linear_work_briefing_week));
        waitUntil(() -> "39".equals(text(report, R.id.tv_risk_num)));
        assertEquals(day(7), text(report, R.id.tv_start_date));
        assertEquals(day(1), text(report, R.id.tv_end_date));
        assertEquals("2650.0", text(report, R.id.tv_day_drive_mileage));
        assertEquals("53.0", text(report, R.id.tv_day_drive_time));
        // The week before also had 39 events, so the change is 0.0%. At zero the direction image
        // is removed from the layout (GONE) instead of being shown.
        assertEquals("0.0%", text(report, R.id.tv_risk_link));
        assertEquals(View.GONE, report.findViewById(R.id.image_risk_link).getVisibility());
        assertEquals("B级", text(report, R.id.tv_level_value));
        assertEquals(View.INVISIBLE, report.findViewById(R.id.tv_date_right).getVisibility());

        // a week back; its older bars are the day before its last day
        click(report, R.id.tv_date_left);
        // Stepping back moves both ends of the range by seven days, from day(7)..day(1) to
        // day(14)..day(8). The dates are set before the second reply arrives.
        assertEquals(day(14), text(report, R.id.tv_start_date));
        assertEquals(day(8), text(report, R.id.tv_end_date));
        assertEquals(View.VISIBLE, report.findViewById(R.id.tv_date_right).getVisibility());
        BarChart chart = report.findViewById(R.id.chart1);
        // every week repeats the last: the same figures come back
        waitForReplies("getDayReportData", 2);
        assertEquals("39", text(report, R.id.tv_risk_num));
        // Data set 0 holds the earlier bars. For this week they belong to day(9), the day before
        // its last day day(8). Its entry 0 is the speeding bar, with a value of 2.
        assertEquals(2, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0);
        chart.highlightValue(new Highlight(chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getX(), 0), true);
        Intent speeding = shadowOf(report).getNextStartedActivity();
        assertEquals("2", speeding.getStringExtra("RiskType"));
        assertEquals("超速预警", speeding.getStringExtra("RiskName"));
        // A bar of the earlier series opens the events of its own single day, from 00:00:00 to
        // 23:59:59 of day(9), and not of the whole week.
        assertEquals(day(9) + " 00:00:00", speeding.getStringExtra("StartTime"));
        assertEquals(day(9) + " 23:59:59", speeding.getStringExtra("EndTime"));

        // Stepping forward from the older week returns to the latest one, ending on day(1), and at
        // that point the forward arrow is hidden again.
        click(report, R.id.tv_date_right);
        assertEquals(day(1), text(report, R.id.tv_end_date));
        assertEquals(View.INVISIBLE, report.findViewById(R.id.tv_date_right).getVisibility());
    }

    @Test
    public void riskVehiclesByLevelOpenTheVehicleCardWithItsRiskDisclosure() throws Exception {
        RiskEventsActivity levels = (RiskEventsActivity) follow(openFromWorkbench(R.id.linear_work_risk_event));
        // The three tabs share one fragment class and are told apart only by their order: red,
        // orange, yellow. Each tab sends its own apptruckRiskList request, so three replies are
        // awaited.
        List<RiskEventsFragment> tabs = fragments(levels, RiskEventsFragment.class);
        assertEquals(3, tabs.size());
        RecyclerView red = tabs.get(0).getView().findViewById(R.id.recycler_view);
        RecyclerView orange = tabs.get(1).getView().findViewById(R.id.recycler_view);
        RecyclerView yellow = tabs.get(2).getView().findViewById(R.id.recycler_view);
        waitForReplies("apptruckRiskList", 3);
        waitUntil(() -> rows(red) == 1 && rows(yellow) == 1);
        assertEquals("京A12345", rowText(red, 0, R.id.tv_licensePlate));
        assertEquals("2", rowText(red, 0, R.id.tv_risk_num));
        assertEquals("京B24680", rowText(yellow, 0, R.id.tv_licensePlate));
        // With no orange vehicle, that tab shows its empty view, and its list holds no rows at
        // all.
        assertEquals(View.VISIBLE, tabs.get(1).getView().findViewById(R.id.linear_empty).getVisibility());
        assertEquals(0, rows(orange));

        row(red, 0).performClick();
        Intent card = nextScreen(levels);
        assertEquals(VehicleDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("101", card.getStringExtra("TruckId"));
        // The card intent carries the truck id, the online flag as the list passed it, and the
        // driver as name and phone joined by a space.
        assertEquals("2", card.getStringExtra("ISONLINE"));
        assertEquals("王平安 13900000201", card.getStringExtra("Driver"));
        VehicleDetailActivity vehicle = (VehicleDetailActivity) follow(card);
        // page 0 is the risk disclosure, page 1 (open) today's events
        ViewPager pages = vehicle.findViewById(R.id.view_page);
        assertEquals(2, pages.getAdapter().getCount());
        // The pager opens on page 1, the events. Page 0, the disclosure, is still attached,
        // because ViewPager keeps its neighbouring pages by default.
        assertEquals(1, pages.getCurrentItem());
        RiskDisclosureFragment disclosure = fragment(vehicle, RiskDisclosureFragment.class);
        assertTrue(disclosure.isAdded());
        RecyclerView events = vehicle.findViewById(R.id.lv_risk_event);
        // At least two events, not an exact count, so the check holds however the server spreads
        // events over the day.
        waitUntil(() -> events.getAdapter().getItemCount() >= 2);
    }

    @Test
    public void keyDriversOfThreePeriodsOpenTheirRecords() throws Exception {
        DriverActivity top = (DriverActivity) follow(openFromWorkbench(R.id.linear_work_key_driver));
        // The recognition rate arrives with the first reply, so waiting for it ensures all three
        // period tabs have been filled.
        waitUntil(() -> "驾驶员识别率：66.7%".equals(text(top, R.id.tv_driverKnowRate)));
        RecyclerView yesterday = driverTab(top, 0);
        RecyclerView week = driverTab(top, 1);
        RecyclerView month = driverTab(top, 2);
        assertEquals(3, yesterday.getAdapter().getItemCount());
        assertEquals("王平安", rowText(yesterday, 0, R.id.tv_name));
        assertEquals("16次（风险）", rowText(yesterday, 0, R.id.tv_risknum));
        assertEquals("300.0km", rowText(yesterday, 0, R.id.tv_km));
        assertEquals("赵顺利", rowText(yesterday, 1, R.id.tv_name));
        // The same driver tops each period with growing totals: 16 for yesterday, 26 for the week
        // and 123 for the month.
        assertEquals("26次（风险）", rowText(week, 0, R.id.tv_risknum));
        assertEquals("123次（风险）", rowText(month, 0, R.id.tv_risknum));

        // the week's first driver: his 26 records, ten a page
        row(week, 0).performClick();
        Intent detailIntent = shadowOf(top).getNextStartedActivity();
        assertEquals(DriverDetailsActivity.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals("201", detailIntent.getStringExtra("driverId"));
        // The detail intent carries the driver id and the period of the tab it came from
        // (lastWeek), so the details cover the same 26 events.
        assertEquals("lastWeek", detailIntent.getStringExtra("dateType"));
        DriverDetailsActivity details = (DriverDetailsActivity) follow(detailIntent);
        assertEquals("王平安", text(details, R.id.tv_driverName));
        assertEquals("1300.0km", text(details, R.id.tv_distance));
        assertEquals("16次（疲劳）", text(details, R.id.tv_tired));
        assertEquals("5次（分神）", text(details, R.id.tv_attention));
        RecyclerView records = details.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(records) == 10);
        assertEquals(day(1), rowText(records, 0, R.id.tv_date));
        assertEquals("13:00:00", rowText(records, 0, R.id.tv_time));
        assertEquals("使用手机", rowText(records, 0, R.id.tv_desc));
        // Asking for row 9, the last of the first page, is expected to load the next page. The
        // record count therefore goes 10, then 20, then 26 (10 + 10 + 6), with row 19 starting the
        // last page.
        row(records, 9);
        waitUntil(() -> rows(records) == 20);
        row(records, 19);
        waitUntil(() -> rows(records) == 26);

        // another team: only its driver
        pickTheSecondTeam(top, R.id.image_car_company);
        // After the team switch, the same yesterday list instance is reused and refilled with the
        // single driver of team 12. That driver has no recognition, so the rate is 0.0%.
        waitUntil(() -> yesterday.getAdapter().getItemCount() == 1);
        assertEquals("二车队", text(top, R.id.tv_company));
        assertEquals("孙小梅", rowText(yesterday, 0, R.id.tv_name));
        assertEquals("驾驶员识别率：0.0%", text(top, R.id.tv_driverKnowRate));
    }

    @Test
    public void theMonthReportAndTheSafetyRankingFollowTheCompanyAndTheMonth() throws Exception {
        // Started directly after logging in, the month report takes the company from its extras
        // and opens on the previous month, not the current one.
        logIn("admin", "abc123");
        MonthSpectacularsActivity month = start(MonthSpectacularsActivity.class, new Intent()
                .putExtra("CompanyName", "安行物流集团").putExtra("CompanyId", "1"));
        waitUntil(() -> "2".equals(text(month, R.id.tv_team_num)));
        assertEquals(YearMonth.now().minusMonths(1).toString(), text(month, R.id.tv_week_select));
        assertEquals("3", text(month, R.id.tv_car_num));
        assertEquals("累计 | 2012-03-至今", text(month, R.id.tv_month_time));
        View mileage = page(month.findViewById(R.id.viewpager1), 0);
        assertEquals("总里程", text(mileage, R.id.tv_title));
        // Only positive totals are checked on these pages, because the figures add up over the
        // whole month and depend on the current date.
        assertTrue(Double.parseDouble(text(mileage, R.id.tv_total_distance)) > 0);
        // no truck drives 400 km or 8 hours a day
        View levels = page(month.findViewById(R.id.viewpager2), 0);
        // This proportion stays at 0.0% because no truck in the data reaches 400 km or 8 hours in
        // a day.
        assertEquals("0.0%", text(levels, R.id.tv_proportion5));
        View business = page(month.findViewById(R.id.viewpager3), 0);
        assertEquals("3", text(business, R.id.tv_online_car));
        assertEquals("3", text(business, R.id.tv_all_car));
        assertTrue(Integer.parseInt(text(page(month.findViewById(R.id.viewpager4), 0), R.id.tv_risk_num)) > 0);
        View handling = page(month.findViewById(R.id.viewpager5), 0);
        assertTrue(Integer.parseInt(text(handling, R.id.tv_risk_red_num)) > 0);
        assertTrue(text(handling, R.id.tv_risk_red_link).endsWith("%"));
        assertNotNull(((BarChart) handling.findViewById(R.id.chart_bar)).getData());

        // an earlier month
        YearMonth earlier = YearMonth.now().minusMonths(3);
        click(month, R.id.tv_week_select);
        pickMonth(earlier, "完成");
        assertEquals(earlier.toString(), text(month, R.id.tv_week_select));
        // Choosing an earlier month reloads the charts, and the second mileage-chart reply
        // confirms that the reload happened.
        waitForReplies("getTotalDriveMileageChart", 2);

        // one team
        pickTheSecondTeam(month, R.id.tv_title);
        // Switching to team 12 cuts both counts to 1, its one team and its one truck, and puts its
        // name in the title view.
        waitUntil(() -> "1".equals(text(month, R.id.tv_team_num)) && "1".equals(text(month, R.id.tv_car_num)));
        assertEquals("二车队", text(month, R.id.tv_title));

        // the ranking: vehicles first, most events per 100 km on top; the teams, safest on top
        SecurityRankActivity rank = start(SecurityRankActivity.class, new Intent()
                .putExtra("CompanyName", "安行物流集团").putExtra("CompanyId", "1").putExtra("GroupLevel", "1"));
        SafetyPoints3Fragment vehicles = fragment(rank, SafetyPoints3Fragment.class);
        ListView trucks = vehicles.getView().findViewById(R.id.lv_truck_rank);
        waitUntil(() -> trucks.getAdapter().getCount() == 3);
        List<String> plates = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            plates.add(rowText(trucks, i, R.id.licensePlate));
        }
        // The plate and the truck code are shown together, split by " | ". The order is by events
        // per 100 km, highest first.
        assertEquals(Arrays.asList("京A12345 | A001", "京A67890 | A002", "京B24680 | B001"), plates);
        click(rank, R.id.tv_chedui_paiming);
        SafetyPointsFragment teams = fragment(rank, SafetyPointsFragment.class);
        // The tab switch shows the team fragment. The team grade B arrives with its reply, and the
        // team list is read only after that.
        assertTrue(teams.isVisible());
        waitUntil(() -> "B".equals(text(teams.getView(), R.id.tv_security_rank)));
        ExpandableListView teamList = teams.getView().findViewById(R.id.lv_team_rank);
        assertEquals(2, teamList.getExpandableListAdapter().getGroupCount());
        View first = teamList.getExpandableListAdapter().getGroupView(0, false, null, teamList);
        assertEquals("二车队", text(first, R.id.tv_team_name));
        // Team 12 is ranked 1 here, while the vehicle ranking puts a truck of the other team on
        // top. The team ranking orders the safest first.
        assertEquals("1", text(first, R.id.tv_rank));
    }

    @Test
    public void theDriverSummaryListsAndFindsDriversAndOpensTheirProfile() throws Exception {
        logIn("admin", "abc123");
        DriverMessageActivity summary = start(DriverMessageActivity.class, new Intent()
                .putExtra("CompanyName", "安行物流集团").putExtra("CompanyId", "1"));
        // The summary needs both its header counts and its three drivers before anything is read,
        // so both are awaited in one condition.
        waitUntil(() -> "3".equals(text(summary, R.id.tv_team_num)) && summary.<ListView>findViewById(R.id.lv_all_drivers).getAdapter().getCount() == 3);
        assertEquals("2", text(summary, R.id.tv_car_num));
        assertEquals("1", text(summary, R.id.tv_travlled_distance));
        assertEquals("1人", text(summary, R.id.tv_5_num));
        // One of the three listed drivers falls into this star band, and 1 / 3 is shown as 33.3%.
        assertEquals("33.3%", text(summary, R.id.tv_4_ratio));
        assertEquals("0人", text(summary, R.id.tv_1_num));
        ListView drivers = summary.findViewById(R.id.lv_all_drivers);
        // the fewest stars first
        assertEquals("王平安", rowText(drivers, 0, R.id.tv_driver_name));
        assertEquals("孙小梅", rowText(drivers, 2, R.id.tv_driver_name));

        // search by name
        click(summary, R.id.tv_search_driver);
        Intent searchIntent = shadowOf(summary).getNextStartedActivity();
        // Search receives only the company id. It then matches names on its own, and "孙" leaves a
        // single result.
        assertEquals("1", searchIntent.getStringExtra("CompanyId"));
        SearchDriverActivity search = (SearchDriverActivity) follow(searchIntent);
        search(search, "孙");
        ListView found = search.findViewById(R.id.lv_search_result);
        waitUntil(() -> found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        // A search hit opens that driver by id, 203, in the same way a tap on the summary list
        // does.
        assertEquals("203", shadowOf(search).getNextStartedActivity().getStringExtra("driverId"));

        // the profile of the first driver
        drivers.performItemClick(null, 0, 0);
        Intent profileIntent = shadowOf(summary).getNextStartedActivity();
        assertEquals(DriverInformationActivity.class.getName(), profileIntent.getComponent().getClassName());
        DriverInformationActivity profile = (DriverInformationActivity) follow(profileIntent);
        waitUntil(() -> "王平安".equals(text(profile, R.id.tv_driver_name)));
        assertEquals("男 | 42岁", text(profile, R.id.tv_driver_age));
        assertEquals("一车队", text(profile, R.id.tv_driver_team));
        assertEquals("87.7", text(profile, R.id.tv_driver_score));
        assertEquals("15.1", text(profile, R.id.tv_risk_score));
        assertEquals("较低风险状态", text(profile, R.id.tv_risk_state));
        assertEquals("超过33.3%的驾驶员", text(profile, R.id.tv_rank_rate));
        assertEquals("60天", text(profile, R.id.tv_work_days));
        // The profile formats distance in units of ten thousand km, so a value of 15,600 km shows
        // as 1.56万公里.
        assertEquals("1.56万公里", text(profile, R.id.tv_drive_distance));
        assertEquals(3, ((RatingBar) profile.findViewById(R.id.rb_level)).getRating(), 0);
        // This one view shows three values joined by commas: the rate per hundred, a count, and a
        // state label.
        assertEquals("1.23,192,较高风险状态", text(profile, R.id.tv_hundred_tired_number));
        // The radar chart has five axes, one entry per dimension, in its only data set.
        assertEquals(5, ((RadarChart) profile.findViewById(R.id.chart1)).getData().getDataSetByIndex(0).getEntryCount());
        // the heat map is centred on where the first event of the twelve weeks happened
        LatLng centre = ((MapView) profile.findViewById(R.id.map)).getMap().getCameraPosition().target;
        // The map is read through its camera target, which the screen centres on the first event
        // of the twelve weeks.
        assertEquals(39.9087, centre.latitude, 1e-6);
        assertEquals(116.3975, centre.longitude, 1e-6);
    }

    @Test
    public void aTeamsDayReportAndItsReportFiles() throws Exception {
        logIn("admin", "abc123");
        // the team search opens a team's reports
        SearchTeamActivity search = start(SearchTeamActivity.class);
        ListView teams = search.findViewById(R.id.lv_search_result);
        waitUntil(() -> teams.getAdapter().getCount() == 2);
        // Filtering by "一" happens in the list itself and sends no request, so the count is
        // checked right away without waiting.
        type(search, R.id.search, "一");
        assertEquals(1, teams.getAdapter().getCount());
        teams.performItemClick(null, 0, 0);
        Intent reportIntent = shadowOf(search).getNextStartedActivity();
        // The team picked from search is id 11. That id, not the parent company, drives every
        // report below.
        assertEquals("11", reportIntent.getStringExtra("CompanyId"));
        RiskOfCheTeamActivity report = (RiskOfCheTeamActivity) follow(reportIntent);
        View dayPage = fragment(report, DayReportHeaderFragment.class).getView();
        waitUntil(() -> "100.0%".equals(text(dayPage, R.id.tv_on_duty_rate)));
        assertEquals(day(1), text(report, R.id.tv_day));
        assertEquals("2", text(dayPage, R.id.tv_all_car_count));
        assertEquals("225.0", text(dayPage, R.id.tv_avg_distance));
        assertEquals("50.0", text(dayPage, R.id.tv_avg_speed));
        LinearLayout counts = dayPage.findViewById(R.id.ll_risk_event_count);
        // The count strip has six children. Child 1 is the fatigue row, with the day's count, its
        // share and the week-before count.
        assertEquals(6, counts.getChildCount());
        assertEquals("疲劳驾驶", text(counts.getChildAt(1), R.id.tv_risk_name));
        assertEquals("12", text(counts.getChildAt(1), R.id.tv_risk_num));
        assertEquals("66.7%", text(counts.getChildAt(1), R.id.tv_risk_rate));
        assertEquals("12", text(counts.getChildAt(1), R.id.tv_risk_num_last_week));
        click(report, R.id.one_day_before);
        assertEquals(day(2), text(report, R.id.tv_day));
        // A day back, the same child views are refilled in place, so the reference to counts taken
        // earlier still points at live views.
        waitUntil(() -> "3".equals(text(counts.getChildAt(1), R.id.tv_risk_num)));
        assertEquals(View.VISIBLE, report.findViewById(R.id.one_day_after).getVisibility());

        // the weekly report files of last month: the newest opens its cached PDF
        click(report, R.id.radio_week);
        // Switching to weeks resets to the current period, where the forward arrow is hidden. One
        // step back then moves a whole month, to last month.
        assertEquals(View.INVISIBLE, report.findViewById(R.id.one_day_after).getVisibility());
        click(report, R.id.one_day_before);
        YearMonth lastMonth = YearMonth.now().minusMonths(1);
        assertEquals(lastMonth.toString(), text(report, R.id.tv_day));
        // MonthReportFragment is itself a WeekReportFragment, so the weekly tab is found by
        // excluding it.
        WeekReportFragment weeks = fragments(report, WeekReportFragment.class).stream()
                .filter(f -> !(f instanceof MonthReportFragment)).findFirst().get();
        LinearLayout files = weeks.getView().findViewById(R.id.ll_reports);
        // The newest weekly file of last month ends on its last Sunday. Walking back from the
        // month's end finds it; for example, a month that ends on a Wednesday steps back three
        // days. The title then spans that Sunday minus six days, a Monday, to the Sunday.
        LocalDate lastSunday = lastMonth.atEndOfMonth();
        while (lastSunday.getDayOfWeek() != java.time.DayOfWeek.SUNDAY) {
            lastSunday = lastSunday.minusDays(1);
        }
        String title = "一车队安全周报(" + lastSunday.minusDays(6) + "至" + lastSunday + ")";
        // Files are listed newest first. Waiting for at least four entries together with the title
        // makes sure the list has been fully drawn.
        waitUntil(() -> files.getChildCount() >= 4 && title.equals(text(files.getChildAt(0), R.id.tv_report_name)));
        // one not cached yet is downloaded first
        String older = text(files.getChildAt(1), R.id.tv_report_name);
        files.getChildAt(1).performClick();
        TeamReportActivity fetched = (TeamReportActivity) follow(shadowOf(report).getNextStartedActivity());
        // Opening the second file, which is not cached, downloads it first. The title shows the
        // file name with ".pdf" and its page count, 1 of 2.
        waitUntil(() -> (older + ".pdf 1 / 2").equals(fetched.getTitle().toString()));
        files.getChildAt(0).performClick();
        Intent pdfIntent = shadowOf(report).getNextStartedActivity();
        assertEquals(TeamReportActivity.class.getName(), pdfIntent.getComponent().getClassName());
        assertEquals(title, pdfIntent.getStringExtra("WEB_TITLE"));
        assertEquals("车队安全周报", pdfIntent.getStringExtra("IntentKey.MONTH_WEEK"));
        // The cached file is written only after the click and before follow. The report screen
        // therefore opens it from disk, and the title shows the page count read from this small
        // file, 1 of 3, not 2.
        File cached = new File(Environment.getExternalStorageDirectory() + "/isafety/reportFile", title + ".pdf");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), "%PDF-1.4\n<< /Type /Pages /Count 3 >>\n%%EOF".getBytes(StandardCharsets.ISO_8859_1));
        TeamReportActivity pdf = (TeamReportActivity) follow(pdfIntent);
        assertEquals(title + ".pdf 1 / 3", pdf.getTitle().toString());

        // the year's monthly reports, and the companies' recent reports with their pickers
        click(report, R.id.radio_month);
        assertEquals(View.INVISIBLE, report.findViewById(R.id.one_day_after).getVisibility());
        click(report, R.id.one_day_before);
        LinearLayout monthFiles = fragment(report, MonthReportFragment.class).getView().findViewById(R.id.ll_reports);
        // One step back in month mode moves to last year, which lists all twelve monthly files,
        // newest (December) first.
        waitUntil(() -> monthFiles.getChildCount() == 12);
        assertEquals("一车队安全月报(" + (LocalDate.now().getYear() - 1) + "-12)", text(monthFiles.getChildAt(0), R.id.tv_report_name));

        DataReportDownActivity down = start(DataReportDownActivity.class, new Intent()
                .putExtra("CompanyName", "安行物流集团").putExtra("CompanyId", "1"));
        // The download screen starts on the current month, unlike the month report. Its dialog
        // confirms with a different button label, which is why pickMonth takes the label.
        assertEquals(YearMonth.now().toString(), text(down, R.id.tv_week_select));
        click(down, R.id.tv_week_select);
        pickMonth(lastMonth, "确定");
        assertEquals(lastMonth.toString(), text(down, R.id.tv_week_select));
        LinearLayout downWeeks = down.findViewById(R.id.fl_week_data).findViewById(R.id.ll_reports);
        waitUntil(() -> downWeeks.getChildCount() >= 4);
        // The company weekly list uses the same last-Sunday week as the team list, but with the
        // company's name in the title.
        assertEquals("安行物流集团安全周报(" + lastSunday.minusDays(6) + "至" + lastSunday + ")", text(downWeeks.getChildAt(0), R.id.tv_report_name));
    }

    @Test
    public void theVehicleListsOfATeamSearchAndPage() throws Exception {
        logIn("admin", "abc123");
        // One intent carries the seven-day range and the company, and each screen receives its own
        // copy through new Intent(week).
        Intent week = new Intent().putExtra("CompanyId", "1").putExtra("STARTTIME", day(7)).putExtra("ENDTIME", day(1));

        TruckAndDriverSafetyActivity safety = start(TruckAndDriverSafetyActivity.class, new Intent(week));
        ListView trucks = fragment(safety, TruckSafetyFragment.class).getView().findViewById(R.id.lv_search_result);
        ListView drivers = fragment(safety, DriverSafetyFragment.class).getView().findViewById(R.id.lv_search_result);
        waitUntil(() -> trucks.getAdapter().getCount() == 3 && drivers.getAdapter().getCount() == 3);
        View truck = trucks.getAdapter().getView(0, null, trucks);
        assertEquals("京A12345", text(truck, R.id.tv_license_plate));
        assertEquals("16", text(truck, R.id.tv_red_risk_warning_num));
        assertEquals("26", text(truck, R.id.tv_risk_event_num));
        // 26 events over 1300 km give 26 / 1300 × 100 = 2.00 events per 100 km, shown to two
        // decimals.
        assertEquals("2.00", text(truck, R.id.tv_hundred_risk_num));
        assertEquals("22", text(truck, R.id.tv_intercept_num));
        // a tap shows its events by type
        truck.performClick();
        // The tap expands the row, so the row is built again through getView to see the type grid.
        // Cell 1 is fatigue, with its 16 events.
        GridView types = trucks.getAdapter().getView(0, null, trucks).findViewById(R.id.gv_safety);
        assertEquals(View.VISIBLE, types.getVisibility());
        assertEquals("疲劳驾驶：16", rowText(types, 1, R.id.text_view));
        click(safety, R.id.rb_driver);
        EditText name = fragment(safety, DriverSafetyFragment.class).getView().findViewById(R.id.et_massage);
        name.setText("孙");
        // The driver tab searches only when the search icon is clicked. Setting the text alone
        // sends no request.
        fragment(safety, DriverSafetyFragment.class).getView().findViewById(R.id.iv_to_search).performClick();
        waitUntil(() -> drivers.getAdapter().getCount() == 1);
        assertEquals("孙小梅", rowText(drivers, 0, R.id.tv_license_plate));

        TruckBasicInfoActivity basic = start(TruckBasicInfoActivity.class, new Intent().putExtra("CompanyId", "1"));
        ListView basics = basic.findViewById(R.id.lv_search_result);
        waitUntil(() -> basics.getAdapter().getCount() == 3);
        // Typing "京B" alone leaves the three rows in place. The click starts the search, which
        // narrows the list to the one matching truck.
        type(basic, R.id.et_massage, "京B");
        click(basic, R.id.iv_to_search);
        waitUntil(() -> basics.getAdapter().getCount() == 1);
        View row = basics.getAdapter().getView(0, null, basics);
        assertEquals("京B24680", text(row, R.id.tv_license_plate));
        assertEquals("蓝色车牌", text(row, R.id.tv_license_plate_color));
        assertEquals("危化品车", text(row, R.id.tv_truck_type));
        assertEquals("二车队", text(row, R.id.tv_team_name));

        TruckOnlineInfoActivity online = start(TruckOnlineInfoActivity.class, new Intent(week));
        ListView onlines = online.findViewById(R.id.lv_search_result);
        waitUntil(() -> onlines.getAdapter().getCount() == 3);
        row = onlines.getAdapter().getView(0, null, onlines);
        assertEquals("5天", text(row, R.id.tv_days));
        assertEquals("1300.0", text(row, R.id.tv_travlled_distance_all));
        // Per-day figures divide the week totals by the days driven: 1300 km over 5 days gives
        // 260.0, and the time shown is likewise 5.2 per day.
        assertEquals("260.0", text(row, R.id.tv_travlled_distance_date));
        assertEquals("5.2", text(row, R.id.tv_travlled_time_date));

        TruckOnlineChartActivity chart = start(TruckOnlineChartActivity.class, new Intent(week));
        waitForReply("truckOnlinePic");
        // The chart keeps its labels in a private field, read here by reflection. There is one
        // label per day of the range.
        List<String> labels = ReflectionHelpers.getField(chart.findViewById(R.id.chart_online_detile), "chartLabels");
        assertEquals(7, labels.size());
        // Labels drop the "yyyy-" prefix, five characters, and keep the month and day of day(7).
        assertEquals(day(7).substring(5), labels.get(0));

        // 28 voice warnings, twenty a page
        TruckRiskInterceptActivity intercepts = start(TruckRiskInterceptActivity.class, new Intent(week));
        ListView warnings = intercepts.findViewById(R.id.lv_search_result);
        // 28 voice warnings at twenty a page: the first load gives 20, and one load-more adds the
        // last 8.
        waitUntil(() -> warnings.getAdapter().getCount() == 20);
        row = warnings.getAdapter().getView(0, null, warnings);
        assertEquals("京A12345", text(row, R.id.tv_license_plate));
        assertEquals(day(1) + " 13:00:00", text(row, R.id.tv_time));
        assertEquals("语音警示", text(row, R.id.tv_intercept_type));
        ((SmartRefreshLayout) intercepts.findViewById(R.id.refreshLayout)).autoLoadmore();
        waitUntil(() -> warnings.getAdapter().getCount() == 28);
        // clearing the box after paging, or a search after paging, starts at the first page again
        type(intercepts, R.id.et_massage, "京");
        type(intercepts, R.id.et_massage, "");
        // Three replies in all: the first page, the second page, and the reload when the box is
        // cleared, which returns the list to 20 rows.
        waitForReplies("getRiskIntercept", 3);
        assertEquals(20, warnings.getAdapter().getCount());
        loadMore(intercepts.findViewById(R.id.refreshLayout));
        waitUntil(() -> warnings.getAdapter().getCount() == 28);
        type(intercepts, R.id.et_massage, "京B");
        click(intercepts, R.id.iv_to_search);
        // After paging again, the fourth reply is that page and the fifth is the search. The
        // search starts from page one with the 2 warnings of the matching truck.
        waitForReplies("getRiskIntercept", 5);
        assertEquals(2, warnings.getAdapter().getCount());
        assertEquals("京B24680", text(warnings.getAdapter().getView(0, null, warnings), R.id.tv_license_plate));
    }

    @Test
    public void daysWithoutDrivingEmptyListsUnknownCompaniesAndFailures() throws Exception {
        logIn("admin", "abc123");
        // 二车队 did not drive three days ago: no safety level, and a fall from the one event the day before
        DayReportActivity report = start(DayReportActivity.class, new Intent()
                .putExtra("CompanyName", "二车队").putExtra("CompanyId", "12"));
        // Team 12 starts on yesterday with 2 events, and its level block is still shown.
        waitUntil(() -> "2".equals(text(report, R.id.tv_risk_num)));
        assertEquals(View.VISIBLE, report.findViewById(R.id.rl_level).getVisibility());
        click(report, R.id.tv_date_left);
        waitForReplies("getDayReportData", 2);
        click(report, R.id.tv_date_left);
        // Each step back is awaited by its reply count, because day(3) only shows after the third
        // reply.
        waitForReplies("getDayReportData", 3);
        assertEquals(day(3), text(report, R.id.tv_date));
        assertEquals("0", text(report, R.id.tv_risk_num));
        assertEquals("0.0", text(report, R.id.tv_day_drive_mileage));
        assertEquals("0.0%", text(report, R.id.tv_day_car_attendance_percent));
        // Day(3) had no events against 1 the day before, so the change is −100%. The text shows
        // the size, 100.0%, and the direction image becomes visible.
        assertEquals("100.0%", text(report, R.id.tv_risk_link));
        assertEquals(View.VISIBLE, report.findViewById(R.id.image_risk_link).getVisibility());
        // With no driving that day, the safety level block is hidden altogether.
        assertEquals(View.GONE, report.findViewById(R.id.rl_level).getVisibility());

        // no phone event in that team yesterday: the empty view
        RiskTypeActivity none = start(RiskTypeActivity.class, new Intent().putExtra("KeyId", "teamId").putExtra("TruckId", "12")
                .putExtra("RiskType", "14").putExtra("RiskName", "使用手机")
                .putExtra("StartTime", day(1) + " 00:00:00").putExtra("EndTime", day(1) + " 23:59:59"));
        // The list screen is started directly with every extra it needs. A single empty reply must
        // bring up the no-data view with zero rows.
        waitForReply("getVehicleRiskEventList");
        assertEquals(View.VISIBLE, none.findViewById(R.id.rl_no_data).getVisibility());
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.lv_risk_event)).getAdapter().getItemCount());

        // a company the server does not know
        start(DayReportActivity.class, new Intent().putExtra("CompanyName", "无此企业").putExtra("CompanyId", "99"));
        // An id the server does not know brings a toast asking for a company to be chosen, instead
        // of a report.
        waitForToast("请先选择企业");

        // a driver without driving in three months is not opened
        JSONObject sun = server.db.getJSONObject("reportTrucks").getJSONObject("103");
        // Setting all seven km values of truck 103 to zero leaves its driver with 0.0 distance.
        // This edit changes server.db for the rest of this test.
        sun.put("km", new JSONArray(Arrays.asList(0, 0, 0, 0, 0, 0, 0)));
        DriverMessageActivity summary = start(DriverMessageActivity.class, new Intent()
                .putExtra("CompanyName", "二车队").putExtra("CompanyId", "12"));
        ListView drivers = summary.findViewById(R.id.lv_all_drivers);
        waitUntil(() -> drivers.getAdapter().getCount() == 1);
        assertEquals("0.0", rowText(drivers, 0, R.id.tv_distance));
        drivers.performItemClick(null, 0, 0);
        assertEquals("该驾驶员近三月无驾驶数据", ShadowToast.getTextOfLatestToast());
        // A driver with no distance gets a toast and no profile: no activity is started after the
        // click.
        assertNull(shadowOf(summary).getNextStartedActivity());

        // the server failing
        server.db.remove("reportTrucks");
        start(DriverActivity.class, new Intent().putExtra("CompanyName", "安行物流集团").putExtra("CompanyId", "1"));
        waitForToast("服务器异常(500)");
    }

    // ---- helpers ----

    /** Picks 二车队 in the company picker the screen's view opens, as the picker hands it back. */
    private static void pickTheSecondTeam(Activity screen, int id) {
        // The click must start the company picker. Its result is then handed back directly, with
        // result code 1 and the id and name of team 12, so the screen reloads for that team.
        click(screen, id);
        Intent ask = shadowOf(screen).getNextStartedActivity();
        assertEquals(CorporateStructureActivity.class.getName(), ask.getComponent().getClassName());
        shadowOf(screen).receiveResult(ask, 1, new Intent().putExtra("CompanyId", "12").putExtra("CompanyName", "二车队"));
    }

    /** Turns the wheels of the month dialog on top to the month (year, month counted from 0) and presses the button. */
    private static void pickMonth(YearMonth month, String button) {
        // The newest dialog holds two wheels, year first and then month.
        List<NumberPicker> wheels = wheels(ShadowDialog.getLatestDialog());
        choose(wheels.get(0), month.getYear());
        // The month wheel counts from 0, so March, with a month value of 3, is set as 2.
        choose(wheels.get(1), month.getMonthValue() - 1);
        clickDialog(button);
    }

    /** The list of DriverActivity's tab for the period (0 yesterday, 1 last week, 2 last month). */
    private static RecyclerView driverTab(DriverActivity screen, int type) {
        // Tabs are matched by their "type" argument and not by their order among the fragments. A
        // missing period fails the test with its number.
        for (DriverFragment f : fragments(screen, DriverFragment.class)) {
            if (f.getArguments().getInt("type") == type) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no tab " + type);
    }
}
