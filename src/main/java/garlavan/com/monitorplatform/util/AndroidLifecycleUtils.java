/*
 * Decides whether a Context may still be used to start an image load, by checking the state of the
 * Activity that owns it.
 */
package garlavan.com.monitorplatform.util;

import android.app.Activity;
import android.content.Context;

/**
 * GlideUtil 用：界面已经关闭时不能再用它的 Context 加载图片。
 */
public class AndroidLifecycleUtils {

    /** Context 可以交给 Glide：不属于 Activity，或所属的 Activity 还没有结束 / 销毁 */
    public static boolean isValidContextForGlide(Context context) {
        if (context == null) {
            return false;
        }
        Activity activity = NiceUtil.scanForActivity(context);
        // && binds tighter than ||, so a context with no Activity (for example the Application)
        // passes, and an Activity passes only if it is neither finishing nor destroyed.
        return activity == null || !activity.isFinishing() && !activity.isDestroyed();
    }
}
