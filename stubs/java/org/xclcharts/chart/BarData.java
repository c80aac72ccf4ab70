package org.xclcharts.chart;

import java.util.List;

/** Stand-in for XCL-Charts' BarData: a named bar series with a colour per bar and a series colour. */
public class BarData {

    private final List<Double> dataSet;
    private final List<Integer> dataColor;

    /**
     * key and color are dropped here, unlike XCL-Charts.
     */
    public BarData(String key, List<Double> dataSeries, List<Integer> dataColor, int color) {
        this.dataSet = dataSeries;
        this.dataColor = dataColor;
    }

    public List<Double> getDataSet() {
        return dataSet;
    }

    public List<Integer> getDataColor() {
        return dataColor;
    }
}
