/*
 * Feeds an ExpandableListView of team rankings: each group row shows rank, name and value, and its
 * single child shows count figures and a monthly bar chart for the same team. getGroup and
 * getChild both return the same groupList entry, so a group and its child always describe one
 * team. onDataChange swaps in a new list and redraws. The group row's colours follow its expanded
 * state, and the chart is rebuilt from the entry's chart data every time a child view is bound.
 */
package garlavan.com.monitorplatform.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.model.TeamRankListBean;

public class OperatingtSrengthAdapter extends BaseExpandableListAdapter {

    private Context mcontext;
    /**
     * Starts empty so that getGroupCount works before data arrives; onDataChange replaces it with
     * the caller's list reference.
     */
    private List<TeamRankListBean.ObjBean.ListBean> groupList = new ArrayList<>();
    /**
     * These arrays are not used by getGroup or getChild; groups, children and their counts come
     * from groupList.
     */
    public String[] groupString = {"射手", "辅助", "坦克", "法师"};
    public String[][] childString = {{"孙尚香"}, {"孙膑"}, {"张飞"}, {"诸葛亮"}};
    private int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void onDataChange(List<TeamRankListBean.ObjBean.ListBean> list) {
        this.groupList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    /**
     * Each team has exactly one child, the detail panel; the group index is not read, and an empty
     * list gives zero children.
     */
    @Override
    public int getChildrenCount(int i) {
        if (groupList == null || groupList.size() == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public Object getGroup(int i) {
        return groupList.get(i);
    }

    /**
     * The child position is ignored, so the child shows its group's own entry.
     */
    @Override
    public Object getChild(int i, int i1) {
        return groupList.get(i);
    }

    /**
     * Group ids are group positions, and child ids are child indexes, which are always 0 here.
     */
    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;

        // Views are inflated once, and their children are cached in a GroupViewHolder kept in the
        // view's tag, which a recycled view reuses.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_team_car_list, parent, false);
            holder = new GroupViewHolder();
            holder.tvRank = convertView.findViewById(R.id.tv_rank);
            holder.tvTeamName = convertView.findViewById(R.id.tv_team_name);
            holder.tvValue = convertView.findViewById(R.id.tv_value);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        if (groupList != null && groupList.size() > 0) {
            holder.tvRank.setText(groupList.get(groupPosition).getRank());
            holder.tvTeamName.setText(groupList.get(groupPosition).getName());
            holder.tvValue.setText(groupList.get(groupPosition).getValue());
        }

        // Expanded groups get the bg_circle_blue_top background and white text, and collapsed ones
        // get bg_circle_gay and #999999 text; both branches set every colour, so a recycled view
        // never keeps the other state's look.
        if (isExpanded) {
            convertView.setBackgroundResource(R.drawable.bg_circle_blue_top);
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

    /**
     * Inflates child_item_team_car_list2 once and caches its text views and chart in a
     * ChildViewHolder in the tag, the same way getGroupView does.
     */
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_item_team_car_list2, parent, false);
            holder = new ChildViewHolder();
            holder.chartDistance = convertView.findViewById(R.id.chart_bar);
            holder.tvDriveMiles = convertView.findViewById(R.id.tv_drive_miles);
            holder.tvNegativeScore = convertView.findViewById(R.id.tv_negative_score);
            holder.tvOnlineCars = convertView.findViewById(R.id.tv_online_cars);
            holder.tvRiskEvent = convertView.findViewById(R.id.tv_risk_event);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // The count figures are written only when getCountData is non-null, while the chart is
        // rebuilt either way.
        if (groupList != null && groupList.size() > 0) {
            if (groupList.get(groupPosition).getCountData() != null) {
                // Prepending "" turns the value into a String before setText, whatever type the
                // getter returns.
                holder.tvDriveMiles.setText("" + groupList.get(groupPosition).getCountData().getDriveMiles());
                holder.tvNegativeScore.setText("" + groupList.get(groupPosition).getCountData().getNegativeScore());
                holder.tvOnlineCars.setText("" + groupList.get(groupPosition).getCountData().getOnlineCars());
                holder.tvRiskEvent.setText("" + groupList.get(groupPosition).getCountData().getRiskEvents());
            }
            initChart(holder.chartDistance, groupPosition);
        }

        return convertView;
    }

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
        private BarChart chartDistance;

    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Rebuilds the whole chart on every child bind: styling, x labels from each chart entry's
     * month, and one bar per entry at x equal to its index, so that bar i and label i share the
     * same x position.
     */
    private void initChart(BarChart chart, int groupPosion) {
        chart.getDescription().setEnabled(false);
        chart.setBackgroundColor(Color.TRANSPARENT);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);
        // Scaling, dragging and touch are all off, so the chart only displays data and doesn't
        // react to gestures.
        chart.setScaleEnabled(false);
        chart.setDragEnabled(false);
        chart.setNoDataText("");
        chart.setTouchEnabled(false);
        //设置x轴
        XAxis xl = chart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawGridLines(false);
        // Granularity 1 keeps x axis labels on whole indexes, so each label sits under exactly one
        // bar.
        xl.setGranularity(1f);
        xl.setLabelCount(7);
        xl.setTextSize(8f);
        xl.setTextColor(Color.parseColor("#999999"));
        xl.setAxisLineColor(Color.parseColor("#33657CA8"));
        final List<String> xValueString = new ArrayList<>();
        for (int i = 0; i < groupList.get(groupPosion).getChartData().size(); i++) {
            xValueString.add(groupList.get(groupPosion).getChartData().get(i).getMonth());
        }
        // IndexAxisValueFormatter turns x index i into xValueString entry i; for entries with
        // months m0, m1 and m2, the labels appear at x = 0, 1 and 2.
        xl.setValueFormatter(new IndexAxisValueFormatter(xValueString));
        //设置左侧Y轴
        YAxis leftAxis = chart.getAxisLeft();
        // 设置Y轴坐标数量
        leftAxis.setLabelCount(5, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setTextSize(8f);
        // Both y axes start at 0 so that bars are measured from zero, and setSpaceTop(15f) leaves
        // 15 percent headroom above the tallest bar.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(Color.parseColor("#999999"));
        leftAxis.setGridColor(Color.parseColor("#33657CA8"));
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setAxisLineColor(Color.parseColor("#33657CA8"));
        //右侧Y轴
        YAxis rightAxis = chart.getAxisRight();
        // The right axis draws no labels or grid lines but keeps the same range settings as the
        // left axis.
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(5, false);
        rightAxis.setAxisLineColor(Color.parseColor("#33657CA8"));
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);

        //图例
        Legend l = chart.getLegend();
        // The legend sits below the chart, centred and horizontal, with a 9-unit square marker for
        // the single data set.
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(9f);
        l.setTextColor(Color.parseColor("#999999"));
        l.setXEntrySpace(4f);

        ArrayList<BarEntry> values1 = new ArrayList<>();
        for (int i = 0; i < groupList.get(groupPosion).getChartData().size(); i++) {
            // Each chart value arrives as a String and is parsed to a float: "12.5" becomes a bar
            // of height 12.5 at x = i.
            values1.add(new BarEntry(i, Float.parseFloat(groupList.get(groupPosion).getChartData().get(i).getValue())));
        }
        BarDataSet set1;
        set1 = new BarDataSet(values1, "单车日均行驶里程（km）");
        set1.setDrawIcons(false);
        set1.setBarBorderColor(Color.parseColor("#278DFF"));
        set1.setColor(Color.parseColor("#278DFF"));
        // The values shown above the bars are truncated to whole numbers rather than rounded, so
        // 12.9 is shown as 12.
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return (int) value + "";
            }
        });
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        set1.setValueTextColor(Color.parseColor("#278DFF"));
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        // The bar width of 0.5 is in x axis units, so each bar fills half of the one-unit space
        // between neighbouring indexes.
        data.setBarWidth(.5f);

        // invalidate makes the chart redraw at once with the new data set.
        chart.setData(data);
        chart.invalidate();

    }

}
