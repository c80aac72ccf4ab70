/*
 * A fragment that shows a two-level list of companies and their car teams, loaded from the server
 * for the signed-in user. The first load and every pull-to-refresh call enterpriseCarTeamList,
 * which posts the user id as JSON. Its callback parses the reply into CompanyInfo objects and
 * replaces teamListVos. The adapter reads that field directly, so the swap is enough to change
 * what is shown. After a successful load, setData expands every company and installs the click
 * listeners; tapping a team then opens RiskOfCheTeamActivity for it. Load-more only shows a toast,
 * because all data comes back in one response.
 */
package garlavan.com.monitorplatform.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.activity.RiskOfCheTeamActivity;
import garlavan.com.monitorplatform.activity.SearchTeamActivity;
import garlavan.com.monitorplatform.base.BaseFragmentV4;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.CompanyInfo;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.TeamInfo;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

/**
 * 车队报表
 */
public class ReportsFragment extends BaseFragmentV4 implements View.OnClickListener {
    /**
     * Holds every team from every company, flattened. Each successful load appends to it and
     * nothing here clears it; teamAdapterList receives a copy of it after each load.
     */
    private List<TeamInfo> teamList = new ArrayList<>();
    private List<TeamInfo> teamAdapterList = new ArrayList<>();
    TeamListAdapter teamListAdapter;
    private RelativeLayout mBtnLeft;
    private RelativeLayout mBtnright;
    private TextView mTvCenter;
    private TextView mTvRight;
    private TextView mTvLeft;
    private ExpandableListView mElvTeamList;
    /**
     * Holds the companies the adapter draws. The response callback replaces it, and the adapter's
     * getGroupCount, getGroup and getChild all read this field.
     */
    List<CompanyInfo> teamListVos;
    private SmartRefreshLayout mRefreshLayout;

