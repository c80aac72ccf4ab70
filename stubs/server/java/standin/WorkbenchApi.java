/*
 * Registers named handlers on the AppServer passed to register. Each handler turns a request body
 * b, and for the login check the RecordedRequest r, into a reply built from s.db tables. The list
 * endpoints share one path: list checks the user and the teamId, then filtered narrows the table
 * to the team's trucks and plate. After that one day is chosen, and its rows are sorted newest
 * first and paged by AppServer.pageList. Detail endpoints find their record by plate and by the
 * string time builds from AppServer.day, a space and the row's time, so reportDate has to equal
 * that string exactly. getDataDate groups the same filtered rows by year, month and day, each
 * level newest first.
 */
package standin;

import static standin.AppServer.TIME;
import static standin.AppServer.fail;
import static standin.AppServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.function.Predicate;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in server's endpoints for the workbench: accidents, high-risk bulletins, abnormal stops and
 * devices, event details, the first company and the company tree, the share log (tables in
 * standin/workbench.json; the vehicle picker's getTruckStatusByTeamId is FleetDataApi's).
 * Records keep their day as daysAgo (0 = today) and a time of day, so "today" always has records.
 * A teamId is the company (all its teams) or one team. isFirstTime "Y" with no record on the
 * reportDate answers the latest earlier day that has some. Detail replies give isOnline "2" for an
 * online truck and "1" for an offline one.
 */
class WorkbenchApi {

