/*
 * Pairs a frame stamp with a StateInfo item list and a DateTime; print formats that time with the
 * year offset from 2000.
 */
package com.seldetor.BlackBox;

public class BlackBoxStateFrame {
	private static final String TAG = "BlackBoxStateFrame";

	public long ullFrameStamp;
	public StateInfo stateInfo;
	public DateTime datetime;
	
	public void print() {
		String str = String.format("%04d-%02d-%02d %02d:%02d:%02d", datetime.cYear + 2000,datetime.cMonth,datetime.cDay,datetime.cHour,datetime.cMinute,datetime.cSecond);
	}
}
