/*
 * Builds four swipeable pages from one TotalDriveMileageChartBean. Each page shows a current
 * figure, its percent change with an up or down icon, and a six-bar chart of earlier values.
 * instantiateItem picks the metric by position, fills the page's text and sets the shared
 * legendType and unit fields. It then calls initChart, which reads those fields and chartDistance
 * to set up the chart, its marker and its bars. setData swaps the bean, and because
 * getItemPosition returns POSITION_NONE, every live page is rebuilt from the new data.
 */
package garlavan.com.monitorplatform.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.model.TotalDriveMileageChartBean;
import garlavan.com.monitorplatform.view.DistanceMarkerView;

public class ViewPagerMonthSpectaculars1Adapter extends PagerAdapter {

    private Context mContext;
    /**
     * Single data source for all four pages; it may be null, and then pages show only their fixed
     * labels and no chart.
     */
    private TotalDriveMileageChartBean mList;
    /**
     * Points at the chart of the page instantiated last; each instantiateItem call overwrites it,
     * so initChart must run right after it is assigned and before another page is created.
     */
    private BarChart chartDistance;
    /**
     * legendType and unit are per-page scratch values that instantiateItem sets and initChart
     * hands to the marker; their initial values match page 0.
     */
    private String legendType = "总里程";
    private String unit = "万公里";

