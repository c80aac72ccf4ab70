/*
 * Draws a 240-degree dial gauge with one pointer, a three-band ring axis and the current value as
 * text below the dial. setCurrentStatus stores the value and a second figure, rebuilds the chart
 * from scratch and redraws it. Each tap (ACTION_UP) rebuilds it again and toggles a text line
 * above the dial showing the second figure with one of three messages. mPercentage, beatRate, flag
 * and plotAttrInfo are shared by the rebuild steps and the tap handler. onSizeChanged gives the
 * chart its drawing range and render delegates to it.
 */
package garlavan.com.monitorplatform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.xclcharts.chart.DialChart;
import org.xclcharts.common.MathHelper;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.axis.RoundAxis;
import org.xclcharts.renderer.line.PlotDot;
import org.xclcharts.renderer.plot.PlotAttrInfo;
import org.xclcharts.view.GraphicalView;

public class DialChart03View extends GraphicalView {
    private String TAG = "DialChart03View";

    /**
     * This one chart object lives as long as the view; updates reset it with clearAll and re-add
     * axis, pointer and text rather than replacing it.
     */
    private DialChart chart = new DialChart();

    //指针数据百分比
    private int mPercentage = 0;
    /**
     * Read only when a tap adds the top text.
     */
    private int beatRate = 0;
    Paint paintTB = new Paint();
    Paint mPaintToolTip = new Paint(Paint.ANTI_ALIAS_FLAG);
    PlotDot mDotToolTip = new PlotDot();
    /**
     * True while the top text is shown; each tap flips it.
     */
    private Boolean flag = false;

    public DialChart03View(Context context) {
        super(context);
        initView();
    }

    public DialChart03View(Context context, AttributeSet attr) {
        super(context, attr);
        initView();
    }

    public DialChart03View(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initView();
    }

    private void initView() {

        // Runs at construction, when mPercentage is still 0, so the pointer starts at the dial's
        // start.
        chartRender();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //坐标设置图表绘制区域大小
        chart.setChartRange(w, h);
    }


    public void chartRender() {
        // The dial starts at 150 degrees and spans 240, so it ends at 390, i.e. 30 degrees. The
        // pointer takes mPercentage / 100, so 75 becomes 0.75.
        try {
            //设定背景是否覆盖着整个空间
            chart.setApplyBackgroundColor(false);

            //设置总的面板旋转的角度
            chart.setTotalAngle(240);
            //设置面板的旋转方向起始位置
            chart.setStartAngle(150);

            //百分比
            chart.getPointer().setPercentage(mPercentage / 100.0f);
            //设置指针长度比例(相对于网格半径来说的)
            chart.getPointer().setLength(0.75f);

            //添加圆环型的轴及指针样式
            addAxis();

            addPointer();

            //文字属性设置
            addAttrInfo();

        } catch (Exception e) {
            // A failure here is only logged, leaving whatever was set before the exception in
            // place.
            Log.e(TAG, e.toString());
        }

    }

    public void addAxis() {
        List<Float> mSteps = new ArrayList<Float>();
        // Three equal steps of one third each, paired in order with the three colours below, give
        // three equal coloured bands.
        float div_value = MathHelper.getInstance().div(1.0f, 3.f);
        mSteps.add(div_value);
        mSteps.add(div_value);
        mSteps.add(div_value);

        List<Integer> mColors = new ArrayList<Integer>();
        mColors.add(Color.rgb(14, 161, 230));
        mColors.add(Color.rgb(14, 230, 177));
        mColors.add(Color.rgb(14, 95, 230));

        //添加带刻度的圆环型的轴
        chart.addStrokeRingAxis(0.95f, 0.8f, mSteps, mColors);

        ((RoundAxis) chart.getPlotAxis().get(0)).getFillAxisPaint().setColor(Color.rgb(0, 55, 92));

        //指针风格
        chart.getPointer().setPointerStyle(XEnum.PointerStyle.TRIANGLE);
        chart.getPointer().getPointerPaint().setStrokeWidth(3.0f);
        chart.getPointer().getPointerPaint().setStyle(Paint.Style.FILL);
        //指针中心的背景
        chart.getPointer().getBaseCirclePaint().setColor(Color.GREEN);
        // Radius of the disc drawn at the pointer's pivot.
        chart.getPointer().setBaseRadius(10.f);
        //针的颜色
        chart.getPointer().getPointerPaint().setColor(Color.rgb(140, 196, 27));

    }

    /*
     * 指针附加信息
     */
    PlotAttrInfo plotAttrInfo;

    private void addAttrInfo() {
        // Fetched from the chart on the first call and cached; later calls add text through the
        // same reference.
        if (plotAttrInfo == null) {
            plotAttrInfo = chart.getPlotAttrInfo();
        }

        //底部文字显示
        Paint paintDial = new Paint();

        paintDial.setColor(Color.WHITE);
        paintDial.setTextAlign(Paint.Align.CENTER);
        paintDial.setTextSize(50.f);
        paintDial.setFakeBoldText(true);
        paintDial.setAntiAlias(true);
        // Rounding to 2 places and casting back to int leaves the int value unchanged, so 75 shows
        // as "75".
        plotAttrInfo.addAttributeInfo(XEnum.Location.BOTTOM, Integer.toString((int) MathHelper.getInstance().round(mPercentage, 2)), 0.3f, paintDial);
    }

    /**
     * Each call rebuilds the axis, pointer and bottom text from the new values, then redraws.
     */
    public void setCurrentStatus(int percentage, int beatRate) {
        mPercentage = percentage;
        this.beatRate = beatRate;
        chart.clearAll();
        chart.getPointer().setPercentage(mPercentage / 100.0f);
        addAxis();
        addPointer();
        addAttrInfo();
        refreshChart();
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
        // Always returns true, so the view keeps receiving the gesture through ACTION_UP.
        super.onTouchEvent(event);

        if (event.getAction() == MotionEvent.ACTION_UP) {
            triggerClick(event.getX(), event.getY());
        }
        return true;
    }

    public void addPointer() {
    }

    private void triggerClick(float x, float y) {

        // The chart is rebuilt first, so the bottom text is present before the top text is
        // toggled.
        chart.clearAll();
        addAxis();
        addPointer();
        addAttrInfo();
        if (!flag) {
            //顶部显示击败比例文字
            Paint paintDial = new Paint();
            paintDial.setColor(Color.WHITE);
            paintDial.setTextAlign(Paint.Align.CENTER);
            paintDial.setTextSize(30.f);
            paintDial.setAntiAlias(true);
            // Three tiers: 90 and above, 60 to 89, and below 60. For example, 72 shows the middle
            // message.
            if (beatRate >= 90) {
                plotAttrInfo.addAttributeInfo(XEnum.Location.TOP, "您已击败" + beatRate + "%的车队\n十分优秀！", 0.3f, paintDial);
            } else if (beatRate >= 60) {
                plotAttrInfo.addAttributeInfo(XEnum.Location.TOP, "您已击败" + beatRate + "%的车队\n请再接再厉！", 0.3f, paintDial);
            } else {
                plotAttrInfo.addAttributeInfo(XEnum.Location.TOP, "您已击败" + beatRate + "%的车队\n需加强管理！", 0.3f, paintDial);
            }
            flag = true;
        } else {
            //只保留底部文字
            plotAttrInfo.clearPlotAttrInfo();
            addAttrInfo();
            flag = false;
        }
        refreshChart();
    }

}
