/*
 * A fragment that lists ranked teams with their operating-strength figures in an expandable list
 * and lets the user flip the sort order. Team data is pushed in from outside through onChangeDate,
 * which hands it to the adapter. The sort header does not sort anything here; each tap posts the
 * string "up" or "down" on the default EventBus for a subscriber to act on. setSortDown lets a
 * caller reset the toggle to its starting state.
 */
package garlavan.com.monitorplatform.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.OperatingtSrengthAdapter;
import garlavan.com.monitorplatform.base.BaseFragmentV4;
import garlavan.com.monitorplatform.model.TeamRankListBean;

import org.greenrobot.eventbus.EventBus;

public class OperatingSrengthFragment extends BaseFragmentV4 {

    private OperatingtSrengthAdapter operatingtSrengthAdapter;
    private RelativeLayout rlSort;
    /**
     * True means the next tap on the sort header posts "up" and marks the header selected; each
     * tap flips it.
     */
    private boolean isSort=true;

    @Override
    public int bindLayout() {
        return R.layout.item_team_car_list;
    }

    @Override
    public void initView(View view) {
        TextView tvDataType = view.findViewById(R.id.tv_data_type);
        tvDataType.setText("运营强度（km）");
        ExpandableListView lvTeam = view.findViewById(R.id.lv_team);
        // Passing null removes the list's default expand/collapse arrow.
        lvTeam.setGroupIndicator(null);
        operatingtSrengthAdapter = new OperatingtSrengthAdapter();
        lvTeam.setAdapter(operatingtSrengthAdapter);
        // Opens the first group when the list is first shown.
        lvTeam.expandGroup(0);
        lvTeam.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Records the tapped group in the adapter, then returns false so the list still
                // does its default expand or collapse.
                operatingtSrengthAdapter.setSelectedPosition(groupPosition);
                return false;
            }
        });
        lvTeam.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // Returning true consumes child taps, so tapping a team row does nothing.
                return true;
            }
        });
        rlSort=view.findViewById(R.id.rl_sort);
        rlSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: the first tap (isSort true) selects the header, posts "up" and sets
                // isSort false; the second tap deselects it, posts "down" and sets isSort true
                // again.
                if(isSort){
                    rlSort.setSelected(true);
                    EventBus.getDefault().post("up");
                    isSort=false;
                }else {
                    rlSort.setSelected(false);
                    EventBus.getDefault().post("down");
                    isSort=true;
                }
            }
        });
    }

    /**
     * Resets the header to its unselected state without posting any event; the null check skips
     * the reset if initView has not yet run.
     */
    public void setSortDown(){
        if(rlSort!=null){
            rlSort.setSelected(false);
            isSort = true;
        }
    }

    /**
     * Needs initView to have run first, because the adapter is created there.
     */
    public void onChangeDate(List<TeamRankListBean.ObjBean.ListBean> teamList) {
        operatingtSrengthAdapter.onDataChange(teamList);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

}
