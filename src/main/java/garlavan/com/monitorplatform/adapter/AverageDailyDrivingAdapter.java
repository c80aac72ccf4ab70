/*
 * Backs an expandable list of team ranking rows for daily driving: each group shows a team's rank,
 * name and value, and expands into one child panel with four count figures and a mileage trend
 * line chart. onDataChange replaces the shared groupList and notifies the list view, which then
 * rebuilds rows by reading groupList at each group position. getChildView fills the counts and
 * calls initLineChart. That method labels the x axis from the row's chart months and asks
 * getLineData for the points, one per month in list order. Group and child views are recycled
 * through holders kept in the view tag.
 */
package garlavan.com.monitorplatform.adapter;

import android.content.Context;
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

public class AverageDailyDrivingAdapter extends BaseExpandableListAdapter {
    /**
     * Rows shown by the list, indexed by group position in every view method. It is empty until
     * onDataChange runs, so the list starts with no groups.
     */
    private List<TeamRankListBean.ObjBean.ListBean> groupList = new ArrayList<>();
    /**
     * In this class these arrays are read only by getGroup and getChild; the text on screen comes
     * from groupList.
     */
    public String[] groupString = {"射手", "辅助", "坦克", "法师"};
    public String[][] childString = {{"孙尚香"}, {"孙虞"}, {"张飞"}, {"诸葛亮"}};

    private Context mcontext;

