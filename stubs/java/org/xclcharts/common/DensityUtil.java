package org.xclcharts.common;

import android.content.Context;

/** Stand-in for XCL-Charts' DensityUtil: dp to pixel conversion for the current screen. */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
