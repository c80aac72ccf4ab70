package org.xclcharts.renderer.plot;

import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

/** Stand-in for XCL-Charts' border renderer: corner style and paint of a box (e.g. the legend box). */
public class Border {

    private XEnum.RectType rectType = XEnum.RectType.ROUNDRECT;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setBorderRectType(XEnum.RectType type) {
        rectType = type;
    }

    public XEnum.RectType getBorderRectType() {
        return rectType;
    }

    public Paint getLinePaint() {
        return linePaint;
    }
}
