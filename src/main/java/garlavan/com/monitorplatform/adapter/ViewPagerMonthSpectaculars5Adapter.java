/*
 * Shows a fixed two-page pager of monthly statistics: page 0 reads the risk-warning data and page
 * 1 the intervention data, each with three totals, three change indicators, three ring charts and
 * one stacked bar chart. instantiateItem inflates a page, sets the labels for its index and, if a
 * bean is present, reads the matching sub-object and passes the values to setLink, initChart and
 * initChart2. The chart and legendType fields are shared state: instantiateItem overwrites them
 * for each page before the chart methods read them, so those methods must run inside the same
 * instantiateItem call. setData swaps the bean, and because getItemPosition returns POSITION_NONE,
 * both pages are rebuilt.
 */
package garlavan.com.monitorplatform.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.StackedValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.model.RiskEventHandleBean;
import garlavan.com.monitorplatform.view.RiskMarkerView;

public class ViewPagerMonthSpectaculars5Adapter extends PagerAdapter {
    private Context mContext;


    /**
     * Source of every number on both pages. It may be null, in which case the pages show only
     * their titles and labels.
     */
    private RiskEventHandleBean mList;
    /**
     * Chart views of the page built most recently. Each instantiateItem call replaces them, so
     * they refer to a page's charts only until the next page is built.
     */
    private PieChart chartDistance;
    private PieChart chartDistance1;
    private PieChart chartDistance2;
    private BarChart chart;

    /**
     * Names of the three series on the current page. instantiateItem sets them before initChart2
     * passes them, with unit, to the bar chart's marker.
     */
    private String legendType;
    private String legendType1;
    private String legendType2;
    private String unit = "次";


