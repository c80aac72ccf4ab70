package standin;

import static standin.AppServer.fail;
import static standin.AppServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.Charset;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in server's endpoints for fleet master data, news and push: teams, drivers (grouped by the
 * pinyin initial of their names), vehicle numbers and states, safety-class news with favourites.
 * The fleet's teams, trucks and drivers come from fleet.json; what only this area keeps (face
 * photos, stop times, news, favourites) is in standin/fleetdata.json. Replies carry both
 * envelopes' marks (resultCode and status), as the screens here read one or the other. The face
 * photo upload (uploadphoto) is DeviceApi's and the view log (appUserLogRecord) WorkbenchApi's.
 */
class FleetDataApi {

    static void register(AppServer s) {
        // ---- teams ----
        s.on("teamList", (b, r) -> ok(teams(s, "id", "companyName", "companyAddress"), "成功"));
        s.on("enterpriseCarTeamList", (b, r) -> {
            JSONObject company = new JSONObject();
            company.put("companyName", s.db.getJSONObject("company").getString("name"));
            company.put("teamList", teams(s, "teamId", "teamName", "address"));
            JSONArray companies = new JSONArray();
            companies.add(company);
            return ok(companies, "成功");
        });

        // ---- drivers ----
        s.on("driverlist", (b, r) -> {
            String teamId = b.getString("teamId");
            Map<String, JSONArray> groups = new TreeMap<>();
            for (JSONObject driver : s.rows("drivers", "teamId", teamId)) {
                groups.computeIfAbsent(initial(driver.getString("driverName")), k -> new JSONArray()).add(driverInfo(s, driver));
            }
            if (groups.isEmpty()) {
                JSONObject none = fail("暂无司机");
                none.put("status", 10000);
                return none;
            }
            JSONArray list = new JSONArray();
            for (Map.Entry<String, JSONArray> group : groups.entrySet()) {
                group.getValue().sort((x, y) -> ((JSONObject) x).getString("cn_name").compareTo(((JSONObject) y).getString("cn_name")));
                JSONObject vo = new JSONObject();
                vo.put("key", group.getKey());
                vo.put("resultMap", group.getValue());
                list.add(vo);
            }
            return ok(list, "成功");
        });
        s.on("getdetaildriverinfo", (b, r) -> {
            JSONObject driver = s.find("drivers", "driverId", b.getString("driverId"));
            return driver == null ? fail("司机不存在") : ok(driverInfo(s, driver), "成功");
        });
        s.on("insertdriverinfo", (b, r) -> saveDriver(s, b, null));
        s.on("updatedriverinfo", (b, r) -> {
            JSONObject driver = s.find("drivers", "driverId", b.getString("driverId"));
            return driver == null ? fail("司机不存在") : saveDriver(s, b, driver);
        });
        s.on("deletedriver", (b, r) -> {
            JSONObject driver = s.find("drivers", "driverId", b.getString("driverId"));
            if (driver == null) {
                return fail("司机不存在");
            }
            s.table("drivers").remove(driver);
            s.db.getJSONObject("driverExtras").remove(driver.getString("driverId"));
            return ok(null, "删除成功");
        });

        // ---- vehicle numbers and states ----
        s.on("getTruckStatusByTeamId", (b, r) -> {
            if (!s.isTeam(b.getString("teamId"))) {
                return fail("请先选择企业");
            }
            String plate = b.getString("licensePlate");
            JSONArray list = new JSONArray();
            for (JSONObject truck : s.trucks(b.getString("teamId"))) {
                if (plate != null && !truck.getString("licensePlate").contains(plate)) {
                    continue;
                }
                JSONObject row = new JSONObject();
                row.put("id", truck.getString("truckId"));
                row.put("truckId", truck.getString("truckId"));
                row.put("teamId", truck.getString("teamId"));
                row.put("licensePlate", truck.getString("licensePlate"));
                row.put("truckNo", truck.getString("truckNo"));
                row.put("truckStatus", statusCode(truck));
                row.put("stopRunTime", extras(s, "truckExtras", truck.getString("truckId")).getString("stopRunTime"));
                list.add(row);
            }
            return ok(list, "成功");
        });
        s.on("modifyTruckNo", (b, r) -> {
            JSONObject truck = s.find("trucks", "truckId", b.getString("truckId"));
            if (truck == null || !truck.getString("teamId").equals(b.getString("teamId"))) {
                return fail("车辆不存在");
            }
            String truckNo = b.getString("truckNo");
            for (JSONObject other : s.trucks(truck.getString("teamId"))) {
                if (other != truck && !"--".equals(truckNo) && truckNo.equals(other.getString("truckNo"))) {
                    return fail("车辆编号" + truckNo + "已被" + other.getString("licensePlate") + "使用");
                }
            }
            truck.put("truckNo", truckNo);
            String state = b.getString("truckStatus");
            if (state != null) {
                // Y 营运, S 停运, N 失效; stopping or invalidating records when
                JSONObject extras = extras(s, "truckExtras", truck.getString("truckId"));
                if (!"Y".equals(state) && !state.equals(truck.getString("truckStatus"))) {
                    extras.put("stopRunTime", LocalDateTime.now().format(AppServer.TIME));
                } else if ("Y".equals(state)) {
                    extras.remove("stopRunTime");
                }
                truck.put("truckStatus", state);
            }
            return ok(null, "修改成功");
        });

        // ---- news ----
        s.on("getInformation", (b, r) -> {
            List<JSONObject> all = s.rows("news", "infoType", b.getString("infoType"));
            all.sort((x, y) -> y.getString("placeTop").compareTo(x.getString("placeTop")));
            return ok(AppServer.page(all, b.getIntValue("pageNum"), b.getIntValue("pageSize"), "list",
                    news -> newsItem(s, news, b.getString("userId"))), "成功");
        });
        s.on("newsPage", (b, r) -> {
            JSONObject news = s.find("news", "id", r.getRequestUrl().queryParameter("id"));
            return news == null ? new MockResponse().setResponseCode(404)
                    : new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody("<html><body><h1>" + news.getString("title") + "</h1><p>" + news.getString("author") + "</p></body></html>");
        });
        s.on("getCollectInformation", (b, r) -> {
            JSONArray list = new JSONArray();
            JSONArray collects = s.table("collects");
            for (int i = collects.size() - 1; i >= 0; i--) {
                JSONObject collect = collects.getJSONObject(i);
                if (collect.getString("userId").equals(b.getString("userId"))) {
                    list.add(newsItem(s, s.find("news", "id", collect.getString("infoId")), b.getString("userId")));
                }
            }
            return ok(list, "成功");
        });
        s.on("collectInformation", (b, r) -> {
            JSONArray dataList = b.getJSONArray("dataList");
            if (dataList == null || dataList.isEmpty()) {
                return fail("收藏失败");
            }
            for (Object d : dataList) {
                JSONObject data = (JSONObject) d;
                if (s.find("news", "id", data.getString("infoId")) == null) {
                    return fail("资讯不存在");
                }
                if (!collected(s, data.getString("userId"), data.getString("infoId"))) {
                    JSONObject collect = new JSONObject();
                    collect.put("userId", data.getString("userId"));
                    collect.put("infoId", data.getString("infoId"));
                    s.table("collects").add(collect);
                }
            }
            return ok(null, "收藏成功");
        });
        s.on("cancelCollectInformation", (b, r) -> {
            JSONArray ids = b.getJSONArray("id");
            if (ids == null || ids.isEmpty()) {
                return fail("请选择要取消的收藏");
            }
            s.table("collects").removeIf(c -> ((JSONObject) c).getString("userId").equals(b.getString("userId"))
                    && ids.contains(((JSONObject) c).getString("infoId")));
            return ok(null, "已取消收藏");
        });
    }

