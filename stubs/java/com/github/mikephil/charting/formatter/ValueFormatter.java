package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart's ValueFormatter: base class for axis and value formatters.
 * Subclasses override getFormattedValue(float) or the four-argument entry form; both routes
 * end in getFormattedValue(float) by default.
 */
public abstract class ValueFormatter implements IAxisValueFormatter, IValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return getFormattedValue(value);
    }

    /**
     * This stub lacks MPAndroidChart's getAxisLabel, getBarLabel and getPieLabel, which fall back
     * to this method there.
     */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