    public ViewPagerMonthSpectaculars5Adapter(Context mContext, RiskEventHandleBean mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Replaces the bean and asks the pager to refresh. Since getItemPosition returns
     * POSITION_NONE, every page is destroyed and instantiated again with the new data.
     */
    public void setData(RiskEventHandleBean list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Always two pages: index 0 for risk warnings and index 1 for interventions.
        return 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reports every page as gone, so notifyDataSetChanged recreates the pages instead of
        // keeping views bound to the old bean.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new layout is inflated on every call, and its chart views are stored in the shared
        // fields that the chart methods below read.
        View view = View.inflate(mContext, R.layout.item_month_spectaculars6, null);


        chartDistance = view.findViewById(R.id.chart1);
        chartDistance1 = view.findViewById(R.id.chart2);
        chartDistance2 = view.findViewById(R.id.chart3);
        chart = view.findViewById(R.id.chart_bar);
        chartDistance.setNoDataText("");
        chartDistance1.setNoDataText("");
        chartDistance2.setNoDataText("");
        chart.setNoDataText("");
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvRiskRedName = view.findViewById(R.id.tv_risk_red_name);
        TextView tvRiskRedNum = view.findViewById(R.id.tv_risk_red_num);
        TextView tvRiskOrangeNum = view.findViewById(R.id.tv_risk_orange_num);
        TextView tvRiskOrangeName = view.findViewById(R.id.tv_risk_orange_name);
        TextView tvRiskYellowNum = view.findViewById(R.id.tv_risk_yellow_num);
        TextView tvRiskYellowName = view.findViewById(R.id.tv_risk_yellow_name);
        ImageView ivRiskRedLinkIcon = view.findViewById(R.id.iv_risk_red_link_icon);
        TextView tvRiskRedLink = view.findViewById(R.id.tv_risk_red_link);
        ImageView ivRiskOrangeLinkIcon = view.findViewById(R.id.iv_risk_orange_link_icon);
        TextView tvRiskOrangeLink = view.findViewById(R.id.iv_risk_orange_link);
        ImageView ivRiskYellowLinkIcon = view.findViewById(R.id.iv_risk_yellow_link_icon);
        TextView tvRiskYellowLink = view.findViewById(R.id.iv_risk_yellow_link);


        // Any exception inside, such as a null sub-object or a count that fails to parse, is only
        // printed. The page is still added, with whatever was filled in before the failure.
        try {
            switch (position) {
                case 0:
                    tvTitle.setText("风险预警");
                    tvRiskRedName.setText("红色预警");
                    tvRiskOrangeName.setText("橙色预警");
                    tvRiskYellowName.setText("黄色预警");
                     legendType = "红色预警";
                     legendType1 = "橙色预警";
                     legendType2 = "黄色预警";

                    break;
                case 1:
                    tvTitle.setText("客服干预");
                    tvRiskRedName.setText("设备提醒");
                    tvRiskOrangeName.setText("语音提醒");
                    tvRiskYellowName.setText("微信群通知");
                     legendType = "设备提醒";
                     legendType1 = "语音提醒";
                     legendType2 = "微信群通知";
                    break;
            }

            // Without a bean the page keeps its labels but gets no counts, indicators or chart
            // data.
            if (mList != null) {
                switch (position) {
                    case 0:
                        // Counts are cast to int before display, so any fractional part is
                        // dropped, e.g. 12.7 shows as 12.
                        tvRiskRedNum.setText((int) mList.getObj().getRiskWarnData().getLastRedAlarmNum()+"");
                        tvRiskOrangeNum.setText((int) mList.getObj().getRiskWarnData().getLastOrangeWarnNum()+"");
                        tvRiskYellowNum.setText((int) mList.getObj().getRiskWarnData().getLastYellowWarnNum()+"");
                        String redAlarmNumChainPercent = mList.getObj().getRiskWarnData().getRedAlarmNumChainPercent();
                        String orangeWarnNumChainPercent = mList.getObj().getRiskWarnData().getOrangeWarnNumChainPercent();
                        String yellowWarnNumChainPercent = mList.getObj().getRiskWarnData().getYellowWarnNumChainPercent();
                        setLink(redAlarmNumChainPercent, ivRiskRedLinkIcon, tvRiskRedLink);
                        setLink(orangeWarnNumChainPercent, ivRiskOrangeLinkIcon, tvRiskOrangeLink);
                        setLink(yellowWarnNumChainPercent, ivRiskYellowLinkIcon, tvRiskYellowLink);
                        //red
                        initChart(chartDistance,position,1,mList.getObj().getRiskWarnData().getRedAlarmNumPercent()+"%", "#F92A28");
                        //orange
                        initChart(chartDistance1,position,2,mList.getObj().getRiskWarnData().getOrangeWarnNumPercent()+"%", "#F97228");
                        //yellow
                        initChart(chartDistance2,position,3,mList.getObj().getRiskWarnData().getYellowWarnNumPercent()+"%", "#F8A422");

                        break;
                    case 1:
                        tvRiskRedNum.setText((int) mList.getObj().getTruckInterveneData().getLastRedAlarmNum()+"");
                        tvRiskOrangeNum.setText((int) mList.getObj().getTruckInterveneData().getLastOrangeWarnNum()+"");
                        tvRiskYellowNum.setText((int) mList.getObj().getTruckInterveneData().getLastYellowWarnNum()+"");
                        String redAlarmNumChainPercent1 = mList.getObj().getTruckInterveneData().getRedAlarmNumChainPercent();
                        String orangeWarnNumChainPercent1 = mList.getObj().getTruckInterveneData().getOrangeWarnNumChainPercent();
                        String yellowWarnNumChainPercent1 = mList.getObj().getTruckInterveneData().getYellowWarnNumChainPercent();
                        setLink(redAlarmNumChainPercent1, ivRiskRedLinkIcon, tvRiskRedLink);
                        setLink(orangeWarnNumChainPercent1, ivRiskOrangeLinkIcon, tvRiskOrangeLink);
                        // The three rings follow, each given its share with a % suffix as centre
                        // text and a colour. On this page the first and third colours are swapped
                        // relative to page 0, matching the reversed stack colours in initChart2.
                        setLink(yellowWarnNumChainPercent1, ivRiskYellowLinkIcon, tvRiskYellowLink);
                        //red
                        initChart(chartDistance,position,1,mList.getObj().getTruckInterveneData().getRedAlarmNumPercent()+"%", "#F8A422");
                        //orange
                        initChart(chartDistance1,position,2,mList.getObj().getTruckInterveneData().getOrangeWarnNumPercent()+"%", "#F97228");
                        //yellow
                        initChart(chartDistance2,position,3,mList.getObj().getTruckInterveneData().getYellowWarnNumPercent()+"%", "#F92A28");

                        break;
                }

                 // Runs after the labels above have been set, because it reads the legendType
                 // fields and the chart field of this same page.
                 initChart2(position);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        container.addView(view);
        return view;
    }

    /**
     * Fills one change indicator. A numeric string picks the down icon when negative and the up
     * icon otherwise, and the text always gets a % suffix.
     */
    private void setLink(String perCent, ImageView img, TextView tv) {
        // The placeholder "--" is shown as "--%" and leaves the icon as the layout set it.
        if (!perCent.equals("--")) {
            // A string that is neither "--" nor a number throws NumberFormatException, and
            // instantiateItem's catch then skips the rest of the page setup.
            float value = Float.parseFloat(perCent);
            if (value < 0) {
                img.setImageResource(R.drawable.icon_link_down);
                // Drops the leading minus sign, so "-12.5" shows as "12.5%" next to the down icon.
                perCent = perCent.substring(1, perCent.length());
            } else {
                img.setImageResource(R.drawable.icon_link_up);
            }
        }
        tv.setText(perCent + "%");
    }

    /**
     * Builds the page's stacked bar chart, with one bar per entry of the result list, each split
     * into red, orange and yellow counts. The chart field must already point at this page's chart,
     * and the legendType fields must hold this page's names.
     */
    private void initChart2(int position) {
        chart.setBackgroundColor(Color.parseColor("#10131A"));
        chart.getDescription().setEnabled(false);

        // if more than 40 entries are displayed in the chart, no values will be
        // drawn
        chart.setMaxVisibleValueCount(40);

        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);


        //禁止交互
        chart.setScaleEnabled(false);
        chart.setDragEnabled(false);
        // Scaling and dragging are off but touch stays on, so a tap can still highlight a bar and
        // show the marker.
        chart.setTouchEnabled(true);

        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);

        chart.setDrawValueAboveBar(false);
        chart.setHighlightFullBarEnabled(false);

        // change the position of the y-labels
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(5, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        // Bars start at zero, and setSpaceTop adds 15% headroom above the tallest stack.
        leftAxis.setAxisMinimum(0f);

        leftAxis.setGridColor(Color.parseColor("#33657CA8"));//设置x轴，y轴线颜色
        leftAxis.setAxisLineColor(Color.parseColor("#33657CA8"));
        leftAxis.setTextColor(Color.parseColor("#999999"));//字体颜色
        leftAxis.setTextSize(8);
        leftAxis.setGridLineWidth(0.5f);


        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setAxisLineColor(Color.parseColor("#33657CA8"));
        rightAxis.setEnabled(true);
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);


        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setTextSize(8f);
        xAxis.setAxisLineColor(Color.parseColor("#33657CA8"));//x轴线颜色
        xAxis.setTextColor(Color.parseColor("#999999"));//字体颜色

        List<String> mDataXs = new ArrayList<>();
        // Labels always come from the risk-warning result list, on both pages. The second
        // dash-separated field of each report time, plus the month suffix, becomes the label at
        // the same index as its bar.
        for (int i = 0; i < mList.getObj().getRiskWarnData().getResultMap().size(); i++) {
            String substring = mList.getObj().getRiskWarnData().getResultMap().get(i).getReportsTime().split("-")[1];
            mDataXs.add(substring + "月");
        }
        // IndexAxisValueFormatter shows mDataXs[i] at x value i, which is why each bar uses its
        // loop index as its x value.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(mDataXs));


        // The marker receives the month labels, the three series names and the unit, so it must be
        // built after the legendType fields are set.
        MarkerView mv = new RiskMarkerView(mContext, R.layout.marker_view, chart, mDataXs, legendType, legendType1, legendType2, unit);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart


//设置图例
        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setFormSize(8f);
        l.setFormToTextSpace(4f);
        l.setXEntrySpace(6f);
        // The legend settings above have no visible effect while the legend is disabled.
        l.setEnabled(false);

        // stacked entries: red, orange, yellow per month
        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        // Each count string is parsed as a float, and a non-numeric value throws, which ends the
        // chart setup through instantiateItem's catch. The stack order red, orange, yellow lines
        // up with the three colours set below.
        switch (position) {
            case 0:
                for (int i = 0; i < mList.getObj().getRiskWarnData().getResultMap().size(); i++) {
                    float red = Float.parseFloat(mList.getObj().getRiskWarnData().getResultMap().get(i).getRedAlarmNum());
                    float orange = Float.parseFloat(mList.getObj().getRiskWarnData().getResultMap().get(i).getOrangeAlarmNum());
                    float yellow = Float.parseFloat(mList.getObj().getRiskWarnData().getResultMap().get(i).getYellowAlarmNum());

                    yVals1.add(new BarEntry(i, new float[]{red, orange, yellow}));
                }
                break;
            case 1:
                for (int i = 0; i < mList.getObj().getTruckInterveneData().getResultMap().size(); i++) {
                    float red = Float.parseFloat(mList.getObj().getTruckInterveneData().getResultMap().get(i).getRedAlarmNum());
                    float orange = Float.parseFloat(mList.getObj().getTruckInterveneData().getResultMap().get(i).getOrangeAlarmNum());
                    float yellow = Float.parseFloat(mList.getObj().getTruckInterveneData().getResultMap().get(i).getYellowAlarmNum());

                    yVals1.add(new BarEntry(i, new float[]{red, orange, yellow}));
                }
                break;
        }


        BarDataSet set1;

        // If the chart already holds a data set, only its values are replaced and its colours and
        // labels stay as they are. Otherwise a new set is created.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(yVals1, "Statistics Vienna 2014");
            set1.setDrawIcons(false);

            switch (position) {
                case 0:
                    // Colours apply to the stack segments in order. Page 1 uses the page 0 list
                    // reversed.
                    set1.setColors(new int[]{Color.parseColor("#F92A28"), Color.parseColor("#F97228"), Color.parseColor("#F8A422")});
                    break;
                case 1:
                    set1.setColors(new int[]{Color.parseColor("#F8A422"), Color.parseColor("#F97228"), Color.parseColor("#F92A28")});
                    break;
            }

            set1.setStackLabels(new String[]{"Births", "Divorces", "Marriages"});
            // Segment values are not drawn, so the value formatter below only matters if value
            // drawing is turned on.
            set1.setDrawValues(false);


            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            // Each bar takes half of an x step. setFitBars then pads the axis so the first and
            // last bars are not cut off.
            data.setBarWidth(0.5f);
            data.setValueFormatter(new StackedValueFormatter(false, "", 1));
            data.setValueTextColor(Color.WHITE);

            chart.setData(data);
        }

        chart.setFitBars(true);
        chart.invalidate();
    }

