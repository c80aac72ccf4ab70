/*
 * Answers report requests for a mock HTTP server by working out every figure from a seven-day
 * pattern kept per truck in the server's db. The pattern is indexed by days ago modulo 7, so any
 * past date has data and any future date gives zero kilometres and no events. register binds the
 * handlers to AppServer and wraps the earlier handlers for findEventDetails and
 * getVehicleRiskEventList: ids starting with "r" and requests that carry a teamId are answered
 * here, and everything else is passed on to the wrapped handler. Each handler first resolves the
 * team's trucks through trucksOf, where null means an unknown team and the reply is a failure. It
 * then folds the days of its window into a Stats object, whose kilometres, hours, attended trucks
 * and generated events feed the counts, the per-100-km rates and the period-over-period changes.
 * Events are rebuilt on every call rather than stored, so an event id is resolved by regenerating
 * the events of its truck and day.
 */
package standin;

import static standin.AppServer.TIME;
import static standin.AppServer.fail;
import static standin.AppServer.ok;
import static standin.AppServer.page;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in server's endpoints for reports (tables in standin/reports.json): the daily and weekly
 * briefings, risk events of a team, risk vehicles by level, key drivers and their records, the
 * month report's five charts, the safety ranking, the driver summary and profile, the team day
 * report and its report files, and the vehicle basic info, online, risk intercept and safety lists.
 * <p>
 * Everything is computed from a week that repeats: reportTrucks gives each truck's kilometres,
 * hours and risk events (types) for each day, indexed by days ago modulo 7 (0 = today), so any
 * day, week or month before today has data and nothing after it. Event k of a day happens at
 * 08:00 + 20k minutes; its id is r(truck)-(yyyyMMdd)-(k). A teamId is the company (all its teams)
 * or one team. Event warning levels: fatigue and collision red, speeding and phone orange, lane
 * and attention yellow; fatigue, attention and phone events get a voice warning (an intercept).
 * A driver's profile covers the last 12 weeks. Also read (not changed): the workbench's
 * deviceErrors, accidentRecords and workbenchTrucks, the monitoring area's monitorTrucks (risk
 * level, type, plate colour) and riskEvents (the last 30 minutes). Registered last, to hand the
 * other areas' cases of findEventDetails and getVehicleRiskEventList on. Failures carry both
 * envelopes.
 */
class ReportApi {
    private static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final List<String> RED = Arrays.asList("1", "18");
    private static final List<String> ORANGE = Arrays.asList("2", "14");
    private static final List<String> VOICE = Arrays.asList("1", "8", "14");
    private static final String[] STAR_STATES = {"高风险状态", "较高风险状态", "中等风险状态", "较低风险状态", "低风险状态"};

    static void register(AppServer s) {
        // the report events' details, else the other areas'
        AppServer.Handler otherDetails = s.handler("findEventDetails");
        s.on("findEventDetails", (b, r) -> {
            JSONObject e = event(s, b.getString("id"));
            return e == null ? otherDetails.handle(b, r) : AppServer.resultList(detail(s, e));
        });
        // a team's events (RiskTypeActivity); a truck's are the monitoring area's
        AppServer.Handler truckEvents = s.handler("getVehicleRiskEventList");
        s.on("getVehicleRiskEventList", (b, r) -> b.containsKey("teamId") ? teamEvents(s, b) : truckEvents.handle(b, r));

        s.on("getDayReportData", (b, r) -> dayReport(s, b));
        s.on("topCase", (b, r) -> new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><body>" + r.getRequestUrl().queryParameter("truckId") + "</body></html>"));
        s.on("apptruckRiskList", (b, r) -> riskTrucks(s, b));
        s.on("getDriverTop5", (b, r) -> s.user(r) == null ? fail("请重新登录") : driverTop5(s, b));
        s.on("getDriverRiskList", (b, r) -> driverRisks(s, b));

        s.on("getMonthReportBaseInfomation", (b, r) -> month(s, b, "reportTime", (trucks, m) -> monthBase(s, b, trucks, m)));
        s.on("getTotalDriveMileageChart", (b, r) -> month(s, b, "reportTime", (trucks, m) -> mileageChart(s, trucks, m)));
        s.on("getCarDriveBusinessSituationChart", (b, r) -> month(s, b, "reportTime", (trucks, m) -> drivingLevels(s, trucks, m)));
        s.on("getRiskManagementServiceCnt", (b, r) -> month(s, b, "reportTime", (trucks, m) -> riskCounts(s, trucks, m)));
        s.on("riskEventHandle", (b, r) -> month(s, b, "reportTime", (trucks, m) -> warnings(s, trucks, m)));

        s.on("securityRankAndTeamAvg", (b, r) -> month(s, b, "month", (trucks, m) -> securityRank(s, b, trucks, m)));
        s.on("teamRankList", (b, r) -> month(s, b, "month", (trucks, m) -> teamRanks(s, b, m)));
        s.on("truckRankList", (b, r) -> month(s, b, "month", (trucks, m) -> truckRanks(s, trucks, m)));

        s.on("teamDriverCountData", (b, r) -> driverCounts(s, b));
        s.on("teamDriverList", (b, r) -> drivers(s, b));
        s.on("singleDriverDrivingInfoByDriverId", (b, r) -> driver(s, b, d -> driverProfile(s, d)));
        s.on("singleDriverHundredRiskSituationByDriverId", (b, r) -> driver(s, b, d -> driverRates(s, d)));
        s.on("singleDriverHundredRisk", (b, r) -> driver(s, b, d -> driverHours(s, d)));
        s.on("driverRiskEventArea", (b, r) -> driver(s, b, d -> driverArea(s, d)));

        s.on("dayOndutyRate", (b, r) -> teamDay(s, b, (trucks, day) -> onDuty(s, trucks, day)));
        s.on("teamRiskEventCount", (b, r) -> teamDay(s, b, (trucks, day) -> riskTypeCounts(s, trucks, day)));
        s.on("downloadReportsFile", (b, r) -> reportFiles(s, b));

        s.on("getTeamCarInfo", (b, r) -> teamList(s, b, r, "list", false, (trucks, range) -> basicInfo(s, trucks)));
        s.on("getTruckOnLineInfo", (b, r) -> teamList(s, b, r, "list", false, (trucks, range) -> onlineInfo(s, trucks, range)));
        s.on("getRiskIntercept", (b, r) -> teamList(s, b, r, "list", false, (trucks, range) -> intercepts(s, trucks, range)));
        s.on("truckSafetyInfo", (b, r) -> teamList(s, b, r, "resultList", false, (trucks, range) -> safety(s, trucks, range)));
        s.on("driverSafetyInfo", (b, r) -> teamList(s, b, r, "resultList", true, (trucks, range) -> safety(s, trucks, range)));
        s.on("truckOnlinePic", (b, r) -> {
            List<JSONObject> trucks = trucksOf(s, b.getString("teamId"));
            if (s.user(r) == null || trucks == null) {
                return fail(trucks == null ? "请先选择企业" : "请重新登录");
            }
            JSONArray days = new JSONArray();
            double sum = 0;
            for (LocalDate d = date(b.getString("startTime")); !d.isAfter(date(b.getString("endTime"))); d = d.plusDays(1)) {
                JSONObject day = new JSONObject();
                day.put("date", d.toString());
                day.put("online", (double) stats(s, trucks, d, d).attended.size());
                sum += day.getDoubleValue("online");
                days.add(day);
            }
            JSONObject obj = new JSONObject();
            obj.put("dayOnline", days);
            obj.put("avgOnline", days.isEmpty() ? 0.0 : round1(sum / days.size()));
            return ok(obj);
        });
    }

    // ---- the repeating week ----

    /** What a set of trucks did over some days. */
    static class Stats {
        double km;
        double hours;
        int truckDays;
        final Set<String> attended = new HashSet<>();
        final List<JSONObject> events = new ArrayList<>();
        final List<double[]> dayKm = new ArrayList<>();

        int count(Predicate<JSONObject> keep) {
            return (int) events.stream().filter(keep).count();
        }

        double per100(int n) {
            return km == 0 ? 0 : n * 100.0 / km;
        }
    }

    private static Stats stats(AppServer s, List<JSONObject> trucks, LocalDate from, LocalDate to) {
        Stats st = new Stats();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            for (JSONObject truck : trucks) {
                double km = value(s, truck, "km", d);
                if (km > 0) {
                    st.km += km;
                    double hours = value(s, truck, "hours", d);
                    st.hours += hours;
                    st.truckDays++;
                    st.attended.add(truck.getString("truckId"));
                    st.dayKm.add(new double[] {km, hours});
                }
                st.events.addAll(events(s, truck, d));
            }
        }
        return st;
    }

