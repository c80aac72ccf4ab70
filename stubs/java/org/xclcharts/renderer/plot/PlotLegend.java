package org.xclcharts.renderer.plot;

import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

/** Stand-in for XCL-Charts' PlotLegend: the legend's text paint and box (visibility, layout and offsets are ignored). */
public class PlotLegend {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Border box = new Border();

    public void show() {
    }

    public void hide() {
    }

    public void setOffsetX(float x) {
    }

    public void setOffsetY(float y) {
    }

    public void setType(XEnum.LegendType type) {
    }

    public void setHorizontalAlign(XEnum.HorizontalAlign align) {
    }

    public void setVerticalAlign(XEnum.VerticalAlign align) {
    }

    public Paint getPaint() {
        return paint;
    }

    public void hideBox() {
    }

    public Border getBox() {
        return box;
    }
}
