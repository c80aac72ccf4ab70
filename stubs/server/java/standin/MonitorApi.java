/*
 * Registers the app's monitoring endpoints on an AppServer and answers them from its in-memory
 * tables; most endpoints go through on, which fails when s.user(r) finds no user. Row times are
 * worked out on each request by time, tripStart and tripEnd from relative fields, so the data
 * keeps falling on today and recent days; loaded stores the first read moment under
 * monitorLoadedAt. Trip points are interpolated one a minute between a trip's from and to, and
 * distances use the haversine formula on those two points. collectionList upgrades to a WebSocket
 * that answers each message with the live trip's newer points; sendAudioText and takePhoto append
 * rows that relieveRecords and photosAndVideos read back.
 */
package standin;

import static standin.AppServer.fail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in server's endpoints for monitoring (tables in standin/monitor.json): truck positions for
 * the map, search by plate, the vehicle card, risk events and warnings, trips and track points,
 * live tracking over the WebSocket, the video cloud's loadBalance, voice warnings, canned phrases,
 * photos on demand, a team's trucks. Times in the data are relative, so today's and yesterday's
 * queries find rows: minutesAgo counts back from when the data was loaded ("today" keeps such a row
 * on today's date), daysAgo goes with a time of day; a trip going on now ends now. A truck is online when fleet.json says isOnline "1"; the app reads "2" as online, "1" as
 * offline. Failures carry both envelopes: {resultCode:-1, status:0, info, msg}.
 */
class MonitorApi {
    static void register(AppServer s) {
        on(s, "truckLocation", (b, r) -> truckLocation(s, b));
        on(s, "searchData", (b, r) -> searchCar(s, b));
        on(s, "getVehicleDetailInfo", (b, r) -> {
            JSONObject truck = s.find("trucks", "truckId", b.getString("truckId"));
            return truck == null ? fail("车辆不存在") : AppServer.obj(vehicleInfo(s, truck), "成功");
        });
        on(s, "getVehicleRiskEventList", (b, r) -> vehicleRiskEvents(s, b));
        on(s, "findriskeventlist", (b, r) -> riskEventsOfDay(s, b));
        on(s, "getTrackAndWaringInfo", (b, r) -> trackAndWarnings(s, b.getString("truckId"), parse(b.getString("startTime")), parse(b.getString("endTime"))));
        on(s, "getVehicleTrackMap", (b, r) -> {
            JSONObject trip = s.find("trips", "travelId", b.getString("travelId"));
            if (trip == null || !trip.getString("truckId").equals(b.getString("truckId"))) {
                return fail("未找到该行程");
            }
            return trackAndWarnings(s, b.getString("truckId"), tripStart(trip), tripEnd(trip));
        });
        on(s, "getTruckRiskMainAndEvent", (b, r) -> warningsAndEvents(s, b));
        on(s, "getTruckRiskMainMedia", (b, r) -> warningMedia(s, b));
        on(s, "getVehicleTrackList", (b, r) -> tripsOfDay(s, b));
        s.on("collectionList", (b, r) -> s.user(r) != null
                ? new MockResponse().withWebSocketUpgrade(liveTrack(s)) : new MockResponse().setResponseCode(401));
        s.on("loadBalance", (b, r) -> loadBalance(s, b, r));
        on(s, "getRelieveRecordList", (b, r) -> relieveRecords(s, b));
        on(s, "sendAudioText", (b, r) -> sendAudioText(s, b));
        on(s, "getCommonAudioText", (b, r) -> AppServer.resultList(s.table("commonPhrases")));
        on(s, "sendCMDTakePhoto", (b, r) -> takePhoto(s, b));
        on(s, "getPhotoAndvideo", (b, r) -> photosAndVideos(s, b));
        on(s, "tuckListByTeamId", (b, r) -> teamTrucks(s, b));
    }

    /** An endpoint for logged-in users (token header). */
    private static void on(AppServer s, String name, AppServer.Handler handler) {
        s.on(name, (b, r) -> s.user(r) == null ? fail("请重新登录") : handler.handle(b, r));
    }

    // ---- the map and the vehicle card ----

    /** The trucks inside the map's view (centre and zoom of the request); all of them before the map has a centre. */
    private static Object truckLocation(AppServer s, JSONObject b) {
        double lat = b.getDoubleValue("latitude");
        double lng = b.getDoubleValue("longitude");
        // half the width of the view in degrees, for a phone screen about 4 tiles wide
        double half = 360 / Math.pow(2, b.getIntValue("zoomLevel")) * 2;
        JSONArray trucks = new JSONArray();
        for (Object o : s.table("trucks")) {
            JSONObject t = (JSONObject) o;
            boolean inView = lat == 0 && lng == 0 || Math.abs(t.getDoubleValue("latitude") - lat) <= half
                    && Math.abs(t.getDoubleValue("longitude") - lng) <= half;
            if (inView) {
                JSONObject info = new JSONObject();
                info.put("truckId", t.getString("truckId"));
                info.put("truckNick", t.getString("licensePlate"));
                info.put("truckStatus", t.getString("truckStatus"));
                info.put("riskScore", extra(s, t).getString("riskScore"));
                info.put("latitude", t.getDoubleValue("latitude"));
                info.put("longitude", t.getDoubleValue("longitude"));
                info.put("gpsTime", System.currentTimeMillis());
                trucks.add(info);
            }
        }
        JSONObject bean = new JSONObject();
        bean.put("isPolymerize", "false");
        bean.put("countInfo", new JSONArray());
        bean.put("truckInfo", trucks);
        return AppServer.obj(bean, "成功");
    }

    /** Trucks whose plate or number holds the text. */
    private static Object searchCar(AppServer s, JSONObject b) {
        String text = b.getString("data") == null ? "" : b.getString("data").trim().toUpperCase(Locale.ROOT);
        JSONArray found = new JSONArray();
        for (Object o : s.table("trucks")) {
            JSONObject t = (JSONObject) o;
            if (!text.isEmpty() && (t.getString("licensePlate").contains(text) || t.getString("truckNo").contains(text))) {
                JSONObject car = new JSONObject();
                car.put("truckId", t.getString("truckId"));
                car.put("licensePlate", t.getString("licensePlate"));
                car.put("truckNo", t.getString("truckNo"));
                car.put("teamName", team(s, t).getString("name"));
                car.put("isOnline", online(t) ? 2 : 1);
                car.put("riskLevel", extra(s, t).getString("riskLevel"));
                car.put("latitude", t.getString("latitude"));
                car.put("longitude", t.getString("longitude"));
                car.put("truckType", extra(s, t).getString("truckType"));
                car.put("typeCode", extra(s, t).getString("truckCode"));
                found.add(car);
            }
        }
        return found.isEmpty() ? fail("未查询到相关车辆") : AppServer.obj(found, "成功");
    }

    /** The vehicle card, and the device and video server settings of its truck. */
    private static JSONObject vehicleInfo(AppServer s, JSONObject t) {
        JSONObject x = extra(s, t);
        JSONObject driver = s.find("drivers", "driverId", t.getString("driverId"));
        JSONObject video = s.db.getJSONObject("videoServer");
        HttpUrl server = HttpUrl.parse(s.url("/"));
        JSONObject v = new JSONObject();
        v.put("plate", t.getString("licensePlate"));
        v.put("truckNo", t.getString("truckNo"));
        v.put("vehicleId", x.getString("vehicleId"));
        v.put("teamName", team(s, t).getString("name"));
        v.put("driverName", driver == null ? "" : driver.getString("driverName"));
        v.put("driverPhone", driver == null ? "" : driver.getString("phone"));
        v.put("isOnline", online(t) ? "2" : "1");
        for (String key : new String[] {"truckCode", "truckType", "plateColor", "channels", "mangrovers", "onlineVideo",
                "sendText", "sim", "s17CloudDevId", "tenantId", "appId", "drivingTime", "riskLevel", "diffTime"}) {
            v.put(key, x.get(key));
        }
        JSONObject live = liveTrip(s, t.getString("truckId"));
        v.put("track", live == null ? null : live.getString("travelId"));
        // the live video and talk servers: this server itself
        v.put("IP", server.host());
        v.put("serverPort", String.valueOf(server.port()));
        v.put("liveVideoPort", String.valueOf(server.port()));
        v.put("loginName", video.getString("LoginName"));
        v.put("passWord", video.getString("PassWord"));
        return v;
    }

    // ---- risk events and warnings ----

    /** One truck's events between startTime and endTime (of one risk type, when given), newest first, paged. */
    private static Object vehicleRiskEvents(AppServer s, JSONObject b) {
        long from = parse(b.getString("startTime"));
        long to = parse(b.getString("endTime"));
        String type = b.getString("riskType");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : s.rows("riskEvents", "truckId", b.getString("truckId"))) {
            long t = time(s, e);
            if (t >= from && t <= to && (type == null || type.isEmpty() || type.equals(e.getString("riskType")))) {
                JSONObject row = new JSONObject();
                row.put("riskId", e.getString("id"));
                row.put("riskName", e.getString("riskName"));
                row.put("riskType", e.getIntValue("riskType"));
                row.put("happenTime", format(t));
                row.put("speed", e.getString("speed"));
                row.put("description", e.getString("description"));
                row.put("photoList", s.fileUrls(e.getJSONArray("photos")));
                row.put("videoList", s.fileUrls(e.getJSONArray("videos")));
                row.put("time", t);
                rows.add(row);
            }
        }
        return AppServer.obj(page(newestFirst(rows), b.getIntValue("pageNum"), b.getIntValue("pageSize")), "成功");
    }

    /** One truck's events on searchTime's day, newest first, paged, with the day's driving totals. */
    private static Object riskEventsOfDay(AppServer s, JSONObject b) {
        String truckId = b.getString("truckId");
        JSONObject truck = s.find("trucks", "truckId", truckId);
        long day = dayOf(parse(b.getString("searchTime")));
        long next = day + 24 * 3600_000L;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : s.rows("riskEvents", "truckId", truckId)) {
            long t = time(s, e);
            if (t >= day && t < next) {
                JSONObject row = new JSONObject();
                row.put("id", e.getString("id"));
                row.put("truckId", truckId);
                row.put("licensePlate", truck == null ? "" : truck.getString("licensePlate"));
                row.put("riskName", e.getString("riskName"));
                row.put("riskType", e.getIntValue("riskType"));
                row.put("happenTime", t);
                row.put("speed", e.getString("speed"));
                row.put("description", e.getString("description"));
                row.put("addressName", e.getString("addressName"));
                row.put("speedOverTime", e.getString("speedOverTime"));
                row.put("percentage", e.getString("percentage"));
                row.put("rdPhotoInfoList", s.fileUrls(e.getJSONArray("photos")));
                row.put("time", t);
                rows.add(row);
            }
        }
        double hours = 0;
        double km = 0;
        for (JSONObject trip : s.rows("trips", "truckId", truckId)) {
            if (tripDay(trip) == day) {
                hours += (tripEnd(trip) - tripStart(trip)) / 3600_000.0;
                km += distance(trip);
            }
        }
        JSONObject page = page(newestFirst(rows), b.getIntValue("pageNumber"), b.getIntValue("pageSize"));
        JSONObject count = new JSONObject();
        count.put("travelTime", String.format(Locale.ROOT, "%.1f小时", hours));
        count.put("distance", String.format(Locale.ROOT, "%.1f公里", km));
        count.put("totalEvent", String.valueOf(rows.size()));
        page.put("object", count);
        return AppServer.obj(page, "成功");
    }

    /** Track points and warnings of one truck between two times (a span, or a trip's start and end), with the totals. */
    private static Object trackAndWarnings(AppServer s, String truckId, long from, long to) {
        JSONArray points = new JSONArray();
        double km = 0;
        long millis = 0;
        for (JSONObject trip : s.rows("trips", "truckId", truckId)) {
            double part = overlap(trip, from, to);
            km += part * distance(trip);
            millis += (long) (part * (tripEnd(trip) - tripStart(trip)));
            for (JSONObject p : points(trip)) {
                if (p.getLongValue("time") >= from && p.getLongValue("time") <= to) {
                    JSONObject point = new JSONObject();
                    point.put("latitude", p.getString("latitude"));
                    point.put("longitude", p.getString("longitude"));
                    points.add(point);
                }
            }
        }
        JSONArray risks = new JSONArray();
        for (JSONObject w : s.rows("riskWarnings", "truckId", truckId)) {
            long t = time(s, w);
            if (t >= from && t <= to) {
                JSONObject risk = new JSONObject();
                risk.put("latitude", w.getString("latitude"));
                risk.put("longitude", w.getString("longitude"));
                risk.put("riskCode", w.getString("riskLevel"));
                risk.put("riskName", w.getString("riskName"));
                risk.put("createTime", format(t));
                risks.add(risk);
            }
        }
        long minutes = Math.round(millis / 60_000.0);
        JSONObject bean = new JSONObject();
        bean.put("totalTime", minutes / 60 + "小时" + minutes % 60 + "分");
        bean.put("totalMile", String.format(Locale.ROOT, "%.1f公里", km));
        bean.put("speedAvge", String.format(Locale.ROOT, "%.1fkm/h", minutes == 0 ? 0 : km * 60 / minutes));
        bean.put("truckRiskMian", risks);
        bean.put("resultTrack", points);
        return AppServer.obj(bean, "成功");
    }

    /** Warnings (type 1) and events (type 2) of one truck between startTime and endTime, oldest first. */
    private static Object warningsAndEvents(AppServer s, JSONObject b) {
        String truckId = b.getString("truckId");
        long from = parse(b.getString("startTime"));
        long to = parse(b.getString("endTime"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject w : s.rows("riskWarnings", "truckId", truckId)) {
            long t = time(s, w);
            if (t >= from && t <= to) {
                JSONObject row = new JSONObject();
                row.put("type", "1");
                row.put("riskCode", w.getString("riskLevel"));
                row.put("riskName", w.getString("riskName"));
                row.put("createTime", format(t));
                row.put("seqTime", w.getString("seqTime"));
                row.put("time", t);
                rows.add(row);
            }
        }
        for (JSONObject e : s.rows("riskEvents", "truckId", truckId)) {
            long t = time(s, e);
            if (t >= from && t <= to) {
                JSONObject row = new JSONObject();
                row.put("type", "2");
                row.put("riskName", e.getString("riskName"));
                row.put("createTime", format(t));
                row.put("time", t);
                rows.add(row);
            }
        }
        // oldest first; at the same time, warnings before their events
        rows.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("time")));
        return AppServer.obj(strip(rows), "成功");
    }

    /** The events of the warning of one truck at createTime, with their photos and videos. */
    private static Object warningMedia(AppServer s, JSONObject b) {
        String truckId = b.getString("truckId");
        JSONObject truck = s.find("trucks", "truckId", truckId);
        for (JSONObject w : s.rows("riskWarnings", "truckId", truckId)) {
            if (truck != null && format(time(s, w)).equals(b.getString("createTime"))) {
                JSONObject driver = s.find("drivers", "driverId", truck.getString("driverId"));
                JSONArray list = new JSONArray();
                for (Object id : w.getJSONArray("events")) {
                    JSONObject e = s.find("riskEvents", "id", id);
                    JSONObject row = new JSONObject();
                    row.put("licensePlate", truck.getString("licensePlate"));
                    row.put("cnName", driver == null ? null : driver.getString("driverName"));
                    row.put("teamCnName", team(s, truck).getString("name"));
                    row.put("riskName", e.getString("riskName"));
                    row.put("code", w.getString("riskLevel"));
                    row.put("happenTime", format(time(s, e)));
                    row.put("speed", e.getString("speed"));
                    row.put("description", e.getString("description"));
                    row.put("addressName", e.getString("addressName"));
                    row.put("photoList", s.fileUrls(e.getJSONArray("photos")));
                    row.put("videoList", s.fileUrls(e.getJSONArray("videos")));
                    list.add(row);
                }
                return AppServer.obj(list, "成功");
            }
        }
        return fail("未找到该预警");
    }

    // ---- trips ----

    /** One truck's trips of startTime's day (the app sends "yyyy-MM-ddHH:mm:ss"), with the day's totals. */
    private static Object tripsOfDay(AppServer s, JSONObject b) {
        long day = dayOf(parse(b.getString("startTime")));
        JSONArray trips = new JSONArray();
        double hours = 0;
        double km = 0;
        for (JSONObject trip : s.rows("trips", "truckId", b.getString("truckId"))) {
            long start = tripStart(trip);
            if (tripDay(trip) == day) {
                hours += (tripEnd(trip) - start) / 3600_000.0;
                km += distance(trip);
                JSONObject driver = s.find("drivers", "driverId", trip.getString("driverId"));
                int[] risks = new int[4];
                for (JSONObject w : s.rows("riskWarnings", "truckId", trip.getString("truckId"))) {
                    long t = time(s, w);
                    if (t >= start && t <= tripEnd(trip)) {
                        risks[w.getIntValue("riskLevel")]++;
                    }
                }
                JSONObject row = new JSONObject();
                row.put("travelId", trip.getString("travelId"));
                row.put("startTime", format(start));
                row.put("endTime", format(tripEnd(trip)));
                row.put("driverName", driver == null ? "null" : driver.getString("driverName"));
                row.put("risk1", String.valueOf(risks[1]));
                row.put("risk2", String.valueOf(risks[2]));
                row.put("risk3", String.valueOf(risks[3]));
                trips.add(row);
            }
        }
        JSONObject bean = new JSONObject();
        bean.put("driverTime", hours);
        bean.put("travelDistance", km);
        bean.put("averageSpeed", hours == 0 ? 0 : km / hours);
        bean.put("travelList", trips);
        return AppServer.obj(bean, "成功");
    }

    /** The trip going on now, or null. */
    private static JSONObject liveTrip(AppServer s, String truckId) {
        for (JSONObject trip : s.rows("trips", "truckId", truckId)) {
            if (trip.containsKey("endMinutesAgo") && trip.getIntValue("endMinutesAgo") == 0) {
                return trip;
            }
        }
        return null;
    }

    /**
     * Live tracking: each message {licensePlate, lastTime, comeType, userId} is answered with the
     * truck's points after lastTime (the last three when lastTime is empty), each with its risk,
     * the weather and the driver. Each message is noted in calls as "collectionList:message".
     */
    private static WebSocketListener liveTrack(final AppServer s) {
        return new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                JSONObject b = JSON.parseObject(text);
                s.calls.add("collectionList:message");
                JSONObject truck = s.find("trucks", "licensePlate", b.getString("licensePlate"));
                if (truck == null) {
                    socket.send(JSON.toJSONString(fail("车辆不存在")));
                    return;
                }
                JSONObject trip = liveTrip(s, truck.getString("truckId"));
                List<JSONObject> points = trip == null ? new ArrayList<JSONObject>() : points(trip);
                long lastTime = parse(b.getString("lastTime"));
                List<JSONObject> send;
                if (lastTime == 0) {
                    send = points.subList(Math.max(0, points.size() - 3), points.size());
                } else {
                    send = new ArrayList<>();
                    for (JSONObject p : points) {
                        if (p.getLongValue("time") > lastTime) {
                            send.add(p);
                        }
                    }
                }
                JSONArray list = new JSONArray();
                for (JSONObject p : send) {
                    list.add(livePoint(s, truck, p));
                }
                socket.send(JSON.toJSONString(AppServer.resultList(list)));
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
            }
        };
    }

    private static JSONObject livePoint(AppServer s, JSONObject truck, JSONObject p) {
        long t = p.getLongValue("time");
        JSONObject weather = s.db.getJSONObject("weather");
        JSONObject track = new JSONObject();
        track.put("createTime", String.valueOf(t));
        track.put("speed", truck.getString("speed"));
        track.put("roadLevel", weather.getString("roadLevel"));
        track.put("latitude", p.getString("latitude"));
        track.put("longitude", p.getString("longitude"));
        // the warning going on at the point, else level "0"
        JSONObject risk = new JSONObject();
        risk.put("id", "");
        risk.put("riskLevel", "0");
        risk.put("createBy", "system");
        for (JSONObject w : s.rows("riskWarnings", "truckId", truck.getString("truckId"))) {
            long start = time(s, w);
            if (t >= start && t <= start + (long) (w.getDoubleValue("seqTime") * 60_000)) {
                risk.put("id", w.getString("id"));
                risk.put("riskLevel", w.getString("riskLevel"));
            }
        }
        JSONObject driver = s.find("drivers", "driverId", truck.getString("driverId"));
        JSONObject driverInfo = new JSONObject();
        driverInfo.put("id", driver.getString("driverId"));
        driverInfo.put("name", driver.getString("driverName"));
        driverInfo.put("sex", driver.getIntValue("sex"));
        driverInfo.put("teamName", team(s, truck).getString("name"));
        JSONObject weatherInfo = new JSONObject();
        weatherInfo.put("climate", weather.getString("climate"));
        weatherInfo.put("photourl", s.mediaUrl(weather.getString("photo")));
        JSONObject point = new JSONObject();
        point.put("rdTrackInfo", track);
        point.put("rdTruckRiskInfoList", Collections.singletonList(risk));
        point.put("rdWeatherInfo", weatherInfo);
        point.put("tdDriverInfo", driverInfo);
        return point;
    }

    /**
     * The video cloud's session for a device: headers _tenantId and _appId and the body's devId
     * must match a truck's; the media server is this server.
     */
    private static Object loadBalance(AppServer s, JSONObject b, RecordedRequest r) {
        JSONObject reply = new JSONObject();
        JSONArray devIds = b.getJSONArray("devId");
        for (Object o : s.db.getJSONObject("monitorTrucks").values()) {
            JSONObject x = (JSONObject) o;
            if (devIds != null && devIds.contains(x.getString("s17CloudDevId"))
                    && x.getString("tenantId").equals(r.getHeader("_tenantId")) && x.getString("appId").equals(r.getHeader("_appId"))) {
                HttpUrl server = HttpUrl.parse(s.url("/"));
                JSONObject data = new JSONObject();
                data.put("accessSession", b.getString("videoType") + "-" + x.getString("s17CloudDevId") + "-" + System.nanoTime());
                data.put("mediaIP", server.host());
                data.put("mediaPort", server.port());
                reply.put("success", true);
                reply.put("data", data);
                return reply;
            }
        }
        reply.put("success", false);
        reply.put("message", "设备不存在");
        return reply;
    }

    // ---- voice warnings ----

    /** The warnings sent to a truck: page 1 the newest, each page oldest first (the app stacks them upward). */
    private static Object relieveRecords(AppServer s, JSONObject b) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject rec : s.rows("relieveRecords", "truckId", b.getString("truckId"))) {
            long t = time(s, rec);
            JSONObject row = new JSONObject();
            row.put("createDate", format(t).substring(0, 10));
            row.put("createTime", format(t));
            row.put("record", rec.getString("record"));
            row.put("status", rec.getString("status"));
            row.put("time", t);
            rows.add(row);
        }
        JSONObject page = page(newestFirst(rows), b.getIntValue("pageNum"), b.getIntValue("pageSize"));
        Collections.reverse(page.getJSONArray("resultList"));
        return AppServer.obj(page, "成功");
    }

    /** Reads a text out in the truck: it has to be online and allow texts; the warning is kept. */
    private static Object sendAudioText(AppServer s, JSONObject b) {
        JSONObject truck = s.find("trucks", "truckId", b.getString("truckId"));
        String text = b.getString("text");
        if (truck == null || text == null || text.trim().isEmpty()) {
            return fail(truck == null ? "车辆不存在" : "发送内容不能为空");
        }
        if (!online(truck) || !"1".equals(extra(s, truck).getString("sendText"))) {
            return fail("车辆不在线，发送失败");
        }
        JSONObject rec = new JSONObject();
        rec.put("truckId", truck.getString("truckId"));
        rec.put("sentAt", System.currentTimeMillis());
        rec.put("record", text);
        rec.put("status", "");
        rec.put("userId", b.getString("userId"));
        s.table("relieveRecords").add(rec);
        return AppServer.obj(new JSONObject(), "发送成功");
    }

    // ---- photos on demand ----

    /** A snapshot from one camera of an online truck; the photo is kept with the truck's photos. */
    private static Object takePhoto(AppServer s, JSONObject b) {
        JSONObject truck = s.find("trucks", "truckId", b.getString("truckId"));
        String channel = b.getString("channels");
        if (truck == null || !online(truck)) {
            return fail("车辆不在线，抓拍失败");
        }
        if (channel == null || !("," + extra(s, truck).getString("channels") + ",").contains("," + channel + ",")) {
            return fail("没有该摄像头");
        }
        JSONObject snap = new JSONObject();
        snap.put("truckId", truck.getString("truckId"));
        snap.put("channel", channel);
        snap.put("file", "snap-" + truck.getString("truckId") + "-" + channel + "-" + (s.table("snapshots").size() + 1) + ".jpg");
        snap.put("sentAt", System.currentTimeMillis());
        s.table("snapshots").add(snap);
        JSONObject reply = new JSONObject();
        reply.put("mediaURL", s.mediaUrl(snap.getString("file")));
        return AppServer.obj(reply, "抓拍成功");
    }

    /** A truck's snapshots (newest first) and the videos of its risk events. */
    private static Object photosAndVideos(AppServer s, JSONObject b) {
        String truckId = b.getString("truckId");
        List<JSONObject> snaps = new ArrayList<>();
        for (JSONObject snap : s.rows("snapshots", "truckId", truckId)) {
            JSONObject photo = new JSONObject();
            photo.put("fileUrl", s.mediaUrl(snap.getString("file")));
            photo.put("time", time(s, snap));
            snaps.add(photo);
        }
        JSONArray videos = new JSONArray();
        for (JSONObject e : s.rows("riskEvents", "truckId", truckId)) {
            for (Object file : e.getJSONArray("videos")) {
                JSONObject video = new JSONObject();
                video.put("fileUrl", s.mediaUrl((String) file));
                video.put("addressName", e.getString("addressName"));
                video.put("createTime", format(time(s, e)));
                video.put("description", e.getString("description"));
                video.put("riskName", e.getString("riskName"));
                videos.add(video);
            }
        }
        JSONObject reply = new JSONObject();
        reply.put("photoList", strip(newestFirst(snaps)));
        reply.put("videoInfoList", videos);
        return AppServer.obj(reply, "成功");
    }

    // ---- a team's trucks ----

    /** The trucks of a team (or of every team, for the company's id or none), plate filter optional. */
    private static Object teamTrucks(AppServer s, JSONObject b) {
        String teamId = b.getString("teamId");
        String plate = b.getString("licensePlate") == null ? "" : b.getString("licensePlate");
        JSONArray list = new JSONArray();
        for (JSONObject t : s.trucks(teamId == null || teamId.isEmpty() ? s.companyId() : teamId)) {
            if (t.getString("licensePlate").contains(plate)) {
                JSONObject truck = new JSONObject();
                truck.put("id", t.getString("truckId"));
                truck.put("licensePlate", t.getString("licensePlate"));
                truck.put("truckNo", t.getString("truckNo"));
                truck.put("truckStatus", t.getString("truckStatus"));
                truck.put("stopRunTime", "");
                list.add(truck);
            }
        }
        return AppServer.obj(list, "成功");
    }

    // ---- helpers ----

    private static boolean online(JSONObject truck) {
        return "1".equals(truck.getString("isOnline"));
    }

    private static JSONObject extra(AppServer s, JSONObject truck) {
        JSONObject x = s.db.getJSONObject("monitorTrucks").getJSONObject(truck.getString("truckId"));
        return x == null ? new JSONObject() : x;
    }

    private static JSONObject team(AppServer s, JSONObject truck) {
        JSONObject team = s.find("teams", "id", truck.getString("teamId"));
        return team == null ? new JSONObject() : team;
    }

    /** Sorted on their "time", newest first. */
    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("time")).reversed());
        return sorted;
    }

    /** A row without its sort key. */
    private static JSONObject strip(JSONObject row) {
        JSONObject copy = (JSONObject) row.clone();
        copy.remove("time");
        return copy;
    }

    /** Rows without their sort key. */
    private static JSONArray strip(List<JSONObject> rows) {
        JSONArray list = new JSONArray();
        for (JSONObject r : rows) {
            list.add(strip(r));
        }
        return list;
    }

    /** {pages, total, resultList} of page pageNum (from 1) of pageSize rows, without their sort key. */
    private static JSONObject page(List<JSONObject> rows, int pageNum, int pageSize) {
        return AppServer.page(rows, pageNum, pageSize, "resultList", MonitorApi::strip);
    }

    // ---- time ----

    /**
     * When a row happened: sentAt (written by the app), minutesAgo before the data was loaded
     * (today ones not before midnight), or daysAgo at time.
     */
    private static long time(AppServer s, JSONObject row) {
        if (row.containsKey("sentAt")) {
            return row.getLongValue("sentAt");
        }
        if (row.containsKey("minutesAgo")) {
            long t = loaded(s) - row.getIntValue("minutesAgo") * 60_000L;
            return row.getBooleanValue("today") ? Math.max(t, dayStart(0)) : t;
        }
        return dayStart(row.getIntValue("daysAgo")) + secondsOfDay(row.getString("time")) * 1000L;
    }

    /** When the data was loaded: the first time it was read after a reset. */
    private static long loaded(AppServer s) {
        synchronized (s.db) {
            if (!s.db.containsKey("monitorLoadedAt")) {
                s.db.put("monitorLoadedAt", System.currentTimeMillis());
            }
            return s.db.getLongValue("monitorLoadedAt");
        }
    }

    private static long tripStart(JSONObject trip) {
        return trip.containsKey("startMinutesAgo")
                ? System.currentTimeMillis() - trip.getIntValue("startMinutesAgo") * 60_000L
                : dayStart(trip.getIntValue("daysAgo")) + secondsOfDay(trip.getString("start")) * 1000L;
    }

    private static long tripEnd(JSONObject trip) {
        return trip.containsKey("endMinutesAgo")
                ? System.currentTimeMillis() - trip.getIntValue("endMinutesAgo") * 60_000L
                : dayStart(trip.getIntValue("daysAgo")) + secondsOfDay(trip.getString("end")) * 1000L;
    }

    /** The trip's points, one a minute, on the straight line from its start to its end. */
    private static List<JSONObject> points(JSONObject trip) {
        JSONArray a = trip.getJSONArray("from");
        JSONArray z = trip.getJSONArray("to");
        long start = tripStart(trip);
        long end = tripEnd(trip);
        List<JSONObject> points = new ArrayList<>();
        for (long t = start; t <= end; t += 60_000) {
            double f = end == start ? 1 : (double) (t - start) / (end - start);
            JSONObject p = new JSONObject();
            p.put("time", t);
            p.put("latitude", String.format(Locale.ROOT, "%.6f", a.getDoubleValue(0) + f * (z.getDoubleValue(0) - a.getDoubleValue(0))));
            p.put("longitude", String.format(Locale.ROOT, "%.6f", a.getDoubleValue(1) + f * (z.getDoubleValue(1) - a.getDoubleValue(1))));
            points.add(p);
        }
        return points;
    }

    /** The day a trip belongs to: its daysAgo, or today for the trip going on now. */
    private static long tripDay(JSONObject trip) {
        return dayStart(trip.getIntValue("daysAgo"));
    }

    /** The share of the trip inside [from, to]. */
    private static double overlap(JSONObject trip, long from, long to) {
        long start = tripStart(trip);
        long end = tripEnd(trip);
        long inside = Math.min(end, to) - Math.max(start, from);
        return end <= start || inside <= 0 ? 0 : (double) inside / (end - start);
    }

    /** Straight-line length of the trip in km. */
    private static double distance(JSONObject trip) {
        JSONArray a = trip.getJSONArray("from");
        JSONArray z = trip.getJSONArray("to");
        double lat1 = Math.toRadians(a.getDoubleValue(0));
        double lat2 = Math.toRadians(z.getDoubleValue(0));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(z.getDoubleValue(1) - a.getDoubleValue(1));
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static long dayStart(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayOf(System.currentTimeMillis()));
        c.add(Calendar.DATE, -daysAgo);
        return c.getTimeInMillis();
    }

    /** The local midnight before a time. */
    private static long dayOf(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static int secondsOfDay(String hms) {
        String[] p = hms.split(":");
        return Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60 + Integer.parseInt(p[2]);
    }

    private static String format(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(AppServer.TIME);
    }

    /** A date or date-time the app sent, with or without separators; 0 when empty or unreadable. */
    private static long parse(String text) {
        String digits = text == null ? "" : text.replaceAll("[^0-9]", "");
        try {
            return digits.length() >= 14 ? new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).parse(digits.substring(0, 14)).getTime()
                    : digits.length() >= 8 ? new SimpleDateFormat("yyyyMMdd", Locale.ROOT).parse(digits.substring(0, 8)).getTime() : 0;
        } catch (ParseException e) {
            return 0;
        }
    }
}
