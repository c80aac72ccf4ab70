/*
 * Backs an expandable list of team ranking rows, with one group per ListBean item supplied through
 * onDataChange. Each group row shows the item's rank, team name and rate, and its single child
 * shows four counters plus a line chart of that item's chart data. Group and child views both read
 * groupList by the same groupPosition, so they depend on the list passed in most recently. Views
 * are recycled through holders stored as view tags, and each bind resets text, colours and the
 * chart so a reused view keeps nothing from its previous position. The expanded state changes only
 * the group row's background and text colours.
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

public class SistemKejaraAdapter extends BaseExpandableListAdapter {
    /**
     * Group labels returned by getGroup; its four entries cover positions 0 to 3, whatever
     * groupList's length.
     */
    public String[] groupString = { "射手", "辅助", "坦克", "法师"};
    /**
     * Child labels returned by getChild, one per group, so only childPosition 0 has an entry.
     */
    public String[][] childString = {
            {"孙尚香"},
            {"孙膑"},
            {"张飞"},
            {"诸葛亮"}
    };
    /**
     * Starts as an empty list, so getGroupCount returns 0 before the first onDataChange.
     */
    private List<TeamRankListBean.ObjBean.ListBean> groupList = new ArrayList<>();
    private Context mcontext;
    private int selectedPosition;


    //设置一个集合来装你的数据
    public void onDataChange(List<TeamRankListBean.ObjBean.ListBean> groupList){

        // Keeps the caller's list reference instead of copying it, so later edits to that list
        // appear at the next rebind.
        this.groupList = groupList;
        // Makes the list ask for counts again and rebind its visible views from the new data.
        this.notifyDataSetChanged();
    }
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
    }
    @Override
    public int getGroupCount() {
        // One group per bean; the list view calls this before any getGroupView.
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child, the counters-and-chart panel, whenever there is data,
        // so the child index is always 0.
        if(groupList != null && groupList.size() != 0){
            return 1;
        }else {
            return 0;
        }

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
        // The group id is the position itself; with hasStableIds true, ids are tied to positions
        // rather than to particular beans.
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
        // A fresh view is inflated and its three text views cached; a recycled view reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_group_team_car_list, parent, false);
            holder = new GroupViewHolder();
            holder.tvRank = convertView.findViewById(R.id.tv_rank);
            holder.tvTeamName = convertView.findViewById(R.id.tv_team_name);
            holder.tvValue = convertView.findViewById(R.id.tv_value);
            convertView.setTag(holder);
        }else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // Skips filling text when there is no data; groupPosition comes from getGroupCount, so it
        // lies within groupList once this passes.
        if(groupList != null && groupList.size() > 0) {

            holder.tvRank.setText(groupList.get(groupPosition).getRank());
            holder.tvTeamName.setText(groupList.get(groupPosition).getCarTeamName());
            holder.tvValue.setText(groupList.get(groupPosition).getRate());

        }

        // Both branches set the background and all three text colours, because a recycled row may
        // have been drawn in the other state.
        if(isExpanded){
            convertView.setBackgroundResource(R.drawable.bg_circle_red_top);
            holder.tvRank.setTextColor(0xFFFFFFFF);
            holder.tvTeamName.setTextColor(0xFFFFFFFF);
            holder.tvValue.setTextColor(0xFFFFFFFF);
        }else {
            convertView.setBackgroundResource(R.drawable.bg_circle_gay);
            holder.tvRank.setTextColor(Color.parseColor("#999999"));
            holder.tvTeamName.setTextColor(Color.parseColor("#999999"));
            holder.tvValue.setTextColor(Color.parseColor("#999999"));
        }

        // Logs the expanded flag on each group bind.
        System.out.println("=================="+isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent){
        ChildViewHolder holder;
        // Same holder pattern as the group row, caching the chart and the four counter views.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.child_item_team_car_list3, parent, false);
            holder = new ChildViewHolder();
            holder.chartLine = convertView.findViewById(R.id.chart_line);
            holder.tvDriveMiles = convertView.findViewById(R.id.tv_drive_miles);
            holder.tvNegativeScore = convertView.findViewById(R.id.tv_negative_score);
            holder.tvOnlineCars = convertView.findViewById(R.id.tv_online_cars);
            holder.tvRiskEvent = convertView.findViewById(R.id.tv_risk_event);
            convertView.setTag(holder);
        }else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        if(groupList != null && groupList.size() > 0){
            // When getCountData is null the four text views are cleared, and the chart is still
            // rebuilt.
            if(groupList.get(groupPosition).getCountData() != null) {
                // Appending "" turns each count field into text whatever its type; a null field
                // shows as "null".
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
            // The chart is configured and given fresh data on each child bind, since the same
            // LineChart may be reused for another group.
            initLineChart(holder.chartLine,groupPosition);

        }


        return convertView;
    }

    /**
     * Gives the chart a fixed look with touch, drag and zoom turned off, builds x-axis labels from
     * each chart point's month, then attaches the data from getLineData and redraws. Labels and
     * entries share the index j, so label j sits under point j.
     */
    private void initLineChart(LineChart chart,int groupPosition) {
        chart.getDescription().setEnabled(false);
        chart.setBackgroundColor(Color.TRANSPARENT);
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);//禁止缩放
        chart.setDragEnabled(false);
        chart.setNoDataText("");
        chart.setTouchEnabled(false);//禁止触摸

        Legend legend = chart.getLegend();
        legend.setWordWrapEnabled(true);//支持自动换行
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setTextSize(9f);
        legend.setDrawInside(false);
        legend.setTextColor(Color.parseColor("#999999"));
        //隐藏右Y
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawLabels(false);
        // Both Y axes start at zero; the right axis draws only its line.
        rightAxis.setAxisMinimum(0);
        rightAxis.setAxisLineColor(Color.parseColor("#33657CA8"));

        //左Y正常展示
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMinimum(0);
        leftAxis.setGridColor(Color.parseColor("#33657CA8"));
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setAxisLineColor(Color.parseColor("#33657CA8"));
        leftAxis.setTextSize(8f);
        leftAxis.setTextColor(Color.parseColor("#999999"));
        // Leaves 15 percent of headroom above the highest value.
        leftAxis.setSpaceTop(15);


        //X轴展示
        XAxis xAxis = chart.getXAxis();

        // Example: chart data for three months gives labels at x 0, 1 and 2, matching the x values
        // set in getLineData.
        List<String> date = new ArrayList<>();
        for(int j=0;j<groupList.get(groupPosition).getChartData().size();j++){

            date.add(groupList.get(groupPosition).getChartData().get(j).getMonth());

        }
        xAxis.setValueFormatter(new IndexAxisValueFormatter(date));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps labels on whole indexes, so a month label is not repeated
        // between two points.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.parseColor("#33657CA8"));
        xAxis.setTextSize(8f);
        xAxis.setTextColor(Color.parseColor("#999999"));
        //数据展示
        chart.setData(getLineData(groupPosition));
        // Forces a redraw, since the chart may already be on screen with older data.
        chart.invalidate();

    }

    /**
     * Turns each chart point into an Entry with x set to its index and y set to its value parsed
     * as a float. A value that is not a number makes parseFloat throw NumberFormatException, and
     * the bind fails.
     */
    private LineData getLineData(int groupPosition) {
        List<Entry> entries = new ArrayList<>();
        for(int j=0;j<groupList.get(groupPosition).getChartData().size();j++){

            entries.add(new Entry(j, Float.parseFloat(groupList.get(groupPosition).getChartData().get(j).getValue())));
        }

        // The entries are already built in ascending x; the sort keeps the ascending order the
        // chart library expects for line data.
        Collections.sort(entries, new EntryXComparator());
        // Builds a single red data set under a legend label, drawn as a thin line with filled dots
        // of radius 1.5.
        LineDataSet set = new LineDataSet(entries,"本月扣分趋势图");
        set.setLineWidth(1);       //线宽
        set.setCircleRadius(1.5f);  //圆点大小
        set.setDrawCircleHole(false);//圆点不空心
        set.setCircleColor(Color.parseColor("#D32828"));
        set.setColor(Color.parseColor("#D32828"));
        set.setValueTextColor(Color.parseColor("#D32828"));
        return new LineData(set);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the group row's views so findViewById runs only once per inflated view.
     */
    static class GroupViewHolder {

        TextView tvTitle;
        TextView tvRank;
        TextView tvTeamName;
        TextView tvValue;
    }
    static class ChildViewHolder {

        TextView tvTitle;
        private TextView tvDriveMiles;
        private TextView tvNegativeScore;
        private TextView tvOnlineCars;
        private TextView tvRiskEvent;
        private LineChart chartLine;
    }
}
