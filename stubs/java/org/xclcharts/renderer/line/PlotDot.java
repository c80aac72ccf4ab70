package org.xclcharts.renderer.line;

import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

/** Stand-in for XCL-Charts' PlotDot: how a data point's dot looks. */
public class PlotDot {

    private XEnum.DotStyle dotStyle = XEnum.DotStyle.DOT;
    private float dotRadius = 10f;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setDotStyle(XEnum.DotStyle style) {
        dotStyle = style;
    }

    public XEnum.DotStyle getDotStyle() {
        return dotStyle;
    }

    public void setDotRadius(float radius) {
        dotRadius = radius;
    }

    public float getDotRadius() {
        return dotRadius;
    }

    public Paint getDotPaint() {
        return dotPaint;
    }
}
