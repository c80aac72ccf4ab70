package org.xclcharts.renderer.plot;

import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

/** Stand-in for XCL-Charts' PlotAttrInfo: extra texts placed around a round chart (e.g. a dial's value); not kept, as nothing is drawn. */
public class PlotAttrInfo {

    public void addAttributeInfo(XEnum.Location location, String text, float radiusPercentage, Paint paint) {
    }

    public void clearPlotAttrInfo() {
    }
}
