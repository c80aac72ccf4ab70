/*
 * Supports switching a video view in and out of full screen. scanForActivity unwraps the Context
 * to its Activity, and the show and hide methods change the support action bar and the window's
 * FLAG_FULLSCREEN together. Calls on a context with no Activity do nothing.
 */
package garlavan.com.monitorplatform.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

/**
 * 视频全屏切换用：找到 Context 所在的 Activity，显示 / 隐藏标题栏并切换全屏。
 */
public class NiceUtil {

    /** 从 Context（可能是 ContextWrapper）找到 Activity，找不到时为 null */
    public static Activity scanForActivity(Context context) {
        // Walks down through ContextWrapper bases until it finds an Activity.
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            // A base that is neither an Activity nor a wrapper ends the search. For example, an
            // Application's base context gives null.
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** 退出全屏：显示标题栏，去掉全屏标志 */
    public static void showActionBar(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return;
        }
        ActionBar actionBar = supportActionBar(activity);
        if (actionBar != null) {
            // With the animation off, the bar appears at once and does not slide while the layout
            // resizes.
            actionBar.setShowHideAnimationEnabled(false);
            actionBar.show();
        }
        // Clearing the flag restores the status bar.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** 进入全屏：隐藏标题栏，加上全屏标志 */
    public static void hideActionBar(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return;
        }
        ActionBar actionBar = supportActionBar(activity);
        if (actionBar != null) {
            actionBar.setShowHideAnimationEnabled(false);
            actionBar.hide();
        }
        // The mask argument limits the change to the fullscreen bit, leaving the other window
        // flags as they were.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private static ActionBar supportActionBar(Activity activity) {
        // A non-AppCompat activity gives null, so only the window flag changes.
        return activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
    }
}
