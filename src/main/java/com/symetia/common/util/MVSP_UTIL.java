/*
 * Static helpers that read unsigned integers, raw byte runs and BCD timestamps from a ByteBuffer,
 * each advancing its position. The masks widen every value so it stays non-negative.
 */
package com.symetia.common.util;

import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.Date;

/**
 * Readers of unsigned wire values. Each call consumes its bytes from the buffer, in the buffer's
 * own byte order.
 */
public class MVSP_UTIL {

	public static int uint8(ByteBuffer buf) {
		// The mask turns a signed byte into 0..255, so -1 becomes 255.
		return buf.get() & 0xff;
	}

	public static int uint16(ByteBuffer buf) {
		return buf.getShort() & 0xffff;
	}

	public static long uint32(ByteBuffer buf) {
		return buf.getInt() & 0xffffffffL;
	}

	public static byte[] bytes(ByteBuffer buf, int len) {
		byte[] out = new byte[len];
		buf.get(out);
		return out;
	}

	public static void skip(ByteBuffer buf, int len) {
		buf.position(buf.position() + len);
	}

	/**
	 * Six BCD bytes, YY MM DD hh mm ss, in local time; YY counts from 2000.
	 */
	public static Date bcdDate(ByteBuffer buf) {
		int[] v = new int[6];
		for (int i = 0; i < v.length; i++) {
			int b = uint8(buf);
			// The high nibble holds the tens and the low nibble the units, so 0x25 gives 2*10+5 =
			// 25.
			v[i] = (b >> 4) * 10 + (b & 0x0f);
		}
		Calendar c = Calendar.getInstance();
		c.clear();
		// Calendar months are zero-based, so a BCD month of 12 becomes 11. The clear() call before
		// this zeroes the milliseconds.
		c.set(2000 + v[0], v[1] - 1, v[2], v[3], v[4], v[5]);
		return c.getTime();
	}
}
