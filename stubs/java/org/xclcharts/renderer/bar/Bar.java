package org.xclcharts.renderer.bar;

import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

/** Stand-in for XCL-Charts' Bar renderer settings: the item label paint (bar style and border are ignored). */
public class Bar {

    private final Paint itemLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setItemLabelVisible(boolean visible) {
    }

    public void setBarStyle(XEnum.BarStyle style) {
    }

    public void setBorderWidth(int width) {
    }

    public void setOutlineAlpha(int alpha) {
    }

    public Paint getItemLabelPaint() {
        return itemLabelPaint;
    }
}
