/*
 * Single callback handing over one frame buffer with its index, dimensions, byte length, timestamp
 * and frame type.
 */
package com.ixnovia.net;

public interface MultiplaybackInterface {
	void MultiplayCallback(int nIndex,int width, int height, byte[] data, int length, int nTimestamp,int nFrameType);
}
