/*
 * Holds the addresses of a set of services as host and port pairs; every port is an int except the
 * ADS port, which is kept as text.
 */
package com.welvorix.common;

public class OSIBlanceInfo {
	private static final String TAG = "OSIBlanceInfo";
	public String adsIp;//ADS地址
	public String adsPort;//ADS端口
	
	public String msgIp;
	public int msgPort;
	
	public String wcmsIp;
	public int wcmsPort;
	
	public String clientgateIp;
	public int clientgatePort;
	
	public String evidenceIp;
	public int evidencePort;
	
	public String searchIp;
	public int searchPort;
	
	public String addrdataIp;
	public int addrdataPort;
	
	public String playbackIp;
	public int playbackPort;	
	public String remotesetIp;
	public int remotesetPort;

}
