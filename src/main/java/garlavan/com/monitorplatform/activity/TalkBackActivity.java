/*
 * Runs a two-way voice talk session with a vehicle's monitoring device. initView reads the vehicle
 * and server details from the launching intent and wires the hands-free and hang-up buttons.
 * doBusiness fills the header labels and goes through the permission check, which leads to
 * checkDevice. checkDevice picks one of three login setups from the MANGROVERS value, logs in,
 * opens talk, and falls back to a one-minute retry countdown if opening fails. closeTalk is the
 * shared teardown: it closes talk, logs the device out and cancels both timers, and it runs on
 * hang-up and again in onDestroy.
 */
package garlavan.com.monitorplatform.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.symetia.manager.STManager;
import com.symetia.netdevice.STNetDevice;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.STNetDeviceInfo;
import com.symetia.netdevice.devtype.STLinkType;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netdevice.devtype.STTalkVoiceSource;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.AudioModeManger;
import garlavan.com.monitorplatform.comment.EventBusUtils;
import garlavan.com.monitorplatform.util.DataUtils;

import pub.devrel.easypermissions.EasyPermissions;

public class TalkBackActivity extends BaseActivity {
    private AudioModeManger mAudioModeManger;
    private String name;
    private String mTruckNo;
    private String mDriver;
    private int color;   //车头牌色
    private String id;
    private String serverip;
    private String rport;
    private String vport;
    private String vip;
    private String loginName;
    private String passWord;
    private STNetDevice mNetDevice; //Telnet服务 设备
    private String sim;
    private String accessSession;
    private String mangrovers;
    private String mediaIP;
    private int mediaPort;
    private Timer mTimer;
    /**
     * Elapsed-realtime reading taken when the call clock starts; every tick of the clock measures
     * from this value.
     */
    private long baseTimer;

    /**
     * Result of the last openTalk attempt: -1 before any attempt, 0 once talk is open. onFinish of
     * the retry countdown reads it to decide whether to give up.
     */
    private int mNewStateOpenTalk = -1;
    private TextView mTvPlate;
    private TextView mTvNum;
    private TextView mTvDriver;
    private TextView mTvTalkMessage;
    private TextView mIvTalking;
    private ImageView mIvCallPhone;
    private ImageView mIvHandsFree;

    /**
     * Starts false, so the first tap turns the speakerphone off and shows the small icon, and the
     * second tap turns it back on.
     */
    private boolean isHandsFree = false;
    /**
     * Retry countdown created by waitOneMin; closeTalk cancels it, so hanging up stops further
     * retries.
     */
    private CountDownTimer mTimer2;

