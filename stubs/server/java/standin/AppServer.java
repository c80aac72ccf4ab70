/*
 * The constructor loads the data, then lets each area register its endpoints in turn. Because on()
 * replaces a name's handler, a later area can fetch an earlier one through handler() and wrap it,
 * so the order of the register calls decides which handler wraps which. Every request runs through
 * answer(): the query is cut off, and /media/ and /reports/ paths are served directly without
 * being logged. Any other path is logged in calls by its last segment and given to its handler. A
 * MockResponse reply is sent as it is, a String as text and anything else as JSON, while an
 * unknown name gets 404 and a thrown exception 500.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.function.Predicate;

import okio.Buffer;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the fleet platform's app server, which commands the vehicles' devices and is not
 * rebuilt. A small HTTP server on a free loopback port (okhttp's MockWebServer) answers the
 * endpoints the app calls, in the envelopes the app reads, from the fleet in
 * standin/fleet.json and each area's tables beside it (stubs/server/data); requests apply their
 * fields and what the app writes is kept until reset(). start() points the app at it through the
 * server.url setting.
 */
public class AppServer {

    /** One endpoint: the request's JSON body (empty for multipart) in, the reply out. */
    public interface Handler {
        Object handle(JSONObject body, RecordedRequest request) throws Exception;
    }

    private final MockWebServer server = new MockWebServer();
    private final Map<String, Handler> routes = new HashMap<>();
    /** The endpoints called so far, in order. */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    /** The fleet's data; handlers read and change it. */
    public final JSONObject db;

    public AppServer() {
        db = new JSONObject();
        reset();
        AccountApi.register(this);
        WorkbenchApi.register(this);
        MonitorApi.register(this);
        DeviceApi.register(this);
        FleetDataApi.register(this);
        // last: it hands the other areas' cases of getVehicleRiskEventList and findEventDetails on
        ReportApi.register(this);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
    }

    /** The texts of the data files, read once: the fleet, then each area's own tables. */
    private static final String[] DATA = texts("fleet", "workbench", "reports", "monitor", "devices", "fleetdata");

