/*
 * Backs an expandable list in which each group row shows the rank, name and value of one item from
 * a list that onDataChange supplies, and each group has a single child panel with four counters
 * and a line chart. The group count and the text come from that list, while getGroup and getChild
 * return entries from two fixed string arrays. Expanding a group restyles its row, and binding a
 * child rebuilds the chart from the item's monthly chart data, with x index i standing for the
 * i-th month.
 */
package garlavan.com.monitorplatform.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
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
import garlavan.com.monitorplatform.model.TeamRankListBean;

public class DriverBreakdownAdapter extends BaseExpandableListAdapter {

    /**
     * These labels are what getGroup and getChild return, but the row views never show them,
     * because the views take their text from groupList.
     */
    public String[] groupString = {"射手", "辅助", "坦克", "法师"};
    public String[][] childString = {{"孙尚香"}, {"孙膑"}, {"张飞"}, {"诸葛亮"}};
    /**
     * Starts empty, so getGroupCount is 0 until onDataChange runs; onDataChange then stores the
     * caller's list reference in place of this one.
     */
    private List<TeamRankListBean.ObjBean.ListBean> groupList = new ArrayList<>();

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Once any data is loaded, every group has exactly one child, the counters-and-chart
        // panel; with a null or empty list, groups have none.
        if (groupList != null&&groupList.size()!=0) {
            return 1;
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupString[groupPosition];
    }

    private int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childString[groupPosition][childPosition];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are the positions themselves, so an id follows its index in groupList rather than
        // the item.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        // Inflates the row and looks up its TextViews only on first use; recycled rows get the
        // cached holder back from the view tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_group_team_car_list, parent, false);
            holder = new GroupViewHolder();
            holder.tvRank = (TextView) convertView.findViewById(R.id.tv_rank);
            holder.tvTeamName = (TextView) convertView.findViewById(R.id.tv_team_name);
            holder.tvValue = (TextView) convertView.findViewById(R.id.tv_value);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Text is read from the list item at the same index as the group, so row n shows item n's
        // rank, name and value.
        if (groupList != null && groupList.size() > 0) {
            holder.tvRank.setText(groupList.get(groupPosition).getRank());
            holder.tvTeamName.setText(groupList.get(groupPosition).getName());
            holder.tvValue.setText(groupList.get(groupPosition).getValue());
        }
        // Both branches set the background and all three text colours, because a recycled row
        // still carries whatever styling it had for its previous group.
        if (isExpanded) {
            convertView.setBackgroundResource(R.drawable.bg_circle_orange_top);
            holder.tvRank.setTextColor(Color.WHITE);
            holder.tvTeamName.setTextColor(Color.WHITE);
            holder.tvValue.setTextColor(Color.WHITE);
        } else {
            convertView.setBackgroundResource(R.drawable.bg_circle_gay);
            holder.tvRank.setTextColor(Color.parseColor("#999999"));
            holder.tvTeamName.setTextColor(Color.parseColor("#999999"));
            holder.tvValue.setTextColor(Color.parseColor("#999999"));
        }
        System.out.println("==================" + isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        DriverBreakdownAdapter.ChildViewHolder holder = null;
        // Same holder pattern as the group rows: inflate once, cache the five views in the tag,
        // then reuse them.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.child_item_team_car_list, parent, false);
            holder = new DriverBreakdownAdapter.ChildViewHolder();
            holder.chartLine = (LineChart) convertView.findViewById(R.id.chart_line);
            holder.tvDriveMiles = (TextView) convertView.findViewById(R.id.tv_drive_miles);
            holder.tvNegativeScore = (TextView) convertView.findViewById(R.id.tv_negative_score);
            holder.tvOnlineCars = (TextView) convertView.findViewById(R.id.tv_online_cars);
            holder.tvRiskEvent = (TextView) convertView.findViewById(R.id.tv_risk_event);
            convertView.setTag(holder);
        } else {
            holder = (DriverBreakdownAdapter.ChildViewHolder) convertView.getTag();
        }
        if (groupList != null && groupList.size() > 0) {
            // The counters are filled only when the item has count data; the chart below is built
            // either way while the list is non-empty.
            if (groupList.get(groupPosition).getCountData() != null) {
                // Appending "" turns each counter into a String, since TextView.setText with a
                // bare int would be read as a string resource id.
                holder.tvDriveMiles.setText(groupList.get(groupPosition).getCountData().getDriveMiles() + "");
                holder.tvNegativeScore.setText(groupList.get(groupPosition).getCountData().getNegativeScore() + "");
                holder.tvOnlineCars.setText(groupList.get(groupPosition).getCountData().getOnlineCars() + "");
                holder.tvRiskEvent.setText(groupList.get(groupPosition).getCountData().getRiskEvents() + "");
            }
            //折线图
            initLineChart(holder.chartLine, groupPosition);
        }

