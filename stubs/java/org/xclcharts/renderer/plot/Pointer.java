package org.xclcharts.renderer.plot;

import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

/** Stand-in for XCL-Charts' dial Pointer: the needle's position (0..1), length, style and paints. */
public class Pointer {

    private float percentage;
    private float length = 1f;
    private float baseRadius = 20f;
    private XEnum.PointerStyle pointerStyle = XEnum.PointerStyle.LINE;
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint baseCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public float getPercentage() {
        return percentage;
    }

    /** Needle length as a fraction of the dial radius. */
    public void setLength(float length) {
        this.length = length;
    }

    public float getLength() {
        return length;
    }

    public void setBaseRadius(float radius) {
        baseRadius = radius;
    }

    public void setPointerStyle(XEnum.PointerStyle style) {
        pointerStyle = style;
    }

    public XEnum.PointerStyle getPointerStyle() {
        return pointerStyle;
    }

    public Paint getPointerPaint() {
        return pointerPaint;
    }

    public Paint getBaseCirclePaint() {
        return baseCirclePaint;
    }
}
