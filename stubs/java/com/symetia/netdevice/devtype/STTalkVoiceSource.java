package com.symetia.netdevice.devtype;

/** Stand-in for the Symetia video SDK's talk voice sources. */
public enum STTalkVoiceSource {
    VOICE_SOURCE_MIC
}
