/*
 * Each endpoint reads or changes the deviceCars, deviceHistory, deviceParams and deviceLastSubmit
 * tables of the AppServer's db. A vehicle's plate and team come from its fleet trucks row when
 * there is one, else from its own deviceCars row, and setPlate writes to that same place. The
 * counts and lists go through cars(), which keeps a team's vehicles whose status belongs to the
 * dataType (dated by since), or, for the repaired types, whose last matching step passed (dated by
 * that step). It then compares that day as text with startTime and endTime. submit checks flowId,
 * the ALLOWED rule and the audit lock before it moves the status.
 */
package standin;

import static standin.AppServer.TIME;
import static standin.AppServer.fail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in server's endpoints for device installation and maintenance flows (tables in standin/devices.json).
 * deviceCars holds each vehicle's flow (status code as Constant.realStatus reads it, flowId, the day it entered
 * the status); a submitToFlow moves it on by the rule in next() and is kept in deviceHistory (the step),
 * deviceLastSubmit (what was sent) and deviceParams (device values). Dates in the data are day offsets from today.
 */
class DeviceApi {
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]+)\"");

    /** Operation type → statuses it may start from. */
    private static final String[][] ALLOWED = {
            {"1", "1", "11"}, {"2", "2"}, {"3", "3", "33"}, {"4", "4", "5"}, {"33", "34"}, {"5", "7"}, {"78", "8"}, {"6", "Y"}};

    /** dataType → the statuses it counts (repaired and onlineRepaired count steps instead). */
    private static List<String> statuses(String dataType) {
        switch (String.valueOf(dataType)) {
            case "toBeInstall": return Arrays.asList("1", "11");
            case "toBeNet": return Arrays.asList("2");
            case "waitRepair": return Arrays.asList("3", "33", "4");
            case "onlineWaitRepair": return Arrays.asList("5");
            case "toCheckAudit": return Arrays.asList("34");
            case "toBeDemolished": return Arrays.asList("7");
            case "toChaijiAudit": return Arrays.asList("8");
            default: return null;
        }
    }

    static void register(AppServer s) {
        s.on("getDeviceRepairWholeData", (b, r) -> {
            JSONObject counts = new JSONObject();
            for (String type : new String[] {"carNum", "toBeInstall", "toBeNet", "waitRepair", "onlineWaitRepair",
                    "onlineRepaired", "repaired", "toBeDemolished", "toCheckAudit", "toChaijiAudit"}) {
                counts.put(type, cars(s, b, type, b.getString("teamId")).size());
            }
            return AppServer.obj(counts, "成功");
        });
        s.on("getTeamDataByType", (b, r) -> {
            JSONArray teams = new JSONArray();
            for (String teamId : teams(s, b.getString("teamId"))) {
                int n = cars(s, b, b.getString("dataType"), teamId).size();
                if (n > 0) {
                    JSONObject team = new JSONObject();
                    team.put("teamId", teamId);
                    team.put("teamName", s.find("teams", "id", teamId).getString("name"));
                    team.put("carNum", n);
                    teams.add(team);
                }
            }
            return AppServer.obj(teams, "成功");
        });
        s.on("getTruckDataByTeamIdByType", (b, r) -> {
            JSONArray rows = new JSONArray();
            String plate = b.getString("licensePlate");
            String reasons = b.getString("exceptionReasons");
            for (JSONObject car : cars(s, b, b.getString("dataType"), b.getString("teamId"))) {
                if ((plate == null || plate(s, car).contains(plate)) && (reasons == null || anyOf(reasons, car.getString("exceptionReasons")))) {
                    rows.add(row(s, car));
                }
            }
            JSONObject list = new JSONObject();
            list.put("truckCount", rows.size());
            list.put("truckDataList", rows);
            return AppServer.obj(list, "成功");
        });
        s.on("getFastRepair", (b, r) -> {
            JSONArray rows = new JSONArray();
            for (JSONObject car : s.rows("deviceCars", c -> plate(s, c).contains(b.getString("licensePlate")))) {
                rows.add(row(s, car));
            }
            return AppServer.obj(rows, "成功");
        });
        s.on("getXaCarDetail", (b, r) -> {
            JSONObject car = s.find("reservedCars", "licensePlate", b.getString("licensePlate"));
            return car == null ? fail("未查到该车辆的预约装车信息") : AppServer.obj(car, "成功");
        });
        s.on("checkWorkerHavServer", (b, r) -> {
            JSONArray servers = s.db.getJSONObject("workerServers").getJSONArray(b.getString("userId"));
            return servers != null && servers.contains(b.getString("serverId")) ? AppServer.obj(null, "成功")
                    : fail("您没有该车辆所在服务器的施工权限");
        });
        s.on("startInstall", (b, r) -> {
            JSONObject reserved = s.find("reservedCars", "truckId", b.getString("truckId"));
            if (reserved == null) {
                return fail("该车辆没有预约装车");
            }
            s.table("reservedCars").remove(reserved);
            JSONObject car = new JSONObject();
            car.put("truckId", reserved.getString("truckId"));
            car.put("licensePlate", b.getString("licensePlate"));
            car.put("teamId", b.getString("teamId"));
            car.put("flowId", "F" + reserved.getString("truckId"));
            car.put("status", "1");
            car.put("since", LocalDate.now().toString());
            s.table("deviceCars").add(car);
            JSONObject params = new JSONObject();
            params.put("deviceId", "D" + reserved.getString("truckId"));
            for (String key : new String[] {"deviceTypeCode", "serverId", "installAddress"}) {
                params.put(key, b.getString(key));
            }
            s.db.getJSONObject("deviceParams").put(reserved.getString("truckId"), params);
            return AppServer.obj(null, "已开始安装");
        });
        s.on("getDictInfo", (b, r) -> {
            JSONArray dict = s.db.getJSONObject("deviceDicts").getJSONArray(b.getString("type"));
            if (dict == null) {
                return fail("没有该字典");
            }
            JSONObject names = new JSONObject(true);
            for (Object o : dict) {
                names.put(((JSONObject) o).getString("name"), ((JSONObject) o).getString("code"));
            }
            return AppServer.obj(names, "成功");
        });
        s.on("getServerDict", (b, r) -> AppServer.obj(s.table("deviceServers"), "成功"));
        s.on("getDeviceFlowHistoryList", (b, r) -> {
            // newest first; of one time, the last kept first
            List<JSONObject> steps = new ArrayList<>();
            for (JSONObject h : s.rows("deviceHistory", "truckId", b.getString("truckId"))) {
                steps.add(0, step(s, h));
            }
            steps.sort((x, y) -> y.getString("updateTime").compareTo(x.getString("updateTime")));
            return AppServer.obj(AppServer.pageList(steps, b, step -> step), "成功");
        });
        s.on("getMdvrParam", (b, r) -> {
            JSONObject car = s.find("deviceCars", "truckId", b.getString("truckId"));
            if (car == null) {
                return fail("车辆不存在");
            }
            JSONObject params = (JSONObject) params(s, car.getString("truckId")).clone();
            params.put("licensePlate", plate(s, car));
            params.put("teamId", team(s, car));
            params.put("teamName", s.find("teams", "id", team(s, car)).getString("name"));
            params.put("licenseColor", dictName(s, "LICENSE_COLOR", params.getString("colorCode")));
            params.put("status", dictName(s, "DEVICE_STATUS", params.getString("statusCode")));
            params.put("truckType", dictName(s, "CAR_TYPE", params.getString("truckTypeCode")));
            params.put("deviceType", dictName(s, "DEVICE_TYPE", params.getString("deviceTypeCode")));
            JSONObject server = s.find("deviceServers", "serverId", params.getString("serverId"));
            params.put("serverAddress", server == null ? null : server.getString("serverAddress"));
            String lock = params.getString("auditLock");
            JSONObject holder = s.find("users", "userId", lock);
            JSONObject me = s.user(r);
            params.put("auditInstallFlag", lock != null && (me == null || !lock.equals(me.getString("userId"))) ? "Y" : "N");
            params.put("auditInstallPerson", holder == null ? null : holder.getString("cnName"));
            JSONArray pics = new JSONArray();
            for (Object o : lastSubmit(s, car.getString("truckId")).getJSONArray("photos")) {
                JSONObject pic = new JSONObject();
                pic.put("photo_type", ((JSONObject) o).getString("photoType"));
                pic.put("photo_url", media(s, ((JSONObject) o).getString("photoUrl")));
                pics.add(pic);
            }
            params.put("installPics", pics);
            return AppServer.obj(params, "成功");
        });
        AppServer.Handler fleetVehicle = s.handler("getVehicleDetailInfo");
        s.on("getVehicleDetailInfo", (b, r) -> {
            JSONObject car = s.find("deviceCars", "truckId", b.getString("truckId"));
            if (car == null || s.find("trucks", "truckId", car.getString("truckId")) != null) {
                Object reply = fleetVehicle.handle(b, r);
                if (car != null && reply instanceof JSONObject && ((JSONObject) reply).getJSONObject("obj") != null) {
                    ((JSONObject) reply).getJSONObject("obj").put("deviceType", params(s, car.getString("truckId")).getString("deviceTypeCode"));
                }
                return reply;
            }
            JSONObject params = params(s, car.getString("truckId"));
            JSONObject info = new JSONObject();
            info.put("vehicleId", car.getString("truckId"));
            info.put("plate", plate(s, car));
            info.put("teamName", s.find("teams", "id", team(s, car)).getString("name"));
            info.put("deviceType", params.getString("deviceTypeCode"));
            info.put("plateColor", dictName(s, "LICENSE_COLOR", params.getString("colorCode")));
            info.put("sim", params.getString("simNo"));
            return AppServer.obj(info, "成功");
        });
        s.on("getLastSubmitData", (b, r) -> {
            JSONObject last = (JSONObject) lastSubmit(s, b.getString("truckId")).clone();
            last.put("photos", photos(s, last.getJSONArray("photos")));
            return AppServer.obj(last.size() > 1 ? last : null, "成功");
        });
        s.on("getErrSolution", (b, r) -> AppServer.obj(s.table("errSolutions"), "成功"));
        s.on("uploadphoto", (b, r) -> upload(s, r));
        s.on("lockToAudit", (b, r) -> {
            JSONObject params = params(s, b.getString("truckId"));
            String lock = params.getString("auditLock");
            if (lock != null && !lock.equals(b.getString("userId"))) {
                return fail(s.find("users", "userId", lock).getString("cnName") + "正在验收此车辆");
            }
            params.put("auditLock", b.getString("userId"));
            return AppServer.obj(null, "开始验收");
        });
        s.on("overLockToAudit", (b, r) -> {
            JSONObject params = params(s, b.getString("truckId"));
            if (b.getString("userId").equals(params.getString("auditLock"))) {
                params.remove("auditLock");
            }
            return AppServer.obj(null, "已退出验收");
        });
        s.on("submitCarBaseInfo", (b, r) -> {
            JSONObject car = s.find("deviceCars", "truckId", b.getString("truckId"));
            if (car == null) {
                return fail("车辆不存在");
            }
            for (Object o : s.table("deviceCars")) {
                if (o != car && plate(s, (JSONObject) o).equals(b.getString("licensePlate"))) {
                    return fail("车牌号已存在");
                }
            }
            setPlate(s, car, b.getString("licensePlate"));
            if (b.getString("teamId") != null) {
                car.put("teamId", b.getString("teamId"));
            }
            JSONObject params = params(s, car.getString("truckId"));
            for (String key : new String[] {"frameNumber", "imei", "simNo", "colorCode", "statusCode", "truckTypeCode",
                    "deviceTypeCode", "serverId"}) {
                if (b.containsKey(key)) {
                    params.put(key, b.getString(key));
                }
            }
            return AppServer.obj(null, "保存成功");
        });
        s.on("submitToFlow", (b, r) -> submit(s, b));
    }

    /** Moves the vehicle's flow on by the operation sent, keeping the step and what was sent. */
    private static Object submit(AppServer s, JSONObject b) {
        JSONObject car = s.find("deviceCars", "truckId", b.getString("truckId"));
        if (car == null) {
            return fail("车辆不存在");
        }
        if (b.getString("flowId") != null && !b.getString("flowId").equals(car.getString("flowId"))) {
            return fail("工单已变更，请刷新后重试");
        }
        String op = b.getString("businessType");
        String from = car.getString("status");
        boolean allowed = false;
        for (String[] rule : ALLOWED) {
            allowed |= rule[0].equals(op) && Arrays.asList(rule).subList(1, rule.length).contains(from);
        }
        if (!allowed) {
            return fail("该车辆当前状态不能进行此作业");
        }
        JSONObject params = params(s, car.getString("truckId"));
        String lock = params.getString("auditLock");
        if ("2".equals(op) && lock != null && !lock.equals(b.getString("userId"))) {
            return fail(s.find("users", "userId", lock).getString("cnName") + "正在验收此车辆");
        }
        String to = next(op, from, b);
        car.put("status", to);
        car.put("since", LocalDate.now().toString());
        car.remove("sinceDays");
        if ("Y".equals(b.getString("isLicenseEdit")) || "1".equals(op)) {
            setPlate(s, car, b.getString("licensePlate"));
        }
        if (b.getString("exceptionType") != null) {
            car.put("exceptionReasons", b.getString("exceptionType"));
        }
        for (String key : new String[] {"imei", "frameNumber", "barcodes", "terminalNumber", "terminalNumber1", "simNo",
                "simNo1", "device_brand_v", "device_version_v", "soft_version_v", "license_color_v", "n9m_ip_v",
                "n9m_port_v", "ip808_v", "port808_v", "check_ip_v", "check_port_v", "dsm_debug_num_v",
                "dsm_debug_calibrate_v", "adas_mode_v", "dsm_mode_v"}) {
            if (b.containsKey(key)) {
                params.put(key, b.getString(key));
            }
        }
        params.remove("auditLock");

        JSONArray photos = new JSONArray();
        if (b.getJSONArray("photos") != null) {
            for (Object o : b.getJSONArray("photos")) {
                JSONObject photo = new JSONObject();
                photo.put("photoUrl", ((JSONObject) o).getString("photoUrl"));
                photo.put("photoType", ((JSONObject) o).getString("photoType"));
                photos.add(photo);
            }
        }
        boolean refused = "Y".equals(b.getString("needRepaire")) || "N".equals(b.getString("isOk"));
        JSONObject step = new JSONObject();
        step.put("truckId", car.getString("truckId"));
        step.put("flowId", car.getString("flowId"));
        step.put("businessType", op);
        step.put("result", to);
        step.put("time", LocalDateTime.now().format(TIME));
        step.put("status", label(op, to));
        step.put("exceptionType", b.getString("exceptionType"));
        step.put("exceptionReason", b.getString("exceptionReason"));
        step.put("remark", b.getString("remark"));
        step.put("unrepairReason", b.getString("unrepairReason"));
        step.put("imgs", photos);
        if ("2".equals(op)) {
            // the device values the entry was checked against, as the history rows show them
            step.put("licenseColor", params.getString("license_color"));
            step.put("devicePhone", params.getString("simNo"));
            step.put("n9mIP", params.getString("n9m_ip") + ":" + params.getString("n9m_port"));
            step.put("ip808", params.getString("ip808") + ":" + params.getString("port808"));
            step.put("checkIP", params.getString("check_ip") + ":" + params.getString("check_port"));
            step.put("adasMode", params.getString("adas_mode"));
            step.put("dsmMode", params.getString("dsm_mode"));
        }
        s.table("deviceHistory").add(step);

        JSONObject last = lastSubmit(s, car.getString("truckId"));
        for (String key : new String[] {"userId", "teamId", "flowId", "licensePlate", "barcodes", "imei", "simNo",
                "frameNumber", "exceptionType", "exceptionReason"}) {
            if (b.containsKey(key)) {
                last.put(key, b.getString(key));
            }
        }
        last.put("truckId", car.getString("truckId"));
        if (!photos.isEmpty()) {
            last.put("photos", photos);
        }
        last.put("auditRemark", refused ? b.getString("remark") : null);
        s.db.getJSONObject("deviceLastSubmit").put(car.getString("truckId"), last);
        return AppServer.obj(null, "提交成功");
    }

    /** The status an operation leads to (Constant.realStatus codes). */
    private static String next(String op, String from, JSONObject b) {
        boolean redo = "Y".equals(b.getString("needRepaire"));
        boolean unrepaired = "N".equals(b.getString("isOk"));
        switch (op) {
            case "1": return "2";
            case "2": return redo ? "11" : "Y";
            case "3":
            case "4": return unrepaired ? ("5".equals(from) ? "5" : "4") : "5".equals(from) ? "Y" : "34";
            case "33": return redo ? "33" : "Y";
            case "5": return "8";
            case "78": return redo ? "7" : "N";
            default: return "3";
        }
    }

    private static String label(String op, String to) {
        switch (op) {
            case "1": return "已安装待入网";
            case "2": return "Y".equals(to) ? "入网通过" : "入网不通过";
            case "3":
            case "4": return "34".equals(to) || "Y".equals(to) ? "已维修" + ("34".equals(to) ? "待审核" : "") : "未修复";
            case "33": return "Y".equals(to) ? "审核通过" : "审核不通过";
            case "5": return "拆机待审核";
            case "78": return "N".equals(to) ? "已拆机" : "拆机审核不通过";
            default: return "设备异常";
        }
    }

    /** A step as the history list shows it. */
    private static JSONObject step(AppServer s, JSONObject h) {
        JSONObject step = (JSONObject) h.clone();
        step.remove("time");
        step.put("updateTime", stepTime(h));
        step.put("operationType", dictName(s, "DEVICE_OPERATION_TYPE", h.getString("businessType")));
        step.put("imgs", photos(s, h.getJSONArray("imgs")));
        return step;
    }

    /** When a step was kept: its time, else midnight of its day offset. */
    private static String stepTime(JSONObject h) {
        return h.containsKey("time") ? h.getString("time") : LocalDate.now().plusDays(h.getIntValue("days")) + " 00:00:00";
    }

    /** Copies of the photos ({photoUrl, photoType}) with the addresses they are served at; none for null. */
    private static JSONArray photos(AppServer s, JSONArray list) {
        JSONArray photos = new JSONArray();
        if (list != null) {
            for (Object o : list) {
                JSONObject photo = (JSONObject) ((JSONObject) o).clone();
                photo.put("photoUrl", media(s, photo.getString("photoUrl")));
                photos.add(photo);
            }
        }
        return photos;
    }

    /** The vehicles of the teams asked for that are counted under dataType within the dates sent. */
    private static List<JSONObject> cars(AppServer s, JSONObject b, String dataType, String teamId) {
        List<String> teams = teams(s, teamId);
        String start = b.getString("startTime");
        String end = b.getString("endTime");
        List<JSONObject> found = new ArrayList<>();
        for (Object o : s.table("deviceCars")) {
            JSONObject car = (JSONObject) o;
            if (!teams.contains(team(s, car))) {
                continue;
            }
            String day;
            if ("repaired".equals(dataType) || "onlineRepaired".equals(dataType)) {
                day = lastStep(s, car, "repaired".equals(dataType) ? "33" : "4", "Y");
            } else if ("carNum".equals(dataType)) {
                if (!"N".equals(car.getString("status"))) {
                    found.add(car);
                }
                continue;
            } else {
                day = statuses(dataType) != null && statuses(dataType).contains(car.getString("status")) ? since(car) : null;
            }
            if (day != null && (start == null || day.compareTo(start) >= 0) && (end == null || day.compareTo(end) <= 0)) {
                JSONObject hit = (JSONObject) car.clone();
                hit.put("day", day);
                hit.put("dataType", dataType);
                found.add(hit);
            }
        }
        return found;
    }

    /** The day of the vehicle's last step of that operation with that result, or null. */
    private static String lastStep(AppServer s, JSONObject car, String op, String result) {
        String day = null;
        for (JSONObject h : s.rows("deviceHistory", "truckId", car.getString("truckId"))) {
            if (op.equals(h.getString("businessType")) && result.equals(h.getString("result"))) {
                day = stepTime(h).substring(0, 10);
            }
        }
        return day;
    }

    /** A vehicle as the lists read it (DeviceTeamCarBean). */
    private static JSONObject row(AppServer s, JSONObject car) {
        JSONObject row = new JSONObject();
        row.put("truckId", car.getString("truckId"));
        row.put("licensePlate", plate(s, car));
        row.put("realStatus", car.getString("status"));
        row.put("flowId", car.getString("flowId"));
        row.put("teamName", s.find("teams", "id", team(s, car)).getString("name"));
        String day = car.containsKey("day") ? car.getString("day") : since(car);
        String dataType = car.getString("dataType");
        row.put("toBeInstallTime", "toBeInstall".equals(dataType) ? day : null);
        row.put("repairedTime", "repaired".equals(dataType) ? day : null);
        row.put("onlineRepairedTime", "onlineRepaired".equals(dataType) ? day : null);
        row.put("onlineWaitRepairTime", "onlineWaitRepair".equals(dataType) ? day : null);
        StringBuilder urls = new StringBuilder();
        for (JSONObject h : s.rows("deviceHistory", "truckId", car.getString("truckId"))) {
            if (h.getJSONArray("imgs") != null
                    && ("3".equals(h.getString("businessType")) || "4".equals(h.getString("businessType")))) {
                urls.setLength(0);
                for (Object img : h.getJSONArray("imgs")) {
                    urls.append(media(s, ((JSONObject) img).getString("photoUrl"))).append(',');
                }
            }
        }
        row.put("PHOTOURLS", urls.length() == 0 ? null : urls.toString());
        return row;
    }

    /** The ids of the teams a team id stands for: all of the company for none, "" or the company id. */
    private static List<String> teams(AppServer s, String teamId) {
        List<String> ids = new ArrayList<>();
        for (JSONObject team : s.teams(teamId == null || teamId.isEmpty() ? s.companyId() : teamId)) {
            ids.add(team.getString("id"));
        }
        return ids;
    }

    private static String since(JSONObject car) {
        return car.containsKey("since") ? car.getString("since") : LocalDate.now().plusDays(car.getIntValue("sinceDays")).toString();
    }

    private static String plate(AppServer s, JSONObject car) {
        JSONObject truck = s.find("trucks", "truckId", car.getString("truckId"));
        return truck != null ? truck.getString("licensePlate") : car.getString("licensePlate");
    }

    private static void setPlate(AppServer s, JSONObject car, String plate) {
        if (plate == null || plate.isEmpty()) {
            return;
        }
        JSONObject truck = s.find("trucks", "truckId", car.getString("truckId"));
        (truck != null ? truck : car).put("licensePlate", plate);
    }

    private static String team(AppServer s, JSONObject car) {
        JSONObject truck = s.find("trucks", "truckId", car.getString("truckId"));
        return truck != null ? truck.getString("teamId") : car.getString("teamId");
    }

    private static JSONObject params(AppServer s, String truckId) {
        JSONObject all = s.db.getJSONObject("deviceParams");
        if (!all.containsKey(truckId)) {
            all.put(truckId, new JSONObject());
        }
        return all.getJSONObject(truckId);
    }

    private static JSONObject lastSubmit(AppServer s, String truckId) {
        JSONObject last = s.db.getJSONObject("deviceLastSubmit").getJSONObject(truckId);
        if (last == null) {
            last = new JSONObject();
            last.put("photos", new JSONArray());
        }
        return last;
    }

    private static String dictName(AppServer s, String type, String code) {
        for (Object o : s.db.getJSONObject("deviceDicts").getJSONArray(type)) {
            if (((JSONObject) o).getString("code").equals(code)) {
                return ((JSONObject) o).getString("name");
            }
        }
        return null;
    }

    /** Paths of the data files (/media/x) as the addresses this server serves. */
    private static String media(AppServer s, String url) {
        return url != null && url.startsWith("/media/") ? s.url(url) : url;
    }

    private static boolean anyOf(String wanted, String have) {
        if (have == null) {
            return false;
        }
        for (String id : wanted.split(",")) {
            if (Arrays.asList(have.split(",")).contains(id)) {
                return true;
            }
        }
        return false;
    }

    /** Multipart photos: each file is kept by name and answered with the address it is served at. */
    private static Object upload(AppServer s, RecordedRequest r) {
        Matcher m = FILE_NAME.matcher(r.getBody().clone().readString(StandardCharsets.UTF_8));
        JSONArray urls = new JSONArray();
        while (m.find()) {
            String name = m.group(1);
            if (!name.matches("(?i).+\\.(jpe?g|png|mp4)")) {
                return fail("文件格式不支持：" + name);
            }
            String kept = (s.table("deviceUploads").size() + 1) + "_" + name;
            s.table("deviceUploads").add(kept);
            urls.add(s.mediaUrl(kept) + "?v=1");
        }
        return urls.isEmpty() ? fail("没有上传的文件") : AppServer.obj(urls, "上传成功");
    }
}