    /**
     * Sets up one ring chart. i selects the series (1 red, 2 orange, 3 yellow), position selects
     * risk or intervention data, s is the centre text and s2 is the colour of the share slice. Two
     * entries are added, the share and 100 minus it, so a share of 30 draws slices of 30% and 70%
     * with the remainder in grey.
     */
    private void initChart(PieChart mChart, int position, int i, String s, String s2) {

        mChart.getDescription().setEnabled(false);
        mChart.setBackgroundColor(Color.parseColor("#10131A"));
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(5, 5, 5, 5);
        mChart.setDragDecelerationFrictionCoef(0.95f);
        mChart.setDrawHoleEnabled(true);
        mChart.setTouchEnabled(false);
        mChart.setHoleColor(Color.BLACK);
        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);
        mChart.setHoleRadius(66f);
        mChart.setTransparentCircleRadius(36f);
        mChart.setDrawCenterText(true);
        mChart.setCenterText(s);
        mChart.setCenterTextColor(Color.WHITE);
        mChart.setRotationAngle(-90);
        mChart.setRotationEnabled(false);
        mChart.setUsePercentValues(true);
        mChart.setHighlightPerTapEnabled(true);
        mChart.setDrawEntryLabels(false);
        mChart.setEntryLabelColor(Color.WHITE);
        mChart.setEntryLabelTextSize(14f);
        mChart.setEntryLabelTypeface(Typeface.DEFAULT_BOLD);
        Legend l = mChart.getLegend();
        l.setEnabled(false);

