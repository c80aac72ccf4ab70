package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Stand-in for AMap's BitmapDescriptorFactory: makes marker and line images. */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        // Ignores resId and keeps no bitmap, so width and height read 0; AMap's fromResource loads
        // the drawable as the image.
        return new BitmapDescriptor(null);
    }

    /** Draws the view at its own (unspecified) measure into a bitmap. */
    public static BitmapDescriptor fromView(View view) {
        if (view == null) {
            return null;
        }
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int w = Math.max(1, view.getMeasuredWidth());
        int h = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }
}
