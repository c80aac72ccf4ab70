package com.symetia.netdevice;

import com.symetia.netdevice.devtype.STNetDevMsgType;

/** Stand-in for the Symetia video SDK's device callback: the device's messages (login, logout...). */
public interface STNetDeviceCallback {

    void deviceMsgCallback(STNetDevMsgType type, byte[] data, int offset, int length);
}