    /** The truck's pattern row for the day, or null after today. */
    private static Integer index(LocalDate d) {
        long ago = ChronoUnit.DAYS.between(d, LocalDate.now());
        return ago < 0 ? null : (int) (ago % 7);
    }

    private static double value(AppServer s, JSONObject truck, String key, LocalDate d) {
        Integer i = index(d);
        JSONObject pattern = s.db.getJSONObject("reportTrucks").getJSONObject(truck.getString("truckId"));
        return i == null || pattern == null ? 0 : pattern.getJSONArray(key).getDoubleValue(i);
    }

    private static List<JSONObject> events(AppServer s, JSONObject truck, LocalDate d) {
        List<JSONObject> list = new ArrayList<>();
        Integer i = index(d);
        JSONObject pattern = s.db.getJSONObject("reportTrucks").getJSONObject(truck.getString("truckId"));
        if (i == null || pattern == null) {
            return list;
        }
        JSONArray types = pattern.getJSONArray("events").getJSONArray(i);
        for (int k = 0; k < types.size(); k++) {
            String type = types.getString(k);
            JSONObject e = new JSONObject();
            e.put("id", "r" + truck.getString("truckId") + "-" + d.format(COMPACT) + "-" + k);
            e.put("truckId", truck.getString("truckId"));
            e.put("driverId", truck.getString("driverId"));
            e.put("riskType", type);
            e.put("riskName", s.db.getJSONObject("riskTypes").getJSONObject(type).getString("name"));
            e.put("description", s.db.getJSONObject("riskTypes").getJSONObject(type).getString("description"));
            e.put("at", LocalDateTime.of(d, LocalTime.of(8, 0).plusMinutes(20L * k)));
            e.put("speed", String.valueOf(55 + k * 7 % 30));
            e.put("photo", "ev" + type + ".jpg");
            e.put("video", k == 0 ? "ev" + type + ".mp4" : null);
            e.put("latitude", truck.getDoubleValue("latitude") + 0.01 * (k % 4));
            e.put("longitude", truck.getDoubleValue("longitude") + 0.01 * (k / 4 % 4));
            list.add(e);
        }
        return list;
    }

    /** A report event by its id, or null. */
    private static JSONObject event(AppServer s, String id) {
        String[] parts = id == null || !id.startsWith("r") ? new String[0] : id.substring(1).split("-");
        JSONObject truck = parts.length == 3 ? s.find("trucks", "truckId", parts[0]) : null;
        if (truck == null) {
            return null;
        }
        for (JSONObject e : events(s, truck, LocalDate.parse(parts[1], COMPACT))) {
            if (e.getString("id").equals(id)) {
                return e;
            }
        }
        return null;
    }

    private static LocalDateTime at(JSONObject e) {
        return (LocalDateTime) e.get("at");
    }

    private static String type(JSONObject e) {
        return e.getString("riskType");
    }

    // ---- events ----

    /** RiskEventDetilActivity's fields, as the workbench answers for its events. */
    private static JSONObject detail(AppServer s, JSONObject e) {
        JSONObject event = (JSONObject) e.clone();
        event.put("riskLevel", RED.contains(type(e)) ? 1 : ORANGE.contains(type(e)) ? 2 : 3);
        JSONArray photos = new JSONArray();
        photos.add(e.getString("photo"));
        event.put("photos", photos);
        JSONArray videos = new JSONArray();
        if (e.getString("video") != null) {
            videos.add(e.getString("video"));
        }
        event.put("videos", videos);
        return WorkbenchApi.eventDetail(s, event, at(e));
    }

