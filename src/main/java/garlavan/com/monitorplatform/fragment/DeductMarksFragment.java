/*
 * Shows a ranked list grouped under expandable headers and lets the user flip the sort direction
 * from a header row. initView builds the list, its adapter and the click handling. Each tap on the
 * sort row posts the string "up" or "down" on the default EventBus, for whichever subscriber
 * reloads the data. The new list comes back through onChangeDate, and setSortDown resets the
 * toggle from outside.
 */
package garlavan.com.monitorplatform.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.SafetyPointsAdapter;
import garlavan.com.monitorplatform.base.BaseFragmentV4;
import garlavan.com.monitorplatform.model.TeamRankListBean;
import garlavan.com.monitorplatform.view.NestedExpandaleListView;

import org.greenrobot.eventbus.EventBus;

public class DeductMarksFragment extends BaseFragmentV4 {
    private SafetyPointsAdapter safetyPointsAdapter;

    private int pageNumber = 1;
    private int pageSize = 15;
    private int pages = 10;

    /**
     * When true, the next tap on the sort row posts "up" and marks the row selected. When false,
     * it posts "down".
     */
    private boolean isSort = true;
    private RelativeLayout rlSort;
    private String companyId;

    public DeductMarksFragment() {
    }

    public DeductMarksFragment(String id) {
        companyId = id;
    }

    @Override
    public void initView(View view) {
        NestedExpandaleListView lv_team = view.findViewById(R.id.lv_team);
        lv_team.setGroupIndicator(null);
        // The adapter exists only after initView, so onChangeDate called before then throws a
        // NullPointerException.
        safetyPointsAdapter = new SafetyPointsAdapter();
        lv_team.setAdapter(safetyPointsAdapter);
        lv_team.expandGroup(0);
        lv_team.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                int mSelectedPosititon = groupPosition;
                safetyPointsAdapter.setSelectedPosition(mSelectedPosititon);
                // The adapter records the tapped group, and returning false keeps the list's
                // default expand or collapse behaviour.
                return false;
            }
        });
        lv_team.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Returning true consumes child taps, so tapping a child row does nothing.
                return true;
            }
        });
        rlSort = view.findViewById(R.id.rl_sort);
        rlSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: starting from true, the first tap posts "up" and sets false, and the
                // second tap posts "down" and restores true.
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
        // The null check makes this a no-op before initView has found the sort row.
        if(rlSort!=null){
            rlSort.setSelected(false);
            isSort = true;
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * Forwards the list to the adapter, which must already exist (see initView).
     */
    public void onChangeDate(List<TeamRankListBean.ObjBean.ListBean> list) {
        safetyPointsAdapter.onDataChange(list);
    }

    @Override
    public int bindLayout() {
        return R.layout.item_team_car_list;
    }

}
