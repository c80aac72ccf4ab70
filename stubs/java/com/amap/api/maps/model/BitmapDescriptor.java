package com.amap.api.maps.model;

import android.graphics.Bitmap;

/** Stand-in for AMap's BitmapDescriptor: a marker or line image; only a bitmap made from a view is kept (resources are not loaded). */
public class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }
}
