/*
 * Shows the truck teams a user can pick from and opens the truck selection screen for the chosen
 * team. initView reads the launch extras and wires the list, the search button, pull-to-refresh
 * and an empty-state label. doBusiness and each pull-to-refresh call getTruckList, which posts to
 * one of two endpoints depending on is_device. A successful response fills the shared teams list,
 * minus teams that report zero trucks, and pushes it to the adapter. Tapping a row passes that
 * team's id and name to SelectTruckChangeNumActivity.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.SelectTeamAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.TruckTeamListBean;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

public class SelectTeamCopyActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView mLvTeam;
    private List<TruckTeamListBean> teams = new ArrayList<>();
    private SelectTeamAdapter selectTeamAdapter;
    private TextView mTvRight;
    /**
     * When true, getTruckList posts teamId and the optional dataType/startTime/endTime to the
     * team-data endpoint instead of the user's truck list.
     */
    private boolean is_device;
    private HomeService homeService;
    private SmartRefreshLayout mRefreshLayout;
    private String teamId;
    private String dataType;
    private String startTime;
    private String endTime;

    //绑定布局
    @Override
    public int bindLayout() {
        return R.layout.select_team_activity;
    }

    //初始化view
    @Override
    public void initView(Bundle savedInstanceState, View v) {
        // Missing extras come back as false for is_device and null for the string fields;
        // getTruckList only adds the optional strings when they are non-null.
        is_device = getIntent().getBooleanExtra("is_device", false);
        teamId = getIntent().getStringExtra("teamId");
        dataType = getIntent().getStringExtra("dataType");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        initTitleBar("车队选择");
        mLvTeam = findViewById(R.id.lv_team);
        mTvRight = v.findViewById(R.id.tv_right);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setBackground(getResources().getDrawable(R.drawable.icon_che_search_new));
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectTeamCopyActivity.this,SearchTeamNumberActivity.class);
                startActivity(intent);
            }
        });
        // The adapter starts with no data; rows appear only after onDataChange is called from
        // getTruckList's success callback.
        selectTeamAdapter = new SelectTeamAdapter(this, null);
        mLvTeam.setAdapter(selectTeamAdapter);
        mLvTeam.setOnItemClickListener(this);
        mRefreshLayout = v.findViewById(R.id.refreshLayout);
        // 内容不满一页时也允许上拉加载
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        // 设置 Header 为经典样式
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The old rows are cleared first, so the list stays blank until the new response
                // arrives.
                if (teams != null) {
                    teams.clear();
                    selectTeamAdapter.onDataChange(teams);
                }
                getTruckList();
                // finishRefresh runs right after the request is sent, so the refresh header closes
                // before the response comes back.
                mRefreshLayout.finishRefresh();
            }
        });
        // The label is added to the list's parent and registered as the ListView's empty view, so
        // the ListView shows it whenever the adapter reports no items.
        final TextView emptyView = new TextView(this);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText("暂无数据，请联系添加车队");
        emptyView.setTextColor(Color.GRAY);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) mLvTeam.getParent()).addView(emptyView);
        mLvTeam.setEmptyView(emptyView);
    }

    //加载逻辑
    @Override
    public void doBusiness(Context mContext) {
        getTruckList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes the adapter's items, which are the filtered teams handed over in
        // getTruckList.
        intent.putExtra("CompanyId", selectTeamAdapter.getItem(position).getId());
        intent.putExtra("CompanyName", selectTeamAdapter.getItem(position).getCompanyName());
        intent.setClass(this, SelectTruckChangeNumActivity.class);
        gotoOther(intent);
    }

    private void getTruckList() {
        // A new service object with its own callback is built on every call and replaces the
        // previous homeService.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object obj) {
                try {
                    disMissLoading();
                    ParentRoot pr = (ParentRoot) obj;
                    // Success means a non-null response with resultCode 0 and a body; the body's
                    // string form is parsed as a JSON array of teams.
                    if (pr != null && pr.getResultCode() == 0 && pr.getObj() != null) {
                        List<TruckTeamListBean> trucks = JSONArray.parseArray(pr.getObj().toString(), TruckTeamListBean.class);
                        teams.clear();
                        for (TruckTeamListBean T : trucks) {
                            // A team is dropped only when carCount is exactly the string "0"; a
                            // null count is kept because "0".equals(null) is false. Example:
                            // counts "3", "0", null leave two teams.
                            if ("0".equals(T.getCarCount())) {
                                continue;
                            } else {
                                teams.add(T);
                            }

                        }
                        // When every team was filtered out, the empty message is shown and the
                        // adapter is not given the list in this branch.
                        if (teams.size() > 0) {
                            selectTeamAdapter.onDataChange(teams);
                        } else {
                            showEmptyView(SelectTeamCopyActivity.this, mLvTeam, "暂无数据，请联系后台添加车队", null);
                        }
                        // Closes any load-more indicator after a 100 ms delay.
                        mRefreshLayout.finishLoadmore(100);
                    } else
                        toast(pr.getInfo());
                } catch (Exception ex) {
                    // Parse or UI errors are only printed; the loading dialog was already
                    // dismissed at the top of the block.
                    ex.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
                disMissLoading();
                toast(msg);
            }
        });
        showLoading();
        if (is_device) {
            Map<String, String> map = new HashMap<>();
            // teamId is put even when the extra was missing, while the other three keys are added
            // only when present.
            map.put("teamId", teamId);
            if (dataType != null) {
                map.put("dataType", dataType);
            }
            if (startTime != null) {
                map.put("startTime", startTime);
            }
            if (endTime != null) {
                map.put("endTime", endTime);
            }
            String json = JSON.toJSONString(map);
            homeService.oprationByContent(UrlUtil.getTeamDataByType, json);
        } else {
            // The body carries userName only when a user is logged in; otherwise it serializes to
            // an empty JSON object "{}".
            Map<String, String> params = new HashMap<>();
            if (ToolsUtil.getUser() != null) {
                params.put("userName", ToolsUtil.getUser().getUsername());
            }
            String json = JSON.toJSONString(params);
            homeService.oprationByContent(UrlUtil.truckList, json);
        }
    }
}
