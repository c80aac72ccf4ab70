package com.ixnovia.net;

import android.text.TextUtils;

import com.ixnovia.avstream.AVStream;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Ixnovia DVR SDK's DvrNet: the connection to a DVR through the video server.
 * The server can't be reached here: GetDeviceHandle succeeds (errorcode 0) when the server address
 * is given, channels start and stop on an open handle, and no media flows.
 */
public class DvrNet {

    private static int sNextHandle = 1;

    private int mHandle;
    private final Map<Integer, Integer> mPlaying = new HashMap<Integer, Integer>();

    /**
     * Logs in to the video server for one device. The result map holds "errorcode" (0 on success)
     * and "handle".
     */
    public Map<String, Object> GetDeviceHandle(String serverIp, int rPort, String videoIp, int vPort,
                                               int platformType, String deviceId, byte[] deviceName, int plateColor) {
        Map<String, Object> result = new HashMap<String, Object>();
        if (TextUtils.isEmpty(serverIp) || vPort <= 0) {
            mHandle = 0;
            result.put("errorcode", -1);
            result.put("handle", 0);
        } else {
            mHandle = sNextHandle++;
            result.put("errorcode", 0);
            result.put("handle", mHandle);
        }
        return result;
    }

    public int CloseDeviceHandle() {
        mHandle = 0;
        mPlaying.clear();
        return 0;
    }

    /** The decoder of a channel: not fed, as no media flows. */
    public int SetAVStream(int channel, AVStream stream) {
        return 0;
    }

    /** Starts a channel's live audio and video; 0 on an open handle, -1 otherwise. */
    public int StartRealAv(int channel, int streamType) {
        if (mHandle == 0) {
            return -1;
        }
        mPlaying.put(channel, streamType);
        return 0;
    }

    public int StopRealAv(int channel) {
        return mPlaying.remove(channel) != null ? 0 : -1;
    }
}
