/*
 * Builds a two-page ViewPager of ring gauges from one business-statistics bean. Page 0 shows
 * working vehicles against the online vehicle count, and page 1 shows good devices against faulty
 * ones. For each page, instantiateItem fills the title, the two counts and a change figure with an
 * up or down arrow, then calls initChart, which reads the chartDistance field just set. The ring
 * has two slices: the current percentage and its remainder up to 100. setData replaces the bean,
 * and with POSITION_NONE both pages are rebuilt.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.model.MonthChart1Bean;
import garlavan.com.monitorplatform.model.MonthReportBaseInfomationBean;

public class ViewPagerMonthSpectaculars3Adapter extends PagerAdapter {
    private Context mContext;
    /**
     * Overwritten by every instantiateItem call, so it refers to the page being built only while
     * that call runs.
     */
    private PieChart chartDistance;
    private MonthReportBaseInfomationBean.ObjBean.BussinessStatisticsDataBean dataBean;
    private List<MonthChart1Bean> mList;

    private TextView tvLinkNum;

    /**
     * The bean may be null. Pages then keep their layout texts and show a blank chart, because
     * everything that reads the bean is skipped.
     */
    public ViewPagerMonthSpectaculars3Adapter(Context context, MonthReportBaseInfomationBean.ObjBean.BussinessStatisticsDataBean dataBean) {
        mContext = context;
        this.dataBean = dataBean;
    }

    /**
     * notifyDataSetChanged combined with POSITION_NONE rebuilds both pages from the new bean.
     */
    public void setData(MonthReportBaseInfomationBean.ObjBean.BussinessStatisticsDataBean dataBean) {
        this.dataBean = dataBean;
        notifyDataSetChanged();
    }

    /**
     * @return 把视图数据填充进去  ---》 ViewPager和ListView不一样 对象要自己添加到容器 ---> container
     * @desc 负责创建当前条目  --》 创建出view塞给ViewPager
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        @SuppressLint("InflateParams") View view = View.inflate(mContext, R.layout.item_month_spectaculars4, null);
        chartDistance = view.findViewById(R.id.chart1);
        // An empty no-data text keeps a page blank when the bean is null or a parse error stops
        // initChart early.
        chartDistance.setNoDataText("");
        tvLinkNum = view.findViewById(R.id.tv_link_num);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvOnlineCar = view.findViewById(R.id.tv_online_car);
        TextView tvAllCar = view.findViewById(R.id.tv_all_car);
        TextView tvColor1 = view.findViewById(R.id.view_color1);
        TextView tvColor2 = view.findViewById(R.id.view_color2);
        ImageView tvLinkIcon = view.findViewById(R.id.tv_link_icon);
        view.findViewById(R.id.view_color1);
        view.findViewById(R.id.view_color2);
        try {
            if (dataBean != null){
                String strPercent = "";
                switch (position) {
                    //车辆出勤率
                    case 0:
                        tvTitle.setText("车辆出勤率");
                        tvColor1.setText("出勤车辆");
                        tvColor2.setText("总车辆数");
                        tvOnlineCar.setText(dataBean.getWorkCars()+"");
                        tvAllCar.setText(dataBean.getOnlineCarNumber()+"");
                        // If this is null, equals throws NullPointerException, which the catch
                        // below swallows. That skips initChart and leaves the chart blank.
                        strPercent = dataBean.getCarWorkChainPercent();
                        //加载环比数据
                        if (!strPercent.equals("--")) {
                            if (Float.parseFloat(strPercent) < 0) {
                                tvLinkIcon.setImageResource(R.drawable.icon_link_down);
                                strPercent = strPercent.substring(1, strPercent.length());
                            } else {
                                tvLinkIcon.setImageResource(R.drawable.icon_link_up);
                            }
                        }
                        tvLinkNum.setText(strPercent + "%");
                        break;
                    //设备完好率
                    case 1:
                        tvTitle.setText("设备完好率");
                        tvColor1.setText("完好设备");
                        tvColor2.setText("故障设备");
                        tvOnlineCar.setText(dataBean.getGoodDevice()+"");
                        tvAllCar.setText(dataBean.getBadDevice()+"");
                        strPercent = dataBean.getDeviceChainPercent();
                        //加载环比数据
                        if (!strPercent.equals("--")) {
                            if (Float.parseFloat(strPercent) < 0) {
                                tvLinkIcon.setImageResource(R.drawable.icon_link_down);
                                strPercent = strPercent.substring(1, strPercent.length());
                            } else {
                                tvLinkIcon.setImageResource(R.drawable.icon_link_up);
                            }
                        }
                        tvLinkNum.setText(strPercent + "%");
                        break;
                    default:
                        break;
                }
                // Runs only for a non-null bean and only if the text setup above did not throw, so
                // a bad change figure also leaves the ring empty.
                initChart(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        container.addView(view);
        return view;
    }

    /**
     * Draws a two-slice ring for the page's current percentage, with the number as center text. It
     * depends on chartDistance having just been assigned by instantiateItem.
     */
    private void initChart(int position) {
        chartDistance.getDescription().setEnabled(false);
        chartDistance.setBackgroundColor(Color.parseColor("#10131A"));
        chartDistance.getDescription().setEnabled(false);
        chartDistance.setDragDecelerationFrictionCoef(0.95f);
        chartDistance.setDrawHoleEnabled(true);
        // Touch is disabled, so the gauge is static and cannot be tapped, dragged or highlighted.
        chartDistance.setTouchEnabled(false);
        chartDistance.setHoleColor(Color.BLACK);
        chartDistance.setTransparentCircleColor(Color.WHITE);
        chartDistance.setTransparentCircleAlpha(110);
        // A hole radius of 66 leaves a thin band, turning the pie into a ring around the center
        // text.
        chartDistance.setHoleRadius(66f);
        chartDistance.setTransparentCircleRadius(36f);
        chartDistance.setDrawCenterText(true);
        chartDistance.setCenterTextColor(Color.WHITE);
        //旋转角度
        chartDistance.setRotationAngle(-90);
        chartDistance.setRotationEnabled(false);
        chartDistance.setUsePercentValues(true);
        chartDistance.setHighlightPerTapEnabled(true);
        chartDistance.setCenterTextSize(14f);
        chartDistance.setDrawEntryLabels(false);
        chartDistance.setEntryLabelColor(Color.WHITE);
        chartDistance.setEntryLabelTextSize(14f);
        chartDistance.setEntryLabelTypeface(Typeface.DEFAULT_BOLD);

        Legend legend = chartDistance.getLegend();
        // The legend is off because the counts and captions come from the page's TextViews.
        legend.setEnabled(false);

        ArrayList<PieEntry> entries = new ArrayList<>();
        //设置数据
        switch (position) {
            case 0:
                // For a current percent of "72.5", the center reads "72.5%" and the two slices are
                // 72.5 and 27.5. Together they fill the ring, with the first slice covering 72.5%
                // of it.
                chartDistance.setCenterText(dataBean.getCarWorkCurrentPercent()+"%");
                chartDistance.setCenterTextColor(Color.parseColor("#278DFF"));
                entries.add(
                        new PieEntry(Float.parseFloat(dataBean.getCarWorkCurrentPercent()), ""));
                entries.add(new PieEntry(100-Float.parseFloat(dataBean.getCarWorkCurrentPercent()), ""));
                break;
            case 1:
                chartDistance.setCenterTextColor(Color.parseColor("#278DFF"));
                chartDistance.setCenterText(dataBean.getDeviceCurrentPercent()+"%");
                entries.add(
                        new PieEntry(Float.parseFloat(dataBean.getDeviceCurrentPercent()), ""));
                entries.add(
                        new PieEntry(100- Float.parseFloat(dataBean.getDeviceCurrentPercent()), ""));
                break;
                default:
                    break;
        }

        //新建一个饼状图设置数据
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);

        //设置饼图颜色
        List<Integer> colors = new ArrayList<>();
        // The first color goes to the current-percentage slice and the grey to the remainder,
        // following the order in which the entries were added.
        colors.add(Color.parseColor("#2BA0F3")); //蓝
        colors.add(Color.parseColor("#5C5C5C"));
        dataSet.setColors(colors);
        dataSet.setValueLineColor(Color.WHITE);
        dataSet.setValueLinePart1OffsetPercentage(100f);
        dataSet.setValueLinePart1Length(0.5f);
        dataSet.setValueLinePart2Length(0.5f);
        dataSet.setUsingSliceColorAsValueLineColor(false);
        //yValuePosition 类型为枚举变量，可取值：OUTSIDE_SLICE（饼图以外），INSIDE_SLICE（饼图左右方向）
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        // Slice values are not drawn, so the center text is the only number on the ring.
        data.setDrawValues(false);
        chartDistance.setData(data);

        // Clears any earlier highlight, then invalidate redraws the ring with the new data.
        chartDistance.highlightValues(null);
        chartDistance.invalidate();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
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
        // Marks every existing page as stale, which makes setData's refresh re-run instantiateItem
        // for both pages.
        return POSITION_NONE;
    }

    /**
     * @return 要把instantiateItem生成的view 和我返回的object做一个依赖关系
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison matches
        // the two.
        return view == object;
    }

}
