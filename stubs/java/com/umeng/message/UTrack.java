package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Umeng push's UTrack: reports what happened to a notification. The statistics server
 * can't be reached; the reported messages are kept here.
 */
public class UTrack {

    private static UTrack sInstance;

    private boolean mClearPrevMessage;
    private final List<UMessage> mClicked = new ArrayList<UMessage>();
    private final List<UMessage> mDismissed = new ArrayList<UMessage>();

    public static synchronized UTrack getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UTrack();
        }
        return sInstance;
    }

    public void setClearPrevMessage(boolean clear) {
        mClearPrevMessage = clear;
    }

    public boolean isClearPrevMessage() {
        return mClearPrevMessage;
    }

    public void trackMsgClick(UMessage msg) {
        if (msg != null) {
            mClicked.add(msg);
        }
    }

    public void trackMsgDismissed(UMessage msg) {
        if (msg != null) {
            mDismissed.add(msg);
        }
    }

    public List<UMessage> getClicked() {
        return mClicked;
    }

    public List<UMessage> getDismissed() {
        return mDismissed;
    }
}
