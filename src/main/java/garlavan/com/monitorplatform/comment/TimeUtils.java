/*
 * Adds current-time strings and a lenient reformatting helper on top of the inherited timeFormat,
 * which every method here uses to turn epoch milliseconds into text.
 */
package garlavan.com.monitorplatform.comment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间工具：在 imagespickers.utils.TimeUtils（timeFormat、formatPhotoDate）之上加上当前时间和格式转换。
 */
public class TimeUtils extends garlavan.com.monitorplatform.imagespickers.utils.TimeUtils {

    public static final String DATE = "yyyy-MM-dd";
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /** 当前时间，yyyy-MM-dd HH:mm:ss */
    public static String getNowTime() {
        return timeFormat(System.currentTimeMillis(), DATE_TIME);
    }

    /** 今天，yyyy-MM-dd */
    public static String getNowDate() {
        return timeFormat(System.currentTimeMillis(), DATE);
    }

    /**
     * 把时间文字换成 format 格式。time 可以是毫秒数，也可以是 yyyy-MM-dd HH:mm:ss；
     * 两者都不是时原样返回。
     */
    public static String getStringByFormat(String time, String format) {
        if (time == null) {
            return "";
        }
        String text = time.trim();
        // An all-digit string is read as epoch milliseconds, so "0" goes straight to timeFormat. A
        // sign, a decimal point or a space inside the number makes it fall through to the date
        // parse instead. More than 19 digits makes Long.parseLong throw NumberFormatException,
        // which is not caught here.
        if (text.matches("\\d+")) {
            return timeFormat(Long.parseLong(text), format);
        }
        try {
            // SimpleDateFormat.parse(String) only needs a leading match, so text after the seconds
            // is ignored. If nothing parses, the untrimmed original string comes back.
            return timeFormat(new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(text).getTime(), format);
        } catch (ParseException e) {
            return time;
        }
    }
}