    //通话计时显示
    final Handler startTimehandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Handler is built while the activity is constructed on the main thread, so timer
            // messages sent from the background Timer thread are handled here on the UI thread,
            // where the label can be changed.
            if (mIvTalking != null) {
                mIvTalking.setText((String) msg.obj);
            }
        }
    };

    @Override
    public int bindLayout() {
        return R.layout.activity_talk_back;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        initTitleBar("对讲通话");
        //1.注册第三方监控视频服务
        STManager.initMiddleWare();

        Intent intent = getIntent();
        name = intent.getStringExtra("LicensePlate");
        mTruckNo = intent.getStringExtra("TruckNo");
        mDriver = intent.getStringExtra("Driver");
        // A missing or empty PlateColor falls back to 2; any other value goes through parseInt,
        // which throws NumberFormatException on non-numeric text.
        if (TextUtils.isEmpty(intent.getStringExtra("PlateColor"))){
            color = 2;
        }else {
            color = Integer.parseInt(intent.getStringExtra("PlateColor"));
        }
        id = intent.getStringExtra("VehicleId");
        // serverip is the proxy server address for the old and new login setups; the cloud setup
        // uses mediaIP instead.
        serverip = intent.getStringExtra("IP");
        rport = intent.getStringExtra("RPORT");
        vport = intent.getStringExtra("VPORT");
        vip = intent.getStringExtra("IP");
        loginName = intent.getStringExtra("LOGINNAME");
        passWord = intent.getStringExtra("PASSWORD");
        sim = intent.getStringExtra("SIM");
        mangrovers = intent.getStringExtra("MANGROVERS");
        accessSession = intent.getStringExtra("accessSession");
        mediaIP = intent.getStringExtra("mediaIP");
        // Defaults to 0 when the extra is absent; only the cloud login reads mediaIP and
        // mediaPort.
        mediaPort = intent.getIntExtra("mediaPort", 0);
        mTvPlate = (TextView) findViewById(R.id.tv_plate);
        mTvNum = (TextView) findViewById(R.id.tv_number);
        mTvDriver = (TextView) findViewById(R.id.tv_driver);
        mTvTalkMessage = (TextView) findViewById(R.id.tv_talk_message);
        mIvTalking = (TextView) findViewById(R.id.iv_talking);
        mIvCallPhone = (ImageView) findViewById(R.id.iv_call_phone);
        mIvHandsFree = (ImageView) findViewById(R.id.iv_hands_free);

        //初始化声音管理器
        mAudioModeManger = new AudioModeManger();
        mIvHandsFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHandsFree){
                    mIvHandsFree.setImageResource(R.drawable.icon_voice_big);
                    mAudioModeManger.setSpeakerPhoneOn(true);
                    isHandsFree = false;
                }else {
                    mIvHandsFree.setImageResource(R.drawable.icon_voice_small);
                    mAudioModeManger.setSpeakerPhoneOn(false);
                    isHandsFree = true;
                }
            }
        });

        mIvCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the first close does not report 0, close is tried once more. The second
                // result is ignored and the screen finishes either way.
                if (!closeTalk()){
                    closeTalk();
                }
                finish();
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // An empty value leaves the label with its layout text.
        if (!TextUtils.isEmpty(name)){
            mTvPlate.setText(name);
        }
        if (!TextUtils.isEmpty(mTruckNo)){
            mTvNum.setText(mTruckNo);
        }
        if (!TextUtils.isEmpty(mDriver)){
            mTvDriver.setText(mDriver);
        }
        mTvTalkMessage.setText("正在连接...");
        //开启对讲权限
        initPermission();
    }


    private void initPermission() {
        // Talk does not start until all three permissions are held; 123 is the request code that
        // onPermissionsGranted checks for.
        String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // When something is missing, the system result comes back through
        // onRequestPermissionsResult, which hands it to EasyPermissions. EasyPermissions then
        // calls onPermissionsGranted or onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, perms)) {
            //已经拥有该权限
            checkDevice();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(
                    this, "应用需开启麦克风、存储权限用于语音对讲功能", 123, perms);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The session is closed before the middleware is released, so closeTalk and logoutDevice
        // run while the middleware is still set up.
        closeTalk();
        //释放第三方监控视频服务
        STManager.uninitMiddleWare();
    }

    /**
     * 校验设备
     */
    private void checkDevice() {

        // Each call makes a fresh device object and replaces the earlier reference. A second
        // permission grant would therefore log in again on a new object.
        mNetDevice = new STNetDevice();
        //一 设备登陆必要参数
        STNetDeviceInfo netDeviceInfo = new STNetDeviceInfo();
        // Choosing a setup: exactly "3" gives the new parameters. Anything starting with "s17"
        // gives the cloud parameters when it is exactly "s17_cloud" and the new parameters
        // otherwise, so "s17_x" uses setNewLoginParameter. A null value or any other value gives
        // the old parameters.
        if (mangrovers != null && mangrovers.equals("3")) {
            //新设备
            setNewLoginParameter(netDeviceInfo);
        } else if (mangrovers != null && mangrovers.startsWith("s17")) {
            if (mangrovers != null && mangrovers.equals("s17_cloud")) {
                //s17云平台
                setNewLoginParameter_s17_cloud(netDeviceInfo);
            } else {
                //s17设备
                setNewLoginParameter(netDeviceInfo);
            }

        } else {
            //老设备
            setOldLoginParameter(netDeviceInfo);
        }

        //  二 设备登陆是否成功，
        int newState = mNetDevice.loginServer(netDeviceInfo, new STNetDeviceCallback() {

            @Override
            public void deviceMsgCallback(STNetDevMsgType stNetDevMsgType, byte[] bytes, int offset, int length) {
                Log.e(TAG, "deviceMsgCallback stNetDevMsgType ========" + stNetDevMsgType);
                // The payload is decoded as UTF-8 and printed only for logging. A decoding failure
                // is caught so the callback never throws back into the device library.
                if (bytes != null) {
                    try {
                        Log.e(TAG, "deviceMsgCallback bytes ========" + DataUtils.bytes2HexString(bytes));
                        String res = new String(bytes, "UTF-8");
                        Log.e(TAG, "deviceMsgCallback res ========" + res);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).getError();
        Log.e(TAG, "校验设备 newState ===========> " + newState);
        // An error of 0 from loginServer means logged in. Any other value skips talk setup
        // entirely, leaving the connecting message on screen, with no retry of the login.
        if (newState == 0) {
            //登录成功
            if (openTalk()) {
                startTime();
                mTvTalkMessage.setText("正在通话...");
                Log.e(TAG, "开始通话********************** newState ===========> " + newState);
            } else {
                //等待一分钟
                waitOneMin();
            }
        }
        // Posted after every login attempt, whether it succeeded or not.
        EventBusUtils.post2("s17_accessSession");
    }


    //老设备
    private void setOldLoginParameter(STNetDeviceInfo netDeviceInfo) {
        //用户名及用户密码
        netDeviceInfo.deviceIP = id;//监控视频平台设备注册时的ID
        netDeviceInfo.proxyServerIP = serverip;//监控视频平台服务器Ip
        // Integer.valueOf throws NumberFormatException if VPORT is missing or non-numeric. Old
        // devices are addressed by VehicleId as deviceIP over LINK_MVSP and send no SIM number.
        netDeviceInfo.proxyServerPort = Integer.valueOf(vport);

        netDeviceInfo.username = loginName;//监控视频平台的用户名
        netDeviceInfo.password = passWord;//监控视频平台的密码
        netDeviceInfo.linkType = STLinkType.LINK_MVSP;
        netDeviceInfo.setDeviceName(name);
        netDeviceInfo.setPlateColorID(color);

        Log.e(TAG, "老设备 参数配置  ------------------------");
        Log.e(TAG, "netDeviceInfo.username :" + netDeviceInfo.username);
        Log.e(TAG, "netDeviceInfo.linkType :" + netDeviceInfo.linkType);
        Log.e(TAG, "netDeviceInfo.proxyServerIP :" + netDeviceInfo.proxyServerIP);
        Log.e(TAG, "netDeviceInfo.proxyServerPort :" + netDeviceInfo.proxyServerPort);
        Log.e(TAG, "netDeviceInfo.deviceName :" + netDeviceInfo.deviceName);
    }

    //  新设备,或则s17设备
    private boolean setNewLoginParameter(STNetDeviceInfo netDeviceInfo) {
        //用户名及用户密码
        netDeviceInfo.username = loginName;//监控视频平台的用户名
        netDeviceInfo.password = passWord;//监控视频平台的密码
        // New and plain s17 devices use LINK_808 through the proxy, identified by the SIM card
        // number. Unlike the cloud setup, the address comes from IP and VPORT and no access
        // session is sent.
        netDeviceInfo.linkType = STLinkType.LINK_808;

        netDeviceInfo.proxyServerIP = serverip;//监控视频平台服务器Ip
        netDeviceInfo.proxyServerPort = Integer.valueOf(vport);
        netDeviceInfo.deviceName = name;
        netDeviceInfo.plateColorID = color;
        netDeviceInfo.simCardNum = sim;//设备ID即终端手机号
        netDeviceInfo.bProxy = true;

        Log.e(TAG, "S17新设备 参数配置  ------------------------");
        Log.e(TAG, "netDeviceInfo.username :" + netDeviceInfo.username);
        Log.e(TAG, "netDeviceInfo.linkType :" + netDeviceInfo.linkType);
        Log.e(TAG, "netDeviceInfo.proxyServerIP :" + netDeviceInfo.proxyServerIP);
        Log.e(TAG, "netDeviceInfo.proxyServerPort :" + netDeviceInfo.proxyServerPort);
        Log.e(TAG, "netDeviceInfo.deviceName :" + netDeviceInfo.deviceName);


        return false;
    }

    //  s17云平台
    private void setNewLoginParameter_s17_cloud(STNetDeviceInfo netDeviceInfo) {
        // The cloud setup connects to the media address and port from the intent. It adds the s17
        // access session on top of the same LINK_808 proxy fields.
        netDeviceInfo.proxyServerIP = mediaIP;//监控视频平台服务器Ip
        netDeviceInfo.proxyServerPort = mediaPort;
        netDeviceInfo.username = loginName;//监控视频平台的用户名
        netDeviceInfo.password = passWord;//监控视频平台的密码
        netDeviceInfo.linkType = STLinkType.LINK_808;
        netDeviceInfo.s17AccessSession = accessSession;
        netDeviceInfo.deviceName = name;
        netDeviceInfo.plateColorID = color;
        netDeviceInfo.simCardNum = sim;//设备ID即终端手机号
        netDeviceInfo.bProxy = true;

        Log.e(TAG, "云S17 参数配置   ------------------------");
        Log.e(TAG, "netDeviceInfo.proxyServerIP :" + netDeviceInfo.proxyServerIP);
        Log.e(TAG, "netDeviceInfo.proxyServerPort :" + netDeviceInfo.proxyServerPort);
        Log.e(TAG, "netDeviceInfo.username :" + netDeviceInfo.username);
        Log.e(TAG, "netDeviceInfo.linkType :" + netDeviceInfo.linkType);
        Log.e(TAG, "netDeviceInfo.deviceName :" + netDeviceInfo.deviceName);
        Log.e(TAG, "netDeviceInfo.plateColorID :" + netDeviceInfo.plateColorID);
        Log.e(TAG, "netDeviceInfo.simCardNum :" + netDeviceInfo.simCardNum);
        Log.e(TAG, "netDeviceInfo.bProxy :" + netDeviceInfo.bProxy);
    }

    /**
     * 手机开始计时
     */
    private void startTime() {
        // Taken before the timer starts, so the first tick, which runs immediately, shows
        // 00:00:00.
        baseTimer = SystemClock.elapsedRealtime();
        mTimer = new Timer("开机计时器");
        // The task runs on the Timer's own thread, so it only formats the text and hands it to
        // startTimehandler. It repeats every 1000 ms with no initial delay.
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Example: 3725 seconds elapsed gives 3725/3600 = 1 hour, 3725%3600/60 = 2 minutes
                // and 3725%60 = 5 seconds, shown as 01:02:05. The "00" pattern pads to at least
                // two digits.
                int timeDifference = (int) ((SystemClock.elapsedRealtime() - baseTimer) / 1000);
                String hour = new DecimalFormat("00").format(timeDifference / 3600);
                String minute = new DecimalFormat("00").format(timeDifference % 3600 / 60);
                String second = new DecimalFormat("00").format(timeDifference % 60);
                String connectTime = new String(hour + ":" + minute + ":" + second);
                Message msg = new Message();
                msg.obj = connectTime;
                startTimehandler.sendMessage(msg);
            }
        }, 0, 1000);
    }


    private boolean openTalk() {
        if (mNetDevice != null) {
            // With no device object, mNewStateOpenTalk keeps its previous value, so the result
            // repeats the last attempt's outcome.
            mNewStateOpenTalk = mNetDevice.openTalk(false, 1, STTalkVoiceSource.VOICE_SOURCE_MIC);
        }

        return mNewStateOpenTalk == 0;//开启成功
    }

    //关闭对讲
    private boolean closeTalk() {
        // Stays -1 when there is no device or closeTalk throws, so the method then returns false.
        int state = -1;
        try {
            if (mNetDevice != null) {
                state = mNetDevice.closeTalk();

                // Logout is requested on the same device right after talk is closed, and its
                // callback only logs. Both calls sit in one try so that an exception still lets
                // the timer cleanup below run.
                mNetDevice.logoutDevice(new STNetDeviceCallback() {

                    @Override
                    public void deviceMsgCallback(STNetDevMsgType msgType, byte[] data, int offset, int length) {
                        Log.e(TAG, "deviceMsgCallback:=====设备退出 ");
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Each timer is nulled after cancelling, so a repeated closeTalk, such as the one in
            // onDestroy after hang-up, skips it.
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            if (mTimer2 != null) {
                mTimer2.cancel();
                mTimer2 = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return state == 0;
    }

    public void waitOneMin() {
        // 60 ticks at 1 s intervals. Any state other than 0 keeps retrying, and success starts
        // the call timer and updates the message.
        mTimer2 = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The retry runs on the main thread. On success it starts the call clock and
                // cancels the countdown, so no later tick opens talk again.
                if (openTalk()) {
                    startTime();
                    mTvTalkMessage.setText("正在通话...");
                    mTimer2.cancel();
                }
            }

            @Override
            public void onFinish() {
                // The screen closes only if every retry failed.
                if (mNewStateOpenTalk != 0) {
                    toast("连接失败");
                    mTimer2.cancel();
                    finish();
                }
            }
        }.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions turn the raw result into the onPermissionsGranted and
        // onPermissionsDenied callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // The callback can report a partial grant, so all three permissions are checked again
        // before logging in.
        if (123 == requestCode && EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            checkDevice();
        }
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Confirming starts the permission request again through initPermission; cancelling closes
        // the screen without logging in.
        SimpleAlertDialog("提示", "小安护航需要麦克风、存储权限用于语音对讲功能，点击确定申请权限，取消退出?", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPermission();
            }
        }, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
