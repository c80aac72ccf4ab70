package org.xclcharts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.xclcharts.chart.XChart;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for XCL-Charts' ChartView: a GraphicalView that charts can be bound to for touch (pan) handling. */
public class ChartView extends GraphicalView {

    private final List<XChart> boundCharts = new ArrayList<>();

    public ChartView(Context context) {
        super(context);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Binds a chart to this view's touches (panning is not simulated). */
    public void bindTouch(View view, XChart chart) {
        if (chart != null && !boundCharts.contains(chart)) {
            boundCharts.add(chart);
        }
    }

    public List<XChart> getBoundCharts() {
        return boundCharts;
    }
}
