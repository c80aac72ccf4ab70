package org.xclcharts.renderer.line;

import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

/** Stand-in for XCL-Charts' PlotDot: how a data point's dot looks. */
public class PlotDot {

    private float dotRadius = 10f;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Ignored, unlike XCL-Charts, where it picks the dot shape.
     */
    public void setDotStyle(XEnum.DotStyle style) {
    }

    public float getDotRadius() {
        return dotRadius;
    }

    public Paint getDotPaint() {
        return dotPaint;
    }
}
