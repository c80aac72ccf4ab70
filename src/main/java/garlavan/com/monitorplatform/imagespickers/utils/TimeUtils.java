/*
 * Turns a millisecond timestamp, or a file's last-modified time, into a date string; both
 * formatPhotoDate overloads end up in timeFormat with the fixed year-month-day pattern.
 */
package garlavan.com.monitorplatform.imagespickers.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 *
 *
 *  时间转换辅助类
 *
 *
 */
public class TimeUtils {
    private static final String TAG = "TimeUtils";

    private static final String PATTERN = "yyyy-MM-dd";

    /**
     *
     *  日期格式化
     *
     * @param time 日期的毫秒值
     * @param pattern  格式类型
     */
    public static String timeFormat(long time, String pattern) {
        // A new formatter is built on every call, so no formatter instance is shared between
        // callers, and the date comes out in the JVM's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA); //使用中文区域设置
        String formatTime = sdf.format(new Date(time));
        return formatTime;
    }

    public static String formatPhotoDate(long time) {
        return timeFormat(time, PATTERN);
    }

    public static String formatPhotoDate(String path) {
        File file = new File(path);
        if (file.exists()) {
            long time = file.lastModified();
            return formatPhotoDate(time);
        }
        // A path that points to no existing file gets this fixed literal instead of a formatted
        // date.
        return "1970-01-01";
    }


}
