package org.xclcharts.chart;

/** Stand-in for XCL-Charts' CustomLineData: a labelled reference line at a value on a bar/line chart. */
public class CustomLineData {

    /**
     * All arguments are dropped here, while XCL-Charts keeps them to draw the line.
     */
    public CustomLineData(String label, Double value, int color, int lineStroke) {
    }
}
