package com.ixnovia.avstream;

/** Stand-in for the Ixnovia DVR SDK's audio callback: decoded PCM of a channel. */
public interface AudioTrackInterface {

    void InputAudioData(int channel, byte[] pcmData, int dataLen);
}
