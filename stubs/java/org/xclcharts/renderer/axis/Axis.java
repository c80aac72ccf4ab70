package org.xclcharts.renderer.axis;

import android.graphics.Color;
import android.graphics.Paint;

/** Stand-in for XCL-Charts' axis base: axis line, tick mark and tick label paints and label layout. */
public class Axis {

    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickMarksPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean axisLineVisible = true;
    private float tickLabelRotateAngle;
    private int tickLabelMargin = 10;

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

    public void hideAxisLine() {
        axisLineVisible = false;
    }

    public void showAxisLine() {
        axisLineVisible = true;
    }

    public boolean isShowAxisLine() {
        return axisLineVisible;
    }

    public void setTickLabelRotateAngle(float angle) {
        tickLabelRotateAngle = angle;
    }

    public float getTickLabelRotateAngle() {
        return tickLabelRotateAngle;
    }

    /** Gap between tick labels and the axis, in pixels. */
    public void setTickLabelMargin(int margin) {
        tickLabelMargin = margin;
    }

    public int getTickLabelMargin() {
        return tickLabelMargin;
    }
}
