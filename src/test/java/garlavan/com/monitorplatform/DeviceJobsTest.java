/*
 * Drives the device screens of the app end to end under Robolectric, one test per job or rule: the
 * device centre and its counts, plate search, base-info editing, installation, network entry,
 * repair, removal, audits and fault reports. Each test walks the screens a user would, from the
 * device centre through a team and its vehicle list to a vehicle and its operation, and fills in
 * forms with the helpers below. Picker, scanner and permission answers are delivered straight to
 * the screen. Outcomes are checked against the tables of the shared server object: statuses,
 * parameters, last submissions, history and uploads.
 */
package garlavan.com.monitorplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garlavan.com.monitorplatform.activity.device.CarDetailsActivity;
import garlavan.com.monitorplatform.activity.device.CarStatusActivity;
import garlavan.com.monitorplatform.activity.device.DeviceAbnormalActivity;
import garlavan.com.monitorplatform.activity.device.DeviceActivity;
import garlavan.com.monitorplatform.activity.device.DeviceCheckActivity;
import garlavan.com.monitorplatform.activity.device.DeviceDetailsActivity;
import garlavan.com.monitorplatform.activity.device.DeviceInstallAdd_Activity;
import garlavan.com.monitorplatform.activity.device.DeviceOperationActivity;
import garlavan.com.monitorplatform.activity.device.DeviceQuickJobActivity;
import garlavan.com.monitorplatform.activity.device.DeviceRemoveActivity;
import garlavan.com.monitorplatform.activity.device.DeviceRemoveCheckActivity;
import garlavan.com.monitorplatform.activity.device.DeviceReserveInstallAddActivity;
import garlavan.com.monitorplatform.activity.device.DeviceTeamActivity;
import garlavan.com.monitorplatform.activity.device.DeviceTeamSelectActivity;
import garlavan.com.monitorplatform.activity.device.ParameterActivity;
import garlavan.com.monitorplatform.activity.device.PlatformNetWorkActivity;
import garlavan.com.monitorplatform.model.DeviceAddBean;
import garlavan.com.monitorplatform.model.DeviceSingleBean;
import garlavan.com.monitorplatform.util.sqlite.Sqlite_DbUtil;
import garlavan.com.monitorplatform.view.spinner.MaterialSpinner;