    private static String[] texts(String... names) {
        String[] texts = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            texts[i] = resource("standin/" + names[i] + ".json");
        }
        return texts;
    }

    /** Back to the data of the files, forgetting what was written and called. */
    public void reset() {
        db.clear();
        for (String text : DATA) {
            db.putAll(JSON.parseObject(text));
        }
        calls.clear();
    }

    /** Starts the server and sets server.url to it. */
    public AppServer start() throws IOException {
        server.start();
        System.setProperty("server.url", server.url("/").toString());
        return this;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    public String url(String path) {
        return server.url(path).toString();
    }

    /** The handler registered for the endpoint, or null: an area that shares an endpoint answers its own cases and hands the rest on. */
    public Handler handler(String name) {
        return routes.get(name);
    }

    /** Adds the endpoint whose URL ends in /name. */
    public void on(String name, Handler handler) {
        routes.put(name, handler);
    }

    private MockResponse answer(RecordedRequest request) {
        String path = request.getPath();
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        if (path.startsWith("/media/")) {
            return media(path);
        }
        if (path.startsWith("/reports/")) {
            // the report files that downloadReportsFile lists: each is the same small PDF
            return new MockResponse().setHeader("Content-Type", "application/pdf").setBody(REPORT);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        calls.add(name);
        Handler handler = routes.get(name);
        if (handler == null) {
            return new MockResponse().setResponseCode(404).setBody("no such endpoint: " + path);
        }
        try {
            String text = request.getBody().clone().readUtf8();
            String type = request.getHeader("Content-Type");
            JSONObject body = type != null && type.startsWith("application/json") && !text.isEmpty()
                    ? JSON.parseObject(text) : new JSONObject();
            Object reply = handler.handle(body, request);
            if (reply instanceof MockResponse) {
                return (MockResponse) reply;
            }
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                    .setBody(reply instanceof String ? (String) reply : JSON.toJSONString(reply));
        } catch (Exception e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    /** The report PDF (ASCII only, so its text is its bytes). */
    private static final String REPORT = resource("standin/report.pdf");

    /** A 1x1 grey PNG: every photo this server serves. */
    public static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");

    /** The address of a media file this server serves (photos as PNG, videos as bytes). */
    public String mediaUrl(String file) {
        return url("/media/" + file);
    }

    /** [{fileUrl}] of the media files, [] for none. */
    public JSONArray fileUrls(List<?> names) {
        JSONArray files = new JSONArray();
        if (names != null) {
            for (Object name : names) {
                JSONObject file = new JSONObject();
                file.put("fileUrl", mediaUrl((String) name));
                files.add(file);
            }
        }
        return files;
    }

    private static MockResponse media(String path) {
        if (path.endsWith(".mp4")) {
            return new MockResponse().setHeader("Content-Type", "video/mp4").setBody(new Buffer().write(new byte[64]));
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(PNG));
    }

    // ---- the two envelopes the app reads (model.ParentRoot) ----

    /** {resultCode:0, data:{resultList: list}} */
    public static JSONObject resultList(Object list) {
        JSONObject data = new JSONObject();
        data.put("resultList", list);
        return data(data);
    }

    /** {resultCode:0, info:"成功", data: data} */
    public static JSONObject data(Object data) {
        JSONObject reply = new JSONObject();
        reply.put("resultCode", 0);
        reply.put("info", "成功");
        reply.put("data", data);
        return reply;
    }

    /** {resultCode:-1, info: info} */
    public static JSONObject failure(String info) {
        JSONObject reply = new JSONObject();
        reply.put("resultCode", -1);
        reply.put("info", info);
        return reply;
    }

    /** {status:1, msg: msg, obj: obj} */
    public static JSONObject obj(Object obj, String msg) {
        JSONObject reply = new JSONObject();
        reply.put("status", 1);
        reply.put("msg", msg);
        reply.put("obj", obj);
        return reply;
    }

    /** {status:0, msg: msg} */
    public static JSONObject objFailure(String msg) {
        JSONObject reply = new JSONObject();
        reply.put("status", 0);
        reply.put("msg", msg);
        return reply;
    }

    /** Both envelopes, for the screens that read one or the other: {resultCode:0, info: msg, status:1, msg, obj} */
    public static JSONObject ok(Object obj, String msg) {
        JSONObject reply = obj(obj, msg);
        reply.put("resultCode", 0);
        reply.put("info", msg);
        return reply;
    }

    /** ok(obj, "成功") */
    public static JSONObject ok(Object obj) {
        return ok(obj, "成功");
    }

    /** Both envelopes' refusal: {resultCode:-1, info: msg, status:0, msg} */
    public static JSONObject fail(String msg) {
        JSONObject reply = failure(msg);
        reply.put("status", 0);
        reply.put("msg", msg);
        return reply;
    }

    // ---- paging ----

    /** Page pageNum (from 1) of pageSize rows, each made by toRow: {pages, total, key: the page's rows}. */
    public static JSONObject page(List<JSONObject> rows, int pageNum, int pageSize, String key, Function<JSONObject, ?> toRow) {
        JSONObject page = pageOf(rows, pageNum, pageSize, key, toRow);
        page.put("total", rows.size());
        return page;
    }

    /** The page the request's pageNum and pageSize ask for, as the workbench and device lists read it: {pageList: {pages, list}}. */
    public static JSONObject pageList(List<JSONObject> rows, JSONObject b, Function<JSONObject, ?> toRow) {
        JSONObject reply = new JSONObject();
        reply.put("pageList", pageOf(rows, b.getIntValue("pageNum"), b.getIntValue("pageSize"), "list", toRow));
        return reply;
    }

    private static JSONObject pageOf(List<JSONObject> rows, int pageNum, int pageSize, String key, Function<JSONObject, ?> toRow) {
        int size = Math.max(1, pageSize);
        int from = Math.min(rows.size(), (Math.max(1, pageNum) - 1) * size);
        JSONArray list = new JSONArray();
        for (JSONObject row : rows.subList(from, Math.min(rows.size(), from + size))) {
            list.add(toRow.apply(row));
        }
        JSONObject page = new JSONObject();
        page.put("pages", (rows.size() + size - 1) / size);
        page.put(key, list);
        return page;
    }

    // ---- data ----

    public JSONArray table(String name) {
        return db.getJSONArray(name);
    }

    /** The rows of the table that pass, in its order. */
    public List<JSONObject> rows(String table, Predicate<JSONObject> keep) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : table(table)) {
            if (keep.test((JSONObject) row)) {
                rows.add((JSONObject) row);
            }
        }
        return rows;
    }

    /** The rows of the table whose key equals value. */
    public List<JSONObject> rows(String table, String key, Object value) {
        return rows(table, r -> value != null && String.valueOf(value).equals(r.getString(key)));
    }

    /** The first row of the table whose key equals value, or null. */
    public JSONObject find(String table, String key, Object value) {
        List<JSONObject> rows = rows(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public String companyId() {
        return db.getJSONObject("company").getString("id");
    }

    /** Whether the id is the company's or one of its teams'. */
    public boolean isTeam(String id) {
        return companyId().equals(id) || find("teams", "id", id) != null;
    }

    /** The teams a teamId stands for: the company's id all its teams, a team's id that team; none for an unknown id. */
    public List<JSONObject> teams(String teamId) {
        String company = companyId();
        return rows("teams", team -> team.getString("id").equals(teamId)
                || company.equals(teamId) && company.equals(team.getString("parentId")));
    }

    /** The trucks of the teams a teamId stands for, in the table's order. */
    public List<JSONObject> trucks(String teamId) {
        Set<String> ids = new HashSet<>();
        for (JSONObject team : teams(teamId)) {
            ids.add(team.getString("id"));
        }
        return rows("trucks", truck -> ids.contains(truck.getString("teamId")));
    }

    // ---- time ----

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The day of a row that keeps it as daysAgo (0 = today). */
    static LocalDate day(JSONObject row) {
        return LocalDate.now().minusDays(row.getIntValue("daysAgo"));
    }

    /** The logged-in user of a request, from its token header, or null. */
    public JSONObject user(RecordedRequest request) {
        return find("users", "token", request.getHeader("token"));
    }

    static String resource(String name) {
        InputStream in = AppServer.class.getClassLoader().getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException("missing " + name);
        }
        try (Scanner s = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
