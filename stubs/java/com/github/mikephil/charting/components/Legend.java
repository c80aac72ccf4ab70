package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's Legend: the chart legend (its settings are ignored: no legend is drawn). */
public class Legend extends ComponentBase {

    /**
     * Only SQUARE and CIRCLE exist here; MPAndroidChart's LegendForm also has NONE, EMPTY, DEFAULT
     * and LINE.
     */
    public enum LegendForm { SQUARE, CIRCLE }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    public void setForm(LegendForm form) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
    }

    public void setOrientation(LegendOrientation value) {
    }

    public void setDrawInside(boolean value) {
    }

    public void setWordWrapEnabled(boolean enabled) {
    }

    public void setFormSize(float size) {
    }

    public void setFormToTextSpace(float space) {
    }

    public void setXEntrySpace(float space) {
    }

    public void setYEntrySpace(float space) {
    }

    public void setExtra(int[] colors, String[] labels) {
    }
}
