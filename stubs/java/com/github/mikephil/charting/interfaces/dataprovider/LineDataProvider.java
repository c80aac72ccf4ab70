package com.github.mikephil.charting.interfaces.dataprovider;

/** Stand-in for MPAndroidChart's LineDataProvider: a chart that holds line data (given to IFillFormatter). */
public interface LineDataProvider {
}
