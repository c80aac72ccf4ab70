/*
 * Plays one channel of a networked video device in a surface view, for at most one minute per
 * start. Tapping the start icon does several things in order: it builds the stream object from the
 * device if needed, draws a loading frame, opens the sub stream and sound, then arms a timer. The
 * timer task runs on its own thread; it closes the stream and posts code 121, so the main-thread
 * handler blanks the surface and shows the start icon again. Pausing, losing user visibility,
 * tapping the video and destruction also close the stream. Two icons switch the host activity
 * between landscape full screen and a framed portrait layout.
 */
package garlavan.com.monitorplatform.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symetia.common.STEnumType;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.netdevice.STNetDevice;
import com.symetia.netstream.STNetStream;

import java.util.Timer;
import java.util.TimerTask;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.activity.GenZongActivity;
import garlavan.com.monitorplatform.base.BaseFragmentV4;
import garlavan.com.monitorplatform.comment.DeviceUtil;
import garlavan.com.monitorplatform.comment.EventBusUtils;
import garlavan.com.monitorplatform.util.LogUtils;
import garlavan.com.monitorplatform.util.NiceUtil;

@SuppressLint("ValidFragment")
public class NewTealTimeVideoFragment extends BaseFragmentV4 {
    private STNetDevice mNetDevice;
    private int mChannel;
    private STNetStream mStNetStream;
    private NativeSurfaceView mSurfaceView1;
    private RelativeLayout mRlBigOrSmall;
    private RelativeLayout mRl1;
    /**
     * Result of the last openStream call in the start path: 0 means playing, -1 means not playing.
     * The timer task closes the stream only when this is 0. onDestroy, the timer task and the
     * hidden branch of setUserVisibleHint reset it to -1.
     */
    private int mIsPlay = -1;
    private TextView mTvName;
    private TextView mMTvNameSmall;
    private ImageView mImSmall;
    private ImageView imBig;
    private ImageView mIvStartVideo;
    private Timer mTimer;
    private TimerTask mTask;
    private int mIsPlay1 = -1;

    public NewTealTimeVideoFragment() {
    }

    /**
     * The channel is one-based as shown to the user, and openStream receives channel minus one, so
     * channel 1 opens stream index 0. The no-argument constructor leaves the device null and the
     * channel at 0.
     */
    public NewTealTimeVideoFragment(STNetDevice netDevice, int channel) {
        this.mNetDevice = netDevice;
        this.mChannel = channel;
    }

    /**
     * Replaces only the device reference. An existing stream object keeps the device it was built
     * with, because a stream is built only while mStNetStream is null.
     */
    public void setNetDevice(STNetDevice netDevice) {
        this.mNetDevice = netDevice;
        LogUtils.logm("s17_cloud 更新参数配置 ============================== ");
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_real_time_video;
    }

    @Override
    public void doBusiness(final Context mContext) {
    }

