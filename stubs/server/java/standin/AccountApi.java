/*
 * Binds each account endpoint to a lambda on the AppServer, and all of them read and change its
 * users, trucks and sms tables. sendSms writes the newest code for a phone into the sms map, and
 * codeMatches compares against that entry. Nothing here removes the entry, so a code keeps passing
 * until another is sent to the same phone or the data is reset. A user holds either password
 * (plain) or passwordMd5: findPassword switches to the second, updatePassword switches back to the
 * first, and hash gives the MD5 either way. A new registration gets a random plain password, and
 * the reply carries its MD5.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Random;

/**
 * Stand-in server's account endpoints: log in (password, SMS step on a new device, phone and code),
 * SMS codes, register, find and change the password, version check. Passwords are kept as the
 * user set them, or as the MD5 the app sent when it reset one; log in compares MD5s.
 */
class AccountApi {
    private static final Random RANDOM = new Random();

    static void register(AppServer s) {
        s.on("login2", (b, r) -> login(s, b));
        s.on("getSmsCode", (b, r) -> {
            JSONObject user = s.find("users", "userId", b.getString("userId"));
            String phone = user != null ? user.getString("phone") : b.getString("mobile");
            if (phone == null || phone.isEmpty()) {
                return AppServer.objFailure("手机号码不能为空");
            }
            JSONObject sms = new JSONObject();
            sms.put("smsValidateCode", sendSms(s, phone));
            return AppServer.obj(sms, "验证码已发送至" + mask(phone));
        });
        s.on("checkBeforeRegist", (b, r) -> {
            String msg = s.find("users", "phone", b.getString("phone")) != null ? "该手机号已注册"
                    : s.find("trucks", "licensePlate", b.getString("licensePlate")) == null ? "车牌号不存在" : null;
            return AppServer.resultList(code(msg == null ? "1" : "0", msg == null ? "可以注册" : msg));
        });
        s.on("appUserRegist", (b, r) -> {
            String phone = b.getString("phone");
            String msg = !codeMatches(s, phone, b.getString("validateCode")) ? "验证码错误"
                    : s.find("users", "username", b.getString("username")) != null ? "用户名已存在"
                    : s.find("trucks", "licensePlate", b.getString("licensePlate")) == null ? "车牌号不存在" : null;
            if (msg != null) {
                return AppServer.resultList(code("0", msg));
            }
            JSONObject user = new JSONObject();
            user.put("userId", "u" + (s.table("users").size() + 1));
            user.put("username", b.getString("username"));
            user.put("password", "pw" + (100000 + RANDOM.nextInt(900000)));
            user.put("cnName", b.getString("username"));
            user.put("phone", phone);
            user.put("token", "token-" + user.getString("userId"));
            user.put("needSms", false);
            user.put("devices", new JSONArray());
            user.put("menus", new JSONArray());
            s.table("users").add(user);
            JSONObject reply = code("1", "注册成功");
            reply.put("username", user.getString("username"));
            reply.put("password", md5(user.getString("password")));
            return AppServer.resultList(reply);
        });
        s.on("getSmsCodeByfindPassword", (b, r) -> {
            JSONObject user = s.find("users", "username", b.getString("userName"));
            if (user == null || !user.getString("phone").equals(b.getString("mobile"))) {
                return AppServer.obj(message("0", "账号与手机号不匹配"), "");
            }
            JSONObject reply = message("1", "验证码已发送至" + mask(user.getString("phone")));
            reply.put("smsCode", sendSms(s, user.getString("phone")));
            return AppServer.obj(reply, "");
        });
        s.on("findPassword", (b, r) -> {
            JSONObject user = s.find("users", "username", b.getString("userName"));
            if (user == null || !user.getString("phone").equals(b.getString("mobile"))) {
                return AppServer.obj(message("0", "账号与手机号不匹配"), "");
            }
            if (!codeMatches(s, user.getString("phone"), b.getString("validateCode"))) {
                return AppServer.obj(message("0", "验证码错误"), "");
            }
            if (!b.getString("newPassWord").equals(b.getString("passWord"))) {
                return AppServer.obj(message("0", "两次输入密码不一致"), "");
            }
            user.remove("password");
            user.put("passwordMd5", b.getString("newPassWord"));
            return AppServer.obj(message("1", "密码重置成功，请重新登录"), "");
        });
        s.on("updatePassword", (b, r) -> {
            JSONObject user = s.find("users", "userId", b.getString("userId"));
            JSONObject reply = AppServer.data(null);
            if (user == null || !hash(user).equals(md5(b.getString("oldPwd")))) {
                reply.put("status", 0);
                reply.put("msg", "原密码错误");
            } else {
                user.remove("passwordMd5");
                user.put("password", b.getString("newPwd"));
                reply.put("status", 1);
                reply.put("msg", "密码修改成功");
            }
            return reply;
        });
        s.on("checkVersion", (b, r) -> {
            JSONObject version = (JSONObject) s.db.getJSONObject("version").clone();
            if (b.getIntValue("versionno") >= version.getIntValue("versionNo")) {
                JSONObject latest = AppServer.failure("当前已是最新版本");
                latest.put("resultCode", 1);
                return latest;
            }
            version.put("downloadUrl", s.url(version.getString("downloadUrl")));
            return AppServer.resultList(version);
        });
    }

