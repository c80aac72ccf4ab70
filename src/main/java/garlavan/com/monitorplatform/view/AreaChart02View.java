/*
 * Draws two overlaid area charts on one canvas from a list of daily records: the left-axis chart
 * plots each day's distance and the right-axis chart each day's travelled time, and both share one
 * set of date labels along the category axis. setData is the single entry point. It stores the
 * list, rebuilds the labels, builds each series while tracking its largest value, configures both
 * charts with axis ranges derived from those maxima, and requests a redraw. render paints the
 * first chart and then the second over it, and a finger lift looks up the touched point and fills
 * the first chart's tooltip with that day's values.
 */
package garlavan.com.monitorplatform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import garlavan.com.monitorplatform.model.DateData;

import org.xclcharts.chart.AreaChart;
import org.xclcharts.chart.AreaData;
import org.xclcharts.common.DensityUtil;
import org.xclcharts.event.click.PointPosition;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.plot.PlotGrid;

public class AreaChart02View extends DemoView{

    /**
     * Log tag used by both configuration methods and by render when they catch an exception.
     */
    private String TAG = "AreaChart02View";

    //左右分别是行驶里程和在线时长
    private AreaChart chart = new AreaChart();
    /**
     * Both charts receive the whole view as their range in onSizeChanged and are drawn over each
     * other; chart2 puts its data axis on the right, so the two value scales sit on opposite
     * sides.
     */
    private AreaChart chart2 = new AreaChart();
    //标签集合
    private LinkedList<String> mLabels = new LinkedList<String>();
    /**
     * Holds the single distance series built by chartDataSet; triggerClick also indexes into it by
     * the touched record's data ID.
     */
    private LinkedList<AreaData> mDataset = new LinkedList<AreaData>();
    /**
     * Holds the single travelled-time series built by chartDataSet2.
     */
    private LinkedList<AreaData> mDataset2 = new LinkedList<AreaData>();
    /**
     * Source records for the labels, both series and the tooltips. The point index reported by a
     * touch is used directly as an index into this list, which lines up because every series and
     * the label list are built from it in the same order.
     */
    private List<DateData> dateDataList = new ArrayList<>();
    /**
     * Largest distance and largest travelled time seen, rounded to whole numbers. setData resets
     * both to zero before the data methods raise them, and the render methods read them to size
     * the value axes.
     */
    int maxValue1 = 0;
    int maxValue2 = 0;
    /**
     * Text paint for the tooltip lines added in triggerClick.
     */
    private Paint mPaintTooltips = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AreaChart02View(Context context) {
        super(context);
        initView();
    }

