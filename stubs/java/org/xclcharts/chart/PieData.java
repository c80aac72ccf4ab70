package org.xclcharts.chart;

/** Stand-in for XCL-Charts' PieData: one slice (legend key, label, percentage, colour). */
public class PieData {

    /**
     * All arguments are dropped here, while XCL-Charts keeps them to draw the slice.
     */
    public PieData(String key, String label, double percentage, int color) {
    }
}
