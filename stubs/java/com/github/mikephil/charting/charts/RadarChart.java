package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

/** Stand-in for MPAndroidChart's RadarChart: radar (spider web) chart View; highlight x is the spoke index. */
public class RadarChart extends PieRadarChartBase<RadarData> {

    private final YAxis mYAxis = new YAxis(YAxis.AxisDependency.LEFT);
    private float webLineWidth = 2.5f;
    private float webLineWidthInner = 1.5f;
    private int webColor = Color.rgb(122, 122, 122);
    private int webColorInner = Color.rgb(122, 122, 122);
    private int webAlpha = 150;
    private boolean drawWeb = true;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void calcMinMax() {
        if (mData.getEntryCount() == 0) {
            return;
        }
        mYAxis.calculate(mData.getYMin(), mData.getYMax());
        int spokes = 0;
        for (IRadarDataSet set : mData.getDataSets()) {
            spokes = Math.max(spokes, set.getEntryCount());
        }
        mXAxis.calculate(0, spokes - 1);
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public void setWebLineWidth(float width) {
        webLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        webLineWidthInner = width;
    }

    public void setWebColor(int color) {
        webColor = color;
    }

    public void setWebColorInner(int color) {
        webColorInner = color;
    }

    public void setWebAlpha(int alpha) {
        webAlpha = alpha;
    }

    public void setDrawWeb(boolean enabled) {
        drawWeb = enabled;
    }
}
