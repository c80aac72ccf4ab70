/*
 * Opens from a push-notification click through the library's UmengNotifyClickActivity base, shows
 * a fixed layout, and logs the message's "body" extra at info level.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.umeng.message.UmengNotifyClickActivity;

import garlavan.com.monitorplatform.R;

public class PushMessageActivity extends UmengNotifyClickActivity {
    private static String TAG = PushMessageActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity);
    }

    @Override
    public void onMessage(Intent intent) {
        // Calls super first so the base class handles the message before its body is logged.
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        Log.i(TAG, body);
    }
}
