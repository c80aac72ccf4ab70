/**
 * Stand-in for DKVideoPlayer's VideoView (com.dueeeke.videoplayer.player): a FrameLayout that holds the
 * controller; it decodes no media: it keeps the URL and whether it was started.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class VideoView extends FrameLayout {

    private BaseVideoController controller;
    private String url;
    private boolean playing;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoController(BaseVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void start() {
        // The library prepares and plays the URL here; this stub only sets the flag, even when no
        // URL is set.
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = url != null;
    }

    public void release() {
        playing = false;
    }

    /** No fullscreen here, so back is never consumed. */
    public boolean onBackPressed() {
        return false;
    }
}
