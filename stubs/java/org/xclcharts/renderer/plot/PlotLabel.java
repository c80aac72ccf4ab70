package org.xclcharts.renderer.plot;

import org.xclcharts.renderer.XEnum;

/** Stand-in for XCL-Charts' label options: box style and offset of a point's value label (ignored). */
public class PlotLabel {

    public void setLabelBoxStyle(XEnum.LabelBoxStyle style) {
    }

    public void setOffsetY(float y) {
    }
}
