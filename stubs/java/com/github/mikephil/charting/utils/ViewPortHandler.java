package com.github.mikephil.charting.utils;

/** Stand-in for MPAndroidChart's ViewPortHandler: the chart's drawing area (passed to value formatters). */
public class ViewPortHandler {

}
