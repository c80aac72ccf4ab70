package org.xclcharts.chart;

import android.graphics.Color;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

import java.util.List;

/** Stand-in for XCL-Charts' DountChart: ring (donut) chart of slices with a text in the middle (slices and text are not kept: nothing is drawn). */
public class DountChart extends XChart {

    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DountChart() {
        innerPaint.setColor(Color.WHITE);
    }

    public void setDataSource(List<PieData> pieData) {
    }

    public void setCenterText(String text) {
    }

    public Paint getCenterTextPaint() {
        return centerTextPaint;
    }

    /** Paint of the hole in the middle. */
    public Paint getInnerPaint() {
        return innerPaint;
    }

    public void setLabelStyle(XEnum.SliceLabelStyle style) {
    }

    public void saveLabelsPosition(XEnum.LabelSaveType type) {
    }
}
