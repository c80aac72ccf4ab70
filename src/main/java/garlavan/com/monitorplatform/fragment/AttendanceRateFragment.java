/*
 * Shows a vehicle ranking with an attendance-rate column in an expandable list and lets the user
 * flip the sort direction. initView sets the header labels, creates a new adapter and wires the
 * click handlers. Data arrives only through onChangeDate, and setSortDown lets the host reset the
 * sort control. The sort control does not reorder rows itself. It posts the string "up" or "down"
 * on the default EventBus, so a subscriber to those strings must re-sort and hand the rows back
 * through onChangeDate.
 */
package garlavan.com.monitorplatform.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.AttendanceRateAdapter;
import garlavan.com.monitorplatform.base.BaseFragmentV4;
import garlavan.com.monitorplatform.model.TeamRankListBean;
import garlavan.com.monitorplatform.view.NestedExpandaleListView;

import org.greenrobot.eventbus.EventBus;

/**
 * 车队排名  出勤率
 */
public class AttendanceRateFragment extends BaseFragmentV4 {

    private RelativeLayout rlSort;
    /**
     * True means the next click asks for "up". It flips on every click and is forced back to true
     * by setSortDown.
     */
    private boolean isSort = true;
    private AttendanceRateAdapter attendanceRateAdapter;

    @Override
    public int bindLayout() {
        return R.layout.item_team_car_list;
    }

    @Override
    public void initView(View view) {

        TextView tv_data_type = (TextView) view.findViewById(R.id.tv_data_type);
        TextView tv_car_num = (TextView) view.findViewById(R.id.tv_car_num);
        tv_car_num.setText("车辆编号");
        tv_data_type.setText("出勤率");

        NestedExpandaleListView lv_team = (NestedExpandaleListView) view.findViewById(R.id.lv_team);
        // Passing null removes the default expand/collapse arrow from each group row.
        lv_team.setGroupIndicator(null);
        attendanceRateAdapter = new AttendanceRateAdapter();
        lv_team.setAdapter(attendanceRateAdapter);
        // Opens the first group at once. This needs the adapter set on the line before.
        lv_team.expandGroup(0);

        lv_team.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                attendanceRateAdapter.setSelectedPosition(i);
                // The adapter records the tapped group. Returning false keeps the list's own
                // expand/collapse handling for that tap.
                return false;
            }
        });

        lv_team.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // Returning true consumes child taps, so tapping a row does nothing.
                return true;
            }
        });

        rlSort = (RelativeLayout) view.findViewById(R.id.rl_sort);
        rlSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the first click selects the control, posts "up" and sets isSort to
                // false. The second click deselects it, posts "down" and sets isSort back to true.
                if (isSort) {
                    rlSort.setSelected(true);
                    EventBus.getDefault().post("up");
                    isSort = false;
                } else {
                    rlSort.setSelected(false);
                    EventBus.getDefault().post("down");
                    isSort = true;
                }
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    public void setSortDown() {
        // The null check lets the host call this before initView has run; in that case isSort
        // keeps its current value.
        if (rlSort != null) {
            rlSort.setSelected(false);
            isSort = true;
        }
    }

    public void onChangeDate(List<TeamRankListBean.ObjBean.ListBean> teamRankListBeans) {

        // Must come after initView, because the adapter is only created there.
        attendanceRateAdapter.onDataChange(teamRankListBeans);
    }
}
