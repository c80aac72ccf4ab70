/*
 * Holds one vehicle's status and fills it from another instance, from a JSON object, or from one
 * of two binary layouts read from a ByteBuffer. The binary readers advance the buffer's position,
 * so the buffer has to sit at the record's start.
 */
package com.welvorix.common;

import com.symetia.common.util.MVSP_MACROS;
import com.symetia.common.util.MVSP_UTIL;

import java.nio.ByteBuffer;

import org.json.JSONObject;

public class VehicleStatusInfo
{
	
	public int   vehicleId;
	public String deviceId;
	public byte  channelNum;
	public MVSP_MACROS.DEVICE_TYPE deviceType;
	public int  groupId;
	public byte  onlineStatus;
	public int  regTime;

    public VehicleStatusInfo()
    {
    }
    public VehicleStatusInfo(int vehicleId)
	{
		this.vehicleId = vehicleId;
	}

	/**
	 * Copies all fields; a null deviceId in newInfo makes the String constructor throw
	 * NullPointerException.
	 */
	public void update(VehicleStatusInfo newInfo)
	{
		this.vehicleId  = newInfo.vehicleId;
		this.deviceId   = new String(newInfo.deviceId);
		this.onlineStatus  = newInfo.onlineStatus;
		this.deviceType = newInfo.deviceType;
		this.groupId 	= newInfo.groupId;	
		this.regTime	= newInfo.regTime;	
		this.channelNum = newInfo.channelNum;
	}
	
	/**
	 * deviceType is not set here. A missing key is caught and printed, leaving earlier fields
	 * updated and later ones unchanged; channel and status are cast to byte, so 300 becomes 44.
	 */
	public void filljsoninfo(JSONObject channelInfo)
	{
		try {
			this.vehicleId  = channelInfo.getInt("VEHICLEID");
			this.deviceId   = channelInfo.getString("DEVICEID");
			this.channelNum   = (byte)channelInfo.getInt("CHANNELNO");
			
			this.groupId 	= channelInfo.getInt("GROUPID");	
			this.onlineStatus  = (byte)channelInfo.getInt("STATUS");		
			this.regTime	= channelInfo.getInt("REGTIME");
						
			
		} catch (Exception e) {
			e.printStackTrace();
		}
				
	}

	/**
	 * Layout: vehicle id, a uint8 length, that many id bytes, channel, type, group, status, then a
	 * four-byte regTime.
	 */
	public void fillInfo(ByteBuffer buffer)
	{
		
		this.vehicleId  = (int)MVSP_UTIL.uint32(buffer);
		int len = MVSP_UTIL.uint8(buffer);
		
		byte[] tmpSrc = MVSP_UTIL.bytes(buffer, len);
		
		this.deviceId   = (new String(tmpSrc)).trim();
		this.channelNum = buffer.get();
		this.deviceType	= MVSP_MACROS.DEVICE_TYPE.getType(MVSP_UTIL.uint16(buffer));
		this.groupId 	= (int)MVSP_UTIL.uint32(buffer);	
		this.onlineStatus  = buffer.get();		
		this.regTime	= buffer.getInt();
		
	
	}	
	
	/**
	 * Fixed layout: four-byte id, 16 id bytes with trim stripping the padding, 16 skipped bytes,
	 * type, regTime, group, channel, status.
	 */
	public void parse(ByteBuffer buffer)
	{
		
		this.vehicleId  = buffer.getInt();
		int len = 16;
		
		byte[] tmpSrc = MVSP_UTIL.bytes(buffer, len);
		
		this.deviceId   = (new String(tmpSrc)).trim();
		// skip the following 16-byte field
		MVSP_UTIL.bytes(buffer, 16);
		this.deviceType	= MVSP_MACROS.DEVICE_TYPE.getType(MVSP_UTIL.uint16(buffer));
		this.regTime	= buffer.getInt();
		this.groupId 	= buffer.getInt();		
		this.channelNum = buffer.get();
		this.onlineStatus  = buffer.get();

	}
}
