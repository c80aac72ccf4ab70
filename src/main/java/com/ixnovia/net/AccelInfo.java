/*
 * Holds three integer axis readings, as delivered through receiveAccelerateInfo, and print() logs
 * the three of them.
 */
package com.ixnovia.net;

import android.util.Log;

import java.util.ArrayList;

public class AccelInfo {
	private static final String TAG = "AccelInfo";
	
	public int accelerateX;
	public int accelerateY;
	public int accelerateZ;

	ArrayList<Integer> ACC;
	
	public void print(){
		Log.v(TAG,"accelerateX =" + accelerateX);
		Log.v(TAG,"accelerateY =" + accelerateY);
		Log.v(TAG,"accelerateZ =" + accelerateZ);
	}	
}
