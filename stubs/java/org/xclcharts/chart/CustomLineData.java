package org.xclcharts.chart;

/** Stand-in for XCL-Charts' CustomLineData: a labelled reference line at a value on a bar/line chart. */
public class CustomLineData {

    private final String label;
    private final Double value;
    private final int color;
    private final int lineStroke;

    public CustomLineData(String label, Double value, int color, int lineStroke) {
        this.label = label;
        this.value = value;
        this.color = color;
        this.lineStroke = lineStroke;
    }

    public String getLabel() {
        return label;
    }

    public Double getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }

    public int getLineStroke() {
        return lineStroke;
    }
}
