package com.ixnovia.avstream;

/**
 * Stand-in for the Ixnovia DVR SDK's AVStream: the decoder of one channel. No frames are decoded
 * here, so the callbacks it is given are never called and every call succeeds (0).
 */
public class AVStream {

    public int GetHandle(int index) {
        return 0;
    }

    public int CloseHandle() {
        return 0;
    }

    public int SetVideoInterface(RealPlayInterface video) {
        return 0;
    }

    public int SetAudioInterface(AudioTrackInterface audio) {
        return 0;
    }

    public int StartPlay() {
        return 0;
    }

    public int StopPlay() {
        return 0;
    }
}