        return convertView;
    }

    /**
     * Holds the views of a group row so that rebinding a recycled row skips findViewById.
     */
    static class GroupViewHolder {
        TextView tvRank;
        TextView tvTeamName;
        TextView tvTitle;
        TextView tvValue;
    }

    /**
     * Holds the counter views and the chart of the child panel, filled in getChildView.
     */
    static class ChildViewHolder {
        TextView tvTitle;
        private TextView tvDriveMiles;
        private TextView tvNegativeScore;
        private TextView tvOnlineCars;
        private TextView tvRiskEvent;
        private LineChart chartLine;
    }

    /**
     * Runs on every child bind, restyling the recycled chart and replacing its data from the
     * group's chart list.
     */
    private void initLineChart(LineChart chartLine, int groupPosition) {
        //隐藏右下角的文字
        chartLine.getDescription().setEnabled(false);
        //背景透明
        chartLine.setBackgroundColor(Color.TRANSPARENT);
        chartLine.setDrawGridBackground(false);
        //设置是否可以缩放
        chartLine.setScaleEnabled(false);
        //设置是否可以拖动
        chartLine.setDragEnabled(false);
        // An empty no-data text keeps the chart area blank, rather than showing a message, when it
        // has no entries.
        chartLine.setNoDataText("");
        //标签，决定了折线/曲线前标志的样式
        Legend legend = chartLine.getLegend();
        //根据设置多线段的图标换行，防止超出屏幕
        legend.setWordWrapEnabled(true);
        //私定线段垂直对齐样式
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        //私定线段水平对齐样式
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        //设置线段排分布方向
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        //标签显示形状
        legend.setForm(Legend.LegendForm.CIRCLE);
        //形状显示字体大小
        legend.setTextSize(9f);
        legend.setTextColor(Color.parseColor("#999999"));
        // 是否绘制在图表里面
        legend.setDrawInside(false);
        // 重置Y轴右侧的样式
        YAxis right = chartLine.getAxisRight();
        right.setDrawGridLines(false);
        right.setDrawLabels(false);
        // Pinning the right axis to 0 as well keeps both y scales starting at zero.
        right.setAxisMinimum(0f);// 设置Y轴右侧最小值为0
        right.setAxisLineColor(Color.parseColor("#33657CA8"));

        YAxis leftAxis = chartLine.getAxisLeft();
        leftAxis.setAxisMinimum(0f);// 设置Y轴左侧最小值为0
        //设置显示网格线颜色
        leftAxis.setGridColor(Color.parseColor("#33657CA8"));
        //设置网格线宽度
        leftAxis.setGridLineWidth(0.5f);
        //设置显示线颜色
        leftAxis.setAxisLineColor(Color.parseColor("#33657CA8"));
        //设置单位字体大小
        leftAxis.setTextSize(8f);
        //设置字体颜色
        leftAxis.setTextColor(Color.parseColor("#999999"));
        //设置顶部偏移，防止Y最大值点超出屏幕
        leftAxis.setSpaceTop(15);

        // x轴
        XAxis xAxis = chartLine.getXAxis();
        // 获取到所有x轴标签文字
        List<String> xValue = new ArrayList<String>();

        // Label i is month i of the chart data, and IndexAxisValueFormatter prints xValue[i] at x
        // = i; for example, three months a, b and c put a under x = 0 and c under x = 2.
        for (int i = 0; i < groupList.get(groupPosition).getChartData().size(); i++) {
            // x轴需要展示的时间
            String mMonth = groupList.get(groupPosition).getChartData().get(i).getMonth();
            xValue.add(mMonth);
        }
        // 设置x轴标签转换
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xValue));
        //设置x轴位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 设置x轴标签最小间隔
        xAxis.setGranularity(1f);
        //不显示网格线
        xAxis.setDrawGridLines(false);
        //设置显示线颜色
        xAxis.setAxisLineColor(Color.parseColor("#33657CA8"));
        //设置单位字体大小
        xAxis.setTextSize(8f);
        //设置字体颜色
        xAxis.setTextColor(Color.parseColor("#999999"));

        //给图表设置数据
        chartLine.setData(getLineData(groupPosition));
        //刷新
        chartLine.invalidate();
    }

    /**
     * Builds one data set in which each point's x is its index in the chart data and its y is that
     * entry's value, so the points line up with the month labels set in initLineChart.
     */
    private LineData getLineData(int groupPosition) {
        // y轴的数据
        ArrayList<Entry> yValue1 = new ArrayList<Entry>();
        for (int i = 0; i < groupList.get(groupPosition).getChartData().size(); i++) {
            // Each value string is parsed as a float, for example "2.5" at index 1 becomes
            // Entry(1, 2.5f); a non-numeric string throws NumberFormatException and a null one
            // throws NullPointerException, either of which aborts the child bind.
            yValue1.add(new Entry(i, Float.parseFloat(groupList.get(groupPosition).getChartData().get(i).getValue())));
        }

        // 按x值排序
        Collections.sort(yValue1, new EntryXComparator());
        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(yValue1, "设备故障率");
        //设置线宽
        set1.setLineWidth(1f);
        //设置图表小圆圈半径大小
        set1.setCircleRadius(1.5f);
        //不绘制空心圆
        set1.setDrawCircleHole(false);
        //设置小圆圈颜色
        set1.setCircleColor(Color.parseColor("#F8A422"));
        //设置显示颜色
        set1.setColor(Color.parseColor("#F8A422"));
        //设置显示值的颜色
        set1.setValueTextColor(Color.parseColor("#F8A422"));

        // create a data object with the data sets
        LineData data = new LineData(set1);
        // The chart takes this single data set, whose label appears in the legend configured in
        // initLineChart.
        return data;
    }

    /**
     * Swaps in the new list and tells the attached list view to query the counts again and rebind
     * its visible rows, so call it on the UI thread.
     */
    public void onDataChange(List<TeamRankListBean.ObjBean.ListBean> listBean) {
        this.groupList = listBean;
        notifyDataSetChanged();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list view deliver child click events for the chart panel.
        return true;
    }
}
