package com.symetia.netdevice.devtype;

/** Stand-in for the Symetia video SDK's device message types, as the stand-in device sends them. */
public enum STNetDevMsgType {
    LOGIN_SUCCESS,
    LOGIN_FAILED,
    LOGOUT
}
