package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Stand-in for MPAndroidChart's MarkerView: a RelativeLayout holding an inflated layout, shown by
 * the chart over the highlighted value. Subclasses fill it in refreshContent and place it with getOffset.
 */
public class MarkerView extends RelativeLayout implements IMarker {

    /**
     * A strong reference here; MPAndroidChart keeps the chart in a WeakReference.
     */
    private Chart<?> chartView;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this, true);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        measureAndLayout();
    }

    private void measureAndLayout() {
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** The chart this marker belongs to (used to keep it inside the chart's bounds). */
    public void setChartView(Chart<?> chart) {
        this.chartView = chart;
    }

    /**
     * Always (0, 0) in this stub, which has no setOffset as MPAndroidChart does, so a subclass
     * must override getOffset to move the marker.
     */
    @Override
    public MPPointF getOffset() {
        return new MPPointF(0f, 0f);
    }

    /** getOffset, pushed back inside the chart when the marker would stick out. */
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();
        MPPointF out = new MPPointF(offset.x, offset.y);
        if (chartView != null) {
            if (posX + out.x < 0) {
                out.x = -posX;
            } else if (posX + getWidth() + out.x > chartView.getWidth()) {
                out.x = chartView.getWidth() - posX - getWidth();
            }
            if (posY + out.y < 0) {
                out.y = -posY;
            } else if (posY + getHeight() + out.y > chartView.getHeight()) {
                out.y = chartView.getHeight() - posY - getHeight();
            }
        }
        return out;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        measureAndLayout();
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
