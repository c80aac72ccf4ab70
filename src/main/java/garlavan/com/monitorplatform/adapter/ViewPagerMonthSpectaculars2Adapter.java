/*
 * Builds a two-page ViewPager in which each page is a pie chart of how vehicles are spread over up
 * to five levels. Page 0 reads the bean's distance breakdown and page 1 its time breakdown.
 * instantiateItem inflates a page, stores its chart and five percent labels in fields, sets the
 * title and then calls initChart, which reads those fields, so the two must run back to back for
 * the same page. setData swaps the bean, and because getItemPosition answers POSITION_NONE, the
 * pager drops both pages and rebuilds them from the new data.
 */
package garlavan.com.monitorplatform.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.model.CarDriveBusinessSituationChartBean;
import garlavan.com.monitorplatform.view.ScaleMarkerView;

public class ViewPagerMonthSpectaculars2Adapter extends PagerAdapter {
    private Context mContext;
    /**
     * These hold only the views of the page built most recently. Each instantiateItem call
     * overwrites them, so they point at the right page only while that call is running.
     */
    private PieChart chartDistance;
    private TextView tvProportion1, tvProportion2, tvProportion3, tvProportion4, tvProportion5;
    private CarDriveBusinessSituationChartBean mList;
    /**
     * Passed with unit to ScaleMarkerView for the tap marker. The unit stays empty in this class.
     */
    private String legendType = "车辆数";
    private String unit = "";
    /**
     * The bean may be null. Pages are then built with titles only and blank charts, because
     * instantiateItem skips initChart.
     */
    public ViewPagerMonthSpectaculars2Adapter(Context context, CarDriveBusinessSituationChartBean list) {
        mContext = context;
        this.mList = list;
    }

    /**
     * notifyDataSetChanged together with POSITION_NONE makes the pager destroy and re-instantiate
     * every page, so each chart is rebuilt from the new bean instead of keeping the old entries.
     */
    public void setData(CarDriveBusinessSituationChartBean bean) {
        this.mList = bean;
        notifyDataSetChanged();
    }