    private int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Stores the given list reference as is, without a copy. notifyDataSetChanged then makes the
     * list view fetch counts and rebind the visible rows.
     */
    public void onDataChange(List<TeamRankListBean.ObjBean.ListBean> groupList) {
        this.groupList = groupList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (groupList == null || groupList.size() == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupString[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childString[groupPosition][childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // Inflation and findViewById happen only for a new row. A recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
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
        if (groupList != null && groupList.size() > 0) {
            holder.tvRank.setText(groupList.get(groupPosition).getRank());
            holder.tvTeamName.setText(groupList.get(groupPosition).getCarTeamName());
            holder.tvValue.setText(groupList.get(groupPosition).getRate());
        }
        // Background and all three text colors are set in both branches, so recycled rows never
        // carry colors from their earlier expanded or collapsed state.
        if (isExpanded) {
            convertView.setBackgroundResource(R.drawable.bg_circle_blue_top);//展开时上半圆角背景
            holder.tvRank.setTextColor(Color.WHITE);
            holder.tvTeamName.setTextColor(Color.WHITE);
            holder.tvValue.setTextColor(Color.WHITE);
        } else {
            convertView.setBackgroundResource(R.drawable.bg_circle_gay);//正常状态圆角背景
            holder.tvRank.setTextColor(Color.parseColor("#999999"));
            holder.tvTeamName.setTextColor(Color.parseColor("#999999"));
            holder.tvValue.setTextColor(Color.parseColor("#999999"));
        }
        System.out.println("==================" + isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder holder;

        if (convertView == null) {

            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.child_item_team_car_list3, parent, false);

            holder = new ChildViewHolder();
            holder.chartLine = (LineChart) convertView.findViewById(R.id.chart_line);
            holder.tvDriveMiles = (TextView) convertView.findViewById(R.id.tv_drive_miles);
            holder.tvNegativeScore = (TextView) convertView.findViewById(R.id.tv_negative_score);
            holder.tvOnlineCars = (TextView) convertView.findViewById(R.id.tv_online_cars);
            holder.tvRiskEvent = (TextView) convertView.findViewById(R.id.tv_risk_event);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The counts are turned into text by string concatenation. The chart is rebuilt on every
        // bind, because the recycled panel's chart may still show a different team.
        if (groupList != null && groupList.size() > 0) {
            // Unlike the attendance adapter, this one checks for missing count data. The texts are
            // then cleared, so a recycled view does not show another team's counts.
            if (groupList.get(groupPosition).getCountData() != null) {
                holder.tvDriveMiles.setText(groupList.get(groupPosition).getCountData().getIsWork() + "");
                holder.tvNegativeScore.setText(groupList.get(groupPosition).getCountData().getImportRiskNumber() + "");
                holder.tvOnlineCars.setText(groupList.get(groupPosition).getCountData().getTeamName() + "");
                holder.tvRiskEvent.setText(groupList.get(groupPosition).getCountData().getDistance() + "");
            } else {
                holder.tvDriveMiles.setText("");
                holder.tvNegativeScore.setText("");
                holder.tvOnlineCars.setText("");
                holder.tvRiskEvent.setText("");
            }
            initLineChart(holder.chartLine, groupPosition);
        }
        return convertView;
    }


    /**
     * Group row views, looked up once per inflated layout and reused through the tag.
     */
    static class GroupViewHolder {
        TextView tvTitle;
        TextView tvRank;
        TextView tvTeamName;
        TextView tvValue;
    }

    /**
     * Child panel views: the trend chart and the four count text views.
     */
    static class ChildViewHolder {

        TextView tvTitle;
        private LineChart chartLine;
        private TextView tvOnlineCars;
        private TextView tvDriveMiles;
        private TextView tvNegativeScore;
        private TextView tvRiskEvent;

    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Builds a fixed chart for the row at position, with touch, drag and scaling turned off. It
     * reads that row's chart data directly, so groupList must contain the position.
     */
    private void initLineChart(LineChart chart, int position) {

        chart.getDescription().setEnabled(false);
        //set the background color of the chart
        chart.setBackgroundColor(Color.TRANSPARENT);
        chart.setDrawGridBackground(false);
        // disable scaling for both axis

        chart.setScaleEnabled(false);
        chart.setDragEnabled(false);
        chart.setNoDataText("");
        chart.setTouchEnabled(false);
        Legend chartLegend = chart.getLegend();
        chartLegend.setWordWrapEnabled(true);
        chartLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        chartLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        chartLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        chartLegend.setForm(Legend.LegendForm.CIRCLE);
        chartLegend.setTextSize(9f);
        chartLegend.setTextColor(Color.parseColor("#999999"));
        chartLegend.setDrawInside(false);

        // The right axis shows no labels or grid; its zero minimum matches the left axis.
        YAxis yAxis2 = chart.getAxisRight();
        yAxis2.setDrawGridLines(false);
        yAxis2.setDrawLabels(false);

        yAxis2.setAxisMinimum(0);
        yAxis2.setAxisLineColor(Color.parseColor("#33657CA8"));

        YAxis yAxis = chart.getAxisLeft();
        // Starting the left axis at 0 with 15 percent space on top means the highest point never
        // touches the chart's top edge.
        yAxis.setAxisMinimum(0);
        yAxis.setGridColor(Color.parseColor("#33657CA8"));
        yAxis.setGridLineWidth(0.5f);
        yAxis.setAxisLineColor(Color.parseColor("#33657CA8"));
        yAxis.setTextSize(8f);
        yAxis.setTextColor(Color.parseColor("#999999"));
        yAxis.setSpaceTop(15f);

        XAxis xAxis = chart.getXAxis();

        // Month i labels x value i. For example, three months give ticks at x = 0, 1 and 2.
        // Granularity 1 keeps ticks on whole indexes, so the index formatter does not repeat a
        // month label between points.
        List<String> xVals = new ArrayList<String>();
        for (int i = 0; i < groupList.get(position).getChartData().size(); i++) {
            String xVal = groupList.get(position).getChartData().get(i).getMonth();
            xVals.add(xVal);
        }
        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(xVals);
        xAxis.setValueFormatter(formatter);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.parseColor("#33657CA8"));
        xAxis.setTextSize(8f);
        xAxis.setTextColor(Color.parseColor("#999999"));

        // The chart is redrawn right after setData, so the new points show without waiting for
        // another layout pass.
        LineData lineData = getLineData(position);
        chart.setData(lineData);
        chart.invalidate();
    }

    /**
     * get LineData , 折线图数据
     *
     * @return LineData
     */
    private LineData getLineData(int position) {

        // Point i has x = i and y = the i-th value parsed as a float. For example, values "35" and
        // "41.2" give (0, 35) and (1, 41.2). Text that is not a number makes parseFloat throw
        // while the child is bound. The sort that follows leaves this ascending order in place,
        // which is the x order the renderer needs.
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        for (int i = 0; i < groupList.get(position).getChartData().size(); i++) {
            yVals1.add(new Entry(i, Float.parseFloat(groupList.get(position).getChartData().get(i).getValue())));
        }


        // 按照x值，对数据进行排序
        Collections.sort(yVals1, new EntryXComparator());

        // One data set whose label appears as a circle in the legend. The line, the point circles
        // and the value text all use the same color.
        LineDataSet set1 = new LineDataSet(yVals1, "本月行驶里程趋势（km）");
        set1.setLineWidth(1f);
        set1.setCircleRadius(1.5f);
        set1.setDrawCircleHole(false);
        set1.setCircleColor(Color.parseColor("#278DFF"));
        set1.setColor(Color.parseColor("#278DFF"));
        set1.setValueTextColor(Color.parseColor("#278DFF"));

        LineData data = new LineData(set1);

        return data;

    }
}
