/*
 * Draws a radar chart of one vehicle's risk from a VehicleRiskBean, with two series plotted over
 * categories split from a comma-separated parameter string. One series holds the five scores and
 * the other is parsed from a comma-separated value string. setData resets the shared labels and
 * chartData lists, refills them, configures the chart, and requests a redraw. render then hands
 * the canvas to the chart. When a touch lifts, the hit point is looked up, and a focus circle plus
 * a tooltip showing the series name and value are drawn on the next pass.
 */
package garlavan.com.monitorplatform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import garlavan.com.monitorplatform.comment.LogUtil;
import garlavan.com.monitorplatform.model.VehicleRiskBean;

import org.xclcharts.chart.RadarChart;
import org.xclcharts.chart.RadarData;
import org.xclcharts.common.DensityUtil;
import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.event.click.PointPosition;
import org.xclcharts.renderer.XEnum;

public class RadarChart01View extends DemoView {
	private String TAG = "RadarChart01View";
	/**
	 * The single chart instance is shared by configuration, drawing and touch lookup, and labels
	 * and chartData are the lists handed to it in chartRender.
	 */
	private RadarChart chart = new RadarChart();
	private List<String> labels = new LinkedList<String>();
	private List<RadarData> chartData = new LinkedList<RadarData>();
	private VehicleRiskBean vehicleRiskBean;
	//画笔
	private Paint mPaintTooltips = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RadarChart01View(Context context) {
		super(context);
		initView();
	}
	public RadarChart01View(Context context, AttributeSet attrs){
		super(context, attrs);
		initView();
	}

	public RadarChart01View(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initView();
	}
	
	private void initView(){
		bindTouch(this, chart);
	}

	/**
	 * Each layout size change passes the new width and height to the chart as its drawing range,
	 * so the plot follows the view's size.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		//图所占范围大小
		chart.setChartRange(w,h);
	}
	
	/**
	 * Applies 20dp padding on every side, binds the categories and series, and fixes the data axis
	 * at a maximum of 10 in steps of 2. Any exception is only logged, and setData still
	 * invalidates afterwards.
	 */
	private void chartRender() {
		try {
			//设置绘图区默认缩进px值,留置空间显示Axis,Axistitle....
			int[] ltrb = {
					DensityUtil.dip2px(this.getContext(), 20),
					DensityUtil.dip2px(this.getContext(), 20),
					DensityUtil.dip2px(this.getContext(), 20),
					DensityUtil.dip2px(this.getContext(), 20)
			};
			chart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
 
			chart.setCategories(labels);
			chart.setDataSource(chartData);

			//激活点击监听
			chart.ActiveListenItemClick();
			//为了让触发更灵敏，扩大点击监听范围
			chart.extPointClickRange(50);
			//显示中心
			chart.showClikedFocus();

			chart.getDataAxis().getTickLabelPaint().setColor(Color.WHITE);
			// 指定最大值,步长
			chart.getDataAxis().setAxisMax(10);
			chart.getDataAxis().setAxisSteps(2);

			// 设置标签与轴线之间的距离
			chart.getDataAxis().setTickLabelMargin(10);
			//设置轴标签显示格式
			chart.getDataAxis().setLabelFormatter(new IFormatterTextCallBack(){
				@Override
				public String textFormatter(String value) {
					// The tick text is parsed back to a number and printed with no decimals, so
					// "6.0" becomes "6".
					Double tmp = Double.parseDouble(value);
					//四舍格式
					DecimalFormat df = new DecimalFormat("#0");
					return (df.format(tmp)).toString();
				}
			});
			
			//设置点标签显示格式
			chart.setDotLabelFormatter(new IFormatterDoubleCallBack(){
				@Override
				public String doubleFormatter(Double value) {
					// Dot labels keep one decimal inside brackets, for example 7.26 gives "[7.3]".
					DecimalFormat df = new DecimalFormat("#0.0");
					return "["+(df.format(value)).toString() + "]";
			}});
			
	 		chart.getLabelPaint().setColor(Color.WHITE);
	 		chart.getLabelPaint().setTextSize(30);
			chart.getPlotLegend().getPaint().setTextSize(30);
			//向图表添加缩放平移事件
			chart.enablePanMode();
			//刷新
			invalidate();
		} catch (Exception e) {
			LogUtil.e(TAG,e.toString());
		}
				
	}

