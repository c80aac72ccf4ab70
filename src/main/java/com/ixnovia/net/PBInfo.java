/*
 * Wraps one integer field, and print() logs it.
 */
package com.ixnovia.net;

import android.util.Log;

public class PBInfo {
	private static final String TAG = "PBInfo";
	
	public int S;
	
	public void print(){
		Log.v(TAG,"S = " + S);
	}
	
}
