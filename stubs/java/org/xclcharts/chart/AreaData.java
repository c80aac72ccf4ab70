package org.xclcharts.chart;

import android.graphics.Shader;

import java.util.List;

/** Stand-in for XCL-Charts' AreaData: a line series whose area below is filled (plain or gradient). */
public class AreaData extends LineData {

    private int areaFillColor;
    private int areaBeginColor;
    private int areaEndColor;
    private boolean applyGradient;
    private Shader.TileMode gradientMode = Shader.TileMode.MIRROR;

    public AreaData(String key, List<Double> dataSeries, int lineColor, int areaColor) {
        super(key, dataSeries, lineColor);
        this.areaFillColor = areaColor;
        this.areaBeginColor = areaColor;
        this.areaEndColor = areaColor;
    }

    public int getAreaFillColor() {
        return areaFillColor;
    }

    public void setApplayGradient(boolean apply) {
        applyGradient = apply;
    }

    public boolean getApplayGradient() {
        return applyGradient;
    }

    public void setGradientMode(Shader.TileMode mode) {
        gradientMode = mode;
    }

    public void setAreaBeginColor(int color) {
        areaBeginColor = color;
    }

    public int getAreaBeginColor() {
        return areaBeginColor;
    }

    public void setAreaEndColor(int color) {
        areaEndColor = color;
    }

    public int getAreaEndColor() {
        return areaEndColor;
    }
}
