/*
 * Keeps one vehicle position report and converts it between binary, JSON and a packed
 * little-endian form. fillGps reads a flat fixed-width record, and parse reads a base block plus
 * trailing tag-length items, returning the items it does not store. filljsonGps takes a subset of
 * the fields from a JSONObject. update and the copy constructor copy another instance, and data()
 * writes the fields into a 64-byte array. Every reader changes only the fields it decodes, so
 * values from an earlier call persist in the rest.
 */
package com.welvorix.common;

import com.symetia.common.util.MVSP_MACROS;
import com.symetia.common.util.MVSP_UTIL;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.json.JSONObject;

/** GPS 信息 */
public class GpsInfo2 {
	// 原始长度
	public static final int GPS_BASE_DATA_LEN = 4 + 4 + 4 + 4 + 4 + 4 + 2 + 2 + 2 + 1 + 1 + 4;
	// data() 使用的缓冲区长度
	public static final int GPS_DATA_LEN = 64;
	/**
	 * The no-argument constructor sets vehicleId to MVSP_MACROS.INVALID_ID. parse never reads the
	 * id; it only writes the value already held here into its output header.
	 */
	private int vehicleId;
	private int gpsTime;
	private int gpsLong;
	private int gpsLat;
	private int speed;
	private int angle;
	private int height;
	private int status;
	private int alarm;
	private int miles;
	private int satelite;
	private int speedLimit;
	private int signalForce;
	private int fuel;
	private int recSpeed;
	private int IOStatus;
	private long signalEx;
	private long analog;
	private int localType;
	private int zoneId;
	private int direct;
	/**
	 * Only update writes these seven bytes; no reader fills them and data() leaves them out.
	 * getReserve exposes this same array, not a copy.
	 */
	private byte[] reserve = new byte[7];

	public GpsInfo2() {
		vehicleId = MVSP_MACROS.INVALID_ID;
		gpsTime = 0;
		gpsLong = 0;
		gpsLat = 0;
		speed = 0;
		angle = 0;
		height = 0;
		status = 0;
		alarm = 0;
		miles = 0;
		satelite = 0;
		speedLimit = 0;
		signalForce = 0;
		fuel = 0;
		recSpeed = 0;
		IOStatus = 0;
		signalEx = 0;
		analog = 0;
		localType = 0;
		zoneId = 0;
		direct = 0;
	}
	public GpsInfo2(int vehicle) {
		vehicleId = vehicle;
		gpsTime = 0;
		gpsLong = 0;
		gpsLat = 0;
		speed = 0;
		angle = 0;
		height = 0;
		status = 0;
		alarm = 0;
		miles = 0;
		satelite = 0;
		speedLimit = 0;
		signalForce = 0;
		fuel = 0;
		recSpeed = 0;
		IOStatus = 0;
		signalEx = 0;
		analog = 0;
		localType = 0;
		zoneId = 0;
		direct = 0;
	}
	/**
	 * Field initializers have already made reserve 7 bytes long, so the copy made in update gets
	 * that length.
	 */
	public GpsInfo2(GpsInfo2 gps) {
		this.update(gps);
	}
	public byte[] getReserve(){
		return reserve;
	}
	/**
	 * A null argument throws NullPointerException at the first getter, before any field is
	 * changed.
	 */
	public void update(GpsInfo2 gpsInfo) {
		vehicleId = gpsInfo.getVehicleId();
		gpsTime = gpsInfo.getGpsTime();
		status = gpsInfo.getStatus();
		alarm = gpsInfo.getAlarm();
		gpsLong = gpsInfo.getGpsLong();
		gpsLat = gpsInfo.getGpsLat();
		speed = gpsInfo.getSpeed();
		angle = gpsInfo.getAngle();
		height = gpsInfo.getHeight();
		miles = gpsInfo.getMiles();
		satelite =  gpsInfo.getSatelite();
		speedLimit = gpsInfo.getSpeedLimit();
		signalForce = gpsInfo.getSignalForce();
		fuel = gpsInfo.getFuel();
		recSpeed = gpsInfo.getRecSpeed();
		IOStatus = gpsInfo.getIOStatus();
		signalEx = gpsInfo.getSignalEx();
		analog = gpsInfo.getAnalog();
		localType = gpsInfo.getLocalType();
		zoneId = gpsInfo.getZoneId();
		direct = gpsInfo.getDirect();
		// Arrays.copyOf pads with zeros or truncates to 7 bytes, so each instance keeps its own
		// array whatever length the source array has.
		reserve = Arrays.copyOf(gpsInfo.getReserve(),reserve.length);
	}
	public int getVehicleId() {
		return vehicleId;
	}

