/*
 * Keeps the logged-in UserVo in a volatile static cache backed by a JSON copy in preferences.
 * getUser restores it lazily after a restart, and setLoginSuccess and setLoginOut keep the cache
 * and storage in step. The date helpers build a Date or Calendar and format it through the
 * timeFormat that TimeUtils inherits, always returning text in the patterns listed above. The ones
 * that parse input return it unchanged when it does not parse. MD5 hashing and two input filters
 * make up the rest.
 */
package garlavan.com.monitorplatform.comment;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import garlavan.com.monitorplatform.base.BaseApplication;
import garlavan.com.monitorplatform.model.UserVo;
import garlavan.com.monitorplatform.util.SPUtils;

/**
 * 登录用户的保存、MD5、日期文字和输入过滤。
 * 日期都是文字：日 yyyy-MM-dd，月 yyyy-MM，年 yyyy，时间 yyyy-MM-dd HH:mm:ss。
 */
public class ToolsUtil {

    /** 应用的配置文件，与 SPUtils 是同一个文件 */
    private static final String CONFIG = "truckrisk_app_config";
    /** 当前登录用户（UserVo 的 JSON） */
    private static final String LOGIN_USER = "LOGIN_USER";

    /**
     * In-memory copy of the stored user. It is volatile so a value set on one thread is seen by
     * the others, and it is null both before the first load and after logout.
     */
    private static volatile UserVo sUser;

    /** 当前登录的用户；没有登录时为 null。应用重启后从配置文件里恢复。 */
    public static UserVo getUser() {
        // The preferences are read only while the cache is empty and
        // BaseApplication.getMyApplication() is non-null; otherwise null comes back. When the
        // stored JSON is empty nothing is cached, so every call reads the preferences again until
        // a login is saved.
        if (sUser == null && BaseApplication.getMyApplication() != null) {
            String json = SPUtils.getString(LOGIN_USER, "");
            if (!TextUtils.isEmpty(json)) {
                sUser = JSON.parseObject(json, UserVo.class);
            }
        }
        return sUser;
    }

    /**
     * 保存登录成功的用户（内存和配置文件），同时记住它（SPUtil.REMIND_USER，修改密码时从这里取旧密码）。
     * dataJson 是登录接口返回的 data 原文，用户已经从中解析出来，这里不再使用；改密码后再保存时传 ""。
     */
    public static void setLoginSuccess(String dataJson, UserVo user) {
        if (user == null) {
            return;
        }
        // The cache is set before the writes, so getUser returns the new user at once, even while
        // the preferences still hold the old JSON.
        sUser = user;
        String json = JSON.toJSONString(user);
        SPUtils.putString(LOGIN_USER, json);
        // The same JSON goes under both keys, so LOGIN_USER and the remembered user always match
        // right after a save.
        SPUtils.putString(SPUtil.REMIND_USER, json);
    }

    /** 退出登录：清除当前用户（记住的用户 REMIND_USER 保留） */
    public static void setLoginOut() {
        // Both the cache and the stored key are cleared. If only the cache were cleared, getUser
        // would restore the user from preferences on its next call.
        sUser = null;
        SPUtils.remove(LOGIN_USER);
    }

