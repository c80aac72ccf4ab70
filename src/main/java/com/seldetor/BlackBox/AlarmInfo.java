/*
 * Holds one alarm record's step, recording settings, channel mask, start and end times and two
 * text fields, and can dump them to the log.
 */
package com.seldetor.BlackBox;

import android.util.Log;

public class AlarmInfo
{
	private static final String TAG = "AlarmInfo";
	
	@SuppressWarnings("unused")
	public byte cVersion;
	public byte cPerRecord;
	public byte cDelayRecord;
	public byte cAlarmStep;
	
	@SuppressWarnings("unused")
	public byte cAlarmType;
	@SuppressWarnings("unused")
	public int lSubType;
	public int  iChlMask;
	public DateTime starttime;
	public DateTime endtime;
	
	public  String Instruction;	
	public  String OsdName;
	
	/**
	 * Fills one format string with six numeric fields, widening the bytes for %d, then logs both
	 * times, so starttime and endtime must be set first.
	 */
	public void print() {
		String str = new String();
		str += "cVersion = %d\r\n";
		str += "cAlarmType = %d\r\n";
		str += "cAlarmStep = %d\r\n";
		str += "cPerRecord = %d\r\n";
		str += "cDelayRecord = %d\r\n";
		str += "iChlMask = %d\r\n";
		Log.v(TAG, String.format(str, cVersion, cAlarmType, cAlarmStep, cPerRecord, cDelayRecord, iChlMask));
			
		starttime.print();
		endtime.print();
	}
}
