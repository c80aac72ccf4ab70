/*
 * Builds a minimum-importance ongoing notification, creating its channel on first use on API 26
 * and above. It hands that notification to any Service through the static helper. Started on its
 * own, the service shares the same notification id, so its brief time in the foreground ends by
 * removing that shared notification.
 */
package garlavan.com.monitorplatform.socketservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import garlavan.com.monitorplatform.R;

/**
 * WebSocketService 的前台伴随服务：startForeground(Service) 让调用的服务以一条通知进入前台；
 * 本服务被启动后用同一 id 进入前台再退出，通知随之移除（常见的 bootstrap 做法）
 */
public class BootstrapService extends Service {

    /**
     * Shared by every caller. A second service entering the foreground with it takes over the same
     * notification slot.
     */
    private static final int NOTIFICATION_ID = 1001;
    private static final String CHANNEL_ID = "webSocket";

    /**
     * 让 service 以 NOTIFICATION_ID 的通知进入前台
     */
    public static void startForeground(Service service) {
        service.startForeground(NOTIFICATION_ID, buildNotification(service));
    }

    private static Notification buildNotification(Context context) {
        // Channels exist only from API 26, and there a notification without a registered channel
        // is not shown.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating the channel only when it is missing keeps the system from resetting the
            // channel's settings on each call.
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                // IMPORTANCE_MIN keeps the entry silent and out of the status bar.
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息服务", NotificationManager.IMPORTANCE_MIN));
            }
        }
        // The compat builder ignores the channel id below API 26.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.umeng_push_notification_default_large_icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("消息服务运行中")
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setOngoing(true)
                .build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The service must be in the foreground before stopForeground can remove the notification.
        // stopForeground(true) then takes the shared notification away, and stopSelf ends this
        // service.
        startForeground(this);
        stopForeground(true);
        stopSelf();
        // START_NOT_STICKY: the system does not restart the service after it is killed, since it
        // has nothing left to do.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Start-only; binding is not supported.
        return null;
    }
}
