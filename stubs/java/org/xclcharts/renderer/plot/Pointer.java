package org.xclcharts.renderer.plot;

import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

/** Stand-in for XCL-Charts' dial Pointer: the needle's paints (position, length and style are ignored). */
public class Pointer {

    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint baseCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setPercentage(float percentage) {
    }

    /** Needle length as a fraction of the dial radius. */
    public void setLength(float length) {
    }

    public void setBaseRadius(float radius) {
    }

    public void setPointerStyle(XEnum.PointerStyle style) {
    }

    public Paint getPointerPaint() {
        return pointerPaint;
    }

    public Paint getBaseCirclePaint() {
        return baseCirclePaint;
    }
}
