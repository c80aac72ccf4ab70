/*
 * Shows a bar chart of risk event counts, one bar per record labelled by its risk name, and
 * reveals the bars one at a time. setData stores the records and per-bar colors, rebuilds the
 * labels, builds a single series while recording the largest count, configures axes and styling
 * from that count, and then starts a background thread. That thread, through run, repeatedly hands
 * the chart a growing prefix of the series and requests a redraw, while render paints whatever
 * data the chart currently holds.
 */
package garlavan.com.monitorplatform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import garlavan.com.monitorplatform.comment.LogUtil;
import garlavan.com.monitorplatform.model.TeamRiskEventBean;

import org.xclcharts.chart.BarChart;
import org.xclcharts.chart.BarData;
import org.xclcharts.chart.CustomLineData;
import org.xclcharts.common.DensityUtil;
import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.renderer.XEnum;

//条形图
public class BarChart01View extends DemoView implements Runnable{

    private List<TeamRiskEventBean> teamRiskEventBeens;
    private String TAG = "BarChart01View";
    /**
     * The only chart; its range follows the view size in onSizeChanged.
     */
    private BarChart chart = new BarChart();

    //分类轴标签集合
    private List<String> chartLabels = new LinkedList<String>();

    /**
     * Full series built by chartDataSet. It is never given to the chart directly; chartAnimation
     * only reads it to build partial series.
     */
    private List<BarData> chartData = new LinkedList<BarData>();
    private List<CustomLineData> mCustomLineDataset = new LinkedList<CustomLineData>();

    public BarChart01View(Context context) {
        super(context);
        initView();
    }

    public BarChart01View(Context context, AttributeSet attrs){
        super(context, attrs);
        initView();
    }

