package org.xclcharts.renderer.plot;

import android.graphics.Color;
import android.graphics.Paint;

/** Stand-in for XCL-Charts' PlotGrid: which grid lines show, and their paints. */
public class PlotGrid {

    private final Paint horizontalLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint verticalLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean horizontalVisible;
    private boolean verticalVisible;

    public PlotGrid() {
        horizontalLinePaint.setColor(Color.rgb(180, 205, 230));
        horizontalLinePaint.setStrokeWidth(1f);
        verticalLinePaint.setColor(Color.rgb(180, 205, 230));
        verticalLinePaint.setStrokeWidth(1f);
    }

    public void showHorizontalLines() {
        horizontalVisible = true;
    }

    public void hideHorizontalLines() {
        horizontalVisible = false;
    }

    public void showVerticalLines() {
        verticalVisible = true;
    }

    public void hideVerticalLines() {
        verticalVisible = false;
    }

    public boolean isShowHorizontalLines() {
        return horizontalVisible;
    }

    public boolean isShowVerticalLines() {
        return verticalVisible;
    }

    public Paint getHorizontalLinePaint() {
        return horizontalLinePaint;
    }

    public Paint getVerticalLinePaint() {
        return verticalLinePaint;
    }
}
