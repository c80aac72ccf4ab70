/*
 * Sends an options map as one JSON text frame over a WebSocket, opened either from a URL or passed
 * in, and then listens on that socket. Each incoming text frame is logged and posted to a Handler
 * as a postSuccess message carrying the text under "resultStr". The Handler parses non-empty text
 * into a ParentRoot and passes it to the listener given in the constructor. Binary frames are only
 * logged and their buffers recycled.
 */
package garlavan.com.monitorplatform.socketservice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;

import java.util.Map;

import garlavan.com.monitorplatform.comment.LogUtil;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListener;

public class SocketServiceImpl implements SocketService {

    /**
     * Receives every parsed ParentRoot on the Handler's thread; connection failures and parse
     * errors never reach it.
     */
    private ServiceCallBackListener callBackListener;

    public SocketServiceImpl(ServiceCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    @Override
    public void socketNetwork(String url, final Map<String, String> options) {
        // The map is serialized once, before connecting, so the frame sent after connecting
        // reflects the map as it was at call time.
        final String jsonMap = JSON.toJSONString(options);
        AsyncHttpClient.getDefaultInstance().websocket(url, "", new AsyncHttpClient.WebSocketConnectCallback()
        {
            @Override
            public void onCompleted(Exception ex, final WebSocket webSocket)
            {
                // On a failed connection only the stack trace is printed and no callbacks are set,
                // so nothing is sent or received.
                if (ex != null)
                {
                    ex.printStackTrace();
                    return;
                }
                webSocket.send(jsonMap);
                webSocket.setStringCallback(new WebSocket.StringCallback() {
                    @Override
                    public void onStringAvailable(String s) {
                        LogUtil.v("webScoket*********", s);
                        // Frames are posted to the Handler rather than parsed here, so parsing and
                        // the listener call run on the Handler's thread.
                        Message message = handler.obtainMessage();
                        message.what = postSuccess;
                        Bundle bundle = new Bundle();
                        bundle.putString("resultStr", s);
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }
                });
                webSocket.setDataCallback(new DataCallback() {
                    public void onDataAvailable(DataEmitter emitter, ByteBufferList byteBufferList) {
                        System.out.println("I got some bytes!");
                        LogUtil.v("webScoket*********", "I got some bytes!");
                        // Buffers of binary frames are recycled after logging, so their content is
                        // discarded.
                        byteBufferList.recycle();
                    }
                });
            }
        });

    }

    @Override
    public void socketNetwork(WebSocket webSocket, Map<String, String> options) {
        // A null socket is ignored: nothing is sent and no callbacks are registered.
        if(webSocket==null) return;
        final String jsonMap = JSON.toJSONString(options);
        webSocket.send(jsonMap);
        // Same text-frame path as the URL overload: each frame goes to the Handler as postSuccess
        // with key "resultStr".
        webSocket.setStringCallback(new WebSocket.StringCallback() {
            @Override
            public void onStringAvailable(String s) {
                LogUtil.v("webScoket*********", s);
                Message message = handler.obtainMessage();
                message.what = postSuccess;
                Bundle bundle = new Bundle();
                bundle.putString("resultStr", s);
                message.setData(bundle);
                handler.sendMessage(message);

            }
        });
        webSocket.setDataCallback(new DataCallback() {
            public void onDataAvailable(DataEmitter emitter, ByteBufferList byteBufferList) {
                System.out.println("I got some bytes!");
                LogUtil.v("webScoket*********", "I got some bytes!");
                byteBufferList.recycle();
            }
        });

    }

    private static final int postSuccess = 1;
    private static final int postFailure = 2;
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread
     * constructing this object; that thread must have a Looper.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case postSuccess:
                    try {
                        String resultStr = msg.getData().getString("resultStr");
                        // Null or empty text is skipped; malformed JSON throws inside the try, is
                        // printed, and the listener is not called.
                        if(!TextUtils.isEmpty(resultStr)) {
                            ParentRoot rootBean = JSON.parseObject(resultStr, ParentRoot.class);
                            callBackListener.success(rootBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Any message other than postSuccess, including postFailure, is ignored.
                default:
                    break;
            }
        }
    };


}