    @Override
    public void initView(View view) {
        imBig = (ImageView) view.findViewById(R.id.iv_big_or_small);
        mImSmall = (ImageView) view.findViewById(R.id.iv_small);
        mRlBigOrSmall = (RelativeLayout) view.findViewById(R.id.ll_big_or_small);
        mSurfaceView1 = (NativeSurfaceView) view.findViewById(R.id.surfaceview1);
        mTvName = (TextView) view.findViewById(R.id.tv_surfaceview1);
        mMTvNameSmall = (TextView) view.findViewById(R.id.tv_surfaceview_small);
        mRl1 = (RelativeLayout) view.findViewById(R.id.fg_1);
        mIvStartVideo = (ImageView) view.findViewById(R.id.iv_start_video);

        // Both labels show the raw one-based channel number.
        mTvName.setText(mChannel + "");
        mMTvNameSmall.setText(mChannel + "");

        mSurfaceView1.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                Log.e("==========", "创建了");
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Log.e("==========", "改变了");
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Log.e("==========", "销毁了");
            }
        });

        mIvStartVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stream object is built once and reused across starts. onDestroy is the only
                // place that sets it back to null.
                if (mStNetStream == null) {
                    mStNetStream = new STNetStream(mNetDevice);
                }
                try {
                    if (mStNetStream != null && mSurfaceView1 != null) {
                        // Paints the loading text on the surface first. openStream then takes the
                        // same surface for decoded video.
                        playLoading(mSurfaceView1);
                        mIsPlay = mStNetStream.openStream(mChannel - 1, STEnumType.STStreamType.SUB, mSurfaceView1);
                        // Sound is opened whatever the result of the first open was.
                        mStNetStream.openSound();
                        if (mIsPlay == 0) {
                            mIvStartVideo.setVisibility(View.GONE);
                            startTime();
                            return;
                        } else {
                            // A failed first open gets exactly one retry. Its result is stored in
                            // mIsPlay, so the 60-second timer can close that stream.
                            mIsPlay = mStNetStream.openStream(mChannel - 1, STEnumType.STStreamType.SUB, mSurfaceView1);
                            if (mIsPlay == 0) {
                                mIvStartVideo.setVisibility(View.GONE);
                                startTime();
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onClick: ===" + e);
                    toast("播放异常，请重试");
                }
            }
        });

        mImSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the framed portrait layout. Passing false keeps the frame from being
                // placed below the icon bar, and the bar is then raised above the frame so its
                // icons stay reachable.
                mImSmall.setVisibility(View.GONE);
                imBig.setVisibility(View.VISIBLE);
                exitFullScreen(mRl1, false);
                mRlBigOrSmall.bringToFront();
                EventBusUtils.post2("s17_accessSession");
            }
        });
        imBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imBig.setVisibility(View.GONE);
                mImSmall.setVisibility(View.VISIBLE);
                // Switches the host to landscape and lets the video frame fill the screen.
                enterFullScreen(mRl1);
            }
        });

        mSurfaceView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is cancelled here only when neither flag records a successful open.
                // Otherwise it stays armed after stopVideo closes the stream.
                if (mIsPlay == -1 && mIsPlay1 == -1) {
                    if (mTimer!=null)mTimer.cancel();
                }
                stopVideo();
                EventBusUtils.post2("s17_accessSession");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: =====" + mChannel);
    }

    /**
     * Full teardown. Unlike stopVideo, it also resets both flags and clears the stream reference,
     * so a later start would build a new stream object.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsPlay = -1;
        mIsPlay1 = -1;
        if (mStNetStream != null) {
            mStNetStream.closeStream();
            stopPlayBg(mSurfaceView1);
            mStNetStream.closeSound();
            mStNetStream = null;
        }
    }

    /**
     * Cancels the timer before closing the stream, so the pending one-minute task is dropped.
     * mIsPlay keeps its value.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mTimer != null) {
            mTimer.cancel();
        }
        stopVideo();
    }

    /**
     * Closes the video, paints the surface black and closes sound. The stream object and mIsPlay
     * are kept, and the start icon is shown again. With no stream yet, it only shows the icon. The
     * icon null check covers calls that happen before initView.
     */
    private void stopVideo() {
        if (mStNetStream != null) {
            mStNetStream.closeStream();
            stopPlayBg(mSurfaceView1);
            mStNetStream.closeSound();
        }
        if (mIvStartVideo != null) {
            mIvStartVideo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.e(TAG, "onHiddenChanged: ");


        }
    }

    /**
     * This can be called before initView, so the view fields are null-checked. Becoming visible
     * only shows the start icon, and playback still needs a tap. Becoming invisible resets both
     * flags, closes the video, blanks the surface and cancels the timer, and any exception is
     * swallowed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mIvStartVideo != null) {
                mIvStartVideo.setVisibility(View.VISIBLE);
            }
        } else {
            mIsPlay = -1;
            mIsPlay1 = -1;
            try {
                if (mStNetStream != null) {
                    mStNetStream.closeStream();
                    stopPlayBg(mSurfaceView1);
                }
                if (mTimer != null) mTimer.cancel();
            } catch (Exception e) {
            }
        }
    }


    /**
     * Acts only while isVisible is true, a device is set and mIsPlay is not 0. The timer is armed
     * whether or not the open succeeded, and its task closes the stream only when mIsPlay is 0.
     */
    private void playVideo() {
        if (isVisible) {
            if (mNetDevice != null && mIsPlay != 0) {
                if (mStNetStream == null) {
                    mStNetStream = new STNetStream(mNetDevice);
                }
                mIsPlay = mStNetStream.openStream(mChannel - 1, STEnumType.STStreamType.SUB, mSurfaceView1);
                if (mIsPlay == 0) {
                    mIvStartVideo.setVisibility(View.GONE);
                } else {
                    mStNetStream.openStream(mChannel - 1, STEnumType.STStreamType.SUB, mSurfaceView1);
                }
                startTime();
                Log.e(TAG, "run: ====开始播放");
            }
        }
    }

    /**
     * Restores portrait. It shows the action bar, forces portrait orientation and tells the host
     * to shrink. The frame gets full width, a fixed height of 194 dp and 12 dp margins on each
     * side, each converted to pixels for the device. The cast requires the host to be
     * GenZongActivity.
     */
    private void exitFullScreen(RelativeLayout fg, boolean isShowvideo) {
        NiceUtil.showActionBar(getActivity());
        NiceUtil.scanForActivity(getActivity()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((GenZongActivity) getActivity()).setSmall();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtil.dp2px(getActivity(), 194)
        );
        params.leftMargin = DeviceUtil.dp2px(getActivity(), 12);
        params.rightMargin = DeviceUtil.dp2px(getActivity(), 12);
        params.bottomMargin = DeviceUtil.dp2px(getActivity(), 12);
        params.topMargin = DeviceUtil.dp2px(getActivity(), 12);

        // With isShowvideo true, the frame is laid out below the icon bar; the only call here
        // passes false.
        if (isShowvideo) {
            params.addRule(RelativeLayout.BELOW, mRlBigOrSmall.getId());
        }
        fg.setLayoutParams(params);
    }

    /**
     * Hides the action bar, forces landscape and makes the frame match its parent. It then brings
     * the frame to the front, over its siblings including the icon bar; exitFullScreen reverses
     * this by raising the bar again.
     */
    private void enterFullScreen(RelativeLayout fg) {
        NiceUtil.hideActionBar(getActivity());
        NiceUtil.scanForActivity(getActivity()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ((GenZongActivity) getActivity()).setBig();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        fg.setLayoutParams(params);
        fg.bringToFront();
    }

    private void startTime() {
        // A daemon timer does not keep the process alive. Each call cancels the previous timer
        // before replacing mTimer, so an earlier timer cannot fire.
        if (mTimer != null) mTimer.cancel();
        final Timer timer = new Timer(true);
        mTimer = timer;
        // The task cancels its own timer through the local variable rather than mTimer, so it
        // always stops the timer it belongs to, even after mTimer has been replaced.
        mTask = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                // This runs on the timer thread, so only stream calls are made here. Work on views
                // is handed to the main thread through the handler with code 121.
                if (mIsPlay == 0 && mStNetStream != null) {
                    mStNetStream.closeStream();
                    mStNetStream.closeSound();
                    mIsPlay = -1;
                    //停止
                    mHandler.sendEmptyMessage(121);
                }
            }
        };
        // 60000 ms: playback stops one minute after the timer is armed.
        timer.schedule(mTask , 60000);

    }

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the fragment. On code 121 it paints the surface black, shows the time-limit toast and shows
     * the start icon. It returns early when the fragment is detached or its activity is finishing.
     */
    private Handler mHandler = new Handler(){
       @Override
       public void handleMessage(Message msg) {
           super.handleMessage(msg);
           if (msg.what==121){
               if (NewTealTimeVideoFragment.this == null || NewTealTimeVideoFragment.this.getActivity() == null || NewTealTimeVideoFragment.this.getActivity().isFinishing())
                   return;
               stopPlayBg(mSurfaceView1);
               toast("播放时间已超过限定！如需继续观察请再次选择通道");
               if (mIvStartVideo != null) {
                   mIvStartVideo.setVisibility(View.VISIBLE);
               }
           }
       }
    };


    /**
     * Hiding and then showing the view comes before the canvas is locked. The frame is painted
     * black, with 40 px white text. The text is centred horizontally by its measured width, and
     * its baseline sits at half the view height: a 1080 px wide view with 400 px of text gives x =
     * 340. Nothing is drawn if the canvas cannot be locked.
     */
    private void playLoading(NativeSurfaceView surfaceView) {
        if (surfaceView == null) return;
        surfaceView.setVisibility(View.GONE);
        surfaceView.setVisibility(View.VISIBLE);
        SurfaceHolder sfh = surfaceView.getHolder();
        if (sfh != null) {
            Canvas canvas = sfh.lockCanvas();
            if (canvas == null) return;
            canvas.drawColor(Color.BLACK);
            TextPaint txtpaint = new TextPaint();
            txtpaint.setTextSize(40);
            txtpaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            txtpaint.setTextAlign(Paint.Align.LEFT);
            txtpaint.setColor(Color.WHITE);
            int[] loacationInWindow = new int[2];
            surfaceView.getLocationInWindow(loacationInWindow);
            String name = "正在加载，请稍等...";
            canvas.drawText(name, (surfaceView.getWidth() - txtpaint.measureText(name)) / 2, surfaceView.getHeight() / 2, txtpaint);
            sfh.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Same as playLoading without the text: one black frame, painted wherever video stops.
     */
    private void stopPlayBg(NativeSurfaceView surfaceView) {
        if (surfaceView != null) {
            surfaceView.setVisibility(View.GONE);
            surfaceView.setVisibility(View.VISIBLE);
            SurfaceHolder sfh = surfaceView.getHolder();
            if (sfh != null) {
                Canvas canvas = sfh.lockCanvas();
                if (canvas != null) {
                    canvas.drawColor(Color.BLACK);
                    sfh.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    /**
     * Same pattern as stopPlayBg, but clears the surface to transparent instead of black.
     */
    private void setNoBg(NativeSurfaceView surfaceView) {
        if (surfaceView != null) {
            surfaceView.setVisibility(View.GONE);
            surfaceView.setVisibility(View.VISIBLE);
            SurfaceHolder sfh = surfaceView.getHolder();
            if (sfh != null) {
                Canvas canvas = sfh.lockCanvas();
                if (canvas != null) {
                    canvas.drawColor(Color.TRANSPARENT);
                    sfh.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    /**
     * Drops any queued code-121 message, so the handler does not act on views after they are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
