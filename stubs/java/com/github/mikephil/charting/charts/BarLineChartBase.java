/*
 * Touch mapping and marker placement span the whole view with no offsets, labels or zoom, unlike
 * the library's transformer; the scale, drag, pinch, grid and visible-count setters are ignored.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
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

    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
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
            // Ties keep the earlier data set because of the strict comparison, and y is never
            // weighed; the library picks among sets by pixel distance to the touch in both x and
            // y.
            if (e != null && Math.abs(e.getX() - xValue) < bestDist) {
                bestDist = Math.abs(e.getX() - xValue);
                best = new Highlight(e.getX(), i);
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
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setMaxVisibleValueCount(int count) {
    }

    public void setPinchZoom(boolean enabled) {
    }
}
