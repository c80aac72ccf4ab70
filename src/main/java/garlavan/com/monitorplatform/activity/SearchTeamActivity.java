/*
 * Loads the user's enterprise car teams, flattens them into one list, and filters it locally by
 * team name as the user types. enterpriseCarTeamList posts the user id, parses the reply's obj as
 * a list of CompanyInfo and joins every company's team list into teamList. search rebuilds
 * teamAdapterList from teamList on each text change. teamAdapterList is what TeamSeachAdapter
 * shows and what the click handler indexes. Pull-down refresh fetches again, while load-more never
 * sends a request.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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

public class SearchTeamActivity extends BaseActivity {


    private LinearLayout ll_team_search;
    private ListView lv_team_search;
    /**
     * Full flattened set of teams; it is only replaced by a successful, non-empty reply.
     */
    private List<TeamInfo> teamList = new ArrayList<TeamInfo>();
    /**
     * The filtered subset now shown; list row positions index into it.
     */
    private List<TeamInfo> teamAdapterList = new ArrayList<TeamInfo>();
    private ImageView iv_clear;
    private EditText et_team_search;
    private TextView iv_team_search;
    private TeamSeachAdapter teamSeachAdapter;
    private List<CompanyInfo> teamListVos;
    private HomeService homeService;
    private SmartRefreshLayout mRefreshLayout;

    @Override
    public int bindLayout() {
        return R.layout.activity_search_team;
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        ll_team_search = rootView.findViewById(R.id.ll_team_search);
        iv_clear = rootView.findViewById(R.id.iv_clear_search);
        iv_team_search = rootView.findViewById(R.id.img_back);
        et_team_search = rootView.findViewById(R.id.search);
        lv_team_search = rootView.findViewById(R.id.lv_search_result);
        iv_team_search.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
        teamSeachAdapter = new TeamSeachAdapter(this);
        lv_team_search.setAdapter(teamSeachAdapter);

        //点击进入车队风险页面
        lv_team_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIntent = new Intent();
                // The filtered list is used, not teamList, so the tapped row maps to the right
                // team after filtering.
                mIntent.putExtra("CompanyId", teamAdapterList.get(position).getTeamId());
                mIntent.putExtra("CompanyName", teamAdapterList.get(position).getTeamName());
                mIntent.setClass(SearchTeamActivity.this, RiskOfCheTeamActivity.class);
                gotoOther(mIntent);
            }

        });

        /**
         * 编辑框内容变化时按车队名过滤列表
         */
        et_team_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit refilters. An empty box calls search(""), which keeps every team
                // because contains("") is true.
                if (s.length() != 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                    search(et_team_search.getText().toString());
                } else {
                    iv_clear.setVisibility(View.INVISIBLE);
                    search("");
                }
            }
        });

        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
//less then one page try to load more
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        //设置 Header 和 Footer 为经典样式
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refetching ends by showing all teams, even if text is still in the search box.
                enterpriseCarTeamList();
                mRefreshLayout.finishRefresh();
            }
        });
        //加载
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // This screen has no paging; load-more only shows a toast and closes the footer
                // after 100 ms.
                toast("\u5df2\u7ecf\u52a0\u8f7d\u5168\u90e8\u6570\u636e");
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
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_clear_search:
                // Setting empty text fires the watcher, which hides the icon and restores the full
                // list.
                et_team_search.setText("");

                break;
            case R.id.img_back:
                finish();
                break;
        }
    }


    /**
     * Case-sensitive substring filter that refills the same teamAdapterList instance before
     * setData. Example: with teams "East Fleet" and "West Fleet", "East" keeps only the first and
     * "east" keeps neither.
     */
    public void search(String text) {
        teamAdapterList.clear();
        for (int i = 0; i < teamList.size(); i++) {
            if (teamList.get(i).getTeamName().contains(text)) {
                teamAdapterList.add(teamList.get(i));
            }
        }
        teamSeachAdapter.setData(teamAdapterList);
    }

    private void enterpriseCarTeamList() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {

            @Override
            public void success(Object o) {
                disMissLoading();
                ParentRoot root = (ParentRoot) o;
                // Success needs status 1; obj's string form is then parsed as a JSON array of
                // CompanyInfo.
                if (root != null && root.getStatus() == 1) {
                    String carteams = root.getObj().toString();
                    teamListVos = JSONArray.parseArray(carteams, CompanyInfo.class);
                    // A null or empty parse leaves the previous lists and display untouched.
                    if (teamListVos != null && teamListVos.size() > 0) {
                        // 重新加载时先清空旧数据，避免重复
                        teamList.clear();
                        teamAdapterList.clear();
                        for (int i = 0; i < teamListVos.size(); i++) {
                            // Teams of all companies are joined in reply order into one flat list.
                            teamList.addAll(teamListVos.get(i).getTeamList());
                        }
                        teamAdapterList.addAll(teamList);
                        teamSeachAdapter.setData(teamAdapterList);
                    }
                } else {
                    toast(root.getMsg());
                }

            }

            @Override
            public void error(String string) {
                disMissLoading();
                toast(string);
            }
        });
        showLoading();
        HashMap<String, String> map = new HashMap<String, String>();
        // userId is added only when a user is set; otherwise the body is the empty object "{}".
        if (ToolsUtil.getUser() != null)
            map.put("userId", ToolsUtil.getUser().getUserId());
        String content = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.enterpriseCarTeamList, content);
    }

}
