package org.xclcharts.chart;

import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.line.PlotLine;
import org.xclcharts.renderer.plot.PlotLabel;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for XCL-Charts' LineData: one named series of values with its line colour, dots and labels. */
public class LineData {

    private String label;
    private List<Double> linePoint;
    private int lineColor;
    private boolean labelVisible;
    private final PlotLine plotLine = new PlotLine();
    private final PlotLabel labelOptions = new PlotLabel();

    public LineData() {
        linePoint = new ArrayList<>();
    }

    public LineData(String label, List<Double> dataSeries, int lineColor) {
        this.label = label;
        this.linePoint = dataSeries == null ? new ArrayList<Double>() : dataSeries;
        this.lineColor = lineColor;
        plotLine.getLinePaint().setColor(lineColor);
        plotLine.getDotPaint().setColor(lineColor);
        plotLine.getDotLabelPaint().setColor(lineColor);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<Double> getLinePoint() {
        return linePoint;
    }

    public void setDataSet(List<Double> dataSeries) {
        this.linePoint = dataSeries;
    }

    public int getLineColor() {
        return lineColor;
    }

    public PlotLine getPlotLine() {
        return plotLine;
    }

    public Paint getDotLabelPaint() {
        return plotLine.getDotLabelPaint();
    }

    public void setLabelVisible(boolean visible) {
        labelVisible = visible;
    }

    public boolean getLabelVisible() {
        return labelVisible;
    }

    public PlotLabel getLabelOptions() {
        return labelOptions;
    }

    public void setDotStyle(XEnum.DotStyle style) {
        plotLine.getPlotDot().setDotStyle(style);
    }

    public XEnum.DotStyle getDotStyle() {
        return plotLine.getPlotDot().getDotStyle();
    }
}
