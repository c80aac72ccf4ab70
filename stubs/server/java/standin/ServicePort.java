/*
 * Serves each POST body through the dispatcher set in the constructor, which hands it to answer
 * and turns any exception there, such as a missing argN element or a command that is not a number,
 * into a 500 reply carrying the exception's text. answer parses the envelope and lets 0xB001
 * through without a key. Every other command is checked against regKeys first, so an unknown
 * REGKEY gives 2 even for an unknown command. The result is wrapped as MSGTYPE, TRANSNO and PARAM,
 * gzip'd, then Base64'd. regKeys is shared by all requests and only grows, so a key stays valid as
 * long as this instance lives. In 0xB003 a page past the end or a PAGESIZE of 0 gives an empty
 * CARINFOS.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the device platform's ServicePort web service, which com.welvorix.webservice.HttpServer
 * calls; the platform commands the vehicles' devices and is not rebuilt. A small HTTP server on a
 * free loopback port (okhttp's MockWebServer) reads the SOAP envelope's Get: arg0 the command,
 * arg1 the transaction number, arg2 the REGKEY, arg3 the parameters as Base64 JSON. It answers
 * with a return element holding Base64 gzip'd JSON {MSGTYPE, TRANSNO, PARAM}, from
 * standin/serviceport.json:
 * 0xB001 log in (USERNAME and PASSWORD: a new REGKEY and a UAPLIST entry with this server's own
 * address), 0xB002 the car groups, 0xB003 the cars paged by PAGEINDEX (from 1) and PAGESIZE with
 * their count, 0xB301 the routes. All but log in answer only a REGKEY handed out.
 * ERRORCODE: 0 done, 1 wrong user name or password, 2 unknown REGKEY, 3 unknown command.
 */
public class ServicePort {

    private final MockWebServer server = new MockWebServer();
    private final JSONObject db = JSON.parseObject(AppServer.resource("standin/serviceport.json"));
    private final Set<String> regKeys = ConcurrentHashMap.newKeySet();

    public ServicePort() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    return answer(request.getBody().readUtf8());
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
                }
            }
        });
    }

    public ServicePort start() throws IOException {
        server.start();
        return this;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** host:port, as LoginServer takes it. */
    public String address() {
        return server.getHostName() + ":" + server.getPort();
    }

    private MockResponse answer(String envelope) throws Exception {
        Document get = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(envelope)));
        int command = Integer.parseInt(arg(get, 0));
        String params = arg(get, 3);
        JSONObject in = params.isEmpty() ? new JSONObject()
                : JSON.parseObject(new String(Base64.getDecoder().decode(params), StandardCharsets.UTF_8));
        JSONObject param;
        if (command == 0xB001) {
            param = login(in);
        } else if (!regKeys.contains(arg(get, 2))) {
            param = code(2);
        } else {
            param = command(command, in);
        }
        JSONObject reply = new JSONObject();
        reply.put("MSGTYPE", command);
        reply.put("TRANSNO", Integer.parseInt(arg(get, 1)));
        reply.put("PARAM", param);
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(reply.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        return new MockResponse().setHeader("Content-Type", "text/xml; charset=utf-8").setBody(
                "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body>"
                + "<ns2:GetResponse xmlns:ns2=\"http://webservice.api.mvsp.symetia/\"><return>"
                + Base64.getEncoder().encodeToString(zipped.toByteArray())
                + "</return></ns2:GetResponse></S:Body></S:Envelope>");
    }

    private static String arg(Document get, int i) {
        return get.getElementsByTagName("arg" + i).item(0).getTextContent();
    }

    private static JSONObject code(int errorCode) {
        JSONObject param = new JSONObject();
        param.put("ERRORCODE", errorCode);
        return param;
    }

    private JSONObject login(JSONObject in) {
        for (Object o : db.getJSONArray("users")) {
            JSONObject user = (JSONObject) o;
            if (user.getString("USERNAME").equals(in.getString("USERNAME"))
                    && user.getString("PASSWORD").equals(in.getString("PASSWORD"))) {
                String regKey = UUID.randomUUID().toString();
                regKeys.add(regKey);
                JSONObject uap = new JSONObject();
                uap.put("IP", server.getHostName());
                uap.put("PORT", server.getPort());
                JSONObject param = code(0);
                param.put("REGKEY", regKey);
                param.put("UAPLIST", Collections.singletonList(uap));
                return param;
            }
        }
        return code(1);
    }

    private JSONObject command(int command, JSONObject in) {
        JSONObject param = code(0);
        switch (command) {
            case 0xB002:
                param.put("GROUPLIST", db.getJSONArray("groups"));
                return param;
            case 0xB003:
                List<Object> cars = db.getJSONArray("cars");
                int index = in.getIntValue("PAGEINDEX");
                int size = in.getIntValue("PAGESIZE");
                int from = Math.min(cars.size(), Math.max(0, (index - 1) * size));
                JSONArray page = new JSONArray();
                for (Object car : cars.subList(from, Math.min(cars.size(), from + size))) {
                    // the devices are reached through this server too
                    JSONObject info = (JSONObject) ((JSONObject) car).clone();
                    info.put("UAPIP", server.getHostName());
                    info.put("UAPPORT", String.valueOf(server.getPort()));
                    info.put("VIDEOPORT", server.getPort());
                    page.add(info);
                }
                param.put("PAGEINDEX", index);
                param.put("CARINFOCOUNT", cars.size());
                param.put("CARINFOS", page);
                return param;
            case 0xB301:
                param.put("BUSLINELIST", db.getJSONArray("routes"));
                return param;
            default:
                return code(3);
        }
    }
}
