package com.symetia.netstream;

import com.symetia.common.STEnumType;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.netdevice.STNetDevice;

/**
 * Stand-in for the Symetia video SDK's STNetStream: one live stream of a device's channel. A
 * stream opens (0) when its device is logged in; no media arrives, so the surface stays as it is.
 */
public class STNetStream {

    private final STNetDevice mDevice;
    private boolean mOpen;
    private boolean mSound;

    public STNetStream(STNetDevice device) {
        mDevice = device;
    }

    /** channel is zero-based; 0 on success, -1 when the device is not logged in. */
    public int openStream(int channel, STEnumType.STStreamType type, NativeSurfaceView surface) {
        if (mDevice == null || !mDevice.isLogin() || channel < 0) {
            return -1;
        }
        mOpen = true;
        return 0;
    }

    public int closeStream() {
        boolean was = mOpen;
        mOpen = false;
        return was ? 0 : -1;
    }

    public int openSound() {
        if (!mOpen) {
            return -1;
        }
        mSound = true;
        return 0;
    }

    public int closeSound() {
        boolean was = mSound;
        mSound = false;
        return was ? 0 : -1;
    }
}
