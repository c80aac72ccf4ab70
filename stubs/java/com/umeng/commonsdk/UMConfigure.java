package com.umeng.commonsdk;

import android.content.Context;

/** Stand-in for Umeng's UMConfigure: the SDK set-up (app key, channel); it only keeps them. */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static String sAppKey;
    private static String sChannel;
    private static boolean sLogEnabled;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        sAppKey = appKey;
        sChannel = channel;
    }

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static String getAppKey() {
        return sAppKey;
    }

    public static String getChannel() {
        return sChannel;
    }

    public static boolean isLogEnabled() {
        return sLogEnabled;
    }
}
