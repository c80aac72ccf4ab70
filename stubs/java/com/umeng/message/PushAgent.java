package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for Umeng push's PushAgent. The push server can't be reached: register hands out a
 * local device token, and register/enable/disable answer their callback with onSuccess on the
 * main thread. Messages reach the app only through its
 * UmengMessageService (see setPushIntentServiceClass).
 */
public class PushAgent {

    private static PushAgent sInstance;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private String mDeviceToken;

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
        answer(callback);
    }

    public void disable(IUmengCallback callback) {
        answer(callback);
    }

    /**
     * The class is ignored here; in Umeng push it names the service that receives the messages.
     */
    public void setPushIntentServiceClass(Class<? extends UmengMessageService> serviceClass) {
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