    public ViewPagerMonthSpectaculars1Adapter(Context mContext, TotalDriveMileageChartBean mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Replacing the bean calls notifyDataSetChanged, which with getItemPosition makes the pager
     * destroy and re-instantiate every page, so each chart is rebuilt from the new bean.
     */
    public void setData(TotalDriveMileageChartBean mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public int getCount() {
        // Fixed at four pages to match the four cases in instantiateItem and initChart; any other
        // position would get only the inflated layout with no text set.
        return 4;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated page view itself as the key, so an identity check
        // is enough.
        return view == object;
    }

    //数据变化时重新创建所有页面
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each page inflates a fresh layout, so no views are shared between positions.
        View view = View.inflate(mContext, R.layout.item_month_spectaculars2, null);
        chartDistance = view.findViewById(R.id.chart_distance);
        // An empty no-data text keeps the chart blank when mList is null and initChart is never
        // called.
        chartDistance.setNoDataText("");
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_all_distance = view.findViewById(R.id.tv_all_distance);
        TextView tv_unit = view.findViewById(R.id.tv_unit);
        TextView tv_total_distance = view.findViewById(R.id.tv_total_distance);
        TextView tv_link_num = view.findViewById(R.id.tv_link_num);
        ImageView tv_link_icon = view.findViewById(R.id.tv_link_icon);
        // Exceptions from null nested objects or unparsable numbers are caught below, leaving the
        // page partly filled but still added to the container.
        try {
            switch (position) {
                case 0:
                    legendType = "总里程";
                    tv_title.setText("总里程");
                    tv_all_distance.setText("总里程");
                    tv_unit.setText("万公里");
                    unit = "万公里";
                    if (mList != null) {
                        tv_total_distance.setText(mList.getObj().getCurrentTotalDistance() + "");
                        String currentTotalDistancePercent = mList.getObj().getCurrentTotalDistancePercent();
                        // A percent of "--" skips parsing and leaves the icon unset, so the page
                        // shows "--%". A negative value such as "-12.5" gets the down icon and
                        // loses its first character, showing "12.5%"; zero or positive gets the up
                        // icon and is shown as is. The other three cases repeat this rule.
                        if (!currentTotalDistancePercent.equals("--")) {
                            if (Float.parseFloat(currentTotalDistancePercent) < 0) {
                                tv_link_icon.setImageResource(R.drawable.icon_link_down);
                                currentTotalDistancePercent = currentTotalDistancePercent.substring(1, currentTotalDistancePercent.length());
                            } else {
                                tv_link_icon.setImageResource(R.drawable.icon_link_up);
                            }
                        }
                        tv_link_num.setText(currentTotalDistancePercent + "%");
                        // Called only after legendType and unit are set above, because initChart
                        // passes them to the marker.
                        initChart(position);
                    }
                    break;
                case 1:
                    legendType = "车均日均里程";
                    tv_title.setText("车均日均里程");
                    tv_all_distance.setText("总里程");
                    tv_unit.setText("公里");
                    unit = "公里";
                    if (mList != null) {
                        // Unlike the other pages, the headline here is time1 of the day-average
                        // distance object rather than a dedicated current-value getter.
                        tv_total_distance.setText(mList.getObj().getCurrentDayAvgDistance().getTime1() + "");
                        String currentDayAvgDistancePercent = mList.getObj().getCurrentDayAvgDistancePercent();
                        if (!currentDayAvgDistancePercent.equals("--")) {
                            if (Float.parseFloat(currentDayAvgDistancePercent) < 0) {
                                tv_link_icon.setImageResource(R.drawable.icon_link_down);
                                currentDayAvgDistancePercent = currentDayAvgDistancePercent.substring(1, currentDayAvgDistancePercent.length());
                            } else {
                                tv_link_icon.setImageResource(R.drawable.icon_link_up);
                            }
                        }
                        tv_link_num.setText(currentDayAvgDistancePercent + "%");
                        initChart(position);
                    }
                    break;
                case 2:
                    legendType = "车均日均时长";
                    tv_title.setText("车均日均时长");
                    tv_all_distance.setText("时长");
                    tv_unit.setText("小时");
                    unit = "小时";
                    if (mList != null) {
                        tv_total_distance.setText(mList.getObj().getCurrentDayAvgHour() + "");
                        String currentDayAvgHourPercent = mList.getObj().getCurrentDayAvgHourPercent();
                        if (!currentDayAvgHourPercent.equals("--")) {
                            if (Float.parseFloat(currentDayAvgHourPercent) < 0) {
                                tv_link_icon.setImageResource(R.drawable.icon_link_down);
                                currentDayAvgHourPercent = currentDayAvgHourPercent.substring(1, currentDayAvgHourPercent.length());
                            } else {
                                tv_link_icon.setImageResource(R.drawable.icon_link_up);
                            }
                        }
                        tv_link_num.setText(currentDayAvgHourPercent + "%");
                        initChart(position);
                    }
                    break;
                case 3:
                    legendType = "平均速度";
                    tv_title.setText("平均速度");
                    tv_all_distance.setText("速度");
                    tv_unit.setText("千米/小时");
                    unit = "千米/小时";
                    if (mList != null) {
                        tv_total_distance.setText(mList.getObj().getCurrentAvgSpeed() + "");
                        String currentAvgSpeedPercent = mList.getObj().getCurrentAvgSpeedPercent();
                        if (!currentAvgSpeedPercent.equals("--")) {
                            if (Float.parseFloat(currentAvgSpeedPercent) < 0) {
                                tv_link_icon.setImageResource(R.drawable.icon_link_down);
                                currentAvgSpeedPercent = currentAvgSpeedPercent.substring(1, currentAvgSpeedPercent.length());
                            } else {
                                tv_link_icon.setImageResource(R.drawable.icon_link_up);
                            }
                        }
                        tv_link_num.setText(currentAvgSpeedPercent + "%");
                        initChart(position);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The view is added even if filling it threw, so the pager always gets a page for this
        // position.
        container.addView(view);
        return view;
    }

    /**
     * Configures chartDistance for the given position. It needs mList non-null and chartDistance
     * pointing at this page's chart; instantiateItem ensures both by calling it only inside its
     * mList checks and after the assignment.
     */
    private void initChart(int position) {
        // 不显示图表的描述
        chartDistance.getDescription().setEnabled(false);
        //背景颜色(背景色赋值代码)
        chartDistance.setBackgroundColor(Color.parseColor("#10131A"));
        //网格背景色
        chartDistance.setDrawGridBackground(false);
        //不绘制的阴影
        chartDistance.setDrawBarShadow(false);
        // Tapping a bar highlights only that entry, which the marker then describes.
        chartDistance.setHighlightFullBarEnabled(false);
        //是否可以缩放
        chartDistance.setScaleEnabled(false);
        //不能拖动
        chartDistance.setDragEnabled(false);
        chartDistance.getLegend().setEnabled(false);
        XAxis xAxis = chartDistance.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps labels on whole x values, so each of the six bars at 0 to 5 gets one
        // label from the index formatter.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        //设置字体大小
        xAxis.setTextSize(8f);
        //XAxis轴颜色
        xAxis.setAxisLineColor(Color.parseColor("#33657CA8"));
        //设置字体颜色
        xAxis.setTextColor(Color.parseColor("#999999"));
        YAxis leftAxis = chartDistance.getAxisLeft();
        leftAxis.setLabelCount(5, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // The axis starts at zero and leaves 20 percent headroom above the tallest bar.
        leftAxis.setSpaceTop(20f);
        leftAxis.setTextSize(8f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGridColor(Color.parseColor("#33657CA8"));
        //YAxis轴颜色
        leftAxis.setAxisLineColor(Color.parseColor("#33657CA8"));
        //字体颜色
        leftAxis.setTextColor(Color.parseColor("#999999"));
        //网格线粗细
        leftAxis.setGridLineWidth(0.5f);
        YAxis rightAxis = chartDistance.getAxisRight();
        rightAxis.setGridLineWidth(0.5f);
        //YAxis轴颜色
        rightAxis.setAxisLineColor(Color.parseColor("#33657CA8"));
        rightAxis.setDrawLabels(false);
        //不设置右侧得网格线
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(5, false);
        // The right axis uses the same top space and minimum as the left, so its scale lines up
        // with the left one even though its labels are hidden.
        rightAxis.setSpaceTop(20f);
        rightAxis.setAxisMinimum(0f);
        Legend l = chartDistance.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);

        // Labels go in from time6 down to time1, so index 0 holds time6 and index 5 holds time1.
        // The bar entries below use the same order, which keeps each bar under its own label.
        ArrayList<String> strings = new ArrayList<>();
        strings.add(mList.getObj().getAppTime().getTime6());
        strings.add(mList.getObj().getAppTime().getTime5());
        strings.add(mList.getObj().getAppTime().getTime4());
        strings.add(mList.getObj().getAppTime().getTime3());
        strings.add(mList.getObj().getAppTime().getTime2());
        strings.add(mList.getObj().getAppTime().getTime1());

        //标记内容
        MarkerView mv = new DistanceMarkerView(mContext, R.layout.marker_view, chartDistance, strings, legendType, unit);
        // The marker gets the labels plus this page's legendType and unit, so its popup text
        // matches the page being built.
        mv.setChartView(chartDistance);
        chartDistance.setMarker(mv);

        // IndexAxisValueFormatter turns each bar's x value, 0 to 5, into the string at that index
        // in the label list.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(strings));

        //图表的数据
        ArrayList<BarEntry> bart1 = new ArrayList<>();
        // Each case parses six strings with Float.parseFloat; a non-numeric value throws, the
        // exception reaches the catch in instantiateItem, and the chart is left without data.
        switch (position) {
            case 0:
                bart1.add(new BarEntry(0, Float.parseFloat(mList.getObj().getAppTotalDistance().getTime6())));
                bart1.add(new BarEntry(1, Float.parseFloat(mList.getObj().getAppTotalDistance().getTime5())));
                bart1.add(new BarEntry(2, Float.parseFloat(mList.getObj().getAppTotalDistance().getTime4())));
                bart1.add(new BarEntry(3, Float.parseFloat(mList.getObj().getAppTotalDistance().getTime3())));
                bart1.add(new BarEntry(4, Float.parseFloat(mList.getObj().getAppTotalDistance().getTime2())));
                bart1.add(new BarEntry(5, Float.parseFloat(mList.getObj().getAppTotalDistance().getTime1())));
                break;
            case 1:
                bart1.add(new BarEntry(0, Float.parseFloat(mList.getObj().getAppDayAvgDistance().getTime6())));
                bart1.add(new BarEntry(1, Float.parseFloat(mList.getObj().getAppDayAvgDistance().getTime5())));
                bart1.add(new BarEntry(2, Float.parseFloat(mList.getObj().getAppDayAvgDistance().getTime4())));
                bart1.add(new BarEntry(3, Float.parseFloat(mList.getObj().getAppDayAvgDistance().getTime3())));
                bart1.add(new BarEntry(4, Float.parseFloat(mList.getObj().getAppDayAvgDistance().getTime2())));
                bart1.add(new BarEntry(5, Float.parseFloat(mList.getObj().getAppDayAvgDistance().getTime1())));
                break;
            case 2:
                bart1.add(new BarEntry(0, Float.parseFloat(mList.getObj().getAppDayAvgHour().getTime6())));
                bart1.add(new BarEntry(1, Float.parseFloat(mList.getObj().getAppDayAvgHour().getTime5())));
                bart1.add(new BarEntry(2, Float.parseFloat(mList.getObj().getAppDayAvgHour().getTime4())));
                bart1.add(new BarEntry(3, Float.parseFloat(mList.getObj().getAppDayAvgHour().getTime3())));
                bart1.add(new BarEntry(4, Float.parseFloat(mList.getObj().getAppDayAvgHour().getTime2())));
                bart1.add(new BarEntry(5, Float.parseFloat(mList.getObj().getAppDayAvgHour().getTime1())));
                break;
            case 3:
                bart1.add(new BarEntry(0, Float.parseFloat(mList.getObj().getAppAvgSpeed().getTime6())));
                bart1.add(new BarEntry(1, Float.parseFloat(mList.getObj().getAppAvgSpeed().getTime5())));
                bart1.add(new BarEntry(2, Float.parseFloat(mList.getObj().getAppAvgSpeed().getTime4())));
                bart1.add(new BarEntry(3, Float.parseFloat(mList.getObj().getAppAvgSpeed().getTime3())));
                bart1.add(new BarEntry(4, Float.parseFloat(mList.getObj().getAppAvgSpeed().getTime2())));
                bart1.add(new BarEntry(5, Float.parseFloat(mList.getObj().getAppAvgSpeed().getTime1())));
                break;
        }
        //可以添加多个柱状图数据集
        BarDataSet set1;
        // An empty label is enough because the legend was disabled above.
        set1 = new BarDataSet(bart1, "");
        set1.setDrawIcons(false);
        //设置柱状图边框颜色
        set1.setBarBorderColor(Color.parseColor("#278DFF"));
        set1.setColor(Color.parseColor("#278DFF"));
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        //不显示数据标注
        set1.setDrawValues(false);

        dataSets.add(set1);
        BarData data1 = new BarData(dataSets);
        data1.setValueTextSize(10f);
        // A bar width of 0.45 x units leaves a 0.55-unit gap between bars placed one unit apart.
        data1.setBarWidth(0.45f);
        chartDistance.setData(data1);
        //刷新
        chartDistance.invalidate();
    }

    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem added; since getItemPosition returns
        // POSITION_NONE, this runs for every live page after setData as well.
        container.removeView((View) object);
    }

}