/** Device centre, installation, network entry, repair, removal and fault report. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest extends JobSupport {

    /**
     * Granted before any photo slot is tapped; the refusal test shows that without them the slot
     * only raises a permission toast.
     */
    private static final String[] CAMERA_AND_STORAGE = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** The screens passed on the way to a vehicle, oldest first. */
    private final List<Activity> path = new ArrayList<>();

    // ---- ways through the screens ----

    /** Logs in as admin and opens the device centre from the user tab, with its counts loaded. */
    private static DeviceActivity deviceCentre() throws Exception {
        // The counter row on the user tab opens the device centre, so this is the usual entry to
        // every job.
        DeviceActivity centre = (DeviceActivity) openFromUserTab(R.id.rl_device);
        // The counts start at "0" until the server answers, so a nonzero total count means the
        // centre has loaded.
        waitUntil(() -> !text(centre, R.id.tv_carNum).equals("0"));
        return centre;
    }

    /** Waits for the list to show the text, taps that row and returns the screen it opens. */
    private static Activity tapRow(Activity screen, int listId, String text) throws Exception {
        // The rows arrive asynchronously, so the wait needs both an adapter and a row that shows
        // the text; row(...) is expected to return a negative index while the text is absent.
        ListView list = screen.findViewById(listId);
        waitUntil(() -> list.getAdapter() != null && row(list, text) >= 0);
        clickRow(list, row(list, text));
        // The screen the tap started is brought up and returned, so the caller can cast it to the
        // activity the row leads to.
        return follow(nextScreen(screen));
    }

    /** Picks an item of a MaterialSpinner from its drop-down list. */
    private static void choose(MaterialSpinner spinner, String item) {
        // A click opens the spinner's drop-down as a popup window; settled() lets it show before
        // the popup is read.
        spinner.performClick();
        settled();
        // The latest popup window is the spinner's drop-down, and its content view is the list of
        // options.
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // If the item is missing, row(...) gives no valid index and the click fails rather than
        // picking something else.
        clickRow(options, row(options, item));
    }

    /** Picks an item in the bottom sheet on top (BottomListDialog, BottomDeviceDialog) and confirms it. */
    private static void chooseInSheet(String item) {
        // The sheet counts as ready only once it is showing and has its confirm button, which
        // keeps a dialog that is still being built from being used.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        // Read after the wait, so it is the sheet that has just opened, not one from an earlier
        // step.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rows = sheet.findViewById(R.id.recyclerview);
        // The sheet's items can arrive after it opens, so the loop below must not start on an
        // empty adapter.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Rows are matched by the text they show, so the first row showing the item wins.
            if (shows(holder(rows, i).itemView, item)) {
                holder(rows, i).itemView.performClick();
                settled();
                // Tapping a row only selects it; the choice reaches the screen when confirm is
                // pressed.
                sheet.findViewById(R.id.tv_confirm).performClick();
                settled();
                return;
            }
        }
        // Reached only when no row shows the item, so a missing option fails the test here instead
        // of confirming the wrong choice.
        throw new AssertionError("no " + item);
    }

    /** Whether a photo slot of a quick adapter list holds an uploaded photo. */
    private static boolean filled(RecyclerView list, int position) {
        // Install slots hold DeviceSingleBean items, and the other screens' slots are taken to
        // hold DeviceAddBean; any other item type fails the cast.
        Object slot = item(list, position);
        // A slot counts as filled once its address is set, which happens only after the upload has
        // answered.
        return (slot instanceof DeviceSingleBean ? ((DeviceSingleBean) slot).getImageUrl() : ((DeviceAddBean) slot).getImageurl()) != null;
    }

    /** Clicks a view of a recycler view's row. */
    private static void clickIn(Activity screen, int listId, int position, int viewId) {
        // The view is looked up inside the row, so a row that is not bound yet fails here with a
        // null pointer.
        holder((RecyclerView) screen.findViewById(listId), position).itemView.findViewById(viewId).performClick();
        settled();
    }

    /** Answers the image picker the screen opened with new files of these names, as the picker hands back paths. */
    private static void pick(Activity screen, String... names) throws Exception {
        // Opening the picker is recorded as a start-for-result, and the action is checked so that
        // a wrong request is caught here.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        // Robolectric also lists a start-for-result among the started activities, so this removes
        // it and the next nextScreen call sees the screen after the picker.
        shadowOf(screen).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            // Each name becomes a real image file in the screen's cache directory, because the
            // screen uploads what it is given; "notes.txt" in the refusal test is written the same
            // way.
            paths.add(writePhoto(new File(screen.getCacheDir(), name)).getAbsolutePath());
        }
        // The picker hands back file paths, not content URIs, in this extra, so the list keeps the
        // order of the names.
        Intent picked = new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
        // The result goes back with the same request intent, so it reaches the screen's own result
        // handling as RESULT_OK.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, picked);
        settled();
    }

    /** The address the stand-in serves an uploaded file at (the n-th upload of this test). */
    private static String uploaded(int n, String name) {
        // Uploads are numbered from 1 in the order they happen within a test, e.g. the seventh
        // photo of the install test is uploaded(7, "install-6.jpg"), served as "7_install-6.jpg".
        return server.mediaUrl(n + "_" + name);
    }

    /** The photos last submitted for a vehicle, as type → address. */
    private static Map<String, String> submittedPhotos(String truckId) {
        // Keyed by photo type; several photos of one type are joined with commas in the order they
        // were submitted, e.g. two "other" photos give "a,b" under "11".
        Map<String, String> photos = new HashMap<>();
        // Fails with a null pointer if the vehicle has no last submission, which the tests treat
        // as a failure to submit.
        for (Object o : server.db.getJSONObject("deviceLastSubmit").getJSONObject(truckId).getJSONArray("photos")) {
            JSONObject photo = (JSONObject) o;
            photos.merge(photo.getString("photoType"), photo.getString("photoUrl"), (a, b) -> a + "," + b);
        }
        return photos;
    }

    /** Answers the scanner the screen opened with a code. */
    private static void scan(Activity screen, String value) {
        // As in pick, the scanner launch is checked by action and then removed from the started
        // list so it does not pass for the next screen.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ScanUtil.ACTION_SCAN, request.intent.getAction());
        shadowOf(screen).getNextStartedActivity();
        HmsScan code = new HmsScan();
        // Only the original value is set; the screen takes the scanned code from it, e.g. "QR-102"
        // ends up in the barcode field.
        code.originalValue = value;
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, code));
        settled();
    }

    /**
     * True only while the newest dialog is showing and contains the text anywhere in its window,
     * so a dismissed dialog never counts.
     */
    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Read live on each call, so a test sees changes the app made, and a change a test makes is
     * what the app meets on its next request.
     */
    private static JSONObject params(String truckId) {
        return server.db.getJSONObject("deviceParams").getJSONObject(truckId);
    }

    /** The vehicle's last step in the stand-in's history. */
    private static JSONObject lastStep(String truckId) {
        // The history table is in insertion order, so the last entry for the vehicle is its newest
        // step; null if the vehicle has none.
        JSONObject last = null;
        for (Object o : server.table("deviceHistory")) {
            if (((JSONObject) o).getString("truckId").equals(truckId)) {
                last = (JSONObject) o;
            }
        }
        return last;
    }

    /** From the vehicle's screen, the operation its status puts first in the spinner. */
    private Activity operation(int counterId, String team, String plate, String operation) throws Exception {
        // Called after vehicle(...) filled the first three entries, so the vehicle screen lands at
        // index 3 of path, which the tests check with path.get(3).
        CarStatusActivity car = (CarStatusActivity) vehicle(counterId, team, plate);
        path.add(car);
        // The status line reads "去" + operation + "作业", so passing "入网作业" waits for "去入网作业作业"; the
        // wait also confirms the status put that operation first.
        waitUntil(() -> text(car, R.id.tv_status).equals("去" + operation + "作业"));
        // The upload row opens the operation shown in the status line.
        click(car, R.id.linear_upload);
        return follow(nextScreen(car));
    }

    /** Device centre → the status counter → the team → the vehicle, as a user goes. */
    private Activity vehicle(int counterId, String team, String plate) throws Exception {
        // Goes through the device centre each time, so every test starts from a fresh login and
        // loaded counts.
        DeviceActivity centre = deviceCentre();
        click(centre, counterId);
        // The counter opens the team list filtered by that status; the counter id decides which
        // vehicles each team lists.
        DeviceTeamActivity teams = (DeviceTeamActivity) follow(nextScreen(centre));
        Activity cars = tapRow(teams, R.id.lv_team, team);
        // Recorded oldest first as centre, teams and vehicle list, so path.get(0) to path.get(2)
        // always name these three screens.
        path.addAll(Arrays.asList(centre, teams, cars));
        // For most counters this is the vehicle screen, but the install counter opens the
        // installation form directly.
        return tapRow(cars, R.id.lv_search_result, plate);
    }

    // ---- the jobs ----

    @Test
    public void theDeviceCentreCountsEachStatusAndLeadsThroughTeamsToAVehicle() throws Exception {
        DeviceActivity centre = deviceCentre();
        // The sum of the nine counters below is 10, one short of 11, so the total is counted on
        // its own rather than added up.
        assertEquals("11", text(centre, R.id.tv_carNum));
        assertEquals("2", text(centre, R.id.tv_toBeInstall));
        assertEquals("1", text(centre, R.id.tv_toBeNet));
        assertEquals("1", text(centre, R.id.tv_waitRepair));
        assertEquals("1", text(centre, R.id.tv_onlineWaitRepair));
        assertEquals("1", text(centre, R.id.tv_onlineRepaired));
        assertEquals("1", text(centre, R.id.tv_repaired));
        assertEquals("1", text(centre, R.id.tv_toBeDemolished));
        assertEquals("1", text(centre, R.id.tv_toCheckAudit));
        assertEquals("1", text(centre, R.id.tv_disassemble));

        click(centre, R.id.tv_toBeNet);
        DeviceTeamActivity teams = (DeviceTeamActivity) follow(nextScreen(centre));
        ListView teamList = teams.findViewById(R.id.lv_team);
        // Only one team has a vehicle waiting for network entry, and its row states the count as
        // "1辆车".
        waitUntil(() -> teamList.getAdapter().getCount() == 1);
        assertTrue(shows(teamList.getAdapter().getView(0, null, teamList), "1辆车"));

        DeviceTeamSelectActivity cars = (DeviceTeamSelectActivity) tapRow(teams, R.id.lv_team, "二车队");
        assertEquals("二车队", text(cars, R.id.tv_center));
        CarStatusActivity car = (CarStatusActivity) tapRow(cars, R.id.lv_search_result, "京B24680");
        // The vehicle screen receives its id through the "TruckId" extra; 京B24680 is vehicle 103
        // in the server data.
        assertEquals("103", car.getIntent().getStringExtra("TruckId"));
        // The status wording is built as in operation(...), hence the doubled "作业".
        waitUntil(() -> text(car, R.id.tv_status).equals("去入网作业作业"));
        assertEquals("京B24680", text(car, R.id.tv_car_number));
    }

    @Test
    public void vehiclesAwaitingOrDoneWithRepairAreFilteredByTheirExceptionReason() throws Exception {
        DeviceActivity centre = deviceCentre();
        click(centre, R.id.tv_onlineWaitRepair);
        DeviceDetailsActivity details = (DeviceDetailsActivity) tapRow(follow(nextScreen(centre)), R.id.lv_team, "一车队");
        RecyclerView list = details.findViewById(R.id.recycler_view);
        // Position 0 of this list is a header with the count and the reason filter, so one vehicle
        // means a row at position 1.
        waitUntil(() -> rows(list) == 1);
        View header = holder(list, 0).itemView;
        assertEquals("1台", text(header, R.id.tv_car_num));
        RecyclerView reasons = header.findViewById(R.id.recyclerview_reason);
        // Filtering by the third reason leaves no vehicle, and the header count follows to "0台".
        holder(reasons, 2).itemView.performClick(); // 设备硬件
        header.findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> rows(list) == 0);
        assertEquals("0台", text(header, R.id.tv_car_num));
        holder(reasons, 1).itemView.performClick(); // 设备软件版本/参数
        header.findViewById(R.id.tv_ok).performClick();
        // Switching to the second reason asks the server again and brings the vehicle back.
        waitUntil(() -> rows(list) == 1);
        assertTrue(server.calls.contains("getTruckDataByTeamIdByType"));

        // The name in a row opens that vehicle's screen, here vehicle 109.
        holder(list, 1).itemView.findViewById(R.id.tv_name).performClick();
        CarStatusActivity car = (CarStatusActivity) follow(nextScreen(details));
        assertEquals("109", car.getIntent().getStringExtra("TruckId"));
        waitUntil(() -> text(car, R.id.tv_status).equals("去线上指令作业"));

        // The device centre is still open under the details screen, so its other counters can be
        // used without going back.
        click(centre, R.id.tv_repaired);
        DeviceDetailsActivity repaired = (DeviceDetailsActivity) tapRow(follow(nextScreen(centre)), R.id.lv_team, "一车队");
        RecyclerView done = repaired.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(done) == 1);
        // The repaired list also has its header at position 0; the row shows the plate, today's
        // date and two photos.
        View row = holder(done, 1).itemView;
        assertEquals("京A12345", text(row, R.id.tv_name));
        assertEquals(day(0), text(row, R.id.tv_time));
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.recyclerview_image)).getAdapter().getItemCount());
    }

    @Test
    public void aPlateSearchFindsTheVehicleInItsFlowOrItsReservedInstallation() throws Exception {
        DeviceActivity centre = deviceCentre();
        // Searching with an empty box only shows a toast and opens nothing.
        click(centre, R.id.tv_search);
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());

        type(centre, R.id.et_search, "京C333");
        click(centre, R.id.tv_search);
        DeviceQuickJobActivity found = (DeviceQuickJobActivity) follow(nextScreen(centre));
        RecyclerView list = found.findViewById(R.id.recyclerview);
        // One match is found; the header holds position 0 and the match is at 1, showing its
        // status.
        assertEquals(1, rows(list));
        assertTrue(shows(holder(list, 1).itemView, "检修待审核"));
        holder(list, 1).itemView.performClick();
        CarStatusActivity car = (CarStatusActivity) follow(nextScreen(found));
        // The vehicle screen is told which flow the vehicle is in through the "dataType" extra.
        assertEquals("toCheckAudit", car.getIntent().getStringExtra("dataType"));
        waitUntil(() -> text(car, R.id.tv_status).equals("去检修审核作业"));
        // The search result screen closes once a vehicle is chosen, so back leads to the device
        // centre.
        assertTrue(found.isFinishing());

        type(centre, R.id.et_search, "京D67890");
        click(centre, R.id.tv_search);
        // A vehicle on a server the user may not work on is refused with a toast instead of a
        // screen.
        waitForToast("您没有该车辆所在服务器的施工权限");
        type(centre, R.id.et_search, "京D00000");
        click(centre, R.id.tv_search);
        // A plate with no vehicle and no reservation gets its own toast.
        waitForToast("未查到该车辆的预约装车信息");

        type(centre, R.id.et_search, "京D12345");
        click(centre, R.id.tv_search);
        // A plate with no vehicle in the flow but with a reservation opens the
        // reserved-installation screen.
        DeviceReserveInstallAddActivity reserved = (DeviceReserveInstallAddActivity) follow(nextScreen(centre));
        assertEquals("京D12345", text(reserved, R.id.tv_plate));
        assertEquals("平安保险", text(reserved, R.id.tv_underwriting_company));
        assertEquals("ADPRO1.0", text(reserved, R.id.tv_device_model));
        // Confirming turns the reservation into vehicle 120 in status "1" and removes it from the
        // reserved list before the install screen opens.
        click(reserved, R.id.tv_ok);
        Intent install = nextScreen(reserved);
        assertEquals(DeviceInstallAdd_Activity.class.getName(), install.getComponent().getClassName());
        assertEquals("120", install.getStringExtra("TruckId"));
        assertEquals("1", server.find("deviceCars", "truckId", "120").getString("status"));
        assertNull(server.find("reservedCars", "truckId", "120"));
        DeviceInstallAdd_Activity installing = (DeviceInstallAdd_Activity) follow(install);
        // The install form starts with the plate from the reservation.
        assertEquals("京D12345", text(installing, R.id.et_LicensePlate));
    }

    @Test
    public void aVehicleShowsItsDeviceHistoryAndOpensTheChosenOperation() throws Exception {
        CarStatusActivity car = (CarStatusActivity) vehicle(R.id.linear_carNum, "一车队", "京A12345");
        RecyclerView history = car.findViewById(R.id.recycler_view);
        // The history shows five steps, newest first: the approval on top and the first step at
        // the bottom.
        waitUntil(() -> rows(history) == 5);
        assertTrue(shows(holder(history, 0).itemView, "审核通过"));
        assertTrue(shows(holder(history, 4).itemView, "已安装待入网"));
        waitUntil(() -> text(car, R.id.tv_status).equals("去安装作业作业"));

        // Choosing another operation in the spinner replaces the status line at once.
        choose((MaterialSpinner) car.findViewById(R.id.material_spinner), "设备异常");
        assertEquals("去设备异常作业", text(car, R.id.tv_status));
        click(car, R.id.linear_upload);
        Intent fault = nextScreen(car);
        assertEquals(DeviceAbnormalActivity.class.getName(), fault.getComponent().getClassName());
        // The fault report opens with business type "6" and the vehicle's flow id.
        assertEquals("6", fault.getStringExtra("businessType"));
        assertEquals("F101", fault.getStringExtra("FlowId"));

        // The button on the right of the title bar opens the vehicle's base info.
        click(car, R.id.btnright);
        assertEquals(CarDetailsActivity.class.getName(), nextScreen(car).getComponent().getClassName());
    }

    @Test
    public void theVehicleBaseInfoIsEditedWithTheDictionaries() throws Exception {
        CarStatusActivity car = (CarStatusActivity) vehicle(R.id.linear_carNum, "一车队", "京A12345");
        click(car, R.id.btnright);
        CarDetailsActivity details = (CarDetailsActivity) follow(nextScreen(car));
        waitUntil(() -> text(details, R.id.et_LicensePlate).equals("京A12345"));
        assertEquals("860000000000101", text(details, R.id.et_IMEI));
        assertEquals("黄色", text(details, R.id.tv_licenseColor));
        assertEquals("重型货车", text(details, R.id.tv_truckType));
        assertEquals("ADPRO1.0", text(details, R.id.tv_deviceType));
        assertEquals("华北一区 10.0.0.8", text(details, R.id.tv_serverAddress));
        assertEquals("一车队", text(details, R.id.tv_teamName));

        // Each row opens a bottom sheet with its dictionary, and the chosen entry replaces the
        // text.
        click(details, R.id.linear_Licenseplatecolor);
        chooseInSheet("蓝色");
        assertEquals("蓝色", text(details, R.id.tv_licenseColor));
        click(details, R.id.linear_server);
        chooseInSheet("华北二区 10.0.1.8");
        assertEquals("华北二区 10.0.1.8", text(details, R.id.tv_serverAddress));
        // An empty IMEI is refused before anything is sent.
        type(details, R.id.et_IMEI, "");
        click(details, R.id.btn_ok);
        assertEquals("请输入IMEI地址", ShadowToast.getTextOfLatestToast());
        type(details, R.id.et_IMEI, "860000000000999");
        // The vehicle screen reloads its history after a save, so the number of history loads is
        // taken first and one more is awaited below.
        int loads = java.util.Collections.frequency(server.calls, "getDeviceFlowHistoryList");
        click(details, R.id.btn_ok);
        waitForToast("保存成功");
        assertTrue(details.isFinishing());
        JSONObject params = params("101");
        // The chosen colour and server are stored as their codes, "1" and "s2", not as the text
        // shown.
        assertEquals("1", params.getString("colorCode"));
        assertEquals("s2", params.getString("serverId"));
        assertEquals("860000000000999", params.getString("imei"));
        // the vehicle's screen reloads on the "submitToFlow" event
        waitForReplies("getDeviceFlowHistoryList", loads + 1);
    }

    @Test
    public void anInstallationUploadsItsPhotosKeepsADraftAndMovesTheVehicleToNetworkEntry() throws Exception {
        DeviceInstallAdd_Activity install = (DeviceInstallAdd_Activity) vehicle(R.id.linear_toBeInstall, "一车队", "京C11111");
        RecyclerView required = install.findViewById(R.id.recyclerview_add);
        // an ADPRO2.0+XSM device (type code above 100) asks for seven photos
        waitUntil(() -> rows(required) == 7);
        // Seven required photos make the other-photos group the eighth.
        assertEquals("8、其他照片（最多可上传20张图片）", text(install, R.id.tv_device_hint));
        assertEquals("京C11111", text(install, R.id.et_LicensePlate));

        click(install, R.id.btnright);
        // The title button opens the device parameters, loaded from the server.
        ParameterActivity parameters = (ParameterActivity) follow(nextScreen(install));
        waitUntil(() -> text(parameters, R.id.tv_brand).equals("安行"));
        assertEquals("V2.0", text(parameters, R.id.tv_host));
        assertEquals("10.0.1.9", text(parameters, R.id.tv_N9MIP));

        grant(CAMERA_AND_STORAGE);
        // Slots 0 to 2 get the first three uploads, so slot 0 holds upload 1.
        for (int i = 0; i < 3; i++) {
            clickIn(install, R.id.recyclerview_add, i, R.id.image_add);
            pick(install, "install-" + i + ".jpg");
            final int row = i;
            waitUntil(() -> filled(required, row));
        }
        // The address shown in the slot carries "?v=1", while the address submitted, checked
        // further down, has none.
        assertEquals(uploaded(1, "install-0.jpg") + "?v=1", ((DeviceSingleBean) item(required, 0)).getImageUrl());

        // the draft: the screen opened again has the photos taken so far
        DeviceInstallAdd_Activity again = (DeviceInstallAdd_Activity) follow(install.getIntent());
        RecyclerView draft = again.findViewById(R.id.recyclerview_add);
        // Both conditions are needed: the list is rebuilt first, and the draft photos are filled
        // in afterwards.
        waitUntil(() -> rows(draft) == 7 && filled(draft, 2));
        // A slot that was never uploaded comes back empty from the draft.
        assertNull(((DeviceSingleBean) item(draft, 3)).getImageUrl());
        // Slots 3 to 6 get uploads 4 to 7, so the last required photo is "7_install-6.jpg".
        for (int i = 3; i < 7; i++) {
            clickIn(again, R.id.recyclerview_add, i, R.id.image_add);
            pick(again, "install-" + i + ".jpg");
            final int row = i;
            waitUntil(() -> filled(draft, row));
        }
        // The other-photos list is opened from its first item, and two paths picked at once become
        // uploads 8 and 9.
        clickIn(again, R.id.recyclerview_deivce, 0, R.id.cardView);
        pick(again, "other-1.jpg", "other-2.jpg");
        RecyclerView others = again.findViewById(R.id.recyclerview_deivce);
        // Three items after two picks: the two photos and the item that was tapped.
        waitUntil(() -> others.getAdapter().getItemCount() == 3);

        // Submitting opens a success dialog; the screens close only once it is confirmed.
        click(again, R.id.btn_next_step);
        waitUntil(() -> dialogShows("提交成功"));
        clickDialog("确定");
        assertTrue(again.isFinishing());
        // The team list and the vehicle list close too, so back leads to the device centre at
        // path.get(0).
        assertTrue(path.get(1).isFinishing());
        assertTrue(path.get(2).isFinishing());

        // Submitting the installation moves vehicle 104 to status "2".
        assertEquals("2", server.find("deviceCars", "truckId", "104").getString("status"));
        Map<String, String> photos = submittedPhotos("104");
        // Seven required types plus type "11" for the other photos.
        assertEquals(8, photos.size());
        assertEquals(uploaded(1, "install-0.jpg"), photos.get("0"));
        assertEquals(uploaded(8, "other-1.jpg") + "," + uploaded(9, "other-2.jpg"), photos.get("11"));
        assertTrue(server.table("deviceUploads").contains("7_install-6.jpg"));
    }

    @Test
    public void aSecondInstallationStartsFromTheLastSubmissionAndItsAuditRemark() throws Exception {
        DeviceInstallAdd_Activity install = (DeviceInstallAdd_Activity) vehicle(R.id.linear_toBeInstall, "二车队", "京C77777");
        RecyclerView required = install.findViewById(R.id.recyclerview_add);
        // A vehicle sent back by its audit shows the audit remark above the form.
        waitUntil(() -> text(install, R.id.tv_tips).equals("SIM卡照片不清晰，请重拍"));
        assertEquals(View.VISIBLE, install.findViewById(R.id.linear_tips).getVisibility());
        assertEquals(5, rows(required));
        // Slot 1 starts with the photo from the last submission, at the server's own address.
        assertEquals(server.url("/media/110-sim.jpg"), ((DeviceSingleBean) item(required, 1)).getImageUrl());
        assertEquals(2, ((RecyclerView) install.findViewById(R.id.recyclerview_deivce)).getAdapter().getItemCount());

        // Deleting a required photo disables the submit button, and pressing it only toasts.
        clickIn(install, R.id.recyclerview_add, 1, R.id.image_del);
        assertFalse(install.findViewById(R.id.btn_next_step).isEnabled());
        click(install, R.id.btn_next_step);
        assertEquals("请上传车辆安装照片", ShadowToast.getTextOfLatestToast());
        grant(CAMERA_AND_STORAGE);
        clickIn(install, R.id.recyclerview_add, 1, R.id.image_add);
        pick(install, "sim-again.jpg");
        waitUntil(() -> install.findViewById(R.id.btn_next_step).isEnabled());
        click(install, R.id.btn_next_step);
        waitUntil(() -> "2".equals(server.find("deviceCars", "truckId", "110").getString("status")));
        // The new photo is the first upload of this test and replaces the old one under type "3".
        assertEquals(uploaded(1, "sim-again.jpg"), submittedPhotos("110").get("3"));
        // Photos left untouched are sent again at their old addresses.
        assertEquals(server.url("/media/110-other.jpg"), submittedPhotos("110").get("11"));
        // The audit remark is cleared by the new submission.
        assertNull(server.db.getJSONObject("deviceLastSubmit").getJSONObject("110").getString("auditRemark"));
    }

    @Test
    public void networkEntryLocksTheVehicleChecksItsValuesAndLetsItRun() throws Exception {
        PlatformNetWorkActivity entry = (PlatformNetWorkActivity) operation(R.id.tv_toBeNet, "二车队", "京B24680", "入网作业");
        // An unlocked vehicle asks first whether to start the acceptance; the fields are shown
        // read-only behind the dialog.
        waitUntil(() -> dialogShows("开始验收"));
        assertEquals("860000000000103", text(entry, R.id.et_IMEI));
        assertEquals("BC103", text(entry, R.id.tv_Barcode));
        assertEquals("", text(entry, R.id.et_serial_number));
        assertFalse(entry.findViewById(R.id.image_brand).isEnabled());
        clickDialog("开始验收");
        waitForToast("开始验收");
        // Starting the acceptance locks the vehicle under "u1".
        assertEquals("u1", params("103").getString("auditLock"));

        // Submitting needs both the serial number and a result; the serial number alone keeps the
        // button disabled.
        assertFalse(entry.findViewById(R.id.btn_ok).isEnabled());
        type(entry, R.id.et_serial_number, "T103");
        assertFalse(entry.findViewById(R.id.btn_ok).isEnabled());
        click(entry, R.id.linear_result);
        chooseInSheet("是");
        assertTrue(entry.findViewById(R.id.btn_ok).isEnabled());
        // Tapping the mark next to a value checks it; the brand mark counts as checked from the
        // start and appears below as "Y".
        click(entry, R.id.image_N9MIP);
        click(entry, R.id.btn_ok);
        waitForToast("提交成功");
        assertTrue(entry.isFinishing());
        assertTrue(path.get(3).isFinishing());

        assertEquals("Y", server.find("deviceCars", "truckId", "103").getString("status"));
        assertEquals("T103", params("103").getString("terminalNumber"));
        assertEquals("Y", params("103").getString("device_brand_v"));
        // A successful entry releases the lock and puts vehicle 103 into status "Y".
        assertNull(params("103").getString("auditLock"));
        assertEquals("入网通过", lastStep("103").getString("status"));
    }

    @Test
    public void theRepairAuditPassesARepairedVehicle() throws Exception {
        DeviceCheckActivity check = (DeviceCheckActivity) operation(R.id.tv_toCheckAudit, "一车队", "京C33333", "检修审核");
        assertEquals("京C33333", text(check, R.id.tv_car_number));
        click(check, R.id.btn_ok);
        // The remark is checked first; nothing is sent without it.
        assertEquals("请填写备注信息", ShadowToast.getTextOfLatestToast());
        click(check, R.id.linear_result);
        chooseInSheet("是");
        type(check, R.id.et_remark, "维修合格");
        click(check, R.id.btn_ok);
        waitForToast("提交成功");
        assertTrue(check.isFinishing());
        assertTrue(path.get(3).isFinishing());
        assertEquals("Y", server.find("deviceCars", "truckId", "106").getString("status"));
        assertEquals("审核通过", lastStep("106").getString("status"));
        assertEquals("维修合格", lastStep("106").getString("remark"));
    }

    @Test
    public void anOnSiteRepairRecordsReasonsSolutionsBarcodeAndPhotos() throws Exception {
        DeviceOperationActivity repair = (DeviceOperationActivity) operation(R.id.tv_waitRepair, "一车队", "京A67890", "现场维修");
        RecyclerView types = repair.findViewById(R.id.recyclerview_type);
        // The exception types load from the server; a type shows its reasons, and a reason shows
        // its solutions.
        waitUntil(() -> rows(types) == 2);
        click(repair, R.id.btn_ok);
        assertEquals("请输入或选择异常具体原因", ShadowToast.getTextOfLatestToast());
        holder(types, 0).itemView.performClick();
        RecyclerView reasons = repair.findViewById(R.id.recyclerview_reason);
        assertEquals(2, rows(reasons));
        holder(reasons, 0).itemView.performClick();
        RecyclerView solutions = repair.findViewById(R.id.recyclerview_repair_method);
        assertEquals(1, rows(solutions));
        holder(solutions, 0).itemView.performClick();

        grant(CAMERA_AND_STORAGE);
        click(repair, R.id.image_scan);
        // The scanned code fills the barcode field.
        scan(repair, "QR-102");
        assertEquals("QR-102", text(repair, R.id.et_qrcode));
        click(repair, R.id.btn_ok);
        // With a reason and a barcode, the first missing photo is the next refusal.
        assertEquals("请上传车头45度照", ShadowToast.getTextOfLatestToast());

        // Each pair is a photo list and how many photos to pick into it.
        int[][] groups = {{R.id.recyclerview_car, 1}, {R.id.recyclerview_abnormal_problem_six, 1},
                {R.id.recyclerview_Sticky_note, 1}, {R.id.recyclerview_after_repair, 2}, {R.id.recyclerview_other, 1}};
        // Running count of uploads, so file names follow upload order: repair-1 to repair-6, with
        // the two after-repair photos being 4 and 5.
        int uploads = 0;
        for (int[] group : groups) {
            clickIn(repair, group[0], 0, R.id.image_add);
            String[] names = new String[group[1]];
            for (int i = 0; i < names.length; i++) {
                names[i] = "repair-" + (uploads + i + 1) + ".jpg";
            }
            pick(repair, names);
            uploads += names.length;
            RecyclerView list = repair.findViewById(group[0]);
            // Waits on the last slot the pick fills, e.g. slot 1 for the two after-repair photos.
            waitUntil(() -> filled(list, group[1] - 1));
        }
        // The screen keeps its draft in the local database under the user and vehicle, with the
        // displayed "?v=1" address.
        assertEquals(uploaded(1, "repair-1.jpg") + "?v=1",
                Sqlite_DbUtil.getInstance().getDeviceOperationBean("u1", "102").getImageUrlCar());
        click(repair, R.id.btn_ok);
        waitForToast("提交成功");
        assertTrue(repair.isFinishing());

        // A finished repair moves vehicle 102 to status "34", and its history step awaits audit.
        assertEquals("34", server.find("deviceCars", "truckId", "102").getString("status"));
        JSONObject step = lastStep("102");
        assertEquals("已维修待审核", step.getString("status"));
        assertEquals("摄像头松动", step.getString("exceptionReason"));
        assertEquals("QR-102", server.db.getJSONObject("deviceLastSubmit").getJSONObject("102").getString("barcodes"));
        Map<String, String> photos = submittedPhotos("102");
        assertEquals(uploaded(1, "repair-1.jpg"), photos.get("1"));
        // Both after-repair photos go under type "5", joined in upload order.
        assertEquals(uploaded(4, "repair-4.jpg") + "," + uploaded(5, "repair-5.jpg"), photos.get("5"));
        assertEquals(uploaded(6, "repair-6.jpg"), photos.get("6"));
    }

    @Test
    public void aRemovalTakesBarcodesAndPhotosThenAwaitsItsAudit() throws Exception {
        DeviceRemoveActivity removal = (DeviceRemoveActivity) operation(R.id.linear_toBeDemolished, "二车队", "京C44444", "拆卸作业");
        assertEquals("京C44444", text(removal, R.id.tv_LicensePlate));
        grant(CAMERA_AND_STORAGE);
        // The first barcode comes from the scanner and the second is typed; they are submitted
        // joined as "SN-1,SN-2".
        click(removal, R.id.image_scan_1);
        scan(removal, "SN-1");
        type(removal, R.id.tv_scan_2, "SN-2");
        // The first press only opens the photo section; the presses after it check the photo
        // groups in order.
        click(removal, R.id.btn_next_step);
        assertEquals(View.VISIBLE, removal.findViewById(R.id.linear_photo).getVisibility());
        click(removal, R.id.btn_next_step);
        assertEquals("请上传车头左侧45度照片", ShadowToast.getTextOfLatestToast());

        clickIn(removal, R.id.recyclerview_car, 0, R.id.image_add);
        pick(removal, "front.jpg");
        waitUntil(() -> filled((RecyclerView) removal.findViewById(R.id.recyclerview_car), 0));
        clickIn(removal, R.id.recyclerview_car, 1, R.id.image_add);
        pick(removal, "sticker.jpg");
        waitUntil(() -> filled((RecyclerView) removal.findViewById(R.id.recyclerview_car), 1));
        // Each group is checked in turn, so the next missing group is named only after the one
        // before it is filled.
        click(removal, R.id.btn_next_step);
        assertEquals("请上传设备位置图片", ShadowToast.getTextOfLatestToast());
        clickIn(removal, R.id.recyclerview_deivce, 0, R.id.image_add);
        pick(removal, "part-1.jpg", "part-2.jpg");
        waitUntil(() -> filled((RecyclerView) removal.findViewById(R.id.recyclerview_deivce), 1));
        click(removal, R.id.btn_next_step);
        assertEquals("请上传设备拆除前照片", ShadowToast.getTextOfLatestToast());
        clickIn(removal, R.id.recyclerview_remove, 0, R.id.image_add);
        // Three paths picked at once fill three slots, so the wait is on slot 2.
        pick(removal, "sd.jpg", "video.jpg", "removed.jpg");
        waitUntil(() -> filled((RecyclerView) removal.findViewById(R.id.recyclerview_remove), 2));
        click(removal, R.id.btn_next_step);
        waitForToast("提交成功");
        assertTrue(removal.isFinishing());

        assertEquals("8", server.find("deviceCars", "truckId", "107").getString("status"));
        assertEquals("拆机待审核", lastStep("107").getString("status"));
        assertEquals("SN-1,SN-2", server.db.getJSONObject("deviceLastSubmit").getJSONObject("107").getString("barcodes"));
        Map<String, String> photos = submittedPhotos("107");
        assertEquals(uploaded(1, "front.jpg"), photos.get("1"));
        // Upload 1 is submitted as type "1" and upload 2 as type "0", whatever their slot order.
        assertEquals(uploaded(2, "sticker.jpg"), photos.get("0"));
        assertEquals(2, photos.get("2").split(",").length);
        assertEquals(3, photos.get("3").split(",").length);
    }

    @Test
    public void theRemovalAuditEndsTheVehiclesFlow() throws Exception {
        DeviceRemoveCheckActivity audit = (DeviceRemoveCheckActivity) operation(R.id.tv_disassemble, "一车队", "京C55555", "拆机审核");
        // the vehicle's screen showed the removal's photos in their three groups
        RecyclerView history = path.get(3).findViewById(R.id.recycler_view);
        View removal = holder(history, 0).itemView;
        assertEquals("3、设备部件位置图", text(removal, R.id.tv_status_1));
        assertEquals("4、设备拆除前照片", text(removal, R.id.tv_status_2));
        assertEquals(2, ((RecyclerView) removal.findViewById(R.id.recyclerview_0)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) removal.findViewById(R.id.recyclerview_2)).getAdapter().getItemCount());
        assertEquals("京C55555", text(audit, R.id.tv_car_number));
        click(audit, R.id.linear_result);
        chooseInSheet("是");
        type(audit, R.id.et_remark, "设备已收回");
        click(audit, R.id.btn_ok);
        waitForToast("提交成功");
        assertTrue(audit.isFinishing());
        // A passed removal audit moves vehicle 108 to status "N" and records the step as removed.
        assertEquals("N", server.find("deviceCars", "truckId", "108").getString("status"));
        assertEquals("已拆机", lastStep("108").getString("status"));
    }

    @Test
    public void aFaultReportSendsItsTypesAndPhotoAndTheVehicleScreenRefreshes() throws Exception {
        CarStatusActivity car = (CarStatusActivity) vehicle(R.id.linear_carNum, "一车队", "京A12345");
        RecyclerView history = car.findViewById(R.id.recycler_view);
        // Both conditions are needed before choosing, since the history and the status line load
        // separately.
        waitUntil(() -> rows(history) == 5 && !text(car, R.id.tv_status).isEmpty());
        choose((MaterialSpinner) car.findViewById(R.id.material_spinner), "设备异常");
        click(car, R.id.linear_upload);
        DeviceAbnormalActivity fault = (DeviceAbnormalActivity) follow(nextScreen(car));
        assertEquals("京A12345", text(fault, R.id.tv_car_number));
        click(fault, R.id.btn_ok);
        // The checks come in order: photo, then type, then description.
        assertEquals("请上传照片！", ShadowToast.getTextOfLatestToast());

        grant(CAMERA_AND_STORAGE);
        clickIn(fault, R.id.recyclerview, 0, R.id.image_add);
        pick(fault, "fault.jpg");
        waitUntil(() -> filled((RecyclerView) fault.findViewById(R.id.recyclerview), 0));
        click(fault, R.id.btn_ok);
        assertEquals("请选择异常类型", ShadowToast.getTextOfLatestToast());
        RecyclerView types = fault.findViewById(R.id.recyclerview_type);
        holder(types, 2).itemView.performClick();
        // Types at positions 2 and 4 are submitted as "3,5".
        holder(types, 4).itemView.performClick();
        click(fault, R.id.btn_ok);
        assertEquals("请输入异常现象说明", ShadowToast.getTextOfLatestToast());
        type(fault, R.id.et_content, "实时视频黑屏");
        click(fault, R.id.btn_ok);
        waitForToast("提交成功");
        assertTrue(fault.isFinishing());

        assertEquals("3", server.find("deviceCars", "truckId", "101").getString("status"));
        assertEquals("3,5", lastStep("101").getString("exceptionType"));
        assertEquals(uploaded(1, "fault.jpg"), submittedPhotos("101").get("1"));
        // the vehicle's screen and the device centre refresh on the "submitToFlow" event
        waitUntil(() -> rows(history) == 6);
        assertTrue(shows(holder(history, 0).itemView, "设备异常"));
        // The device centre at path.get(0) stays open and counts one more vehicle awaiting repair,
        // 1 to 2.
        waitUntil(() -> text(path.get(0), R.id.tv_waitRepair).equals("2"));
    }
    // ---- the rules the jobs rest on ----

    @Test
    public void countsAndListsFollowTheChosenTeamTheMonthAndThePlateTyped() throws Exception {
        DeviceActivity centre = deviceCentre();
        click(centre, R.id.tv_car);
        // The team label opens a team picker for a result, asked for with type "1".
        ShadowActivity.IntentForResult teamPicker = shadowOf(centre).getNextStartedActivityForResult();
        assertEquals("1", teamPicker.intent.getStringExtra("type"));
        // Removes the picker launch from the started list so later screens are read correctly.
        shadowOf(centre).getNextStartedActivity();
        Intent chosen = new Intent().putExtra("CompanyId", "12").putExtra("CompanyName", "二车队");
        // Answered with result code 1 and the team's id and name, as the centre expects.
        shadowOf(centre).receiveResult(teamPicker.intent, 1, chosen);
        // The total drops to 4, the vehicles of team 12.
        waitUntil(() -> text(centre, R.id.tv_carNum).equals("4"));
        assertEquals("二车队", text(centre, R.id.tv_car));
        // 京C22222 has waited for its installation since before this month
        assertEquals("1", text(centre, R.id.tv_toBeInstall));
        // Team 12 has no repair awaiting audit, so opening that counter leads to an empty team
        // list.
        assertEquals("0", text(centre, R.id.tv_toCheckAudit));

        click(centre, R.id.tv_toCheckAudit);
        DeviceTeamActivity none = (DeviceTeamActivity) follow(nextScreen(centre));
        ListView empty = none.findViewById(R.id.lv_team);
        // the list shows its blank empty view until the answer puts the notice in
        waitForReply("getTeamDataByType");
        // The empty view shows the notice only after the team request has answered.
        assertTrue(empty.getEmptyView().isShown());
        assertTrue(shows(empty.getEmptyView(), "暂无数据，请联系后台添加车队"));

        click(centre, R.id.linear_carNum);
        DeviceTeamSelectActivity cars = (DeviceTeamSelectActivity) tapRow(follow(nextScreen(centre)), R.id.lv_team, "二车队");
        ListView list = cars.findViewById(R.id.lv_search_result);
        // All four vehicles of the team are listed before filtering.
        waitUntil(() -> list.getAdapter().getCount() == 4);
        type(cars, R.id.search, "京C");
        // Typing filters the list as it is typed, leaving the three "京C" plates.
        waitUntil(() -> list.getAdapter().getCount() == 3 && row(list, "京B24680") < 0);
    }

    @Test
    public void theVehicleHistoryLoadsTwentyStepsAPage() throws Exception {
        // Adds 25 older steps for vehicle 104, one per day back, so the history runs past one
        // page.
        for (int day = 1; day <= 25; day++) {
            JSONObject step = new JSONObject();
            step.put("truckId", "104");
            step.put("businessType", "6");
            step.put("status", "设备异常");
            step.put("days", -day);
            server.table("deviceHistory").add(step);
        }
        CarStatusActivity car = (CarStatusActivity) vehicle(R.id.linear_carNum, "一车队", "京C11111");
        RecyclerView history = car.findViewById(R.id.recycler_view);
        // The first page holds exactly 20 steps.
        waitUntil(() -> rows(history) == 20);
        // Getting the holder binds the twentieth row, the last of the first page, and after that
        // the remaining 5 arrive.
        holder(history, 19);
        waitUntil(() -> rows(history) == 25);
        assertEquals(25, rows(history));
        // The last row is the oldest added step, 25 days back.
        assertTrue(shows(holder(history, 24).itemView, day(25)));
    }

    @Test
    public void refusedAndFailedRequestsLeaveTheScreenAsItWas() throws Exception {
        CarStatusActivity car = (CarStatusActivity) vehicle(R.id.linear_carNum, "一车队", "京A12345");
        waitUntil(() -> !text(car, R.id.tv_status).isEmpty());
        // a running vehicle has no repair to audit
        choose((MaterialSpinner) car.findViewById(R.id.material_spinner), "检修审核");
        click(car, R.id.linear_upload);
        DeviceCheckActivity check = (DeviceCheckActivity) follow(nextScreen(car));
        type(check, R.id.et_remark, "正常");
        click(check, R.id.btn_ok);
        // The server refuses the audit for a running vehicle; the screen stays open and the status
        // stays "Y".
        waitForToast("该车辆当前状态不能进行此作业");
        assertFalse(check.isFinishing());
        assertEquals("Y", server.find("deviceCars", "truckId", "101").getString("status"));

        // no camera permission, then a file that is no photo
        choose((MaterialSpinner) car.findViewById(R.id.material_spinner), "设备异常");
        click(car, R.id.linear_upload);
        DeviceAbnormalActivity fault = (DeviceAbnormalActivity) follow(nextScreen(car));
        clickIn(fault, R.id.recyclerview, 0, R.id.image_add);
        // Without the permissions the slot only toasts; no picker is started.
        assertEquals("未授权相机、存储使用权限", ShadowToast.getTextOfLatestToast());
        grant(CAMERA_AND_STORAGE);
        clickIn(fault, R.id.recyclerview, 0, R.id.image_add);
        // A file that is not a photo fails its upload and the slot stays empty.
        pick(fault, "notes.txt");
        waitForToast("图片上传失败,请重试");
        assertFalse(filled((RecyclerView) fault.findViewById(R.id.recyclerview), 0));

        // the plate of another vehicle, then a server error
        click(car, R.id.btnright);
        CarDetailsActivity details = (CarDetailsActivity) follow(nextScreen(car));
        waitUntil(() -> text(details, R.id.et_LicensePlate).equals("京A12345"));
        type(details, R.id.et_LicensePlate, "京A67890");
        click(details, R.id.btn_ok);
        // A plate already used by another vehicle is refused and the screen stays open.
        waitForToast("车牌号已存在");
        assertFalse(details.isFinishing());
        // Removing the dictionaries makes the car-type request fail with 500, so no sheet opens.
        server.db.remove("deviceDicts");
        click(details, R.id.linear_car_type);
        waitForToast("服务器异常(500)");
        assertFalse(dialogShows("重型货车"));
    }

    @Test
    public void anUnrepairedVehicleNeedsAReasonAndARemark() throws Exception {
        DeviceOperationActivity repair = (DeviceOperationActivity) operation(R.id.tv_waitRepair, "一车队", "京A67890", "现场维修");
        click(repair, R.id.linear_result);
        // Choosing "未修复" shows the section with the reason spinner.
        chooseInSheet("未修复");
        assertEquals(View.VISIBLE, repair.findViewById(R.id.linear_repaired).getVisibility());
        MaterialSpinner reasons = repair.findViewById(R.id.material_spinner);
        // The spinner's reasons load from the server; its text stays empty until they arrive.
        waitUntil(() -> !reasons.getText().toString().isEmpty());
        choose(reasons, "配件不足");
        click(repair, R.id.btn_ok);
        // An unrepaired result needs a remark.
        assertEquals("请输入备注信息", ShadowToast.getTextOfLatestToast());
        type(repair, R.id.et_remark, "下周更换主机");
        click(repair, R.id.btn_ok);
        waitForToast("提交成功");
        assertEquals("4", server.find("deviceCars", "truckId", "102").getString("status"));
        JSONObject step = lastStep("102");
        assertEquals("未修复", step.getString("status"));
        // The submitted remark is the reason text, "，" and the typed remark; the reason itself is
        // sent as "2" and the vehicle moves to "4".
        assertEquals("配件不足，下周更换主机", step.getString("remark"));
        assertEquals("2", step.getString("unrepairReason"));
    }

    @Test
    public void networkEntryHoldsTheVehicleForOneAuditorAtATime() throws Exception {
        // The lock is set to another user before the screen opens.
        params("103").put("auditLock", "u2");
        PlatformNetWorkActivity entry = (PlatformNetWorkActivity) operation(R.id.tv_toBeNet, "二车队", "京B24680", "入网作业");
        waitUntil(() -> text(entry, R.id.tv_tips).equals("李安全员正在验收此车辆"));
        // A vehicle locked by someone else shows who holds it, offers no start and keeps
        // submitting disabled.
        assertFalse(dialogShows("开始验收"));
        assertFalse(entry.findViewById(R.id.btn_ok).isEnabled());
        click(entry, R.id.btn_Left);
        assertTrue(entry.isFinishing());
        // Leaving without holding the lock sends no unlock.
        assertFalse(server.calls.contains("overLockToAudit"));

        params("103").remove("auditLock");
        // The same intent opens the screen again, now without a lock.
        PlatformNetWorkActivity again = (PlatformNetWorkActivity) follow(entry.getIntent());
        clickDialog("开始验收");
        waitUntil(() -> "u1".equals(params("103").getString("auditLock")));
        click(again, R.id.btn_Left);
        // Leaving while holding the lock asks first; confirming releases the lock and closes the
        // screen.
        assertTrue(dialogShows("是否确定退出车辆验收？"));
        clickDialog("退出验收");
        waitForToast("已退出验收");
        assertTrue(again.isFinishing());
        assertNull(params("103").getString("auditLock"));
    }
}
