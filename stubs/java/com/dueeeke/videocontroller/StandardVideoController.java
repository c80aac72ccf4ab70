/** Stand-in for DKVideoPlayer's StandardVideoController (com.dueeeke.videocontroller): keeps the title it is given and shows it as text. */
package com.dueeeke.videocontroller;

import android.content.Context;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class StandardVideoController extends BaseVideoController {

    public StandardVideoController(Context context) {
        super(context);
    }

    /** Adds the default controls; here only a title line. */
    public void addDefaultControlComponent(String title, boolean isLive) {
        // The isLive argument is ignored; the library picks live or on-demand controls by it.
        TextView tv = new TextView(getContext());
        tv.setText(title);
        addView(tv);
    }
}
