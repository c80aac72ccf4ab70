/*
 * Robolectric tests for the monitoring and vehicle screens, run against the inherited test server
 * whose tables they read and sometimes change. Most tests log in with the polling service bound,
 * tap a truck's marker on the map to open its card, then follow started intents screen by screen.
 * Asynchronous results are awaited with waitUntil, and with runUntil where the screen's timers
 * must advance the main looper. Results passed back between screens go through handBack with the
 * intent that was started for a result. The polling service a test builds is kept in a field and
 * destroyed after each test.
 */
package garlavan.com.monitorplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import garlavan.com.monitorplatform.activity.CommonLanguageActivity;
import garlavan.com.monitorplatform.activity.GenZongActivity;
import garlavan.com.monitorplatform.activity.HomeActivity;
import garlavan.com.monitorplatform.activity.MapSearchAddressActivity;
import garlavan.com.monitorplatform.activity.PaiZhaoActivity;
import garlavan.com.monitorplatform.activity.PhotoActivity;
import garlavan.com.monitorplatform.activity.RealTimeVideoActivity;
import garlavan.com.monitorplatform.activity.SelectTruckActivity;
import garlavan.com.monitorplatform.activity.TalkBackActivity;
import garlavan.com.monitorplatform.activity.TrackDetailsActivity;
import garlavan.com.monitorplatform.activity.TrackPhotosActivity;
import garlavan.com.monitorplatform.activity.TrackQueryActivity;
import garlavan.com.monitorplatform.activity.TruckRiskEventActivity;
import garlavan.com.monitorplatform.activity.VehicleDetailActivity;
import garlavan.com.monitorplatform.activity.VoiceWarningActivity;
import garlavan.com.monitorplatform.adapter.TrackPhotosAdapter;
import garlavan.com.monitorplatform.fragment.GuiJiFragment;
import garlavan.com.monitorplatform.fragment.NewTealTimeVideoFragment;
import garlavan.com.monitorplatform.fragment.TrackDetailsMessageFragment;
import garlavan.com.monitorplatform.model.PhotoInfoBean;
import garlavan.com.monitorplatform.model.TrackPhotoBean;
import garlavan.com.monitorplatform.service.PollingService;

