package org.xclcharts.renderer.line;

import android.graphics.Paint;

/** Stand-in for XCL-Charts' PlotLine: paints of a series' line, dots and dot labels, and its dot. */
public class PlotLine {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PlotDot plotDot = new PlotDot();

    public Paint getLinePaint() {
        return linePaint;
    }

    public Paint getDotLabelPaint() {
        return dotLabelPaint;
    }

    public Paint getDotPaint() {
        return plotDot.getDotPaint();
    }

    public PlotDot getPlotDot() {
        return plotDot;
    }
}
