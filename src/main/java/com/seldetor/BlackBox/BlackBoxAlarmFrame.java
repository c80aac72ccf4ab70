/*
 * Pairs a frame stamp with an AlarmInfo; print delegates to it.
 */
package com.seldetor.BlackBox;

public class BlackBoxAlarmFrame {
	private static final String TAG = "BlackBoxAlarmFrame";

	long ullFrameStamp;
	public AlarmInfo  alarmInfo;
	
	public void print() {
		alarmInfo.print();
	}

}
