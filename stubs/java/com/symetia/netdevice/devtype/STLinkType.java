package com.symetia.netdevice.devtype;

/** Stand-in for the Symetia video SDK's link types: the old MVSP platform or a JT/T 808 device. */
public enum STLinkType {
    LINK_MVSP,
    LINK_808
}
