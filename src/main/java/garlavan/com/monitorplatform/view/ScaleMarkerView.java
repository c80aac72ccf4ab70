/*
 * Fills an MPAndroidChart pie-chart marker from the touched slice: a title, the value with legend
 * and unit, and its percentage of the chart's total. The title comes from the PieEntry label
 * unless xValues has an item at the highlight index. The total is read from the chart's data on
 * each refresh.
 */
package garlavan.com.monitorplatform.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;
import java.util.List;

import garlavan.com.monitorplatform.R;

/**
 * Marker of a pie chart slice (ViewPagerMonthSpectaculars2Adapter): the slice label as title (or
 * xValues[slice] when xValues is given), then legend:value+unit and the slice's share of the total.
 */
@SuppressLint("ViewConstructor")
public class ScaleMarkerView extends MarkerView {

    private final TextView tvContent;
    private final TextView tvTitle;
    private final PieChart pieChart;
    private final List<String> xValues;
    private final String legend;
    private final String unit;
    private final DecimalFormat format = new DecimalFormat("#0.##");

    public ScaleMarkerView(Context context, int layoutResource, PieChart pieChart, List<String> xValues,
                           String legend, String unit) {
        super(context, layoutResource);
        this.pieChart = pieChart;
        this.xValues = xValues;
        this.legend = legend;
        this.unit = unit;
        tvContent = (TextView) findViewById(R.id.tv_marker_massage);
        tvTitle = (TextView) findViewById(R.id.tv_marker_title);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The highlight's x, truncated to int, is taken as the slice index into xValues.
        int index = (int) highlight.getX();
        String title = e instanceof PieEntry ? ((PieEntry) e).getLabel() : null;
        if (xValues != null && index >= 0 && index < xValues.size()) {
            title = xValues.get(index);
        }
        tvTitle.setText(title == null ? "" : title);

        // format drops trailing zeros and keeps up to two decimals, so 25.0 prints as 25; a null
        // unit prints nothing.
        String text = legend + ":" + format.format(e.getY()) + (unit == null ? "" : unit);
        float sum = pieChart.getData() == null ? 0f : pieChart.getData().getYValueSum();
        // A zero or missing total skips the share line instead of dividing by zero. For example, a
        // value of 30 out of a total of 120 shows 占比:25%.
        if (sum > 0f) {
            text += "\n占比:" + format.format(e.getY() * 100f / sum) + "%";
        }
        tvContent.setText(text);
        // This runs after the text is set so the marker is measured with it.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // centred above the point
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
