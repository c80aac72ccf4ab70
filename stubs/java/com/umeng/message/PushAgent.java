package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for Umeng push's PushAgent. The push server can't be reached: register hands out a
 * local device token, enable/disable switch the push state kept here, and every call answers its
 * callback with onSuccess on the main thread. Messages reach the app only through its
 * UmengMessageService (see setPushIntentServiceClass).
 */
public class PushAgent {

    private static PushAgent sInstance;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private boolean mEnabled = true;
    private boolean mAppStarted;
    private String mDeviceToken;
    private Class<? extends UmengMessageService> mServiceClass;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    /** Marks the app as started (the real SDK counts app starts). */
    public void onAppStart() {
        mAppStarted = true;
    }

    public void register(final IUmengRegisterCallback callback) {
        if (mDeviceToken == null) {
            mDeviceToken = UUID.randomUUID().toString().replace("-", "");
        }
        if (callback != null) {
            mMain.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(mDeviceToken);
                }
            });
        }
    }

    public void enable(IUmengCallback callback) {
        mEnabled = true;
        answer(callback);
    }

    public void disable(IUmengCallback callback) {
        mEnabled = false;
        answer(callback);
    }

    public void setPushIntentServiceClass(Class<? extends UmengMessageService> serviceClass) {
        mServiceClass = serviceClass;
    }

    public Class<? extends UmengMessageService> getPushIntentServiceClass() {
        return mServiceClass;
    }

    public String getRegistrationId() {
        return mDeviceToken;
    }

    public boolean isPushEnabled() {
        return mEnabled;
    }

    public boolean isAppStarted() {
        return mAppStarted;
    }

    private void answer(final IUmengCallback callback) {
        if (callback == null) {
            return;
        }
        mMain.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }
}
