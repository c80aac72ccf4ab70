/*
 * An Android screen that plays up to four live camera channels of one vehicle in a two-by-two grid
 * of SurfaceViews, fed by a DvrNet connection to a video server. doBusiness logs in once with the
 * server address, ports and plate data taken from the Intent. Tapping an entry in the channel list
 * binds that channel to the first free tile, starts an AVStream decoder and a one-minute play
 * limit. Decoded RGB565 frames arrive in RealPlayRGBFrame, are copied into a per-channel buffer
 * and drawn scaled into the tile that `map` names for that channel. PCM audio from every channel
 * whose bMute flag is set is written into one shared AudioTrack. Playback is stopped by tapping
 * the channel again, the close-all button, the timer, onPause, or logout in onDestroy.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixnovia.avstream.AVStream;
import com.ixnovia.avstream.AudioTrackInterface;
import com.ixnovia.avstream.RealPlayInterface;
import com.ixnovia.net.DvrNet;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.base.CommonAdapter;
import garlavan.com.monitorplatform.base.ViewHolder;
import garlavan.com.monitorplatform.comment.DeviceUtil;
import garlavan.com.monitorplatform.comment.LogUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.MapVo;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

/**
 * Serves both as the click target for the channel ListView (onItemClick) and for the buttons and
 * the four SurfaceViews (onClick, switched on view id).
 */
