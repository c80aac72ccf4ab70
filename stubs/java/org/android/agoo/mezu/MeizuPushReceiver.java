package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Umeng/Agoo's Meizu push receiver: the vendor channel is not here, so it receives
 * and drops the vendor's broadcasts.
 */
public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
