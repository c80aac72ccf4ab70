package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Umeng statistics' MobclickAgent. The statistics server can't be reached: page
 * starts/ends and events are kept here in order, as "resume:Name", "pause:Name" and
 * "event:id" (or "event:id {k=v}").
 */
public class MobclickAgent {

    private static final List<String> sRecords = Collections.synchronizedList(new ArrayList<String>());

    public static void onResume(Context context) {
        sRecords.add("resume:" + name(context));
    }

    public static void onPause(Context context) {
        sRecords.add("pause:" + name(context));
    }

    public static void onEvent(Context context, String eventId) {
        sRecords.add("event:" + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        sRecords.add("event:" + eventId + " " + map);
    }

    public static List<String> getRecords() {
        return sRecords;
    }

    private static String name(Context context) {
        return context == null ? "null" : context.getClass().getSimpleName();
    }
}
