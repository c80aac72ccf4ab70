/*
 * A bound Android service whose creation starts one background thread that, every 30 seconds while
 * the stop flag is clear, asks the server for truck locations if User_Utils.load_home_data is
 * true. Each request sends the current user id, coordinates and zoom level from Constant through a
 * fresh HomeServiceImpl. A successful reply with result code 0 is parsed into a TruckLocationBean
 * and handed to the MessageCallBack that a bound client set through the Binder. Errors from the
 * request are ignored.
 */
package garlavan.com.monitorplatform.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import garlavan.com.monitorplatform.comment.Constant;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.TruckLocationBean;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.util.User_Utils;

/**
 * 轮询后台，是否有新的消息
 */

public class PollingService extends Service{
    /**
     * Read by the polling thread and set only in onDestroy; the loop notices it on its next check,
     * which can be up to 30 seconds later because the sleep is not interrupted.
     */
    private AtomicBoolean serviceStop = new AtomicBoolean(false);
    private HomeService homeService;
    private MessageCallBack mMessageCallBack;

    /**
     * Without a callback set, successful poll results are parsed and then dropped.
     */
    public void setMessageCallBack(MessageCallBack messageCallBack) {
        this.mMessageCallBack = messageCallBack;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Callers lacking this permission get a null binder, so they cannot reach the service or
        // set a callback.
        if (checkCallingOrSelfPermission("garlavan.com.monitorplatform.permission.REMOTE_SERVICE_PERMISSION") == PackageManager.PERMISSION_DENIED){
            return null;
        }
        return new Binder();
    }

    /**
     * Returns the running service itself so a client in the same process can call
     * setMessageCallBack on it.
     */
    public class Binder extends android.os.Binder{
        public PollingService getService(){
            return PollingService.this;
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        //开启线程，循环请求服务器
        Thread t = new Thread( new FakeTCPTask());
        t.start();
    }

    private class FakeTCPTask implements Runnable{
        @Override
        public void run() {
            // An InterruptedException only prints a trace; the loop keeps running until
            // serviceStop is set.
            while(!serviceStop.get()){
                try{
                    //不需要加载首页数据时不做请求
                    if(User_Utils.load_home_data){
                        getCheList();
                    }
                    //每隔30s请求一次接口
                    Thread.sleep(1000*30);
                }catch (InterruptedException e){
                   e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy(){
        serviceStop.set(true);
        super.onDestroy();
    }


    /**
     * Replaces homeService with a new HomeServiceImpl on every poll, each with its own anonymous
     * listener.
     */
    private void getCheList(){
        //获取车辆位置
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object objs) {
                try {
                    final ParentRoot root = (ParentRoot) objs;
                    // Only result code 0 with a non-null obj is used; any other reply, and any
                    // parse or cast failure caught below, yields no callback.
                    if(root!=null&&root.getResultCode() == 0&&root.getObj()!=null){
                            // The obj payload is turned back into text with toString and re-parsed
                            // by Gson into a TruckLocationBean.
                            final TruckLocationBean bean = new Gson().fromJson(root.getObj().toString(), TruckLocationBean.class);
                           if(mMessageCallBack!=null&&bean!=null){
                                   mMessageCallBack.onCallBack(bean);
                           }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
            }
        });
        Map<String, String> map = new HashMap<>();
        // With no logged-in user the userId key is left out of the request.
        if(ToolsUtil.getUser()!=null){
            map.put("userId", ToolsUtil.getUser().getUserId());
        }
        // 坐标
        map.put("longitude", Constant.sLongitude+"");
        map.put("latitude", Constant.sLatitude+"");
        // 缩放级别
        map.put("zoomLevel", Constant.sZoomType+ "");
        // The map is serialized to JSON with fastjson and sent as the request body to
        // UrlUtil.truckLocation.
        homeService.oprationByContent(UrlUtil.truckLocation, JSON.toJSONString(map));

    }
}
