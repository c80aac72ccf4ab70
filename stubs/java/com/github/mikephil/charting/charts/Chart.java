/*
 * Only the no-data text and markers are drawn; the description, legend, x axis, extra offsets and
 * drag friction are kept or accepted but change nothing on screen.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Stand-in for MPAndroidChart's Chart: base chart View. Keeps the data, description, legend,
 * x axis, marker and listener; highlighting finds the entry, refreshes the marker and calls the
 * OnChartValueSelectedListener. Draws only the no-data text and the marker.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected XAxis mXAxis = new XAxis();
    protected IMarker mMarker;
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight[] mIndicesToHighlight;
    protected boolean mTouchEnabled = true;
    protected boolean mHighLightPerTapEnabled = true;
    private String mNoDataText = "No chart data available.";
    private final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Highlight mLastTapped;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(12f * getResources().getDisplayMetrics().density);
    }

    // ---- data ----

    /** Sets the data, clears any highlight and recomputes the axis ranges. */
    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        mLastTapped = null;
        if (data != null) {
            data.notifyDataChanged();
            notifyDataSetChanged();
        }
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        mLastTapped = null;
        invalidate();
    }

    /** Call after changing the data: recomputes the ranges (invalidate redraws). */
    public void notifyDataSetChanged() {
        if (mData != null) {
            calcMinMax();
        }
    }

    /** Recomputes axis ranges from the data; charts with axes override. */
    protected void calcMinMax() {
    }

    // ---- highlighting ----

    /**
     * Highlights the entry the highlight points at (or clears when null / not found), refreshes
     * the marker with it and, if asked, tells the listener.
     */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = null;
        if (high != null && mData != null) {
            e = mData.getEntryForHighlight(high);
        }
        if (e == null) {
            mIndicesToHighlight = null;
        } else {
            mIndicesToHighlight = new Highlight[]{high};
            refreshMarker(e, high);
        }
        if (callListener && mSelectionListener != null) {
            if (e == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, high);
            }
        }
        invalidate();
    }

    /** Highlights these values (null or empty clears); the listener hears about the first one. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        Entry first = null;
        if (highs != null && highs.length > 0 && highs[0] != null && mData != null) {
            first = mData.getEntryForHighlight(highs[0]);
        }
        if (first != null) {
            refreshMarker(first, highs[0]);
        }
        // The library's highlightValues never calls the selection listener; this stub reports the
        // first value, or nothing selected, every time.
        if (mSelectionListener != null) {
            if (first == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(first, highs[0]);
            }
        }
        invalidate();
    }

    private void refreshMarker(Entry e, Highlight h) {
        if (mMarker != null) {
            mMarker.refreshContent(e, h);
        }
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    /** The highlight for a touch at (x, y) in pixels, or null; charts that support taps override. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        return null;
    }

    /** Pixel position where the marker for this entry is drawn. */
    protected float[] getMarkerPosition(Entry e, Highlight high) {
        return new float[]{getWidth() / 2f, getHeight() / 2f};
    }

    /** A tap highlights the value under it (a second tap on it, or a tap on nothing, clears). */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        // Highlighting runs on any ACTION_UP, so a drag that ends on the chart also selects; the
        // library highlights only on a tap its gesture detector recognises.
        if (event.getAction() == MotionEvent.ACTION_UP && mHighLightPerTapEnabled) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            if (h == null || h.equalTo(mLastTapped)) {
                mLastTapped = null;
                highlightValue(null, true);
            } else {
                mLastTapped = h;
                highlightValue(h, true);
            }
            performClick();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        if (mMarker != null && valuesToHighlight()) {
            // The marker was refreshed only with the first highlight, so with several highlights
            // every marker shows that entry; the library refreshes the marker for each one as it
            // draws.
            for (Highlight h : mIndicesToHighlight) {
                Entry e = h == null ? null : mData.getEntryForHighlight(h);
                if (e != null) {
                    float[] pos = getMarkerPosition(e, h);
                    mMarker.draw(canvas, pos[0], pos[1]);
                }
            }
        }
    }

    // ---- animation (no real animation: the chart is simply redrawn) ----

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
        invalidate();
    }

    // ---- components and settings ----

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    /**
     * Ignored; the library adds these offsets around the chart content.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }
}
