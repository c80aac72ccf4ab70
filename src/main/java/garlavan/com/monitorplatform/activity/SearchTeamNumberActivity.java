/*
 * Lets the user pick a team from the user's companies and then opens SelectTruckChangeNumActivity
 * for it. On start it requests the team list for the logged-in user. Each company's teams are
 * flattened into teamList and copied into teamAdapterList, the list the adapter shows. Text typed
 * in the search box rebuilds teamAdapterList from teamList by case-insensitive substring match.
 * Pull-to-refresh empties both lists and requests again, since loading only appends.
 */
package garlavan.com.monitorplatform.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.TeamSeachAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.CompanyInfo;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.TeamInfo;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

public class SearchTeamNumberActivity extends BaseActivity {

    private EditText etTeamSearch;
    private ListView lvTeamSearch;
    private LinearLayout llTeamSearch;
    private ImageView ivClear;
    private TextView ivTeamSearch;
    private TeamSeachAdapter teamSeachAdapter;
    /**
     * Every team from the last load across all companies; filtering reads it without changing it.
     */
    private List<TeamInfo> teamList = new ArrayList<>();
    /**
     * The rows now displayed; the adapter receives this very list, so a tapped position indexes it
     * directly.
     */
    private List<TeamInfo> teamAdapterList = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        llTeamSearch = (LinearLayout) view.findViewById(R.id.ll_team_search);
        ivClear = (ImageView) view.findViewById(R.id.iv_clear_search);
        ivTeamSearch = (TextView) view.findViewById(R.id.img_back);
        etTeamSearch = (EditText) view.findViewById(R.id.search);
        lvTeamSearch = (ListView) view.findViewById(R.id.lv_search_result);
        ivTeamSearch.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        teamSeachAdapter = new TeamSeachAdapter(this);
        lvTeamSearch.setAdapter(teamSeachAdapter);
        // The position indexes teamAdapterList because search and loading both hand that list to
        // the adapter; the id and name go in the "CompanyId" and "CompanyName" extras.
        lvTeamSearch.setOnItemClickListener((parent, view1, position, id) -> {
            Intent intent = new Intent();
            intent.putExtra("CompanyId", teamAdapterList.get(position).getTeamId());
            intent.putExtra("CompanyName", teamAdapterList.get(position).getTeamName());
            intent.setClass(this, SelectTruckChangeNumActivity.class);
            gotoOther(intent);
        });
        etTeamSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the box becomes empty, search("") brings back every team, since any name
                // contains the empty string.
                if (s.length() != 0) {
                    ivClear.setVisibility(View.VISIBLE);
                    search(etTeamSearch.getText().toString());
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                    search("");
                }
            }
        });

        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        //内容不满一屏时也可加载更多
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);

        //设置 Header 为 ClassicsHeader
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // Both lists are emptied before the request because the success handler appends; skipping
        // this would duplicate every team after a refresh.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            if (null != teamAdapterList) {
                teamAdapterList.clear();
                teamList.clear();
                teamSeachAdapter.setData(teamAdapterList);
            }
            enterpriseCarTeamList();
            mRefreshLayout.finishRefresh();
        });

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_search_team;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_clear_search:
                // Emptying the text triggers afterTextChanged, which hides the clear icon and
                // shows all teams again.
                etTeamSearch.setText("");
                break;
        }
    }

    /**
     * Rebuilds teamAdapterList from the teams in teamList whose name contains key ignoring case,
     * keeping their order; key "ab" keeps "Cable Team" and "ABC" and drops "Bay". Case folding
     * uses the default locale, hence the lint suppression.
     */
    @SuppressLint("DefaultLocale")
    public void search(String key) {
        teamAdapterList.clear();
        for (int i = 0; i < teamList.size(); i++) {
            if (teamList.get(i).getTeamName()
                    .toLowerCase().contains(key.toLowerCase())) {
                teamAdapterList.add(teamList.get(i));
            }
        }
        teamSeachAdapter.setData(teamAdapterList);
    }

    HomeService homeService;

    @Override
    public void doBusiness(Context context) {
        // Issues the first team-list request.
        enterpriseCarTeamList();
    }

    List<CompanyInfo> teamListVos;

    /**
     * A new service and callback are created on every call; the loading indicator is shown and the
     * JSON {"userId": ...}, or {} with no stored user, is posted to the team-list URL.
     */
    private void enterpriseCarTeamList() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object obj) {
                disMissLoading();
                ParentRoot root = (ParentRoot) obj;
                // Status 1 marks success; obj is then a JSON array of companies, each with its own
                // team list.
                if (null != root && root.getStatus() == 1) {
                    String object = root.getObj().toString();
                    teamListVos = JSONArray.parseArray(object, CompanyInfo.class);
                    if (null != teamListVos && teamListVos.size() > 0) {
                        for (int i = 0; i < teamListVos.size(); i++) {
                            teamList.addAll(teamListVos.get(i).getTeamList());
                        }
                        // Each load ends with the whole flattened team list shown, unfiltered.
                        teamAdapterList.addAll(teamList);
                        teamSeachAdapter.setData(teamAdapterList);
                    }
                } else {
                    toast(root.getMsg());
                }
            }

            @Override
            public void error(String msg) {
                // The loading indicator is dismissed on failure as well, then the message is
                // shown.
                disMissLoading();
                toast(msg);
            }
        });
        showLoading();
        Map<String, Object> map = new HashMap<>();
        if (null != ToolsUtil.getUser()) {
            map.put("userId", ToolsUtil.getUser().getUserId());
        }
        String json = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.enterpriseCarTeamList, json);
    }

}
