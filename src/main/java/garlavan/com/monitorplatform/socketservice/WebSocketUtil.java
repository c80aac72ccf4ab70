/*
 * Keeps one shared WebSocket in a static field and opens it on demand. initWebSocket returns at
 * once: either the open socket, or whatever the field currently holds after posting a connect
 * attempt. That value may be null or closed because connecting is asynchronous. The connect
 * runnable opens the socket with the user's token and re-posts itself every 10 seconds until the
 * socket is open. A failed connect tells handlerStop to cancel the pending retry, so retries stop
 * until initWebSocket is called again.
 */
package garlavan.com.monitorplatform.socketservice;

import android.os.Handler;
import android.os.Message;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpGet;
import com.koushikdutta.async.http.WebSocket;

import garlavan.com.monitorplatform.base.BaseApplication;
import garlavan.com.monitorplatform.comment.LogUtil;
import garlavan.com.monitorplatform.comment.ToolsUtil;

//建立Websocket连接
public class WebSocketUtil {
    /**
     * Written only from the connect callback and read without synchronization by initWebSocket and
     * the runnable.
     */
    private static WebSocket webSocketServer;
    /**
     * Created when the class is first loaded, so that thread must have a Looper; the connect
     * attempts and their 10-second retries run on it.
     */
    private static final Handler handler = new Handler();

    public static WebSocket initWebSocket() {
        if (null != webSocketServer && webSocketServer.isOpen()) {
            return webSocketServer;
        }
        // The open check is repeated under the class lock so a concurrent caller that sees the
        // socket open skips posting another attempt.
        synchronized (WebSocketUtil.class) {
            if (null != webSocketServer && webSocketServer.isOpen()) {
                return webSocketServer;
            }
            handler.post(runnable);
        }
        return webSocketServer;
    }

    static final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Once the socket is open the runnable returns without re-posting, which ends the
            // 10-second retry chain.
            if (null != webSocketServer && webSocketServer.isOpen()) {
                return;
            }
            final AsyncHttpGet get = new AsyncHttpGet(BaseApplication.serverUrl("https://platform.example/collectionList").replace("ws://", "http://").replace("wss://", "https://"));
            LogUtil.d("&&&&&&&&&&&&&&", "建立连接开始" + "https://platform.example/collectionList");
            // The token header is added only when a user is logged in; otherwise the request goes
            // out without it.
            if (ToolsUtil.getUser() != null) {
                get.addHeader("token", ToolsUtil.getUser().getToken());
            }
            AsyncHttpClient.getDefaultInstance().websocket(get, "", new AsyncHttpClient.WebSocketConnectCallback() {
                @Override
                public void onCompleted(Exception ex, WebSocket webSocket) {
                    if (ex != null) {
                        LogUtil.e("WebSocketUtil", "" + ex.getLocalizedMessage());
                        ex.printStackTrace();
                        // Message what 1 is the only code handlerStop acts on.
                        Message message = new Message();
                        message.what = 1;
                        handlerStop.sendMessage(message);
                        return;
                    }
                    LogUtil.d("&&&&&&&&&&&&&&", "建立连接完成");
                    // Stored so later initWebSocket calls and retry runs see the open socket and
                    // stop reconnecting.
                    webSocketServer = webSocket;
                }
            });
            // Posted right after starting the connect, before its result is known; an open socket
            // stops the chain at the check above, and a failure removes this pending post.
            handler.postDelayed(this, 10000);
        }
    };
    //停止，不再进行连接
    static final Handler handlerStop = new Handler() {
        public void handleMessage(Message msg) {
            if (1 == msg.what) {
                // Removes only the queued connect attempt; the next initWebSocket call, such as
                // from WebSocketService every 100 seconds, starts the chain again.
                handler.removeCallbacks(runnable);
            }
            super.handleMessage(msg);
        }
    };

}
