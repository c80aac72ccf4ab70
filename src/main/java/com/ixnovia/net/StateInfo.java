/*
 * Field holder passed to receiveStateInfo, mixing int, double and string values with an int array
 * RE, and carrying no methods.
 */
package com.ixnovia.net;

public class StateInfo {
	private static final String TAG = "StateInfo";
	
	public int S;
	public double V;
	public String T;
	public int[] RE;
	public double TC;
	public int WS;
	public int W;
	public double TD;
	public int HTR;
	public int SW;
	public int SU;
	public int STC;
	public int Alarm;
	public int G3;
	public int G3S;
	public int G4;
	public int G4S;
}
