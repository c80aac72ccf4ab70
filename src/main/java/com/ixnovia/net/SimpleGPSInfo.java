/*
 * Holds the string and integer fields delivered through receiveGPSInfo.
 */
package com.ixnovia.net;

public class SimpleGPSInfo {
	public final static String TAG="SimpleGPSInfo";
	public String T;
	public int V;
	public int S;
	public String J;
	public String W;
	public int H;
	public int C;
}
