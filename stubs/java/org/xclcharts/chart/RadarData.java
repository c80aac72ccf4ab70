package org.xclcharts.chart;

import org.xclcharts.renderer.XEnum;

import java.util.List;

/** Stand-in for XCL-Charts' RadarData: a radar series (one value per spoke), drawn filled or as an outline. */
public class RadarData extends LineData {

    /**
     * areaStyle is dropped here, unlike XCL-Charts.
     */
    public RadarData(String key, List<Double> dataSeries, int color, XEnum.DataAreaStyle areaStyle) {
        super(key, dataSeries, color);
    }
}
