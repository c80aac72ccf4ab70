/*
 * Lazy singleton holding the application context. Each call recomputes how the current screen
 * compares with the design size, by converting pixels to dp with the density and dividing by the
 * design dp.
 */
package garlavan.com.monitorplatform.comment;

import android.content.Context;

/**
 * 屏幕相对设计稿（360 x 640 dp）的缩放比例。结果乘在 dp 值上（再经 DeviceUtil.dp2px），
 * 所以按 dp 计算：屏幕高 640 dp 时竖直比例为 1。
 */
public class PhoneUtils {

    private static final float DESIGN_WIDTH_DP = 360f;
    private static final float DESIGN_HEIGHT_DP = 640f;

    private static PhoneUtils sInstance;
    private final Context context;

    private PhoneUtils(Context context) {
        // The application context keeps the singleton from holding on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized PhoneUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PhoneUtils(context);
        }
        return sInstance;
    }

    /** 竖直方向：屏幕高（dp）/ 640。按当前方向的屏幕计算。 */
    public float getVerticalScale() {
        float density = context.getResources().getDisplayMetrics().density;
        // Treats the ScreenShotUtil value as pixels, e.g. 1920 px at density 3 is 640 dp, giving
        // 1; 2160 px gives 720 dp, giving 1.125.
        return ScreenShotUtil.getScreenHeight(context) / density / DESIGN_HEIGHT_DP;
    }

    /** 水平方向：屏幕宽（dp）/ 360 */
    public float getHorizontalScale() {
        float density = context.getResources().getDisplayMetrics().density;
        return ScreenShotUtil.getScreenWidth(context) / density / DESIGN_WIDTH_DP;
    }
}
