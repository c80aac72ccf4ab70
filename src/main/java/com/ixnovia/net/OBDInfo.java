/*
 * Carries nine integer fields, delivered through receiveOBDInfo, with no behaviour.
 */
package com.ixnovia.net;

public class OBDInfo {
	private static final String TAG = "OBDInfo";
	
	public int DL;
	public int TY;
	public int S;
	public int A;
	public int B;
	public int DY;

	public int R;
	public int T; 
	public int WT;
	
}
