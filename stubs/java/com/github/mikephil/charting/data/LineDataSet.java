package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** Stand-in for MPAndroidChart's LineDataSet: line entries (circle, mode and fill settings are ignored). */
public class LineDataSet extends LineRadarDataSet<Entry> implements ILineDataSet {

    /** How the line between points is drawn. */
    public enum Mode { CUBIC_BEZIER }

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /**
     * This stub's Mode has only CUBIC_BEZIER, while MPAndroidChart's Mode also has LINEAR, STEPPED
     * and HORIZONTAL_BEZIER.
     */
    public void setMode(Mode mode) {
    }

    public void setCircleColor(int color) {
    }

    public void setCircleRadius(float radius) {
    }

    public void setCircleHoleColor(int color) {
    }

    public void setDrawCircles(boolean enabled) {
    }

    public void setDrawCircleHole(boolean enabled) {
    }

    public void setFillFormatter(IFillFormatter formatter) {
    }
}
