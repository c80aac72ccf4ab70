/*
 * Drives the app's fleet, news, push and background-service screens end to end under Robolectric,
 * against the `server` tables (drivers, trucks, teams, news, collects, userLogs) that each test
 * seeds beforehand and inspects afterwards. A test logs in, moves between screens by taking the
 * intent the current screen started and following it, types and clicks, then waits for a toast or
 * a stored change and checks both the UI and the rows. When a child screen finishes, `handBack`
 * passes its result to the parent so the parent list reloads. Push tests feed a JSON body to the
 * push service, build the notification service from the intent it starts, and check the
 * notifications, the in-app banner and the static `oldMessage`.
 */
package garlavan.com.monitorplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONObject;
import com.koushikdutta.async.http.WebSocket;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import garlavan.com.monitorplatform.activity.AboutAppActivity;
import garlavan.com.monitorplatform.activity.ChangeCarStateActivity;
import garlavan.com.monitorplatform.activity.DriverInfoActivity;
import garlavan.com.monitorplatform.activity.DriverListActivity;
import garlavan.com.monitorplatform.activity.HomeActivity;
import garlavan.com.monitorplatform.activity.MultipleTeamSelectActivity;
import garlavan.com.monitorplatform.activity.NewsCollectActivity;
import garlavan.com.monitorplatform.activity.NewsDetailActivity;
import garlavan.com.monitorplatform.activity.PushMessageActivity;
import garlavan.com.monitorplatform.activity.SearchTeamDriverActivity;
import garlavan.com.monitorplatform.activity.SearchTeamNumberActivity;
import garlavan.com.monitorplatform.activity.SelectTeamActivity;
import garlavan.com.monitorplatform.activity.SelectTeamCopyActivity;
import garlavan.com.monitorplatform.activity.SelectTruckChangeNumActivity;
import garlavan.com.monitorplatform.camera.CameraActivity;
import garlavan.com.monitorplatform.comment.DeviceUtil;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.cropimage.CropImageActivity;
import garlavan.com.monitorplatform.fragment.NewsFragment;
import garlavan.com.monitorplatform.fragment.SafetyClassFragment;
import garlavan.com.monitorplatform.imagespickers.ImageSelectorActivity;
import garlavan.com.monitorplatform.model.DriverInfo;
import garlavan.com.monitorplatform.model.DriverListVo;
import garlavan.com.monitorplatform.model.NewsInfo;
import garlavan.com.monitorplatform.model.TruckBean;
import garlavan.com.monitorplatform.socketservice.BootstrapService;
import garlavan.com.monitorplatform.socketservice.WebSocketService;
import garlavan.com.monitorplatform.socketservice.WebSocketUtil;
import garlavan.com.monitorplatform.umpush.MyNotificationService;
import garlavan.com.monitorplatform.umpush.UmengNotificationService;
import standin.AppServer;

/**
 * Fleet data, news and push: drivers, vehicle numbers, team pickers, safety-class news,
 * notifications and the background WebSocket service.
 */
@RunWith(RobolectricTestRunner.class)
public class FleetJobsTest extends JobSupport {

    // ---- drivers ----

    @Test
    public void driverEntryPicksATeamListsItsDriversByLetterAndEditsOne() throws Exception {
        // `firstTeam` goes through the user tab's driver entry, expects the team picker to be
        // `SelectTeamActivity` and returns the screen the first team opens. The cast therefore
        // also checks that tapping a team leads to the driver list.
        DriverListActivity drivers = (DriverListActivity) firstTeam(R.id.rl_driver_entry, SelectTeamActivity.class);
        ExpandableListView groups = drivers.findViewById(R.id.elv_driver_list);
        // The groups appear only after the list has loaded, so the count is polled rather than
        // read once. Each group gathers the drivers that share a first letter.
        waitUntil(() -> groups.getExpandableListAdapter().getGroupCount() == 2);
        // 王 and 赵 start with different letters, so the team's two drivers land in two groups, W
        // before Z.
        assertEquals("王平安", childName(groups, 0, 0));
        assertEquals("赵顺利", childName(groups, 1, 0));

        // the letter index jumps to a group, the search box filters by name
        ListView letters = drivers.findViewById(R.id.lv_driver_first_chart);
        // Taps row 25 of the letter index. The assertion that follows expects this row to select
        // group 1, the group that holds 赵顺利.
        letters.performItemClick(null, 25, 25);
        // `getSelectedItemPosition` is a flat position. `getExpandableListPosition` packs it and
        // `getPackedPositionGroup` takes the group index, so this checks that the list jumped to
        // the second group.
        assertEquals(1, ExpandableListView.getPackedPositionGroup(groups.getExpandableListPosition(groups.getSelectedItemPosition())));
        type(drivers, R.id.et_massage, "赵");
        ListView found = drivers.findViewById(R.id.lv_search_result);
        // One typed character is enough to narrow the search list to the single matching driver.
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(null, 0, 0);

        // The started intent is kept because `handBack` needs the same request later to deliver
        // the editor's result to this list.
        Intent edit = nextScreen(drivers);
        DriverInfoActivity info = (DriverInfoActivity) follow(edit);
        // The editor fills its fields after opening, so the test waits for the stored name before
        // overwriting it.
        waitUntil(() -> "赵顺利".equals(text(info, R.id.et_name)));
        type(info, R.id.et_name, "赵顺利二");
        // The `rb_sex_wumen` choice is expected to be stored as sex "2" on the server.
        click(info, R.id.rb_sex_wumen);
        click(info, R.id.btn_commit);
        waitForToast("修改司机成功");
        // Reads driver 202's server row directly, so the check covers the saved data and not just
        // the toast.
        assertEquals("赵顺利二", server.find("drivers", "driverId", "202").getString("driverName"));
        assertEquals("2", server.find("drivers", "driverId", "202").getString("sex"));
        // Once the editor's result is handed back, the list reloads and the renamed driver
        // replaces the old name in group 1.
        handBack(drivers, edit, info);
        waitUntil(() -> "赵顺利二".equals(childName(groups, 1, 0)));
    }

