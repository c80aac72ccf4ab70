/*
 * Describes one device: licence plate, identity, credentials, channel count, type, group, and the
 * register and transmit endpoints. A print method dumps these values to the verbose log.
 */
package com.welvorix.common;

import android.util.Log;

public class OSIDeviceInfo {
	private static final String TAG = "OSIDeviceInfo";
	/**
	 * 车牌号
	 */
	public String carLicence;
    
	/**
	 * 设备ID
	 */
	public String deviceId;
	
	/**
	 * 设备用户名
	 */
	public String deviceUserName;
	
	/**
	 * 设备密码
	 */
	public String devicePassWord;
	
    /**
     * 设备通道数目
     */
    public int channelCount;
    
    /**
     * 设备类型
     */
    public String deviceType;
    
    /**
     * 组ID
     */
    public int groupId;
    
    /**
     * 链接类型
     */
    public String linkType;
	
	/**
	 * 注册IP
	 */
	public String registerIp ;
	
	/**
	 * 注册PORT
	 */
	public int registerPort ;
	
	/**
	 * 传输IP
	 */
	public String transmitIp ;
	
	/**
	 * 传输PORT
	 */
	public int transmitPort ;
	
	/**
	 * Writes each field on its own verbose log line between dashed separators; the user name and
	 * password are left out of the output.
	 */
	public void print() {
		Log.v(TAG, "\n");
		Log.v(TAG, "------------------------------");
		Log.v(TAG, "carLicence = " + carLicence);
		Log.v(TAG, "deviceId = " + deviceId); 
		Log.v(TAG, "channelCount = " + channelCount);
		Log.v(TAG, "deviceType = " + deviceType);		
		Log.v(TAG, "groupId = " + groupId);
		Log.v(TAG, "linkType = " + linkType);
		Log.v(TAG, "registerIp = " + registerIp);
		Log.v(TAG, "registerPort = " + registerPort);
		Log.v(TAG, "transmitIp = " + transmitIp);
		Log.v(TAG, "transmitPort = " + transmitPort);
		Log.v(TAG, "------------------------------");
		Log.v(TAG, "\n");
	}

	

}
