package com.symetia.decode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** Stand-in for the Symetia video SDK's NativeSurfaceView: the surface a stream is shown on (no decoder here). */
public class NativeSurfaceView extends SurfaceView {

    public NativeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
