/*
 * Holds shared constants: INVALID_ID, and DEVICE_TYPE, whose getType scans values() in order to
 * map an int code back to its constant.
 */
package com.symetia.common.util;

public class MVSP_MACROS {

	/** No vehicle yet. */
	public static final int INVALID_ID = -1;

	public enum DEVICE_TYPE {
		DEVICETYPE_PC(0),
		DEVICETYPE_DVR(1),
		DEVICETYPE_IPC(2),
		DEVICETYPE_NVR(3);

		private final int nCode;

		DEVICE_TYPE(int nCode) {
			this.nCode = nCode;
		}

		/** The constant of a wire code, null for a code it doesn't know. */
		public static DEVICE_TYPE getType(int code) {
			for (DEVICE_TYPE t : values()) {
				if (t.nCode == code) {
					return t;
				}
			}
			// An unknown code, such as 7, falls through to here, so callers must check for null.
			return null;
		}
	}
}
