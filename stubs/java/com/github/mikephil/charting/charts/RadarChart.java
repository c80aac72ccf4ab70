package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

/** Stand-in for MPAndroidChart's RadarChart: radar (spider web) chart View; highlight x is the spoke index. */
public class RadarChart extends PieRadarChartBase<RadarData> {

    private final YAxis mYAxis = new YAxis(YAxis.AxisDependency.LEFT);

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    /**
     * Web line widths, colours and alpha are ignored here; MPAndroidChart uses them to draw the
     * spider web.
     */
    public void setWebLineWidth(float width) {
    }

    public void setWebLineWidthInner(float width) {
    }

    public void setWebColor(int color) {
    }

    public void setWebColorInner(int color) {
    }

    public void setWebAlpha(int alpha) {
    }
}
