/*
 * Thin static wrappers over android.util.Log. The two-argument methods log under the given tag,
 * and the one-argument ones forward to them with the fixed TAG.
 */
package garlavan.com.monitorplatform.comment;

import android.util.Log;

/**
 * 日志输出：android.util.Log 的简单包装。只传内容时使用固定的 tag。
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void v(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", so Log never receives null.
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }
}