    @Override
    public void initView(View view) {
        mTvLeft = (TextView) view.findViewById(R.id.tv_left);
        // INVISIBLE hides the left text but keeps its space in the title bar, so the centre title
        // stays where it is.
        mTvLeft.setVisibility(View.INVISIBLE);
        mTvCenter = (TextView) view.findViewById(R.id.tv_center);
        mTvCenter.setText("车队报表");
        mTvRight = (TextView) view.findViewById(R.id.tv_right);
        mTvRight.setVisibility(View.VISIBLE);
        // The right-hand title text is used as a search button; its click leads to onClick.
        mTvRight.setBackground(getResources().getDrawable(R.drawable.icon_che_search_new));
        mTvRight.setOnClickListener(this);
        mElvTeamList = (ExpandableListView) view.findViewById(R.id.elv_team_list);
        teamListVos = new ArrayList<>();
        teamListAdapter = new TeamListAdapter(teamListVos, getContext());
        mElvTeamList.setAdapter(teamListAdapter);

        //下拉刷新加载
        mRefreshLayout=(SmartRefreshLayout)view.findViewById(R.id.refreshLayout);
        // Allows the load-more gesture even when the list is shorter than the screen.
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The request runs in the background, so finishRefresh is called at once and the
                // header closes before the reply arrives.
                enterpriseCarTeamList();
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Nothing is ever paged in; every load-more shows the "all loaded" toast and
                // closes the footer after 100 ms.
                toast("已经加载全部数据");
                mRefreshLayout.finishLoadmore(100);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        enterpriseCarTeamList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Hides the soft keyboard for a back-button tap.
            case R.id.img_back:
                hideInput();
                break;
            case R.id.tv_right://到搜索车队界面
                Intent intent = new Intent(getActivity(), SearchTeamActivity.class);
                startActivity(intent);
                break;
        }

    }


    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window's decor view has not been created yet, and in
        // that case there is no keyboard to hide.
        View v = getActivity().getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Called by setData after each successful load. Group taps return true, so a group can never
     * be collapsed and stays expanded as setData left it.
     */
    private void setListeners() {
        mElvTeamList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                return true;
            }
        });
        mElvTeamList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });
        mElvTeamList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                Intent intent = new Intent();
                // Looks up the tapped team by group and child position in the current teamListVos
                // and passes its team id and team name under the keys "CompanyId" and
                // "CompanyName".
                intent.putExtra("CompanyId", ((TeamInfo) teamListVos.get(groupPosition).getTeamList().get(childPosition)).getTeamId());
                intent.putExtra("CompanyName", ((TeamInfo) teamListVos.get(groupPosition).getTeamList().get(childPosition)).getTeamName());
                intent.setClass(getActivity(), RiskOfCheTeamActivity.class);
                gotoOther(intent);
                return false;
            }
        });
    }

    /**
     * 车队列表
     */
    HomeService homeService;

    private void enterpriseCarTeamList() {
        // Each call builds a new service with its own callback, and the homeService field keeps
        // only the most recent one.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                // Dismissing the spinner first in both success and error matches the ShowSpinner
                // call made before the request.
                DismissSpinner();
                ParentRoot parentRoot = (ParentRoot) data;
                // Only status 1 counts as success. A null response or any other status shows the
                // empty view, plus a toast with the server message when a response exists.
                if (parentRoot != null && parentRoot.getStatus() == 1) {
                    String obj = parentRoot.getObj().toString();
                    // Replaces the list the adapter reads; if parsing yields null or an empty
                    // list, setData is skipped and the list is redrawn empty.
                    List<CompanyInfo> parsed = JSONArray.parseArray(obj, CompanyInfo.class);
                    teamListVos = parsed != null ? parsed : new ArrayList<CompanyInfo>();
                    // Example: a reply with two companies expands groups 0 and 1, redraws the
                    // list, and appends both companies' teams to teamList.
                    if (teamListVos.size() > 0) {
                        teamListAdapter.setData(teamListVos);
                        for (int i = 0; i < teamListVos.size(); i++) {
                            teamList.addAll(teamListVos.get(i).getTeamList());
                        }
                        teamAdapterList.addAll(teamList);
                    } else {
                        // No companies were parsed, so the list is simply redrawn from the
                        // now-empty teamListVos.
                        teamListAdapter.notifyDataSetChanged();
                    }
                } else {
                    showEmptyView(getActivity(), mElvTeamList, "暂无数据", getResources().getDrawable(R.drawable.icon_no_data_default));
                    if (parentRoot != null) {
                        toast(parentRoot.getMsg());
                    }
                }
            }

            @Override
            public void error(String errorMsg) {
                DismissSpinner();
                toast(errorMsg);
            }
        });
        // The spinner is shown before the request is sent; success and error each dismiss it.
        ShowSpinner();
        Map<String, String> dataMap = new HashMap<>();
        // With no signed-in user the userId key is left out and the body is sent as "{}".
        if (ToolsUtil.getUser() != null) {
            dataMap.put("userId", ToolsUtil.getUser().getUserId());
        }
        final String target = JSON.toJSONString(dataMap);
        homeService.oprationByContent(UrlUtil.enterpriseCarTeamList, target);
    }

    @Override
    public int bindLayout() {
        return R.layout.reports_fragment;
    }

    /**
     * 一级车队组和车队列表适配器
     */
    private class TeamListAdapter extends BaseExpandableListAdapter {
        protected Context context;
        protected LayoutInflater inflater;

        /**
         * The list argument is not stored; the adapter always reads the enclosing teamListVos, so
         * replacing that field changes what is drawn.
         */
        public TeamListAdapter(List<CompanyInfo> teamLists, Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Expands each group by index (0 to size-1), redraws the list, and then installs the group
         * and child listeners.
         */
        public void setData(List<CompanyInfo> teamLists) {
            for (int i = 0; i < teamLists.size(); i++) {
                mElvTeamList.expandGroup(i);//设置Group默认展开
            }
            notifyDataSetChanged();
            setListeners();
        }

        @Override
        public int getGroupCount() {
            return teamListVos.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return teamListVos.get(groupPosition).getTeamList().size();
        }

        @Override
        public CompanyInfo getGroup(int groupPosition) {
            return teamListVos.get(groupPosition);
        }

        @Override
        public TeamInfo getChild(int groupPosition, int childPosition) {

            return (TeamInfo) teamListVos.get(groupPosition).getTeamList().get(childPosition);

        }

        @Override
        public long getGroupId(int groupPosition) {
            // Group and child ids are simply their positions, even though hasStableIds reports
            // true.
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
            // A new view is inflated on every call and convertView is not reused.
            View itemView = inflater.inflate(R.layout.common_language_list_item, null);
            TextView item_text = ((TextView) itemView.findViewById(R.id.tv_common_language));
            item_text.setText(getGroup(groupPosition).getCompanyName());
            return itemView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.team_reports_item, null);
            ImageView ivTeamImg = (ImageView) itemView.findViewById(R.id.team_img);
            TextView item_name = (TextView) itemView.findViewById(R.id.team_name);
            TextView item_address = (TextView) itemView.findViewById(R.id.team_address);
            TextView item_car_num = (TextView) itemView.findViewById(R.id.team_car_num);
            item_name.setText(getChild(groupPosition, childPosition).getTeamName());
            // The car count is shown only when it is non-empty, followed by a unit suffix; for
            // example, "12" becomes "12辆车". When it is empty, the count view keeps its layout
            // default.
            if (!TextUtils.isEmpty(getChild(groupPosition, childPosition).getCarCount())) {
                item_car_num.setText(getChild(groupPosition, childPosition).getCarCount() + "辆车");
            }
            item_address.setText(getChild(groupPosition, childPosition).getAddress());

            return itemView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable for the child click listener installed by setListeners
            // to receive taps.
            return true;
        }
    }
}
