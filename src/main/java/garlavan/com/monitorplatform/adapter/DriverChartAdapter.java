/*
 * A ViewPager adapter with seven pages, each a styled line chart of per-hundred-kilometre risk
 * counts across eight time slots for one risk category. For each page, instantiateItem inflates
 * the layout and styles the chart through initChart2. When a bean is held, it then sets the page
 * titles and asks getLineData to build the series for that page's position. setData swaps the
 * bean, and getItemPosition returning POSITION_NONE makes the pager rebuild every page. The values
 * buffer is shared by all pages and is cleared before each page is built.
 */
package garlavan.com.monitorplatform.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.EntryXComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.model.DriverInfoMation3Bean;

/**
 * Description:    驾驶员综合列表图表adapter
 */

public class DriverChartAdapter extends PagerAdapter {
    /**
     * Used to inflate each page's layout.
     */
    private Context mContext;
    /**
     * Scratch list shared by all pages and cleared in instantiateItem before use. Each item
     * becomes an extra entry at x=0, ahead of the time-slot entries.
     */
    private List<Float> values = new ArrayList<>();
    /**
     * Data for all seven pages. While it is null, pages get a styled empty chart and the titles
     * the layout already has.
     */
    private DriverInfoMation3Bean mList;

    public DriverChartAdapter(Context context, DriverInfoMation3Bean list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Replaces the bean and notifies the pager. Because getItemPosition returns POSITION_NONE,
     * every page already created is destroyed and re-instantiated, so its chart reads the new
     * bean.
     */
    public void setData(DriverInfoMation3Bean list) {
        this.mList = list;
        notifyDataSetChanged();
    }


    /**
     * The fixed count matches the seven cases in instantiateItem and in getLineData; adding a
     * category means changing all three together.
     */
    @Override
    public int getCount() {
        return 7;
    }

    /**
     * The page key returned by instantiateItem is the inflated root view itself, so identity
     * comparison is enough.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with no parent; the view is attached to the container further down.
        View view = View.inflate(mContext, R.layout.item_driver_information_5, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_title_message);
        LineChart chart_line = (LineChart) view.findViewById(R.id.chart_line);
        // Styling runs before data is set, so the axis formatter and the empty no-data text are
        // already in place when the chart draws.
        initChart2(chart_line);
        // With no bean there is nothing to parse, so the chart stays empty and no parse exception
        // can occur.
        if (mList != null) {
            values.clear();
            switch (position) {
                case 0:
                    tv_title.setText("重点风险事件");
                    tv_message.setText("百公里风险数（重点风险事件）时段分析");
                    break;
                case 1:
                    tv_title.setText("超速预警");
                    tv_message.setText("百公里风险数（超速预警）时段分析");
                    break;
                case 2:
                    tv_title.setText("疲劳预警");
                    tv_message.setText("百公里风险数（疲劳预警）时段分析");
                    break;
                case 3:
                    tv_title.setText("使用手机");
                    tv_message.setText("百公里风险数（使用手机）时段分析");
                    break;
                case 4:
                    tv_title.setText("碰撞预警");
                    tv_message.setText("百公里风险数（碰撞预警）时段分析");
                    break;
                case 5:
                    tv_title.setText("车道偏离");
                    tv_message.setText("百公里风险数（车道偏离）时段分析");
                    break;
                case 6:
                    tv_title.setText("注意力分散");
                    tv_message.setText("百公里风险数（注意力分散）时段分析");
                    break;
            }
            // getLineData parses the bean's strings with Float.parseFloat. Any field that is not a
            // number string throws here, during page creation.
            chart_line.setData(getLineData(values, position));
            // Forces a redraw with the data just set.
            chart_line.invalidate();
        }

        // The view must be added before it is returned, because isViewFromObject matches pages by
        // this exact object.
        container.addView(view);
        return view;
    }

    /**
     * Makes the chart read-only: no touch, drag or scale. It hides the legend and the right axis
     * labels, starts the left axis at 0 and labels the x axis with the eight time slots.
     */
    private void initChart2(LineChart chart_line) {
        chart_line.getDescription().setEnabled(false);
        chart_line.setBackgroundColor(Color.parseColor("#10131A"));
        // 是否绘制背景颜色。
        chart_line.setDrawGridBackground(false);
        // 是否缩放
        chart_line.setScaleEnabled(false);
        // 是否可以拖动
        chart_line.setDragEnabled(false);
        // An empty string means a chart without data draws nothing, rather than the library's
        // default message.
        chart_line.setNoDataText("");
        chart_line.setTouchEnabled(false);
        chart_line.setExtraOffsets(10f, 10f, 10f, 10f);

        // 折线图例 标签 设置
        Legend legend = chart_line.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setTextSize(11f);
        legend.setDrawInside(false);
        // The legend settings above take effect only if this is switched back on.
        legend.setEnabled(false);

        // 不显示右边y轴
        YAxis rightAxis = chart_line.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawLabels(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setGridColor(Color.parseColor("#33657CA8"));
        rightAxis.setAxisLineColor(Color.parseColor("#33657CA8"));
        rightAxis.setTextColor(Color.parseColor("#999999"));
        rightAxis.setGridLineWidth(0.5f);

        // y轴设置
        YAxis leftAxis = chart_line.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGridColor(Color.parseColor("#33657CA8"));
        leftAxis.setAxisLineColor(Color.parseColor("#33657CA8"));
        leftAxis.setTextColor(Color.parseColor("#999999"));
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setTextSize(8f);
        // Leaves headroom above the highest value, as a percentage of the axis range. For example,
        // with a maximum of 2.0 on a 0-based axis, the top becomes about 2.0 + 15% of 2.0 = 2.3.
        leftAxis.setSpaceTop(15f);
        // x轴设置
        XAxis xAxis = chart_line.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.parseColor("#33657CA8"));
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setTextSize(8f);

        // Labels are looked up by x index. Entries at x 0 to 7 from getLineData map to these eight
        // slots in order, and the ninth, empty label gives index 8 a blank label.
        final List<String> xValues = new ArrayList<>();
        xValues.add("02-04点");
        xValues.add("05-07点");
        xValues.add("08-10点");
        xValues.add("11-13点");
        xValues.add("14-16点");
        xValues.add("17-19点");
        xValues.add("20-22点");
        xValues.add("23-01点");
        xValues.add("");
        // For example, an x value of 3 is shown as "11-13点".
        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(xValues);
        xAxis.setValueFormatter(formatter);
    }

    /**
     * 生成一个数据
     */
    private LineData getLineData(List<Float> values, int position) {
        // Builds the series for one page. First it adds one x=0 entry per item in values, then
        // eight entries at x 0 to 7. Each of those reads the same category field from the bean's
        // eight time-slot objects, in the order of the x-axis labels.
        List<Entry> valueSet1 = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            Entry value = new Entry(0, values.get(i));
            valueSet1.add(value);
        }
        // Position selects the field: 0 import-risk, 1 overspeed, 2 tired, 3 phone, 4 collision, 5
        // car-road, 6 attention. A position outside 0 to 6 adds only the entries from values.
        switch (position) {
            case 0:
                //（重点风险事件）
                valueSet1.add(new Entry(0, Float.parseFloat(mList.getObj().getTwoFour().getImportHundredRisk())));
                valueSet1.add(new Entry(1, Float.parseFloat(mList.getObj().getFiveSeven().getImportHundredRisk())));
                valueSet1.add(new Entry(2, Float.parseFloat(mList.getObj().getEightTen().getImportHundredRisk())));
                valueSet1.add(new Entry(3, Float.parseFloat(mList.getObj().getElevenThirteen().getImportHundredRisk())));
                valueSet1.add(new Entry(4, Float.parseFloat(mList.getObj().getFourteenSixteen().getImportHundredRisk())));
                valueSet1.add(new Entry(5, Float.parseFloat(mList.getObj().getSeventeenNineteen().getImportHundredRisk())));
                valueSet1.add(new Entry(6, Float.parseFloat(mList.getObj().getTwentyTwentyTwo().getImportHundredRisk())));
                valueSet1.add(new Entry(7, Float.parseFloat(mList.getObj().getTwentyThreeOne().getImportHundredRisk())));
                break;
            case 1:
                //（ 超速预警 ）时段分析
                valueSet1.add(new Entry(0, Float.parseFloat(mList.getObj().getTwoFour().getHundredOverspeedNumber())));
                valueSet1.add(new Entry(1, Float.parseFloat(mList.getObj().getFiveSeven().getHundredOverspeedNumber())));
                valueSet1.add(new Entry(2, Float.parseFloat(mList.getObj().getEightTen().getHundredOverspeedNumber())));
                valueSet1.add(new Entry(3, Float.parseFloat(mList.getObj().getElevenThirteen().getHundredOverspeedNumber())));
                valueSet1.add(new Entry(4, Float.parseFloat(mList.getObj().getFourteenSixteen().getHundredOverspeedNumber())));
                valueSet1.add(new Entry(5, Float.parseFloat(mList.getObj().getSeventeenNineteen().getHundredOverspeedNumber())));
                valueSet1.add(new Entry(6, Float.parseFloat(mList.getObj().getTwentyTwentyTwo().getHundredOverspeedNumber())));
                valueSet1.add(new Entry(7, Float.parseFloat(mList.getObj().getTwentyThreeOne().getHundredOverspeedNumber())));
                break;
            case 2:
                //（疲劳预警）时段分析
                valueSet1.add(new Entry(0, Float.parseFloat(mList.getObj().getTwoFour().getHundredTiredNumber())));
                valueSet1.add(new Entry(1, Float.parseFloat(mList.getObj().getFiveSeven().getHundredTiredNumber())));
                valueSet1.add(new Entry(2, Float.parseFloat(mList.getObj().getEightTen().getHundredTiredNumber())));
                valueSet1.add(new Entry(3, Float.parseFloat(mList.getObj().getElevenThirteen().getHundredTiredNumber())));
                valueSet1.add(new Entry(4, Float.parseFloat(mList.getObj().getFourteenSixteen().getHundredTiredNumber())));
                valueSet1.add(new Entry(5, Float.parseFloat(mList.getObj().getSeventeenNineteen().getHundredTiredNumber())));
                valueSet1.add(new Entry(6, Float.parseFloat(mList.getObj().getTwentyTwentyTwo().getHundredTiredNumber())));
                valueSet1.add(new Entry(7, Float.parseFloat(mList.getObj().getTwentyThreeOne().getHundredTiredNumber())));
                break;
            case 3:
                //（使用手机）时段分析
                valueSet1.add(new Entry(0, Float.parseFloat(mList.getObj().getTwoFour().getHundredPhoneNumber())));
                valueSet1.add(new Entry(1, Float.parseFloat(mList.getObj().getFiveSeven().getHundredPhoneNumber())));
                valueSet1.add(new Entry(2, Float.parseFloat(mList.getObj().getEightTen().getHundredPhoneNumber())));
                valueSet1.add(new Entry(3, Float.parseFloat(mList.getObj().getElevenThirteen().getHundredPhoneNumber())));
                valueSet1.add(new Entry(4, Float.parseFloat(mList.getObj().getFourteenSixteen().getHundredPhoneNumber())));
                valueSet1.add(new Entry(5, Float.parseFloat(mList.getObj().getSeventeenNineteen().getHundredPhoneNumber())));
                valueSet1.add(new Entry(6, Float.parseFloat(mList.getObj().getTwentyTwentyTwo().getHundredPhoneNumber())));
                valueSet1.add(new Entry(7, Float.parseFloat(mList.getObj().getTwentyThreeOne().getHundredPhoneNumber())));
                break;
            case 4:
                //（ 碰撞预警）时段分析
                valueSet1.add(new Entry(0, Float.parseFloat(mList.getObj().getTwoFour().getHundredCollisionNumber())));
                valueSet1.add(new Entry(1, Float.parseFloat(mList.getObj().getFiveSeven().getHundredCollisionNumber())));
                valueSet1.add(new Entry(2, Float.parseFloat(mList.getObj().getEightTen().getHundredCollisionNumber())));
                valueSet1.add(new Entry(3, Float.parseFloat(mList.getObj().getElevenThirteen().getHundredCollisionNumber())));
                valueSet1.add(new Entry(4, Float.parseFloat(mList.getObj().getFourteenSixteen().getHundredCollisionNumber())));
                valueSet1.add(new Entry(5, Float.parseFloat(mList.getObj().getSeventeenNineteen().getHundredCollisionNumber())));
                valueSet1.add(new Entry(6, Float.parseFloat(mList.getObj().getTwentyTwentyTwo().getHundredCollisionNumber())));
                valueSet1.add(new Entry(7, Float.parseFloat(mList.getObj().getTwentyThreeOne().getHundredCollisionNumber())));
                break;
            case 5:
                //（ 车道偏离 ）时段分析
                valueSet1.add(new Entry(0, Float.parseFloat(mList.getObj().getTwoFour().getHundredCarroadNumber())));
                valueSet1.add(new Entry(1, Float.parseFloat(mList.getObj().getFiveSeven().getHundredCarroadNumber())));
                valueSet1.add(new Entry(2, Float.parseFloat(mList.getObj().getEightTen().getHundredCarroadNumber())));
                valueSet1.add(new Entry(3, Float.parseFloat(mList.getObj().getElevenThirteen().getHundredCarroadNumber())));
                valueSet1.add(new Entry(4, Float.parseFloat(mList.getObj().getFourteenSixteen().getHundredCarroadNumber())));
                valueSet1.add(new Entry(5, Float.parseFloat(mList.getObj().getSeventeenNineteen().getHundredCarroadNumber())));
                valueSet1.add(new Entry(6, Float.parseFloat(mList.getObj().getTwentyTwentyTwo().getHundredCarroadNumber())));
                valueSet1.add(new Entry(7, Float.parseFloat(mList.getObj().getTwentyThreeOne().getHundredCarroadNumber())));
                break;
            case 6:
                //（注意力分散）时段分析
                valueSet1.add(new Entry(0, Float.parseFloat(mList.getObj().getTwoFour().getHundredAttentionNumber())));
                valueSet1.add(new Entry(1, Float.parseFloat(mList.getObj().getFiveSeven().getHundredAttentionNumber())));
                valueSet1.add(new Entry(2, Float.parseFloat(mList.getObj().getEightTen().getHundredAttentionNumber())));
                valueSet1.add(new Entry(3, Float.parseFloat(mList.getObj().getElevenThirteen().getHundredAttentionNumber())));
                valueSet1.add(new Entry(4, Float.parseFloat(mList.getObj().getFourteenSixteen().getHundredAttentionNumber())));
                valueSet1.add(new Entry(5, Float.parseFloat(mList.getObj().getSeventeenNineteen().getHundredAttentionNumber())));
                valueSet1.add(new Entry(6, Float.parseFloat(mList.getObj().getTwentyTwentyTwo().getHundredAttentionNumber())));
                valueSet1.add(new Entry(7, Float.parseFloat(mList.getObj().getTwentyThreeOne().getHundredAttentionNumber())));
                break;
        }
        // The line renderer and entry lookup expect entries ordered by x. Collections.sort is
        // stable, so entries from values that share x=0 stay ahead of the slot-0 entry.
        Collections.sort(valueSet1, new EntryXComparator());
        // The label is not shown, because the legend is disabled in initChart2.
        LineDataSet lineDataSet = new LineDataSet(valueSet1, "DataSet 1");
        // 线宽
        lineDataSet.setLineWidth(1f);
        // 显示的圆形大小
        lineDataSet.setCircleRadius(1.5f);
        // 不绘制圆心
        lineDataSet.setDrawCircleHole(false);
        // 圆形的颜色
        lineDataSet.setCircleColor(Color.parseColor("#D32828"));
        lineDataSet.setColor(Color.parseColor("#D32828"));
        // Point values are not drawn as text; only the line and small solid dots show.
        lineDataSet.setDrawValues(false);
        return new LineData(lineDataSet);
    }

    /**
     * Removes the view that instantiateItem added, so each page's view is attached only while the
     * pager keeps it.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Marks every page as changed on each notifyDataSetChanged, forcing full re-instantiation
     * instead of reusing stale charts.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
