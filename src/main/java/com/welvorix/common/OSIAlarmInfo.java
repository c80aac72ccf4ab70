/*
 * Plain holder for one alarm record: identifiers, type, timestamp, position and handling details,
 * with a nested pair of alarm names.
 */
package com.welvorix.common;

public class OSIAlarmInfo {

	public String alarmId;
	public int protocolType;
	public String DeviceId;
	public int alarmType;		//报警类型
	public OSIAlarmName alarmName = new OSIAlarmName();
	public int timeInfo;
	public OSIGPSInfo gpsInfo;
	public String alarmInfo;
	public int dealType;
	public String dealUsr;
	public int cmdType;
	
	public class OSIAlarmName
	{
		public String name;
		public String shortname;
	}
}