    /** A team's events of a type (empty: all) between startTime and endTime, newest first, paged. */
    private static Object teamEvents(AppServer s, JSONObject b) {
        List<JSONObject> trucks = trucksOf(s, b.getString("teamId"));
        if (trucks == null) {
            return fail("请先选择企业");
        }
        LocalDateTime from = LocalDateTime.parse(b.getString("startTime"), TIME);
        LocalDateTime to = LocalDateTime.parse(b.getString("endTime"), TIME);
        String type = b.getString("riskType");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : stats(s, trucks, from.toLocalDate(), to.toLocalDate()).events) {
            if (!at(e).isBefore(from) && !at(e).isAfter(to) && (type == null || type.isEmpty() || type.equals(type(e)))) {
                rows.add(e);
            }
        }
        rows.sort(Comparator.comparing(ReportApi::at).reversed());
        JSONObject page = page(rows, b.getIntValue("pageNum"), b.getIntValue("pageSize"), "resultList", e -> {
            JSONObject row = new JSONObject();
            row.put("riskId", e.getString("id"));
            row.put("riskName", e.getString("riskName"));
            row.put("riskType", e.getIntValue("riskType"));
            row.put("happenTime", at(e).format(TIME));
            row.put("speed", e.getString("speed"));
            row.put("description", e.getString("description"));
            row.put("photoList", s.fileUrls(Collections.singletonList(e.getString("photo"))));
            row.put("videoList", s.fileUrls(e.getString("video") == null ? null : Collections.singletonList(e.getString("video"))));
            return row;
        });
        return ok(page);
    }

    // ---- daily and weekly briefing ----

    /** reportTime (a day, or the start of a window ending reportTimeEnd) against the same length before it; the chart compares the last day with the day before. */
    private static Object dayReport(AppServer s, JSONObject b) {
        List<JSONObject> trucks = trucksOf(s, b.getString("teamId"));
        if (trucks == null) {
            return fail("请先选择企业");
        }
        LocalDate from = date(b.getString("reportTime"));
        LocalDate to = b.containsKey("reportTimeEnd") ? date(b.getString("reportTimeEnd")) : from;
        long days = ChronoUnit.DAYS.between(from, to) + 1;
        Stats cur = stats(s, trucks, from, to);
        Stats prev = stats(s, trucks, from.minusDays(days), from.minusDays(1));
        JSONObject o = new JSONObject();
        o.put("dayDriveMileage", f1(cur.km));
        o.put("dayDriveTime", f1(cur.hours));
        o.put("dayCarAttendanceNumber", String.valueOf(cur.attended.size()));
        o.put("allCarsNum", String.valueOf(trucks.size()));
        o.put("dayCarAttendancePercent", f1(share(cur.attended.size(), trucks.size())) + "%");
        o.put("riskAllNum", String.valueOf(cur.events.size()));
        o.put("riskChain", f1(change(cur.events.size(), prev.events.size())) + "%");
        o.put("deviceWarn", String.valueOf(cur.events.size()));
        o.put("voiceWarn", String.valueOf(cur.count(e -> VOICE.contains(type(e)))));
        o.put("wechatNotice", String.valueOf(busyTruckDays(s, trucks, from, to)));
        o.put("unNormalDeviceNum", String.valueOf(badDevices(s, trucks, from, to).size()));
        if (cur.km == 0) {
            o.put("safeLevelDesc", "--");
            o.put("safeLevelPercent", "--");
        } else {
            double rate = cur.per100(cur.events.size());
            o.put("safeLevelDesc", grade(rate));
            o.put("safeLevelPercent", String.valueOf(Math.max(0, 100 - Math.round(rate * 10))));
        }
        JSONArray notes = new JSONArray();
        JSONArray last = new JSONArray();
        JSONArray before = new JSONArray();
        Stats lastDay = stats(s, trucks, to, to);
        Stats dayBefore = stats(s, trucks, to.minusDays(1), to.minusDays(1));
        for (Object t : s.db.getJSONArray("reportNoteTypes")) {
            notes.add(s.db.getJSONObject("riskTypes").getJSONObject((String) t).getString("note"));
            last.add(String.valueOf(lastDay.count(e -> t.equals(type(e)))));
            before.add(String.valueOf(dayBefore.count(e -> t.equals(type(e)))));
        }
        JSONObject lst = new JSONObject();
        lst.put("note", notes);
        lst.put("today", last);
        lst.put("yesterday", before);
        o.put("riskNumLst", lst);
        o.put("top2cases", topCases(s, cur, to));
        return ok(o);
    }

    /** The two trucks with the most events, each with its most frequent type. */
    private static JSONArray topCases(AppServer s, Stats cur, LocalDate to) {
        Map<String, List<JSONObject>> byTruck = new LinkedHashMap<>();
        for (JSONObject e : cur.events) {
            byTruck.computeIfAbsent(e.getString("truckId"), k -> new ArrayList<>()).add(e);
        }
        List<String> ids = new ArrayList<>(byTruck.keySet());
        ids.sort(Comparator.comparing((String id) -> -byTruck.get(id).size()).thenComparing(id -> id));
        JSONArray cases = new JSONArray();
        for (String id : ids.subList(0, Math.min(2, ids.size()))) {
            List<JSONObject> events = byTruck.get(id);
            JSONObject top = events.stream().max(Comparator.comparing(e -> events.stream().filter(x -> type(x).equals(type(e))).count())).get();
            JSONObject c = new JSONObject();
            c.put("truckId", id);
            c.put("licensePlate", s.find("trucks", "truckId", id).getString("licensePlate"));
            c.put("riskCode", type(top));
            c.put("riskName", top.getString("riskName"));
            c.put("riskNum", String.valueOf(events.size()));
            c.put("url", s.mediaUrl(top.getString("photo")));
            c.put("h5url", s.url("/h5/topCase?truckId=" + id + "&day=" + to));
            cases.add(c);
        }
        return cases;
    }

    /** Truck-days with 10 events or more (the manager is told on WeChat). */
    private static int busyTruckDays(AppServer s, List<JSONObject> trucks, LocalDate from, LocalDate to) {
        int n = 0;
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            for (JSONObject truck : trucks) {
                n += events(s, truck, d).size() >= 10 ? 1 : 0;
            }
        }
        return n;
    }

    /** The trucks with a device error (the workbench's deviceErrors) on those days. */
    private static Set<String> badDevices(AppServer s, List<JSONObject> trucks, LocalDate from, LocalDate to) {
        Set<String> ids = new HashSet<>();
        for (JSONObject t : trucks) {
            ids.add(t.getString("truckId"));
        }
        Set<String> bad = new HashSet<>();
        for (JSONObject err : s.rows("deviceErrors", e -> ids.contains(e.getString("truckId"))
                && !AppServer.day(e).isBefore(from) && !AppServer.day(e).isAfter(to))) {
            bad.add(err.getString("truckId"));
        }
        return bad;
    }

    private static String grade(double per100) {
        return per100 < 1 ? "A" : per100 < 3 ? "B" : per100 < 6 ? "C" : "D";
    }

    // ---- risk vehicles by level ----

    /** The trucks whose current risk level (the monitoring area's monitorTrucks) is riskLevel, with their events of the last 30 minutes. */
    private static Object riskTrucks(AppServer s, JSONObject b) {
        if (s.find("users", "username", b.getString("userName")) == null) {
            return AppServer.failure("请重新登录");
        }
        String teams = b.getString("teamList");
        List<JSONObject> trucks = trucksOf(s, teams == null || teams.isEmpty() ? s.companyId() : teams);
        if (trucks == null) {
            return AppServer.failure("请先选择企业");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : trucks) {
            JSONObject m = s.db.getJSONObject("monitorTrucks").getJSONObject(t.getString("truckId"));
            if (m.getIntValue("riskLevel") == b.getIntValue("riskLevel")) {
                rows.add(t);
            }
        }
        JSONObject page = page(rows, b.getIntValue("pageNumber"), b.getIntValue("pageSize"), "resultList", t -> {
            JSONObject row = new JSONObject();
            row.put("truckId", t.getString("truckId"));
            row.put("truckNo", t.getString("truckNo"));
            row.put("license_plate", t.getString("licensePlate"));
            row.put("team_name", team(s, t).getString("name"));
            row.put("risk_level", s.db.getJSONObject("monitorTrucks").getJSONObject(t.getString("truckId")).getIntValue("riskLevel"));
            row.put("riskSum", s.rows("riskEvents", e -> t.getString("truckId").equals(e.getString("truckId"))
                    && e.containsKey("minutesAgo") && e.getIntValue("minutesAgo") <= 30).size());
            row.put("speed", t.getString("speed"));
            row.put("name", driverName(s, t.getString("driverId")));
            row.put("mobile_phone", s.find("drivers", "driverId", t.getString("driverId")).getString("phone"));
            row.put("latitude", t.getDoubleValue("latitude"));
            row.put("longitude", t.getDoubleValue("longitude"));
            return row;
        });
        return AppServer.data(page);
    }

    // ---- key drivers ----

    /** Yesterday, the last 7 days and the last 30 days. */
    private static LocalDate[] window(String dateType) {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        int days = "lastWeek".equals(dateType) ? 7 : "lastMonth".equals(dateType) ? 30 : 1;
        return new LocalDate[] {yesterday.minusDays(days - 1), yesterday};
    }

    private static Object driverTop5(AppServer s, JSONObject b) {
        String teamId = b.getString("teamId");
        List<JSONObject> trucks = trucksOf(s, teamId == null ? s.companyId() : teamId);
        if (trucks == null) {
            return fail("请先选择企业");
        }
        JSONObject obj = new JSONObject();
        String[][] lists = {{"lastDayTop5", "lastDay"}, {"lastWeekTop5", "lastWeek"}, {"lastMonthTop5", "lastMonth"}};
        for (String[] list : lists) {
            LocalDate[] w = window(list[1]);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : trucks) {
                Stats st = stats(s, Collections.singletonList(t), w[0], w[1]);
                if (!st.events.isEmpty()) {
                    JSONObject row = new JSONObject();
                    row.put("driverId", t.getString("driverId"));
                    row.put("driverName", driverName(s, t.getString("driverId")));
                    row.put("licensePlate", t.getString("licensePlate"));
                    row.put("url", s.mediaUrl(driverExtra(s, t.getString("driverId")).getString("photo")));
                    row.put("distance", f1(st.km));
                    row.put("risknum", st.events.size());
                    row.put("attention", st.count(e -> "8".equals(type(e))));
                    row.put("tired", st.count(e -> "1".equals(type(e))));
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((JSONObject row) -> -row.getIntValue("risknum")).thenComparing(row -> row.getString("driverId")));
            JSONArray top = new JSONArray();
            for (int i = 0; i < Math.min(5, rows.size()); i++) {
                rows.get(i).put("rank", i + 1);
                top.add(rows.get(i));
            }
            obj.put(list[0], top);
        }
        int known = 0;
        for (JSONObject t : trucks) {
            known += "1".equals(driverExtra(s, t.getString("driverId")).getString("isKnow")) ? 1 : 0;
        }
        obj.put("driverKnowRate", "驾驶员识别率：" + f1(share(known, trucks.size())) + "%");
        return ok(obj);
    }

    private static Object driverRisks(AppServer s, JSONObject b) {
        List<JSONObject> trucks = s.rows("trucks", "driverId", b.getString("driverId"));
        if (trucks.isEmpty()) {
            return fail("未找到驾驶员");
        }
        LocalDate[] w = window(b.getString("dateType"));
        List<JSONObject> rows = stats(s, trucks, w[0], w[1]).events;
        rows.sort(Comparator.comparing(ReportApi::at).reversed());
        int[] rowId = {rowsBefore(b)};
        return ok(page(rows, b.getIntValue("pageNum"), b.getIntValue("pageSize"), "list", e -> {
            JSONObject row = new JSONObject();
            row.put("ROW_ID", ++rowId[0]);
            row.put("riskId", e.getString("id"));
            row.put("riskCode", e.getIntValue("riskType"));
            row.put("riskName", e.getString("riskName"));
            row.put("happenTime", at(e).format(TIME));
            List<String> urls = new ArrayList<>();
            urls.add(s.mediaUrl(e.getString("photo")));
            if (e.getString("video") != null) {
                urls.add(s.mediaUrl(e.getString("video")));
            }
            row.put("fileUrls", String.join(",", urls));
            return row;
        }));
    }

    // ---- month report ----

    interface Period {
        Object answer(List<JSONObject> trucks, YearMonth month);
    }

    /** The team's answer for the month the request names in the field. */
    private static Object month(AppServer s, JSONObject b, String field, Period period) {
        List<JSONObject> trucks = trucksOf(s, b.getString("teamId"));
        if (trucks == null) {
            return fail("请先选择企业");
        }
        return ok(period.answer(trucks, YearMonth.parse(b.getString(field))));
    }

    /** The month's last day, or yesterday if sooner. */
    private static LocalDate lastDay(YearMonth m) {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        return m.atEndOfMonth().isAfter(yesterday) ? yesterday : m.atEndOfMonth();
    }

    /** The month's days up to yesterday. */
    private static Stats monthStats(AppServer s, List<JSONObject> trucks, YearMonth m) {
        return stats(s, trucks, m.atDay(1), lastDay(m));
    }

    private static int days(YearMonth m) {
        return (int) Math.max(0, ChronoUnit.DAYS.between(m.atDay(1), lastDay(m)) + 1);
    }

    private static Object monthBase(AppServer s, JSONObject b, List<JSONObject> trucks, YearMonth m) {
        Stats cur = monthStats(s, trucks, m);
        Stats prev = monthStats(s, trucks, m.minusMonths(1));
        String first = null;
        for (JSONObject t : trucks) {
            String enter = driverExtra(s, t.getString("driverId")).getString("enterTime");
            first = first == null || enter.compareTo(first) < 0 ? enter : first;
        }
        Stats all = stats(s, trucks, LocalDate.parse(first), LocalDate.now().minusDays(1));
        JSONObject obj = new JSONObject();
        obj.put("companyTeamNumber", s.companyId().equals(b.getString("teamId")) ? s.table("teams").size() : 1);
        obj.put("onlineCarNumber", trucks.size());
        obj.put("firstTime", first.substring(0, 7));
        obj.put("driveMileage", f2(all.km / 10000));
        Set<String> bad = badDevices(s, trucks, m.atDay(1), m.atEndOfMonth());
        Set<String> prevBad = badDevices(s, trucks, m.minusMonths(1).atDay(1), m.minusMonths(1).atEndOfMonth());
        JSONObject business = new JSONObject();
        business.put("workCars", String.valueOf(cur.attended.size()));
        business.put("onlineCarNumber", trucks.size());
        business.put("carWorkCurrentPercent", f1(share(cur.attended.size(), trucks.size())));
        business.put("carWorkChainPercent", chain(cur.attended.size(), prev.attended.size()));
        business.put("goodDevice", String.valueOf(trucks.size() - bad.size()));
        business.put("badDevice", String.valueOf(bad.size()));
        business.put("deviceCurrentPercent", f1(share(trucks.size() - bad.size(), trucks.size())));
        business.put("deviceChainPercent", chain(trucks.size() - bad.size(), trucks.size() - prevBad.size()));
        obj.put("bussinessStatisticsData", business);
        return obj;
    }

    private static Object mileageChart(AppServer s, List<JSONObject> trucks, YearMonth m) {
        JSONObject obj = new JSONObject();
        double[][] months = new double[7][];
        for (int i = 0; i < 7; i++) {
            Stats st = monthStats(s, trucks, m.minusMonths(i));
            int truckDays = Math.max(1, trucks.size() * days(m.minusMonths(i)));
            months[i] = new double[] {st.km / 10000, st.km / truckDays, st.hours / truckDays, st.hours == 0 ? 0 : st.km / st.hours};
        }
        String[] keys = {"currentTotalDistance", "currentDayAvgDistance", "currentDayAvgHour", "currentAvgSpeed"};
        String[] series = {"appTotalDistance", "appDayAvgDistance", "appDayAvgHour", "appAvgSpeed"};
        JSONObject labels = new JSONObject();
        for (int i = 0; i < 6; i++) {
            labels.put("time" + (i + 1), m.minusMonths(i).getMonthValue() + "月");
        }
        obj.put("appTime", labels);
        for (int k = 0; k < keys.length; k++) {
            obj.put(keys[k], f2(months[0][k]));
            obj.put(keys[k] + "Percent", chain(months[0][k], months[1][k]));
            JSONObject values = new JSONObject();
            for (int i = 0; i < 6; i++) {
                values.put("time" + (i + 1), f2(months[i][k]));
            }
            obj.put(series[k], values);
        }
        JSONObject dayAvg = new JSONObject();
        dayAvg.put("time1", obj.getString("currentDayAvgDistance"));
        obj.put("currentDayAvgDistance", dayAvg);
        return obj;
    }

    /** Truck-days by kilometres (0-100 ... 400 and more) and by hours (0-2 ... 8 and more). */
    private static Object drivingLevels(AppServer s, List<JSONObject> trucks, YearMonth m) {
        Stats st = monthStats(s, trucks, m);
        JSONObject obj = new JSONObject();
        String[][] kinds = {{"distance", "", "100", "公里"}, {"time", "X", "2", "小时"}};
        for (int k = 0; k < 2; k++) {
            double step = Double.parseDouble(kinds[k][2]);
            JSONObject levels = new JSONObject();
            for (int level = 1; level <= 5; level++) {
                double low = step * (level - 1);
                double high = level == 5 ? Double.MAX_VALUE : step * level;
                int index = k;
                int n = (int) st.dayKm.stream().filter(d -> d[index] >= low && d[index] < high).count();
                JSONObject row = new JSONObject();
                row.put("percent" + level, f1(share(n, st.dayKm.size())));
                row.put("driveMileageData" + level, String.valueOf(n));
                row.put("driveMileageArea" + level, level == 5 ? (int) low + kinds[k][3] + "以上" : (int) low + "-" + (int) high + kinds[k][3]);
                levels.put("driveLevel" + level, row);
            }
            obj.put(kinds[k][0], levels);
        }
        return obj;
    }

    private static Object riskCounts(AppServer s, List<JSONObject> trucks, YearMonth m) {
        String[][] maps = {{"overSpeedMap", "2"}, {"tiredMap", "1"}, {"phoneMap", "14"}, {"attentionMap", "8"},
                {"carRoadMap", "3"}, {"collisionMap", "18"}, {"totalEventMap", null}};
        Stats[] months = new Stats[7];
        for (int i = 0; i < 7; i++) {
            months[i] = monthStats(s, trucks, m.minusMonths(i));
        }
        JSONObject obj = new JSONObject();
        for (String[] map : maps) {
            Predicate<JSONObject> kind = e -> map[1] == null || map[1].equals(type(e));
            int cur = months[0].count(kind);
            int prev = months[1].count(kind);
            JSONObject row = new JSONObject();
            row.put("currentCount", cur);
            row.put("chainPercent", chain(cur, prev));
            row.put("hundredCurrentCount", f2(months[0].per100(cur)));
            row.put("hundredChainPercent", chain(months[0].per100(cur), months[1].per100(prev)));
            row.put("percent", (int) Math.round(share(cur, months[0].events.size())));
            row.put("hundredPercent", (int) Math.round(share(cur, months[0].events.size())));
            JSONArray labels = new JSONArray();
            JSONArray counts = new JSONArray();
            JSONArray rates = new JSONArray();
            for (int i = 5; i >= 0; i--) {
                labels.add(m.minusMonths(i).getMonthValue() + "月");
                counts.add(String.valueOf(months[i].count(kind)));
                rates.add(f2(months[i].per100(months[i].count(kind))));
            }
            row.put("month", labels);
            row.put("riskCount", counts);
            row.put("hundredRisk", rates);
            obj.put(map[0], row);
        }
        JSONObject current = new JSONObject();
        current.put("eventNum", months[0].events.size());
        current.put("hundredRisk", round1(months[0].per100(months[0].events.size())));
        current.put("importantRiskEventNum", months[0].count(e -> RED.contains(type(e))));
        current.put("redWarnNum", months[0].count(e -> RED.contains(type(e))));
        current.put("accidentNum", accidents(s, trucks, m.atDay(1), m.atEndOfMonth()));
        obj.put("courrentMap", current);
        return obj;
    }

    /** Warnings (all events) and interventions (voice warnings) by level over six months. */
    private static Object warnings(AppServer s, List<JSONObject> trucks, YearMonth m) {
        Stats[] months = new Stats[6];
        for (int i = 0; i < 6; i++) {
            months[i] = monthStats(s, trucks, m.minusMonths(i));
        }
        JSONObject obj = new JSONObject();
        obj.put("riskWarnData", levels(months, m, e -> true));
        obj.put("truckInterveneData", levels(months, m, e -> VOICE.contains(type(e))));
        return obj;
    }

    private static JSONObject levels(Stats[] months, YearMonth m, Predicate<JSONObject> kind) {
        String[][] levels = {{"redAlarmNum", "RedAlarmNum", "redAlarmNum"}, {"orangeWarnNum", "OrangeWarnNum", "orangeAlarmNum"}, {"yellowWarnNum", "YellowWarnNum", "yellowAlarmNum"}};
        List<Predicate<JSONObject>> of = Arrays.asList(e -> RED.contains(type(e)), e -> ORANGE.contains(type(e)),
                e -> !RED.contains(type(e)) && !ORANGE.contains(type(e)));
        JSONObject data = new JSONObject();
        int all = months[0].count(kind);
        for (int l = 0; l < 3; l++) {
            Predicate<JSONObject> level = kind.and(of.get(l));
            int cur = months[0].count(level);
            data.put("last" + levels[l][1], cur);
            data.put(levels[l][0] + "Percent", (int) Math.round(share(cur, all)));
            data.put(levels[l][0] + "ChainPercent", chain(cur, months[1].count(level)));
        }
        JSONArray rows = new JSONArray();
        for (int i = 5; i >= 0; i--) {
            JSONObject row = new JSONObject();
            row.put("reportsTime", m.minusMonths(i).toString());
            for (int l = 0; l < 3; l++) {
                row.put(levels[l][2], String.valueOf(months[i].count(kind.and(of.get(l)))));
            }
            rows.add(row);
        }
        data.put("resultMap", rows);
        return data;
    }

    private static int accidents(AppServer s, List<JSONObject> trucks, LocalDate from, LocalDate to) {
        int n = 0;
        for (JSONObject t : trucks) {
            n += s.rows("accidentRecords", a -> t.getString("truckId").equals(a.getString("truckId"))
                    && !AppServer.day(a).isBefore(from) && !AppServer.day(a).isAfter(to)).size();
        }
        return n;
    }

    // ---- safety ranking (events per 100 km in the month) ----

    private static Object securityRank(AppServer s, JSONObject b, List<JSONObject> trucks, YearMonth m) {
        Stats st = monthStats(s, trucks, m);
        double sum = 0;
        List<JSONObject> teams = s.teams(b.getString("teamId"));
        for (JSONObject team : teams) {
            Stats t = monthStats(s, trucksOf(s, team.getString("id")), m);
            sum += t.per100(t.events.size());
        }
        JSONObject obj = new JSONObject();
        obj.put("securityRank", st.km == 0 ? "--" : grade(st.per100(st.events.size())));
        obj.put("teamAvg", f2(teams.isEmpty() ? 0 : sum / teams.size()));
        return obj;
    }

    private static Object teamRanks(AppServer s, JSONObject b, YearMonth m) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject team : s.teams(b.getString("teamId"))) {
            List<JSONObject> trucks = trucksOf(s, team.getString("id"));
            Stats cur = monthStats(s, trucks, m);
            Stats prev = monthStats(s, trucks, m.minusMonths(1));
            JSONObject row = new JSONObject();
            row.put("name", team.getString("name"));
            row.put("carTeamName", s.db.getJSONObject("company").getString("name"));
            row.put("value", f2(cur.per100(cur.events.size())));
            row.put("rate", chain(cur.per100(cur.events.size()), prev.per100(prev.events.size())));
            JSONObject count = new JSONObject();
            count.put("teamName", team.getString("name"));
            count.put("isWork", String.valueOf(cur.attended.size()));
            count.put("onlineCars", String.valueOf(trucks.size()));
            count.put("distance", f1(cur.km));
            count.put("driveMiles", f1(cur.km));
            count.put("riskEvents", String.valueOf(cur.events.size()));
            count.put("negativeScore", String.valueOf(cur.events.size()));
            count.put("importRiskNumber", String.valueOf(cur.count(e -> RED.contains(type(e)))));
            row.put("countData", count);
            JSONArray chart = new JSONArray();
            for (int i = 5; i >= 0; i--) {
                Stats st = monthStats(s, trucks, m.minusMonths(i));
                JSONObject point = new JSONObject();
                point.put("month", m.minusMonths(i).getMonthValue() + "月");
                point.put("value", f2(st.per100(st.events.size())));
                chart.add(point);
            }
            row.put("chartData", chart);
            rows.add(row);
        }
        rows.sort(Comparator.comparing(row -> Double.parseDouble(row.getString("value"))));
        JSONArray list = new JSONArray();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("rank", String.valueOf(i + 1));
            list.add(rows.get(i));
        }
        JSONObject obj = new JSONObject();
        obj.put("list", list);
        return obj;
    }

    /** The trucks, most events per 100 km first. */
    private static Object truckRanks(AppServer s, List<JSONObject> trucks, YearMonth m) {
        JSONArray rows = new JSONArray();
        for (JSONObject t : trucks) {
            Stats st = monthStats(s, Collections.singletonList(t), m);
            JSONObject row = new JSONObject();
            row.put("truckId", t.getString("truckId"));
            row.put("truckNick", t.getString("truckNo"));
            row.put("licensePlate", t.getString("licensePlate"));
            row.put("teamId", t.getString("teamId"));
            row.put("teamName", team(s, t).getString("name"));
            row.put("riskNum", String.valueOf(st.events.size()));
            row.put("hundredRiskNum", round2(st.per100(st.events.size())));
            row.put("travelledTime", f1(st.hours));
            row.put("travlledDistance", f1(st.km));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((Object row) -> -((JSONObject) row).getDoubleValue("hundredRiskNum")));
        return rows;
    }

    // ---- drivers: summary, list and profile (the last 12 weeks) ----

    private static Stats recent(AppServer s, String driverId) {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        return stats(s, s.rows("trucks", "driverId", driverId), yesterday.minusDays(83), yesterday);
    }

    private static int recentAccidents(AppServer s, String driverId) {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        return accidents(s, s.rows("trucks", "driverId", driverId), yesterday.minusDays(83), yesterday);
    }

    private static int star(Stats st) {
        double rate = st.per100(st.events.size());
        return st.km == 0 ? 0 : rate < 1 ? 5 : rate < 2 ? 4 : rate < 4 ? 3 : rate < 8 ? 2 : 1;
    }

    private static List<JSONObject> driversOf(AppServer s, String teamId) {
        List<JSONObject> drivers = new ArrayList<>();
        for (JSONObject team : s.teams(teamId)) {
            drivers.addAll(s.rows("drivers", "teamId", team.getString("id")));
        }
        return drivers;
    }

    private static Object driverCounts(AppServer s, JSONObject b) {
        if (trucksOf(s, b.getString("teamId")) == null) {
            return fail("请先选择企业");
        }
        List<JSONObject> drivers = driversOf(s, b.getString("teamId"));
        JSONObject count = new JSONObject();
        int known = (int) drivers.stream().filter(d -> "1".equals(driverExtra(s, d.getString("driverId")).getString("isKnow"))).count();
        count.put("onlineDriverNum", String.valueOf(drivers.size()));
        count.put("knownDriverNum", String.valueOf(known));
        count.put("unknownDriverNum", String.valueOf(drivers.size() - known));
        JSONObject stars = new JSONObject();
        stars.put("isTeam", s.companyId().equals(b.getString("teamId")) ? "0" : "1");
        Map<String, Integer> starOf = new HashMap<>();
        stars.put("teamRate", starRows(s, drivers, starOf));
        stars.put("industryOrProviceRate", starRows(s, driversOf(s, s.companyId()), starOf));
        JSONObject obj = new JSONObject();
        obj.put("countData", count);
        obj.put("starData", stars);
        return ok(obj);
    }

    /** Drivers by star level, 5 down to 1; starOf keeps each driver's star (by id) once worked out. */
    private static JSONArray starRows(AppServer s, List<JSONObject> drivers, Map<String, Integer> starOf) {
        JSONArray rows = new JSONArray();
        for (int level = 5; level >= 1; level--) {
            int n = 0;
            int known = 0;
            for (JSONObject d : drivers) {
                if (starOf.computeIfAbsent(d.getString("driverId"), id -> star(recent(s, id))) == level) {
                    n++;
                    known += "1".equals(driverExtra(s, d.getString("driverId")).getString("isKnow")) ? 1 : 0;
                }
            }
            JSONObject row = new JSONObject();
            row.put("starLevel", String.valueOf(level));
            row.put("onlineDriverNum", String.valueOf(n));
            row.put("knownDriverNum", String.valueOf(known));
            row.put("unknownDriverNum", String.valueOf(n - known));
            row.put("rate", f1(share(n, drivers.size())));
            rows.add(row);
        }
        return rows;
    }

    private static Object drivers(AppServer s, JSONObject b) {
        if (trucksOf(s, b.getString("teamId")) == null) {
            return fail("请先选择企业");
        }
        String name = b.getString("driverName") == null ? "" : b.getString("driverName").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject d : driversOf(s, b.getString("teamId"))) {
            if (d.getString("driverName").contains(name)) {
                Stats st = recent(s, d.getString("driverId"));
                JSONObject row = new JSONObject();
                row.put("driverId", d.getString("driverId"));
                row.put("driverName", d.getString("driverName"));
                row.put("teamName", s.find("teams", "id", d.getString("teamId")).getString("name"));
                row.put("imageUrl", s.mediaUrl(driverExtra(s, d.getString("driverId")).getString("photo")));
                row.put("enterTime", driverExtra(s, d.getString("driverId")).getString("enterTime"));
                row.put("starLevel", String.valueOf(star(st)));
                row.put("driveDistance", f1(st.km));
                rows.add(row);
            }
        }
        if (String.valueOf(b.getString("sort")).contains("starLevel asc")) {
            rows.sort(Comparator.comparing(row -> row.getString("starLevel")));
        }
        return ok(page(rows, b.getIntValue("pageNum"), b.getIntValue("pageSize"), "list", row -> row));
    }

    private static Object driver(AppServer s, JSONObject b, Function<JSONObject, Object> answer) {
        JSONObject d = s.find("drivers", "driverId", b.getString("driverId"));
        return d == null ? fail("未找到驾驶员") : ok(answer.apply(d));
    }

    private static String state(double score20) {
        return STAR_STATES[(int) Math.max(0, Math.min(4, Math.floor(score20 / 4)))];
    }

    /** The driver's scores over the last 12 weeks. */
    private static double[] scores(AppServer s, JSONObject d) {
        return scores(s, d, recent(s, d.getString("driverId")), recentAccidents(s, d.getString("driverId")));
    }

    /** Five scores of 20: base (known driver), driving (events), risk (red events), warnings (voice warnings), accidents; from the driver's events (st) and accidents. */
    private static double[] scores(AppServer s, JSONObject d, Stats st, int accidents) {
        return new double[] {
                Math.max(0, 20 - st.per100(st.events.size()) * 2),
                Math.max(0, 20 - st.per100(st.count(e -> RED.contains(type(e)))) * 4),
                Math.max(0, 20 - st.per100(st.count(e -> VOICE.contains(type(e)))) * 2),
                Math.max(0, 20 - accidents * 5),
                "1".equals(driverExtra(s, d.getString("driverId")).getString("isKnow")) ? 20 : 10};
    }

    private static Object driverProfile(AppServer s, JSONObject d) {
        String id = d.getString("driverId");
        Stats st = recent(s, id);
        int accidents = recentAccidents(s, id);
        double[] sc = scores(s, d, st, accidents);
        double total = Arrays.stream(sc).sum();
        int lower = 0;
        List<JSONObject> all = driversOf(s, s.companyId());
        for (JSONObject other : all) {
            // the driver's own total is not lower than itself
            lower += !id.equals(other.getString("driverId")) && Arrays.stream(scores(s, other)).sum() < total ? 1 : 0;
        }
        JSONObject score = new JSONObject();
        score.put("driverId", id);
        score.put("driverName", d.getString("driverName"));
        score.put("starLevel", String.valueOf(star(st)));
        score.put("score", f1(total));
        score.put("allState", state(total / 5));
        String[] keys = {"drive", "risk", "warn", "accident", "base"};
        for (int i = 0; i < keys.length; i++) {
            score.put(keys[i] + "Score", f1(sc[i]));
            score.put(keys[i] + "State", state(sc[i]));
        }
        score.put("trend", "持平");
        score.put("rankRate", "超过" + f1(share(lower, all.size())) + "%的驾驶员");
        JSONObject extra = driverExtra(s, id);
        JSONObject base = new JSONObject();
        base.put("driverId", id);
        base.put("driverName", d.getString("driverName"));
        base.put("sex", "1".equals(d.getString("sex")) ? "男" : "女");
        base.put("age", extra.getString("age") + "岁");
        base.put("trade", extra.getString("trade"));
        base.put("imageUrl", s.mediaUrl(extra.getString("photo")));
        base.put("teamName", s.find("teams", "id", d.getString("teamId")).getString("name"));
        base.put("enterTime", extra.getString("enterTime"));
        base.put("isKnow", extra.getString("isKnow"));
        base.put("starLevel", String.valueOf(star(st)));
        base.put("driveDistance", f1(st.km));
        JSONObject risk = new JSONObject();
        risk.put("workDays", String.valueOf(st.truckDays));
        risk.put("driveDistance", f2(st.km / 10000));
        risk.put("dayAvgDistance", f1(st.truckDays == 0 ? 0 : st.km / st.truckDays));
        risk.put("dayAvgTime", f1(st.truckDays == 0 ? 0 : st.hours / st.truckDays));
        risk.put("nightDriveDistance", "0");
        risk.put("nightDriveTime", "0");
        risk.put("hundredRiskNum", f2(st.per100(st.events.size())));
        risk.put("accidentNum", String.valueOf(accidents));
        risk.put("dutyNum", "0");
        risk.put("paymentNum", "0");
        risk.put("juryNum", "0");
        JSONObject data = new JSONObject();
        data.put("driverBaseInfo", base);
        data.put("driverRiskAccidentInfo", risk);
        JSONObject obj = new JSONObject();
        obj.put("driverScoreDetail", score);
        obj.put("baseAndRiskData", data);
        return obj;
    }

    private static final String[][] RATE_KEYS = {{"hundredPhoneNumber", "14"}, {"hundredTiredNumber", "1"},
            {"hundredOverspeedNumber", "2"}, {"hundredCarroadNumber", "3"}, {"hundredCollisionNumber", "18"}, {"hundredAttentionNumber", "8"}};

    /** Events per 100 km of each type, as "rate,count,state". */
    private static Object driverRates(AppServer s, JSONObject d) {
        Stats st = recent(s, d.getString("driverId"));
        JSONObject obj = new JSONObject();
        for (String[] key : RATE_KEYS) {
            int n = st.count(e -> key[1].equals(type(e)));
            double rate = st.per100(n);
            String state = rate >= 4 ? "特高风险状态" : rate >= 2 ? "高风险状态" : rate >= 1 ? "较高风险状态"
                    : rate >= 0.5 ? "中等风险状态" : rate > 0 ? "较低风险状态" : "低风险状态";
            obj.put(key[0], f2(rate) + "," + n + "," + state);
        }
        return obj;
    }

    /** Events per 100 km by the hour they happened, in eight slots (driving is spread evenly over 08:00-14:00). */
    private static Object driverHours(AppServer s, JSONObject d) {
        Stats st = recent(s, d.getString("driverId"));
        String[] slots = {"twoFour", "fiveSeven", "eightTen", "elevenThirteen", "fourteenSixteen", "seventeenNineteen", "twentyTwentyTwo", "twentyThreeOne"};
        JSONObject obj = new JSONObject();
        for (int i = 0; i < slots.length; i++) {
            int slot = i;
            Predicate<JSONObject> in = e -> (at(e).getHour() + 22) % 24 / 3 == slot;
            JSONObject row = new JSONObject();
            row.put("driveDistance", f1(slot == 2 || slot == 3 ? st.km / 2 : 0));
            row.put("importHundredRisk", f2(st.per100(st.count(in.and(e -> RED.contains(type(e)))))));
            for (String[] key : RATE_KEYS) {
                row.put(key[0], f2(st.per100(st.count(in.and(e -> key[1].equals(type(e)))))));
            }
            obj.put(slots[i], row);
        }
        return obj;
    }

    /** Where the driver's events happened. */
    private static Object driverArea(AppServer s, JSONObject d) {
        JSONArray points = new JSONArray();
        for (JSONObject e : recent(s, d.getString("driverId")).events) {
            JSONObject p = new JSONObject();
            p.put("lat", String.valueOf(e.getDoubleValue("latitude")));
            p.put("lng", String.valueOf(e.getDoubleValue("longitude")));
            points.add(p);
        }
        return points;
    }

    // ---- team day report and report files ----

    interface TeamDay {
        Object answer(List<JSONObject> trucks, LocalDate day);
    }

    private static Object teamDay(AppServer s, JSONObject b, TeamDay answer) {
        List<JSONObject> trucks = trucksOf(s, b.getString("teamId"));
        if (trucks == null) {
            return fail("请先选择企业");
        }
        return ok(answer.answer(trucks, date(b.getString("reportTime"))));
    }

    private static Object onDuty(AppServer s, List<JSONObject> trucks, LocalDate day) {
        Stats st = stats(s, trucks, day, day);
        Stats before = stats(s, trucks, day.minusDays(1), day.minusDays(1));
        JSONObject obj = new JSONObject();
        obj.put("allCarCount", String.valueOf(trucks.size()));
        obj.put("onlineCarCount", String.valueOf(st.attended.size()));
        obj.put("onDutyRate", f1(share(st.attended.size(), trucks.size())) + "%");
        obj.put("ringRate", chain(st.attended.size(), before.attended.size()) + "%");
        int n = Math.max(1, st.attended.size());
        obj.put("avgerDistance", f1(st.km / n));
        obj.put("avgerTime", f1(st.hours / n));
        obj.put("avgerSpeed", f1(st.hours == 0 ? 0 : st.km / st.hours));
        return obj;
    }

    /** The day's events by type (those of the briefing), with the same weekday a week before. */
    private static Object riskTypeCounts(AppServer s, List<JSONObject> trucks, LocalDate day) {
        Stats st = stats(s, trucks, day, day);
        Stats lastWeek = stats(s, trucks, day.minusDays(7), day.minusDays(7));
        JSONArray rows = new JSONArray();
        for (Object t : s.db.getJSONArray("reportNoteTypes")) {
            int n = st.count(e -> t.equals(type(e)));
            JSONObject row = new JSONObject();
            row.put("riskName", s.db.getJSONObject("riskTypes").getJSONObject((String) t).getString("name"));
            row.put("riskNameNum", String.valueOf(n));
            row.put("riskNameRate", f1(share(n, st.events.size())) + "%");
            row.put("riskNameNumLastWeek", String.valueOf(lastWeek.count(e -> t.equals(type(e)))));
            rows.add(row);
        }
        return rows;
    }

    /** week: the weeks (Monday to Sunday) of the month reportTime that are over; month: the months of the year that are over. Newest first. */
    private static Object reportFiles(AppServer s, JSONObject b) {
        String teamId = b.getString("teamId");
        if (trucksOf(s, teamId) == null) {
            return fail("请先选择企业");
        }
        String name = s.companyId().equals(teamId) ? s.db.getJSONObject("company").getString("name") : s.find("teams", "id", teamId).getString("name");
        LocalDate today = LocalDate.now();
        JSONArray files = new JSONArray();
        if ("week".equals(b.getString("reportType"))) {
            YearMonth m = YearMonth.parse(b.getString("reportTime"));
            for (LocalDate end = m.atEndOfMonth(); !end.isBefore(m.atDay(1)); end = end.minusDays(1)) {
                if (end.getDayOfWeek() == DayOfWeek.SUNDAY && end.isBefore(today)) {
                    files.add(file(s, teamId, name + "安全周报(" + end.minusDays(6) + "至" + end + ")", "week-" + end.minusDays(6)));
                }
            }
        } else {
            int year = Integer.parseInt(b.getString("reportTime"));
            for (int month = 12; month >= 1; month--) {
                YearMonth m = YearMonth.of(year, month);
                if (m.isBefore(YearMonth.from(today))) {
                    files.add(file(s, teamId, name + "安全月报(" + m + ")", "month-" + m));
                }
            }
        }
        return ok(files);
    }

    private static JSONObject file(AppServer s, String teamId, String name, String key) {
        JSONObject f = new JSONObject();
        f.put("fileName", name);
        f.put("fileUrl", s.url("/reports/" + teamId + "-" + key + ".pdf"));
        return f;
    }

    // ---- searchable vehicle lists ----

    interface TeamList {
        List<JSONObject> rows(List<JSONObject> trucks, LocalDate[] range);
    }

    /**
     * The rows for the team's trucks whose plate or number holds searchText (byDriver: whose
     * driver's name holds it), paged as {pages, key: rows}, each row with its ROW_ID.
     */
    private static Object teamList(AppServer s, JSONObject b, RecordedRequest r, String key, boolean byDriver, TeamList answer) {
        List<JSONObject> trucks = trucksOf(s, b.getString("teamId"));
        if (s.user(r) == null || trucks == null) {
            return fail(trucks == null ? "请先选择企业" : "请重新登录");
        }
        String text = b.getString("searchText") == null ? "" : b.getString("searchText").trim();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject t : trucks) {
            if (byDriver ? driverName(s, t.getString("driverId")).contains(text)
                    : t.getString("licensePlate").contains(text) || t.getString("truckNo").contains(text)) {
                found.add(t);
            }
        }
        LocalDate[] range = b.containsKey("startTime") ? new LocalDate[] {
                LocalDateTime.parse(b.getString("startTime"), TIME).toLocalDate(), LocalDateTime.parse(b.getString("endTime"), TIME).toLocalDate()} : null;
        int[] rowId = {rowsBefore(b)};
        return ok(page(answer.rows(found, range), b.getIntValue("pageNum"), b.getIntValue("pageSize"), key, row -> {
            row.put("ROW_ID", ++rowId[0]);
            return row;
        }));
    }

    /** The rows on the pages before the one the request's pageNum and pageSize ask for: ROW_IDs count on from there. */
    private static int rowsBefore(JSONObject b) {
        return (Math.max(1, b.getIntValue("pageNum")) - 1) * Math.max(1, b.getIntValue("pageSize"));
    }

    private static List<JSONObject> basicInfo(AppServer s, List<JSONObject> trucks) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : trucks) {
            JSONObject m = s.db.getJSONObject("monitorTrucks").getJSONObject(t.getString("truckId"));
            JSONObject row = new JSONObject();
            row.put("licensePlate", t.getString("licensePlate"));
            row.put("teamName", team(s, t).getString("name"));
            row.put("truckType", m.getString("truckType"));
            row.put("licensePlateColor", "1".equals(m.getString("plateColor")) ? "蓝" : "2".equals(m.getString("plateColor")) ? "黄" : "白");
            rows.add(row);
        }
        return rows;
    }

    private static List<JSONObject> onlineInfo(AppServer s, List<JSONObject> trucks, LocalDate[] range) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : trucks) {
            Stats st = stats(s, Collections.singletonList(t), range[0], range[1]);
            JSONObject row = new JSONObject();
            row.put("licensePlate", t.getString("licensePlate"));
            row.put("truckNick", t.getString("truckNo"));
            row.put("teamName", team(s, t).getString("name"));
            row.put("attendanceDays", st.truckDays);
            row.put("totalMileage", round1(st.km));
            row.put("totalDriverTime", round1(st.hours));
            row.put("averageDistance", round1(st.truckDays == 0 ? 0 : st.km / st.truckDays));
            row.put("averageTime", round1(st.truckDays == 0 ? 0 : st.hours / st.truckDays));
            rows.add(row);
        }
        return rows;
    }

    /** The voice warnings sent for fatigue, attention and phone events, newest first. */
    private static List<JSONObject> intercepts(AppServer s, List<JSONObject> trucks, LocalDate[] range) {
        List<JSONObject> events = stats(s, trucks, range[0], range[1]).events;
        events.removeIf(e -> !VOICE.contains(type(e)));
        events.sort(Comparator.comparing(ReportApi::at).reversed());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : events) {
            JSONObject row = new JSONObject();
            row.put("modeName", "1".equals(type(e)) ? "语音警示,平台提醒" : "语音警示,0");
            row.put("modeRecode", "1".equals(type(e)) ? "请注意休息，不要疲劳驾驶" : "14".equals(type(e)) ? "请勿接打电话" : "请集中注意力驾驶");
            row.put("licensePlate", s.find("trucks", "truckId", e.getString("truckId")).getString("licensePlate"));
            row.put("driverName", driverName(s, e.getString("driverId")));
            row.put("createTime", at(e).format(TIME));
            rows.add(row);
        }
        return rows;
    }

    /** Per truck (or per driver: the trucks are each driven by one driver) over the range. */
    private static List<JSONObject> safety(AppServer s, List<JSONObject> trucks, LocalDate[] range) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : trucks) {
            Stats st = stats(s, Collections.singletonList(t), range[0], range[1]);
            JSONObject row = new JSONObject();
            row.put("licensePlate", t.getString("licensePlate"));
            row.put("truckNick", t.getString("truckNo"));
            row.put("driverName", driverName(s, t.getString("driverId")));
            row.put("hundredRiskNum", f2(st.per100(st.events.size())));
            row.put("redWarnNum", String.valueOf(st.count(e -> RED.contains(type(e)))));
            row.put("totalEventCount", String.valueOf(st.events.size()));
            row.put("interveCountNumber", String.valueOf(st.count(e -> VOICE.contains(type(e)))));
            JSONArray types = new JSONArray();
            for (Object type : s.db.getJSONArray("reportNoteTypes")) {
                int n = st.count(e -> type.equals(type(e)));
                if (n > 0) {
                    JSONObject label = new JSONObject();
                    label.put("riskLabel", s.db.getJSONObject("riskTypes").getJSONObject((String) type).getString("name"));
                    label.put("riskNum", String.valueOf(n));
                    types.add(label);
                }
            }
            row.put("riskTypelist", types);
            rows.add(row);
        }
        return rows;
    }

    // ---- fleet ----

    /** The trucks of the company or of one team; null for an unknown id. */
    private static List<JSONObject> trucksOf(AppServer s, String teamId) {
        return s.teams(teamId).isEmpty() ? null : s.trucks(teamId);
    }

    private static JSONObject team(AppServer s, JSONObject truck) {
        return s.find("teams", "id", truck.getString("teamId"));
    }

    private static String driverName(AppServer s, String driverId) {
        JSONObject d = s.find("drivers", "driverId", driverId);
        return d == null ? "" : d.getString("driverName");
    }

    private static JSONObject driverExtra(AppServer s, String driverId) {
        JSONObject extra = s.db.getJSONObject("reportDrivers").getJSONObject(driverId);
        return extra == null ? new JSONObject() : extra;
    }

    // ---- replies and numbers ----

    /** A date, or the date of a date-time. */
    private static LocalDate date(String text) {
        return LocalDate.parse(text.trim().substring(0, 10));
    }

    private static double share(double part, double whole) {
        return whole == 0 ? 0 : part * 100 / whole;
    }

    /** Change against the previous value in percent (100 from nothing to something, 0 from nothing to nothing). */
    private static double change(double cur, double prev) {
        return prev == 0 ? (cur > 0 ? 100 : 0) : (cur - prev) * 100 / prev;
    }

    /** The change as the month charts read it: a number without "%", or "--" with nothing to compare. */
    private static String chain(double cur, double prev) {
        return prev == 0 ? "--" : f1(change(cur, prev));
    }

    private static String f1(double v) {
        return String.format(Locale.ROOT, "%.1f", v);
    }

    private static String f2(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
