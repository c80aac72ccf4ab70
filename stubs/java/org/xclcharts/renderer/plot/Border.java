package org.xclcharts.renderer.plot;

import org.xclcharts.renderer.XEnum;

/** Stand-in for XCL-Charts' border renderer: the corner style of a box, e.g. the legend box (ignored). */
public class Border {

    public void setBorderRectType(XEnum.RectType type) {
    }
}
