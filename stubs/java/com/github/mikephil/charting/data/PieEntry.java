package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart's PieEntry: a slice value with a label (x is unused). */
public class PieEntry extends Entry {

    private String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
