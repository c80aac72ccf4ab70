/*
 * Public-field holder for wired interface settings, with the IP mode as an IPMode.
 */
package com.velraria.discovery;

public class WiredNetwork {
	
	public IPMode ipMode;
	public String Address;
	public String Netmask;
	public String Gateway;
	public String mac;
	public String PrimaryDNS;
	public String AlternateDNS;

}