        ArrayList<PieEntry> list = new ArrayList<>();
        // An i outside 1 to 3, or a position other than 0 or 1, leaves the list empty and the ring
        // without slices.
        switch (i) {
            case 1:
                if (position == 0) {
                    list.add(new PieEntry(mList.getObj().getRiskWarnData().getRedAlarmNumPercent(), "hah"));
                    list.add(new PieEntry(100 - mList.getObj().getRiskWarnData().getRedAlarmNumPercent(), "hah"));
                } else if (position == 1) {
                    list.add(new PieEntry(mList.getObj().getTruckInterveneData().getRedAlarmNumPercent(), "hah"));
                    list.add(new PieEntry(100 - mList.getObj().getTruckInterveneData().getRedAlarmNumPercent(), "hah"));
                }
                break;
            case 2:
                if (position == 0) {
                    list.add(new PieEntry(mList.getObj().getRiskWarnData().getOrangeWarnNumPercent(), "hah"));
                    list.add(new PieEntry(100 - mList.getObj().getRiskWarnData().getOrangeWarnNumPercent(), "hah"));
                } else if (position == 1) {
                    list.add(new PieEntry(mList.getObj().getTruckInterveneData().getOrangeWarnNumPercent(), "hah"));
                    list.add(new PieEntry(100 - mList.getObj().getTruckInterveneData().getOrangeWarnNumPercent(), "hah"));
                }
                break;
            case 3:
                if (position == 0) {
                    list.add(new PieEntry(mList.getObj().getRiskWarnData().getYellowWarnNumPercent(), "hah"));
                    list.add(new PieEntry(100 - mList.getObj().getRiskWarnData().getYellowWarnNumPercent(), "hah"));
                } else if (position == 1) {
                    list.add(new PieEntry(mList.getObj().getTruckInterveneData().getYellowWarnNumPercent(), "hah"));
                    list.add(new PieEntry(100 - mList.getObj().getTruckInterveneData().getYellowWarnNumPercent(), "hah"));
                }
                break;
        }


        PieDataSet dataSet = new PieDataSet(list, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        // share color, then the grey remainder
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor(s2));
        colors.add(Color.parseColor("#5C5C5C"));
        dataSet.setColors(colors);
        dataSet.setValueLineColor(Color.WHITE);

        dataSet.setValueLinePart1OffsetPercentage(100.f);
        dataSet.setValueLinePart1Length(0.5f);
        dataSet.setValueLinePart2Length(0.5f);
        dataSet.setUsingSliceColorAsValueLineColor(false);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        // Slice values are hidden, so only the centre text shows the number.
        data.setDrawValues(false);
        mChart.setData(data);
        // Clears any highlight before the ring is redrawn.
        mChart.highlightValues(null);
        mChart.invalidate();
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the page view. The chart fields may still refer to its charts until another page
        // is built.
        container.removeView((View) object);

    }
}
