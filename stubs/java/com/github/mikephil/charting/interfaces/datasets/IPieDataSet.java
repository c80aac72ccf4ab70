package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

/** Stand-in for MPAndroidChart's IPieDataSet: the pie chart's data set type. */
public interface IPieDataSet extends IDataSet<PieEntry> {
}
