/*
 * Shows a company's safety grade and team average above an expandable team ranking. The two parts
 * are fed separately. setData from the host supplies the grade and average; they are cached in
 * rankAndAvg and drawn by bindRankAndAvg once both the data and the views exist. update fetches
 * the ranking itself from getTeamRankList for the current company and month. The list keeps at
 * most one group open and collapses all groups before new data replaces them. rankMonth is the
 * shared month source for this tab and the vehicle ranking tab.
 */
package garlavan.com.monitorplatform.fragment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.activity.SecurityRankActivity;
import garlavan.com.monitorplatform.adapter.SafetyPointsAdapter;
import garlavan.com.monitorplatform.base.BaseFragmentV4;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.SecurityRankAndTeamAvgBean;
import garlavan.com.monitorplatform.model.TeamRankListBean;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

/**
 * 安全排名 - 车队排名: the company's safety grade and team average (handed in by
 * SecurityRankActivity through setData) above the team ranking by safety deductions per 100 km
 * (getTeamRankList). A tapped team opens its figures and monthly chart.
 */
public class SafetyPointsFragment extends BaseFragmentV4 {

    private String companyId;
    private TextView tvTeamAvg, tvSecurityRank, tvEmpty;
    private ExpandableListView lvTeamRank;
    private SafetyPointsAdapter safetyPointsAdapter;
    /**
     * Last value from setData; bound again when the view is (re)created.
     */
    private SecurityRankAndTeamAvgBean rankAndAvg;
    private HomeService homeService;

    public SafetyPointsFragment() {
    }

    public SafetyPointsFragment(String companyId) {
        this.companyId = companyId;
    }

    /**
     * A new company was picked: reload the ranking for it.
     */
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
        update();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_safety_points;
    }

    @Override
    public void initView(View view) {
        tvTeamAvg = (TextView) view.findViewById(R.id.tv_team_avg);
        tvSecurityRank = (TextView) view.findViewById(R.id.tv_security_rank);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        lvTeamRank = (ExpandableListView) view.findViewById(R.id.lv_team_rank);
        // Passing null removes the platform's default expand arrow.
        lvTeamRank.setGroupIndicator(null);
        safetyPointsAdapter = new SafetyPointsAdapter();
        lvTeamRank.setAdapter(safetyPointsAdapter);
        lvTeamRank.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Records the tapped row in the adapter; returning false still lets the list
                // expand or collapse it.
                safetyPointsAdapter.setSelectedPosition(groupPosition);
                return false;
            }
        });
        // Only one team is open at a time
        lvTeamRank.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Walks every group, so opening group 2 while group 0 is open collapses group 0.
                for (int i = 0; i < safetyPointsAdapter.getGroupCount(); i++) {
                    if (i != groupPosition) {
                        lvTeamRank.collapseGroup(i);
                    }
                }
            }
        });
        lvTeamRank.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Returning true consumes child taps so they trigger nothing.
                return true;
            }
        });
        // Covers setData calls that arrived before initView, while the text views were still null.
        bindRankAndAvg();
    }

    @Override
    public void doBusiness(Context mContext) {
        update();
    }

    /**
     * Shows the reply of getSecurityRankAndTeamAvg.
     */
    public void setData(SecurityRankAndTeamAvgBean bean) {
        rankAndAvg = bean;
        bindRankAndAvg();
    }

    private void bindRankAndAvg() {
        // The views are not created yet, so the value waits in rankAndAvg until initView binds it.
        if (tvTeamAvg == null) {
            return;
        }
        SecurityRankAndTeamAvgBean.ObjBean obj = rankAndAvg == null ? null : rankAndAvg.getObj();
        if (obj == null) {
            tvTeamAvg.setText("--");
            tvSecurityRank.setText("--");
            return;
        }
        // An empty string shows as "--", the same as a missing object.
        tvTeamAvg.setText(TextUtils.isEmpty(obj.getTeamAvg()) ? "--" : obj.getTeamAvg());
        tvSecurityRank.setText(TextUtils.isEmpty(obj.getSecurityRank()) ? "--" : obj.getSecurityRank());
    }

    /**
     * Reloads the team ranking for the current company and the month chosen in the activity.
     */
    public void update() {
        if (mActivity == null) {
            // Not attached yet: doBusiness loads once the view exists
            return;
        }
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                // Drops replies that arrive after removal or before the list exists.
                if (!isAdded() || lvTeamRank == null) {
                    return;
                }
                ParentRoot parentRoot = (ParentRoot) data;
                List<TeamRankListBean.ObjBean.ListBean> list = null;
                // Status 1 is the success case here; any other reply that carries a message shows
                // it as a toast.
                if (parentRoot != null && parentRoot.getStatus() == 1 && parentRoot.getObj() != null) {
                    // The whole reply is serialised back to JSON and re-read as TeamRankListBean,
                    // whose obj holds the list.
                    TeamRankListBean bean = JSONObject.parseObject(JSONObject.toJSONString(parentRoot), TeamRankListBean.class);
                    if (bean != null && bean.getObj() != null) {
                        list = bean.getObj().getList();
                    }
                } else if (parentRoot != null && !TextUtils.isEmpty(parentRoot.getMsg())) {
                    toast(parentRoot.getMsg());
                }
                // Called on success and failure alike, so a failed reply clears the old ranking.
                showList(list);
            }

            @Override
            public void error(String error) {
                toast(error);
            }
        });
        Map<String, Object> parms = new HashMap<>();
        parms.put("teamId", companyId);
        // Unlike the vehicle ranking, no groupLevel is sent here.
        parms.put("month", rankMonth(mActivity));
        homeService.oprationByContent(UrlUtil.getTeamRankList, JSON.toJSONString(parms));
    }

    private void showList(List<TeamRankListBean.ObjBean.ListBean> list) {
        if (list == null) {
            // Null becomes an empty list, so the adapter clears and the empty notice shows.
            list = new ArrayList<>();
        }
        // Uses the old group count to collapse every group before the data changes, so an expanded
        // position does not carry over to a different team.
        for (int i = 0; i < safetyPointsAdapter.getGroupCount(); i++) {
            lvTeamRank.collapseGroup(i);
        }
        safetyPointsAdapter.onDataChange(list);
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The month chosen in SecurityRankActivity; last month when there is none. Also used by SafetyPoints3Fragment.
     */
    static String rankMonth(Activity host) {
        // Only a SecurityRankActivity host with a month set supplies the value; any other host, or
        // a null month, falls back to ToolsUtil.getInAMonth.
        if (host instanceof SecurityRankActivity && ((SecurityRankActivity) host).mMonth != null) {
            return ((SecurityRankActivity) host).mMonth;
        }
        return ToolsUtil.getInAMonth();
    }
}
