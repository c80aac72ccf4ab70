/** Stand-in for DKVideoPlayer's BaseVideoController (com.dueeeke.videoplayer.controller): a plain FrameLayout the VideoView holds; no playback UI. */
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseVideoController extends FrameLayout {

    public BaseVideoController(Context context) {
        super(context);
    }
}
