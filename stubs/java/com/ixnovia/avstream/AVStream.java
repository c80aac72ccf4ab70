package com.ixnovia.avstream;

/**
 * Stand-in for the Ixnovia DVR SDK's AVStream: the decoder of one channel. It keeps its handle,
 * callbacks and play state; no frames are decoded here, so the callbacks are never fed.
 */
public class AVStream {

    private int mHandle = -1;
    private RealPlayInterface mVideo;
    private AudioTrackInterface mAudio;
    private boolean mPlaying;

    public int GetHandle(int index) {
        mHandle = index;
        return 0;
    }

    public int CloseHandle() {
        mHandle = -1;
        mPlaying = false;
        return 0;
    }

    public int SetVideoInterface(RealPlayInterface video) {
        mVideo = video;
        return 0;
    }

    public int SetAudioInterface(AudioTrackInterface audio) {
        mAudio = audio;
        return 0;
    }

    public int StartPlay() {
        mPlaying = true;
        return 0;
    }

    public int StopPlay() {
        mPlaying = false;
        return 0;
    }

    public int getHandle() {
        return mHandle;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public RealPlayInterface getVideoInterface() {
        return mVideo;
    }

    public AudioTrackInterface getAudioInterface() {
        return mAudio;
    }
}
