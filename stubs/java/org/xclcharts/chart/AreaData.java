/*
 * Area colour and gradient settings are dropped here; only the key, the values and the line colour
 * reach LineData.
 */
package org.xclcharts.chart;

import android.graphics.Shader;

import java.util.List;

/** Stand-in for XCL-Charts' AreaData: a line series whose area below is filled (plain or gradient). */
public class AreaData extends LineData {

    public AreaData(String key, List<Double> dataSeries, int lineColor, int areaColor) {
        super(key, dataSeries, lineColor);
    }

    public void setApplayGradient(boolean apply) {
    }

    public void setGradientMode(Shader.TileMode mode) {
    }

    public void setAreaBeginColor(int color) {
    }

    public void setAreaEndColor(int color) {
    }
}
