/*
 * Carries one position report for a device: time, fix state, coordinates, height, speed and
 * heading.
 */
package com.welvorix.common;

/**
 * GPS
 */
public class OSIGPSInfo {
	private static final String TAG = "OSIGPSInfo";
	
	public String DeviceId;
	public int timeInfo;
	public int locationState;
	public double logitude;
	public double latitude;
	public int high;
	public int speed;
	public int course;
}
