/*
 * Handles pass-through push payloads that arrive as JSON in the "UmengMsg" extra. Each payload is
 * parsed into a UMessage and posted as a system notification whose tap and dismiss broadcasts go
 * to NotificationBroadcast with ACTION 10 and 11. When there is a current activity and a logged-in
 * user, an in-app CookieBar is also shown, and tapping it opens HomeActivity with FRAGMENT_ID 1.
 * The static oldMessage keeps the last shown message, so before the next one is posted it is
 * reported to UTrack as dismissed. The device also vibrates for one second.
 */
package garlavan.com.monitorplatform.umpush;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;
import android.text.TextUtils;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import java.util.Random;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.activity.HomeActivity;
import garlavan.com.monitorplatform.base.BaseApplication;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.util.LogUtils;
import garlavan.com.monitorplatform.util.cookie.CookieBar;
import garlavan.com.monitorplatform.util.cookie.OnActionClickListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 采用Service组件处理透传消息
 */

public class MyNotificationService extends Service {
    public Activity activity;

    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The service only does work when the extra is present and non-empty; otherwise it goes
        // straight to the default return.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("UmengMsg"))) {
            String content = intent.getStringExtra("UmengMsg");
            UMessage message = null;
            try {
                message = new UMessage(new JSONObject(content));
               // The first message has nothing to retire. Any later message first reports the
               // previous one as dismissed, with clear-prev-message set, and only then posts
               // itself.
               if (oldMessage == null) {
                   showNotification(message);
               } else {
                   UTrack.getInstance(getApplicationContext()).setClearPrevMessage(true);
                   UTrack.getInstance(getApplicationContext()).trackMsgDismissed(oldMessage);
                   showNotification(message);
               }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The CookieBar needs an Activity to attach to. With no current activity or no
            // logged-in user, the service stops after posting only the system notification.
            activity = BaseApplication.getMyApplication().getTaskNow();
            LogUtils.log_Tag("UmengMsg", "当前接收到的数据" + content);
            if (activity ==null || ToolsUtil.getUser() == null) {
                stopSelf();
            } else {
                new CookieBar.Builder(activity)
                        .setTitle(message.title)
                        .setMessage(message.text)
                        .setIcon(R.drawable.umeng_push_notification_default_large_icon)
                        .setAction(new OnActionClickListener() {
                            @Override
                            public void onClick() {
                                Intent intent=new Intent(activity,HomeActivity.class);
                                intent.putExtra("FRAGMENT_ID",1);
                                activity.startActivity(intent);
                            }
                        })
                        .show();
                // The service stops right after showing the bar, because each payload is handled
                // within this single start command.
                stopSelf();
            }

            //震动
            Vibrator vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
            if (vib != null) {
                vib.vibrate(1000);
            }
        }



        return super.onStartCommand(intent, flags, startId);
    }

    public static UMessage oldMessage;
    private void showNotification(UMessage msg) {
        // A random id, seeded from nanoTime, gives each notification its own slot, so a new push
        // does not replace the one already shown.
        int randomInt = new Random(System.nanoTime()).nextInt();
        oldMessage = msg;
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder
                ;
        // From API 26 on, a notification must name a channel, here "uMeng"; older builders take no
        // channel id.
        if (Build.VERSION.SDK_INT >= 26) {
            builder = new Notification.Builder(this,"uMeng");
        } else {
            builder = new Notification.Builder(this);
        }
        Notification notification = builder.setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)
                .setShowWhen(true)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.umeng_push_notification_default_large_icon)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true)
                .build();
            notification = builder.getNotification();
         PendingIntent intent = getClickPendingIntent(this, msg);
            // The delete intent fires when the user swipes the notification away. Together with
            // the click intent, this lets NotificationBroadcast tell the two outcomes apart by the
            // ACTION extra.
            notification.deleteIntent = getDismissPendingIntent(this, msg);
            notification.contentIntent = intent;
            mNotifyMgr.notify(randomInt, notification);
    }

    /**
     * 会在点击事件开始前生成一个Intent，用于跳转去自定义的广播中转器
     */
    public PendingIntent getClickPendingIntent(Context context, UMessage msg) {
            Intent i = new Intent();
                i.setClass(context, NotificationBroadcast.class);
                i.putExtra("MSG", msg.getRaw().toString());
                i.putExtra("ACTION", 10);
            // PendingIntent identity ignores extras, so both intents, which target the same class,
            // are kept apart only by request code. With FLAG_CANCEL_CURRENT, equal codes would
            // cancel the earlier one. Here the click intent gets t and the dismiss intent gets
            // t+1, with the millisecond time cast down to int.
            return PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), i, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * 当通知消失时也会生成一个Intent，用于处理推送被忽略时的代码
     */
    public PendingIntent getDismissPendingIntent(Context context, UMessage msg) {
            Intent i = new Intent();
                i.setClass(context, NotificationBroadcast.class);
                i.putExtra("MSG", msg.getRaw().toString());
                i.putExtra("ACTION", 11);
            // The +1 keeps this request code different from the click intent's even within the
            // same millisecond. For example, t = 5000 gives click 5000 and dismiss 5001.
            return PendingIntent.getBroadcast(context, (int)(System.currentTimeMillis() + 1 ), i, PendingIntent.FLAG_CANCEL_CURRENT);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
