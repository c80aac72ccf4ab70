package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

/** Stand-in for MPAndroidChart's IBarDataSet: the bar chart's data set type. */
public interface IBarDataSet extends IDataSet<BarEntry> {
}