    /** Each team with its number of trucks, its id, name and address under the keys given. */
    private static JSONArray teams(AppServer s, String idKey, String nameKey, String addressKey) {
        JSONArray teams = new JSONArray();
        for (Object t : s.table("teams")) {
            JSONObject team = (JSONObject) t;
            JSONObject row = new JSONObject();
            row.put(idKey, team.getString("id"));
            row.put(nameKey, team.getString("name"));
            row.put(addressKey, team.getString("address"));
            row.put("carCount", String.valueOf(s.trucks(team.getString("id")).size()));
            teams.add(row);
        }
        return teams;
    }

    /** The row of an extras table (kept by id), made when missing. */
    private static JSONObject extras(AppServer s, String table, String id) {
        JSONObject rows = s.db.getJSONObject(table);
        if (!rows.containsKey(id)) {
            rows.put(id, new JSONObject());
        }
        return rows.getJSONObject(id);
    }

    /** The list's truck state: "2" invalid (N), "1" stopped (S), operating "0" online or "-1" offline. */
    private static String statusCode(JSONObject truck) {
        String state = truck.getString("truckStatus");
        return "N".equals(state) ? "2" : "S".equals(state) ? "1" : "1".equals(truck.getString("isOnline")) ? "0" : "-1";
    }

    /** The app's DriverInfo; the fleet keeps sex as 1 man / 2 woman, the app as 0 / 1. */
    private static JSONObject driverInfo(AppServer s, JSONObject driver) {
        JSONObject info = new JSONObject();
        info.put("id", driver.getString("driverId"));
        info.put("name", driver.getString("driverName"));
        info.put("cn_name", driver.getString("driverName"));
        info.put("sex", "2".equals(driver.getString("sex")) ? 1 : 0);
        String photo = extras(s, "driverExtras", driver.getString("driverId")).getString("facePhoto");
        info.put("facePhoto", photo == null ? null : s.mediaUrl(photo));
        JSONObject team = s.find("teams", "id", driver.getString("teamId"));
        info.put("teamName", team == null ? null : team.getString("name"));
        return info;
    }

