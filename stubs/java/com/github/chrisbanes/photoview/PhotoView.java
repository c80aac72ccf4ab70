/**
 * Stand-in for PhotoView (com.github.chrisbanes.photoview): an ImageView that zooms by pinch
 * (1x to 3x) or double tap (1x/2x), pans while zoomed, and treats a single tap as a click.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 3f;

    private float scale = 1f;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaler;

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The library steps double taps through three levels (1x, 1.75x, 3x by default);
                // this stub toggles between 1x and 2x.
                zoomTo(scale > 1f ? 1f : 2f);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale <= 1f) {
                    return false;
                }
                // keep the zoomed image covering the view
                float maxX = getWidth() * (scale - 1f) / 2f;
                float maxY = getHeight() * (scale - 1f) / 2f;
                setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() - dx)));
                setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() - dy)));
                return true;
            }
        });
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    private void zoomTo(float s) {
        scale = Math.max(1f, Math.min(MAX_SCALE, s));
        // This scales and moves the whole View, not the drawable matrix the library uses, so
        // getScaleX and getTranslationX change with the zoom.
        setScaleX(scale);
        setScaleY(scale);
        if (scale == 1f) {
            setTranslationX(0f);
            setTranslationY(0f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaler.onTouchEvent(event);
        if (!scaler.isInProgress()) {
            gestures.onTouchEvent(event);
        }
        if (scale > 1f && getParent() != null) {
            // a zoomed photo keeps the drag from the ViewPager
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
