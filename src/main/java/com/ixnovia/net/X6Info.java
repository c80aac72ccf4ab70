/*
 * Holds two triples of integer values, delivered through receiveX6Info.
 */
package com.ixnovia.net;

public class X6Info {
	public final static String TAG= "X6Info";
	
	public int X;
	public int Y;
	public int Z;
	
	public int AX;
	public int AY;
	public int AZ;
}
