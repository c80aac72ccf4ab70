/*
 * Shows a marker popup for a bar chart of stacked entries. When a bar is highlighted, the matching
 * entry is found in the first data set. The popup title is the x-axis label at that index. The
 * body lists the entry's first three stacked values, each with its legend and unit. The popup is
 * placed centred above the touched point.
 */
package garlavan.com.monitorplatform.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

import garlavan.com.monitorplatform.R;

@SuppressLint("ViewConstructor")
public class RiskMarkerView extends MarkerView {

    private final TextView tvContent,tvTitle;
    private List<String> xValues;
    private BarChart barChart;
    private String legend,legend1,legend2,unit;

    public RiskMarkerView(Context context, int layoutResource, BarChart barChart, List<String> xValues,
                          String legend,String legend1,String legend2,String unit) {
        super(context, layoutResource);
        this.barChart=barChart;
        this.xValues=xValues;
        this.legend=legend;
        this.legend1=legend1;
        this.legend2=legend2;
        this.unit=unit;
        tvContent = (TextView) findViewById(R.id.tv_marker_massage);
        tvTitle = (TextView) findViewById(R.id.tv_marker_title);
    }
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        BarDataSet set = (BarDataSet) barChart.getBarData().getDataSetByIndex(0);
        int i=0;
        // The index is only looked up for highlights on data set 0. Any other data set falls back
        // to index 0, so the popup shows the first entry.
        if(highlight.getDataSetIndex()==0){
            i = set.getEntryIndex(e);
        }else{
            i=0;
        }
        // getEntryIndex returns -1 when the entry is not in the set. In that case the previous
        // text stays.
        if (i >= 0) {
            set.getEntryForIndex(i);
            BarEntry barEntry = set.getValues().get(i);
            float[] vals = barEntry.getYVals();
            // The entry must carry at least three stacked values. Each is cast to int and so
            // truncated, which means 3.8 shows as 3.
            tvContent.setText(legend+":"+(int)vals[0]+unit+"\n"+legend1+":"+(int)vals[1]+unit+"\n"+legend2+":"+(int)vals[2]+unit);
            tvTitle.setText(xValues.get(i));
        }
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
        }
        super.refreshContent(e, highlight);
    }
    @Override
    public MPPointF getOffset() {
        // The offset shifts the popup left by half its width and up by its full height. A 200×80
        // popup gets (-100, -80), which places its bottom centre on the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

}
