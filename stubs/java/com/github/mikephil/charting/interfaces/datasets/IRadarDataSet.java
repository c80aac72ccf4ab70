package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.RadarEntry;

/** Stand-in for MPAndroidChart's IRadarDataSet: the radar chart's data set type. */
public interface IRadarDataSet extends IDataSet<RadarEntry> {
}