	public int getGpsTime() {
		return gpsTime;
	}

	public int getStatus() {
		return status;
	}

	public int getAlarm() {
		return alarm;
	}

	public int getGpsLong() {
		return gpsLong;
	}

	public int getGpsLat() {
		return gpsLat;
	}

	public int getSpeed() {
		return speed;
	}

	public int getAngle() {
		return angle;
	}

	public int getHeight() {
		return height;
	}

	public int getMiles() {
		return miles;
	}

	public int getSatelite() {
		return satelite;
	}

	public int getSpeedLimit() {
		return speedLimit;
	}

	public int getSignalForce() {
		return signalForce;
	}

	public int getFuel() {
		return fuel;
	}

	public int getRecSpeed() {
		return recSpeed;
	}

	public int getIOStatus() {
		return IOStatus;
	}

	public long getSignalEx() {
		return signalEx;
	}

	public long getAnalog() {
		return analog;
	}

	public int getLocalType() {
		return localType;
	}

	public int getZoneId() {
		return zoneId;
	}

	public int getDirect() {
		return direct;
	}

	public void setVehicleId(int vehicleId) {
		this.vehicleId = vehicleId;
	}

	public void setGpsTime(int gpsTime) {
		this.gpsTime = gpsTime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setAlarm(int alarm) {
		this.alarm = alarm;
	}

	public void setGpsLong(int gpsLong) {
		this.gpsLong = gpsLong;
	}

	public void setGpsLat(int gpsLat) {
		this.gpsLat = gpsLat;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setAngle(int angle) {
		this.angle = angle;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setMiles(int miles) {
		this.miles = miles;
	}

	public void setSatelite(int satelite) {
		this.satelite = satelite;
	}

	public void setSpeedLimit(int speedLimit) {
		this.speedLimit = speedLimit;
	}

	public void setSignalForce(int signalForce) {
		this.signalForce = signalForce;
	}

	public void setFuel(int fuel) {
		this.fuel = fuel;
	}

	public void setRecSpeed(int recSpeed) {
		this.recSpeed = recSpeed;
	}

	public void setIOStatus(int iOStatus) {
		IOStatus = iOStatus;
	}

	public void setSignalEx(long signalEx) {
		this.signalEx = signalEx;
	}

	public void setAnalog(long analog) {
		this.analog = analog;
	}

	public void setLocalType(int localType) {
		this.localType = localType;
	}

	public void setZoneId(int zoneId) {
		this.zoneId = zoneId;
	}

	public void setDirect(int direct) {
		this.direct = direct;
	}

	/**
	 * The exception from a missing or non-integer key is only printed. Fields assigned before that
	 * key keep their new values, and the rest stay as they were; for example, a missing GPSLAT
	 * leaves gpsLong updated but gpsLat and everything after it unchanged.
	 */
	public void filljsonGps(JSONObject json) {
		try {
			vehicleId = json.getInt("VEHICLEID");
			gpsTime = json.getInt("GPSTIME");
			alarm = json.getInt("ALARM");
			status = json.getInt("STATUSMARK");
			gpsLong = json.getInt("GPSLNG");
			gpsLat = json.getInt("GPSLAT");
			// Satellites and mileage have no key here and are reset to zero.
			satelite = 0;
			speed = json.getInt("GPSSPEED");
			angle = json.getInt("ANGLE");
			speedLimit = json.getInt("MAXSPEED");
			height = json.getInt("ALTITUDE");
			miles = 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Reads 38 bytes: six 4-byte values (id, time, alarm, status, latitude, longitude), three
	 * 2-byte values, two 1-byte values, 4-byte mileage and 2-byte recorder speed. The first 36 of
	 * these equal GPS_BASE_DATA_LEN, and latitude precedes longitude, the opposite of data().
	 */
	public void fillGps(ByteBuffer buf) {
		vehicleId = (int)MVSP_UTIL.uint32(buf);
		gpsTime = (int)MVSP_UTIL.uint32(buf);
		alarm = (int)MVSP_UTIL.uint32(buf);
		status = (int)MVSP_UTIL.uint32(buf);
		gpsLat = (int)MVSP_UTIL.uint32(buf);
		gpsLong = (int)MVSP_UTIL.uint32(buf);
		height = (int)MVSP_UTIL.uint16(buf);
		speed = (int)MVSP_UTIL.uint16(buf);
		angle = (int)MVSP_UTIL.uint16(buf);
		signalForce = (int)MVSP_UTIL.uint8(buf);
		satelite = (int)MVSP_UTIL.uint8(buf);
		miles = (int)MVSP_UTIL.uint32(buf);
		recSpeed = MVSP_UTIL.uint16(buf);
	}
	/**
	 * Reads the 22-byte base block (alarm, status, latitude, longitude, height, speed, angle) and
	 * then a date from bcdDate.
	 */
	public void baseParse(ByteBuffer buf) {
		alarm = (int)MVSP_UTIL.uint32(buf);
		status = (int)MVSP_UTIL.uint32(buf);
		gpsLat = (int)MVSP_UTIL.uint32(buf);
		gpsLong = (int)MVSP_UTIL.uint32(buf);
		height = (int)MVSP_UTIL.uint16(buf);
		speed = (int)MVSP_UTIL.uint16(buf);
		angle = (int)MVSP_UTIL.uint16(buf);
		// Dividing milliseconds by 1000 truncates to whole seconds, so 12345678 ms becomes 12345.
		gpsTime = (int)(MVSP_UTIL.bcdDate(buf).getTime()/1000);
	}
	/**
	 * Parses the base block and then the tag-length items. Known tags update fields, and tags of
	 * 0xA0 or above are returned after an 8-byte header holding the current vehicleId and the new
	 * gpsTime, so vehicleId has to be set before the call.
	 */
	public byte[] parse(ByteBuffer buf) {
		baseParse(buf);
		// The byte order set here has no effect because only single bytes are put. The id and time
		// are written low byte first by hand, so time 0x0A0B0C0D becomes 0D 0C 0B 0A. If copied
		// items run past 1024 bytes, put throws BufferOverflowException.
		ByteBuffer bb = ByteBuffer.allocate(1024);
		bb.order(ByteOrder.BIG_ENDIAN);
		// 取扩展信息
		bb.put((byte) (vehicleId & 0xff));
		bb.put((byte) (vehicleId >> 8 & 0xff));
		bb.put((byte) (vehicleId >> 16 & 0xff));
		bb.put((byte) (vehicleId >> 24 & 0xff));
		bb.put((byte) (gpsTime & 0xff));
		bb.put((byte) (gpsTime >> 8 & 0xff));
		bb.put((byte) (gpsTime >> 16 & 0xff));
		bb.put((byte) (gpsTime >> 24 & 0xff));
		// Fewer than three remaining bytes end the loop, leaving a one- or two-byte tail unread.
		while (buf.remaining() > 2) {
			int tag = (int) MVSP_UTIL.uint8(buf);
			int len = (int) MVSP_UTIL.uint8(buf);
			// An item claiming more bytes than remain stops the loop and leaves the rest of buf
			// unread.
			if (buf.remaining() < len) break;
			// Known tags consume their own field width, not len; for example, tag 0x01 reads 4
			// bytes whatever len says.
			switch (tag) {
			case 0x01:// 行驶里程
				this.miles = (int)MVSP_UTIL.uint32(buf);
				break;
			case 0x02:// 油量
				this.fuel = MVSP_UTIL.uint16(buf);
				break;
			case 0x03:// 行驶记录速度
				this.recSpeed = MVSP_UTIL.uint16(buf);
				break;
			case 0x12:// 车辆信息
				this.localType = (int) MVSP_UTIL.uint8(buf);
				this.zoneId = (int) MVSP_UTIL.uint32(buf);
				this.direct = MVSP_UTIL.uint8(buf);
				break;
			case 0x2A:// 外部IO状态
				this.IOStatus = (int) MVSP_UTIL.uint16(buf);
				break;
			case 0x25:// 扩展车辆信号状态位
				this.signalEx = MVSP_UTIL.uint32(buf);
				break;
			case 0x2B:// 模拟量
				this.analog = (long) MVSP_UTIL.uint32(buf);
				break;
			case 0x30:// GPS信号强度
				// buf.get() is signed, so for these three tags a value of 0x80 or higher becomes
				// negative, e.g. 0xFF is stored as -1.
				this.signalForce = buf.get();
				break;
			case 0x31:// GPS卫星数
				this.satelite = buf.get();
				break;
			case 0x32:// 超速报警标志位
				this.speedLimit = buf.get();
				break;
			default:
				// Tags of 0xA0 or higher are copied with their tag and length bytes, and other
				// unknown tags are skipped by len; a zero-length item still adds its two header
				// bytes.
				if (tag >= 0xA0) {
					bb.put((byte) tag);
					bb.put((byte) len);
					byte[] tmp = new byte[len];
					buf.get(tmp);
					bb.put(tmp);
				} else
					MVSP_UTIL.skip(buf, len);
				break;
			}
		}
		// The 8 header bytes are always present, so the array returned holds them plus any copied
		// items.
		byte[] more_info = null;
		if (bb.position() > 0) {
			more_info = new byte[bb.position()];
			bb.flip();
			bb.get(more_info);
		}
		return more_info;
	}
	/**
	 * Writes 57 little-endian bytes into a 64-byte buffer and returns the full backing array, so
	 * the final 7 bytes are zero. Each cast keeps only low bytes: signalEx and analog keep 32
	 * bits, and speedLimit, localType and direct keep one byte each.
	 */
	public byte[] data() {
		ByteBuffer bb = ByteBuffer.allocate(GPS_DATA_LEN);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		bb.putInt(vehicleId);
		bb.putInt(gpsTime);
		bb.putInt(alarm);
		bb.putInt(status);
		// Longitude is written before latitude here.
		bb.putInt(gpsLong);
		bb.putInt(gpsLat);
		bb.putShort((short)height);
		bb.putShort((short)speed);
		bb.putShort((short)angle);
		bb.put((byte)signalForce);
		bb.put((byte)satelite);
		bb.putInt(miles);
		bb.put((byte)speedLimit);
		bb.putShort((short)fuel);
		bb.putShort((short)recSpeed);
		bb.putShort((short)IOStatus);
		bb.putInt((int)signalEx);
		bb.putInt((int)analog);
		bb.put((byte)localType);
		bb.putInt(zoneId);
		bb.put((byte)direct);
		return bb.array();
	}

	/**
	 * Prints alarm and status as 8-digit hexadecimal and the other values in decimal.
	 */
	@Override
	public String toString() {
		String msg = String.format(
				"gps info: vid[%d] time[%d] alarm[%08X] status[%08X] long[%d] lat[%d] speed[%d] height[%d] angle[%d] miles[%d]",
				vehicleId, gpsTime, alarm, status, gpsLong, gpsLat, speed, height, angle, miles);
		return msg;
	}
}
