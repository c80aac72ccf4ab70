package com.symetia.netdevice;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.symetia.common.STResponseData;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netdevice.devtype.STTalkVoiceSource;

/**
 * Stand-in for the Symetia video SDK's STNetDevice: a vehicle video device reached through its
 * media server. The device can't be reached here: login succeeds (error 0) when the server address
 * and port are given, talk opens and closes on a logged-in device, and no media flows. Device
 * messages reach the app's callback on the main thread.
 */
public class STNetDevice {

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private boolean mLogin;
    private boolean mTalking;

    public STResponseData loginServer(STNetDeviceInfo info, STNetDeviceCallback callback) {
        boolean ok = info != null && !TextUtils.isEmpty(info.proxyServerIP) && info.proxyServerPort > 0;
        mLogin = ok;
        send(callback, ok ? STNetDevMsgType.LOGIN_SUCCESS : STNetDevMsgType.LOGIN_FAILED);
        return new STResponseData(ok ? 0 : -1, ok ? "login ok" : "login failed");
    }

    public int logoutDevice(STNetDeviceCallback callback) {
        mLogin = false;
        mTalking = false;
        send(callback, STNetDevMsgType.LOGOUT);
        return 0;
    }

    /** Opens talk on a channel; 0 when the device is logged in, -1 otherwise. */
    public int openTalk(boolean broadcast, int channel, STTalkVoiceSource source) {
        if (!mLogin) {
            return -1;
        }
        mTalking = true;
        return 0;
    }

    /** 0 when a talk was open, -1 otherwise. */
    public int closeTalk() {
        if (!mTalking) {
            return -1;
        }
        mTalking = false;
        return 0;
    }

    public boolean isLogin() {
        return mLogin;
    }

    private void send(final STNetDeviceCallback callback, final STNetDevMsgType type) {
        if (callback == null) {
            return;
        }
        mMain.post(new Runnable() {
            @Override
            public void run() {
                callback.deviceMsgCallback(type, null, 0, 0);
            }
        });
    }
}
