package org.xclcharts.renderer.bar;

import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

/** Stand-in for XCL-Charts' Bar renderer settings: bar style, border and item label paint. */
public class Bar {

    private boolean itemLabelVisible;
    private XEnum.BarStyle barStyle = XEnum.BarStyle.GRADIENT;
    private int borderWidth;
    private int outlineAlpha = 255;
    private final Paint itemLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setItemLabelVisible(boolean visible) {
        itemLabelVisible = visible;
    }

    public boolean getItemLabelsVisible() {
        return itemLabelVisible;
    }

    public void setBarStyle(XEnum.BarStyle style) {
        barStyle = style;
    }

    public XEnum.BarStyle getBarStyle() {
        return barStyle;
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
    }

    public void setOutlineAlpha(int alpha) {
        outlineAlpha = alpha;
    }

    public Paint getItemLabelPaint() {
        return itemLabelPaint;
    }
}
