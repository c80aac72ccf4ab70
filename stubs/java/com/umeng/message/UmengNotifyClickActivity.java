package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for Umeng push's UmengNotifyClickActivity: the activity a vendor-channel notification
 * opens. When its intent carries a message (extra "body"), onMessage gets that intent.
 */
public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deliver(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        deliver(intent);
    }

    public void onMessage(Intent intent) {
    }

    private void deliver(Intent intent) {
        if (intent != null && intent.hasExtra("body")) {
            onMessage(intent);
        }
    }
}
