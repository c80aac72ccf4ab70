package com.github.mikephil.charting.formatter;

/** Stand-in for MPAndroidChart's IAxisValueFormatter: the axis label formatter type (no labels are drawn here). */
public interface IAxisValueFormatter {
}