    /**
     * Covers the search path into a team, an add that uploads an album photo over mobile data, and
     * a delete.
     */
    @Test
    public void searchATeamForItsDriversThenAddOneWithAnAlbumPhotoAndDeleteOne() throws Exception {
        logIn("admin", "abc123");
        SelectTeamActivity teams = start(SelectTeamActivity.class);
        // On the team picker, `tv_right` opens a team search instead of the user-tab path.
        click(teams, R.id.tv_right);
        SearchTeamDriverActivity search = (SearchTeamDriverActivity) follow(nextScreen(teams));
        ListView results = search.findViewById(R.id.lv_search_result);
        // The search starts with both teams listed.
        waitUntil(() -> results.getAdapter().getCount() == 2);
        // Typing "二" narrows the list to the second team.
        type(search, R.id.search, "二");
        assertEquals(1, results.getAdapter().getCount());
        results.performItemClick(null, 0, 0);
        Intent toTeam = nextScreen(search);
        // The list screen gets the team through the `CompanyId` extra. The other tests start
        // `DriverListActivity` the same way.
        assertEquals("12", toTeam.getStringExtra("CompanyId"));
        DriverListActivity drivers = (DriverListActivity) follow(toTeam);
        ExpandableListView groups = drivers.findViewById(R.id.elv_driver_list);
        // Team 12 starts with one driver, so one letter group.
        waitUntil(() -> groups.getExpandableListAdapter().getGroupCount() == 1);

        // add: album → crop → upload → save
        click(drivers, R.id.tv_right);
        // On the driver list, `tv_right` opens the editor for a new driver.
        Intent add = nextScreen(drivers);
        DriverInfoActivity info = (DriverInfoActivity) follow(add);
        // Mobile data is switched on before the commit, so the upload first asks for a
        // confirmation. The `clickDialog("确定")` after the commit answers it.
        useMobileData();
        // Returns only after the album and crop results have both reached the editor.
        pickFromAlbum(info);
        type(info, R.id.et_name, "李安全");
        click(info, R.id.btn_commit);
        clickDialog("确定");
        waitForToast("新增司机成功");
        // The new driver is looked up by name because its id is assigned on the server.
        JSONObject added = server.find("drivers", "driverName", "李安全");
        // The driver belongs to team 12, the team whose list opened the editor. Sex "1" is stored
        // without any sex button being tapped.
        assertEquals("12", added.getString("teamId"));
        assertEquals("1", added.getString("sex"));
        // The album file is named `picked.png`, yet the first recorded upload is expected to end
        // in ".jpg".
        assertTrue(server.table("deviceUploads").getString(0).endsWith(".jpg"));
        handBack(drivers, add, info);
        // After the reload there are two groups: the new driver's L group and the team's existing
        // one.
        waitUntil(() -> groups.getExpandableListAdapter().getGroupCount() == 2);
        // The L group comes first, so groups are ordered by their letter key.
        assertEquals("L", ((DriverListVo) groups.getExpandableListAdapter().getGroup(0)).getKey());

        // swipe to delete: the row's delete button
        View row = groups.getExpandableListAdapter().getChildView(1, 0, false, null, groups);
        // The child row is built straight from the adapter instead of swiping. Its `tv_delete`
        // asks for a confirmation before deleting.
        row.findViewById(R.id.tv_delete).performClick();
        clickDialog("确定");
        waitForToast("删除成功");
        // Driver 203 is the team's original driver, which sat in group 1 after the new L group.
        assertNull(server.find("drivers", "driverId", "203"));
        // Only the L group is left.
        waitUntil(() -> groups.getExpandableListAdapter().getGroupCount() == 1);
    }

    /**
     * Covers replacing an existing driver's photo with a camera shot.
     */
    @Test
    public void aNewFacePhotoFromTheCameraReplacesTheDriversPhoto() throws Exception {
        logIn("admin", "abc123");
        // Builds by hand the extras the driver list would pass in edit mode: mode, team, driver id
        // and the URL of the current photo.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), DriverInfoActivity.class)
                .putExtra("addOrEdit", "EDIT").putExtra("CompanyId", "11").putExtra("DriverId", "201")
                .putExtra("ImageUri", server.mediaUrl("face-201.jpg"));
        DriverInfoActivity info = start(DriverInfoActivity.class, edit);
        waitUntil(() -> "王平安".equals(text(info, R.id.et_name)));
        // With the camera permission granted, tapping `ll_camera` goes straight to
        // `CameraActivity` rather than asking for permission.
        grant(android.Manifest.permission.CAMERA);
        click(info, R.id.ll_camera);
        Intent toCamera = nextScreen(info);
        CameraActivity camera = (CameraActivity) follow(toCamera);
        // `CameraActivity` starts the system capture intent right away, so its first started
        // intent is the capture request.
        Intent capture = nextScreen(camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // `EXTRA_OUTPUT` is the Uri the capture app writes to. PNG bytes are registered for it so
        // that reading it back yields an image.
        Uri shot = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(shot, new ByteArrayInputStream(AppServer.PNG));
        // Returns OK with no data intent; the image is at the output Uri, so no data is needed.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        // Passes the camera screen's result back to the editor, which now holds the new face
        // photo.
        handBack(info, toCamera, camera);

        // the mobile-data warning was confirmed before
        ToolsUtil.getSharedPreferences(info).edit().putString("WIFItip", "WIFItip").commit();
        // The `WIFItip` value written with `commit()` just before this click is what lets the save
        // skip the mobile-data dialog.
        click(info, R.id.btn_commit);
        waitForToast("修改司机成功");
        // The new photo is recorded under `driverExtras` for driver 201 with the expected
        // "1_face_" prefix.
        assertTrue(server.db.getJSONObject("driverExtras").getJSONObject("201").getString("facePhoto").startsWith("1_face_"));
    }

    // ---- vehicle numbers ----

    @Test
    public void numberEntryListsATeamsTrucksAndChangesANumberAndAState() throws Exception {
        // The number entry uses `SelectTeamCopyActivity` as its picker, and a team tap opens the
        // truck list.
        SelectTruckChangeNumActivity trucks = (SelectTruckChangeNumActivity) firstTeam(R.id.rl_number_entry, SelectTeamCopyActivity.class);
        ListView truckList = trucks.findViewById(R.id.lv_search_result);
        waitUntil(() -> truckList.getAdapter().getCount() == 2);
        // Each row shows the plate and the vehicle number joined by " | ".
        assertEquals("京A12345 | A001", rowText(truckList, 0, R.id.tv_car));
        // Lowercase "a002" still finds A002, so the filter matches numbers regardless of case.
        type(trucks, R.id.search, "a002");
        assertEquals(1, truckList.getAdapter().getCount());
        type(trucks, R.id.search, "");
        // An empty search shows the full list again.
        assertEquals(2, truckList.getAdapter().getCount());

        // a long press edits only the number, in a dialog
        truckList.getOnItemLongClickListener().onItemLongClick(truckList, null, 1, 1);
        // The long press on row 1 opens a dialog, and `getLatestDialog` picks it up to reach its
        // fields.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        // A confirm before any number is typed is rejected with a toast, and the dialog stays
        // open.
        assertEquals("请正确输入", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.et_truck_no)).setText("A003");
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitForToast("修改成功");
        // The dialog closes only after the server accepts the new number.
        assertFalse(dialog.isShowing());
        // Row 1 is truck 102.
        assertEquals("A003", server.find("trucks", "truckId", "102").getString("truckNo"));
        // The row shows the new number in place, without leaving the screen.
        waitUntil(() -> "京A67890 | A003".equals(rowText(truckList, 1, R.id.tv_car)));

        // a tap opens the state editor
        truckList.performItemClick(null, 0, 0);
        // A plain tap, unlike the long press, starts `ChangeCarStateActivity` for row 0's truck.
        Intent toState = nextScreen(trucks);
        ChangeCarStateActivity state = (ChangeCarStateActivity) follow(toState);
        // The editor opens with the truck's current number filled in.
        assertEquals("A001", text(state, R.id.et_car_num));
        type(state, R.id.et_car_num, "A009");
        click(state, R.id.rb_state2);
        click(state, R.id.btn_submit);
        waitForToast("保存成功");
        JSONObject truck = server.find("trucks", "truckId", "101");
        assertEquals("A009", truck.getString("truckNo"));
        // Choosing `rb_state2` is expected to store the status "S" on the server.
        assertEquals("S", truck.getString("truckStatus"));
        handBack(trucks, toState, state);
        waitUntil(() -> "京A12345 | A009".equals(rowText(truckList, 0, R.id.tv_car)));
        // The list item holds the status as "1" while the server row holds "S", so the two sides
        // use different codes.
        assertEquals("1", ((TruckBean) truckList.getAdapter().getItem(0)).getTruckStatus());
        // A stop time is set once the truck has been moved to that state.
        assertNotNull(((TruckBean) truckList.getAdapter().getItem(0)).getStopRunTime());
    }