    /**
     * Adds (driver null) or edits a driver. The face must be a photo this server serves (the
     * stand-in's face check), and a name is unique within the team.
     */
    private static JSONObject saveDriver(AppServer s, JSONObject b, JSONObject driver) {
        String name = b.getString("driverName");
        String teamId = driver == null ? b.getString("companyId") : driver.getString("teamId");
        if (name == null || name.isEmpty() || s.find("teams", "id", teamId) == null) {
            return fail("司机信息不完整");
        }
        for (Object d : s.table("drivers")) {
            JSONObject other = (JSONObject) d;
            if (other != driver && name.equals(other.getString("driverName")) && teamId.equals(other.getString("teamId"))) {
                JSONObject same = fail("司机“" + name + "”已存在");
                same.put("status", 10021);
                return same;
            }
        }
        String face = b.getString("faceUrl");
        String prefix = s.mediaUrl("");
        if (face == null || !face.startsWith(prefix)) {
            JSONObject noFace = fail("人脸识别失败");
            noFace.put("status", 10020);
            JSONObject sign = new JSONObject();
            sign.put("sign", "未检测到人脸，请上传本人清晰的正面照片");
            noFace.put("obj", sign);
            return noFace;
        }
        if (driver == null) {
            int max = 200;
            for (Object d : s.table("drivers")) {
                max = Math.max(max, Integer.parseInt(((JSONObject) d).getString("driverId")));
            }
            driver = new JSONObject();
            driver.put("driverId", String.valueOf(max + 1));
            driver.put("teamId", teamId);
            driver.put("phone", "");
            s.table("drivers").add(driver);
        }
        driver.put("driverName", name);
        driver.put("sex", "1".equals(b.getString("sex")) ? "2" : "1");
        extras(s, "driverExtras", driver.getString("driverId")).put("facePhoto", face.substring(prefix.length()));
        return ok(null, "保存成功");
    }

    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    /** Where each letter's characters start in GB2312 (level-1 characters are in pinyin order). */
    private static final int[] STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9,
            0xD4D1, 0xD7FA};

    /** The upper-case pinyin initial of a name's first character ("#" when it has none). */
    static String initial(String name) {
        char c = name.charAt(0);
        if (c < 128) {
            return Character.isLetter(c) ? String.valueOf(Character.toUpperCase(c)) : "#";
        }
        byte[] gb = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (gb.length == 2) {
            int code = ((gb[0] & 0xff) << 8) | (gb[1] & 0xff);
            for (int i = 0; i < LETTERS.length(); i++) {
                if (code >= STARTS[i] && code < STARTS[i + 1]) {
                    return String.valueOf(LETTERS.charAt(i));
                }
            }
        }
        return "#";
    }

    private static boolean collected(AppServer s, String userId, String infoId) {
        return !s.rows("collects", c -> c.getString("userId").equals(userId) && c.getString("infoId").equals(infoId)).isEmpty();
    }

    /** The app's NewsInfo.ListBean; isCollect is "0" when the user has it among the favourites. */
    private static JSONObject newsItem(AppServer s, JSONObject news, String userId) {
        JSONObject item = new JSONObject();
        item.put("id", news.getString("id"));
        item.put("title", news.getString("title"));
        item.put("author", news.getString("author"));
        item.put("placeTop", news.getString("placeTop"));
        item.put("isCollect", collected(s, userId, news.getString("id")) ? "0" : "1");
        item.put("h5Url", s.url("/h5/newsPage?id=" + news.getString("id")));
        item.put("coverPicMap", s.fileUrls(news.getJSONArray("covers")));
        item.put("videoUrlMap", s.fileUrls(news.getJSONArray("videos")));
        return item;
    }
}