    public BarChart01View(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Largest count in the current records, set by chartDataSet and read by chartRender for the
     * axis range.
     */
    int maxValue = 0;
    /**
     * One color per bar, indexed in step with the counts. chartAnimation reads the k-th color for
     * each bar, so a list shorter than the records throws there and stops the animation.
     */
    List<Integer> dataColorA =  new LinkedList<Integer>();

    private void initView()
    {
        this.bindTouch(this, chart);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //图所占范围大小
        chart.setChartRange(w,h);
    }

    /**
     * Configures padding, axes and bar styling. It needs chartLabels and chartDataSet to have run
     * first, because it binds chartLabels and reads maxValue.
     */
    private void chartRender() {
        try {

            //图覆盖Padding
            int[] chartPadding = new int[] {
                    DensityUtil.dip2px(getContext(), 40),
                    DensityUtil.dip2px(getContext(), 40),
                    DensityUtil.dip2px(getContext(), 40),
                    DensityUtil.dip2px(getContext(), 60)
            };
            chart.setPadding(chartPadding[0], chartPadding[1], chartPadding[2], chartPadding[3]);

            chart.setCategories(chartLabels);
            chart.setCustomLines(mCustomLineDataset);
            // Axis max is 10 for small counts and otherwise 20% above the largest count, truncated
            // to an int: a largest count of 25 gives 30, and 7 gives 10.
            if(maxValue < 10){
                chart.getDataAxis().setAxisMax(10);
            }else{
                chart.getDataAxis().setAxisMax((int)(maxValue * 1.2));
            }
            chart.getDataAxis().setAxisMin(0);
            // Step count grows by one for each ten units of the largest count: 25 gives 3 steps,
            // and anything under 10 gives 1.
            chart.getDataAxis().setAxisSteps(maxValue/ 10 + 1);

            chart.getDataAxis().setDetailModeSteps(5);
            //关闭网格
            chart.getPlotGrid().hideHorizontalLines();
            chart.getPlotGrid().hideVerticalLines();
            //设置刻度线的数值格式
            chart.getDataAxis().setLabelFormatter(new IFormatterTextCallBack(){

                // Tick values arrive as text and are parsed and reprinted with no decimals, so
                // "30.0" shows as "30".
                @Override
                public String textFormatter(String arg0) {
                    Double tmp = Double.parseDouble(arg0);
                    DecimalFormat df   =new DecimalFormat("#0");
                    String label = df.format(tmp).toString();
                    return (label) + ""  ;
                }});

            chart.getDataAxis().getTickLabelPaint().setColor(Color.WHITE);
            chart.getCategoryAxis().getTickLabelPaint().setColor(Color.WHITE);
            //激活柱形上的显示
            chart.getBar().setItemLabelVisible(true);
            //柱形分格显示
            chart.getBar().setBarStyle(XEnum.BarStyle.OUTLINE);//空心效果
            chart.getBar().setBorderWidth(5); //边框宽度
            chart.getBar().setOutlineAlpha(150);//边框透明度

            //自定义标签画笔
            Paint pItem = chart.getBar().getItemLabelPaint();
            pItem.setColor(Color.WHITE);
            pItem.setTextSize(30f);

            //设置轴颜色
            chart.getDataAxis().getAxisPaint().setColor(Color.WHITE);
            chart.getCategoryAxis().getAxisPaint().setColor(Color.WHITE);
            chart.getDataAxis().getTickMarksPaint().setColor(Color.WHITE);
            chart.getDataAxis().getTickLabelPaint().setColor(Color.WHITE);
            chart.getCategoryAxis().getTickMarksPaint().setColor(Color.WHITE);
            chart.getCategoryAxis().getTickLabelPaint().setColor(Color.WHITE);

            // With panning off, every bar is laid out within the plot width at once.
            chart.disablePanMode();
            chart.getCategoryAxis().setTickLabelRotateAngle(-45f);//旋转角度
            chart.getCategoryAxis().setTickLabelMargin(20);//刻度标签重叠问题,设置标签间距
            chart.setItemLabelFormatter(new IFormatterDoubleCallBack(){

                // Value labels on the bars print as whole numbers, for example 3.0 as "3".
                @Override
                public String doubleFormatter(Double arg0) {
                    DecimalFormat df   =new DecimalFormat("#0");
                    String label = df.format(arg0).toString();
                    return (label);
                }});

            chart.getPlotLegend().hide();
            chart.getClipExt().setExtTop(150f);

            chart.setBarCenterStyle(XEnum.BarCenterStyle.TICKMARKS);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //轴线条数据
    private void chartDataSet(){
        // Reset first so that a new record set with smaller counts lowers the axis range.
        maxValue = 0;
        List<Double> dataSeries1 = new LinkedList<Double>();

        for(int i = 0;i<teamRiskEventBeens.size();i++){
            dataSeries1.add((double)teamRiskEventBeens.get(i).getRiskNameNum());
            if(teamRiskEventBeens.get(i).getRiskNameNum() > maxValue){
                maxValue = teamRiskEventBeens.get(i).getRiskNameNum();
            }
        }
        chartData.clear();
        // Single series with an empty name; the legend is hidden in chartRender.
        BarData lineData = new BarData("" ,dataSeries1,dataColorA,Color.rgb(53, 169, 239));

        chartData.add(lineData);

    }

    private void chartLabels(){
        chartLabels.clear();
        for(int i = 0;i<teamRiskEventBeens.size();i++){
            chartLabels.add(teamRiskEventBeens.get(i).getRiskName());
        }

    }

    @Override
    public void render(Canvas canvas) {
        try{
            chart.render(canvas);
        }catch (Exception e){
            LogUtil.e(TAG, e.toString());
        }
    }

    /**
     * Runs on the thread started by setData; an exception ends the animation and sets the thread's
     * interrupted flag.
     */
    @Override
    public void run() {
        try {
            chartAnimation();
        } catch (Exception e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Grows the visible series by one bar every 100ms. At step i it copies values and colors 0..i
     * into a new BarData and replaces the chart's data source, so with 6 bars the chart shows 1,
     * 2, and so on up to 6 bars over about 600ms.
     */
    private void chartAnimation() {
        try {
            int dataSize = chartData.size();
            BarData itemData;
            int count = 0;

            for (int j = 0; j < dataSize; j++) {// 仅有一个数据序
                itemData = chartData.get(j);

                count = itemData.getDataSet().size();

                for (int i = 0; i < count; i++) {
                    //点输出的停顿
                    Thread.sleep(100);
                    List<BarData> lineData = new LinkedList<BarData>();

                    List<Double> tmpDataSet = new LinkedList<Double>();
                    List<Integer> tmpColorSet = new LinkedList<Integer>();

                    for (int k = 0; k<= i; k++) {
                        tmpDataSet.add(itemData.getDataSet().get(k));
                        tmpColorSet.add(itemData.getDataColor().get(k));
                    }
                    lineData.add(new BarData("", tmpDataSet,tmpColorSet, Color.rgb(53, 169, 239)));
                    chart.setDataSource(lineData);
                    // postInvalidate is needed because this loop runs off the UI thread.
                    this.postInvalidate();

                }
            }
        } catch (Exception e) {
            // An interrupted sleep or a too-short color list ends up here and skips the remaining
            // steps.
            Thread.currentThread().interrupt();
        }

    }

    /**
     * Each call starts a new animation thread, and the chart has no data source until that
     * thread's first step about 100ms later.
     */
    public void setData(List<TeamRiskEventBean> teamRiskEventBeens, ArrayList<Integer> dataColorA){
        this.teamRiskEventBeens = teamRiskEventBeens;
        this.dataColorA = dataColorA;
        chartLabels();
        // chartDataSet must come before chartRender because the axis range is computed from the
        // maxValue it sets.
        chartDataSet();
        chartRender();
        new Thread(this).start();
    }

}
