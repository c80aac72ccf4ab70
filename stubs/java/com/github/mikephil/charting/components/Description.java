package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's Description: the small text in a chart's corner. */
public class Description extends ComponentBase {
}