    /**
     * @return 把视图数据填充进去  ---》 ViewPager和ListView不一样 对象要自己添加到容器 ---> container
     * @desc 负责创建当前条目  --》 创建出view塞给ViewPager
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view is inflated with no parent because a PagerAdapter must attach the page itself,
        // which happens at container.addView below.
        @SuppressLint("InflateParams") View view = View.inflate(mContext, R.layout.item_month_spectaculars3, null);
        chartDistance = view.findViewById(R.id.chart1);
        tvProportion1 = view.findViewById(R.id.tv_proportion1);
        tvProportion2 = view.findViewById(R.id.tv_proportion2);
        tvProportion3 = view.findViewById(R.id.tv_proportion3);
        tvProportion4 = view.findViewById(R.id.tv_proportion4);
        tvProportion5 = view.findViewById(R.id.tv_proportion5);
        // The no-data text is set to empty so a page whose bean is null, or whose data fails to
        // parse, shows a blank chart instead of the library's default message.
        chartDistance.setNoDataText("");
        TextView tvTitle = view.findViewById(R.id.tv_title);
        // Only positions 0 and 1 occur, since getCount returns 2. Any other position would keep
        // the layout's own title.
        switch (position) {
            case 0:
                tvTitle.setText("车辆行驶里程情况分布");
                break;
            case 1:
                tvTitle.setText("车辆行驶时长情况分布");
                break;
            default:
                break;
        }
        // A null nested object in the bean throws NullPointerException, and a non-numeric data
        // string makes parseFloat throw NumberFormatException. Either one stops initChart before
        // chartDistance.setData, so that page stays blank, but it is still added and returned.
        try {
            if (mList != null) {
                initChart(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        container.addView(view);
        return view;
    }

    /**
     * Styles chartDistance, builds up to five slices for the given page from mList, and hands them
     * to the chart. It must be called only after instantiateItem has assigned chartDistance and
     * the tvProportion fields for the same page.
     */
    private void initChart(int position) {
        chartDistance.getDescription().setEnabled(false);
        chartDistance.setBackgroundColor(Color.parseColor("#10131A"));
        chartDistance.getDescription().setEnabled(false);
        chartDistance.setExtraOffsets(10, 10, 10, 2);
        chartDistance.setDragDecelerationFrictionCoef(0.95f);
        chartDistance.setDrawHoleEnabled(true);
        chartDistance.setHoleColor(Color.BLACK);
        chartDistance.setTransparentCircleColor(Color.WHITE);
        chartDistance.setTransparentCircleAlpha(110);
        chartDistance.setHoleRadius(36f);
        chartDistance.setTransparentCircleRadius(36f);
        chartDistance.setDrawCenterText(true);
        //旋转角度
        chartDistance.setRotationAngle(0);
        chartDistance.setRotationEnabled(false);
        // Slice sizes are always proportional to the entry values. For example, values 30 and 10
        // take 75% and 25% of the circle. The percent text in the TextViews does not come from
        // this; it is read straight from the bean.
        chartDistance.setUsePercentValues(true);
        chartDistance.setHighlightPerTapEnabled(true);
        chartDistance.setDrawEntryLabels(false);
        chartDistance.setEntryLabelColor(Color.WHITE);
        chartDistance.setEntryLabelTextSize(14f);
        chartDistance.setEntryLabelTypeface(Typeface.DEFAULT_BOLD);

        Legend legend = chartDistance.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setTextColor(Color.WHITE);
        legend.setForm(Legend.LegendForm.CIRCLE);
        // The marker appears when a slice is tapped, which setHighlightPerTapEnabled(true) allows.
        MarkerView marker = new ScaleMarkerView(mContext, R.layout.marker_view, chartDistance, null, legendType, unit);
        marker.setChartView(chartDistance);
        chartDistance.setMarker(marker);

        // A level becomes a slice only if both its level object and its data string are non-null.
        // The data string is parsed as the slice value and the area string becomes the slice
        // label. For a skipped level, the matching tvProportion keeps its layout text.
        ArrayList<PieEntry> entries = new ArrayList<>();
        //设置数据
        switch (position) {
            case 0:
                if (mList.getObj().getDistance().getDriveLevel1() != null){
                    if (mList.getObj().getDistance().getDriveLevel1().getDriveMileageData1() != null){
                        // The percent shown is the bean's own percent field plus "%", not computed
                        // from the data values, so it matches the slice size only if the bean's
                        // two fields agree.
                        tvProportion1.setText(mList.getObj().getDistance().getDriveLevel1().getPercent1() +"%");
                        entries.add(
                                new PieEntry(Float.parseFloat(mList.getObj().getDistance().getDriveLevel1().getDriveMileageData1()), mList.getObj().getDistance().getDriveLevel1().getDriveMileageArea1()));
                    }
                }
                if (mList.getObj().getDistance().getDriveLevel2() != null){
                    if (mList.getObj().getDistance().getDriveLevel2().getDriveMileageData2() != null){
                        tvProportion2.setText(mList.getObj().getDistance().getDriveLevel2().getPercent2() + "%");
                        entries.add(
                                new PieEntry(Float.parseFloat(mList.getObj().getDistance().getDriveLevel2().getDriveMileageData2()), mList.getObj().getDistance().getDriveLevel2().getDriveMileageArea2()));
                    }
                }
                if (mList.getObj().getDistance().getDriveLevel3() != null){
                    if (mList.getObj().getDistance().getDriveLevel3().getDriveMileageData3() != null){
                        tvProportion3.setText(mList.getObj().getDistance().getDriveLevel3().getPercent3() + "%");
                        entries.add(
                                new PieEntry(Float.parseFloat(mList.getObj().getDistance().getDriveLevel3().getDriveMileageData3()), mList.getObj().getDistance().getDriveLevel3().getDriveMileageArea3()));
                    }
                }
                if (mList.getObj().getDistance().getDriveLevel4() != null){
                    if (mList.getObj().getDistance().getDriveLevel4().getDriveMileageData4() != null){
                        tvProportion4.setText(mList.getObj().getDistance().getDriveLevel4().getPercent4() + "%");
                        entries.add(
                                new PieEntry(Float.parseFloat(mList.getObj().getDistance().getDriveLevel4().getDriveMileageData4()), mList.getObj().getDistance().getDriveLevel4().getDriveMileageArea4()));
                    }
                }
                if (mList.getObj().getDistance().getDriveLevel5() != null){
                    if (mList.getObj().getDistance().getDriveLevel5().getDriveMileageData5() != null){
                        tvProportion5.setText(mList.getObj().getDistance().getDriveLevel5().getPercent5() + "%");
                        entries.add(
                                new PieEntry(Float.parseFloat(mList.getObj().getDistance().getDriveLevel5().getDriveMileageData5()), mList.getObj().getDistance().getDriveLevel5().getDriveMileageArea5()));
                    }
                }
                break;
            // Same five-level pattern as page 0, but read from getTime() instead of getDistance(),
            // using the same level getter names.
            case 1:
                if (mList.getObj().getTime().getDriveLevel1() != null){
                    if (mList.getObj().getTime().getDriveLevel1().getDriveMileageData1() != null){
                        tvProportion1.setText(mList.getObj().getTime().getDriveLevel1().getPercent1() +"%");
                        entries.add(
                                new PieEntry(Float.parseFloat(mList.getObj().getTime().getDriveLevel1().getDriveMileageData1()), mList.getObj().getTime().getDriveLevel1().getDriveMileageArea1()));
                    }
                }
                if (mList.getObj().getTime().getDriveLevel2() != null){
                    if (mList.getObj().getTime().getDriveLevel2().getDriveMileageData2() != null){
                        tvProportion2.setText(mList.getObj().getTime().getDriveLevel2().getPercent2() + "%");
                        entries.add(
                                new PieEntry(Float.parseFloat(mList.getObj().getTime().getDriveLevel2().getDriveMileageData2()), mList.getObj().getTime().getDriveLevel2().getDriveMileageArea2()));
                    }
                }
                if (mList.getObj().getTime().getDriveLevel3() != null){
                    if (mList.getObj().getTime().getDriveLevel3().getDriveMileageData3() != null){
                        tvProportion3.setText(mList.getObj().getTime().getDriveLevel3().getPercent3() + "%");
                        entries.add(
                                new PieEntry(Float.parseFloat(mList.getObj().getTime().getDriveLevel3().getDriveMileageData3()), mList.getObj().getTime().getDriveLevel3().getDriveMileageArea3()));
                    }
                }
                if (mList.getObj().getTime().getDriveLevel4() != null){
                    if (mList.getObj().getTime().getDriveLevel4().getDriveMileageData4() != null){
                        tvProportion4.setText(mList.getObj().getTime().getDriveLevel4().getPercent4() + "%");
                        entries.add(
                                new PieEntry(Float.parseFloat(mList.getObj().getTime().getDriveLevel4().getDriveMileageData4()), mList.getObj().getTime().getDriveLevel4().getDriveMileageArea4()));
                    }
                }
                if (mList.getObj().getTime().getDriveLevel5() != null){
                    if (mList.getObj().getTime().getDriveLevel5().getDriveMileageData5() != null){
                        tvProportion5.setText(mList.getObj().getTime().getDriveLevel5().getPercent5() + "%");
                        entries.add(
                                new PieEntry(Float.parseFloat(mList.getObj().getTime().getDriveLevel5().getDriveMileageData5()), mList.getObj().getTime().getDriveLevel5().getDriveMileageArea5()));
                    }
                }
                break;
            default:
                break;
        }

        //新建一个饼状图设置数据
        PieDataSet dataSet = new PieDataSet(entries, "");
        // A slice gap of 2 separates adjacent slices. The selection shift of 5 pushes a tapped
        // slice outward.
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(5f);

        //设置饼图颜色
        ArrayList<Integer> colors = new ArrayList<>();
        // Colors are handed out in the order entries were added, not by level number. If level 1
        // is skipped, level 2 becomes the first entry and is drawn blue.
        colors.add(Color.parseColor("#3D80C2")); //蓝
        colors.add(Color.parseColor("#E59C2D")); //黄
        colors.add(Color.parseColor("#7BBF4A")); //绿
        colors.add(Color.parseColor("#E26D2F")); //橙
        colors.add(Color.parseColor("#DA312E")); //红
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);
        dataSet.setValueLineColor(Color.WHITE);
        dataSet.setValueLinePart1OffsetPercentage(100.0f);
        dataSet.setValueLinePart1Length(0.5f);
        dataSet.setValueLinePart2Length(0.5f);
        dataSet.setUsingSliceColorAsValueLineColor(true);
        dataSet.setDrawValues(false);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        chartDistance.setData(data);

        // Clears any highlight left over from earlier data, then invalidate forces a redraw with
        // the new data.
        chartDistance.highlightValues(null);
        chartDistance.invalidate();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only the page view is removed. The chart and label fields may still point at it until
        // the next page is instantiated.
        container.removeView((View) object);
    }

    /**
     * 获取Pager的个数
     */
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells the pager that every existing page is stale, which is what lets
        // setData refresh the charts.
        return POSITION_NONE;
    }

    /**
     * @return 要把instantiateItem生成的view 和我返回的object做一个依赖关系
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view itself is the key object that instantiateItem returns, so identity
        // comparison is enough.
        return view == object;
    }

}
