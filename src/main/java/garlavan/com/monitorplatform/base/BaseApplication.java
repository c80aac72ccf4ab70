/*
 * Sets up the process once at start. onCreate stores the instance for static access, installs the
 * HTTP client with a URL-rewriting interceptor, registers for push and prepares sharing. The class
 * also keeps a stack of open activities as weak references, which callers add with pushTask and
 * drop with removeTask. removeAll finishes every live activity, and getTaskNow finds the newest
 * one still alive. The static getter returns null until onCreate has run.
 */
package garlavan.com.monitorplatform.base;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import garlavan.com.monitorplatform.comment.LogUtil;
import garlavan.com.monitorplatform.umpush.UmengNotificationService;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import rxhttp.wrapper.param.RxHttp;

/**
 * 应用入口：保存应用实例和打开的界面栈，启动时准备网络请求、推送和分享
 */
public class BaseApplication extends Application {
    /**
     * Set in onCreate and null before it, so static helpers that read it must tolerate null
     * (MediaUtils.delectFile checks for this).
     */
    private static BaseApplication myApplication;
    /** 打开的界面，最后一个在最上面 */
    private final List<WeakReference<Activity>> tasks = new ArrayList<>();

    /** 应用自己的服务器 */
    private static final String[] OWN_HOSTS = {"https://app-server.example/", "https://platform.example/"};

    public static BaseApplication getMyApplication() {
        return myApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
        // Every request passes through the interceptor, which rebuilds it with the URL returned by
        // serverUrl; without the server.url property that URL is the same as before.
        RxHttp.init(new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    return chain.proceed(request.newBuilder().url(serverUrl(request.url().toString())).build());
                })
                .build());
        initPush();
        UMShareAPI.get(this);
    }

    /**
     * 系统属性 server.url 设置时（测试、本机运行），发往应用自己服务器的地址改发到它；手机上不设置，地址不变
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("server.url");
        // An empty property counts as unset, so the URL is returned untouched.
        if (server != null && !server.isEmpty()) {
            // Only the first matching prefix is replaced; URLs for any other host fall through
            // unchanged.
            for (String host : OWN_HOSTS) {
                if (url.startsWith(host)) {
                    // A trailing slash is added when missing before joining, e.g. a server value S
                    // and a URL made of an own host followed by api/login give S/api/login.
                    return (server.endsWith("/") ? server : server + "/") + url.substring(host.length());
                }
            }
        }
        return url;
    }

    private void initPush() {
        // Notification channels exist from API 26 on; the channel is created before push
        // registration so notifications posted to it can be shown.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel("uMeng", "消息推送", NotificationManager.IMPORTANCE_HIGH);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        PushAgent pushAgent = PushAgent.getInstance(this);
        // Incoming push messages are handed to UmengNotificationService rather than handled here.
        pushAgent.setPushIntentServiceClass(UmengNotificationService.class);
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtil.e("BaseApplication", "push deviceToken: " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtil.e("BaseApplication", "push register failed: " + s + " " + s1);
            }
        });
    }

    public void pushTask(WeakReference<Activity> task) {
        tasks.add(task);
    }

    public void removeTask(WeakReference<Activity> task) {
        // WeakReference does not override equals, so removal matches by identity: the same
        // reference object given to pushTask must be passed here.
        tasks.remove(task);
    }

    /** 关闭所有打开的界面 */
    public void removeAll() {
        // Loops over a copy so the list may change while activities are being finished without
        // breaking the iteration.
        for (WeakReference<Activity> task : new ArrayList<>(tasks)) {
            Activity activity = task.get();
            // Collected or already-finishing activities are skipped, so finish is not called
            // twice.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        tasks.clear();
    }

    /** 最上面的界面，没有时为 null */
    public Activity getTaskNow() {
        // Walks from the end because the last pushed entry is the top; cleared references are
        // skipped, so the result is the newest live activity, which may already be finishing.
        for (int i = tasks.size() - 1; i >= 0; i--) {
            Activity activity = tasks.get(i).get();
            if (activity != null) {
                return activity;
            }
        }
        return null;
    }
}
