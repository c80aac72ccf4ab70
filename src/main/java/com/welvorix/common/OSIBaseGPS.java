package com.welvorix.common;

/**
 * GPS基础
 */
public class OSIBaseGPS {

	/**
	 * 经度
	 */
	public double longitude;

	/**
	 * 纬度
	 */
	public double latitude;

}
