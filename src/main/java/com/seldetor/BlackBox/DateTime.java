/*
 * Broken-down timestamp with a year byte, millisecond and week fields, logged at verbose level in
 * year-month-day form.
 */
package com.seldetor.BlackBox;

import android.util.Log;

public class DateTime {
	private static final String TAG = "DateTime";

	public short usMilliSecond;
	public short usMilliValidate;
	public short usWeek;
	public byte cYear;
	public byte cMonth;
	public byte cDay;
	public byte cHour;
	public byte cMinute;
	public byte cSecond;
	
	public void print() {
		// cYear counts years from 2000; the remaining fields print zero-padded to two digits.
		String str = String.format("%04d-%02d-%02d %02d:%02d:%02d", cYear + 2000,cMonth,cDay,cHour,cMinute,cSecond);
		Log.v(TAG, str);
	}
}
