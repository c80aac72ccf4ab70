/*
 * Robolectric tests drive the workbench screens against the fake server held in the inherited
 * server field. Each test logs in, opens a screen from the workbench or from a hand-built Intent,
 * and polls with waitUntil until asynchronous replies have filled the views. It then checks texts,
 * visibility, toasts, dialogs and the Intents the screen starts. An Intent captured with
 * nextScreen is passed to start to reach the following screen, so one test can walk list, detail
 * and media in order. The server's tables and call log and the SPUtil preferences are shared
 * state, so a change one screen saves can be seen by the next.
 */
package garlavan.com.monitorplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.MapView;
import com.github.mikephil.charting.charts.LineChart;
import com.amap.api.maps.model.LatLng;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import garlavan.com.monitorplatform.activity.AbnormalEquipmentActivity;
import garlavan.com.monitorplatform.activity.AccidentVideoActivity;
import garlavan.com.monitorplatform.activity.AccidentVideoMessageActivity;
import garlavan.com.monitorplatform.activity.AlarmMessageActivity;
import garlavan.com.monitorplatform.activity.CorporateStructureActivity;
import garlavan.com.monitorplatform.activity.DataSearchCarActivity;
import garlavan.com.monitorplatform.activity.GenZongActivity;
import garlavan.com.monitorplatform.activity.HighRiskActivity;
import garlavan.com.monitorplatform.activity.HighRiskMessageActivity;
import garlavan.com.monitorplatform.activity.HomeActivity;
import garlavan.com.monitorplatform.activity.PhotoActivity;
import garlavan.com.monitorplatform.activity.RiskEventDetilActivity;
import garlavan.com.monitorplatform.activity.StopVideoActivity;
import garlavan.com.monitorplatform.activity.StopVideoMessageActivity;
import garlavan.com.monitorplatform.activity.TrackDetailsActivity;
import garlavan.com.monitorplatform.activity.VedioActivity;
import garlavan.com.monitorplatform.activity.VoiceWarningActivity;
import garlavan.com.monitorplatform.comment.SPUtil;
import garlavan.com.monitorplatform.fragment.accident_video.Acc_Event_Fragment;
import garlavan.com.monitorplatform.fragment.accident_video.Acc_Map_Fragment;
import garlavan.com.monitorplatform.fragment.accident_video.Acc_Suggestion_Fragment;
import garlavan.com.monitorplatform.fragment.accident_video.Acc_Video_Fragment;
import garlavan.com.monitorplatform.model.PhotoInfoBean;

