package org.xclcharts.renderer.axis;

import android.graphics.Color;
import android.graphics.Paint;

/** Stand-in for XCL-Charts' axis base: axis line, tick mark and tick label paints (label layout is ignored). */
public class Axis {

    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickMarksPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Axis() {
        axisPaint.setColor(Color.BLACK);
        tickMarksPaint.setColor(Color.BLACK);
        tickLabelPaint.setColor(Color.BLACK);
    }

    public Paint getAxisPaint() {
        return axisPaint;
    }

    public Paint getTickMarksPaint() {
        return tickMarksPaint;
    }

    public Paint getTickLabelPaint() {
        return tickLabelPaint;
    }

    /**
     * Ignored here; in XCL-Charts it stops the axis line from being drawn.
     */
    public void hideAxisLine() {
    }

    public void setTickLabelRotateAngle(float angle) {
    }

    /** Gap between tick labels and the axis, in pixels. */
    public void setTickLabelMargin(int margin) {
    }
}
