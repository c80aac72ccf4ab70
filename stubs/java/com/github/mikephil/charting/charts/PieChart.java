package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

/** Stand-in for MPAndroidChart's PieChart: pie/ring chart View; highlight x is the slice index. */
public class PieChart extends PieRadarChartBase<PieData> {

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hole, transparent circle, centre text, percent values and entry label settings all do
     * nothing in this stub; MPAndroidChart applies them when it draws the pie.
     */
    public void setDrawHoleEnabled(boolean enabled) {
    }

    public void setHoleColor(int color) {
    }

    public void setHoleRadius(float percent) {
    }

    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setCenterText(CharSequence text) {
    }

    public void setCenterTextColor(int color) {
    }

    public void setCenterTextSize(float size) {
    }

    public void setUsePercentValues(boolean enabled) {
    }

    public void setDrawEntryLabels(boolean enabled) {
    }

    public void setEntryLabelColor(int color) {
    }

    public void setEntryLabelTextSize(float size) {
    }

    public void setEntryLabelTypeface(Typeface tf) {
    }
}