    /**
     * Covers the team search for trucks and returning a stopped truck to service.
     */
    @Test
    public void searchATeamForItsTrucksAndPutAStoppedTruckBackInService() throws Exception {
        logIn("admin", "abc123");
        SelectTeamCopyActivity teams = start(SelectTeamCopyActivity.class);
        // On the truck team picker, `tv_right` opens `SearchTeamNumberActivity`.
        click(teams, R.id.tv_right);
        SearchTeamNumberActivity search = (SearchTeamNumberActivity) follow(nextScreen(teams));
        ListView results = search.findViewById(R.id.lv_search_result);
        waitUntil(() -> results.getAdapter().getCount() == 2);
        // "二车" matches only the second team's name.
        type(search, R.id.search, "二车");
        assertEquals(1, results.getAdapter().getCount());
        results.performItemClick(null, 0, 0);
        SelectTruckChangeNumActivity trucks = (SelectTruckChangeNumActivity) follow(nextScreen(search));
        ListView truckList = trucks.findViewById(R.id.lv_search_result);
        // Team 12 has a single truck, 103, which is already stopped.
        waitUntil(() -> truckList.getAdapter().getCount() == 1);
        truckList.performItemClick(null, 0, 0);
        ChangeCarStateActivity state = (ChangeCarStateActivity) follow(nextScreen(trucks));
        // For a stopped truck, the state screen shows the stop time.
        assertEquals("停运时间：2024-03-01", text(state, R.id.tv_off_line));
        // `rb_state1` returns the truck to service, stored as "Y".
        click(state, R.id.rb_state1);
        click(state, R.id.btn_submit);
        waitForToast("保存成功");
        assertEquals("Y", server.find("trucks", "truckId", "103").getString("truckStatus"));
        // Returning the truck to service also clears its stop time in `truckExtras`.
        assertNull(server.db.getJSONObject("truckExtras").getJSONObject("103").getString("stopRunTime"));
    }

    // ---- several teams ----

    @Test
    public void multipleTeamSelectReturnsTheCheckedTeams() {
        // Covers checking whole companies and single teams, and the result intent this screen
        // returns.
        logIn("admin", "abc123");
        // Started with `CompanyId` 11 as an extra.
        MultipleTeamSelectActivity select = start(MultipleTeamSelectActivity.class, new Intent().putExtra("CompanyId", "11"));
        ExpandableListView tree = select.findViewById(R.id.elv_team_list);
        // The tree has one group, the company, with its teams as children.
        waitUntil(() -> tree.getExpandableListAdapter().getGroupCount() == 1);
        // checking the company checks its teams
        tree.getExpandableListAdapter().getGroupView(0, true, null, tree).findViewById(R.id.rb_company_check).performClick();
        // The company row's check box was clicked on a group view built from the adapter. Checking
        // the company also checks its teams, so the commit returns both.
        click(select, R.id.btn_commit);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The result joins the checked ids with commas and the names likewise, in tree order.
        assertEquals("11,12", shadowOf(select).getResultIntent().getStringExtra("CompanyId"));
        assertEquals("一车队,二车队", shadowOf(select).getResultIntent().getStringExtra("CompanyName"));

        // a search result row checks the team in the tree too
        MultipleTeamSelectActivity again = start(MultipleTeamSelectActivity.class);
        // A second instance, started without extras, so nothing is checked yet.
        ExpandableListView tree2 = again.findViewById(R.id.elv_team_list);
        waitUntil(() -> tree2.getExpandableListAdapter().getGroupCount() == 1);
        // Typing in `et_massage` replaces the tree with the visible `lv_search_result` list.
        type(again, R.id.et_massage, "二");
        ListView found = again.findViewById(R.id.lv_search_result);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(1, found.getAdapter().getCount());
        // Checking the team in the search row also checks it in the tree, so the commit returns
        // only team 12.
        found.getAdapter().getView(0, null, found).findViewById(R.id.rb_company_check).performClick();
        click(again, R.id.btn_commit);
        assertEquals("12", shadowOf(again).getResultIntent().getStringExtra("CompanyId"));
        assertEquals("二车队", shadowOf(again).getResultIntent().getStringExtra("CompanyName"));
    }