/**
 * Monitoring and vehicle jobs: the map with the polled truck positions and its search, the vehicle
 * card, track history, live tracking with its video, voice warning and intercom, photos on demand,
 * the legacy live video grid, a truck's risk events by day.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorJobsTest extends JobSupport {

    /**
     * The order matters: the grant-result arrays passed to onRequestPermissionsResult line up by
     * index. The fourth entry, CAMERA, is the one the live-tracking test denies.
     */
    private static final String[] MEDIA_PERMISSIONS = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Set only by logInWithPolling; it stays null in tests that never bind the service, hence the
     * null check below.
     */
    private ServiceController<PollingService> polling;

    @After
    public void stopPolling() {
        if (polling != null) {
            // Destroys the service a test created so it does not outlive that test.
            polling.destroy();
        }
    }

    // ---- one test per job ----

    @Test
    public void theMapShowsThePolledTrucksAndATapOpensTheCard() {
        HomeActivity home = logInWithPolling();
        // tapTruck returns the intent the marker tap started; its extras carry the truck as the
        // polled positions listed it.
        Intent card = tapTruck(home, "101");
        assertEquals(VehicleDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("101", card.getStringExtra("TruckId"));
        assertEquals("京A12345", card.getStringExtra("LicensePlate"));
        assertEquals("2", card.getStringExtra("ISONLINE"));
    }

    @Test
    public void searchAPlateThenAPlaceFromTheMap() throws Exception {
        HomeActivity home = logInWithPolling();
        click(home, R.id.ll_search);
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        MapSearchAddressActivity search = (MapSearchAddressActivity) follow(request.intent);
        search(search, "a678");
        ListView results = search.findViewById(R.id.lv_search_result);
        // one truck, and the list's footer
        waitUntil(() -> results.getAdapter().getCount() == 2);
        // A truck row's title is the plate and the truck number joined by " | ", as in "京A67890 |
        // A002".
        assertEquals("京A67890 | A002", rowText(results, 0, R.id.item_title));
        assertEquals("一车队", rowText(results, 0, R.id.item_text));
        clickRow(results, 0);
        // Once the picked row's result reaches Home, Home itself starts the card of truck 102.
        handBack(home, request.intent, search);
        Intent card = shadowOf(home).getNextStartedActivity();
        assertEquals(VehicleDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("102", card.getStringExtra("TruckId"));
        assertEquals("A002", card.getStringExtra("TruckNo"));
        assertEquals("1", card.getStringExtra("ISONLINE"));

        // the second search offers the plate searched before, then searches a place
        click(home, R.id.ll_search);
        request = shadowOf(home).getNextStartedActivityForResult();
        search = (MapSearchAddressActivity) follow(request.intent);
        ListView history = search.findViewById(R.id.lv_search_result);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_history).getVisibility());
        assertEquals("a678", rowText(history, 0, R.id.tv_history));
        // The toggle switches the search from vehicles to places; its label is checked next.
        click(search, R.id.tv_search_car_or_location);
        assertEquals("位置", text(search, R.id.tv_search_car_or_location));
        search(search, "天安门");
        waitUntil(() -> history.getAdapter().getCount() == 2 && "天安门广场".equals(rowText(history, 0, R.id.item_title)));
        clickRow(history, 0);
        handBack(home, request.intent, search);
        // A picked place moves the map's camera onto it at zoom 18, checked to six decimals.
        CameraPosition camera = ((MapView) home.findViewById(R.id.map_view)).getMap().getCameraPosition();
        assertEquals(39.903182, camera.target.latitude, 1e-6);
        assertEquals(116.397755, camera.target.longitude, 1e-6);
        assertEquals(18, camera.zoom, 0);
    }

    @Test
    public void theVehicleCardShowsTheTruckTodaysEventsAndCallsTheDriver() throws Exception {
        // openCard logs in, taps the marker and waits until the team field is filled.
        VehicleDetailActivity card = openCard("101");
        assertEquals("京A12345", text(card, R.id.tv_license_plate));
        assertEquals("一车队", text(card, R.id.tv_team));
        assertEquals("王平安", text(card, R.id.tv_type));
        // The card shows the driver's phone masked; the dial intent below carries the full
        // 13900000201.
        assertEquals("139****0201", text(card, R.id.tv_phone));
        assertEquals("1小时23分", text(card, R.id.tv_driving_time));
        // today's events, newest first: e1, e2 (and e3 when it was still today)
        RecyclerView events = card.findViewById(R.id.lv_risk_event);
        waitUntil(() -> events.getAdapter().getItemCount() >= 2);
        assertEquals("疲劳驾驶", recyclerRow(events, 0, R.id.tv_risk_level));
        assertEquals("注意力分散", recyclerRow(events, 1, R.id.tv_risk_level));

        assertTrue(card.findViewById(R.id.iv_call_up).isShown());
        click(card, R.id.iv_call_up);
        Intent dial = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000201", dial.getDataString());

        // These buttons are clickable for this truck; the offline-truck test shows the same two
        // not clickable.
        assertTrue(card.findViewById(R.id.iv_genzong).isClickable());
        assertTrue(card.findViewById(R.id.iv_voice_warning).isClickable());
        click(card, R.id.iv_guiji);
        Intent track = shadowOf(card).getNextStartedActivity();
        assertEquals(TrackDetailsActivity.class.getName(), track.getComponent().getClassName());
        // The track button passes the truck's current trip id, "t1".
        assertEquals("t1", track.getStringExtra("travelId"));
        click(card, R.id.iv_genzong);
        assertEquals(GenZongActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        click(card, R.id.iv_voice_warning);
        assertEquals(VoiceWarningActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void trackHistoryShowsTheMapTheWarningsAndTheirPhotos() throws Exception {
        VehicleDetailActivity card = openCard("101");
        click(card, R.id.iv_guiji);
        TrackDetailsActivity track = (TrackDetailsActivity) follow(shadowOf(card).getNextStartedActivity());
        // the trip going on, three hours so far
        waitUntil(() -> "3小时0分".equals(text(track, R.id.tv_all_time)));
        assertEquals("京A12345", text(track, R.id.tv_track_car_num));
        assertTrue(text(track, R.id.tv_all_path).endsWith("公里"));

        // a span asks for the last hours
        GuiJiFragment map = fragment(track, GuiJiFragment.class);
        // The one-hour span button replaces the trip's three hours with the last hour, which the
        // total time then shows.
        map.getView().findViewById(R.id.tv_hour_1).performClick();
        waitUntil(() -> "1小时0分".equals(text(track, R.id.tv_all_time)));

        click(track, R.id.btn_track_details_message);
        TrackDetailsMessageFragment messages = fragment(track, TrackDetailsMessageFragment.class);
        assertTrue(messages.isVisible());
        ListView list = messages.getView().findViewById(R.id.lv_message);
        // the last 24 h, oldest first: w2 and e3 some hours ago, then w1 with e2 and e1 (and any of yesterday's after this hour)
        waitUntil(() -> list.getAdapter().getCount() >= 5);
        // Rows are counted from the end, so older rows before them do not shift the indexes
        // checked.
        int count = list.getAdapter().getCount();
        assertEquals("持续<1分钟", rowText(list, count - 5, R.id.tv_message));
        assertEquals("接打电话", rowText(list, count - 4, R.id.tv_message));
        clickRow(list, row(list, "持续5分钟"));
        Intent photosIntent = shadowOf(track).getNextStartedActivity();
        // The clicked warning's risk code travels to the photo screen as a string extra.
        assertEquals("1", photosIntent.getStringExtra("RiskCode"));
        TrackPhotosActivity photos = (TrackPhotosActivity) follow(photosIntent);
        RecyclerView rows = photos.findViewById(R.id.lv_photos);
        // Two rows come back for this warning.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("京A12345", text(photos, R.id.tv_plate));
        assertEquals("王平安", text(photos, R.id.tv_driver));
        assertEquals("红色预警", text(photos, R.id.tv_risk_name));
        // the first row's video cover leaves the next loads at their own size
        assertEquals(-1, Glide.with(photos).load("x.jpg").getOverrideWidth());
        // photos only, without a video list or an address, on the recycled row
        ((TrackPhotosAdapter) rows.getAdapter()).onDataChange(photos,
                JSON.parseArray("[{\"photoList\":[{\"fileUrl\":\"p1.jpg\"},{\"fileUrl\":\"p2.jpg\"},{\"fileUrl\":\"p3.jpg\"}]}]",
                        TrackPhotoBean.class));
        // Lets the adapter's rebind of the replaced data reach the laid-out row before it is read.
        settled();
        View row = rows.getLayoutManager().findViewByPosition(0);
        // With no address in the bean, the recycled row's location text is empty instead of
        // keeping the previous row's.
        assertEquals("", ((TextView) row.findViewById(R.id.tv_location)).getText().toString());
        row.findViewById(R.id.iv_photo_one).performClick();
        assertEquals(PhotoActivity.class.getName(), shadowOf(photos).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDaysTripsOpenTheirTrack() throws Exception {
        // The trip list is opened directly with the extras the card would pass, so no map tap is
        // needed.
        logIn("admin", "abc123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackQueryActivity.class);
        intent.putExtra("LicensePlate", "京A12345");
        intent.putExtra("TruckNo", "A001");
        intent.putExtra("TruckId", "101");
        intent.putExtra("LATITUDE", 39.9087);
        intent.putExtra("LONGITUDE", 116.3975);
        TrackQueryActivity query = start(TrackQueryActivity.class, intent);
        ListView trips = query.findViewById(R.id.lv_track_list);
        // The list starts on day(1); one step back shows day(2).
        assertEquals(day(1), text(query, R.id.tv_day));
        waitUntil(() -> trips.getAdapter().getCount() == 2);
        // "5.4" is the day's total for the two trips.
        assertEquals("5.4", text(query, R.id.tv_all_time));

        click(query, R.id.one_day_before);
        assertEquals(day(2), text(query, R.id.tv_day));
        // The forward arrow appears only once the list has left its first day, and turns INVISIBLE
        // again on return, so the list cannot step past day(1).
        assertEquals(View.VISIBLE, query.findViewById(R.id.one_day_after).getVisibility());
        waitUntil(() -> trips.getAdapter().getCount() == 1);
        click(query, R.id.one_day_after);
        assertEquals(View.INVISIBLE, query.findViewById(R.id.one_day_after).getVisibility());
        waitUntil(() -> trips.getAdapter().getCount() == 2);
        // two quick taps: the trips of the day asked last only
        query.findViewById(R.id.one_day_before).performClick();
        query.findViewById(R.id.one_day_after).performClick();
        settled();
        // Two trips means the reply for day(2), asked first, did not overwrite the later answer
        // for day(1).
        assertEquals(2, trips.getAdapter().getCount());

        // Row 1 is trip t3, whose driver and day are passed on to the track screen.
        clickRow(trips, 1);
        Intent details = shadowOf(query).getNextStartedActivity();
        assertEquals(TrackDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("t3", details.getStringExtra("travelId"));
        assertEquals("王平安", details.getStringExtra("DriverName"));
        assertEquals(day(1), details.getStringExtra("DAY"));
        // the track of that trip (14:00-17:10), not of the last hour
        TrackDetailsActivity track = (TrackDetailsActivity) follow(details);
        waitUntil(() -> "3小时10分".equals(text(track, R.id.tv_all_time)));
        assertEquals(day(1) + " 14:00:00 至 " + day(1) + " 17:10:00",
                text(fragment(track, GuiJiFragment.class).getView(), R.id.tv_time));
        MapView map = fragment(track, GuiJiFragment.class).getView().findViewById(R.id.map_view);
        // The map is centred on that trip's track, within 0.01 degrees of 39.825.
        assertEquals(39.825, map.getMap().getCameraPosition().target.latitude, 0.01);
    }

    @Test
    public void liveTrackingFollowsTheSocketAndPlaysTheVideo() throws Exception {
        grant(MEDIA_PERMISSIONS);
        VehicleDetailActivity card = openCard("101");
        click(card, R.id.iv_genzong);
        GenZongActivity live = (GenZongActivity) follow(shadowOf(card).getNextStartedActivity());
        // The live screen fills its fields from timed updates, so the looper is advanced a second
        // at a time until the driver shows.
        runUntil(() -> "王平安".equals(text(live, R.id.tv_driver)));
        assertEquals("一车队", text(live, R.id.tv_team));
        assertEquals("晴 15℃", text(live, R.id.tv_weather));
        assertEquals("良好", text(live, R.id.tv_road_level));
        assertEquals("62 km/h", text(live, R.id.tv_visibility_level));
        assertTrue(text(live, R.id.tv_time).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        // The server's call log proves the message list was requested.
        assertTrue(server.calls.contains("collectionList:message"));

        // the s17 cloud device: a session from loadBalance, then one page per channel
        assertTrue(server.calls.contains("loadBalance"));
        runUntil(() -> live.findViewById(R.id.item_video).getVisibility() == View.VISIBLE);
        ViewPager pages = live.findViewById(R.id.vp_video);
        // One page per channel of the device: three pages.
        assertEquals(3, pages.getAdapter().getCount());
        runUntil(() -> fragment(live, NewTealTimeVideoFragment.class) != null
                && fragment(live, NewTealTimeVideoFragment.class).getView() != null);
        View play = fragment(live, NewTealTimeVideoFragment.class).getView().findViewById(R.id.iv_start_video);
        play.performClick();
        // The play overlay hides once tapped.
        assertEquals(View.GONE, play.getVisibility());

        // the camera denied, the rest granted: no video
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        click(card, R.id.iv_genzong);
        GenZongActivity blind = (GenZongActivity) follow(shadowOf(card).getNextStartedActivity());
        blind.onRequestPermissionsResult(123, MEDIA_PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        settled();
        // Without the camera the video area stays GONE.
        assertEquals(View.GONE, blind.findViewById(R.id.item_video).getVisibility());
    }

    @Test
    public void voiceWarningSendsPagesAndPicksACannedPhrase() throws Exception {
        grant(MEDIA_PERMISSIONS);
        VehicleDetailActivity card = openCard("101");
        click(card, R.id.iv_voice_warning);
        VoiceWarningActivity voice = (VoiceWarningActivity) follow(shadowOf(card).getNextStartedActivity());
        ListView sent = voice.findViewById(R.id.lv_massage);
        // Before any pull, the list holds one message.
        waitUntil(() -> sent.getAdapter().getCount() == 1);
        assertEquals("到达后请及时报到", rowText(sent, 0, R.id.tv_massage));

        // pulling down loads the newest ten, then the older ones, then says all are loaded
        SmartRefreshLayout refresh = voice.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        waitUntil(() -> sent.getAdapter().getCount() == 10);
        // Older messages are put above the ones shown, so row 0 is the oldest loaded. The count
        // goes 1 to 10 on the first pull, 12 on the second, and the third pull finds nothing more.
        assertEquals("请保持安全车距", rowText(sent, 0, R.id.tv_massage));
        refresh.autoRefresh();
        waitUntil(() -> sent.getAdapter().getCount() == 12);
        assertEquals("出车前请检查车辆", rowText(sent, 0, R.id.tv_massage));
        refresh.autoRefresh();
        assertEquals("已经加载全部数据", ShadowToast.getTextOfLatestToast());

        click(voice, R.id.iv_common_massage);
        ShadowActivity.IntentForResult request = shadowOf(voice).getNextStartedActivityForResult();
        // The phrase picker is started for a result with request code 1001.
        assertEquals(1001, request.requestCode);
        CommonLanguageActivity phrases = (CommonLanguageActivity) follow(request.intent);
        ListView list = phrases.findViewById(R.id.lv_common_language);
        // The server has four phrases; row 1 is picked, and its text lands in the message field
        // once handed back.
        waitUntil(() -> list.getAdapter().getCount() == 4);
        clickRow(list, 1);
        handBack(voice, request.intent, phrases);
        assertEquals("请勿超速行驶", text(voice, R.id.et_massage));

        click(voice, R.id.iv_send_massage);
        waitUntil(() -> sent.getAdapter().getCount() == 13);
        // A sent message is added at the bottom, index 12, and the field is cleared.
        assertEquals("请勿超速行驶", rowText(sent, 12, R.id.tv_massage));
        assertEquals("", text(voice, R.id.et_massage));
        // The last row of the server's relieveRecords table holds the sent text and the sender's
        // user id.
        JSONObject kept = (JSONObject) server.table("relieveRecords").get(server.table("relieveRecords").size() - 1);
        assertEquals("请勿超速行驶", kept.getString("record"));
        assertEquals("u1", kept.getString("userId"));
    }

    @Test
    public void theIntercomTalksToTheDevice() throws Exception {
        grant(MEDIA_PERMISSIONS);
        VehicleDetailActivity card = openCard("101");
        click(card, R.id.iv_voice_warning);
        VoiceWarningActivity voice = (VoiceWarningActivity) follow(shadowOf(card).getNextStartedActivity());
        // The talk session depends on the loadBalance reply, so the test waits for it before
        // tapping.
        waitForReply("loadBalance");
        // until the talk session has come, the button says it is being set up and asks again
        Intent next = tapUntilItOpens(voice, R.id.iv_voice_call);
        assertEquals(TalkBackActivity.class.getName(), next.getComponent().getClassName());
        // The talk screen receives the device's session and its type as extras.
        assertTrue(next.getStringExtra("accessSession").startsWith("TALKBACK-S17-0101"));
        assertEquals("s17_cloud", next.getStringExtra("MANGROVERS"));

        TalkBackActivity talk = (TalkBackActivity) follow(next);
        assertEquals("正在通话...", text(talk, R.id.tv_talk_message));
        assertEquals("王平安", text(talk, R.id.tv_driver));
        // The call timer counts up from "00:00:".
        waitUntil(() -> text(talk, R.id.iv_talking).startsWith("00:00:"));
        click(talk, R.id.iv_call_phone);
        // Hanging up finishes the talk screen.
        assertTrue(talk.isFinishing());

        // storage granted but the microphone denied: no talk
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        // The same intent starts a fresh talk screen, this time with RECORD_AUDIO denied.
        TalkBackActivity mute = (TalkBackActivity) follow(next);
        mute.onRequestPermissionsResult(123, new String[]{Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        settled();
        // With the microphone refused, the screen stays on its connecting message.
        assertEquals("正在连接...", text(mute, R.id.tv_talk_message));
    }

    @Test
    public void photosOnDemandFromAChosenCamera() throws Exception {
        logIn("admin", "abc123");
        PaiZhaoActivity snap = start(PaiZhaoActivity.class, paiZhao("101", "京A12345"));
        // Waits for the photo-and-video reply before tapping, as the camera list depends on it.
        waitForReply("getPhotoAndvideo");
        click(snap, R.id.fl_take_photo);
        ListView cameras = ShadowDialog.getLatestDialog().findViewById(R.id.lv_channels);
        // The dialog lists one row per channel in the intent's CHANNELS, three here.
        assertEquals(3, cameras.getAdapter().getCount());
        clickRow(cameras, 1);
        // Row 1 is camera 2.
        assertEquals("摄像头：2", text(snap, R.id.tv_camera_channels));
        // The status bar goes away once the snapshot is back, and the photo shows.
        waitUntil(() -> snap.findViewById(R.id.ll_take_photo_status).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, snap.findViewById(R.id.iv_take_photo).getVisibility());
        assertEquals(2, server.table("snapshots").size());
        // The new snapshot is the table's second row, with channel "2".
        assertEquals("2", server.table("snapshots").getJSONObject(1).getString("channel"));

        // the photos, newest first, once the list asked again after the snapshot has come
        List<PhotoInfoBean> shown = new ArrayList<>();
        // The photo screen gets the list held at the moment of the tap. The tap is repeated on
        // each pass until the list carries both photos.
        waitUntil(() -> {
            click(snap, R.id.fl_risk_photo);
            Intent photos = shadowOf(snap).getNextStartedActivity();
            assertEquals(PhotoActivity.class.getName(), photos.getComponent().getClassName());
            shown.clear();
            shown.addAll((List<PhotoInfoBean>) photos.getSerializableExtra("Photo"));
            return shown.size() == 2;
        });
        // Newest first: the snapshot just taken heads the list.
        assertEquals(server.mediaUrl("snap-101-2-2.jpg"), shown.get(0).getFileUrl());
    }

    @Test
    @Config(shadows = MonitorJobsTest.ShownSurfaceView.class)
    public void theLegacyVideoGridPlaysUpToFourChannels() {
        // Five channels are offered: "1,2,3,4,5".
        RealTimeVideoActivity grid = start(RealTimeVideoActivity.class, realTimeVideo("1,2,3,4,5"));
        assertEquals("京A12345", text(grid, R.id.tv_license_plate));
        ListView channels = grid.findViewById(R.id.lv_channel);
        // Each channel row reads "<channel>:OFF" or "<channel>:ON".
        assertEquals("1:OFF", rowText(channels, 0, R.id.tv_channel));
        for (int i = 0; i < 4; i++) {
            clickRow(channels, i);
        }
        // Opened channels take tiles 1 to 4 in turn, each labelled "CH" and the channel number.
        assertEquals("CH1", text(grid, R.id.tv_surfaceview1));
        assertEquals("CH4", text(grid, R.id.tv_surfaceview4));
        assertEquals("3:ON", rowText(channels, 2, R.id.tv_channel));
        // A fifth channel is refused while four are open.
        clickRow(channels, 4);
        assertEquals("最多只能打开4个视频", ShadowToast.getTextOfLatestToast());

        clickRow(channels, 1);
        // Tapping an open channel closes it; its tile label falls back to the bare number.
        assertEquals("2", text(grid, R.id.tv_surfaceview2));
        clickRow(channels, 4);
        // Channel 5 then takes the freed tile 2.
        assertEquals("CH5", text(grid, R.id.tv_surfaceview2));

        // stop them all
        click(grid, R.id.btn_closeAll);
        // After closing all, tile 1 shows its bare number and row 5 reads OFF.
        assertEquals("1", text(grid, R.id.tv_surfaceview1));
        assertEquals("5:OFF", rowText(channels, 4, R.id.tv_channel));
    }

    @Test
    public void aTrucksRiskEventsByDayAndAnotherTruck() throws Exception {
        logIn("admin", "abc123");
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), SelectTruckActivity.class);
        // The truck picker lists the trucks of company "11".
        pick.putExtra("CompanyId", "11");
        SelectTruckActivity select = start(SelectTruckActivity.class, pick);
        ListView trucks = select.findViewById(R.id.lv_search_result);
        waitUntil(() -> trucks.getAdapter().getCount() == 2);
        type(select, R.id.search, "a1");
        // The filter "a1" is applied on the loaded list, so the count is read without waiting.
        assertEquals(1, trucks.getAdapter().getCount());
        assertEquals("京A12345", rowText(trucks, 0, R.id.item_text));
        clickRow(trucks, 0);
        Intent eventsIntent = shadowOf(select).getNextStartedActivity();
        assertEquals("101", eventsIntent.getStringExtra("TruckId"));
        // The picker finishes after starting the events screen.
        assertTrue(select.isFinishing());

        TruckRiskEventActivity events = (TruckRiskEventActivity) follow(eventsIntent);
        ListView list = events.findViewById(R.id.lv_risk_event);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals(day(1), text(events, R.id.tv_day));
        assertEquals("车道偏离", rowText(list, 0, R.id.tv_risk_level));
        // The detail line reports the speeding's length and peak percentage.
        assertEquals("持续超速2分15秒,最高超速25%", rowText(list, 1, R.id.tv_risk_detil));
        assertEquals("2", text(events, R.id.tv_hundred_risk_num));
        assertEquals("5.4小时", text(events, R.id.tv_online_time));

        click(events, R.id.one_day_before);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("疲劳驾驶", rowText(list, 0, R.id.tv_risk_level));

        // switch to the team's other truck: back to yesterday, when it had none
        click(events, R.id.tv_right);
        ShadowActivity.IntentForResult other = shadowOf(events).getNextStartedActivityForResult();
        // FLAG marks the picker as opened for a result from the events screen.
        assertTrue(other.intent.getBooleanExtra("FLAG", false));
        SelectTruckActivity again = (SelectTruckActivity) follow(other.intent);
        ListView team = again.findViewById(R.id.lv_search_result);
        waitUntil(() -> team.getAdapter().getCount() == 2);
        clickRow(team, 1);
        handBack(events, other.intent, again);
        assertEquals("京A67890", text(events, R.id.tv_license_plate));
        // Picking another truck brings the day back to day(1).
        assertEquals(day(1), text(events, R.id.tv_day));
        // The other truck has no events that day: the count reads "0" and the list is empty.
        waitUntil(() -> "0".equals(text(events, R.id.tv_hundred_risk_num)));
        assertEquals(0, list.getAdapter().getCount());
    }

    // ---- rules and failures ----

    @Test
    public void anOfflineTrucksCardGreysTrackingAndVoiceAndItsSendsFail() throws Exception {
        logIn("admin", "abc123");
        // "1" is the online value the server gives the offline truck 102.
        Intent intent = card("102", "京A67890", "1");
        VehicleDetailActivity card = start(VehicleDetailActivity.class, intent);
        waitUntil(() -> "3小时12分".equals(text(card, R.id.tv_driving_time)));
        assertEquals("已离线", text(card, R.id.tv_is_online));
        // For this truck both buttons are greyed out and not clickable.
        assertFalse(card.findViewById(R.id.iv_genzong).isClickable());
        assertFalse(card.findViewById(R.id.iv_voice_warning).isClickable());

        // voice and photos to it are refused by the server
        intent.setClass(card, VoiceWarningActivity.class);
        VoiceWarningActivity voice = start(VoiceWarningActivity.class, intent);
        // Blank text is never sent: the server log has no sendAudioText call.
        type(voice, R.id.et_massage, "   ");
        click(voice, R.id.iv_send_massage);
        assertFalse(server.calls.contains("sendAudioText"));
        type(voice, R.id.et_massage, "请靠边停车");
        click(voice, R.id.iv_send_massage);
        waitForToast("车辆不在线，发送失败");
        // After a failed send, the text stays in the field for another try.
        assertEquals("请靠边停车", text(voice, R.id.et_massage));

        PaiZhaoActivity snap = start(PaiZhaoActivity.class, paiZhao("102", "京A67890"));
        // The first camera is chosen; the snapshot fails, the photo stays INVISIBLE, and the take
        // button is clickable again.
        click(snap, R.id.ll_camera);
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.lv_channels), 0);
        waitUntil(() -> "没有抓拍到，请重新抓拍".equals(text(snap, R.id.tv_take_photo_status)));
        assertEquals(View.INVISIBLE, snap.findViewById(R.id.iv_take_photo).getVisibility());
        assertTrue(snap.findViewById(R.id.fl_take_photo).isClickable());
    }

    @Test
    public void failuresAreToldAndEmptyResultsShown() throws Exception {
        HomeActivity home = logInWithPolling();
        click(home, R.id.ll_search);
        MapSearchAddressActivity search = (MapSearchAddressActivity) follow(shadowOf(home).getNextStartedActivityForResult().intent);
        // A plate prefix no truck has gives the empty-result toast.
        search(search, "沪C");
        waitForToast("未查询到相关车辆");

        VehicleDetailActivity unknown = start(VehicleDetailActivity.class, card("999", "京X00000", "2"));
        waitForToast("车辆不存在");
        // The unknown truck's card keeps its fields empty.
        assertEquals("", text(unknown, R.id.tv_team));

        // a warning the server no longer has
        Intent photosIntent = new Intent();
        photosIntent.putExtra("TruckId", "101");
        // No warning exists at this old time, so the server finds none.
        photosIntent.putExtra("CreateTime", "2000-01-01 00:00:00");
        photosIntent.putExtra("RiskCode", "2");
        TrackPhotosActivity photos = start(TrackPhotosActivity.class, photosIntent);
        waitForToast("未找到该预警");
        assertEquals(View.VISIBLE, photos.findViewById(R.id.rl_no_data).getVisibility());
        // The risk name still comes from RiskCode "2", without any server data.
        assertEquals("橙色预警", text(photos, R.id.tv_risk_name));

        // no canned phrases
        server.db.put("commonPhrases", new JSONArray());
        start(CommonLanguageActivity.class);
        waitForToast("暂无常用语");

        // the video server's address missing: the grid offers to go back or retry
        Intent noServer = realTimeVideo("1,2");
        noServer.putExtra("IP", "");
        RealTimeVideoActivity grid = start(RealTimeVideoActivity.class, noServer);
        // The dialog is answered twice; after the retry, the back button finishes the grid.
        clickDialog("重新加载");
        clickDialog("返回");
        assertTrue(grid.isFinishing());
    }

    @Test
    public void riskEventsLoadPageByPage() throws Exception {
        logIn("admin", "abc123");
        JSONArray events = server.table("riskEvents");
        // Adds 23 copies of the table's fifth row with ids x0 to x22. Since i/60 is 0 and i%60 is
        // i for i below 23, their times run from "10:00:00" to "10:22:00", e.g. i=22 gives
        // "10:22:00".
        for (int i = 0; i < 23; i++) {
            JSONObject e = (JSONObject) events.getJSONObject(4).clone();
            e.put("id", "x" + i);
            e.put("time", String.format(Locale.ROOT, "%02d:%02d:00", 10 + i / 60, i % 60));
            events.add(e);
        }
        Intent intent = new Intent();
        intent.putExtra("TruckId", "101");
        intent.putExtra("LicensePlate", "京A12345");
        TruckRiskEventActivity list = start(TruckRiskEventActivity.class, intent);
        ListView rows = list.findViewById(R.id.lv_risk_event);
        // A page holds 20 rows.
        waitUntil(() -> rows.getAdapter().getCount() == 20);
        // The header counts the whole day: the 2 events it had plus the 23 added gives 25.
        assertEquals("25", text(list, R.id.tv_hundred_risk_num));
        SmartRefreshLayout more = list.findViewById(R.id.refreshLayout);
        more.autoLoadmore();
        // The second page brings the remaining 5, reaching 25.
        waitUntil(() -> rows.getAdapter().getCount() == 25);
        loadMore(more);
        assertEquals("已经加载全部数据", ShadowToast.getTextOfLatestToast());
        // a pull from the top, too, once the footer has closed (100 ms after)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        more.autoRefresh();
        // A pull from the top starts over at the first page of 20.
        waitUntil(() -> rows.getAdapter().getCount() == 20);
        // paged again, then the day before: its one event alone
        loadMore(more);
        waitUntil(() -> rows.getAdapter().getCount() == 25);
        click(list, R.id.one_day_before);
        // The day before's single event replaces the paged list; its count is read without
        // waiting.
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("疲劳驾驶", rowText(rows, 0, R.id.tv_risk_level));
    }

    // ---- helpers ----

    /**
     * Logs in with the polling service at hand: on a phone the system creates the service the map
     * binds to (the app holds its permission); here the test hands its binder over, then starts it.
     */
    private HomeActivity logInWithPolling() {
        // Grants the permission the service's binding needs, under its full name.
        grant("garlavan.com.monitorplatform.permission.REMOTE_SERVICE_PERMISSION");
        // Built but not created; its binder is taken from onBind before onCreate runs.
        polling = Robolectric.buildService(PollingService.class);
        // Registers that binder for the service's component name, so Home's bindService gets it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PollingService.class),
                polling.get().onBind(new Intent()));
        HomeActivity home = logIn("admin", "abc123");
        // The service is created only after Home has logged in and bound; the first truckLocation
        // reply shows that polling has begun.
        polling.create();
        waitForReply("truckLocation");
        return home;
    }

    /** Taps a truck's marker (its plate, above the car icon) on the map and returns the screen it opens. */
    private static Intent tapTruck(HomeActivity home, String truckId) {
        MapView map = home.findViewById(R.id.map_view);
        JSONObject truck = server.find("trucks", "truckId", truckId);
        AMap aMap = map.getMap();
        final Intent[] next = new Intent[1];
        waitUntil(() -> {
            // The marker's screen point is recomputed on every pass, since the map may still move
            // or load between tries.
            Point p = aMap.getProjection().toScreenLocation(
                    new LatLng(truck.getDoubleValue("latitude"), truck.getDoubleValue("longitude")));
            // Taps 40 dp above the position, where the plate label sits over the car icon.
            float y = p.y - 40 * home.getResources().getDisplayMetrics().density;
            long t = SystemClock.uptimeMillis();
            // A down and an up at the same time and place form a tap.
            map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, y, 0));
            map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, p.x, y, 0));
            // Keeps tapping until the tap has started a screen.
            return (next[0] = shadowOf(home).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    /** Logs in, taps the truck on the map and waits for its card. */
    private VehicleDetailActivity openCard(String truckId) throws Exception {
        // Takes its truck from the polled map, so openCard always logs in with polling first.
        VehicleDetailActivity card = (VehicleDetailActivity) follow(tapTruck(logInWithPolling(), truckId));
        waitUntil(() -> !text(card, R.id.tv_team).isEmpty());
        return card;
    }

    private static Intent card(String truckId, String plate, String online) {
        Intent intent = new Intent();
        intent.putExtra("TruckId", truckId);
        // The card is given "--" as its truck number.
        intent.putExtra("TruckNo", "--");
        intent.putExtra("LicensePlate", plate);
        intent.putExtra("ISONLINE", online);
        return intent;
    }

    private static Intent paiZhao(String truckId, String plate) {
        // The truck's entry in the server's monitorTrucks object supplies its channels and its
        // send-text flag; the other extras are fixed values.
        JSONObject x = server.db.getJSONObject("monitorTrucks").getJSONObject(truckId);
        Intent intent = new Intent();
        intent.putExtra("TruckId", truckId);
        intent.putExtra("LicensePlate", plate);
        intent.putExtra("TruckNo", "A001");
        intent.putExtra("CompanyName", "一车队");
        intent.putExtra("Driver", "王平安");
        intent.putExtra("CHANNELS", x.getString("channels"));
        intent.putExtra("canSendText", x.getString("sendText"));
        return intent;
    }

    private static Intent realTimeVideo(String channels) {
        // The local name shadows the static server field, hence the qualified
        // MonitorJobsTest.server.
        android.net.Uri server = android.net.Uri.parse(MonitorJobsTest.server.url("/"));
        Intent intent = new Intent();
        intent.putExtra("LicensePlate", "京A12345");
        intent.putExtra("TruckNo", "A001");
        intent.putExtra("PlateColor", "2");
        intent.putExtra("VehicleId", "V0101");
        intent.putExtra("CHANNELS", channels);
        // Host and port come from the test server's URL; both ports point at the same server.
        intent.putExtra("IP", server.getHost());
        intent.putExtra("RPORT", String.valueOf(server.getPort()));
        intent.putExtra("VPORT", String.valueOf(server.getPort()));
        intent.putExtra("LOGINNAME", "monitor");
        intent.putExtra("PASSWORD", "mv2020");
        return intent;
    }

    /** A text of a recycler row, as the list binds it. */
    private static String recyclerRow(RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Binds a fresh holder off screen, so the text of a row that is not laid out can still be
        // read.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return text(holder.itemView, id);
    }

    /** Like waitUntil, letting the screen's timers run too (the clock moves a second at a time). */
    private static void runUntil(Callable<Boolean> condition) {
        waitUntil(() -> {
            if (condition.call()) {
                return true;
            }
            // Each failed check moves the main looper's clock on by one second, letting the
            // screen's timers fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return false;
        });
    }

    /** A shown surface: the app can draw on it, as it can on a phone once the surface exists. */
    @Implements(SurfaceView.class)
    public static class ShownSurfaceView extends ShadowSurfaceView {
        /**
         * lockCanvas hands back a canvas over an 8×8 ARGB_8888 bitmap, so drawing has somewhere to
         * go.
         */
        private final SurfaceHolder holder = new FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                return new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            // The same holder is returned on every call.
            return holder;
        }
    }
}