    public AreaChart02View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AreaChart02View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Gives both charts the same full width and height so that they overlay exactly.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        chart.setChartRange(w,h);
        chart2.setChartRange(w,h);
    }

    private void initView(){
    }


    /**
     * Configures the distance chart. It must run after chartDataSet because it reads maxValue1,
     * and it binds mDataset and mLabels by reference.
     */
    private void chartRender()
    {
        try {
            //--------------------------左侧行驶里程-----------------------------------------------------
            //设定数据源
            int[] padding = getBarLnDefaultSpadding();

            // Equal 60dp side padding on both charts lines up their plot areas, so the two series
            // share one horizontal extent.
            float leftPadding = DensityUtil.dip2px(getContext(), 60);
            float rightPadding = DensityUtil.dip2px(getContext(), 60);

            chart.setPadding(leftPadding, padding[1], rightPadding, padding[3]);
            chart.setCategories(mLabels);
            chart.setDataSource(mDataset);
            chart.setPlotPanMode(XEnum.PanMode.HORIZONTAL);
            //设置曲线为直线 还是曲线类型
            chart.setCrurveLineStyle(XEnum.CrurveLineStyle.BEELINE);

            // 不固定的波动范围自适应
            chart.getDataAxis().setAxisMax((maxValue1 / 10 + 1) * 10);//最大值
            chart.getDataAxis().setAxisMin(0);//最小值
            // Axis max rounds the largest value up to the next multiple of ten, and the step count
            // equals the number of tens, so each tick spans ten units. A maxValue1 of 37 gives a
            // max of 40 with 4 steps, an exact 40 gives 50 with 5 steps, and zero gives 10 with 1
            // step.
            chart.getDataAxis().setAxisSteps(maxValue1 / 10 + 1);//轴分段值

            //轴标记颜色
            chart.getPlotGrid().showHorizontalLines();
            chart.getPlotGrid().showVerticalLines();
            chart.getDataAxis().hideAxisLine();//立轴不显示轴线
            chart.getDataAxis().setTickLabelRotateAngle(0f);//旋转角度
            chart.getDataAxis().setTickLabelMargin(10);//刻度标签重叠问题,设置标签间距
            chart.getDataAxis().getTickLabelPaint().setColor(Color.WHITE);
            chart.getCategoryAxis().getTickLabelPaint().setColor(Color.WHITE);
            chart.getCategoryAxis().getTickLabelPaint().setTextSize(12);
            chart.getDataAxis().getTickLabelPaint().setTextSize(12);

            //区域填充的alpha值
            chart.setAreaAlpha(100);//0-255

            //设置图例
            chart.getPlotLegend().show();

            chart.getPlotLegend().setOffsetY(30f);//y轴偏移量
            chart.getPlotLegend().getPaint().setTextSize(30f);


            //设置轴颜色
            PlotGrid plotGrid = chart.getPlotGrid();
            //轴粗细
            float axismWid = plotGrid.getHorizontalLinePaint().getStrokeWidth();
            // Axis lines and tick marks copy the stroke width and color of the horizontal grid
            // lines, so axes and grid look alike.
            chart.getDataAxis().getAxisPaint().setStrokeWidth(axismWid);
            chart.getCategoryAxis().getAxisPaint().setStrokeWidth(axismWid);
            chart.getDataAxis().getAxisPaint().setColor(plotGrid.getHorizontalLinePaint().getColor());
            chart.getCategoryAxis().getAxisPaint().setColor(plotGrid.getHorizontalLinePaint().getColor());
            chart.getDataAxis().getTickMarksPaint().setColor(plotGrid.getHorizontalLinePaint().getColor());
            chart.getCategoryAxis().getTickMarksPaint().setColor(plotGrid.getHorizontalLinePaint().getColor());

            //隐藏垂直网格线
            plotGrid.hideVerticalLines();

            //激活点击监听
            chart.ActiveListenItemClick();
            //为了让触发更灵敏，可以扩大10px的点击监听范围
            chart.extPointClickRange(10);
            // Click listening, a 10px wider hit range and a focus marker let getPositionRecord in
            // triggerClick find points near a touch.
            chart.showClikedFocus();

        } catch (Exception e) {
            // A configuration failure is printed and logged but not rethrown, so setData still
            // goes on to the second chart and the redraw.
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }

    }


    /**
     * Applies the same setup as chartRender to chart2, using mDataset2 and maxValue2. It differs
     * in a right-side data axis, a negative tick label margin, and a row-type legend offset 220
     * horizontally, where the first chart's legend has only a vertical offset.
     */
    private void chartRender2()
    {
        try {
            //--------------------------右侧在线时长-----------------------------------------------------
            //设定数据源
            int[] padding = getBarLnDefaultSpadding();

            float leftPadding = DensityUtil.dip2px(getContext(), 60);
            float rightPadding = DensityUtil.dip2px(getContext(), 60);

            chart2.setPadding(leftPadding, padding[1], rightPadding, padding[3]);
            chart2.setCategories(mLabels);
            chart2.setDataSource(mDataset2);
            chart2.setPlotPanMode(XEnum.PanMode.HORIZONTAL);
            //设置曲线为直线 还是曲线类型
            chart2.setCrurveLineStyle(XEnum.CrurveLineStyle.BEELINE);

            // 不固定的波动范围自适应
            chart2.getDataAxis().setAxisMax((maxValue2 / 10 + 1) * 10);//最大值
            chart2.getDataAxis().setAxisMin(0);//最小值
            chart2.getDataAxis().setAxisSteps(maxValue2 / 10 + 1);//轴分段值

            //轴标记颜色
            chart2.getPlotGrid().showHorizontalLines();
            chart2.getPlotGrid().showVerticalLines();
            chart2.getDataAxis().hideAxisLine();//立轴不显示轴线
            chart2.getDataAxis().setTickLabelRotateAngle(0f);//旋转角度
            chart2.getDataAxis().setTickLabelMargin(-80);//刻度标签重叠问题,设置标签间距
            chart2.getDataAxis().getTickLabelPaint().setColor(Color.WHITE);
            chart2.getCategoryAxis().getTickLabelPaint().setColor(Color.WHITE);
            chart2.getCategoryAxis().getTickLabelPaint().setTextSize(12);
            chart2.getDataAxis().getTickLabelPaint().setTextSize(12);
            //设置标签轴显示在右侧
            chart2.setDataAxisLocation(XEnum.AxisLocation.RIGHT);
            //区域填充的alpha值
            chart2.setAreaAlpha(100);//0-255

            //设置图例
            chart2.getPlotLegend().show();
            chart2.getPlotLegend().setOffsetX(220f);//X轴偏移量
            chart2.getPlotLegend().setOffsetY(30f);//y轴偏移量
            chart2.getPlotLegend().setType(XEnum.LegendType.ROW);//图例类型与位置有关
            chart2.getPlotLegend().getPaint().setTextSize(30f);

            //设置轴颜色
            PlotGrid plotGrid = chart2.getPlotGrid();
            //轴粗细
            float axismWid = plotGrid.getHorizontalLinePaint().getStrokeWidth();
            chart2.getDataAxis().getAxisPaint().setStrokeWidth(axismWid);
            chart2.getCategoryAxis().getAxisPaint().setStrokeWidth(axismWid);
            chart2.getDataAxis().getAxisPaint().setColor(plotGrid.getHorizontalLinePaint().getColor());
            chart2.getCategoryAxis().getAxisPaint().setColor(plotGrid.getHorizontalLinePaint().getColor());
            chart2.getDataAxis().getTickMarksPaint().setColor(plotGrid.getHorizontalLinePaint().getColor());
            chart2.getCategoryAxis().getTickMarksPaint().setColor(plotGrid.getHorizontalLinePaint().getColor());

            //隐藏垂直网格线
            plotGrid.hideVerticalLines();

            //激活点击监听
            chart2.ActiveListenItemClick();
            //为了让触发更灵敏，可以扩大10px的点击监听范围
            chart2.extPointClickRange(10);
            chart2.showClikedFocus();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }

    }


    /**
     * Builds the distance series from dateDataList in list order and raises maxValue1 to the
     * largest distance, rounded to a whole number by DecimalFormat("0"); a largest distance of
     * 36.6 stores 37.
     */
    private void chartDataSet(){
        List<Double> dataSeriesA = new LinkedList<Double>();
        for(int i = 0;i<dateDataList.size();i++){
            dataSeriesA.add(dateDataList.get(i).getDayDistance());
            if(dateDataList.get(i).getDayDistance() > maxValue1){
                maxValue1 = Integer.parseInt(new DecimalFormat("0").format( dateDataList.get(i).getDayDistance()));
            }
        }

        //线1的数据集
        AreaData line = new AreaData("行驶里程",dataSeriesA,
                Color.rgb(0, 123, 179),
                Color.YELLOW);
        line.getDotLabelPaint().setColor(Color.rgb(83, 148, 235));
        //不设置折线图数值标签显示false
        line.setLabelVisible(false);
        line.getLabelOptions().setLabelBoxStyle(XEnum.LabelBoxStyle.CAPRECT);
        line.getLabelOptions().setOffsetY(20);
        // Begin and end colors are identical, so the mirrored gradient renders as one flat color
        // at the area alpha set in chartRender.
        line.setApplayGradient(true);
        line.setGradientMode(Shader.TileMode.MIRROR);
        line.setAreaBeginColor(Color.rgb(0, 123, 179));
        line.setAreaEndColor(Color.rgb(0, 123, 179));
        line.setDotStyle(XEnum.DotStyle.HIDE);
        // Clearing before adding keeps exactly one series in mDataset, which chart already
        // references, so repeated setData calls replace the series rather than pile them up.
        mDataset.clear();
        mDataset.add(line);
    }


    /**
     * Mirrors chartDataSet for travelled time, feeding maxValue2 and mDataset2 with its own color.
     */
    private void chartDataSet2(){
        List<Double> dataSeriesA = new LinkedList<Double>();
        for(int i = 0;i<dateDataList.size();i++){
            dataSeriesA.add(dateDataList.get(i).getDayTravelledTime());
            if(dateDataList.get(i).getDayTravelledTime() > maxValue2){
                maxValue2 = Integer.parseInt(new DecimalFormat("0").format(dateDataList.get(i).getDayTravelledTime()));
            }
        }

        //线1的数据集
        AreaData line = new AreaData("在线时长",dataSeriesA,
                Color.rgb(101, 168, 204),
                Color.YELLOW);
        line.getDotLabelPaint().setColor(Color.rgb(83, 148, 235));
        //不设置折线图数值标签显示false
        line.setLabelVisible(false);
        line.getLabelOptions().setLabelBoxStyle(XEnum.LabelBoxStyle.CAPRECT);
        line.getLabelOptions().setOffsetY(20);
        line.setApplayGradient(true);
        line.setGradientMode(Shader.TileMode.MIRROR);
        line.setAreaBeginColor(Color.rgb(101, 168, 204));
        line.setAreaEndColor(Color.rgb(101, 168, 204));
        line.setDotStyle(XEnum.DotStyle.HIDE);

        mDataset2.clear();
        mDataset2.add(line);
    }

    /**
     * Builds one category label per record, so labels align with series points by index. Up to
     * seven records each get their date; beyond that only every mod-th index shows its date and
     * the rest get empty strings.
     */
    private void chartLabels(){
        mLabels.clear();
        if(dateDataList.size() > 7)
        {
            // mod is at least 1 here because the list holds more than seven records. 8 or 9
            // records give mod 1 and every date shows; 12 give mod 2 with dates at indices 0, 2,
            // 4, 6, 8 and 10; 20 give mod 4 with dates at 0, 4, 8, 12 and 16.
            int mod = dateDataList.size() / 5;
            for (int i = 0; i < dateDataList.size(); i++)
            {
                if (i % mod == 0) {
                    mLabels.add(dateDataList.get(i).getCreateTime());
                } else {
                    mLabels.add("");
                }
            }
        }else{
            for(int i = 0;i < dateDataList.size();i++){
                mLabels.add(dateDataList.get(i).getCreateTime());
            }
        }
    }

    /**
     * Draws the distance chart first and the time chart on top. If the first throws, the error is
     * logged and the second is not drawn in that frame.
     */
    @Override
    public void render(Canvas canvas) {
        try{
            chart.render(canvas);
            chart2.render(canvas);
        }catch (Exception e){
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Entry point for new data. The caller's list is kept by reference, and later tooltips read
     * from it.
     */
    public void setData(List<DateData>dateDataList){
        this.dateDataList = dateDataList;
        // Reset so that a new data set with smaller values does not keep the previous axis
        // maximum.
        maxValue1 = 0;
        maxValue2 = 0;
        // Order matters: labels and series must exist, and the maxima must be computed, before the
        // render methods read them.
        chartLabels();
        chartDataSet();
        chartDataSet2();
        chartRender();
        chartRender2();
        // postInvalidate lets setData be called from any thread.
        postInvalidate();
    }




    /**
     * Returns true for every event, so the view keeps receiving the rest of each gesture; only the
     * finger-up event triggers the point lookup.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if(event.getAction() == MotionEvent.ACTION_UP)
        {
            triggerClick(event.getX(),event.getY());
        }
        return true;
    }

    //触发监听
    private void triggerClick(float x,float y) {

        // The first chart is tested before the second, so where points of both lie within the hit
        // range, the distance chart's record is used.
        PointPosition record = chart.getPositionRecord(x, y);
        if (null == record)
            record = chart2.getPositionRecord(x, y);
        if (null == record) return;

        // The record's data ID selects the series in mDataset and its child ID the point within
        // it; the child ID also indexes dateDataList for the tooltip text.
        AreaData lData  = mDataset.get(record.getDataID());
        Double curPointValue = lData.getLinePoint().get(record.getDataChildID());

        // Tooltip lines go to the first chart's tooltip: the date, the distance in km and the time
        // in h for that day, positioned at the touched point.
        mPaintTooltips.setColor(Color.WHITE);
        chart.getToolTip().getBackgroundPaint().setColor(Color.GRAY);
        chart.getToolTip().setCurrentXY(record.getPosition().x,record.getPosition().y);
        chart.getToolTip().setStyle(XEnum.DyInfoStyle.CAPRECT);
        chart.getToolTip().addToolTip(dateDataList.get(record.getDataChildID()).getCreateTime(), mPaintTooltips);
        chart.getToolTip().addToolTip(" 行驶里程:" + dateDataList.get(record.getDataChildID()).getDayDistance() + "km", mPaintTooltips);
        chart.getToolTip().addToolTip(" 行驶时长:" + dateDataList.get(record.getDataChildID()).getDayTravelledTime() + "h", mPaintTooltips);
        chart.getToolTip().setAlign(Paint.Align.CENTER);
        // invalidate is used rather than postInvalidate because touch handling runs on the UI
        // thread.
        invalidate();
    }



}
