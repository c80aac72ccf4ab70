package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng statistics' MobclickAgent. The statistics server can't be reached: page
 * starts/ends and events are dropped.
 */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