    private static JSONObject login(AppServer s, JSONObject b) {
        String phone = b.getString("phone");
        String imei = b.getString("imei");
        JSONObject user;
        if (phone != null && !phone.isEmpty()) {
            user = s.find("users", "phone", phone);
            if (user == null) {
                return AppServer.resultList(code("0", "该手机号未注册"));
            }
            if (!codeMatches(s, phone, b.getString("validateCode"))) {
                return AppServer.resultList(code("0", "验证码错误"));
            }
            if (!user.getJSONArray("devices").contains(imei)) {
                user.getJSONArray("devices").add(imei);
            }
        } else {
            user = s.find("users", "username", b.getString("username"));
            if (user == null || !hash(user).equals(b.getString("password"))) {
                return AppServer.resultList(code("0", "用户名或密码错误"));
            }
            JSONArray devices = user.getJSONArray("devices");
            if (user.getBooleanValue("needSms") && !devices.contains(imei)) {
                if (!codeMatches(s, user.getString("phone"), b.getString("validateCode"))) {
                    // a new device: the code goes to the user's phone, the app checks what is typed
                    JSONObject reply = code("0", "验证码已发送至" + mask(user.getString("phone")));
                    reply.put("needSmsValidate", "Y");
                    reply.put("smsValidateCode", sendSms(s, user.getString("phone")));
                    reply.put("userId", user.getString("userId"));
                    return AppServer.resultList(reply);
                }
                devices.add(imei);
            }
        }
        JSONObject vo = code("1", "登录成功");
        for (String key : new String[] {"userId", "username", "cnName", "token", "phone"}) {
            vo.put(key, user.get(key));
        }
        vo.put("password", user.containsKey("password") ? user.getString("password") : hash(user));
        JSONArray menus = new JSONArray();
        for (Object node : user.getJSONArray("menus")) {
            JSONObject menu = new JSONObject();
            menu.put("id", "m-" + node);
            menu.put("resNode", node);
            menu.put("resName", s.db.getJSONObject("menus").getString((String) node));
            menu.put("delFlag", 0);
            menus.add(menu);
        }
        vo.put("menuPermissions", menus);
        return AppServer.resultList(vo);
    }

    /** A new six-digit code for the phone; a later request with it passes. */
    static String sendSms(AppServer s, String phone) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        s.db.getJSONObject("sms").put(phone, code);
        return code;
    }

    private static boolean codeMatches(AppServer s, String phone, String code) {
        return phone != null && code != null && code.equals(s.db.getJSONObject("sms").getString(phone));
    }

    private static String hash(JSONObject user) {
        String plain = user.getString("password");
        return plain != null ? md5(plain) : user.getString("passwordMd5");
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String mask(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    private static JSONObject code(String code, String msg) {
        JSONObject reply = new JSONObject();
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }

    private static JSONObject message(String code, String message) {
        JSONObject reply = new JSONObject();
        reply.put("code", code);
        reply.put("message", message);
        return reply;
    }
}
