package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's CombinedData: line and bar data shown in one CombinedChart.
 * Its own data set list is all line sets followed by all bar sets; sub-data index 0 is the line
 * data, 1 the bar data (Highlight.getDataIndex).
 */
public class CombinedData extends ChartData<IDataSet<? extends Entry>> {

    private LineData lineData;
    private BarData barData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) {
        this.lineData = data;
        notifyDataChanged();
    }

    public void setData(BarData data) {
        this.barData = data;
        notifyDataChanged();
    }

    public LineData getLineData() {
        return lineData;
    }

    public BarData getBarData() {
        return barData;
    }

    /** The sub-data objects in index order (line, bar); absent ones are null. */
    public List<ChartData<?>> getAllData() {
        List<ChartData<?>> all = new ArrayList<>();
        all.add(lineData);
        all.add(barData);
        return all;
    }

    @Override
    public void notifyDataChanged() {
        mDataSets = new ArrayList<>();
        if (lineData != null) {
            lineData.notifyDataChanged();
            mDataSets.addAll(lineData.getDataSets());
        }
        if (barData != null) {
            barData.notifyDataChanged();
            mDataSets.addAll(barData.getDataSets());
        }
    }

    @Override
    public Entry getEntryForHighlight(Highlight h) {
        if (h != null && h.getDataIndex() >= 0) {
            ChartData<?> sub = h.getDataIndex() < 2 ? getAllData().get(h.getDataIndex()) : null;
            return sub == null ? null : sub.getEntryForHighlight(h);
        }
        return super.getEntryForHighlight(h);
    }
}