/** Workbench jobs: accidents, high-risk bulletins, abnormal stops and devices, event detail, media, pickers, share. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchJobsTest extends JobSupport {

    /**
     * Both are computed once when the class loads. Expected timestamps are built by appending a
     * time of day to them, and chooseDay cuts them at fixed offsets, so they must be in yyyy-MM-dd
     * form.
     */
    private static final String TODAY = day(0);
    private static final String TWO_DAYS_AGO = day(2);

    /**
     * Checks that the four workbench entries follow the logged-in user's menu permissions, and
     * that the parking entry passes the selected company and a resource id to the stop list.
     */
    @Test
    public void theWorkbenchShowsOneEntryPerMenuPermission() {
        HomeActivity home = logIn("admin", "abc123");
        // The workbench entries are only checked after this tap on the data-center tab.
        click(home, R.id.rl_data_center);
        for (int id : new int[] {R.id.linear_work_accident_evidence, R.id.linear_work_highrisk_bulletin,
                R.id.linear_work_parking_video, R.id.linear_work_device_record}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        // tapUntilItOpens keeps tapping until a screen start is recorded, and returns that Intent
        // without starting the activity.
        Intent stops = tapUntilItOpens(home, R.id.linear_work_parking_video);
        assertEquals(StopVideoActivity.class.getName(), stops.getComponent().getClassName());
        assertEquals("安行物流集团", stops.getStringExtra("CompanyName"));
        assertEquals("m-excptStop", stops.getStringExtra("resId"));
        // A null GvItemName means this entry sends no item name, unlike the accident detail, which
        // receives one.
        assertNull(stops.getStringExtra("GvItemName"));

        // the safety officer may see high-risk bulletins only
        server.find("users", "username", "safety").put("needSms", false);
        // The needSms flag was set to false on this user's stored record before this second login,
        // so the same home screen is now built for a user with fewer menu permissions.
        home = logIn("safety", "safe123");
        assertEquals(View.VISIBLE, home.findViewById(R.id.linear_work_highrisk_bulletin).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.linear_work_accident_evidence).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.linear_work_parking_video).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.linear_work_device_record).getVisibility());
    }

    /**
     * Covers paging and refresh on the accident list of the current day, then checks the extras
     * that a row tap passes to the detail.
     */
    @Test
    public void accidentsOfADayPageAndOpenTheDetail() {
        AccidentVideoActivity list = accidents();
        RecyclerView rows = list.findViewById(R.id.lv_abnormal_equipment);
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        // The counter shows 4 while only 3 rows are loaded. It therefore reports the day's total,
        // not the size of the current page.
        assertEquals("4", text(list, R.id.tv_num));
        assertEquals(TODAY, text(list, R.id.tv_date));
        // column scrolls to every row. Reaching the third and last row is what triggers the page-2
        // request that the next wait depends on.
        assertEquals(Arrays.asList("京A12345", "京A67890", "京A12345"), column(rows, R.id.tv_plate));

        // the last row asks for page 2
        waitUntil(() -> rows.getAdapter().getItemCount() == 4);
        // The fourth row comes from page 2 and is appended after the first three, so its index is
        // 3.
        assertEquals(TODAY + " 06:05:00", column(rows, R.id.tv_time).get(3));

        // pull to refresh (from the top) starts again at page 1
        rows.scrollToPosition(0);
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
        // After the refresh the count drops back from 4 to 3. A refresh therefore replaces the
        // rows with page 1 rather than appending to them.
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);

        // Row 2 of page 1 is the accident at 09:12:30, as the accTime extra confirms.
        row(rows, 2).performClick();
        Intent detail = nextScreen(list);
        assertEquals(AccidentVideoMessageActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("京A12345", detail.getStringExtra("licensePlate"));
        assertEquals(TODAY + " 09:12:30", detail.getStringExtra("accTime"));
        assertEquals(TODAY, detail.getStringExtra("date"));
        assertEquals("1", detail.getStringExtra("companyId"));
        assertEquals("事故记录", detail.getStringExtra("GvItemName"));
    }

    /**
     * Walks through the four tabs of a full accident detail: cause and advice, media, track and
     * speed with its time ranges, and the nested risk-event lists.
     */
    @Test
    public void anAccidentDetailAddsItsTabsAsDataArrives() {
        AccidentVideoMessageActivity detail = accidentDetail(2);
        ViewPager pager = detail.findViewById(R.id.viewpager);
        // Tabs are added one by one as each reply arrives, so the test waits for the final count
        // before it reads the titles.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        assertEquals(Arrays.asList("事故视频", "轨迹速度", "风险事件", "原因建议"), titles(pager));
        assertEquals("京A12345(王平安)", text(detail, R.id.tv_plate));
        assertEquals("追尾碰撞", text(detail, R.id.tv_type_accident));
        assertEquals("一车队", text(detail, R.id.tv_team_name));
        assertEquals(TODAY + " 09:12:30", text(detail, R.id.tv_happy_time));

        // cause and advice
        View suggestion = fragment(detail, Acc_Suggestion_Fragment.class).getView();
        assertEquals("跟车过近，制动不及", text(suggestion, R.id.tv_accReason));
        assertEquals("保持安全车距，疲劳时及时休息", text(suggestion, R.id.tv_safeAdvice));

        // media: the video plays, a photo opens the viewer
        RecyclerView media = fragment(detail, Acc_Video_Fragment.class).getView().findViewById(R.id.recyclerview_video);
        // The media list holds 4 items. Position 2 opens the video player and position 3 opens the
        // photo viewer.
        assertEquals(4, media.getAdapter().getItemCount());
        row(media, 2).performClick();
        Intent video = nextScreen(detail);
        assertEquals(VedioActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(server.mediaUrl("acc1.mp4"), video.getStringExtra("Photo"));
        row(media, 3).performClick();
        Intent photo = nextScreen(detail);
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        // Only the first photo URL in the viewer's list is checked, and it is the tapped photo.
        assertEquals(server.mediaUrl("acc1b.jpg"), photos(photo).get(0));

        // track and speed: 24 h, then the last hour only
        Acc_Map_Fragment map = fragment(detail, Acc_Map_Fragment.class);
        // The track section becomes visible only after the track data has arrived. The speed text
        // and chart are read after that.
        waitUntil(() -> map.getView().findViewById(R.id.linear_track).getVisibility() == View.VISIBLE);
        assertEquals("平均速度：54km/h", text(map.getView(), R.id.tv_speed));
        // The full range gives 8 chart entries. After tv_track_1 is tapped, the same chart drops
        // to 4 entries and the average speed changes.
        assertEquals(8, ((LineChart) map.getView().findViewById(R.id.chart_line)).getData().getEntryCount());
        MapView track = map.getView().findViewById(R.id.map_view);
        // The camera target is compared within 0.001 degrees because the map only centres on the
        // track once the data has come in.
        waitUntil(() -> Math.abs(track.getMap().getCameraPosition().target.latitude - 39.7301) < 0.001);
        map.getView().findViewById(R.id.tv_track_1).performClick();
        waitUntil(() -> Math.abs(track.getMap().getCameraPosition().target.latitude - 39.7701) < 0.001);
        waitUntil(() -> ((LineChart) map.getView().findViewById(R.id.chart_line)).getData().getEntryCount() == 4);
        assertEquals("平均速度：47km/h", text(map.getView(), R.id.tv_speed));

        // risk events around the accident: 3 h, then half an hour
        View events = fragment(detail, Acc_Event_Fragment.class).getView();
        // The outer list keeps the risk list in its first row and the intervention list in its
        // last row. The footer's index is therefore the item count minus one.
        RecyclerView outer = events.findViewById(R.id.recyclerview_riskevent);
        View header = row(outer, 0);
        View footer = row(outer, outer.getAdapter().getItemCount() - 1);
        RecyclerView risks = header.findViewById(R.id.recyclerview_risk);
        RecyclerView intervene = footer.findViewById(R.id.recyclerview_intervene);
        assertEquals(19, risks.getAdapter().getItemCount());
        assertEquals(1, intervene.getAdapter().getItemCount());
        // The child count of 1 shows that the intervention row was actually laid out, not just
        // counted by the adapter.
        assertEquals(1, intervene.getChildCount());
        // Narrowing to the shorter window takes the risk list from 19 to 2 items and hides both
        // the intervention and truck-risk sections.
        events.findViewById(R.id.tv_time1).performClick();
        waitUntil(() -> risks.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, footer.findViewById(R.id.linear_intervene).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.linear_truckrisk).getVisibility());
    }

    /**
     * An accident whose server data lacks risk events and advice gets only the video and track
     * tabs.
     */
    @Test
    public void anAccidentWithoutRiskOrAdviceShowsFewerTabs() {
        AccidentVideoMessageActivity detail = accidentDetail(1);
        ViewPager pager = detail.findViewById(R.id.viewpager);
        // Both replies are awaited before the tabs are counted. Otherwise a count of 2 could be a
        // state partway through loading rather than the final one.
        waitForReply("getAccidentDetailWarning");
        waitForReply("getAccidentDetailTrackSpeed");
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("事故视频", "轨迹速度"), titles(pager));
        assertEquals("京A67890(赵顺利)", text(detail, R.id.tv_plate));
    }

    /**
     * Checks that the date dialog offers only days that have accidents, and that choosing one
     * reloads the list for that day.
     */
    @Test
    public void theAccidentDatePickerOffersOnlyTheDaysWithData() {
        AccidentVideoActivity list = accidents();
        RecyclerView rows = list.findViewById(R.id.lv_abnormal_equipment);
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        List<NumberPicker> wheels = dateWheels(list);
        String[] days = wheels.get(2).getDisplayedValues();
        // Both expected days fit on one day wheel only when they share year and month, which are
        // the first seven characters. Across a month boundary the day-list check is skipped. Days
        // are listed with the latest first.
        if (TODAY.substring(0, 7).equals(TWO_DAYS_AGO.substring(0, 7))) {
            assertEquals(Arrays.asList(TODAY.substring(8), TWO_DAYS_AGO.substring(8)), Arrays.asList(days));
        }
        chooseDay(wheels, TWO_DAYS_AGO);
        assertEquals(TWO_DAYS_AGO, text(list, R.id.tv_date));
        // The row count and the total counter can update at different moments, so both are awaited
        // together.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1 && "1".equals(text(list, R.id.tv_num)));
        assertEquals(Arrays.asList("侧翻"), column(rows, R.id.tv_message));
        assertEquals(Arrays.asList("京B24680"), column(rows, R.id.tv_plate));
    }

    /**
     * Pages through a high-risk task's events, including the end-of-data toast, and opens one
     * event.
     */
    @Test
    public void highRiskBulletinsPageThroughATaskAndOpenAnEvent() {
        HighRiskActivity list = start(HighRiskActivity.class, openFromWorkbench(R.id.linear_work_highrisk_bulletin));
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Rows are ordered as the server returns them: two tasks, each with its plate and risk
        // type.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("京B24680", "京A12345"), column(rows, R.id.tv_plate));
        assertEquals(Arrays.asList("超速", "连续疲劳驾驶"), column(rows, R.id.tv_message));

        row(rows, 1).performClick();
        Intent next = nextScreen(list);
        assertEquals("t1", next.getStringExtra("taskId"));
        assertEquals("京A12345", next.getStringExtra("plate"));
        assertEquals("101", next.getStringExtra("truckId"));
        HighRiskMessageActivity task = start(HighRiskMessageActivity.class, next);
        ListView events = task.findViewById(R.id.lv_high_risk_messages);
        // The first page holds 20 events. The header fields come from the same reply.
        waitUntil(() -> events.getAdapter().getCount() == 20);
        assertEquals("一车队", text(task, R.id.tv_plate));
        assertEquals("累计行驶 4小时10分", text(task, R.id.tv_company));
        assertEquals("70km/h", text(task, R.id.tv_risk_message));

        // load more adds the 21st event
        ((SmartRefreshLayout) task.findViewById(R.id.refreshLayout)).autoLoadmore();
        // A load-more adds exactly one event, making 21.
        waitUntil(() -> events.getAdapter().getCount() == 21);
        // A second load-more finds nothing new, so the screen shows the all-loaded toast instead
        // of adding rows.
        loadMore((SmartRefreshLayout) task.findViewById(R.id.refreshLayout));
        waitForToast("已经加载全部数据");

        // performItemClick on position 0 opens event e21, the id the detail reads from its extras.
        events.performItemClick(null, 0, 0);
        Intent detail = nextScreen(task);
        assertEquals(RiskEventDetilActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("e21", detail.getStringExtra("id"));
    }

    /**
     * Opens an event detail straight from an Intent carrying only an id. This needs a prior login
     * for the session.
     */
    @Test
    public void anEventDetailShowsTheEventItsPlaceAndItsMedia() {
        logIn("admin", "abc123");
        RiskEventDetilActivity detail = start(RiskEventDetilActivity.class, new Intent().putExtra("id", "e21"));
        waitUntil(() -> "京A12345".equals(text(detail, R.id.licensePlate)));
        assertEquals("A001", text(detail, R.id.tv_truck_num));
        assertEquals("王平安", text(detail, R.id.driver));
        assertEquals("疲劳驾驶", text(detail, R.id.riskType));
        assertEquals("连续闭眼3秒", text(detail, R.id.riskEvent));
        assertEquals(TODAY + " 09:00:00", text(detail, R.id.reportTime));
        assertEquals("北京市大兴区京开高速南向北11公里", text(detail, R.id.reportAddress));
        // The map camera is centred on the event's coordinates, which are checked to 1e-6 degrees.
        LatLng at = ((MapView) detail.findViewById(R.id.map)).getMap().getCameraPosition().target;
        assertEquals(39.7781, at.latitude, 1e-6);
        assertEquals(116.3282, at.longitude, 1e-6);

        // one video then two photos; a photo opens the viewer on that photo
        ViewPager pager = detail.findViewById(R.id.viewpager_photos);
        // One video and two photos give 3 pages and 3 indicator dots.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((ViewGroup) detail.findViewById(R.id.ll_indicator)).getChildCount());
        // The pager is moved to page 2 first so that page is created. A ViewPager keeps only the
        // pages next to the current one by default.
        pager.setCurrentItem(2);
        page(pager, 2).findViewById(R.id.iv_photo).performClick();
        Intent photo = nextScreen(detail);
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(Arrays.asList(server.mediaUrl("e21a.jpg"), server.mediaUrl("e21b.jpg")), photos(photo));
        // Pager page 2 becomes position 1 in the viewer because the viewer's list holds only the
        // two photos. The video at page 0 is left out, so the pager index goes down by one.
        assertEquals(1, photo.getIntExtra("position", -1));
        page(pager, 0).findViewById(R.id.iv_photo).performClick();
        // The video page sends its URL as a plain string in the same Photo extra that photo
        // screens fill with a list.
        assertEquals(server.mediaUrl("e21.mp4"), nextScreen(detail).getStringExtra("Photo"));

        // an overspeed event tells how long and how far over
        RiskEventDetilActivity overspeed = start(RiskEventDetilActivity.class, new Intent().putExtra("id", "e20"));
        // An overspeed event builds its description from the duration and the peak percentage over
        // the limit.
        waitUntil(() -> "持续超速2分15秒,最高超速25%".equals(text(overspeed, R.id.riskEvent)));
    }

    /**
     * Opens the photo viewer from a list row, checks its page counter, then plays a video through
     * the player view.
     */
    @Test
    public void photosSwipeAndVideosPlayThroughTheCacheProxy() throws Exception {
        AccidentVideoActivity list = accidents();
        RecyclerView rows = list.findViewById(R.id.lv_abnormal_equipment);
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        // the row of 09:12:30 shows acc1.jpg, acc1.mp4, acc1b.jpg
        View row = row(rows, 2);
        // The third tile of the 09:12:30 row is its second photo. The viewer gets both photos,
        // with position 1 selected.
        row.findViewById(R.id.fram_photo3).performClick();
        Intent intent = nextScreen(list);
        assertEquals(Arrays.asList(server.mediaUrl("acc1.jpg"), server.mediaUrl("acc1b.jpg")), photos(intent));
        assertEquals(1, intent.getIntExtra("position", -1));
        PhotoActivity photos = start(PhotoActivity.class, intent);
        ViewPager pager = photos.findViewById(R.id.photo_viewpage);
        assertEquals(1, pager.getCurrentItem());
        // The page label is position + 1 over the photo count, so position 1 of 2 reads 2/2.
        assertEquals("2/2", text(page(pager, 1), R.id.textView));
        pager.setCurrentItem(0);
        assertEquals("1/2", text(page(pager, 0), R.id.textView));

        row.findViewById(R.id.fram_photo2).performClick();
        // follow starts the Intent recorded by nextScreen so the player screen itself can be
        // inspected.
        VedioActivity video = (VedioActivity) follow(nextScreen(list));
        Object player = video.findViewById(R.id.videoView);
        // The player's url and playing fields are read by reflection, because the test only checks
        // that the view got the media URL and started playback.
        assertEquals(server.mediaUrl("acc1.mp4"), ReflectionHelpers.getField(player, "url"));
        assertTrue((Boolean) ReflectionHelpers.getField(player, "playing"));
    }

    /**
     * Opens an abnormal stop from the list and follows each of its three action buttons.
     */
    @Test
    public void abnormalStopsOpenTheStopAndItsActions() throws Exception {
        StopVideoActivity list = start(StopVideoActivity.class, openFromWorkbench(R.id.linear_work_parking_video));
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        // The two stops are listed with the 京A67890 stop first. Row 1 is the 10:20:00 stop of
        // 京A12345.
        assertEquals(Arrays.asList("京A67890", "京A12345"), column(rows, R.id.tv_plate));
        row(rows, 1).performClick();
        Intent next = nextScreen(list);
        assertEquals(TODAY + " 10:20:00", next.getStringExtra("accTime"));

        StopVideoMessageActivity stop = start(StopVideoMessageActivity.class, next);
        waitUntil(() -> "京A12345".equals(text(stop, R.id.tv_plate)));
        assertEquals("王平安", text(stop, R.id.tv_driver));
        assertEquals("一车队", text(stop, R.id.tv_team_name));
        assertEquals("北京市大兴区京开高速应急车道", text(stop, R.id.tv_location));
        assertEquals(39.7905, ((MapView) stop.findViewById(R.id.map_view)).getMap().getCameraPosition().target.latitude, 1e-6);
        assertEquals(2, ((ViewPager) stop.findViewById(R.id.viewpager_photos)).getAdapter().getCount());
        // Both buttons are clickable here because this truck's data allows following and warning.
        // The offline case below shows them disabled.
        assertTrue(stop.findViewById(R.id.iv_genzong).isClickable());
        assertTrue(stop.findViewById(R.id.iv_voice_warning).isClickable());

        click(stop, R.id.iv_voice_warning);
        Intent voice = nextScreen(stop);
        assertEquals(VoiceWarningActivity.class.getName(), voice.getComponent().getClassName());
        assertEquals("京A12345", voice.getStringExtra("LicensePlate"));
        assertEquals("101", voice.getStringExtra("TruckId"));
        // Each recorded Intent is followed, so the target screens must start from exactly these
        // extras.
        follow(voice);
        click(stop, R.id.iv_genzong);
        Intent follow = nextScreen(stop);
        assertEquals(GenZongActivity.class.getName(), follow.getComponent().getClassName());
        follow(follow);
        click(stop, R.id.iv_guiji);
        Intent track = nextScreen(stop);
        assertEquals(TrackDetailsActivity.class.getName(), track.getComponent().getClassName());
        // The track screen receives the stop's coordinates as doubles, not strings.
        assertEquals(39.7905, track.getDoubleExtra("LATITUDE", 0), 1e-6);
        assertEquals(116.3330, track.getDoubleExtra("LONGITUDE", 0), 1e-6);
        follow(track);
    }

    /**
     * An offline truck disables follow and voice warning and shows no photo pager. A stop that
     * does not exist shows the server's message.
     */
    @Test
    public void anOfflineTruckCannotBeFollowedOrWarned() {
        logIn("admin", "abc123");
        StopVideoMessageActivity stop = start(StopVideoMessageActivity.class, new Intent()
                .putExtra("companyId", "1").putExtra("licensePlate", "京A67890").putExtra("accTime", TODAY + " 13:00:00"));
        waitUntil(() -> "京A67890".equals(text(stop, R.id.tv_plate)));
        assertFalse(stop.findViewById(R.id.iv_genzong).isClickable());
        assertFalse(stop.findViewById(R.id.iv_voice_warning).isClickable());
        // With no media the pager never gets an adapter.
        assertNull(((ViewPager) stop.findViewById(R.id.viewpager_photos)).getAdapter());

        // a stop that is not there: the server's message, and the buttons wait for data
        StopVideoMessageActivity none = start(StopVideoMessageActivity.class, new Intent()
                .putExtra("companyId", "1").putExtra("licensePlate", "京A67890").putExtra("accTime", TODAY + " 23:59:59"));
        waitForToast("未找到停车记录");
        // With no stop loaded the track button only shows the no-data toast and starts no screen.
        click(none, R.id.iv_guiji);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(none).getNextStartedActivity());
    }

    /**
     * The device list shows the current day's two records, and choosing three days back narrows it
     * to one.
     */
    @Test
    public void abnormalDevicesOfADayAndItsDates() {
        AbnormalEquipmentActivity list = start(AbnormalEquipmentActivity.class, openFromWorkbench(R.id.linear_work_device_record));
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        // The counter shows the day's total, the same as the row count on this one-page day.
        assertEquals("2", text(list, R.id.tv_num));
        String threeDaysAgo = day(3);
        chooseDay(dateWheels(list), threeDaysAgo);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1 && "1".equals(text(list, R.id.tv_num)));
        assertEquals(Arrays.asList("京A67890"), column(rows, R.id.tv_plate));
    }

    /**
     * Fills the accident-evidence screen from Intent extras alone and checks that the track button
     * passes the truck id and position on.
     */
    @Test
    public void accidentEvidenceFromAnIntent() {
        logIn("admin", "abc123");
        AlarmMessageActivity evidence = start(AlarmMessageActivity.class, new Intent()
                .putExtra("accidentNo", "SG20240005").putExtra("accidentId", "a5").putExtra("TruckNo", "B001").putExtra("truckId", "103"));
        // The plate line joins the plate and the TruckNo extra with a vertical bar.
        waitUntil(() -> "京B24680|B001".equals(text(evidence, R.id.tv_plate)));
        assertEquals("孙小梅", text(evidence, R.id.tv_driver));
        assertEquals("二车队", text(evidence, R.id.tv_team_name));
        assertEquals(TWO_DAYS_AGO + " 08:00:00", text(evidence, R.id.tv_happy_time));
        assertEquals("北京市通州区京哈高速出口", text(evidence, R.id.tv_location));
        assertEquals(2, ((ViewPager) evidence.findViewById(R.id.viewpager_photos)).getAdapter().getCount());
        assertTrue(evidence.findViewById(R.id.iv_genzong).isClickable());
        click(evidence, R.id.iv_guiji);
        Intent track = nextScreen(evidence);
        assertEquals(TrackDetailsActivity.class.getName(), track.getComponent().getClassName());
        // The track Intent carries TruckId as a string and LATITUDE as a double.
        assertEquals("103", track.getStringExtra("TruckId"));
        assertEquals(39.9050, track.getDoubleExtra("LATITUDE", 0), 1e-6);
    }

    /**
     * Drives the company picker and the vehicle picker and checks that both narrow the accident
     * list. The chosen company is saved for later workbench screens.
     */
    @Test
    public void theCompanyAndVehiclePickersNarrowTheList() {
        HomeActivity home = logIn("admin", "abc123");
        click(home, R.id.rl_data_center);
        AccidentVideoActivity list = start(AccidentVideoActivity.class, tapUntilItOpens(home, R.id.linear_work_accident_evidence));
        RecyclerView rows = list.findViewById(R.id.lv_abnormal_equipment);
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        click(list, R.id.tv_company);
        Intent ask = nextScreen(list);
        assertEquals(CorporateStructureActivity.class.getName(), ask.getComponent().getClassName());
        CorporateStructureActivity picker = start(CorporateStructureActivity.class, ask);
        ListView tree = picker.findViewById(R.id.lv_corporates);
        waitUntil(() -> tree.getAdapter().getCount() == 1);
        // Going back before anything is chosen is refused with a toast, and the picker stays open.
        click(picker, R.id.img_back);
        assertEquals("请先选择", ShadowToast.getTextOfLatestToast());

        // the company opens to its teams
        tree.performItemClick(null, 0, 0);
        // Tapping the single company entry expands the tree to 3 entries.
        assertEquals(3, tree.getAdapter().getCount());

        // searching finds the team; nothing found keeps the result
        search(picker, "二车队");
        // The wait covers both the narrowed count and a getAppGroupData entry at a later position
        // in the server's call log, so the count comes from the search reply.
        waitUntil(() -> tree.getAdapter().getCount() == 1 && server.calls.lastIndexOf("getAppGroupData") > 0);
        search(picker, "三车队");
        waitForToast("检索无结果");
        // A search with no match shows a toast but leaves the last result of 1 entry in place.
        assertEquals(1, tree.getAdapter().getCount());

        tree.performItemClick(null, 0, 0);
        // Tapping a team copies its name into the search box.
        assertEquals("二车队", text(picker, R.id.search));
        type(picker, R.id.search, "二车");
        click(picker, R.id.img_back);
        // Editing the box after a tap makes back refuse with a toast until an entry is tapped
        // again.
        assertEquals("请求失败，请先点击列表选择", ShadowToast.getTextOfLatestToast());
        tree.performItemClick(null, 0, 0);
        click(picker, R.id.img_back);
        assertTrue(picker.isFinishing());
        // The picker returns result code 1 with CompanyId 12, and also stores that id in
        // preferences under FIRST_COMPANY_ID.
        assertEquals(1, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("12", result.getStringExtra("CompanyId"));
        assertEquals("12", SPUtil.get(picker, SPUtil.FIRST_COMPANY_ID, ""));

        // the list follows the team: 二车队 has no accident today, so the first answer is its latest day
        shadowOf(list).receiveResult(ask, 1, result);
        // Because the chosen team has no accident today, the list falls back to that team's most
        // recent day with data, two days ago.
        waitUntil(() -> "二车队".equals(text(list, R.id.tv_company)) && rows.getAdapter().getItemCount() == 1
                && TWO_DAYS_AGO.equals(text(list, R.id.tv_date)));

        // the team's vehicles, or all of them
        click(list, R.id.tv_plate);
        Intent vehicles = nextScreen(list);
        // The vehicle picker is scoped to the chosen team through the CompanyId extra.
        assertEquals("12", vehicles.getStringExtra("CompanyId"));
        pickVehicle(list, vehicles, "京B24680", Arrays.asList("全部车辆", "京B24680 | B001"));
        // The data-date request must come after the truck-status request, so the test waits until
        // getDataDate appears later in the call log than getTruckStatusByTeamId.
        waitUntil(() -> "京B24680".equals(text(list, R.id.tv_plate)) && server.calls.lastIndexOf("getDataDate") > server.calls.lastIndexOf("getTruckStatusByTeamId"));
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("京B24680"), column(rows, R.id.tv_plate));
        click(list, R.id.tv_plate);
        // Choosing the all-vehicles entry sets the plate text back to 全部车辆.
        pickVehicle(list, nextScreen(list), "全部车辆", Arrays.asList("全部车辆", "京B24680 | B001"));
        assertEquals("全部车辆", text(list, R.id.tv_plate));

        // the workbench's next screens start from the saved company
        Intent next = tapUntilItOpens(home, R.id.linear_work_highrisk_bulletin);
        // The workbench reads the saved company, so its next screens start from the team chosen
        // above.
        assertEquals("12", next.getStringExtra("CompanyId"));
        assertEquals("二车队", next.getStringExtra("CompanyName"));
    }

    /**
     * Checks the share links a list and a detail hand to the share dialog, and that opening the
     * list's dialog logs a share entry on the server.
     */
    @Test
    public void sharingAListOrADetailSendsItsLinkAndLogsTheShare() {
        AccidentVideoActivity list = accidents();
        RecyclerView rows = list.findViewById(R.id.lv_abnormal_equipment);
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        click(list, R.id.iv_share);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("选择要分享的平台", ((TextView) dialog.findViewById(R.id.tv_share_title)).getText().toString());
        AdapterView<?> grid = dialog.findViewById(R.id.gv_share);
        // The link is read from the grid listener's url field. It carries the user, team and
        // report date, and its licensePlate is empty because no vehicle was chosen.
        assertEquals("https://share.example/appSharePage/accidentVideoList?userId=u1&teamId=1&reportDate=" + TODAY + "&licensePlate=",
                ReflectionHelpers.getField(grid.getOnItemClickListener(), "url"));
        // Opening the share dialog writes a record to userLogs with the share action name and the
        // accidentRecord node.
        waitUntil(() -> !server.table("userLogs").isEmpty());
        JSONObject log = server.table("userLogs").getJSONObject(0);
        assertEquals("分享", log.getString("doName"));
        assertEquals("accidentRecord", log.getString("resNode"));
        // Tapping a platform and letting pending work settle happens before cancel, so the dialog
        // must still close afterwards.
        grid.performItemClick(null, 0, 0);
        settled();
        dialog.findViewById(R.id.btn_share_cancel).performClick();
        assertFalse(dialog.isShowing());

        // a detail is shared once its truck is known
        row(rows, 2).performClick();
        AccidentVideoMessageActivity detail = start(AccidentVideoMessageActivity.class, nextScreen(list));
        waitUntil(() -> "京A12345(王平安)".equals(text(detail, R.id.tv_plate)));
        click(detail, R.id.btnright);
        // The detail's dialog is found by its share grid, since the latest dialog may be a
        // different one.
        AdapterView<?> detailGrid = shownDialog(shown -> shown.findViewById(R.id.gv_share) != null).findViewById(R.id.gv_share);
        Object share = detailGrid.getOnItemClickListener();
        // The detail link adds truckId. Only the plate is percent-encoded, while the space inside
        // the report time is left as it is.
        assertEquals("https://share.example/appSharePage/accidentVideoDetail?userId=u1&teamId=1&truckId=101&reportDate="
                + TODAY + " 09:12:30&licensePlate=%E4%BA%ACA12345", ReflectionHelpers.getField(share, "url"));
    }

    /**
     * Failures and empty days: a refused company, a high-risk day without tasks, and a server
     * error.
     */
    @Test
    public void listsReportFailuresAndEmptyDays() {
        logIn("admin", "abc123");
        // an unknown company: the server refuses, the list stays empty, the date picker has nothing
        AccidentVideoActivity unknown = start(AccidentVideoActivity.class, new Intent()
                .putExtra("CompanyName", "无此企业").putExtra("CompanyId", "99"));
        waitForToast("请先选择企业");
        RecyclerView rows = unknown.findViewById(R.id.lv_abnormal_equipment);
        // The adapter reports 1 item while rows counts 0, so that single item is the empty view.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(0, rows(rows));
        click(unknown, R.id.tv_date);
        // With no dates loaded, the date button shows a toast instead of a dialog.
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());

        // a day without high-risk tasks: the empty view
        HighRiskActivity highRisk = start(HighRiskActivity.class, new Intent()
                .putExtra("CompanyName", "安行物流集团").putExtra("CompanyId", "1"));
        RecyclerView tasks = highRisk.findViewById(R.id.recyclerview);
        waitUntil(() -> rows(tasks) == 2);
        // Five days back is a day without high-risk tasks in the server data.
        LocalDate day = LocalDate.now().minusDays(5);
        click(highRisk, R.id.tv_date);
        pickDate(day);
        assertEquals(day.toString(), text(highRisk, R.id.tv_date));
        waitUntil(() -> rows(tasks) == 0);
        assertEquals(1, tasks.getAdapter().getItemCount());
        // The only adapter item is the empty view, identified by its visible tv_news.
        assertEquals(View.VISIBLE, row(tasks, 0).findViewById(R.id.tv_news).getVisibility());
        // back to a day with tasks: the rows take the empty view's place
        click(highRisk, R.id.tv_date);
        pickDate(LocalDate.now());
        waitUntil(() -> rows(tasks) == 2);
        // Returning to today replaces the empty view with the two task rows.
        assertEquals("京B24680", rowText(tasks, 0, R.id.tv_plate));

        // the server failing: the transport error is shown
        server.db.remove("stopRecords");
        start(StopVideoActivity.class, new Intent().putExtra("CompanyName", "安行物流集团").putExtra("CompanyId", "1"));
        // Without the stopRecords table the server answers with status 500, and the toast shows
        // that code.
        waitForToast("服务器异常(500)");
    }

    // ---- helpers ----

    /** Logs in and opens the accidents of the day from the workbench. */
    private static AccidentVideoActivity accidents() {
        // Every accident test starts here, so the workbench path and login come before each list.
        return start(AccidentVideoActivity.class, openFromWorkbench(R.id.linear_work_accident_evidence));
    }

    /** The detail of today's accident list row (0: the latest). */
    private static AccidentVideoMessageActivity accidentDetail(int row) {
        AccidentVideoActivity list = accidents();
        RecyclerView rows = list.findViewById(R.id.lv_abnormal_equipment);
        // The first page must be loaded before a row can be tapped. Every index used assumes the
        // page-1 order.
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        row(rows, row).performClick();
        return start(AccidentVideoMessageActivity.class, nextScreen(list));
    }

    /**
     * Opens the vehicle picker of a list, types and clears the plate, taps the vehicle and hands
     * its result back to the list.
     */
    private static void pickVehicle(Activity list, Intent ask, String plate, List<String> offered) {
        // The picker is started from the Intent the list recorded. Its result is handed back to
        // that list at the end.
        DataSearchCarActivity picker = start(DataSearchCarActivity.class, ask);
        RecyclerView trucks = picker.findViewById(R.id.recycler_view);
        // Waiting for the offered count guards against reading a list that is still partly loaded.
        waitUntil(() -> trucks.getAdapter().getItemCount() == offered.size());
        List<String> plates = column(trucks, R.id.tv_car);
        assertEquals(offered, plates);
        type(picker, R.id.search, plate);
        // Typing and then clearing the plate must restore the full list, which the next assertion
        // checks.
        type(picker, R.id.search, "");
        assertEquals(offered, column(trucks, R.id.tv_car));
        // The first offered entry whose text starts with the plate is tapped. For example, 京B24680
        // matches the entry 京B24680 | B001, and 全部车辆 matches itself. If nothing matches, the loop
        // runs past the end and throws.
        int at = 0;
        while (!plates.get(at).startsWith(plate)) {
            at++;
        }
        row(trucks, at).performClick();
        // handBack delivers the picker's result to the list, with ask as the request.
        handBack(list, ask, picker);
    }

    /** The text of a view in each row the list has now, scrolling down to each row. */
    private static List<String> column(RecyclerView list, int id) {
        // Rows without the view are skipped, so an empty-view row adds nothing, and the result may
        // be shorter than the count.
        List<String> texts = new ArrayList<>();
        // counted first: scrolling to the last row may load the next page meanwhile
        int count = list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            TextView view = (TextView) row(list, i).findViewById(id);
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    /**
     * getPageTitle may return null, in which case String.valueOf turns it into the text null and
     * the comparison fails visibly.
     */
    private static List<String> titles(ViewPager pager) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        return titles;
    }

    @SuppressWarnings("unchecked")
    private static List<String> photos(Intent intent) {
        List<String> urls = new ArrayList<>();
        for (PhotoInfoBean photo : (List<PhotoInfoBean>) intent.getSerializableExtra("Photo")) {
            urls.add(photo.getFileUrl());
        }
        return urls;
    }

    /** Taps the list's date until its dialog shows (the first tap may come before the days it offers) and returns the dialog's wheels. */
    private static List<NumberPicker> dateWheels(Activity list) {
        // The click is inside the condition, so every poll taps the date again until a dialog is
        // showing.
        waitUntil(() -> {
            click(list, R.id.tv_date);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        return wheels(ShadowDialog.getLatestDialog());
    }

    /** Turns the year, month and day wheels to the day (yyyy-MM-dd) by the texts they show, and presses 完成. */
    private static void chooseDay(List<NumberPicker> wheels, String day) {
        // For a yyyy-MM-dd value, characters 0 to 3 are the year, 5 to 6 the month and 8 onward
        // the day. The dashes at 4 and 7 are skipped. Wheels are set from year to day, and 完成 is
        // pressed last.
        choose(wheels.get(0), day.substring(0, 4));
        choose(wheels.get(1), day.substring(5, 7));
        choose(wheels.get(2), day.substring(8));
        clickDialog("完成");
    }

    /** Turns a wheel to the item shown as text, as a finger would. */
    private static void choose(NumberPicker wheel, String text) {
        // A text the wheel does not offer gives -1, which fails the assertion with the text in its
        // message. Otherwise the index is handed to the inherited choose overload.
        int to = Arrays.asList(wheel.getDisplayedValues()).indexOf(text);
        assertTrue(text + " offered", to >= 0);
        choose(wheel, to);
    }
}
