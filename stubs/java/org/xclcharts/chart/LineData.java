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
    private final PlotLine plotLine = new PlotLine();
    private final PlotLabel labelOptions = new PlotLabel();

    public LineData(String label, List<Double> dataSeries, int lineColor) {
        this.label = label;
        this.linePoint = dataSeries == null ? new ArrayList<Double>() : dataSeries;
        plotLine.getLinePaint().setColor(lineColor);
        plotLine.getDotPaint().setColor(lineColor);
        plotLine.getDotLabelPaint().setColor(lineColor);
    }

    public String getLabel() {
        return label;
    }

    public List<Double> getLinePoint() {
        return linePoint;
    }

    public PlotLine getPlotLine() {
        return plotLine;
    }

    public Paint getDotLabelPaint() {
        return plotLine.getDotLabelPaint();
    }

    /**
     * Ignored here; in XCL-Charts this turns the value labels over the series' dots on or off.
     */
    public void setLabelVisible(boolean visible) {
    }

    public PlotLabel getLabelOptions() {
        return labelOptions;
    }

    public void setDotStyle(XEnum.DotStyle style) {
        plotLine.getPlotDot().setDotStyle(style);
    }
}
