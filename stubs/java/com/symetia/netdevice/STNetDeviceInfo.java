package com.symetia.netdevice;

import com.symetia.netdevice.devtype.STLinkType;

/** Stand-in for the Symetia video SDK's STNetDeviceInfo: the login parameters of a device. */
public class STNetDeviceInfo {

    /** Device id on the MVSP platform (old devices). */
    public String deviceIP;
    public String proxyServerIP;
    public int proxyServerPort;
    public String username;
    public String password;
    public STLinkType linkType;
    public String deviceName;
    public int plateColorID;
    /** Terminal phone number (808 devices). */
    public String simCardNum;
    public boolean bProxy;
    public String s17AccessSession;

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setPlateColorID(int plateColorID) {
        this.plateColorID = plateColorID;
    }
}
