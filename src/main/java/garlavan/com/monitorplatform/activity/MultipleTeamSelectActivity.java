/*
 * Lets the user pick several vehicle teams grouped under companies and returns the chosen ids and
 * names to the calling screen. doBusiness requests the company list from the server, and the
 * parsed result replaces teamListVos, which both adapters read directly as the shared model.
 * Checking a company row checks all of its teams, and checking teams recomputes the company's
 * flag. Typing in the search box swaps the tree for a flat list of matching teams that shares the
 * same TeamInfo objects. The commit button gathers every checked team and finishes with RESULT_OK.
 */
package garlavan.com.monitorplatform.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.base.CommonAdapter;
import garlavan.com.monitorplatform.base.ViewHolder;
import garlavan.com.monitorplatform.comment.DeviceUtil;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.CompanyInfo;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.TeamInfo;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

public class MultipleTeamSelectActivity extends BaseActivity {
    private ExpandableListView mElvTeamList;
    /**
     * Shared model for the tree, the search toggles and the commit loop; it is reassigned when the
     * server list arrives, so code must read the field rather than keep its own copy.
     */
    List<CompanyInfo> teamListVos;
    TeamListAdapter teamListAdapter;
    SearchResultAdapter searchResultAdapter;
    private TextView mBtnCommit;
    private EditText mEtMassage;
    private ImageView mIvSearch;
    private RelativeLayout mRlTeamSearch;
    private ListView mLvSearchResult;
    /**
     * Holds references to TeamInfo objects taken from teamListVos, not copies, so a check flag
     * changed here is also changed in the tree.
     */
    List<TeamInfo> searchTeamList;
    HomeService homeService;
    private String teamIds;
    private String teamNames;

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Any incoming value is replaced when the commit button rebuilds teamIds from the check
        // flags.
        teamIds = getIntent().getStringExtra("CompanyId");
        initTitleBar("车队选择");
        mIvSearch = (ImageView) findViewById(R.id.iv_search);
        mEtMassage = (EditText) findViewById(R.id.et_massage);
        mEtMassage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box restores the tree; any other text filters again on every edit,
                // so the result list always matches the current text.
                if (s.length() == 0) {
                    mLvSearchResult.setVisibility(View.GONE);
                    mElvTeamList.setVisibility(View.VISIBLE);
                } else {
                    searchTeam(mEtMassage.getText().toString());
                }
            }
        });
        mRlTeamSearch = (RelativeLayout) findViewById(R.id.rl_team_search);
        teamListVos = new ArrayList<>();
        searchTeamList = new ArrayList<>();
        mElvTeamList = ((ExpandableListView) findViewById(R.id.elv_team_list));
        teamListAdapter = new TeamListAdapter(teamListVos, this);
        mElvTeamList.setAdapter(teamListAdapter);
        mLvSearchResult = ((ListView) findViewById(R.id.lv_search_result));
        searchResultAdapter = new SearchResultAdapter(this, searchTeamList);
        mLvSearchResult.setAdapter(searchResultAdapter);
        mBtnCommit = (TextView) findViewById(R.id.btn_commit);
        // The activity itself handles the click; onClick below routes it by view id.
        mBtnCommit.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        enterpriseCarTeamList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_commit:
                // Both strings are rebuilt from scratch on each commit, so results from an earlier
                // selection never carry over.
                teamIds = "";
                teamNames = "";
                for (int i = 0; i < teamListVos.size(); i++) {
                    for (int j = 0; j < teamListVos.get(i).getTeamList().size(); j++) {
                        if (teamListVos.get(i).getTeamList().get(j).getCheck()) {
                            teamIds += teamListVos.get(i).getTeamList().get(j).getTeamId() + ",";
                            teamNames += teamListVos.get(i).getTeamList().get(j).getTeamName() + ",";
                        }
                    }
                }
                Intent intent = new Intent();
                // Drops the trailing comma: ids "3,7," have their last comma at index 3, so
                // substring(0, 3) gives "3,7"; with nothing checked the string is empty,
                // lastIndexOf returns -1 and the result is "".
                intent.putExtra("CompanyId", teamIds.substring(0, teamIds.lastIndexOf(",") == -1 ? 0 : teamIds.lastIndexOf(",")));
                intent.putExtra("CompanyName", teamNames.substring(0, teamNames.lastIndexOf(",") == -1 ? 0 : teamNames.lastIndexOf(",")));
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Scans every team of every company and keeps those whose name contains the text; the match is
     * case-sensitive and keeps tree order.
     */
    private void searchTeam(String s) {

        // The list object is reused and cleared rather than replaced, so the adapter built in
        // initView keeps pointing at the same list.
        if (null == searchTeamList) {
            searchTeamList = new ArrayList<>();
        } else {
            searchTeamList.clear();
        }
        for (int i = 0; i < teamListVos.size(); i++) {
            for (TeamInfo teamInfo : teamListVos.get(i).getTeamList()) {
                if (teamInfo.getTeamName().contains(s)) {
                    searchTeamList.add(teamInfo);
                }
            }
        }
        mLvSearchResult.setVisibility(View.VISIBLE);
        mElvTeamList.setVisibility(View.GONE);
        searchResultAdapter.setData(searchTeamList);
    }

    /**
     * Returning false from these handlers leaves the list's default expand, collapse and
     * child-click behaviour in place. It runs from TeamListAdapter.setData each time server data
     * arrives.
     */
    private void setListeners() {
        mElvTeamList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return false;
            }
        });

        // ExpandableListView的组折叠事件
        mElvTeamList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });

        // ExpandableListView的组单击事件
        mElvTeamList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return false;
            }
        });

        // ExpandableListView的子项的单击事件
        mElvTeamList
                .setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                    @Override
                    public boolean onChildClick(ExpandableListView parent,
                                                View v, int groupPosition, int childPosition, long id) {
                        return false;
                    }
                });
    }

    /**
     * Builds the service with its callback first, shows the loading indicator, then sends the
     * request; both callback paths dismiss the indicator.
     */
    private void enterpriseCarTeamList() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object o) {
                try {
                    disMissLoading();
                    ParentRoot parentRoot = (ParentRoot) o;
                    // A status of 1 is treated as success, and the payload's string form is parsed
                    // as a JSON array of CompanyInfo.
                    if (null != parentRoot && parentRoot.getStatus() == 1) {
                        String str = parentRoot.getObj().toString();
                        // Replaces the shared field; the adapter reads teamListVos on each call,
                        // so notifying it is enough to show the new data.
                        teamListVos = JSONArray.parseArray(str, CompanyInfo.class);
                        // An empty or null parse leaves the adapter untouched, so the tree keeps
                        // its previous contents.
                        if (null != teamListVos && teamListVos.size() > 0) {
                            teamListAdapter.setData(teamListVos);
                        }
                    } else {
                        toast(parentRoot.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String errorMsg) {
                disMissLoading();
                toast(errorMsg);
            }
        });
        showLoading();
        Map<String, String> paramsMap = new HashMap<>();
        // userId is added only when a user is stored; otherwise an empty JSON object is sent.
        if (null != ToolsUtil.getUser()) {
            paramsMap.put("userId", ToolsUtil.getUser().getUserId());
        }
        final String paramsString = JSON.toJSONString(paramsMap);
        homeService
                .oprationByContent(UrlUtil.enterpriseCarTeamList, paramsString);
    }

    //车队列表adapter
    private class TeamListAdapter extends BaseExpandableListAdapter {
        /**
         * Groups are CompanyInfo and children are TeamInfo, both read from the activity's
         * teamListVos; the list passed to the constructor is not stored.
         */
        protected Context context;
        protected LayoutInflater inflater;

        public TeamListAdapter(List<CompanyInfo> nodes, Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * The argument is not stored; the outer field has already been reassigned by the caller,
         * so notifying is enough.
         */
        public void setData(List<CompanyInfo> teamListVos) {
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
            return teamListVos.get(groupPosition).getTeamList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Positions double as ids, so ids stay stable only while the list is not replaced or
            // reordered.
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
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            // Each call inflates a new row and binds a click listener that captures this
            // groupPosition, so the listener always acts on the group it was drawn for.
            View view = inflater.inflate(
                    R.layout.multiple_team_select_item, null);
            ImageView checkView = (ImageView) view.findViewById(R.id.rb_company_check);
            TextView titleView = (TextView) view.findViewById(R.id.tv_company_name);
            ImageView imgZhankai = (ImageView) view.findViewById(R.id.img_zhankai);
            titleView.setText(getGroup(groupPosition).getCompanyName());
            if (getGroup(groupPosition).getCheck()) {
                checkView.setImageResource(R.drawable.testcon);
            } else {
                checkView.setImageResource(R.drawable.testcoff);
            }
            checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the company and forces every team under it to the same state, so a
                    // group click selects or clears the whole company at once.
                    if (getGroup(groupPosition).getCheck()) {
                        getGroup(groupPosition).setCheck(false);
                        for (TeamInfo teamInfo : getGroup(groupPosition).getTeamList()) {
                            teamInfo.setCheck(false);
                        }

                    } else {
                        getGroup(groupPosition).setCheck(true);
                        for (TeamInfo teamInfo : getGroup(groupPosition).getTeamList()) {
                            teamInfo.setCheck(true);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
            // The arrow only reflects the expansion state; expanding itself is left to the default
            // group-click handling.
            if (isExpanded) {
                imgZhankai.setImageResource(R.drawable.arrow_top1);
            } else {
                imgZhankai.setImageResource(R.drawable.arrow_bottom1);
            }
            return view;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            View view = inflater.inflate(
                    R.layout.multiple_team_select_item, null);
            // Shifts the shared row layout right by 20dp so teams appear indented under their
            // company.
            view.setTranslationX(DeviceUtil.dp2px(context, 20));
            ImageView checkView = (ImageView) view.findViewById(R.id.rb_company_check);
            TextView titleView = (TextView) view.findViewById(R.id.tv_company_name);
            ImageView imgZhankai = (ImageView) view.findViewById(R.id.img_zhankai);
            // Team rows have no children, so the expand arrow is hidden.
            imgZhankai.setVisibility(View.GONE);
            titleView.setText(getChild(groupPosition, childPosition).getTeamName());
            if (getChild(groupPosition, childPosition).getCheck()) {
                checkView.setImageResource(R.drawable.testcon);
            } else {
                checkView.setImageResource(R.drawable.testcoff);
            }
            checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getChild(groupPosition, childPosition).getCheck()) {
                        getChild(groupPosition, childPosition).setCheck(false);
                    } else {
                        getChild(groupPosition, childPosition).setCheck(true);
                    }
                    // Recomputes the company flag: it ends true only if every team is checked. For
                    // teams [on, off] the second sets it false and the loop breaks; a company with
                    // no teams stays false.
                    boolean b = false;
                    for (TeamInfo teamInfo : getGroup(groupPosition).getTeamList()) {
                        if (teamInfo.getCheck()) {
                            b = true;
                        } else {
                            b = false;
                            break;
                        }
                    }
                    getGroup(groupPosition).setCheck(b);
                    notifyDataSetChanged();
                }
            });
            return view;
        }

        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            return true;
        }
    }

    //搜索结果adapter
    private class SearchResultAdapter extends CommonAdapter<TeamInfo> {
        /**
         * Set by setData; rows are bound by the base adapter from the list given to the
         * constructor, which is the same searchTeamList object.
         */
        private List<TeamInfo> teamInfos;

        public SearchResultAdapter(Context context,
                                   List<TeamInfo> teamInfos) {
            super(context, teamInfos, R.layout.multiple_team_select_item);
        }

        /**
         * Called with the same list instance the adapter was built with, so this mainly refreshes
         * the rows after searchTeam refills it.
         */
        public void setData(List<TeamInfo> teamInfos) {
            this.teamInfos = teamInfos;
            notifyDataSetChanged();
        }

        @Override
        public void convert(ViewHolder helper,
                            final TeamInfo data, int position) {
            ImageView itemCheck = (ImageView) helper.getView(R.id.rb_company_check);
            TextView teamName = (TextView) helper.getView(R.id.tv_company_name);
            ImageView imgZhankai = (ImageView) helper.getView(R.id.img_zhankai);
            imgZhankai.setVisibility(View.GONE);
            teamName.setText(data.getTeamName());
            if (data.getCheck()) {
                itemCheck.setImageResource(R.drawable.testcon);
            } else {
                itemCheck.setImageResource(R.drawable.testcoff);
            }
            itemCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // data is the same object held in the tree, so setting its flag already
                    // updates the tree; the loops also update any other entry with the same team
                    // id.
                    if (data.getCheck()) {
                        data.setCheck(false);
                        for (int i = 0; i < teamListVos.size(); i++) {
                            for (int j = 0; j < teamListVos.get(i).getTeamList().size(); j++) {
                                if (data.getTeamId().equals(teamListVos.get(i).getTeamList().get(j).getTeamId())) {
                                    teamListVos.get(i).getTeamList().get(j).setCheck(false);
                                }
                            }

                        }
                    } else {
                        data.setCheck(true);
                        for (int i = 0; i < teamListVos.size(); i++) {
                            for (int j = 0; j < teamListVos.get(i).getTeamList().size(); j++) {
                                if (data.getTeamId().equals(teamListVos.get(i).getTeamList().get(j).getTeamId())) {
                                    teamListVos.get(i).getTeamList().get(j).setCheck(true);
                                }
                            }
                            // When checking, each company's flag is recomputed with the same
                            // all-checked rule as the tree's child click, so checking the last
                            // unchecked team of a company also checks the company.
                            boolean b = false;
                            for (TeamInfo teamInfo : teamListVos.get(i).getTeamList()) {
                                if (teamInfo.getCheck()) {
                                    b = true;
                                } else {
                                    b = false;
                                    break;
                                }
                            }
                            teamListVos.get(i).setCheck(b);
                        }
                    }
                    // Both adapters are refreshed because the flags are shared, keeping the search
                    // rows and the hidden tree in step when the search is cleared.
                    searchResultAdapter.notifyDataSetChanged();
                    teamListAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.multiple_team_select_activity;
    }
}
