package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** Stand-in for MPAndroidChart's BarData: bar data sets, bar width and grouping of side-by-side bars. */
public class BarData extends ChartData<IBarDataSet> {

    private float barWidth = 0.85f;

    public BarData() {
        super();
    }

    public BarData(IBarDataSet... dataSets) {
        super(dataSets);
    }

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float width) {
        this.barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }

    /** Width one group of bars takes on the x axis. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return mDataSets.size() * (barWidth + barSpace) + groupSpace;
    }

    /**
     * Moves the entries so the i-th entries of all sets stand side by side: group i starts at
     * fromX + i * groupWidth, with half the group space on each side and half the bar space
     * around each bar.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // With fewer than two sets this stub leaves the entries unchanged; MPAndroidChart throws a
        // RuntimeException instead.
        if (mDataSets.size() <= 1) {
            return;
        }
        int groups = 0;
        for (IBarDataSet set : mDataSets) {
            groups = Math.max(groups, set.getEntryCount());
        }
        float groupWidth = getGroupWidth(groupSpace, barSpace);
        for (int i = 0; i < groups; i++) {
            float start = fromX + i * groupWidth + groupSpace / 2f;
            for (int j = 0; j < mDataSets.size(); j++) {
                IBarDataSet set = mDataSets.get(j);
                if (i < set.getEntryCount()) {
                    float x = start + j * (barWidth + barSpace) + barSpace / 2f + barWidth / 2f;
                    set.getEntryForIndex(i).setX(x);
                }
            }
        }
        notifyDataChanged();
    }
}
