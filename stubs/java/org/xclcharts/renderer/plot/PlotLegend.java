package org.xclcharts.renderer.plot;

import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

/** Stand-in for XCL-Charts' PlotLegend: legend visibility, layout, offsets, text paint and box. */
public class PlotLegend {

    private boolean visible;
    private boolean boxVisible = true;
    private float offsetX;
    private float offsetY;
    private XEnum.LegendType type = XEnum.LegendType.ROW;
    private XEnum.HorizontalAlign horizontalAlign = XEnum.HorizontalAlign.LEFT;
    private XEnum.VerticalAlign verticalAlign = XEnum.VerticalAlign.TOP;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Border box = new Border();

    public void show() {
        visible = true;
    }

    public void hide() {
        visible = false;
    }

    public boolean isShow() {
        return visible;
    }

    public void setOffsetX(float x) {
        offsetX = x;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetY(float y) {
        offsetY = y;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setType(XEnum.LegendType type) {
        this.type = type;
    }

    public XEnum.LegendType getType() {
        return type;
    }

    public void setHorizontalAlign(XEnum.HorizontalAlign align) {
        horizontalAlign = align;
    }

    public XEnum.HorizontalAlign getHorizontalAlign() {
        return horizontalAlign;
    }

    public void setVerticalAlign(XEnum.VerticalAlign align) {
        verticalAlign = align;
    }

    public XEnum.VerticalAlign getVerticalAlign() {
        return verticalAlign;
    }

    public Paint getPaint() {
        return paint;
    }

    public void showBox() {
        boxVisible = true;
    }

    public void hideBox() {
        boxVisible = false;
    }

    public boolean isShowBox() {
        return boxVisible;
    }

    public Border getBox() {
        return box;
    }
}
