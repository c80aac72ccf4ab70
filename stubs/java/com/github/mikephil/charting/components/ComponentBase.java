package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's ComponentBase: settings shared by axes, legend and description (ignored: none of them is drawn). */
public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    /** Text size in dp as the app passes it. */
    public void setTextSize(float size) {
    }

    public void setTextColor(int color) {
    }
}