    /** 应用的配置（SWITCH_WARNING、WIFItip 等） */
    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
    }

    /** 小写十六进制的 MD5（32 位） */
    public static String getMd5(String text) {
        if (text == null) {
            return null;
        }
        try {
            // The text is encoded as UTF-8 before hashing, so Chinese characters hash the same on
            // every device whatever its default charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking the byte gives a value from 0 to 255, which always prints as exactly two
                // hex digits; -1 becomes "ff" and 10 becomes "0a". Sixteen bytes give the 32
                // characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this branch only turns the checked
            // exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    // ---------------- 日期 ----------------

    private static String format(Date date, String pattern) {
        // Converts the Date to milliseconds so every pattern goes through the same timeFormat as
        // TimeUtils.
        return TimeUtils.timeFormat(date.getTime(), pattern);
    }

    private static String addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add rolls the month and year over as needed. Adding -1 to the first of a month
        // gives the last day of the previous month, and a negative days value moves forward
        // instead.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar.getTime(), TimeUtils.DATE);
    }

    /** 今天之前 days 天，yyyy-MM-dd（1 为昨天） */
    public static String getBeforeDate(int days) {
        // Negating days lets one helper serve both directions. 0 gives today, and a negative value
        // gives a future date.
        return addDays(new Date(), -days);
    }

    /** date 之前 days 天，yyyy-MM-dd */
    public static String getBeforeDate(Date date, int days) {
        return addDays(date, -days);
    }

    /** date 之后 days 天，yyyy-MM-dd */
    public static String getAfterDate(Date date, int days) {
        return addDays(date, days);
    }

    /** 指定日期（yyyy-MM-dd）的前一天，yyyy-MM-dd；无法解析时原样返回 */
    public static String getSpecifiedDayBefore(String day) {
        try {
            // The day string must start with yyyy-MM-dd; a value that does not parse is returned
            // unchanged. The first of March gives the 28th or the 29th of February, depending on
            // the year.
            return addDays(new SimpleDateFormat(TimeUtils.DATE, Locale.CHINA).parse(day), -1);
        } catch (ParseException e) {
            return day;
        }
    }

    /** 今年，yyyy */
    public static String getNowYear() {
        return format(new Date(), "yyyy");
    }

    /** 本月，yyyy-MM */
    public static String getNowMonth() {
        return format(new Date(), "yyyy-MM");
    }

    /** 今天，yyyy-MM-dd */
    public static String getNowDay() {
        return TimeUtils.getNowDate();
    }

    /** 现在，yyyy-MM-dd HH:mm:ss */
    public static String getNowTime() {
        return TimeUtils.getNowTime();
    }

    /** hours 小时之前，yyyy-MM-dd HH:mm:ss */
    public static String getOneHoursTime(int hours) {
        // Multiplying by a long literal promotes the product to long, so large hour counts do not
        // overflow int. For example, 4 hours subtracts 14,400,000 ms from now.
        return TimeUtils.timeFormat(System.currentTimeMillis() - hours * 3600_000L, TimeUtils.DATE_TIME);
    }

    /** 上个月，yyyy-MM（月报默认显示的月份） */
    public static String getInAMonth() {
        Calendar calendar = Calendar.getInstance();
        // Only yyyy-MM is printed, so the day clamping that add does on the 31st cannot produce a
        // wrong month. In January the result is December of the previous year.
        calendar.add(Calendar.MONTH, -1);
        return format(calendar.getTime(), "yyyy-MM");
    }

    /** 某月（yyyy-MM）的最后一天，yyyy-MM-dd；无法解析时原样返回 */
    public static String getLastDayOfMonth(String month) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM", Locale.CHINA).parse(month));
            // getActualMaximum takes leap years into account: a non-leap February gives 28, a leap
            // one 29, and an April month gives 30. A lenient parse turns month 13 into January of
            // the next year.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            return format(calendar.getTime(), TimeUtils.DATE);
        } catch (ParseException e) {
            return month;
        }
    }

    /** 毫秒数（文字）转 yyyy-MM-dd HH:mm:ss；不是数字时原样返回 */
    public static String formatTimes(String millis) {
        // Null, empty or non-numeric input is returned unchanged. Numeric input is trimmed before
        // parsing, so " 123 " is accepted.
        if (TextUtils.isEmpty(millis) || !millis.trim().matches("\\d+")) {
            return millis;
        }
        return TimeUtils.timeFormat(Long.parseLong(millis.trim()), TimeUtils.DATE_TIME);
    }

    /** 毫秒数转 HH:mm:ss */
    public static String FormatTimeToHHMMSS(long millis) {
        return TimeUtils.timeFormat(millis, "HH:mm:ss");
    }

    // ---------------- 输入 ----------------

    /**
     * 过滤输入文字：只留汉字、字母和数字（姓名可带编号，如“王平安01”）。
     */
    public static String stringFilter(String text, int type) {
        if (text == null) {
            return "";
        }
        // Removes every character outside ASCII letters, digits and the CJK range U+4E00 to
        // U+9FA5. Spaces, punctuation and emoji all disappear, so "A-1 b" becomes "A1b" and null
        // becomes "".
        String regex = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        return text.replaceAll(regex, "");
    }

    /** 禁止输入特殊字符：只接受字母（含汉字）、数字和空白，其余字符（符号、表情）被去掉 */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (Character.isLetterOrDigit(c) || Character.isWhitespace(c)) {
                        sb.append(c);
                    } else {
                        changed = true;
                    }
                }
                // Under the InputFilter contract, returning null keeps the insertion as typed,
                // including its spans. A String is returned only when something was dropped, so
                // typing "a!" inserts "a".
                return changed ? sb.toString() : null;
            }
        };
        InputFilter[] old = editText.getFilters();
        // The new filter is added after the ones already present, so existing filters such as a
        // length limit keep working.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
