/*
 * Popup marker for an MPAndroidChart bar chart. When a bar is highlighted, it shows that bar's
 * label from xValues as a title and "legend:value unit" as content. Values are always looked up in
 * the chart's first data set. getOffset places the popup centred horizontally above the touched
 * point.
 */
package garlavan.com.monitorplatform.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

import garlavan.com.monitorplatform.R;

@SuppressLint("ViewConstructor")
public class DistanceMarkerView extends MarkerView {

    /**
     * Looked up once in the constructor, so the layout resource must contain both ids.
     */
    private final TextView tvContent;
    private final TextView tvTitle;
    /**
     * Indexed by an entry's position in the first data set, so it must be at least as long as that
     * set.
     */
    private List<String> xValues;
    private String legend;
    private String unit;
    private BarChart barChart;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param context
     * @param layoutResource the layout resource to use for the MarkerView
     */
    public DistanceMarkerView(Context context, int layoutResource, BarChart barChart, List<String> xValues, String legend, String unit) {
        super(context, layoutResource);
        this.barChart = barChart;
        this.xValues = xValues;
        this.legend = legend;
        this.unit = unit;
        tvContent = findViewById(R.id.tv_marker_massage);
        tvTitle = findViewById(R.id.tv_marker_title);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        BarData barData = barChart.getBarData();
        //使用第一组数据集来获取点击点的数据
        BarDataSet dataSetByIndex = (BarDataSet) barData.getDataSetByIndex(0);

        //判断当前点击的是否是第一组数据
        int index = 0;
        // A highlight on any other data set falls back to index 0, so the marker shows the first
        // bar of the first set.
        if (highlight.getDataSetIndex() == 0) {
            index = dataSetByIndex.getEntryIndex((BarEntry) e);
        } else {
            index = 0;
        }

        //未找到对应数据时不更新
        if (index >= 0) {
            BarEntry barEntry = dataSetByIndex.getEntryForIndex(index);
            // With legend "A", a value of 12.5 and unit "km" this shows "A:12.5km".
            tvContent.setText(legend + ":" + barEntry.getY() + unit);
            tvTitle.setText(xValues.get(index));
        }

        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;
        }

        // Called after the text is set, so the base class measures and lays out the marker with
        // the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Integer division: a 120×40 marker is offset by (-60, -40), putting its bottom edge
        // centred on the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
