package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's LegendEntry: one legend item (label, form, colour). */
public class LegendEntry {

    /**
     * Holds nothing in this stub, unlike MPAndroidChart's LegendEntry.
     */
    public LegendEntry() {
    }
}
