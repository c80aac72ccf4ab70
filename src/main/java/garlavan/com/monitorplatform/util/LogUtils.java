/*
 * Routes logs under fixed tags through LogUtil, so filtering by tag separates general, data and
 * error output.
 */
package garlavan.com.monitorplatform.util;

import garlavan.com.monitorplatform.comment.LogUtil;

/**
 * 固定 tag 的日志（logm 一般信息，logy 接口数据，loge 错误），通过 comment.LogUtil 输出。
 */
public class LogUtils {

    public static void logm(String msg) {
        LogUtil.d("logm", msg);
    }

    public static void logy(String msg) {
        LogUtil.d("logy", msg);
    }

    public static void loge(String msg) {
        LogUtil.e("loge", msg);
    }

    public static void log_Tag(String tag, String msg) {
        // Logs at error level under the caller's tag, whatever the message holds.
        LogUtil.e(tag, msg);
    }
}
