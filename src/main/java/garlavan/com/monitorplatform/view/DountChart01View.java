/*
 * Draws a donut chart of two slices, online and offline vehicles, whose values add to 100, with
 * the percentage in the centre and a one-row legend at the bottom. setCurrentStatus is what fills
 * the slice list and configures the chart. It then calls postInvalidate, which leads to render
 * drawing the chart. onSizeChanged supplies the drawing range, and taps end in performClick.
 */
package garlavan.com.monitorplatform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import java.util.LinkedList;

import org.xclcharts.chart.DountChart;
import org.xclcharts.chart.PieData;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.plot.PlotLegend;

public class DountChart01View extends DemoView {
    private String TAG = "DountChart01View";

    private DountChart chart = new DountChart();

    /**
     * Kept across updates: it is cleared and refilled, and the same list is handed to the chart as
     * its data source.
     */
    LinkedList<PieData> lPieData = new LinkedList<PieData>();

    //data
    private int mPercentage = 90;

    public DountChart01View(Context context) {
        super(context);
        initView();
    }

    public DountChart01View(Context context, AttributeSet attr) {
        super(context, attr);
        initView();
    }

    public DountChart01View(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initView();
    }

    private void initView() {
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //坐标设置图表绘制区域大小
        chart.setChartRange(w, h);
    }

    private void chartRender() {
        try {
            //设置绘图区默认缩进px值
            int[] ltrb = getPieDefaultSpadding();
            // Bottom padding is the pie default's index 3 plus 20. At density 2.0 that is 40 + 20
            // = 60 px, which leaves room for the bottom legend.
            chart.setPadding(0f, 20f, 0f, ltrb[3] + 20);

            chart.setApplyBackgroundColor(false);
            chart.setDataSource(lPieData);

            //Disc 类型时在中间可以显示文字
            chart.setCenterText(mPercentage + "%");
            chart.getCenterTextPaint().setColor(Color.WHITE);

            //隐藏数据标签显示
            chart.setLabelStyle(XEnum.SliceLabelStyle.HIDE);

            PlotLegend plotLegend = this.chart.getPlotLegend();
            plotLegend.show();
            plotLegend.setType(XEnum.LegendType.ROW);
            plotLegend.setHorizontalAlign(XEnum.HorizontalAlign.CENTER);//设置居中
            plotLegend.setVerticalAlign(XEnum.VerticalAlign.BOTTOM);//居下
            plotLegend.hideBox();
            plotLegend.getBox().setBorderRectType(XEnum.RectType.RECT);//边框是直角

            chart.getInnerPaint().setColor(Color.rgb(0, 55, 92));

            //保存标签位置
            chart.saveLabelsPosition(XEnum.LabelSaveType.ALL);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    private void chartDataSet() {
        lPieData.clear();
        // Each slice gets its label text, its value as a "%" string and a colour. With 90, the
        // slices are "90%" and "10%".
        lPieData.add(new PieData("在线车辆", mPercentage + "%", mPercentage, Color.rgb(46, 189, 229)));
        lPieData.add(new PieData("离线车辆", (100 - mPercentage) + "%", (100 - mPercentage), Color.rgb(204, 219, 229)));
    }

    public void setCurrentStatus(int percentage) {
        mPercentage = percentage;
        chartDataSet();
        chartRender();
        // postInvalidate lets this update be called from a non-UI thread.
        postInvalidate();
    }

    @Override
    public void render(Canvas canvas) {
        try {
            chart.render(canvas);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                break;
            // ACTION_UP calls performClick so click listeners fire. ACTION_DOWN falls to return
            // true so the gesture keeps arriving. Other actions return the base class's result.
            case MotionEvent.ACTION_UP:
                this.performClick();
                break;
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }

}
