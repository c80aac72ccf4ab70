package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's XAxis: the horizontal axis (its label position is ignored). */
public class XAxis extends AxisBase {

    /** Where the x labels go. */
    public enum XAxisPosition { BOTTOM }

    /**
     * Ignored; only BOTTOM exists here, MPAndroidChart has five positions.
     */
    public void setPosition(XAxisPosition position) {
    }
}
