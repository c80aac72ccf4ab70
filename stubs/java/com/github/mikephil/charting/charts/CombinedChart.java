package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

/** Stand-in for MPAndroidChart's CombinedChart: bars and lines in one View (the draw order is ignored: nothing is drawn). */
public class CombinedChart extends BarLineChartBase<CombinedData> implements LineDataProvider {

    /** The kinds of data a combined chart can draw. */
    public enum DrawOrder { BAR, BUBBLE, LINE, CANDLE, SCATTER }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getXPadding() {
        return mData == null || mData.getBarData() == null ? 0f : mData.getBarData().getBarWidth() / 2f;
    }

    public BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    public LineData getLineData() {
        return mData == null ? null : mData.getLineData();
    }

    /**
     * The draw order does nothing in this stub; MPAndroidChart draws each kind of data in the
     * order given.
     */
    public void setDrawOrder(DrawOrder[] order) {
    }

    /**
     * Bar shadows and full-bar highlighting are ignored here, unlike MPAndroidChart, which draws a
     * shadow behind each bar and can highlight a whole stacked bar.
     */
    public void setDrawBarShadow(boolean enabled) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }
}
