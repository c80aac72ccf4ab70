package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

/** Stand-in for MPAndroidChart's PieDataSet: slices (spacing and value-line settings are ignored). */
public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {

    /** Where slice values/labels are drawn. */
    public enum ValuePosition { OUTSIDE_SLICE }

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public void setSliceSpace(float space) {
    }

    public void setSelectionShift(float shift) {
    }

    public void setValueLineColor(int color) {
    }

    public void setValueLinePart1OffsetPercentage(float percentage) {
    }

    public void setValueLinePart1Length(float length) {
    }

    public void setValueLinePart2Length(float length) {
    }

    public void setUsingSliceColorAsValueLineColor(boolean enabled) {
    }

    /**
     * This stub's ValuePosition has only OUTSIDE_SLICE, while MPAndroidChart's also has
     * INSIDE_SLICE.
     */
    public void setYValuePosition(ValuePosition position) {
    }
}
