/*
 * Draws a single-series bar chart of daily online truck counts, with an optional average line,
 * using the XCL-Charts BarChart held in the view. setData rebuilds the labels, values and average
 * line in reused lists. chartRender then pushes them and all styling onto the chart, and
 * postInvalidate schedules a redraw that render paints. The chart size follows the view through
 * onSizeChanged, and both configuration and drawing catch and log every exception instead of
 * letting it reach the caller.
 */
package garlavan.com.monitorplatform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import org.xclcharts.chart.BarChart;
import org.xclcharts.chart.BarData;
import org.xclcharts.chart.CustomLineData;
import org.xclcharts.common.DensityUtil;
import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.renderer.XEnum;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

import garlavan.com.monitorplatform.comment.LogUtil;
import garlavan.com.monitorplatform.model.Operating.TruckOnlineChartData;

/**
 * Bar chart of trucks online per day (TruckOnlineChartActivity), with the daily average drawn as
 * a reference line.
 */
public class BarChart03View extends DemoView {

    private static final String TAG = "BarChart03View";
    private static final int BAR_COLOR = Color.rgb(53, 169, 239);

    private final BarChart chart = new BarChart();
    /**
     * These lists are cleared and refilled on every setData call rather than reallocated.
     */
    private final List<String> chartLabels = new LinkedList<String>();
    private final List<BarData> chartData = new LinkedList<BarData>();
    private final List<CustomLineData> customLines = new LinkedList<CustomLineData>();

    public BarChart03View(Context context) {
        super(context);
        initView();
    }

    public BarChart03View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BarChart03View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        this.bindTouch(this, chart);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        chart.setChartRange(w, h);
    }

    /**
     * Shows one bar per day (label: the date without its year) and, when avgOnline is not null,
     * a line at the average.
     */
    public void setData(List<TruckOnlineChartData.DayOnlineBean> dayOnline, Double avgOnline) {
        chartLabels.clear();
        List<Double> values = new LinkedList<Double>();
        List<Integer> colors = new LinkedList<Integer>();
        // Starting at the average means the axis also covers the average line when every bar is
        // lower. With no average the floor is 0, so an empty day list gives max 0 and later a
        // 10-high axis.
        double max = avgOnline == null ? 0 : avgOnline;
        for (TruckOnlineChartData.DayOnlineBean day : dayOnline) {
            // A null date becomes an empty label; only a ten-character date is trimmed, and other
            // lengths are shown whole.
            String date = day.getDate() == null ? "" : day.getDate();
            // 2019-05-01 -> 05-01
            chartLabels.add(date.length() == 10 ? date.substring(5) : date);
            // A missing count is drawn as a zero bar rather than skipped, keeping bars aligned
            // with labels.
            double value = day.getOnline() == null ? 0 : day.getOnline();
            values.add(value);
            colors.add(BAR_COLOR);
            max = Math.max(max, value);
        }
        chartData.clear();
        chartData.add(new BarData("在线车辆", values, colors, BAR_COLOR));

        customLines.clear();
        if (avgOnline != null) {
            // The label drops trailing zeros and keeps at most two decimals: an average of 12.0
            // shows as 日均:12 and 12.5 as 日均:12.5.
            customLines.add(new CustomLineData("日均:" + new DecimalFormat("#0.##").format(avgOnline),
                    avgOnline, Color.rgb(255, 165, 0), 3));
        }
        chartRender(max);
        postInvalidate();
    }

    private void chartRender(double max) {
        try {
            chart.setPadding(DensityUtil.dip2px(getContext(), 40), DensityUtil.dip2px(getContext(), 30),
                    DensityUtil.dip2px(getContext(), 20), DensityUtil.dip2px(getContext(), 50));
            chart.setCategories(chartLabels);
            chart.setDataSource(chartData);
            chart.setCustomLines(customLines);

            // axis: at least 10, else 20% headroom
            double axisMax = max < 10 ? 10 : Math.ceil(max * 1.2);
            chart.getDataAxis().setAxisMax(axisMax);
            chart.getDataAxis().setAxisMin(0);
            // The axis is split into about five intervals: an axis of 45 gives steps of 9 and an
            // axis of 10 steps of 2. The floor of 1 keeps the step positive.
            chart.getDataAxis().setAxisSteps(Math.max(1, Math.ceil(axisMax / 5)));
            chart.getDataAxis().setLabelFormatter(new IFormatterTextCallBack() {
                @Override
                public String textFormatter(String value) {
                    // Tick text arrives as a string and is parsed back to a number only to print
                    // it without decimals.
                    return new DecimalFormat("#0").format(Double.parseDouble(value));
                }
            });
            chart.setItemLabelFormatter(new IFormatterDoubleCallBack() {
                @Override
                public String doubleFormatter(Double value) {
                    return new DecimalFormat("#0").format(value);
                }
            });

            chart.getPlotGrid().hideVerticalLines();
            chart.getBar().setItemLabelVisible(true);
            chart.getBar().getItemLabelPaint().setColor(Color.DKGRAY);
            chart.getBar().getItemLabelPaint().setTextSize(DensityUtil.dip2px(getContext(), 10));
            chart.getDataAxis().getTickLabelPaint().setColor(Color.GRAY);
            chart.getCategoryAxis().getTickLabelPaint().setColor(Color.GRAY);
            chart.getCategoryAxis().setTickLabelRotateAngle(-45f);
            chart.getPlotLegend().hide();
            chart.disablePanMode();
            chart.setBarCenterStyle(XEnum.BarCenterStyle.TICKMARKS);
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
    }

    @Override
    public void render(Canvas canvas) {
        try {
            chart.render(canvas);
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
    }
}
