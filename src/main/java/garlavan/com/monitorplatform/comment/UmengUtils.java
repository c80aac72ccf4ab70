/*
 * Wraps MobclickAgent's per-activity resume and pause hooks. Each onResumeToActivity call is meant
 * to be matched by an onPauseToActivity for the same activity.
 */
package garlavan.com.monitorplatform.comment;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

/**
 * 友盟统计：界面开始 / 结束（BaseActivity 的 onResume / onPause 调用）。
 */
public class UmengUtils {

    public static void onResumeToActivity(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    public static void onPauseToActivity(Activity activity) {
        MobclickAgent.onPause(activity);
    }
}
