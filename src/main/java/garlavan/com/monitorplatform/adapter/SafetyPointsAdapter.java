/*
 * Shows ranked teams as expandable groups, and each group expands to one detail child with the
 * team's count figures and a line chart of its monthly values. onDataChange replaces the backing
 * list and asks the list view to refresh. The list view then calls getGroupView and getChildView,
 * which reuse recycled rows through holders kept in the view tags. getChildView fills the counts
 * and calls initLineChart, which styles the chart, builds x-axis labels from the group's chart
 * data, and attaches the dataset that getLineData builds from the same entries in the same order.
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
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.model.TeamRankListBean;

public class SafetyPointsAdapter extends BaseExpandableListAdapter {
    /**
     * Backing list of rank entries. It starts empty and onDataChange replaces the reference
     * without copying, so every getter and bind reads whatever list was passed last.
     */
    private List<TeamRankListBean.ObjBean.ListBean> groupList = new ArrayList<>();
    private int selectedPosition;
    public String[][] childString = {{"数据1"}, {"数据2"}, {"数据3"}, {"数据4"}};

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    public void onDataChange(List<TeamRankListBean.ObjBean.ListBean> groupList) {
        // Assigning and then calling notifyDataSetChanged makes the list view ask again for group
        // counts and rebind the visible rows against the new list.
        this.groupList = groupList;
        notifyDataSetChanged();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // While the list holds any team, every group has exactly one child, which is the detail
        // panel. An empty or null list gives zero children.
        return groupList == null||groupList.size()==0 ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The single child of each group is backed by that group's own team data.
        return groupList.get(groupPosition);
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
        GroupViewHolder holder = null;

        // Views are inflated and looked up only for a fresh row. A recycled row carries its
        // GroupViewHolder in the tag, so the findViewById calls run once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_team_car_list, parent, false);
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
            holder.tvTeamName.setText(groupList.get(groupPosition).getName());
            holder.tvValue.setText(groupList.get(groupPosition).getValue());
        }
        // Both branches set the background and all three text colours because a recycled row may
        // last have been bound in the other state. Setting only one branch would leave stale
        // colours.
        if (isExpanded) {
            convertView.setBackgroundResource(R.drawable.bg_circle_red_top);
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
        ChildViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_item_team_car_list, parent, false);
            holder = new ChildViewHolder();

            holder.chartLine = (LineChart) convertView.findViewById(R.id.chart_line);
            holder.tvOnlineCars=(TextView)convertView.findViewById(R.id.tv_online_cars);
            holder.tvRiskEvent=(TextView)convertView.findViewById(R.id.tv_risk_event);
            holder.tvNegativeScore=(TextView)convertView.findViewById(R.id.tv_negative_score);
            holder.tvDriveMiles=(TextView)convertView.findViewById(R.id.tv_drive_miles);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        if (groupList != null && groupList.size() > 0) {
            // The count figures are cleared when getCountData() is null, so a recycled child view
            // does not show the previous group's numbers.
            if(groupList.get(groupPosition).getCountData()!=null){
                // Concatenating with a string literal turns each figure into text before it
                // reaches setText.
                holder.tvDriveMiles.setText(""+groupList.get(groupPosition).getCountData().getDriveMiles());
                holder.tvNegativeScore.setText(""+groupList.get(groupPosition).getCountData().getNegativeScore());
                holder.tvOnlineCars.setText(""+groupList.get(groupPosition).getCountData().getOnlineCars());
                holder.tvRiskEvent.setText(""+groupList.get(groupPosition).getCountData().getRiskEvents());
            } else {
                holder.tvDriveMiles.setText("");
                holder.tvNegativeScore.setText("");
                holder.tvOnlineCars.setText("");
                holder.tvRiskEvent.setText("");
            }
            // The chart is configured again on every bind, because a recycled child view's chart
            // still holds the previous group's labels and data.
            initLineChart(holder.chartLine, groupPosition);
        }
        return convertView;
    }

    /**
     * Applies a fixed read-only style: no description, no touch, zoom or drag, and a horizontal
     * legend centred below. It hides the right-axis labels and pins both y axes at zero, with 15
     * percent headroom above the left axis. It then sets the group's month labels and data and
     * redraws.
     */
    private void initLineChart(LineChart chartLine, int groupPosition) {
        chartLine.getDescription().setEnabled(false);
        chartLine.setBackgroundColor(0);
        chartLine.setDrawGridBackground(false);
        chartLine.setScaleEnabled(false);
        chartLine.setDragEnabled(false);
        chartLine.setNoDataText("");
        chartLine.setTouchEnabled(false);

        Legend legend = chartLine.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setTextSize(9f);
        legend.setDrawInside(false);
        legend.setTextColor(Color.parseColor("#999999"));

        YAxis yAxisRight = chartLine.getAxisRight();
        yAxisRight.setDrawGridLines(false);
        yAxisRight.setDrawLabels(false);
        yAxisRight.setAxisLineColor(Color.parseColor("#33657CA8"));
        yAxisRight.setAxisMinimum(0);

        YAxis yAxisLeft = chartLine.getAxisLeft();
        yAxisLeft.setDrawGridLines(true);
        yAxisLeft.setAxisMinimum(0);
        yAxisLeft.setGridColor(Color.parseColor("#33657CA8"));
        yAxisLeft.setGridLineWidth(0.5f);
        yAxisLeft.setAxisLineColor(Color.parseColor("#33657CA8"));
        yAxisLeft.setTextSize(8f);
        yAxisLeft.setTextColor(Color.parseColor("#999999"));
        yAxisLeft.setSpaceTop(15f);
        XAxis xAxis = chartLine.getXAxis();
        // Labels are collected in chart-data order, so label i names the point that getLineData
        // puts at x = i. For example, three months give x values 0, 1 and 2, each shown as its
        // month string.
        List<String> timeLabel=new ArrayList<>();
        for (int i=0;i<groupList.get(groupPosition).getChartData().size();i++){
            timeLabel.add(groupList.get(groupPosition).getChartData().get(i).getMonth());
        }
        xAxis.setValueFormatter( new IndexAxisValueFormatter(timeLabel));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 limits the x axis to whole-number steps, which match the integer
        // indices the labels are stored under.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.parseColor("#33657CA8"));
        xAxis.setGridColor(Color.parseColor("#999999"));
        xAxis.setTextSize(8f);
        xAxis.setTextColor(Color.parseColor("#999999"));
        // The new data is set first, then invalidate forces a redraw with it.
        chartLine.setData(getLineData(groupPosition));
        chartLine.invalidate();
    }

    /**
     * Builds one dataset whose x is the position in the group's chart data and whose y is that
     * entry's value string parsed as a float. Each value must be numeric text, or Float.parseFloat
     * throws NumberFormatException. An empty chart-data list yields a dataset with no entries.
     */
    private LineData getLineData(int groupPosition) {
        ArrayList<Entry> yVals1 = new ArrayList<>();
        for (int i=0;i<groupList.get(groupPosition).getChartData().size();i++){
            yVals1.add(new Entry(i, Float.parseFloat(groupList.get(groupPosition).getChartData().get(i).getValue())));
        }
        LineDataSet set1;
        set1 = new LineDataSet(yVals1, "百公里安全扣分");
        set1.setLineWidth(1f);
        set1.setCircleRadius(1.5f);
        set1.setDrawCircleHole(false);
        set1.setValueTextColor(Color.parseColor("#F92A28"));
        set1.setCircleColor(Color.parseColor("#D32828"));
        set1.setColor(Color.parseColor("#D32828"));
        set1.setValueTextColor(Color.parseColor("#D32828"));
        // Point labels show the value cast to int, which truncates toward zero, so 12.8 is drawn
        // as 12 and -0.5 as 0.
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return (int)value+"";
            }
        });
        return new LineData(set1);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on the detail child reach the list view's child click handling.
        return true;
    }

    /**
     * Caches the row's text views so lookups happen only when the row is first inflated.
     */
    static class GroupViewHolder {
        TextView tvRank, tvTeamName, tvValue,tvTitle;
    }

    static class ChildViewHolder {
        TextView tvTitle;
        private LineChart chartLine;
        private TextView tvOnlineCars;
        private TextView tvRiskEvent;
        private TextView tvNegativeScore;
        private TextView tvDriveMiles;
    }

}
