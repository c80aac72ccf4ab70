/*
 * Public-field holder for wireless settings: network name, password, IP mode, addresses and DNS,
 * plus integer enable and mode flags.
 */
package com.velraria.discovery;

public class WirelessNetwork {
	
	public int nEnable;
	public String Essid;//网络名
	public String password;//密码
	public IPMode ipMode;
	public String Address;
	public String Netmask;
	public String Gateway;
	public String mac;
	public String PrimayDNS;
	public String AlternateDNS;
	
	/**
	 * The enable flags run inverted: WIFI_ENABLE is 0 and WIFI_DISABLE is 1.
	 */
	public static final int WIFI_ENABLE  = 0;
	public static final int WIFI_DISABLE = 1;
	public static final int WIFI_MODE_AP = 0;
	public static final int WIFI_MODE_CLIENT = 1;
	
	public int APMode;//wifi模式

}
