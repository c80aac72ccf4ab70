/** Stand-in for DKVideoPlayer's StandardVideoController (com.dueeeke.videocontroller): keeps the title it is given and shows it as text. */
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class StandardVideoController extends BaseVideoController {

    private String title;
    private boolean live;

    public StandardVideoController(Context context) {
        super(context);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the default controls; here only a title line. */
    public void addDefaultControlComponent(String title, boolean isLive) {
        this.title = title;
        this.live = isLive;
        TextView tv = new TextView(getContext());
        tv.setText(title);
        addView(tv);
    }

    public String getTitle() {
        return title;
    }

    public boolean isLive() {
        return live;
    }
}
