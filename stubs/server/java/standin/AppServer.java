package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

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

    /** The data files: the fleet, then each area's own tables. */
    private static final String[] DATA = {"fleet", "workbench", "reports", "monitor", "devices", "fleetdata"};

    /** Back to the data of the files, forgetting what was written and called. */
    public void reset() {
        db.clear();
        for (String name : DATA) {
            db.putAll(JSON.parseObject(resource("standin/" + name + ".json")));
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

    /** The address of a media file this server serves (photos as a small PNG, videos as bytes). */
    public String mediaUrl(String file) {
        return url("/media/" + file);
    }

    private static MockResponse media(String path) {
        if (path.endsWith(".mp4")) {
            return new MockResponse().setHeader("Content-Type", "video/mp4").setBody(new Buffer().write(new byte[64]));
        }
        // a 1x1 grey PNG
        byte[] png = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png));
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

    // ---- data ----

    public JSONArray table(String name) {
        return db.getJSONArray(name);
    }

    /** The first row of the table whose key equals value, or null. */
    public JSONObject find(String table, String key, Object value) {
        for (Object row : table(table)) {
            JSONObject r = (JSONObject) row;
            if (value != null && String.valueOf(value).equals(r.getString(key))) {
                return r;
            }
        }
        return null;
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