    // ---- safety class ----

    @Test
    public void theSafetyClassTabPagesTheNewsOfEachKind() {
        // `logIn` returns the home screen, and the news tab lives inside it.
        HomeActivity home = logIn("admin", "abc123");
        click(home, R.id.news);
        // Picks the page whose `infoType` argument is "2" out of the safety-class tab's child
        // fragments.
        NewsFragment safety = news(home, "2");
        RecyclerView list = safety.getView().findViewById(R.id.lv_news);
        // The first page of kind "2" holds 15 items.
        waitUntil(() -> list.getAdapter().getItemCount() == 15);
        SmartRefreshLayout refresh = safety.getView().findViewById(R.id.refreshLayout);
        // `autoLoadmore` fetches the next page; reaching 17 means that page held 2 items.
        refresh.autoLoadmore();
        waitUntil(() -> list.getAdapter().getItemCount() == 17);
        // A further load brings nothing new and shows the "all loaded" toast instead.
        loadMore(refresh);
        waitForToast("已经加载全部数据");
        // Each kind loads on its own page; kind "1" has 3 items.
        RecyclerView industry = news(home, "1").getView().findViewById(R.id.lv_news);
        waitUntil(() -> industry.getAdapter().getItemCount() == 3);
    }

    @Test
    public void aNewsPageIsLoggedAndAddedToAndRemovedFromTheFavourites() throws Exception {
        // Covers opening a news page, the view log, adding and removing a favourite, and
        // full-screen video.
        HomeActivity home = logIn("admin", "abc123");
        click(home, R.id.news);
        NewsFragment safety = news(home, "2");
        RecyclerView list = safety.getView().findViewById(R.id.lv_news);
        waitUntil(() -> list.getAdapter().getItemCount() == 15);
        // `holder` gives the first row's view holder, and clicking its `itemView` opens the item.
        holder(list, 0).itemView.performClick();
        // The fragment starts the detail screen through its host, so the intent is taken from
        // `home`.
        Intent open = shadowOf(home).getNextStartedActivity();
        // The news kind goes along as `type`, and the detail screen logs the view under it.
        assertEquals("2", open.getStringExtra("type"));
        NewsDetailActivity detail = (NewsDetailActivity) follow(open);
        // The web view loads the page URL for n1 with a `state` parameter appended, taken from
        // `DeviceUtil.getNetWorkStates` for the detail activity.
        assertEquals(server.url("/h5/newsPage?id=n1") + "&state=" + DeviceUtil.getNetWorkStates(detail),
                shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
        // Opening the page writes one `userLogs` row, but only later, so the table size is polled.
        waitUntil(() -> server.table("userLogs").size() == 1);
        JSONObject log = server.table("userLogs").getJSONObject(0);
        assertEquals("u1", log.getString("userId"));
        // Kind "2" is logged under the resource node "safeClass1"; kind "1" goes under
        // "information" in a later test.
        assertEquals("safeClass1", log.getString("resNode"));
        assertEquals("n1", log.getString("businessContent"));
        assertEquals("浏览", log.getString("doName"));

        // `iv_collect` toggles: the first tap adds the item to the favourites and the second
        // removes it.
        click(detail, R.id.iv_collect);
        waitForToast("收藏成功");
        // The whole `collects` table is serialized and searched for the quoted id, so this holds
        // whichever field carries it.
        assertTrue(server.table("collects").toJSONString().contains("\"n1\""));
        click(detail, R.id.iv_collect);
        waitForToast("已取消收藏");
        assertFalse(server.table("collects").toJSONString().contains("\"n1\""));

        // a full-screen video from the page takes the whole screen until it ends
        WebChromeClient chrome = shadowOf((WebView) detail.findViewById(R.id.webView)).getWebChromeClient();
        // A plain view stands for the page's video, and the custom-view callback does nothing
        // here.
        View video = new View(detail);
        chrome.onShowCustomView(video, () -> { });
        // While the custom view is shown, both the header `ll_bg` and the bottom bar `ll_bottom`
        // are hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bg).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bottom).getVisibility());
        chrome.onHideCustomView();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bg).getVisibility());
        // Hiding the custom view restores the header and detaches the video view from its parent.
        assertNull(video.getParent());
    }

    @Test
    public void theFavouritesListRemovesSeveralAtOnce() throws Exception {
        // A second favourite, n5, is added for user u1 before the login, so the list loads two
        // items.
        server.table("collects").add(JSONObject.parseObject("{\"userId\":\"u1\",\"infoId\":\"n5\"}"));
        HomeActivity home = logIn("admin", "abc123");
        click(home, R.id.news);
        // `ll_collect` on the news tab opens the favourites screen.
        click(home, R.id.ll_collect);
        NewsCollectActivity collect = (NewsCollectActivity) follow(nextScreen(home));
        ListView list = collect.findViewById(R.id.lv_news);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("危险品运输安全常识", ((NewsInfo.ListBean) list.getAdapter().getItem(0)).getTitle());
        // The two favourites are expected in this order.
        assertEquals("夜间行车如何保持清醒", ((NewsInfo.ListBean) list.getAdapter().getItem(1)).getTitle());

        // a favourite opens as collected
        list.getAdapter().getView(0, null, list).performClick();
        // The row click passes the item as a Serializable under `NEWS_INFO`, the extra
        // `NewsDetailActivity` reads in another test.
        NewsInfo.ListBean first = (NewsInfo.ListBean) shadowOf(collect).getNextStartedActivity().getSerializableExtra("NEWS_INFO");
        assertEquals("0", first.getIsCollect());

        // `tv_right` switches the list to edit mode and shows the bottom bar. Delete stays
        // disabled until something is checked.
        click(collect, R.id.tv_right);
        assertEquals(View.VISIBLE, collect.findViewById(R.id.rl_bottom).getVisibility());
        assertFalse(collect.findViewById(R.id.tv_delete).isEnabled());
        click(collect, R.id.tv_all_check);
        // After "select all" the same button changes its label to "deselect all".
        assertEquals("取消全选", text(collect, R.id.tv_all_check));
        // Removes every checked favourite after a single confirmation.
        click(collect, R.id.tv_delete);
        clickDialog("确定");
        waitForToast("已取消收藏");
        waitUntil(() -> list.getAdapter().getCount() == 0);
        // When the list is empty, the edit button is hidden.
        assertEquals(View.GONE, collect.findViewById(R.id.tv_right).getVisibility());
        assertTrue(server.table("collects").isEmpty());
    }

    // ---- about the app ----

    @Test
    public void aboutTheAppShowsTheDownloadAddressOfANewerVersion() throws Exception {
        // Sets the server's version number to "2", which the screen treats as newer than the app.
        server.db.getJSONObject("version").put("versionNo", "2");
        // `iv_qrcode` on the user tab opens the about screen.
        AboutAppActivity about = (AboutAppActivity) openFromUserTab(R.id.iv_qrcode);
        // The download URL appears only once the version check has answered.
        waitUntil(() -> server.url("/download/monitor.apk").equals(text(about, R.id.tv_download_url)));
        // The label is built from `DeviceUtil.getVersionName`.
        assertEquals("版本 v" + DeviceUtil.getVersionName(about), text(about, R.id.tv_app_version));
        // Tapping the URL hands it to a browser through an `ACTION_VIEW` intent.
        click(about, R.id.tv_download_url);
        Intent browse = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(server.url("/download/monitor.apk"), browse.getDataString());

        // With version "1" the app counts as up to date.
        server.db.getJSONObject("version").put("versionNo", "1");
        // Earlier `checkVersion` calls are counted first, so the wait targets the new screen's own
        // call rather than passing at once.
        int checks = Collections.frequency(server.calls, "checkVersion");
        AboutAppActivity upToDate = start(AboutAppActivity.class);
        waitForReplies("checkVersion", checks + 1);
        // With no newer version, "--" is shown in place of a URL, and tapping it starts nothing.
        assertEquals("--", text(upToDate, R.id.tv_download_url));
        click(upToDate, R.id.tv_download_url);
        assertNull(shadowOf(upToDate).getNextStartedActivity());
    }

    // ---- push ----

    @Test
    public void aPushMessageNotifiesAndShowsABannerThatOpensTheSecondTab() throws Exception {
        // Covers a push message turning into a notification and a banner, and both routes back to
        // the second tab.
        HomeActivity home = logIn("admin", "abc123");
        // `push` returns the intent the push service started, so the next service can be built
        // from it.
        Intent started = push("{\"msg_id\":\"m1\",\"body\":{\"title\":\"风险预警\",\"text\":\"京A12345 疲劳驾驶\",\"ticker\":\"风险预警\"}}");
        assertEquals(MyNotificationService.class.getName(), started.getComponent().getClassName());
        // Running `MyNotificationService` with that intent is what posts the notification and the
        // banner.
        Robolectric.buildService(MyNotificationService.class, started).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification is expected on this channel id, with the title and text from the body.
        assertEquals("uMeng", notification.getChannelId());
        assertEquals("风险预警", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("京A12345 疲劳驾驶", notification.extras.getString(Notification.EXTRA_TEXT));

        // The banner is added to the home screen's decor view, so it is looked up there and not in
        // the content view.
        View banner = home.getWindow().getDecorView().findViewById(R.id.cookie);
        assertEquals("风险预警", text(banner, R.id.tv_cookie_title));
        // Tapping the banner starts the home screen with `FRAGMENT_ID` 1.
        banner.performClick();
        Intent tab = shadowOf(home).getNextStartedActivity();
        assertEquals(1, tab.getIntExtra("FRAGMENT_ID", 0));
        // A home screen started with that intent opens on page 1 of `main_viewpage`.
        HomeActivity second = start(HomeActivity.class, tab);
        assertEquals(1, ((ViewPager) second.findViewById(R.id.main_viewpage)).getCurrentItem());

        // tapping the notification goes through NotificationBroadcast to the same tab
        notification.contentIntent.send();
        // `settled` lets the pending intent's broadcast run before the started activity is read.
        settled();
        // The broadcast starts the home screen from the application context, so that is where the
        // start is read.
        Intent fromNotification = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), fromNotification.getComponent().getClassName());
        assertEquals(1, fromNotification.getIntExtra("FRAGMENT_ID", 0));
        // Opening the message clears the stored last message.
        assertNull(MyNotificationService.oldMessage);

        // a vendor-channel notification opens PushMessageActivity with the body
        PushMessageActivity vendor = start(PushMessageActivity.class, new Intent().putExtra("body", "{\"msg_id\":\"m2\"}"));
        // The vendor screen logs the body under its class name as tag; the check finds "m2" in
        // that log.
        assertNotNull(vendor);
        assertTrue(ShadowLog.getLogsForTag(PushMessageActivity.class.getName()).get(0).msg.contains("m2"));
    }

    @Test
    public void theAlertSwitchTurnsPushOnAndOff() {
        // Covers the alert switch, the stored preference, and the case where app notifications are
        // off.
        HomeActivity home = logIn("admin", "abc123");
        click(home, R.id.user);
        ToggleButton alerts = home.findViewById(R.id.switch_warning);
        assertFalse(alerts.isChecked());
        // Turning the switch on stores `SWITCH_WARNING` under its own name and logs that push was
        // enabled.
        click(home, R.id.switch_warning);
        assertTrue(alerts.isChecked());
        assertEquals("SWITCH_WARNING", ToolsUtil.getSharedPreferences(home).getString("SWITCH_WARNING", ""));
        assertEquals("调用开启推送成功", ShadowLog.getLogsForTag("开启推送").get(0).msg);
        click(home, R.id.switch_warning);
        // Turning it off stores an empty value, which reads the same as never set.
        assertEquals("", ToolsUtil.getSharedPreferences(home).getString("SWITCH_WARNING", ""));
        assertEquals("调用关闭推送成功", ShadowLog.getLogsForTag("关闭推送").get(0).msg);

        // with the app's notifications off, turning alerts on sends the user to the settings
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // With app notifications disabled, turning alerts on is refused.
        shadowOf(manager).setNotificationsEnabled(false);
        click(home, R.id.switch_warning);
        assertEquals("通知栏权限未开启，请在通知管理中开启", ShadowToast.getTextOfLatestToast());
        // Instead of enabling push, the app opens the system notification settings for the app.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        // and the home screen reminds of it
        HomeActivity again = start(HomeActivity.class);
        // A newly started home screen also notices notifications are off and asks; confirming
        // leads to the same settings screen.
        clickShownDialog("检测到您未开启通知权限，开启后可及时获取风险预警", "确定");
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(again).getNextStartedActivity().getAction());
    }

    // ---- background service ----

    @Test
    public void theWebSocketServiceRunsInTheForegroundAndConnectsToTheServer() throws Exception {
        // A logged-in user is needed before the service starts.
        logIn("admin", "abc123");
        // Only `create()` has run, and the foreground notification is already set.
        ServiceController<WebSocketService> controller = Robolectric.buildService(WebSocketService.class).create();
        WebSocketService service = controller.get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // Creating the service also started `BootstrapService`; `startedService` picks that intent
        // out of the queue.
        Intent bootstrap = startedService(BootstrapService.class);
        assertEquals(BootstrapService.class.getName(), bootstrap.getComponent().getClassName());
        // The companion service is expected to leave the foreground and stop itself once it has
        // started.
        BootstrapService companion = Robolectric.buildService(BootstrapService.class, bootstrap).create().startCommand(0, 1).get();
        assertTrue(shadowOf(companion).isForegroundStopped());
        assertTrue(shadowOf(companion).isStoppedBySelf());

        controller.startCommand(0, 1);
        // The start command leads to the `collectionList` request.
        waitForReply("collectionList");
        // the stand-in's live-tracking endpoint (MonitorApi) takes the upgrade
        WebSocket socket = null;
        // Polls up to 100 times with 50 ms sleeps, about 5 seconds, calling `initWebSocket` again
        // until it returns an open socket.
        for (int i = 0; i < 100 && (socket == null || !socket.isOpen()); i++) {
            Thread.sleep(50);
            socket = WebSocketUtil.initWebSocket();
        }
        assertTrue(socket != null && socket.isOpen());
        controller.destroy();
        // Destroying the service also ends its foreground state.
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    // ---- rules ----

    @Test
    public void theDriverFormChecksPhotoNameNetworkDuplicatesAndTheFace() throws Exception {
        // Covers the editor's checks in order: photo, name, mobile-data confirmation, duplicate
        // name, name filter, face check and missing driver.
        logIn("admin", "abc123");
        // a team without drivers
        server.table("drivers").removeIf(d -> "12".equals(((JSONObject) d).getString("teamId")));
        // Team 12 now has no drivers, so its list loads empty.
        DriverListActivity none = start(DriverListActivity.class, new Intent().putExtra("CompanyId", "12").putExtra("CompanyName", "二车队"));
        ExpandableListView groups = none.findViewById(R.id.elv_driver_list);
        // The empty view is set only after the load, so it is polled.
        waitUntil(() -> groups.getEmptyView() != null);
        assertEquals("暂无数据，请点击上方按钮添加司机", text(groups.getEmptyView(), R.id.tv_news));
        assertEquals(0, groups.getExpandableListAdapter().getGroupCount());

        // Add mode without a `DriverId`.
        DriverInfoActivity add = start(DriverInfoActivity.class, new Intent().putExtra("addOrEdit", "ADD").putExtra("CompanyId", "11"));
        click(add, R.id.btn_commit);
        // The photo is checked before the name.
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
        pickFromAlbum(add);
        click(add, R.id.btn_commit);
        // With a photo chosen, an empty name is the next thing rejected.
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());

        // on mobile data the upload waits for a confirmation, which is then remembered
        useMobileData();
        // A name that already exists in team 11.
        type(add, R.id.et_name, "王平安");
        click(add, R.id.btn_commit);
        clickShownDialog("使用移动网络上传将消耗流量哦~\n建议WiFi环境下进行该操作", "取消");
        // Cancelling the mobile-data dialog stops the upload entirely.
        assertFalse(server.calls.contains("uploadphoto"));
        click(add, R.id.btn_commit);
        clickShownDialog("使用移动网络上传将消耗流量哦~\n建议WiFi环境下进行该操作", "确定");
        // a name the team has already
        clickShownDialog("司机“王平安”已存在", "确定");
        // The upload ran once before the duplicate name was reported, so the duplicate check comes
        // after the upload.
        assertEquals(1, Collections.frequency(server.calls, "uploadphoto"));
        // A new editor while still on mobile data; the confirmation given earlier is remembered,
        // so this save goes through with no dialog.
        DriverInfoActivity another = start(DriverInfoActivity.class, new Intent().putExtra("addOrEdit", "ADD").putExtra("CompanyId", "11"));
        pickFromAlbum(another);
        // the name keeps Chinese, letters and digits only
        type(another, R.id.et_name, "王平安 01!");
        // The input keeps Chinese characters, letters and digits, so "王平安 01!" loses its space and
        // "!".
        assertEquals("王平安01", text(another, R.id.et_name));
        click(another, R.id.btn_commit);
        // "王平安01" is not taken, so the add succeeds.
        waitForToast("新增司机成功");

        // a photo the face check refuses is dropped
        DriverInfoActivity edit = start(DriverInfoActivity.class, new Intent().putExtra("addOrEdit", "EDIT").putExtra("CompanyId", "11")
                .putExtra("DriverId", "201").putExtra("ImageUri", "http://photos.example/201.jpg"));
        // The stored photo URL is one the face check refuses.
        waitUntil(() -> "王平安".equals(text(edit, R.id.et_name)));
        click(edit, R.id.btn_commit);
        // The face check refuses the photo, so a dialog asks for a clear frontal photo.
        clickShownDialog("未检测到人脸，请上传本人清晰的正面照片", "确定");
        click(edit, R.id.btn_commit);
        // The refused photo was dropped, so the next commit asks for a picture again.
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());

        // a driver deleted meanwhile
        start(DriverInfoActivity.class, new Intent().putExtra("addOrEdit", "EDIT").putExtra("DriverId", "299"));
        // Driver 299 does not exist on the server, so the editor reports it when loading.
        waitForToast("司机不存在");
    }

    @Test
    public void truckNumbersAndStatesFollowTheTeamsRules() throws Exception {
        // Covers invalid trucks, numberless trucks, duplicate numbers, clearing a number, and
        // hiding teams without trucks.
        logIn("admin", "abc123");
        // an invalid truck is edited on the web platform only
        server.find("trucks", "truckId", "103").put("truckStatus", "N");
        // Truck 103 now has status "N", which the list treats as invalid.
        SelectTruckChangeNumActivity second = start(SelectTruckChangeNumActivity.class, new Intent().putExtra("CompanyId", "12"));
        ListView invalid = second.findViewById(R.id.lv_search_result);
        waitUntil(() -> invalid.getAdapter().getCount() == 1);
        invalid.performItemClick(null, 0, 0);
        assertEquals("失效车辆请前往Web平台编辑", ShadowToast.getTextOfLatestToast());
        // Tapping an invalid truck only shows a toast and opens no editor.
        assertNull(shadowOf(second).getNextStartedActivity());

        // a truck without a number takes the one typed, unless another truck of the team has it
        server.find("trucks", "truckId", "102").put("truckNo", "--");
        // Truck 102's number is now the "--" placeholder.
        SelectTruckChangeNumActivity first = start(SelectTruckChangeNumActivity.class, new Intent().putExtra("CompanyId", "11"));
        ListView trucks = first.findViewById(R.id.lv_search_result);
        waitUntil(() -> trucks.getAdapter().getCount() == 2);
        // A row for a truck with no number shows only the plate.
        assertEquals("京A67890", rowText(trucks, 1, R.id.tv_car));
        trucks.performItemClick(null, 1, 1);
        ChangeCarStateActivity state = (ChangeCarStateActivity) follow(nextScreen(first));
        // The placeholder is not shown in the editor's field.
        assertEquals("", text(state, R.id.et_car_num));
        type(state, R.id.et_car_num, "A001");
        click(state, R.id.btn_submit);
        // A number already used by another truck of the team is refused, the message naming that
        // truck's plate, and the editor stays open.
        waitForToast("车辆编号A001已被京A12345使用");
        assertFalse(state.isFinishing());
        type(state, R.id.et_car_num, "A005");
        click(state, R.id.btn_submit);
        waitForToast("保存成功");
        // A free number is saved.
        assertEquals("A005", server.find("trucks", "truckId", "102").getString("truckNo"));
        // clearing the number sends the placeholder
        ChangeCarStateActivity clear = start(ChangeCarStateActivity.class, new Intent().putExtra("teamId", "11")
                .putExtra("truckId", "101").putExtra("truckNo", "A001").putExtra("truckStatus", "0").putExtra("licensePlate", "京A12345"));
        // Started by hand with `truckStatus` "0", then the number is cleared.
        type(clear, R.id.et_car_num, "");
        click(clear, R.id.btn_submit);
        // An empty number is saved as the "--" placeholder.
        waitUntil(() -> "--".equals(server.find("trucks", "truckId", "101").getString("truckNo")));
        // The "0" passed in is expected to end up as "Y" on the server.
        assertEquals("Y", server.find("trucks", "truckId", "101").getString("truckStatus"));

        // teams without trucks are left out; with none at all a notice shows
        server.table("teams").add(JSONObject.parseObject("{\"id\":\"13\",\"name\":\"三车队\",\"parentId\":\"1\",\"address\":\"北京市顺义区\"}"));
        // Team 13 has no trucks, so the picker still lists only the two other teams.
        SelectTeamCopyActivity teams = start(SelectTeamCopyActivity.class);
        ListView teamList = teams.findViewById(R.id.lv_team);
        waitUntil(() -> teamList.getAdapter().getCount() == 2);
        // With all trucks gone, every team is left out.
        server.table("trucks").clear();
        SelectTeamActivity noTrucks = start(SelectTeamActivity.class);
        ListView emptyList = noTrucks.findViewById(R.id.lv_team);
        waitUntil(() -> emptyList.getEmptyView() != null);
        // With no team left, the empty view tells the user to contact the back office.
        assertEquals("暂无数据，请联系后台添加车队", text(emptyList.getEmptyView(), R.id.tv_news));
        assertEquals(0, emptyList.getAdapter().getCount());
    }

    @Test
    public void newsWithoutItemsOrGoneMeanwhileAndAnEmptyFavouritesList() throws Exception {
        // Removes every kind "1" item, so the industry page loads nothing.
        server.table("news").removeIf(n -> "1".equals(((JSONObject) n).getString("infoType")));
        HomeActivity home = logIn("admin", "abc123");
        click(home, R.id.news);
        NewsFragment industry = news(home, "1");
        // An empty page shows `rl_no_data` rather than an empty list alone.
        waitUntil(() -> industry.getView().findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) industry.getView().findViewById(R.id.lv_news)).getAdapter().getItemCount());

        // an industry news page is logged under the information menu; a removed one can't be saved
        NewsInfo.ListBean gone = new NewsInfo.ListBean();
        // A bean for n18 built by hand, an item the news table no longer holds.
        gone.setId("n18");
        gone.setTitle("交通运输部发布道路货运新规");
        gone.setAuthor("行业资讯");
        gone.setIsCollect("1");
        // Opened as kind "1", so the view is logged under "information".
        NewsDetailActivity detail = start(NewsDetailActivity.class, new Intent().putExtra("NEWS_INFO", gone).putExtra("type", "1"));
        waitUntil(() -> server.table("userLogs").size() == 1);
        assertEquals("information", server.table("userLogs").getJSONObject(0).getString("resNode"));
        click(detail, R.id.iv_collect);
        // Saving a removed item fails with a toast.
        waitForToast("资讯不存在");
        click(detail, R.id.iv_collect);
        // The failure did not flip the collected state, so the second tap tries to save again
        // rather than cancel: two saves and no cancel.
        waitForReplies("collectInformation", 2);
        assertFalse(server.calls.contains("cancelCollectInformation"));

        // a user without favourites
        ToolsUtil.setLoginOut();
        // The SMS step is turned off for user "safety" so that `logIn` can finish.
        server.find("users", "username", "safety").put("needSms", false);
        logIn("safety", "safe123");
        NewsCollectActivity collect = start(NewsCollectActivity.class);
        ListView list = collect.findViewById(R.id.lv_news);
        waitUntil(() -> list.getEmptyView() != null);
        // A user with no favourites gets the empty view.
        assertEquals("暂无数据", text(list.getEmptyView(), R.id.tv_news));
        // With nothing to edit, the edit button is hidden.
        assertEquals(View.GONE, collect.findViewById(R.id.tv_right).getVisibility());
    }

    @Test
    public void pushWhileLoggedOutIsDroppedAndEachMessageReplacesTheLastOne() throws Exception {
        // Before any login, the push service starts no notification service, so `push` returns
        // null.
        assertNull(push("{\"msg_id\":\"m0\",\"body\":{\"title\":\"风险预警\",\"text\":\"无人登录\"}}"));

        HomeActivity home = logIn("admin", "abc123");
        Robolectric.buildService(MyNotificationService.class, push("{\"msg_id\":\"m1\",\"body\":{\"title\":\"一\",\"text\":\"第一条\"}}")).create().startCommand(0, 1);
        // A distinct start id is used for the second message.
        Robolectric.buildService(MyNotificationService.class, push("{\"msg_id\":\"m2\",\"body\":{\"title\":\"二\",\"text\":\"第二条\"}}")).create().startCommand(0, 2);
        // The static `oldMessage` always holds the latest message.
        assertEquals("m2", MyNotificationService.oldMessage.msg_id);
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both notifications stay posted, though only the second is kept as the message.
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        // the banner shows only the latest message
        View banner = home.getWindow().getDecorView().findViewById(R.id.cookie);
        // The banner shows only the second message.
        assertEquals("第二条", text(banner, R.id.tv_cookie_message));

        // dismissing the first notification keeps the second as the one to report; dismissing it clears it
        notification(manager, "一").deleteIntent.send();
        // `settled` lets the delete broadcast run before the field is read.
        settled();
        // Dismissing an older notification leaves the kept message unchanged.
        assertEquals("m2", MyNotificationService.oldMessage.msg_id);
        notification(manager, "二").deleteIntent.send();
        settled();
        // Dismissing the kept message's notification clears it.
        assertNull(MyNotificationService.oldMessage);
        // Dismissals start no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---- helpers ----

    /** Logs in, opens the user tab's entry to its list of the two teams and taps the first team. */
    private static Activity firstTeam(int entry, Class<? extends Activity> teamsScreen) throws Exception {
        // The cast fails at once if the entry opened some other picker.
        Activity teams = teamsScreen.cast(openFromUserTab(entry));
        ListView teamList = teams.findViewById(R.id.lv_team);
        // The entry leads to a list of exactly two teams.
        waitUntil(() -> teamList.getAdapter().getCount() == 2);
        teamList.performItemClick(null, 0, 0);
        // Returns the screen the first team's tap started.
        return follow(nextScreen(teams));
    }

    private static String childName(ExpandableListView list, int group, int child) {
        // The child items of the driver list are `DriverInfo`, and the name comes from
        // `getCn_name`.
        return ((DriverInfo) list.getExpandableListAdapter().getChild(group, child)).getCn_name();
    }

    /** Picks a photo in the album and crops it, as BaseActivity.startAlbum leads. */
    private static void pickFromAlbum(DriverInfoActivity info) throws Exception {
        // `ll_select` opens `ImageSelectorActivity`.
        click(info, R.id.ll_select);
        Intent album = nextScreen(info);
        assertEquals(ImageSelectorActivity.class.getName(), album.getComponent().getClassName());
        // `writePhoto` puts a real image in the cache, and its path is returned the way the
        // selector returns it.
        File picked = writePhoto(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png"));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picked.getPath());
        // The selector's result is an array list of paths under `select_result`.
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // Receiving the album result makes the editor start the crop screen.
        Intent crop = nextScreen(info);
        CropImageActivity cropping = (CropImageActivity) follow(crop);
        // Handing the crop result back is what finally sets the editor's photo.
        handBack(info, crop, cropping);
    }

    /** The news page of one kind inside the safety-class tab. */
    private static NewsFragment news(HomeActivity home, String infoType) {
        // The safety-class tab holds one child fragment per kind, told apart by the `infoType`
        // argument.
        for (Fragment page : fragment(home, SafetyClassFragment.class).getChildFragmentManager().getFragments()) {
            if (infoType.equals(page.getArguments().getString("infoType"))) {
                return (NewsFragment) page;
            }
        }
        // Fails the test by naming the missing kind.
        throw new AssertionError("no news page " + infoType);
    }

    private static Notification notification(NotificationManager manager, String title) {
        // Finds a posted notification by its title, since the tests know titles and not ids.
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                return n;
            }
        }
        throw new AssertionError("no notification " + title);
    }

    /** A push message as the push SDK hands it to the app; returns the service it started, if any. */
    private static Intent push(String body) {
        // Runs `UmengNotificationService` with the body as the push SDK would deliver it.
        Robolectric.buildService(UmengNotificationService.class, new Intent().putExtra("body", body)).create().startCommand(0, 1);
        // Null when the message was dropped.
        return startedService(MyNotificationService.class);
    }

    /** The last intent that started a service of the class (other screens start their own services), or null. */
    private static Intent startedService(Class<?> service) {
        // `getNextStartedService` consumes the queue, so this loop empties it and keeps the last
        // match. Any earlier starts are gone for later calls.
        Intent found = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            // Intents for other services are skipped.
            if (next.getComponent().getClassName().equals(service.getName())) {
                found = next;
            }
        }
        // Null when no service of that class was started.
        return found;
    }

    private static void useMobileData() {
        // The shadow connectivity manager reports whatever network is set here.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Sets a connected, available mobile network with subtype 0 as the active network, which
        // is what makes the editor show its mobile-data warning.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }
}
