/*
 * Groups one acceleration reading with a frame stamp and a DateTime; print formats the time,
 * adding 2000 to the year byte.
 */
package com.seldetor.BlackBox;

public class BlackBoxAccelFrame {
	private static final String TAG = "BlackBoxAlarmFrame";

	long ullFrameStamp;
	public AccelInfo accelInfo;
	public DateTime datetime;
	
	public void print() {
		String str = String.format("%04d-%02d-%02d %02d:%02d:%02d", datetime.cYear + 2000,datetime.cMonth,datetime.cDay,datetime.cHour,datetime.cMinute,datetime.cSecond);
	}
}
