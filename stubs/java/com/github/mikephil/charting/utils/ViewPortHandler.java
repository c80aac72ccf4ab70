package com.github.mikephil.charting.utils;

/** Stand-in for MPAndroidChart's ViewPortHandler: the chart's drawing area (passed to value formatters). */
public class ViewPortHandler {

    private float width;
    private float height;

    public void setChartDimens(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getChartWidth() {
        return width;
    }

    public float getChartHeight() {
        return height;
    }
}
