package org.xclcharts.renderer.plot;

import org.xclcharts.renderer.XEnum;

/** Stand-in for XCL-Charts' label options: box style and offset of a point's value label. */
public class PlotLabel {

    private XEnum.LabelBoxStyle labelBoxStyle = XEnum.LabelBoxStyle.TEXT;
    private float offsetX;
    private float offsetY;

    public void setLabelBoxStyle(XEnum.LabelBoxStyle style) {
        labelBoxStyle = style;
    }

    public XEnum.LabelBoxStyle getLabelBoxStyle() {
        return labelBoxStyle;
    }

    public void setOffsetX(float x) {
        offsetX = x;
    }

    public void setOffsetY(float y) {
        offsetY = y;
    }

    public float getOffsetY() {
        return offsetY;
    }
}
