package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/** Stand-in for MPAndroidChart's PieRadarChartBase: base of round charts (rotation settings are ignored). */
public abstract class PieRadarChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here, unlike MPAndroidChart, which stores and applies this start angle.
     */
    public void setRotationAngle(float angle) {
    }

    public void setRotationEnabled(boolean enabled) {
    }
}
