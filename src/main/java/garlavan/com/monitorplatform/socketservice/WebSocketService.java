/*
 * A started, non-bindable service that keeps the WebSocket connection alive in the background. On
 * creation it acquires a partial wake lock, moves itself to the foreground through
 * BootstrapService and starts that service. Each start command restarts a loop on the main-thread
 * Handler that calls WebSocketUtil.initWebSocket at once and then every 100 seconds. Destroying
 * the service stops the loop, releases the wake lock and leaves the foreground.
 */
package garlavan.com.monitorplatform.socketservice;

import android.app.AlarmManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.Nullable;

import garlavan.com.monitorplatform.comment.LogUtil;
import garlavan.com.monitorplatform.comment.ToolsUtil;

public class WebSocketService extends Service{

    /**
     * Acquired in onCreate without a timeout and held until onDestroy releases it, so the CPU
     * stays awake for the service's whole life.
     */
    private PowerManager.WakeLock wakeLock = null;//对象电源管理策略的抽象基类
    private AlarmManager manager = null;//用于访问系统闹钟服务的类
    /**
     * Created when the service is constructed, which happens on the main thread, so the reconnect
     * loop runs there.
     */
    private final Handler handler = new Handler();

    public WebSocketService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        //电源管理器通过代码控制cpu让其不进入休眠状态
        //第一个参数： 将要包含在返回的wake lock里面的位标志以显示想要的控制。
        //第二个参数：为这个wake lock定制一个标记。
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WebSocketService.class.getName());
        //获取对wake lock的引用。
        wakeLock.acquire();
        //使Service成为latency-sensitive-service的方法
        BootstrapService.startForeground(this);
        startService(new Intent(this, BootstrapService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Each onStartCommand replaces any earlier repeating loop, so only one loop runs at a time.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.v("*************", ToolsUtil.getNowTime());
                WebSocketUtil.initWebSocket();
                // The runnable re-posts itself: 100000 ms is 100 seconds between reconnect checks.
                handler.postDelayed(this, 100000);
            }
        });
        // The superclass default decides how the system restarts the service after it is killed.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Pending loop runnables are cleared first so none runs after the wake lock is released.
        handler.removeCallbacksAndMessages(null);
        if (wakeLock != null){
            wakeLock.release();
            wakeLock = null;
        }
        stopForeground(true);
        super.onDestroy();
    }


}
