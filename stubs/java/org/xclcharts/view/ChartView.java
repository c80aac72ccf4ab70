package org.xclcharts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.xclcharts.chart.XChart;

/** Stand-in for XCL-Charts' ChartView: a GraphicalView (touch panning is not simulated). */
public class ChartView extends GraphicalView {

    public ChartView(Context context) {
        super(context);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Panning is not simulated, so nothing is bound. */
    public void bindTouch(View view, XChart chart) {
    }
}
