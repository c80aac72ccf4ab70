/*
 * Plays one video whose path or URL comes from the "Photo" extra, in a 16:9 view as wide as the
 * screen. http and https addresses are played through the URL that ProxyVideoCacheManager's proxy
 * returns, and anything else is played directly. Both paths attach a StandardVideoController with
 * the title "视频详情" and start playback. The lifecycle callbacks pause, resume and release the
 * player, and Back goes to the player first.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.util.LogUtils;
import garlavan.com.monitorplatform.util.cache.ProxyVideoCacheManager;

public class VedioActivity extends BaseActivity {

    private VideoView mVideoView;
    private String video_url;

    @Override
    public void initView(Bundle savedInstanceState, View contextView) {
        video_url = getIntent().getStringExtra("Photo");

        mVideoView = (VideoView) findViewById(R.id.videoView);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int mWidthPixels = dm.widthPixels;// 屏幕宽度（像素）
        // Height is 9/16 of the width plus one pixel. Example: width 1080 gives 1080*9/16 = 607,
        // plus 1 = 608.
        int mHeightPixels = (mWidthPixels * 9 / 16) + 1;
        mVideoView.setLayoutParams(new LinearLayout.LayoutParams(mWidthPixels, mHeightPixels));
        LogUtils.logm("mWidthPixels===========" + mWidthPixels);
        LogUtils.logm("mWidthPixels===========" + mHeightPixels);
        // Without the extra, nothing is set up or played.
        if (video_url != null) {
            // The prefix test is case-sensitive, so only lowercase "http:" and "https:" take the
            // cached path.
            if (!video_url.startsWith("http:") && !video_url.startsWith("https:")) {//本地视频不用添加缓存
                LogUtils.logm("本地视频不用添加缓存 video_url ================="+video_url);
                // 本地视频文件
                mVideoView.setUrl(video_url);
                StandardVideoController controller = new StandardVideoController(this);
                controller.addDefaultControlComponent("视频详情", false);
                mVideoView.setVideoController(controller);

                mVideoView.start();
            } else {
                LogUtils.logm("设置缓存 video_url=================" + video_url);
                // The player gets the proxy URL in place of the remote address.
                String proxyUrl = ProxyVideoCacheManager.getProxy(this).getProxyUrl(video_url);
                mVideoView.setUrl(proxyUrl);
                StandardVideoController controller = new StandardVideoController(this);
                controller.addDefaultControlComponent("视频详情", false);
                mVideoView.setVideoController(controller);

                mVideoView.start();
            }
        }

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_video;
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    @Override
    public void onBackPressed() {
        // Only when the player does not handle Back does the activity's normal Back run and close
        // the screen.
        if (!mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

}
