package com.symetia.netdevice;

/** Stand-in for the Symetia video SDK's WrapLong: a long the SDK fills in (e.g. a reply's size). */
public class WrapLong {

    public long value;

    public int intValue() {
        return (int) value;
    }
}
