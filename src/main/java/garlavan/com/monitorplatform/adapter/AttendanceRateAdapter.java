/*
 * Backs an expandable list of team ranking rows: each group shows one team's rank, name and rate,
 * and expands into a single child panel with four count figures and a line chart. Data arrives
 * through onDataChange, which swaps the shared groupList and tells the list view to ask again for
 * counts and views. getChildView reads the same row by group position and passes it to
 * initLineChart, which labels the x axis from the row's chart months and then calls getLineData to
 * build the plotted points. Both kinds of view are recycled, with their looked-up child views kept
 * in a holder stored as the view tag.
 */
package garlavan.com.monitorplatform.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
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

public class AttendanceRateAdapter extends BaseExpandableListAdapter {
    /**
     * Rows shown by the list, indexed directly by group position in both group and child views. It
     * starts empty, so getGroupCount returns 0 until the first onDataChange.
     */
    private List<TeamRankListBean.ObjBean.ListBean> groupList=new ArrayList<>();
    /**
     * Within this class these arrays are read only by getGroup and getChild; the visible row text
     * comes from groupList instead.
     */
    public String[] groupString = {"射手", "辅助", "坦克", "法师"};
    public String[][] childString = {{"孙尚香"}, {"孙虞"}, {"张飞"}, {"诸葛亮"}};

    private Context mcontext;

    private int selectedPosition;
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
    /**
     * Keeps the caller's list reference instead of copying it, so later edits to that list appear
     * on the next redraw. The notify call makes the list view query counts again and rebind the
     * visible rows.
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
        if(    groupList==null||groupList.size()==0){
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
        // A new row is inflated and its views are looked up once. A recycled row brings its holder
        // back through the tag, so scrolling does not repeat findViewById.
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
        if (groupList != null&&groupList.size()>0) {
            holder.tvRank.setText(groupList.get(groupPosition).getRank());
            holder.tvTeamName.setText(groupList.get(groupPosition).getCarTeamName());
            holder.tvValue.setText(groupList.get(groupPosition).getRate());
        }
        // Both branches set the background and all three text colors. A recycled row that was last
        // drawn expanded therefore does not keep white text when it is shown collapsed.
        if (isExpanded) {
            convertView.setBackgroundResource(R.drawable.bg_circle_orange_top);//展开时上半圆角背景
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
        // String concatenation turns each count into text, whatever type the getter returns. The
        // chart is rebuilt on every bind because a recycled chart may still hold another team's
        // data.
        if(    groupList!=null&&groupList.size()>0){
            holder.tvDriveMiles.setText(groupList.get(groupPosition).getCountData().getIsWork()+"");
            holder.tvNegativeScore.setText(groupList.get(groupPosition).getCountData().getImportRiskNumber()+"");
            holder.tvOnlineCars.setText(groupList.get(groupPosition).getCountData().getTeamName()+"");
            holder.tvRiskEvent.setText(groupList.get(groupPosition).getCountData().getDistance()+"");
            initLineChart(holder.chartLine,groupPosition);
        }
        return convertView;
    }


    /**
     * Group row views, filled once when the layout is inflated and reused from the tag afterwards.
     */
    static class GroupViewHolder {
        TextView tvTitle;
        TextView tvRank;
        TextView tvTeamName;
        TextView tvValue;
    }

    /**
     * Child panel views: the trend chart plus the four count text views.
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
     * Sets up a fixed chart with no touch, drag or scaling for the row at position. It must run
     * only while groupList holds that position, because it reads the row's chart data directly.
     */
    private void initLineChart(LineChart chart,int position) {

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

        // The right axis draws no labels or grid lines. Its zero minimum and 15 percent top space
        // keep its range in step with the left axis.
        YAxis yAxis2 = chart.getAxisRight();
        yAxis2.setDrawGridLines(false);
        yAxis2.setDrawLabels(false);

        yAxis2.setAxisMinimum(0);
        yAxis2.setAxisLineColor(Color.parseColor("#33657CA8"));
        yAxis2.setSpaceTop(15f);

        YAxis yAxis = chart.getAxisLeft();
        // The left axis starts at 0, so points are measured from zero rather than from the lowest
        // value.
        yAxis.setAxisMinimum(0);
        yAxis.setGridColor(Color.parseColor("#33657CA8"));
        yAxis.setGridLineWidth(0.5f);
        yAxis.setAxisLineColor(Color.parseColor("#33657CA8"));
        yAxis.setTextSize(8f);
        yAxis.setTextColor(Color.parseColor("#999999"));
        yAxis.setSpaceTop(15f);

        XAxis xAxis = chart.getXAxis();

        // Label i belongs to x value i. For example, months A, B, C give points at x = 0, 1, 2
        // labeled A, B, C. Granularity 1 keeps the axis from placing ticks between points, where
        // the index formatter would print the same month twice.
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

        // Calling invalidate after setData redraws the chart at once with the new points.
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

        // Entry i gets x = i and y = the i-th value parsed as a float. For example, values "92.5"
        // and "88" become (0, 92.5) and (1, 88). Text that is not a number makes parseFloat throw,
        // and binding that row fails. Because x already rises with the loop, the sort that follows
        // keeps the ascending-x order the line renderer needs.
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        for (int i = 0; i < groupList.get(position).getChartData().size(); i++) {
            // Each raw value is logged before parsing, so a value that fails to parse appears in
            // the log just before the exception.
            Log.e("tag",position+":---------:"+groupList.get(position).getChartData().get(i).getValue()+"");
            yVals1.add(new Entry(i, Float.parseFloat(groupList.get(position).getChartData().get(i).getValue())));
        }


        // 按照x值，对数据进行排序
        Collections.sort(yVals1, new EntryXComparator());

        // A single data set whose label appears as a circle in the legend set up by initLineChart.
        // The line, the point circles and the value text share one color.
        LineDataSet set1 = new LineDataSet(yVals1, "出勤率");
        set1.setLineWidth(1f);
        set1.setCircleRadius(1.5f);
        set1.setDrawCircleHole(false);
        set1.setCircleColor(Color.parseColor("#F8A422"));
        set1.setColor(Color.parseColor("#F8A422"));
        set1.setValueTextColor(Color.parseColor("#F8A422"));

        LineData data = new LineData(set1);

        return data;

    }
}
