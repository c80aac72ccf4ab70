package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

/** Stand-in for MPAndroidChart's RadarData: the radar chart's data sets and spoke labels. */
public class RadarData extends ChartData<IRadarDataSet> {

    /**
     * Unlike MPAndroidChart's RadarData, this stub has no setLabels, so it holds no spoke labels.
     */
    public RadarData(List<IRadarDataSet> dataSets) {
        super(dataSets);
    }

    /** For radars the highlight's x is the spoke index. */
    @Override
    public Entry getEntryForHighlight(Highlight h) {
        IRadarDataSet set = h == null ? null : getDataSetByIndex(h.getDataSetIndex());
        if (set == null) {
            return null;
        }
        int i = (int) h.getX();
        return i >= 0 && i < set.getEntryCount() ? set.getEntryForIndex(i) : null;
    }
}
