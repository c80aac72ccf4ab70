/*
 * Receives Umeng push messages and, only when ToolsUtil reports a logged-in user, passes the raw
 * "body" JSON to MyNotificationService under "UmengMsg" for parsing and display. Without a user,
 * the message is dropped.
 */
package garlavan.com.monitorplatform.umpush;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengMessageService;

import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.util.LogUtils;

public class UmengNotificationService extends UmengMessageService {

    @Override
    public void onMessage(Context context, Intent intent) {
        if (ToolsUtil.getUser() != null) {
            LogUtils.log_Tag("UmengMsg","onMessage ==================================== ");
            String body = intent.getStringExtra("body");
            LogUtils.log_Tag("UmengMsg", "onMessage: =====" + body );

            Intent intent_msg = new Intent();
            intent_msg.setClass(context, MyNotificationService.class);
            intent_msg.putExtra("UmengMsg", body);
            // The message is handed over by starting the service, since MyNotificationService
            // reads the payload in onStartCommand.
            context.startService(intent_msg);
        }

    }

}
