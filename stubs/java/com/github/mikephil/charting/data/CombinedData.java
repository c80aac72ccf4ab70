package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;

/**
 * Stand-in for MPAndroidChart's CombinedData: line and bar data shown in one CombinedChart.
 * Its own data set list is all line sets followed by all bar sets.
 */
public class CombinedData extends ChartData<IDataSet<? extends Entry>> {

    /**
     * Only line and bar data are kept here; MPAndroidChart's CombinedData also holds scatter,
     * candle and bubble data.
     */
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
}
