package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Umeng share's UMShareAPI: the share service of the app. It keeps the shares made
 * through ShareAction; the platforms' results (onActivityResult) carry nothing here.
 */
public class UMShareAPI {

    private static UMShareAPI sInstance;

    private final List<ShareAction> shares = new ArrayList<ShareAction>();

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Drops the activity-bound state; the shares made so far stay listed. */
    public void release() {
    }

    public List<ShareAction> getShares() {
        return shares;
    }
}
