package com.ixnovia.avstream;

/** Stand-in for the Ixnovia DVR SDK's video frame callback: one decoded RGB565 frame of a channel. */
public interface RealPlayInterface {

    void RealPlayRGBFrame(int channel, byte[] pucRGBData, int nWidth, int nHeight);
}