    static void register(AppServer s) {
        s.on("getFistCompany", (b, r) -> {
            if (s.user(r) == null) {
                return AppServer.objFailure("请重新登录");
            }
            JSONObject company = s.db.getJSONObject("company");
            JSONObject first = new JSONObject();
            first.put("firstTeamName", company.getString("name"));
            first.put("firstTeamId", company.getString("id"));
            first.put("groupLevel", company.getString("groupLevel"));
            return AppServer.obj(first, "成功");
        });
        s.on("getAppGroupData", (b, r) -> {
            JSONArray tree = tree(s, b.getString("searchKey"));
            return tree.isEmpty() ? AppServer.objFailure("检索无结果") : AppServer.obj(tree, "成功");
        });
        // getTruckStatusByTeamId (the vehicle picker) is FleetDataApi's

        s.on("getAccidentRecord", (b, r) -> list(s, b, r, "accidentRecords", a -> {
            JSONObject row = carRow(s, a, a.getString("accType"));
            row.put("mediaUrls", media(s, a.getJSONArray("media")));
            return row;
        }, true));
        s.on("getAccidentDetail", (b, r) -> {
            JSONObject a = findRecord(s, "accidentRecords", b);
            if (a == null) {
                return fail("未找到事故记录");
            }
            JSONObject detail = detail(s, a);
            for (String key : new String[] {"accType", "accReason", "safeAdvice", "accAddress", "sendText"}) {
                detail.put(key, a.get(key));
            }
            detail.put("accTime", time(a));
            detail.put("mediaUrls", media(s, a.getJSONArray("media")));
            detail.put("driveAge", s.db.getJSONObject("workbenchTrucks").getJSONObject(a.getString("truckId")).getString("driveAge"));
            return ok(detail);
        });
        s.on("getAccidentDetailTrackSpeed", (b, r) -> {
            LocalDateTime at = LocalDateTime.parse(b.getString("reportDate"), TIME);
            double hours = b.getDoubleValue("timeSpace");
            JSONArray speeds = new JSONArray();
            JSONArray track = new JSONArray();
            JSONArray points = s.db.getJSONObject("accidentTracks").getJSONArray(b.getString("truckId"));
            for (Object p : points == null ? new JSONArray() : points) {
                JSONArray point = (JSONArray) p;
                if (point.getIntValue(0) <= hours * 60) {
                    JSONObject speed = new JSONObject();
                    speed.put("backTime", at.minusMinutes(point.getIntValue(0)).format(TIME));
                    speed.put("speed", point.getString(3));
                    speeds.add(speed);
                    JSONObject latLng = new JSONObject();
                    latLng.put("latitude", point.getString(1));
                    latLng.put("longitude", point.getString(2));
                    track.add(latLng);
                }
            }
            JSONObject obj = new JSONObject();
            obj.put("speedList", speeds);
            obj.put("trackInfoList", track);
            return ok(obj);
        });
        s.on("getAccidentDetailWarning", (b, r) -> {
            LocalDateTime to = LocalDateTime.parse(b.getString("reportDate"), TIME);
            LocalDateTime from = to.minusMinutes((long) (b.getDoubleValue("timeSpace") * 60));
            Predicate<JSONObject> near = row -> b.getString("truckId").equals(row.getString("truckId"))
                    && !dateTime(row).isBefore(from) && !dateTime(row).isAfter(to);
            JSONArray events = new JSONArray();
            for (JSONObject e : s.rows("highRiskEvents", near)) {
                JSONObject event = new JSONObject();
                event.put("riskName", e.getString("riskName"));
                event.put("speed", e.getString("speed"));
                event.put("description", e.getString("description"));
                event.put("happenTime", time(e));
                JSONArray urls = new JSONArray();
                for (String key : new String[] {"photos", "videos"}) {
                    for (Object f : array(e, key)) {
                        urls.add(s.mediaUrl((String) f));
                    }
                }
                event.put("urlList", urls);
                events.add(event);
            }
            JSONArray risks = new JSONArray();
            for (JSONObject risk : s.rows("accidentTruckRisks", near)) {
                JSONObject row = (JSONObject) risk.clone();
                row.put("startTime", time(risk));
                risks.add(row);
            }
            JSONArray tasks = new JSONArray();
            for (JSONObject task : s.rows("interveneTasks", near)) {
                JSONObject row = (JSONObject) task.clone();
                row.put("createTime", time(task));
                tasks.add(row);
            }
            JSONObject obj = new JSONObject();
            obj.put("riskEventList", events);
            obj.put("truckRiskList", risks);
            obj.put("listInterveneTasks", tasks);
            return ok(obj);
        });
        s.on("getAccidentEvidenceInfo", (b, r) -> {
            JSONObject a = s.find("accidentRecords", "accidentId", b.getString("accidenttId"));
            if (a == null) {
                a = s.find("accidentRecords", "accidentNo", b.getString("accidentNo"));
            }
            if (a == null) {
                return fail("未找到事故证据");
            }
            JSONObject detail = detail(s, a);
            detail.put("accidentId", a.getString("accidentId"));
            detail.put("accidentNo", a.getString("accidentNo"));
            detail.put("accidentDateTime", time(a));
            detail.put("accidentAddress", a.getString("accAddress"));
            detail.put("accidentLatitude", a.getString("latitude"));
            detail.put("accidentLongitude", a.getString("longitude"));
            detail.put("accidentTypeDesc", a.getString("accType"));
            detail.put("accidentReasonDesc", a.getString("accReason"));
            detail.put("sendText", a.getString("sendText"));
            JSONArray urls = new JSONArray();
            for (Object f : a.getJSONArray("media")) {
                urls.add(s.mediaUrl((String) f));
            }
            detail.put("accidentUrl", urls);
            return ok(detail);
        });

        s.on("getHighRiskRecord", (b, r) -> list(s, b, r, "highRiskTasks", t -> {
            JSONObject row = carRow(s, t, null);
            row.put("riskName", t.getString("riskName"));
            row.put("createTime", time(t));
            row.put("truckId", t.getString("truckId"));
            row.put("taskId", t.getString("taskId"));
            List<Object> photos = new ArrayList<>();
            for (JSONObject e : s.rows("highRiskEvents", "taskId", t.getString("taskId"))) {
                photos.addAll(array(e, "photos"));
            }
            row.put("mediaUrls", media(s, photos));
            return row;
        }, false));
        s.on("getHighRiskDetail", (b, r) -> {
            JSONObject task = s.find("highRiskTasks", "taskId", b.getString("taskId"));
            if (s.user(r) == null || task == null) {
                return fail(task == null ? "未找到高危任务" : "请重新登录");
            }
            List<JSONObject> events = s.rows("highRiskEvents", "taskId", task.getString("taskId"));
            events.sort(Comparator.comparing(WorkbenchApi::dateTime).reversed());
            JSONObject obj = AppServer.pageList(events, b, e -> {
                JSONObject row = new JSONObject();
                row.put("riskId", e.getString("id"));
                row.put("riskCode", e.getString("riskCode"));
                row.put("riskName", e.getString("riskName"));
                row.put("riskDesc", e.getString("description"));
                row.put("speed", e.getString("speed"));
                row.put("createTime", time(e));
                List<Object> files = new ArrayList<>(array(e, "photos"));
                files.addAll(array(e, "videos"));
                row.put("mediaUrls", media(s, files));
                return row;
            });
            obj.put("teamName", team(s, task).getString("name"));
            obj.put("driveTimeTotal", task.getString("driveTimeTotal"));
            obj.put("speed", task.getString("speed"));
            obj.put("dateTime", time(task));
            return ok(obj);
        });
        s.on("findEventDetails", (b, r) -> {
            // the high-risk tasks' events, else the monitoring area's (standin/monitor.json)
            JSONObject e = s.find("highRiskEvents", "id", b.getString("id"));
            if (e == null) {
                e = s.find("riskEvents", "id", b.getString("id"));
            }
            if (e == null) {
                return fail("未找到风险事件");
            }
            LocalDateTime at = e.containsKey("minutesAgo")
                    ? LocalDateTime.now().withNano(0).minusMinutes(e.getIntValue("minutesAgo")) : dateTime(e);
            return AppServer.resultList(eventDetail(s, e, at));
        });

        s.on("getStopCarRecord", (b, r) -> list(s, b, r, "stopRecords", st -> {
            JSONObject row = carRow(s, st, "异常停车");
            row.put("mediaUrls", media(s, st.getJSONArray("media")));
            return row;
        }, false));
        s.on("getStopCarDetail", (b, r) -> {
            JSONObject st = findRecord(s, "stopRecords", b);
            if (st == null) {
                return fail("未找到停车记录");
            }
            JSONObject detail = detail(s, st);
            for (String key : new String[] {"addressName", "latitude", "longitude", "sendText"}) {
                detail.put(key, st.get(key));
            }
            detail.put("accTime", time(st));
            detail.put("mediaUrls", media(s, st.getJSONArray("media")));
            detail.put("driveAge", s.db.getJSONObject("workbenchTrucks").getJSONObject(st.getString("truckId")).getString("driveAge"));
            return ok(detail);
        });

        s.on("getDeviceExceptRecord", (b, r) -> list(s, b, r, "deviceErrors", d -> {
            JSONObject row = carRow(s, d, null);
            row.put("errTypeName", d.getString("errTypeName"));
            row.put("submitTime", time(d));
            row.put("photoUrl", s.mediaUrl(d.getString("photo")));
            return row;
        }, true));
        s.on("getDataDate", (b, r) -> {
            String table = "excptDevice".equals(b.getString("resNode")) ? "deviceErrors" : "accidentRecords";
            if (!s.isTeam(b.getString("teamId"))) {
                return fail("请先选择企业");
            }
            // year -> month -> days, newest first
            TreeMap<String, TreeMap<String, TreeSet<String>>> years = new TreeMap<>(Comparator.reverseOrder());
            for (JSONObject row : filtered(s, table, b)) {
                String[] ymd = date(row).split("-");
                years.computeIfAbsent(ymd[0], k -> new TreeMap<>(Comparator.reverseOrder()))
                        .computeIfAbsent(ymd[1], k -> new TreeSet<>(Comparator.reverseOrder())).add(ymd[2]);
            }
            JSONArray list = new JSONArray();
            years.forEach((year, months) -> {
                JSONArray monthList = new JSONArray();
                months.forEach((month, days) -> {
                    JSONArray dayList = new JSONArray();
                    for (String day : days) {
                        JSONObject d = new JSONObject();
                        d.put("day", day);
                        dayList.add(d);
                    }
                    JSONObject m = new JSONObject();
                    m.put("month", month);
                    m.put("dayBeanList", dayList);
                    monthList.add(m);
                });
                JSONObject y = new JSONObject();
                y.put("year", year);
                y.put("monthBeanList", monthList);
                list.add(y);
            });
            return ok(list);
        });

        s.on("appUserLogRecord", (b, r) -> {
            s.table("userLogs").add(b);
            return AppServer.data(null);
        });
    }

