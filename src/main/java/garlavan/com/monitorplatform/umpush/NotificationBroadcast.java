/*
 * Receives the click and dismiss intents of a push notification. It rebuilds the UMessage from the
 * "MSG" JSON extra, reports the event with UTrack, and on a click opens HomeActivity with
 * FRAGMENT_ID 1. Afterwards it clears MyNotificationService.oldMessage when that holds the same
 * message.
 */
package garlavan.com.monitorplatform.umpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

import garlavan.com.monitorplatform.activity.HomeActivity;

/**
 * MyNotificationService 的通知点击（ACTION 10）和删除（ACTION 11）：上报友盟统计，点击时打开首页
 */
public class NotificationBroadcast extends BroadcastReceiver {

    public static final int ACTION_CLICK = 10;
    public static final int ACTION_DISMISS = 11;

    @Override
    public void onReceive(Context context, Intent intent) {
        String msg = intent.getStringExtra("MSG");
        // A missing ACTION reads as -1 and falls to the default branch.
        int action = intent.getIntExtra("ACTION", -1);
        // Without message text there is nothing to report, so the intent is ignored.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        UMessage message;
        try {
            // Malformed JSON is logged and the intent is dropped.
            message = new UMessage(new JSONObject(msg));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        switch (action) {
            case ACTION_CLICK:
                UTrack.getInstance(context.getApplicationContext()).trackMsgClick(message);
                Intent home = new Intent(context, HomeActivity.class);
                home.putExtra("FRAGMENT_ID", 1);
                // A receiver's context is not an Activity, so starting one requires a new task.
                home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(home);
                break;
            case ACTION_DISMISS:
                UTrack.getInstance(context.getApplicationContext()).trackMsgDismissed(message);
                break;
            default:
                // Unknown actions return early and leave oldMessage untouched.
                return;
        }
        // 已上报的消息不再在下一条到来时记为忽略
        UMessage old = MyNotificationService.oldMessage;
        // Compares by msg_id, so a different pending message is left in place.
        if (old != null && TextUtils.equals(old.msg_id, message.msg_id)) {
            MyNotificationService.oldMessage = null;
        }
    }
}
