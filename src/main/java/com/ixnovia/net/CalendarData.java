/*
 * Holds year, month, day, a per-channel state array and one property value.
 */
package com.ixnovia.net;

public class CalendarData {
	public int nYear;
	public int nMonth;
	public int nDay;
	public int[] nChannelState;
	public int Property;
}
