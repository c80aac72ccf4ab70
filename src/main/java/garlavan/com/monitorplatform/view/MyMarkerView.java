/*
 * Builds the marker of a combined bar and line chart. For the touched x, it looks up the bar and
 * line entries at that x in the chart's first data sets and shows both, under the category label
 * from xValues. The touched entry may belong to either series, so values are read from the chart
 * rather than from the entry.
 */
package garlavan.com.monitorplatform.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

import garlavan.com.monitorplatform.R;

/**
 * Marker of the monthly bar + line chart (ViewPagerMonthSpectaculars4Adapter): the month as title,
 * then the bar value (event count, named by legend) and the line value (risks per 100 km) of that month.
 */
@SuppressLint("ViewConstructor")
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;
    private final TextView tvTitle;
    private final CombinedChart chart;
    private final List<String> xValues;
    private final String legend;

    public MyMarkerView(Context context, int layoutResource, CombinedChart chart, List<String> xValues, String legend) {
        super(context, layoutResource);
        this.chart = chart;
        this.xValues = xValues;
        this.legend = legend;
        tvContent = (TextView) findViewById(R.id.tv_marker_massage);
        tvTitle = (TextView) findViewById(R.id.tv_marker_title);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Rounding maps a touched x of 2.6 to category 3. A null list or an out-of-range index
        // leaves the title empty.
        int index = Math.round(e.getX());
        tvTitle.setText(xValues != null && index >= 0 && index < xValues.size() ? xValues.get(index) : "");

        Entry bar = entryAt(chart.getBarData(), e.getX());
        Entry line = entryAt(chart.getLineData(), e.getX());
        // The bar value is cast to int, so 12.9 shows as 12. With no bar entry, the touched
        // entry's y is used instead.
        String text = legend + ":" + (int) (bar != null ? bar.getY() : e.getY());
        if (line != null) {
            text += "\n百公里风险:" + line.getY();
        }
        tvContent.setText(text);
        // This is called last because it re-measures the marker for the new text.
        super.refreshContent(e, highlight);
    }

    /** Entry at x of the first data set, or null. */
    private static Entry entryAt(ChartData<?> data, float x) {
        if (data == null || data.getDataSetCount() == 0) {
            return null;
        }
        return data.getDataSetByIndex(0).getEntryForXValue(x);
    }

    @Override
    public MPPointF getOffset() {
        // centred above the point
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
