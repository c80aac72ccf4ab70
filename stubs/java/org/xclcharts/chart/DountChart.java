package org.xclcharts.chart;

import android.graphics.Color;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for XCL-Charts' DountChart: ring (donut) chart of slices with a text in the middle. */
public class DountChart extends XChart {

    private List<PieData> dataSet = new ArrayList<>();
    private String centerText = "";
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private XEnum.SliceLabelStyle labelStyle = XEnum.SliceLabelStyle.INSIDE;
    private XEnum.LabelSaveType labelSaveType = XEnum.LabelSaveType.NONE;

    public DountChart() {
        innerPaint.setColor(Color.WHITE);
    }

    public void setDataSource(List<PieData> pieData) {
        dataSet = pieData == null ? new ArrayList<PieData>() : pieData;
    }

    public List<PieData> getDataSource() {
        return dataSet;
    }

    public void setCenterText(String text) {
        centerText = text;
    }

    public String getCenterText() {
        return centerText;
    }

    public Paint getCenterTextPaint() {
        return centerTextPaint;
    }

    /** Paint of the hole in the middle. */
    public Paint getInnerPaint() {
        return innerPaint;
    }

    public void setLabelStyle(XEnum.SliceLabelStyle style) {
        labelStyle = style;
    }

    public XEnum.SliceLabelStyle getLabelStyle() {
        return labelStyle;
    }

    public void saveLabelsPosition(XEnum.LabelSaveType type) {
        labelSaveType = type;
    }
}
