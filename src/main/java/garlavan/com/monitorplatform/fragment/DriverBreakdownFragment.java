/*
 * Shows a grouped, expandable ranking list of a failure-rate measure, with a header row that
 * toggles the sort direction. initView sets the column label, the adapter and the listeners. Taps
 * on the sort row alternate between posting "up" and "down" on the default EventBus. Refreshed
 * rows arrive through onChangeDate, and setSortDown puts the toggle back to its initial state.
 */
package garlavan.com.monitorplatform.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.DriverBreakdownAdapter;
import garlavan.com.monitorplatform.base.BaseFragmentV4;
import garlavan.com.monitorplatform.model.TeamRankListBean;

import org.greenrobot.eventbus.EventBus;

public class DriverBreakdownFragment extends BaseFragmentV4 {
    private DriverBreakdownAdapter driverBreakdownAdapter;

    /**
     * Starts true, so the first tap on the sort row requests "up" and selects the row.
     */
    private boolean isSort = true;
    private RelativeLayout rlSort;

    @Override
    public void initView(View view) {
        TextView tvDataType=view.findViewById(R.id.tv_data_type);
        // The shared layout has a generic column label, so this screen overwrites it with its own
        // text.
        tvDataType.setText("设备故障率");
        ExpandableListView lv_team = view.findViewById(R.id.lv_team);
        lv_team.setGroupIndicator(null);
        // The adapter is created only here, so onChangeDate must not be called before initView.
        driverBreakdownAdapter = new DriverBreakdownAdapter();
        lv_team.setAdapter(driverBreakdownAdapter);
        lv_team.expandGroup(0);
        lv_team.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                int mSelectedPosititon = groupPosition;
                driverBreakdownAdapter.setSelectedPosition(mSelectedPosititon);
                // The tapped group is passed to the adapter, and returning false still lets the
                // group expand or collapse.
                return false;
            }
        });
        lv_team.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Returning true swallows child taps, so no handling follows.
                return true;
            }
        });
        rlSort = view.findViewById(R.id.rl_sort);
        rlSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag alternates on each tap: true posts "up" and becomes false, and false
                // posts "down" and becomes true.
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
    public void setSortDown(){
        // Guarded because rlSort stays null until initView runs. Afterwards the next tap posts
        // "up" again.
        if(rlSort!=null){
            rlSort.setSelected(false);
            isSort = true;
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    public void onChangeDate(List<TeamRankListBean.ObjBean.ListBean> list) {
        driverBreakdownAdapter.onDataChange(list);
    }
    @Override
    public int bindLayout() {
        return R.layout.item_team_car_list;
    }

}