public class RealTimeVideoActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private TextView mTvLicensePlate;
    private TextView mTvTruckNo;
    private TextView mBtnCloseAll;    //停止播放
    private ImageView mIvBack;
    private ImageView mIvTop;
    private ImageView mIvBottom;
    private ListView mLvChannel;
    private SurfaceView[] mSurfaceView = new SurfaceView[4];//四分屏视频
    private TextView[] mTvSurfaceView = new TextView[4];
    private int mHandle = 0;                /* Net句柄 */
    private DvrNet mDvrNet;                    /* Net类 */
    private int mPlatformType = 2;        /* 目标平台 */
    /**
     * Frame bytes per zero-based channel index, up to 32 channels; each array is allocated on the
     * first frame and regrown only when a larger frame arrives.
     */
    public byte[][] mPixel = new byte[32][];
    /**
     * Each entry wraps the matching mPixel array so a Bitmap can copy from it; the array object
     * itself is also the monitor that frame copying and drawing synchronize on.
     */
    public ByteBuffer[] bytebuffer = new ByteBuffer[32];
    /**
     * Decoder per zero-based channel index; non-null only between playvideo and stopvideo for that
     * channel.
     */
    public AVStream mAVStream[] = new AVStream[32];
    /**
     * Size of the most recent frame from any channel, not kept per channel, so two channels with
     * different resolutions overwrite each other here.
     */
    public int mWidth = 0, mHeight = 0;
    /**
     * A true entry lets that channel's PCM data into trackplayer; onItemClick sets it when a
     * channel opens and stopvideo clears it.
     */
    public boolean[] bMute = new boolean[32];
    private static final int sampleRateInHz = 8000;
    private static final int channelConfig = AudioFormat.CHANNEL_OUT_MONO;
    private static final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Declared above trackplayer on purpose: field initializers run in textual order, so
     * bufferSize already holds the minimum size when the AudioTrack below is built.
     */
    private int bufferSize = AudioTrack.getMinBufferSize(sampleRateInHz,
            channelConfig, audioFormat);
    /**
     * One streaming track at 8000 Hz, mono, 16-bit PCM shared by all channels, with four times the
     * minimum buffer; logoutServer releases it and sets it to null.
     */
    private AudioTrack trackplayer = new AudioTrack(AudioManager.STREAM_MUSIC,
            sampleRateInHz, channelConfig, audioFormat,
            bufferSize * 4,
            AudioTrack.MODE_STREAM);
    private boolean voice = true;
    private boolean playing = false;
    private boolean isLogin = false;
    private boolean[] cahnnelPlay = new boolean[4];
    private boolean[] isSurfaceViewCreated = new boolean[4];
    public boolean[] fullScreen = new boolean[4];                      //是否全屏
    private RelativeLayout mFrameLayout;
    RelativeLayout.LayoutParams mFgl1, mFgl2, mFgl3, mFgl4;
    private RelativeLayout mFg1, mFg2, mFg3, mFg4;
    private RelativeLayout mLlButton;
    private RelativeLayout mActivityVideo;
    private int[] channel;
    private Timer[] timers = new Timer[32];

    /**
     * Keys are zero-based channel indexes as strings and values are tile numbers "0" to "3", or ""
     * when the channel is on no tile; a tile is free when no value equals its number.
     */
    Map<String, String> map = new HashMap<String, String>();                                //map集合，存储每个channel对应的画面位置

    private String name, mTruckNo, id, channels, rport, vport, vip;
    private int color;
    private List<MapVo> channelList;
    private String loginName;
    private String passWord;
    private String serverip;
    ChannelAdapter channelAdapter;
    /**
     * Dictionary key sent by getDictInfo to fetch the live video server settings.
     */
    private static String type = "RMKJ_LIVE_VIDEO_CONFIG";
    private Timer timer;

    @Override
    public int bindLayout() {
        return R.layout.real_time_video_activity;
    }
    private static final int MAX_CHANNEL_COUNT = 32;

    private boolean flag = false;      //定时器是否已启动
    private boolean closeFlag = true;   //是否没有channel在播放

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Every connection value comes from Intent extras; CHANNELS must be present, since it is
        // split below without a null check.
        Intent intent = getIntent();
        name = intent.getStringExtra("LicensePlate");
        mTruckNo = intent.getStringExtra("TruckNo");
        // A missing or empty PlateColor falls back to 2; a non-numeric value makes parseInt throw
        // and the screen fails to start.
        if (TextUtils.isEmpty(intent.getStringExtra("PlateColor"))) {
            color = 2;
        } else {
            color = Integer.parseInt(intent.getStringExtra("PlateColor"));
        }
        id = intent.getStringExtra("VehicleId");
        channels = intent.getStringExtra("CHANNELS");
        serverip = intent.getStringExtra("IP");
        Log.e(TAG, "initView: serverip" + serverip);
        rport = intent.getStringExtra("RPORT");
        Log.e(TAG, "initView: rport" + rport);
        vport = intent.getStringExtra("VPORT");
        Log.e(TAG, "initView: vport" + vport);
        vip = intent.getStringExtra("IP");
        Log.e(TAG, "initView: vip" + vip);
        loginName = intent.getStringExtra("LOGINNAME");
        passWord = intent.getStringExtra("PASSWORD");
        channelList = new ArrayList<>();
        // CHANNELS is a comma-separated list of channel names, e.g. "1,2,4" yields three unchecked
        // list entries named 1, 2 and 4, and each name is also put into map with an empty tile
        // value.
        String[] split = channels.split(",");
        for (int j = 0; j < split.length; j++) {
            MapVo mapVo = new MapVo();
            mapVo.setName(split[j]);
            mapVo.setCheck(false);
            channelList.add(mapVo);
            map.put(split[j], "");
        }
        mIvBack = findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mSurfaceView[0] = (SurfaceView) findViewById(R.id.surfaceview1);
        mTvSurfaceView[0] = (TextView) findViewById(R.id.tv_surfaceview1);
        mFg1 = (RelativeLayout) findViewById(R.id.fg_1);
        mSurfaceView[1] = (SurfaceView) findViewById(R.id.surfaceview2);
        mTvSurfaceView[1] = (TextView) findViewById(R.id.tv_surfaceview2);
        mFg2 = (RelativeLayout) findViewById(R.id.fg_2);
        mSurfaceView[2] = (SurfaceView) findViewById(R.id.surfaceview3);
        mTvSurfaceView[2] = (TextView) findViewById(R.id.tv_surfaceview3);
        mFg3 = (RelativeLayout) findViewById(R.id.fg_3);
        mSurfaceView[3] = (SurfaceView) findViewById(R.id.surfaceview4);
        mTvSurfaceView[3] = (TextView) findViewById(R.id.tv_surfaceview4);
        mFg4 = (RelativeLayout) findViewById(R.id.fg_4);
        mFrameLayout = (RelativeLayout) findViewById(R.id.frameLayout);

        mFgl1 = (RelativeLayout.LayoutParams) mFg1.getLayoutParams();
        mFgl2 = (RelativeLayout.LayoutParams) mFg2.getLayoutParams();
        mFgl3 = (RelativeLayout.LayoutParams) mFg3.getLayoutParams();
        mFgl4 = (RelativeLayout.LayoutParams) mFg4.getLayoutParams();

        // Starting grid in dp: tiles are 240 by 165, columns start at 5 and 250, rows at 5 and
        // 175, leaving a 10 dp gap between tiles.
        mFgl1.leftMargin = DeviceUtil.dp2px(this, 5);
        mFgl1.topMargin = DeviceUtil.dp2px(this, 5);
        mFgl1.width = DeviceUtil.dp2px(this, 240);
        mFgl1.height = DeviceUtil.dp2px(this, 165);

        mFgl2.leftMargin = DeviceUtil.dp2px(this, 250);
        mFgl2.topMargin = DeviceUtil.dp2px(this, 5);
        mFgl2.width = DeviceUtil.dp2px(this, 240);
        mFgl2.height = DeviceUtil.dp2px(this, 165);

        mFgl3.leftMargin = DeviceUtil.dp2px(this, 5);
        mFgl3.topMargin = DeviceUtil.dp2px(this, 175);
        mFgl3.width = DeviceUtil.dp2px(this, 240);
        mFgl3.height = DeviceUtil.dp2px(this, 165);

        mFgl4.leftMargin = DeviceUtil.dp2px(this, 250);
        mFgl4.topMargin = DeviceUtil.dp2px(this, 175);
        mFgl4.width = DeviceUtil.dp2px(this, 240);
        mFgl4.height = DeviceUtil.dp2px(this, 165);

        mTvLicensePlate = findViewById(R.id.tv_license_plate);
        mTvTruckNo = findViewById(R.id.tv_truck_num);
        mBtnCloseAll = findViewById(R.id.btn_closeAll);
        mBtnCloseAll.setOnClickListener(this);
        mIvTop = findViewById(R.id.iv_top);
        mIvTop.setOnClickListener(this);
        mLvChannel = findViewById(R.id.lv_channel);
        channelAdapter = new ChannelAdapter(RealTimeVideoActivity.this, channelList);
        mLvChannel.setAdapter(channelAdapter);
        mLvChannel.setOnItemClickListener(this);
        mIvBottom = findViewById(R.id.iv_bottom);
        mIvBottom.setOnClickListener(this);
        mLlButton = (RelativeLayout) findViewById(R.id.ll_button);
        mActivityVideo = (RelativeLayout) findViewById(R.id.activity_video);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Fills the header, hooks the surfaces, then logs in; LoginvideoServer runs its network
        // call inline and dismisses the loading view itself on both outcomes.
        mTvLicensePlate.setText(name);   //显示监控的车牌
        mTvTruckNo.setText(mTruckNo); //显示监控的车牌序号
        initData();
        showLoading();
        LoginvideoServer(id, serverip, rport, vip, vport, name, color);
    }

    //初始化数据
    private void initData() {
        // For each of the four tiles, records when its surface exists and routes taps on the tile
        // to onClick for the full-screen toggle.
        for (int i = 0; i < 4; i++) {
            final int m = i;
            mSurfaceView[i].getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    LogUtil.e(TAG, "surfaceCreated: " + m);
                    isSurfaceViewCreated[m] = true;
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {

                }
            });
            mSurfaceView[i].setOnClickListener(this);
        }
    }


    //播放限时定时器
    private void TimerWork() {
        // flag stays true until the timer is cancelled, so only the first channel opened in a
        // session schedules the limit; channels opened later share the same deadline.
        flag = true;
        if (timer == null) {
            timer = new Timer();
        }
        final TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        };
        // One-shot task after 1 * 60 * 1000 = 60000 ms; it only posts message 1, leaving the
        // stopping to the handler.
        timer.schedule(tt, 1 * 60 * 1000);
    }


    //handler处理方式
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Stops every channel only if something is still playing; the notice that the
                    // time limit was reached is shown either way, and its button just dismisses
                    // it.
                    if (!closeFlag) {
                        stopvideo();
                    }

                    SimpleAlertDialog("", "播放时间已超过限定！\n如需继续观察请再次选择通道", "确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }, null, null);
                    break;
            }
            super.handleMessage(msg);
        }

        ;
    };

    /**
     * 远程播放音频接口对象
     */
    public AudioTrackInterface mAudioTrackInterface = new AudioTrackInterface() {
        @Override
        public void InputAudioData(int channel, byte[] pcmData, int dataLen) {
            // Skips empty callbacks and writes only while the track is initialized; after
            // logoutServer sets trackplayer to null, late audio is dropped here.
            if ((null != pcmData) && (0 != dataLen)) {
                if (null != trackplayer && trackplayer.getState() == AudioTrack.STATE_INITIALIZED) {
                    if (bMute[channel]) {
                        trackplayer.write(pcmData, 0, dataLen);
                    }
                }
            }
        }
    };
    /**
     * 远程播放视频数据接口对象
     */
    public RealPlayInterface mRealPlayInterface = new RealPlayInterface() {
        // RealPlayRGBFrame()定义
        // pucRGBData[in]:帧数据；nWidth[in]:帧宽度；nHeight[in]:帧高度
        @Override
        public void RealPlayRGBFrame(int channel, byte[] pucRGBData, int nWidth, int nHeight) {
            // Holds the same lock as SimpleDraw, which this call reaches on the same thread, so a
            // frame is copied and drawn without another channel swapping buffers in between.
            synchronized (bytebuffer) {
                if (closeFlag) {
                    return;
                }
                //RGB565一个像素占两个字节
                int sizeOfPix = nWidth * nHeight * 2;
                if (null == pucRGBData || 0 == nWidth || 0 == nHeight) {
                    return;
                }
                // A buffer is reallocated only when it is too small, so a channel that drops to a
                // lower resolution keeps its larger array and the extra tail bytes are simply not
                // read.
                if (mPixel[channel] == null) {
                    mPixel[channel] = new byte[sizeOfPix];
                    bytebuffer[channel] = ByteBuffer.wrap(mPixel[channel]);
                } else {
                    if (mPixel[channel].length < sizeOfPix) {
                        mPixel[channel] = new byte[sizeOfPix];
                        bytebuffer[channel] = ByteBuffer.wrap(mPixel[channel]);
                    }
                }

                // Records the incoming size so the drawing below uses this frame's width and
                // height.
                if ((mWidth != nWidth) || (mHeight != nHeight)) {
                    mWidth = nWidth;
                    mHeight = nHeight;
                }
                if (pucRGBData.length == 0) {
                    return;
                }
                // If the callback supplies fewer than sizeOfPix bytes, the copy throws and is only
                // logged, and the frame is still drawn from whatever the buffer held before.
                try {
                    System.arraycopy(pucRGBData, 0, mPixel[channel], 0, sizeOfPix);
                } catch (IndexOutOfBoundsException e) {
                    LogUtil.e("RealTimeVideo", e.toString());
                }

                // Draws only when the channel has a tile: e.g. channel index 2 whose map value is
                // "1" is drawn on mSurfaceView[1]; an empty or absent value skips drawing.
                if (!TextUtils.isEmpty(map.get(Integer.toString(channel)))) {
                    SimpleDraw(mSurfaceView[Integer.parseInt(map.get(Integer.toString(channel)))], channel, mWidth, mHeight, mPixel[channel]);
                }
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int postion, long id) {
        if (!channelList.get(postion).isCheck()) {
            // Each branch below does the same steps for its tile number; only the tile index and
            // label differ.
            if (!map.containsValue("0")) {
                closeFlag = false;
                channelList.get(postion).setCheck(true);
                channelAdapter.onDataChange(channelList);
                // Channel names are one-based and streams are zero-based: name "3" becomes index
                // 2, so map gets "2" -> "0" and playvideo(2, 0) runs.
                map.put(Integer.toString(Integer.parseInt(channelList.get(postion).getName()) - 1), "0");
                playvideo(Integer.parseInt(channelList.get(postion).getName()) - 1, 0);
                mTvSurfaceView[0].setText("CH" + channelList.get(postion).getName());
                // The flag is set before openvoice, which restarts the track and attaches the
                // audio callback for every open stream with its flag set, this one included.
                bMute[Integer.parseInt(channelList.get(postion).getName()) - 1] = true;
                openvoice();
                if (!flag) {
                    //Timer
                    TimerWork();
                }
            } else if (!map.containsValue("1")) {
                closeFlag = false;
                channelList.get(postion).setCheck(true);
                channelAdapter.onDataChange(channelList);
                map.put(Integer.toString(Integer.parseInt(channelList.get(postion).getName()) - 1), "1");
                playvideo(Integer.parseInt(channelList.get(postion).getName()) - 1, 1);
                mTvSurfaceView[1].setText("CH" + channelList.get(postion).getName());
                bMute[Integer.parseInt(channelList.get(postion).getName()) - 1] = true;
                openvoice();
                if (!flag) {
                    //Timer
                    TimerWork();
                }
            } else if (!map.containsValue("2")) {
                closeFlag = false;
                channelList.get(postion).setCheck(true);
                channelAdapter.onDataChange(channelList);
                map.put(Integer.toString(Integer.parseInt(channelList.get(postion).getName()) - 1), "2");
                playvideo(Integer.parseInt(channelList.get(postion).getName()) - 1, 2);
                mTvSurfaceView[2].setText("CH" + channelList.get(postion).getName());
                bMute[Integer.parseInt(channelList.get(postion).getName()) - 1] = true;
                openvoice();
                if (!flag) {
                    //Timer
                    TimerWork();
                }
            } else if (!map.containsValue("3")) {
                closeFlag = false;
                channelList.get(postion).setCheck(true);
                channelAdapter.onDataChange(channelList);
                map.put(Integer.toString(Integer.parseInt(channelList.get(postion).getName()) - 1), "3");
                playvideo(Integer.parseInt(channelList.get(postion).getName()) - 1, 3);
                mTvSurfaceView[3].setText("CH" + channelList.get(postion).getName());
                bMute[Integer.parseInt(channelList.get(postion).getName()) - 1] = true;
                openvoice();
                if (!flag) {
                    //Timer
                    TimerWork();
                }
            } else {
                // All four tiles are taken, so nothing is opened and the entry stays unchecked.
                toast("最多只能打开4个视频");
            }
        } else {
            //关闭该channel
            channelList.get(postion).setCheck(false);
            channelAdapter.onDataChange(channelList);
            // The tile number is read back from map for this channel, e.g. name "2" looks up key
            // "1"; the key must hold a tile number here, or parseInt throws on an empty string.
            stopvideo(Integer.parseInt(channelList.get(postion).getName()) - 1, Integer.parseInt(map.get(Integer.toString(Integer.parseInt(channelList.get(postion).getName()) - 1))));
            //关闭定时器
            if (!map.containsValue("0") && !map.containsValue("1") && !map.containsValue("2") && !map.containsValue("3")) {
                closeFlag = true;
                timer.cancel();
                timer = null;
                flag = false;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Read before the switch because the arrow buttons page the channel list four rows at a
        // time.
        int lastVisiblePosition = mLvChannel.getLastVisiblePosition();
        int firstVisiblePosition = mLvChannel.getFirstVisiblePosition();
        int count = mLvChannel.getCount();
        switch (view.getId()) {
            case R.id.btn_closeAll:
                if (!closeFlag) {
                    stopvideo();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_bottom:
                // Example with 10 channels and rows 3 to 7 visible: 7 + 4 = 11 > 10, so the list
                // jumps so that row 6 is at the top; otherwise it moves down by four from the
                // first visible row.
                if (lastVisiblePosition + 4 > count) {
                    mLvChannel.setSelectionFromTop(count - 4, 0);
                } else {
                    mLvChannel.setSelectionFromTop(firstVisiblePosition + 4, 0);
                }
                break;
            case R.id.iv_top:
                // Example: first visible row 6 moves to row 2; at row 4 or less the list returns
                // to the top.
                if (firstVisiblePosition > 4) {
                    mLvChannel.setSelectionFromTop(firstVisiblePosition - 4, 0);
                } else {
                    mLvChannel.setSelectionFromTop(0, 0);
                }
                break;
            // Each tile toggles between the grid and full view; the fullScreen entry of the tapped
            // tile decides which way, and the grid branch restores all four default positions.
            case R.id.surfaceview1:
                if (fullScreen[0]) {
                    mFgl1.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl1.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl1.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 240);
                    mFgl1.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 165);
                    mFgl2.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 250);
                    mFgl2.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl2.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 240);
                    mFgl2.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 165);
                    mFgl3.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl3.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 175);
                    mFgl3.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 240);
                    mFgl3.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 165);
                    mFgl4.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 250);
                    mFgl4.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 175);
                    mFgl4.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 240);
                    mFgl4.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 165);
                    // Raises the tapped tile above its siblings in the RelativeLayout so the full
                    // view is not covered.
                    mFg1.bringToFront();
                    fullScreen[0] = false;
                } else {
                    // Full view: the tapped tile grows to 490 by 340 dp at the top-left, which
                    // spans both grid columns and rows, and the other three shrink to 1 by 1 dp at
                    // the same corner.
                    mFgl1.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl1.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl1.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 490);
                    mFgl1.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 340);
                    mFgl2.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl2.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl2.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 1);
                    mFgl2.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 1);
                    mFgl3.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl3.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl3.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 1);
                    mFgl3.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 1);
                    mFgl4.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl4.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl4.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 1);
                    mFgl4.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 1);
                    mFg1.bringToFront();
                    fullScreen[0] = true;
                }
                break;
            case R.id.surfaceview2:
                if (fullScreen[1]) {
                    mFgl1.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl1.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl1.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 240);
                    mFgl1.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 165);
                    mFgl2.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 250);
                    mFgl2.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl2.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 240);
                    mFgl2.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 165);
                    mFgl3.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl3.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 175);
                    mFgl3.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 240);
                    mFgl3.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 165);
                    mFgl4.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 250);
                    mFgl4.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 175);
                    mFgl4.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 240);
                    mFgl4.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 165);
                    mFg2.bringToFront();
                    fullScreen[1] = false;
                } else {
                    mFgl2.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl2.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl2.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 490);
                    mFgl2.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 340);
                    mFgl1.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl1.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl1.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 1);
                    mFgl1.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 1);
                    mFgl3.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl3.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl3.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 1);
                    mFgl3.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 1);
                    mFgl4.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl4.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl4.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 1);
                    mFgl4.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 1);
                    mFg2.bringToFront();
                    fullScreen[1] = true;
                }
                break;
            case R.id.surfaceview3:
                if (fullScreen[2]) {
                    mFgl1.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl1.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl1.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 240);
                    mFgl1.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 165);
                    mFgl2.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 250);
                    mFgl2.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl2.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 240);
                    mFgl2.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 165);
                    mFgl3.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl3.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 175);
                    mFgl3.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 240);
                    mFgl3.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 165);
                    mFgl4.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 250);
                    mFgl4.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 175);
                    mFgl4.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 240);
                    mFgl4.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 165);
                    mFg3.bringToFront();
                    fullScreen[2] = false;
                } else {
                    mFgl3.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl3.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl3.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 490);
                    mFgl3.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 340);
                    mFgl1.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl1.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl1.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 1);
                    mFgl1.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 1);
                    mFgl2.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl2.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl2.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 1);
                    mFgl2.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 1);
                    mFgl4.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl4.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl4.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 1);
                    mFgl4.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 1);
                    mFg3.bringToFront();
                    fullScreen[2] = true;
                }
                break;
            case R.id.surfaceview4:
                if (fullScreen[3]) {
                    mFgl1.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl1.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl1.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 240);
                    mFgl1.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 165);
                    mFgl2.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 250);
                    mFgl2.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl2.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 240);
                    mFgl2.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 165);
                    mFgl3.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl3.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 175);
                    mFgl3.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 240);
                    mFgl3.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 165);
                    mFgl4.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 250);
                    mFgl4.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 175);
                    mFgl4.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 240);
                    mFgl4.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 165);
                    mFg4.bringToFront();
                    fullScreen[3] = false;
                } else {
                    mFgl4.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl4.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl4.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 490);
                    mFgl4.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 340);
                    mFgl1.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl1.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl1.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 1);
                    mFgl1.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 1);
                    mFgl3.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl3.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl3.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 1);
                    mFgl3.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 1);
                    mFgl2.leftMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl2.topMargin = DeviceUtil.dp2px(RealTimeVideoActivity.this, 5);
                    mFgl2.width = DeviceUtil.dp2px(RealTimeVideoActivity.this, 1);
                    mFgl2.height = DeviceUtil.dp2px(RealTimeVideoActivity.this, 1);
                    mFg4.bringToFront();
                    fullScreen[3] = true;
                }
                break;
            default:
                break;
        }
    }

    //打开声音
    public void openvoice() {
        // Stopping and flushing first drops any buffered samples before the track is restarted for
        // the current set of audible channels.
        if (null != trackplayer) {
            closevoice();
        }
        // play() is called once per audible stream found; if no stream has its flag set, the track
        // stays stopped.
        for (int j = 0; j < 32; j++) {
            if (mAVStream[j] != null && bMute[j]) {
                mAVStream[j].SetAudioInterface(mAudioTrackInterface);
                trackplayer.play();
            }
        }
    }
    //关闭声音
    public void closevoice() {
        if (null != trackplayer) {
            // stop() halts output and flush() discards data still waiting in the buffer, so a
            // closed channel's audio does not play on.
            trackplayer.stop();
            trackplayer.flush();
        }
    }
    //登录连接视频服务器
    private void LoginvideoServer(final String id, final String serverIp, String rPort, final String vip, String vPort, final String name, final int color) {

        // Any earlier connection is closed and replaced, so a retry from the error dialog always
        // starts with a fresh DvrNet.
        if (null != mDvrNet) {
            mDvrNet.CloseDeviceHandle();
            mDvrNet = null;
        }
        if (mDvrNet == null) {
            mDvrNet = new DvrNet();
        }
        // 先调用GetDeviceHandle()登录视频服务器，成功后再进行视频相关的操作
        // 返回错误代码0表示正常
        ByteBuffer bf2 = ByteBuffer.allocate(64);
        putGBKString(bf2, name);
        byte[] karray = bf2.array();

        // rPort and vPort must be numeric strings, otherwise parseInt throws before any connection
        // is attempted; the result map is read for its errorcode entry.
        Map<String, Object> result = mDvrNet.GetDeviceHandle(serverIp, Integer.parseInt(rPort), vip, Integer.parseInt(vPort), 121, id, karray, color);
        // Only an error code of 0 marks the login as good; the loading view is closed on both
        // outcomes.
        if ((Integer) (result.get("errorcode")) == 0) {
            isLogin = true;
            disMissLoading();
        } else {
            isLogin = false;
            disMissLoading();
            // The retry button reads the activity's current serverip, rport, vip and vport fields
            // rather than this call's arguments, so values updated by getDictInfo are used.
            SimpleAlertDialog("", "加载遇到了难题～", "返回", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            }, "重新加载", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLoading();
                    LoginvideoServer(id, serverip, rport, vip, vport, name, color);
                }
            });
        }
    }

    /**
     * 停止远程播放
     */
    public void stopvideo(final int channel, final int surfaceChannel) {

        // Without a connection there is nothing to stop, and map and the tile label are left
        // unchanged.
        if (null == mDvrNet) {
            return;
        }

        // 1.清除该通道的解码对象
        mDvrNet.SetAVStream(channel, null);
        // 2.释放解码对象并清空画面
        if (null != mAVStream[channel]) {
            // The stream is detached from the connection first, then stopped, unhooked from frame
            // callbacks and closed, so no frame reaches a closed decoder; the tile is then painted
            // black.
            mAVStream[channel].StopPlay();
            mAVStream[channel].SetVideoInterface(null);
            mAVStream[channel].CloseHandle();
            mAVStream[channel] = null;
            if (mSurfaceView[surfaceChannel] != null) {
                SurfaceHolder holder = mSurfaceView[surfaceChannel].getHolder();
                Canvas c = holder.lockCanvas();
                c.drawColor(Color.BLACK);
                holder.unlockCanvasAndPost(c);
            }
        }
        // Clearing the flag and calling openvoice restarts audio for the channels still open; if
        // none remain, the track stays stopped.
        bMute[channel] = false;
        openvoice();
        // 3.关闭实时音视频设备通道
        mDvrNet.StopRealAv(channel);
        // Frees the tile and resets its label to the one-based tile number, e.g. tile 2 shows "3".
        map.put(Integer.toString(channel), "");
        mTvSurfaceView[surfaceChannel].setText("" + (surfaceChannel + 1));
    }

    //关闭全部视频
    public void stopvideo() {
        // Set before anything else so frame callbacks still in flight return early instead of
        // drawing while streams are torn down.
        closeFlag = true;
        if (null == mDvrNet) {
            return;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
            flag = false;
        }
        // Every checked entry is unchecked and stopped through the per-channel stopvideo, which
        // also frees its tile in map; the adapter is refreshed once afterwards.
        for (MapVo mapVo : channelList) {
            if (mapVo.isCheck()) {
                mapVo.setCheck(false);
                stopvideo(Integer.parseInt(mapVo.getName()) - 1, Integer.parseInt(map.get(Integer.toString(Integer.parseInt(mapVo.getName()) - 1))));
            }
        }
        channelAdapter.onDataChange(channelList);
    }

    //显示视频
    public void playvideo(final int overlayIndex, final int surfaceChannel) {
        // Nothing plays before a successful login has created mDvrNet.
        if (null == mDvrNet) {
            return;
        }

        // A new stream first gets a white "Loading..." placeholder, centred horizontally and drawn
        // on the vertical middle of its tile.
        if (mAVStream[overlayIndex] == null) {
            if (null != mSurfaceView[surfaceChannel]) {
                SurfaceHolder holder = mSurfaceView[surfaceChannel].getHolder();
                Canvas c = holder.lockCanvas();
                Paint paint = new TextPaint();
                paint.setTextSize(40.0f);
                paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setColor(Color.WHITE);
                int[] locations = new int[2];
                mSurfaceView[surfaceChannel].getLocationInWindow(locations);
                // Example: a 720-pixel-wide tile and text measuring 180 pixels gives x = (720 -
                // 180) / 2 = 270.
                c.drawText("Loading...", (mSurfaceView[surfaceChannel].getWidth() - paint.measureText("Loading...")) / 2, mSurfaceView[surfaceChannel].getHeight() / 2, paint);
                holder.unlockCanvasAndPost(c);
            }
        }
        // 创建解码对象并设置视频帧回调RealPlayRGBFrame()
        if (mAVStream[overlayIndex] == null) {
            // The decoder is created and started before being handed to the connection, so frames
            // decoded after StartRealAv go straight to RealPlayRGBFrame.
            mAVStream[overlayIndex] = new AVStream();
            mAVStream[overlayIndex].GetHandle(overlayIndex);
            mAVStream[overlayIndex].SetVideoInterface(mRealPlayInterface);
            mAVStream[overlayIndex].StartPlay();
        }
        // 调用mDvrNet通道设置解码对象接口SetAVStream()
        mDvrNet.SetAVStream(overlayIndex, mAVStream[overlayIndex]);
        // 开始实时音视频播放
        mDvrNet.StartRealAv(overlayIndex, 0);
        // 等待RealPlayRGBFrame()接口回调
    }

    /**
     * Turns one RGB565 frame into a Bitmap, scales it by a single factor to fit the tile and
     * paints it over a black background; it returns at once when closeFlag shows playback has
     * stopped.
     */
    private void SimpleDraw(SurfaceView surfaceView, int index, int view_w, int view_h, byte[] pixel) {
        synchronized (bytebuffer) {
            if (closeFlag) {
                return;
            }
            Bitmap mbitmap[] = new Bitmap[32];
            if (mbitmap[index] == null) {
                mbitmap[index] = Bitmap.createBitmap(view_w, view_h, Bitmap.Config.RGB_565);
            } else {
                if ((mbitmap[index].getWidth() != view_w) || (mbitmap[index].getHeight() != view_h)) {
                    mbitmap[index] = Bitmap.createBitmap(view_w, view_h, Bitmap.Config.RGB_565);
                }
            }
            if (bytebuffer == null) {
                bytebuffer[index] = ByteBuffer.wrap(pixel);
            }
            // copyPixelsFromBuffer needs at least getByteCount bytes after the buffer position; a
            // w by h RGB_565 bitmap needs w * h * 2, the same amount RealPlayRGBFrame copies.
            if (mbitmap[index].getByteCount() > bytebuffer[index].capacity()) {
                bytebuffer[index] = ByteBuffer.wrap(pixel);
            }
            // Resets the position to 0 so the copy always starts at the first pixel of the frame.
            bytebuffer[index].rewind();
            mbitmap[index].copyPixelsFromBuffer(bytebuffer[index]);
            Matrix matrix = new Matrix();
            float mScalex = 1, mScaley = 1;
            float start_x = 0.0f;
            if (null != surfaceView) {
                // 按画面大小等比缩放
                if (surfaceView.getHeight() < surfaceView.getWidth()) { // 横屏
                    // When the tile is wider than tall, height fixes the scale and the image is
                    // centred horizontally: a 288-line frame in a 330-pixel tile scales by 330 /
                    // 288, about 1.146, and a 352-pixel-wide frame then spans about 403 pixels,
                    // giving start_x = (480 - 403) / 2, about 38, in a 480-pixel tile.
                    mScalex = (float) surfaceView.getHeight() / view_h;
                    start_x = (surfaceView.getWidth() - view_w * mScalex) / 2.0f;
                    mScaley = mScalex;
                } else {// 竖屏
                    // Otherwise the width fixes the scale and start_x is computed from the height
                    // difference, while the image is still only shifted along x.
                    mScalex = (float) surfaceView.getWidth() / view_w;
                    start_x = (surfaceView.getHeight() - view_h * mScalex) / 2.0f;
                    mScaley = mScalex;
                }
                // Scaling is applied before the translation so start_x is in tile pixels, not
                // frame pixels.
                matrix.postScale(mScalex, mScaley); // 拉伸
                matrix.postTranslate(start_x, 0); // 位置
                matrix.postScale(1.0f, 1.0f);
                SurfaceHolder holder = surfaceView.getHolder();
                Canvas c = holder.lockCanvas();
                // lockCanvas can return null, for example while the surface is not ready, so
                // drawing is skipped in that case.
                if (null != c) {
                    //填充颜色
                    c.drawColor(Color.BLACK);
                    c.drawBitmap(mbitmap[index], matrix, null);
                }
                holder.unlockCanvasAndPost(c);
            }
        }
    }

    // 释放登录接口资源
    private void logoutServer() {

        // Stops any open channels before closing the device handle, because stopvideo returns
        // early once mDvrNet is null.
        if (null != mDvrNet) {
            if (!closeFlag) {
                stopvideo();
            }
            mDvrNet.CloseDeviceHandle();
            mDvrNet = null;

        }
        // Releases the shared track and nulls it, which makes the audio callback and openvoice
        // skip it from then on.
        if (null != trackplayer) {
            trackplayer.stop();
            trackplayer.release();
            trackplayer = null;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!closeFlag) {
            stopvideo();
        }
        closevoice();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // 停止服务
    @Override
    protected void onDestroy() {
        // Closes the connection and releases the audio track when the activity is destroyed.
        super.onDestroy();
        logoutServer();
    }

    // 一些设置的选择处理
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // 关闭和退出Activity
        finish();

        // Any menu item, including the home arrow, closes the screen.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Writes value in GBK followed by one zero byte; if GBK is unsupported, only the zero byte is
     * written.
     */
    public void putGBKString(ByteBuffer bf, String value) {
        byte[] utf8;
        try {
            utf8 = value.getBytes("GBK");

        } catch (UnsupportedEncodingException e) {
            utf8 = new byte[0];
        }
        // A name longer than 63 GBK bytes does not fit the 64-byte buffer, so put throws
        // BufferOverflowException.
        bf.put(utf8);
        bf.put((byte) 0);
    }

    HomeService homeService;

    /**
     * Asks the dictionary service for the live video settings and then logs in with them, with the
     * same retry dialog as a failed login when the request fails.
     */
    private void getDictInfo() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {

            @Override
            public void success(Object o) {
                ParentRoot parentRoot = (ParentRoot) o;
                // Only status 1 with a payload is accepted: the payload is parsed as JSON and the
                // same IP value fills both serverip and vip.
                if (parentRoot != null && parentRoot.getStatus() == 1 && parentRoot.getObj() != null) {
                    JSONObject jsonObject = JSONObject.parseObject(parentRoot.getObj().toString());
                    serverip = jsonObject.getString("IP");
                    rport = jsonObject.getString("ServerPort");
                    vport = jsonObject.getString("LiveVideoPort");
                    vip = jsonObject.getString("IP");
                    loginName = jsonObject.getString("LoginName");
                    passWord = jsonObject.getString("PassWord");
                    LoginvideoServer(id, serverip, rport, vip, vport, name, color);
                } else {
                    toast(parentRoot.getMsg());
                }
            }

            @Override
            public void error(String exceptionMsg) {
                disMissLoading();
                SimpleAlertDialog("", "加载遇到了难题～", "返回", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }, "重新加载", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoading();
                        LoginvideoServer(id, serverip, rport, vip, vport, name, color);
                    }
                });
            }
        });
        // The request body is {"type":"RMKJ_LIVE_VIDEO_CONFIG"} serialized by fastjson.
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        String parameter = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.getDictInfo, parameter);
    }


    /**
     * Renders each channel entry from its check flag, which onItemClick and stopvideo keep in step
     * with playback.
     */
    private class ChannelAdapter extends CommonAdapter<MapVo> {

        public ChannelAdapter(Context context, List<MapVo> mDatas) {
            super(context, mDatas, R.layout.channel_item);
        }

        @Override
        public void convert(ViewHolder viewHolder, MapVo compItem, int position) {
            TextView tvChannel = (TextView) viewHolder.getView(R.id.tv_channel);
            // A checked entry shows e.g. "2:ON" in yellow with the selected background, an
            // unchecked one "2:OFF" with the normal colours.
            if (compItem.isCheck()) {
                tvChannel.setText(compItem.getName() + ":ON");
                tvChannel.setTextColor(getResources().getColor(R.color.yellow));
                tvChannel.setBackground(getResources().getDrawable(R.drawable.bg_channel_sel));

            } else {
                tvChannel.setText(compItem.getName() + ":OFF");
                tvChannel.setTextColor(getResources().getColor(R.color.text_color1));
                tvChannel.setBackground(getResources().getDrawable(R.drawable.bg_channel_nom));
            }

        }
    }
}
