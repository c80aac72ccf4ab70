/*
 * Builds the seven pages of a ViewPager, each showing one risk category taken from a
 * RiskManageMentServiceCntBean. Each page shows counts and two change percentages as text, a
 * two-slice ring chart for one percentage, and a bar-plus-line chart over a monthly series.
 * instantiateItem inflates the page, stores its two charts in fields, fills the text by position,
 * then calls initChart for the ring and initChart2 for the combined chart. Both of those read the
 * chart fields and legendType, so the fields must be assigned before the calls. initChart2 takes
 * its two series from generateBarData and generateLineData, which pick the same category by the
 * same position. setData swaps the bean, and because getItemPosition returns POSITION_NONE, every
 * page is rebuilt.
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

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.model.RiskManageMentServiceCntBean;
import garlavan.com.monitorplatform.view.MyMarkerView;

public class ViewPagerMonthSpectaculars4Adapter extends PagerAdapter {
    /**
     * Used to inflate each page layout and to construct the marker view in initChart2.
     */
    private Context mContext;




    /**
     * Ring chart of the page most recently built by instantiateItem. ViewPager also builds
     * neighbouring pages, so this field is overwritten on every instantiateItem call and only
     * refers to the current page during that call.
     */
    private PieChart chartDistance;
    /**
     * Combined bar/line chart of the page most recently built. Like chartDistance, it is
     * reassigned on each instantiateItem call before initChart2 reads it.
     */
    private CombinedChart chart;
    /**
     * Rebuilt from scratch in every initChart2 call and handed to the current chart, so it never
     * carries data from another page.
     */
    private CombinedData chartData;
    /**
     * Source of all text and chart values. When it is null, pages are inflated but left unfilled.
     */
    private RiskManageMentServiceCntBean mList;
    /**
     * Category label for the page being built. Each switch case sets it, and initChart2 passes it
     * to the marker view, so it must be set before the chart is configured.
     */
    private String legendType;

    /**
     * Keeps the context and bean and seeds legendType with the position-0 label. That seed is
     * overwritten as soon as any page with a non-null bean is built.
     */
    public ViewPagerMonthSpectaculars4Adapter(Context context, RiskManageMentServiceCntBean list) {
        this.mContext = context;
        this.mList=list;
        legendType="重点风险事件";
    }
    /**
     * Replaces the bean and notifies the pager. Since getItemPosition answers POSITION_NONE, every
     * existing page is destroyed and re-instantiated with the new data.
     */
    public void setData(RiskManageMentServiceCntBean list) {
        this.mList=list;
        notifyDataSetChanged();
    }

    /**
     * Fixed page count that matches switch cases 0 through 6 in every builder method here.
     */
    @Override
    public int getCount() {
        return 7;
    }

    /**
     * instantiateItem returns the inflated view itself as the page key, so an identity comparison
     * is enough.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    /**
     * Reporting every page as gone makes notifyDataSetChanged rebuild all pages instead of keeping
     * stale charts.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * Builds one page: inflates the layout, fills texts for the category at this position, draws
     * both charts, and attaches the view. Positions outside 0 to 6 leave the texts untouched, but
     * both chart methods still run.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Inflated without a parent; the view is attached explicitly by container.addView further
        // down.
        View view = View.inflate(mContext, R.layout.item_month_spectaculars5, null);
        chartDistance= (PieChart) view.findViewById(R.id.chart1);
        // An empty no-data text keeps the chart blank, with no placeholder message, when data is
        // missing or setup fails.
        chartDistance.setNoDataText("");
        chart = (CombinedChart) view.findViewById(R.id.chart_combined);
        chart.setNoDataText("");
        TextView tv_title= (TextView) view.findViewById(R.id.tv_title);
        TextView tv_risk_name= (TextView) view.findViewById(R.id.tv_risk_name);
        TextView tv_risk_num= (TextView) view.findViewById(R.id.tv_risk_num);
        TextView tv_hundred_current_count= (TextView) view.findViewById(R.id.tv_hundred_current_count);
        ImageView iv_link_icon= (ImageView) view.findViewById(R.id.iv_link_icon);
        TextView tv_link_num= (TextView) view.findViewById(R.id.tv_link_num);
        ImageView iv_link_icon2= (ImageView) view.findViewById(R.id.iv_link_icon2);
        TextView tv_link_num2= (TextView) view.findViewById(R.id.tv_link_num2);


        // Everything that reads the bean sits inside this try, so a failure in one page still lets
        // the view be added below.
        try{
            // Without a bean, neither text nor charts are filled and the page shows only the
            // inflated layout.
            if (mList!=null){
                // Each case reads a different category map from the bean's object but follows the
                // same steps: title, name, count, per-hundred count, then two signed percentages.
                switch (position){
                    case 0:
                        tv_title.setText("重点风险事件");
                        tv_risk_name.setText("重点风险事件");

                        legendType="重点风险事件";
                        // The int cast drops any fraction before the value becomes text, so 12.9
                        // is shown as "12".
                        tv_risk_num.setText((int)mList.getObj().getTotalEventMap().getCurrentCount()+"");
                        tv_hundred_current_count.setText(mList.getObj().getTotalEventMap().getHundredCurrentCount()+"");

                        // A value of "--" marks no comparison: it is shown as "--%" and the arrow
                        // icon keeps its layout default.
                        String chainPercent = mList.getObj().getTotalEventMap().getChainPercent();
                        if (!chainPercent.equals("--")){
                            // Parsed only to test the sign. The text shown is the original string,
                            // not the parsed float.
                            float v=Float.parseFloat(chainPercent);
                            if (v<0){
                                iv_link_icon.setImageResource(R.drawable.icon_link_down);
                                // Strips the leading minus because the down arrow already carries
                                // the sign: "-12.5" becomes "12.5" and is shown as "12.5%".
                                chainPercent=chainPercent.substring(1,chainPercent.length());
                            }else{
                                iv_link_icon.setImageResource(R.drawable.icon_link_up);
                            }
                        }

                        // The percent sign is appended in every case, including "--".
                        tv_link_num.setText(chainPercent+"%");



                        // Same treatment as chainPercent, but applied to the second icon and text
                        // pair.
                        String hundredChainPercent = mList.getObj().getTotalEventMap().getHundredChainPercent();

                        // For example "3.0" parses to 3.0, which is not below zero, so the up icon
                        // is used and "3.0%" is shown.
                        if (!hundredChainPercent.equals("--")) {
                            float v1 = Float.parseFloat(hundredChainPercent);
                            if (v1 < 0) {
                                iv_link_icon2.setImageResource(R.drawable.icon_link_down);
                                hundredChainPercent = hundredChainPercent.substring(1, hundredChainPercent.length()) ;
                            } else {
                                iv_link_icon2.setImageResource(R.drawable.icon_link_up);
                            }
                        }

                        tv_link_num2.setText(hundredChainPercent+"%");


                        break;
                    // Same steps as case 0, reading the map for this category.
                    case 1:
                        legendType="超速预警";
                        tv_title.setText("超速预警");
                        tv_risk_name.setText("超速预警");
                        tv_risk_num.setText((int)mList.getObj().getOverSpeedMap().getCurrentCount()+"");
                        tv_hundred_current_count.setText(mList.getObj().getOverSpeedMap().getHundredCurrentCount()+"");

                        chainPercent = mList.getObj().getOverSpeedMap().getChainPercent();
                        if (!chainPercent.equals("--")){
                            float v=Float.parseFloat(chainPercent);
                            if (v<0){
                                iv_link_icon.setImageResource(R.drawable.icon_link_down);
                                chainPercent=chainPercent.substring(1,chainPercent.length());
                            }else{
                                iv_link_icon.setImageResource(R.drawable.icon_link_up);
                            }
                        }

                        tv_link_num.setText(chainPercent+"%");



                        hundredChainPercent = mList.getObj().getOverSpeedMap().getHundredChainPercent();

                        if (!hundredChainPercent.equals("--")) {
                            float v1 = Float.parseFloat(hundredChainPercent);
                            if (v1 < 0) {
                                iv_link_icon2.setImageResource(R.drawable.icon_link_down);
                                hundredChainPercent = hundredChainPercent.substring(1, hundredChainPercent.length()) ;
                            } else {
                                iv_link_icon2.setImageResource(R.drawable.icon_link_up);
                            }
                        }

                        tv_link_num2.setText(hundredChainPercent+"%");
                        break;
                    // Same steps as case 0, reading the map for this category.
                    case 2:
                        legendType="疲劳预警";
                        tv_title.setText("疲劳预警");
                        tv_risk_name.setText("疲劳预警");
                        tv_risk_num.setText((int)mList.getObj().getTiredMap().getCurrentCount()+"");
                        tv_hundred_current_count.setText(mList.getObj().getTiredMap().getHundredCurrentCount()+"");
                        chainPercent = mList.getObj().getTiredMap().getChainPercent();
                        if (!chainPercent.equals("--")){
                            float v=Float.parseFloat(chainPercent);
                            if (v<0){
                                iv_link_icon.setImageResource(R.drawable.icon_link_down);
                                chainPercent=chainPercent.substring(1,chainPercent.length());
                            }else{
                                iv_link_icon.setImageResource(R.drawable.icon_link_up);
                            }
                        }

                        tv_link_num.setText(chainPercent+"%");



                        hundredChainPercent = mList.getObj().getTiredMap().getHundredChainPercent();

                        if (!hundredChainPercent.equals("--")) {
                            float v1 = Float.parseFloat(hundredChainPercent);
                            if (v1 < 0) {
                                iv_link_icon2.setImageResource(R.drawable.icon_link_down);
                                hundredChainPercent = hundredChainPercent.substring(1, hundredChainPercent.length()) ;
                            } else {
                                iv_link_icon2.setImageResource(R.drawable.icon_link_up);
                            }
                        }

                        tv_link_num2.setText(hundredChainPercent+"%");

                        break;
                    // Same steps as case 0, reading the map for this category.
                    case 3:
                        legendType="使用手机";
                        tv_title.setText("使用手机");
                        tv_risk_name.setText("使用手机");
                        tv_risk_num.setText((int)mList.getObj().getPhoneMap().getCurrentCount()+"");
                        tv_hundred_current_count.setText(mList.getObj().getPhoneMap().getHundredCurrentCount()+"");
                        chainPercent = mList.getObj().getPhoneMap().getChainPercent();
                        if (!chainPercent.equals("--")){
                            float v=Float.parseFloat(chainPercent);
                            if (v<0){
                                iv_link_icon.setImageResource(R.drawable.icon_link_down);
                                chainPercent=chainPercent.substring(1,chainPercent.length());
                            }else{
                                iv_link_icon.setImageResource(R.drawable.icon_link_up);
                            }
                        }

                        tv_link_num.setText(chainPercent+"%");



                        hundredChainPercent = mList.getObj().getPhoneMap().getHundredChainPercent();

                        if (!hundredChainPercent.equals("--")) {
                            float v1 = Float.parseFloat(hundredChainPercent);
                            if (v1 < 0) {
                                iv_link_icon2.setImageResource(R.drawable.icon_link_down);
                                hundredChainPercent = hundredChainPercent.substring(1, hundredChainPercent.length()) ;
                            } else {
                                iv_link_icon2.setImageResource(R.drawable.icon_link_up);
                            }
                        }
                        tv_link_num2.setText(hundredChainPercent+"%");
                        break;
                    // Same steps as case 0, reading the map for this category.
                    case 4:
                        legendType="碰撞预警";
                        tv_title.setText("碰撞预警");
                        tv_risk_name.setText("碰撞预警");
                        tv_risk_num.setText((int)mList.getObj().getCollisionMap().getCurrentCount()+"");
                        tv_hundred_current_count.setText(mList.getObj().getCollisionMap().getHundredCurrentCount()+"");

                        chainPercent = mList.getObj().getCollisionMap().getChainPercent();
                        if (!chainPercent.equals("--")){
                            float v=Float.parseFloat(chainPercent);
                            if (v<0){
                                iv_link_icon.setImageResource(R.drawable.icon_link_down);
                                chainPercent=chainPercent.substring(1,chainPercent.length());
                            }else{
                                iv_link_icon.setImageResource(R.drawable.icon_link_up);
                            }
                        }

                        tv_link_num.setText(chainPercent+"%");



                        hundredChainPercent = mList.getObj().getCollisionMap().getHundredChainPercent();

                        if (!hundredChainPercent.equals("--")) {
                            float v1 = Float.parseFloat(hundredChainPercent);
                            if (v1 < 0) {
                                iv_link_icon2.setImageResource(R.drawable.icon_link_down);
                                hundredChainPercent = hundredChainPercent.substring(1, hundredChainPercent.length()) ;
                            } else {
                                iv_link_icon2.setImageResource(R.drawable.icon_link_up);
                            }
                        }
                        tv_link_num2.setText(hundredChainPercent+"%");
                        break;
                    // Same steps as case 0, reading the map for this category.
                    case 5:
                        legendType="车道偏离";
                        tv_title.setText("车道偏离");
                        tv_risk_name.setText("车道偏离");

                        tv_risk_num.setText((int)mList.getObj().getCarRoadMap().getCurrentCount()+"");
                        tv_hundred_current_count.setText(mList.getObj().getCarRoadMap().getHundredCurrentCount()+"");
                        chainPercent = mList.getObj().getCarRoadMap().getChainPercent();
                        if (!chainPercent.equals("--")){
                            float v=Float.parseFloat(chainPercent);
                            if (v<0){
                                iv_link_icon.setImageResource(R.drawable.icon_link_down);
                                chainPercent=chainPercent.substring(1,chainPercent.length());
                            }else{
                                iv_link_icon.setImageResource(R.drawable.icon_link_up);
                            }
                        }

                        tv_link_num.setText(chainPercent+"%");



                        hundredChainPercent = mList.getObj().getCarRoadMap().getHundredChainPercent();

                        if (!hundredChainPercent.equals("--")) {
                            float v1 = Float.parseFloat(hundredChainPercent);
                            if (v1 < 0) {
                                iv_link_icon2.setImageResource(R.drawable.icon_link_down);
                                hundredChainPercent = hundredChainPercent.substring(1, hundredChainPercent.length()) ;
                            } else {
                                iv_link_icon2.setImageResource(R.drawable.icon_link_up);
                            }
                        }
                        tv_link_num2.setText(hundredChainPercent+"%");
                        break;
                    // Same steps as case 0, reading the map for this category.
                    case 6:
                        legendType="注意力分散";
                        tv_title.setText("注意力分散");
                        tv_risk_name.setText("注意力分散");

                        tv_risk_num.setText((int)mList.getObj().getAttentionMap().getCurrentCount()+"");
                        tv_hundred_current_count.setText(mList.getObj().getAttentionMap().getHundredCurrentCount()+"");
                        chainPercent = mList.getObj().getAttentionMap().getChainPercent();
                        if (!chainPercent.equals("--")){
                            float v=Float.parseFloat(chainPercent);
                            if (v<0){
                                iv_link_icon.setImageResource(R.drawable.icon_link_down);
                                chainPercent=chainPercent.substring(1,chainPercent.length());
                            }else{
                                iv_link_icon.setImageResource(R.drawable.icon_link_up);
                            }
                        }

                        tv_link_num.setText(chainPercent+"%");



                        hundredChainPercent = mList.getObj().getAttentionMap().getHundredChainPercent();

                        if (!hundredChainPercent.equals("--")) {
                            float v1 = Float.parseFloat(hundredChainPercent);
                            if (v1 < 0) {
                                iv_link_icon2.setImageResource(R.drawable.icon_link_down);
                                hundredChainPercent = hundredChainPercent.substring(1, hundredChainPercent.length()) ;
                            } else {
                                iv_link_icon2.setImageResource(R.drawable.icon_link_up);
                            }
                        }
                        tv_link_num2.setText(hundredChainPercent+"%");
                        break;

                }
                // Runs after the switch so legendType already holds this page's label when
                // initChart2 builds the marker.
                initChart(position);
                initChart2(position);
            }



        }catch (Exception e){
            // Reached by any exception while filling the page, such as a NumberFormatException
            // from parseFloat on a non-numeric percent string. The trace is printed and the page
            // keeps whatever was set before the failure.
            e.printStackTrace();
        }


        // PagerAdapter requires the page to be added to the container here. The returned view is
        // the key later matched in isViewFromObject and removed in destroyItem.
        container.addView(view);
        return view;
    }

    /**
     * Configures the current page's combined chart, including axes, month labels and marker, then
     * fills it with a bar series on the left axis and a line series on the right axis for the
     * given position.
     */
    private void initChart2(int position) {
        chart.getDescription().setEnabled(false);
        chart.setBackgroundColor(Color.parseColor("#10131A"));

        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);
        // Scaling and dragging are off, so the x range fixed below is always what is shown.
        chart.setScaleEnabled(false);
        chart.setDragEnabled(false);
        // draw bars behind lines
        chart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE,
                CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE,
                CombinedChart.DrawOrder.SCATTER
        });

        // Selection callbacks do nothing. Tapping a value only drives the marker view set further
        // down.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });




        // The legend is configured with custom entries, but setEnabled(false) at the end hides it.
        Legend l = chart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        new LegendEntry();
        l.setExtra(new int[]{Color.parseColor("#1A6092"),Color.parseColor("#1A6092"),Color.parseColor("#1A6092"),Color.parseColor("#1A6092")},
                new String[]{"超速预警","疲劳预警","使用手机","碰撞预警","车道偏离","注意力分散"});
        l.setTextSize(9f);
        l.setDrawInside(false);
        l.setEnabled(false);
       //右侧Y轴

        YAxis rightAxis = chart.getAxisRight();
        // Right axis scales the line series from generateLineData, which is bound to it through
        // setAxisDependency.
        rightAxis.setStartAtZero(true);
        rightAxis.setGridColor(Color.parseColor("#33657CA8"));
        rightAxis.setAxisLineColor(Color.parseColor("#33657CA8"));
        rightAxis.setTextColor(Color.parseColor("#999999"));
        rightAxis.setGridLineWidth(0.5f);
        rightAxis.setDrawGridLines(false);
        // With force set to true, exactly six evenly spaced labels are drawn, from the axis
        // minimum to the maximum.
        rightAxis.setLabelCount(6,true);
        rightAxis.setTextSize(8f);
        // Space above the highest value, as a percent of the range. At 100 the axis top is roughly
        // twice the data maximum, leaving headroom for the marker.
        rightAxis.setSpaceTop(100);


        //左侧Y轴
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setStartAtZero(true);
        leftAxis.setGridColor(Color.parseColor("#33657CA8"));
        leftAxis.setAxisLineColor(Color.parseColor("#33657CA8"));
        leftAxis.setTextColor(Color.parseColor("#999999"));
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setLabelCount(6,true);
        leftAxis.setTextSize(8f);
        leftAxis.setSpaceTop(100);

        // Truncates tick values to whole numbers: 2.5 is shown as "2".
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int i = (int) value;
                return i+"";
            }
        });

      //X轴
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Range -0.5 to 5.5 centres six x indexes, 0 to 5, with half a unit of margin on each
        // side. Entries at index 6 or higher fall outside the visible range.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(5.5f);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.parseColor("#33657CA8"));
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setTextSize(8f);
        // Every page takes its x-axis labels from the same category's month list, and index i of
        // that list labels x = i.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(mList.getObj().getAttentionMap().getMonth()));
        // The marker receives the chart, the month labels and the label set by this page's switch
        // case.
        MarkerView mv = new MyMarkerView(mContext, R.layout.marker_view,chart,mList.getObj().getAttentionMap().getMonth(),legendType);
        // Lets the marker keep itself within the chart bounds when it is drawn near an edge.
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart




        // Bars are added before the line. Each setData call on CombinedData stores the data for
        // its own chart type.
        chartData = new CombinedData();
        chartData.setData(generateBarData(position)); //添加柱状数据
        chartData.setData(generateLineData(position)); //添加折线数据
        chart.setData(chartData); //添加CombinedChart(显示的内容)
        // Forces a redraw with the newly set data.
        chart.invalidate(); //刷新


    }

    /**
     * Configures the current page's ring chart and fills it with two slices: the category's
     * percent and the rest up to 100.
     */
    private void initChart( int position) {
        chartDistance.getDescription().setEnabled(false);
        chartDistance.setBackgroundColor(Color.parseColor("#10131A"));
        chartDistance.getDescription().setEnabled(false);
        chartDistance.setExtraOffsets(10, 10, 10, 10);

        // Has no visible effect while touch is disabled on the next lines.
        chartDistance.setDragDecelerationFrictionCoef(0.95f);

        chartDistance.setDrawHoleEnabled(true);
        // With touch off, the chart cannot be rotated or highlighted by the user.
        chartDistance.setTouchEnabled(false);
        chartDistance.setHoleColor(Color.BLACK);

        chartDistance.setTransparentCircleColor(Color.WHITE);
        chartDistance.setTransparentCircleAlpha(110);

        // Hole and transparent circle radii are percentages of the chart radius.
        chartDistance.setHoleRadius(66);
        chartDistance.setTransparentCircleRadius(36);

        chartDistance.setDrawCenterText(true);
        chartDistance.setCenterTextColor(Color.WHITE);

        // A rotation of -90 degrees, equivalent to 270, starts the first slice at the top of the
        // ring.
        chartDistance.setRotationAngle(-90);
        chartDistance.setRotationEnabled(false);
        // Slice values are treated as shares of their total. Since the two entries always sum to
        // 100, share and raw value match.
        chartDistance.setUsePercentValues(true);
        chartDistance.setHighlightPerTapEnabled(false);
        // No labels are drawn on the slices; the percent appears only as the centre text.
        chartDistance.setDrawEntryLabels(false);
        chartDistance.setEntryLabelColor(Color.WHITE);
        chartDistance.setEntryLabelTextSize(14f);
        Typeface tf = Typeface.DEFAULT_BOLD;
        chartDistance.setEntryLabelTypeface(tf);
        // Legend is hidden, so the empty entry labels below are never shown.
        Legend l = chartDistance.getLegend();
        l.setEnabled(false);


        ArrayList<PieEntry> values = new ArrayList<>();
        // Stays 0 for positions outside 0 to 6. In that case no entries are added and the centre
        // still reads "0%".
        int percent=0;
        switch (position){
            case 0:
                percent = mList.getObj().getTotalEventMap().getPercent();
                // Two slices that always sum to 100: a percent of 30 gives slices of 30 and 70.
                values.add(new PieEntry(percent, ""));
                values.add(new PieEntry(100-percent, ""));
                break;
            case 1:
                // The cast truncates any fraction, so 30.8 is drawn as 30 and shown as "30%".
                percent = (int) mList.getObj().getOverSpeedMap().getPercent();
                values.add(new PieEntry(percent, ""));
                values.add(new PieEntry(100-percent, ""));
                break;
            case 2:
                percent = (int) mList.getObj().getTiredMap().getPercent();
                values.add(new PieEntry(percent, ""));
                values.add(new PieEntry(100-percent, ""));
                break;
            case 3:
                percent = (int) mList.getObj().getPhoneMap().getPercent();
                values.add(new PieEntry(percent, ""));
                values.add(new PieEntry(100-percent, ""));

                break;
            case 4:
                percent = (int) mList.getObj().getCollisionMap().getPercent();
                values.add(new PieEntry(percent, ""));
                values.add(new PieEntry(100-percent, ""));
                break;
            case 5:
                percent = (int) mList.getObj().getCarRoadMap().getPercent();
                values.add(new PieEntry(percent, ""));
                values.add(new PieEntry(100-percent, ""));
                break;
            case 6:
                percent = (int) mList.getObj().getAttentionMap().getPercent();
                values.add(new PieEntry(percent, ""));
                values.add(new PieEntry(100-percent, ""));
                break;
        }

        // The centre shows the same integer that sizes the first slice.
        chartDistance.setCenterText(percent+"%");

        PieDataSet dataSet = new PieDataSet(values, "");

        // No gap between the two slices, so the ring looks continuous.
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<>();

        // Colours are applied by entry order: the first goes to the percent slice and the second
        // to the remainder.
        colors.add(Color.parseColor("#811B1B"));
        colors.add(Color.parseColor("#5C5C5C"));
        dataSet.setColors(colors);

        dataSet.setValueLineColor(Color.WHITE);
        dataSet.setValueLinePart1OffsetPercentage(100.f);
        dataSet.setValueLinePart1Length(0.5f);
        dataSet.setValueLinePart2Length(.5f);
        dataSet.setUsingSliceColorAsValueLineColor(false);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        // No value text is drawn, so the formatter and value-line settings above have no visible
        // effect.
        data.setDrawValues(false);
        chartDistance.setData(data);

        // Clears any highlight so the ring is drawn in its plain state.
        chartDistance.highlightValues(null);
        chartDistance.invalidate();

    }

    /**
     * Builds the line series for the category at this position, placing each parsed hundredRisk
     * string at its list index on the x axis.
     */
    private LineData generateLineData(int position) {

        LineData d = new LineData();

        ArrayList<Entry> entries = new ArrayList<Entry>();
        switch (position){
            case 0:
                // The loop length comes from the riskCount list, not from hundredRisk, so the line
                // has the same x positions as the bars in generateBarData. For example, three risk
                // counts give points at x = 0, 1 and 2.
                for (int index = 0; index <mList.getObj().getTotalEventMap().getRiskCount().size() ; index++) {
                    // Each string is parsed as a float. A non-numeric entry throws, and the
                    // exception is caught in instantiateItem.
                    entries.add(new Entry(index, Float.parseFloat(mList.getObj().getTotalEventMap().getHundredRisk().get(index))));
                }
                break;
            case 1:
                for (int index = 0; index <mList.getObj().getOverSpeedMap().getRiskCount().size() ; index++) {
                    entries.add(new Entry(index, Float.parseFloat(mList.getObj().getOverSpeedMap().getHundredRisk().get(index))));
                }
                break;
            case 2:
                for (int index = 0; index <mList.getObj().getTiredMap().getRiskCount().size() ; index++) {
                    entries.add(new Entry(index, Float.parseFloat(mList.getObj().getTiredMap().getHundredRisk().get(index))));
                }
                break;
            case 3:
                for (int index = 0; index <mList.getObj().getPhoneMap().getRiskCount().size() ; index++) {
                    entries.add(new Entry(index, Float.parseFloat(mList.getObj().getPhoneMap().getHundredRisk().get(index))));
                }
                break;
            case 4:
                for (int index = 0; index <mList.getObj().getCollisionMap().getRiskCount().size() ; index++) {
                    entries.add(new Entry(index, Float.parseFloat(mList.getObj().getCollisionMap().getHundredRisk().get(index))));
                }
                break;
            case 5:
                for (int index = 0; index <mList.getObj().getCarRoadMap().getRiskCount().size() ; index++) {
                    entries.add(new Entry(index, Float.parseFloat(mList.getObj().getCarRoadMap().getHundredRisk().get(index))));
                }
                break;
            case 6:
                for (int index = 0; index <mList.getObj().getAttentionMap().getRiskCount().size() ; index++) {
                    entries.add(new Entry(index, Float.parseFloat(mList.getObj().getAttentionMap().getHundredRisk().get(index))));
                }
                break;
        }
        // The label is cleared straight away, so the hidden legend would show no text for this
        // series anyway.
        LineDataSet set = new LineDataSet(entries, "Line DataSet");
        set.setLabel("");
        set.setColor(Color.parseColor("#F97228"));
        set.setLineWidth(1.5f);
        set.setCircleColor(Color.parseColor("#F97228"));
        set.setCircleRadius(1.5f);
        set.setFillColor(Color.parseColor("#F97228"));
        set.setDrawValues(false);
        set.setValueTextSize(10f);
        set.setDrawHighlightIndicators(false);
        // Circles, value text and highlight lines are all off, so only the plain line is drawn.
        set.setDrawCircles(false);
        set.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return value+"";
            }
        });
        set.setValueTextColor(Color.parseColor("#cccccc"));
        // Binds the line to the right axis, so its scale is independent of the bar counts on the
        // left axis.
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);

        d.addDataSet(set);

        return d;
    }

    /**
     * Builds the bar series for the category at this position, placing each parsed riskCount
     * string at its list index on the x axis.
     */
    private BarData generateBarData( int position) {
        List<BarEntry> entries = new ArrayList<>();
        switch (position){
            case 0:
                for (int index = 0; index <mList.getObj().getTotalEventMap().getRiskCount().size() ; index++) {
                    // Each count string is parsed as a float. A value such as "7" becomes a bar of
                    // height 7.0 at this index.
                    entries.add(new BarEntry(index, Float.parseFloat(mList.getObj().getTotalEventMap().getRiskCount().get(index))));
                }
                break;
            case 1:
                for (int index = 0; index <mList.getObj().getOverSpeedMap().getRiskCount().size() ; index++) {
                    entries.add(new BarEntry(index, Float.parseFloat(mList.getObj().getOverSpeedMap().getRiskCount().get(index))));
                }
                break;
            case 2:
                for (int index = 0; index <mList.getObj().getTiredMap().getRiskCount().size() ; index++) {
                    entries.add(new BarEntry(index, Float.parseFloat(mList.getObj().getTiredMap().getRiskCount().get(index))));
                }
                break;
            case 3:
                for (int index = 0; index <mList.getObj().getPhoneMap().getRiskCount().size() ; index++) {
                    entries.add(new BarEntry(index, Float.parseFloat(mList.getObj().getPhoneMap().getRiskCount().get(index))));
                }
                break;
            case 4:
                for (int index = 0; index <mList.getObj().getCollisionMap().getRiskCount().size() ; index++) {
                    entries.add(new BarEntry(index, Float.parseFloat(mList.getObj().getCollisionMap().getRiskCount().get(index))));
                }
                break;
            case 5:
                for (int index = 0; index <mList.getObj().getCarRoadMap().getRiskCount().size() ; index++) {
                    entries.add(new BarEntry(index, Float.parseFloat(mList.getObj().getCarRoadMap().getRiskCount().get(index))));
                }
                break;
            case 6:
                for (int index = 0; index <mList.getObj().getAttentionMap().getRiskCount().size() ; index++) {
                    entries.add(new BarEntry(index, Float.parseFloat(mList.getObj().getAttentionMap().getRiskCount().get(index))));
                }
                break;
        }
        BarDataSet set = new BarDataSet(entries, "");
        set.setColor(Color.parseColor("#871413"));
        set.setValueTextSize(10f);
        set.setValueTextColor(Color.parseColor("#cccccc"));
        // Binds the bars to the left axis, whose tick labels are truncated to integers.
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setDrawValues(false);
        set.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int i = (int) value;
                return i+"";
            }
        });

        // Width in x-axis units: a bar at x = 2 spans 1.75 to 2.25, leaving gaps between
        // neighbouring months.
        float barWidth = 0.5f;

        BarData d = new BarData();
        d.setBarWidth(barWidth);
        d.addDataSet(set);

        return d;
    }



    /**
     * Detaches the page view that instantiateItem returned as the page key.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }




}