    /**
     * A risk event as RiskEventDetilActivity reads it, from the event's truckId, riskName,
     * description, speed, speedOverTime, percentage, riskCode (or riskType), riskLevel, photos,
     * videos and, when it has them, latitude, longitude and addressName (else the truck's position
     * and its team's address). The report events (ReportApi) are answered the same way.
     */
    static JSONObject eventDetail(AppServer s, JSONObject e, LocalDateTime at) {
        JSONObject truck = s.find("trucks", "truckId", e.getString("truckId"));
        JSONObject vo = new JSONObject();
        vo.put("id", e.getString("id"));
        vo.put("truckId", truck.getString("truckId"));
        vo.put("licensePlate", truck.getString("licensePlate"));
        vo.put("truckNick", truck.getString("truckNo"));
        vo.put("truckType", s.db.getJSONObject("workbenchTrucks").getJSONObject(truck.getString("truckId")).getString("truckType"));
        vo.put("driverId", truck.getString("driverId"));
        vo.put("driverName", s.find("drivers", "driverId", truck.getString("driverId")).getString("driverName"));
        vo.put("teamName", team(s, e).getString("name"));
        for (String key : new String[] {"riskName", "description", "speed", "speedOverTime", "percentage"}) {
            vo.put(key, e.get(key));
        }
        vo.put("fatherType", e.containsKey("riskCode") ? e.getString("riskCode") : e.getString("riskType"));
        vo.put("riskLevel", e.getIntValue("riskLevel"));
        vo.put("happenTime", at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        vo.put("createTime", at.format(TIME));
        vo.put("latitude", Double.valueOf(e.containsKey("latitude") ? e.getString("latitude") : truck.getString("latitude")));
        vo.put("longitude", Double.valueOf(e.containsKey("longitude") ? e.getString("longitude") : truck.getString("longitude")));
        vo.put("addressName", e.containsKey("addressName") ? e.getString("addressName") : team(s, e).getString("address"));
        vo.put("rdPhotoInfoList", s.fileUrls(e.getJSONArray("photos")));
        JSONArray videos = new JSONArray();
        for (Object f : array(e, "videos")) {
            JSONObject video = new JSONObject();
            video.put("fileUrl", s.mediaUrl((String) f));
            video.put("addressName", vo.getString("addressName"));
            video.put("createTime", at.format(TIME));
            video.put("description", e.getString("description"));
            video.put("riskName", e.getString("riskName"));
            videos.add(video);
        }
        vo.put("rdVideoList", videos);
        return vo;
    }

    /** The paged records of one day of a table, for the team and plate asked for. */
    private static Object list(AppServer s, JSONObject b, RecordedRequest r, String table,
                               Function<JSONObject, JSONObject> toRow, boolean count) {
        if (s.user(r) == null) {
            return fail("请重新登录");
        }
        if (!s.isTeam(b.getString("teamId"))) {
            return fail("请先选择企业");
        }
        List<JSONObject> all = filtered(s, table, b);
        String asked = b.getString("reportDate") == null ? "" : b.getString("reportDate");
        String on = asked;
        if ("Y".equals(b.getString("isFirstTime")) && all.stream().noneMatch(row -> date(row).equals(asked))) {
            on = all.stream().map(WorkbenchApi::date).filter(d -> d.compareTo(asked) < 0)
                    .max(Comparator.naturalOrder()).orElse(asked);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : all) {
            if (date(row).equals(on)) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing(WorkbenchApi::dateTime).reversed());
        JSONObject obj = AppServer.pageList(rows, b, toRow);
        if (count) {
            obj.put("todayCount", rows.size());
        }
        return ok(obj);
    }

    /** Rows of a table for the request's teamId and licensePlate (empty plate: all trucks). */
    private static List<JSONObject> filtered(AppServer s, String table, JSONObject b) {
        String plate = b.getString("licensePlate");
        Set<String> trucks = new HashSet<>();
        for (JSONObject t : s.trucks(b.getString("teamId"))) {
            if (plate == null || plate.isEmpty() || plate.equals(t.getString("licensePlate"))) {
                trucks.add(t.getString("truckId"));
            }
        }
        return s.rows(table, row -> trucks.contains(row.getString("truckId")));
    }

    /** The record of a detail request: its plate and its time (reportDate). */
    private static JSONObject findRecord(AppServer s, String table, JSONObject b) {
        JSONObject truck = s.find("trucks", "licensePlate", b.getString("licensePlate"));
        for (JSONObject row : s.rows(table, "truckId", truck == null ? null : truck.getString("truckId"))) {
            if (time(row).equals(b.getString("reportDate"))) {
                return row;
            }
        }
        return null;
    }

    /** The company tree (nodes: id, text, groupLevel, nodes); with a key, the nodes whose text holds it, each with its own subtree. */
    private static JSONArray tree(AppServer s, String key) {
        JSONObject company = s.db.getJSONObject("company");
        JSONArray teams = new JSONArray();
        JSONArray found = new JSONArray();
        for (JSONObject team : s.teams(company.getString("id"))) {
            JSONObject node = node(team.getString("id"), team.getString("name"), team.getString("groupLevel"), null);
            teams.add(node);
            if (key != null && !key.isEmpty() && team.getString("name").contains(key)) {
                found.add(node);
            }
        }
        JSONObject root = node(company.getString("id"), company.getString("name"), company.getString("groupLevel"), teams);
        if (key == null || key.isEmpty() || company.getString("name").contains(key)) {
            found.clear();
            found.add(root);
        }
        return found;
    }

    private static JSONObject node(String id, String text, String groupLevel, JSONArray nodes) {
        JSONObject node = new JSONObject();
        node.put("id", id);
        node.put("text", text);
        node.put("groupLevel", groupLevel);
        node.put("nodes", nodes);
        return node;
    }

    /** A list row's plate, team and type (CarListBean). */
    private static JSONObject carRow(AppServer s, JSONObject record, String type) {
        JSONObject row = new JSONObject();
        row.put("licensePlate", s.find("trucks", "truckId", record.getString("truckId")).getString("licensePlate"));
        row.put("teamName", team(s, record).getString("name"));
        row.put("accType", type);
        row.put("accTime", time(record));
        return row;
    }

    /** A detail's truck, driver and team fields. */
    private static JSONObject detail(AppServer s, JSONObject record) {
        JSONObject truck = s.find("trucks", "truckId", record.getString("truckId"));
        JSONObject detail = new JSONObject();
        detail.put("truckId", truck.getString("truckId"));
        detail.put("licensePlate", truck.getString("licensePlate"));
        detail.put("truckNick", truck.getString("truckNo"));
        detail.put("driverName", s.find("drivers", "driverId", truck.getString("driverId")).getString("driverName"));
        detail.put("teamName", team(s, record).getString("name"));
        detail.put("isOnline", "1".equals(truck.getString("isOnline")) ? "2" : "1");
        return detail;
    }

    private static JSONObject team(AppServer s, JSONObject record) {
        JSONObject truck = s.find("trucks", "truckId", record.getString("truckId"));
        return s.find("teams", "id", truck.getString("teamId"));
    }

    private static String media(AppServer s, List<?> files) {
        List<String> urls = new ArrayList<>();
        for (Object f : files) {
            urls.add(s.mediaUrl((String) f));
        }
        return String.join(",", urls);
    }

    /** A row's JSON array, or none. */
    private static List<Object> array(JSONObject row, String key) {
        JSONArray list = row.getJSONArray(key);
        return list == null ? new JSONArray() : list;
    }

    private static String date(JSONObject row) {
        return AppServer.day(row).toString();
    }

    private static String time(JSONObject row) {
        return date(row) + " " + row.getString("time");
    }

    private static LocalDateTime dateTime(JSONObject row) {
        return LocalDateTime.parse(time(row), TIME);
    }
}
