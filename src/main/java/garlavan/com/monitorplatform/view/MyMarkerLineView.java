/*
 * Fills the MPAndroidChart marker of a speed line chart from the touched entry and places it above
 * that point.
 */
package garlavan.com.monitorplatform.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.model.SpeedListBean;

/**
 * Marker of the accident speed line chart (Acc_Map_Fragment, layout custom_marker_view): the time
 * and speed of the touched sample (the entry's data is its SpeedListBean).
 */
@SuppressLint("ViewConstructor")
public class MyMarkerLineView extends MarkerView {

    private final TextView tvContent;

    public MyMarkerLineView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Entries without a SpeedListBean in their data still get a marker, showing only the y
        // value as the speed.
        if (e.getData() instanceof SpeedListBean) {
            SpeedListBean bean = (SpeedListBean) e.getData();
            tvContent.setText("时间:" + bean.getBackTime() + "\n速度:" + bean.getSpeed() + "km/h");
        } else {
            tvContent.setText("速度:" + e.getY() + "km/h");
        }
        // super.refreshContent re-measures the marker, so it runs after the text is set.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // centred above the point
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
