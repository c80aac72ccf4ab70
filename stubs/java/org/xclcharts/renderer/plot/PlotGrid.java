package org.xclcharts.renderer.plot;

import android.graphics.Color;
import android.graphics.Paint;

/** Stand-in for XCL-Charts' PlotGrid: the grid line paint (which lines show is ignored). */
public class PlotGrid {

    private final Paint horizontalLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlotGrid() {
        horizontalLinePaint.setColor(Color.rgb(180, 205, 230));
        horizontalLinePaint.setStrokeWidth(1f);
    }

    public void showHorizontalLines() {
    }

    public void hideHorizontalLines() {
    }

    public void showVerticalLines() {
    }

    public void hideVerticalLines() {
    }

    public Paint getHorizontalLinePaint() {
        return horizontalLinePaint;
    }
}
