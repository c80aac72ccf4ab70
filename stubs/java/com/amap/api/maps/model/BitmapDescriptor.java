package com.amap.api.maps.model;

import android.graphics.Bitmap;

/** Stand-in for AMap's BitmapDescriptor: a marker or line image, as a resource id or a bitmap. */
public class BitmapDescriptor {

    private final int resId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resId, Bitmap bitmap) {
        this.resId = resId;
        this.bitmap = bitmap;
    }

    /** The drawable resource it was made from, 0 if it was made from a bitmap. */
    public int getResId() {
        return resId;
    }

    /** The bitmap it was made from, null if it was made from a resource. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }
}
