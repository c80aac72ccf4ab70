package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for AMap's MapView: a plain FrameLayout holding one AMap. It takes the activity's
 * lifecycle calls (the camera survives onSaveInstanceState/onCreate) and passes its touches to
 * the map. It draws no map.
 */
public class MapView extends FrameLayout {

    private static final String KEY_CAMERA = "amap_stand_in_camera";

    private AMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            double[] c = savedInstanceState.getDoubleArray(KEY_CAMERA);
            if (c != null && c.length == 5) {
                getMap().setCamera(new CameraPosition(new LatLng(c[0], c[1]), (float) c[2], (float) c[3], (float) c[4]));
            }
        }
    }

    /**
     * Empty here. AMap's MapView resumes and pauses map rendering in these calls.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * AMap destroys the map here. This only removes the markers.
     */
    public void onDestroy() {
        if (map != null) {
            map.clear();
        }
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState != null && map != null) {
            CameraPosition p = map.getCameraPosition();
            outState.putDoubleArray(KEY_CAMERA, new double[]{p.target.latitude, p.target.longitude, p.zoom, p.tilt, p.bearing});
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        getMap().onTouch(event);
        return true;
    }
}
