/*
 * Switches audio output between the loudspeaker and the earpiece using the system AudioManager,
 * which is fetched from the application context when the instance is built. Passing true selects
 * normal mode with the speaker on. Passing false selects a call mode, raises the voice-call stream
 * to its maximum and turns the speaker off.
 */
package garlavan.com.monitorplatform.comment;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import garlavan.com.monitorplatform.base.BaseApplication;

public class AudioModeManger {

    private AudioManager mAudioManager=(AudioManager)BaseApplication.getMyApplication().getSystemService(Context.AUDIO_SERVICE);
    public void setSpeakerPhoneOn(boolean on) {
        if (on){
            mAudioManager.setMode(AudioManager.MODE_NORMAL);//正常模式，媒体音量
            // Writes the music stream's current volume back unchanged; flag 0 shows no volume UI.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC),0);
            mAudioManager.setSpeakerphoneOn(true);
        }else {
            // API 21 and later use communication mode; older releases fall back to in-call mode.
            if (Build.VERSION.SDK_INT >= 21) {
                mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);//话音模式，听筒的音量
                mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),0);
            } else {
                mAudioManager.setMode(AudioManager.MODE_IN_CALL);
                mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),0);
            }
            mAudioManager.setSpeakerphoneOn(false);
        }
    }
}
