package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Stand-in for MPAndroidChart's BarLineChartBase: charts with an x axis and left/right y axes.
 * Values map linearly onto the view (x range across the width, y range up the height), which is
 * how taps find entries and where the marker is placed.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private int maxVisibleValueCount = 100;

    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean drawGridBackground;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean drawBorders;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean dragEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private boolean autoScaleMinMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Half-width of the space each x value takes (bars override). */
    protected float getXPadding() {
        return 0f;
    }

    @Override
    protected void calcMinMax() {
        if (mData.getEntryCount() == 0) {
            return;
        }
        mXAxis.calculate(mData.getXMin() - getXPadding(), mData.getXMax() + getXPadding());
        calcAxis(mAxisLeft);
        calcAxis(mAxisRight);
    }

    private void calcAxis(YAxis axis) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getAxisDependency() == axis.getAxisDependency() && set.getEntryCount() > 0) {
                min = Math.min(min, set.getYMin());
                max = Math.max(max, set.getYMax());
            }
        }
        if (min > max) {
            // no set uses this axis: follow the data overall
            min = mData.getYMin();
            max = mData.getYMax();
        }
        axis.calculate(min, max);
    }

    /** Nearest entry in x (over all data sets) to the tapped position. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || getWidth() <= 0) {
            return null;
        }
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        float xValue = mXAxis.getAxisMinimum() + x / getWidth() * range;
        Highlight best = null;
        float bestDist = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXValue(xValue);
            if (e != null && Math.abs(e.getX() - xValue) < bestDist) {
                bestDist = Math.abs(e.getX() - xValue);
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight high) {
        YAxis axis = getAxis(mData.getDataSetByIndex(high.getDataSetIndex()) == null
                ? YAxis.AxisDependency.LEFT
                : mData.getDataSetByIndex(high.getDataSetIndex()).getAxisDependency());
        float xRange = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        float yRange = axis.getAxisMaximum() - axis.getAxisMinimum();
        float px = xRange == 0 ? getWidth() / 2f : (e.getX() - mXAxis.getAxisMinimum()) / xRange * getWidth();
        float py = yRange == 0 ? getHeight() / 2f : getHeight() - (e.getY() - axis.getAxisMinimum()) / yRange * getHeight();
        return new float[]{px, py};
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    /** Values are drawn only while fewer entries than this are visible. */
    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleValueCount = count;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        autoScaleMinMax = enabled;
    }
}
