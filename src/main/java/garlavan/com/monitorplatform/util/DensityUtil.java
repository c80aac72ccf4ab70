/*
 * Gives chart and indicator code a dp-to-pixel helper.
 */
package garlavan.com.monitorplatform.util;

import android.content.Context;

import garlavan.com.monitorplatform.comment.DeviceUtil;

/**
 * dp 换算（图表和指示器用），与 DeviceUtil.dp2px 相同。
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        // Delegates to DeviceUtil, so both give the same pixel value for the same input.
        return DeviceUtil.dp2px(context, dp);
    }
}
