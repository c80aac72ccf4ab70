package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** Stand-in for MPAndroidChart's BarDataSet: bar entries plus stack labels. */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private String[] stackLabels = new String[0];
    private int barBorderColor;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public void setStackLabels(String[] labels) {
        this.stackLabels = labels;
    }

    public void setBarBorderColor(int color) {
        this.barBorderColor = color;
    }

    public String[] getStackLabels() {
        return stackLabels;
    }

    /** Values per stacked entry (1 when not stacked). */
    public int getStackSize() {
        int size = 1;
        for (BarEntry e : mValues) {
            if (e.getYVals() != null) {
                size = Math.max(size, e.getYVals().length);
            }
        }
        return size;
    }
}