	int maxValue=0;

	/**
	 * The five scores are added in a fixed order: driver, time, weather, road, car. The categories
	 * come separately from getSecurityScoreParam, so their count and order decide which axis each
	 * score lands on.
	 */
	private void chartDataSet(){
		LinkedList<Double> dataSeries1 = new LinkedList<Double>();
		dataSeries1.add(vehicleRiskBean.getDriverScore());
		dataSeries1.add(vehicleRiskBean.getTimeScore());
		dataSeries1.add(vehicleRiskBean.getWeatherScore());
		dataSeries1.add(vehicleRiskBean.getRoadScore());
		dataSeries1.add(vehicleRiskBean.getCarScore());
		maxValue = (Collections.max(dataSeries1)).intValue();
		RadarData series1 = new RadarData("现状", dataSeries1,
				Color.rgb(228, 24, 27),XEnum.DataAreaStyle.FILL);
		series1.getPlotLine().getDotLabelPaint().setTextAlign(Paint.Align.LEFT);
		series1.getPlotLine().getDotLabelPaint().setColor(Color.RED);
		series1.getPlotLine().getDotLabelPaint().setTextSize(30);

		LinkedList<Double> dataSeries2 = new LinkedList<Double>();
		// Each comma-separated item must parse as a double. A non-numeric item throws
		// NumberFormatException, which setData does not catch.
		String[] split = vehicleRiskBean.getSecurityScoreValue().split(",");
		for(int i=0;i<split.length;i++){
			dataSeries2.add(Double.parseDouble(split[i]));
		}

		RadarData series2 = new RadarData("标准", dataSeries2,
				Color.rgb(60, 223, 255),XEnum.DataAreaStyle.STROKE);
		series2.getPlotLine().getDotPaint().setColor(Color.BLACK);
		// triggerClick indexes chartData by the hit record's data ID, so this order decides which
		// series a hit resolves to.
		chartData.add(series2);
		chartData.add(series1);
	}

	private void chartLabels(){
		// Each comma-separated item becomes one category, so "A,B,C" yields three axes.
		String[] split = vehicleRiskBean.getSecurityScoreParam().split(",");
		for(int i=0;i<split.length;i++){
			labels.add(split[i]);
		}
	}

	@Override
	public void render(Canvas canvas) {
		try {
			chart.render(canvas);
		} catch (Exception e) {
			LogUtil.e(TAG,e.toString());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the lift of a touch triggers a click. Returning true consumes every event, so the
		// rest of the gesture keeps arriving here.
		if(event.getAction() == MotionEvent.ACTION_UP){
			triggerClick(event.getX(),event.getY());
		}
		return true;
	}

	//触发监听
	private void triggerClick(float x,float y){

		PointPosition record =  chart.getPositionRecord(x,y);
		if(null == record)  return ;
		
		// A data ID outside chartData is ignored rather than indexed.
		if(record.getDataID() >= this.chartData.size())
			return ;
			
		RadarData lData = chartData.get(record.getDataID());
		Double lValue = lData.getLinePoint().get(record.getDataChildID());

		float r = record.getRadius();

		// The focus circle is drawn at 1.5 times the hit radius, so a radius of 10 gives a circle
		// of 15.
		float rOut = r * (1 + 0.5f);

		//设置焦点圆显示
		chart.showFocusPointF(record.getPosition(), rOut);
		//设置焦点圆画笔
		chart.getFocusPaint().setStyle(Paint.Style.STROKE);
		chart.getFocusPaint().setStrokeWidth(3);
		chart.getFocusPaint().setColor(Color.YELLOW);
		
		mPaintTooltips.setColor(Color.RED);
		//设置浮框显示的位置
		chart.getToolTip().setCurrentXY(x,y);
		chart.getToolTip().addToolTip(lData.getLabel(),mPaintTooltips);
		chart.getToolTip().addToolTip("事件数:"+Double.toString(lValue),mPaintTooltips);
		
		invalidate();				
	}

	/**
	 * Clears labels and chartData before refilling them, so calling this again replaces the
	 * series and categories. A null bean throws a NullPointerException in chartLabels.
	 */
	public void setData(VehicleRiskBean vehicleData) {
		this.vehicleRiskBean = vehicleData;
		labels.clear();
		chartData.clear();
		chartLabels();
		chartDataSet();
		chartRender();
		this.invalidate();
	}
}
