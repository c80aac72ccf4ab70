/*
 * Lists the fleet teams for the logged-in user and opens a team's driver list when a team is
 * tapped. getTruckList posts the user name to the truck-list endpoint, drops teams whose car count
 * is "0", and fills the shared teams list that the adapter displays. It runs once from doBusiness
 * and again on each pull-to-refresh. A toolbar icon opens team and driver search instead.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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

public class SelectTeamActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView mLvTeam;
    private TextView mTvRight;
    SelectTeamAdapter selectTeamAdapter;
    /**
     * Backing list handed to the adapter; cleared and refilled on every successful load.
     */
    List<TruckTeamListBean> teams = new ArrayList<>();
    HomeService homeService;

    private SmartRefreshLayout mRefreshLayout;
    @Override
    public int bindLayout() {
        return R.layout.select_team_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState, View ContentView) {
        initTitleBar("车队选择");
        mLvTeam = (ListView)findViewById(R.id.lv_team);
        mTvRight = (TextView)ContentView.findViewById(R.id.tv_right);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setBackground(getResources().getDrawable(R.drawable.icon_che_search_new));
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(SelectTeamActivity.this, SearchTeamDriverActivity.class);
                startActivity(mIntent);
            }
        });
        // The adapter starts with no data until the first load fills teams.
        selectTeamAdapter = new SelectTeamAdapter(this,null);
        mLvTeam.setAdapter(selectTeamAdapter);
        mLvTeam.setOnItemClickListener(this);

        mRefreshLayout = (SmartRefreshLayout) ContentView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Empties the list on screen before reloading, so a request that fails leaves the
                // list blank.
                if(teams!=null){
                    teams.clear();
                    selectTeamAdapter.onDataChange(teams);
                }
                getTruckList();
                // finishRefresh is called right after the request starts, so the header closes
                // without waiting for the reply.
                mRefreshLayout.finishRefresh();
            }
        });
    }
    @Override
    public void doBusiness(Context mContext) {
        getTruckList();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the tapped team's id and name under the same extra keys that SecurityRankActivity
        // reads.
        Intent intent2DriverList = new Intent();
        intent2DriverList.putExtra("CompanyId", selectTeamAdapter.getItem(position).getId());
        intent2DriverList.putExtra("CompanyName", selectTeamAdapter.getItem(position).getCompanyName());
        intent2DriverList.setClass(this, DriverListActivity.class);
        gotoOther(intent2DriverList);
    }


    private void getTruckList() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {

            @Override
            public void success(Object data) {
                disMissLoading();
                ParentRoot parentRoot = (ParentRoot) data;
                // This endpoint treats resultCode 0 as success; a non-null reply with any other
                // code shows its info text, and a null reply only closes the loading dialog.
                if (parentRoot != null && parentRoot.getResultCode() == 0
                        && parentRoot.getObj() != null) {
                    //数据列表
                    List<TruckTeamListBean> list = JSONArray.parseArray(parentRoot.getObj().toString(), TruckTeamListBean.class);
                    // Also cleared here, so each successful reply replaces the list rather than
                    // appending to it, including the first load, which has no refresh clear before
                    // it.
                    teams.clear();
                    // 跳过没有车辆的车队
                    for (TruckTeamListBean b : list) {
                        // The comparison is on the string "0", so a null or differently written
                        // count keeps the team; for example, counts "0", "3" and null keep two
                        // teams.
                        if ("0".equals(b.getCarCount())) {
                            continue;
                        }
                        teams.add(b);
                    }
                    // When no team is left, the empty view is shown and the adapter is not given
                    // the emptied list.
                    if (teams.size() >0) {
                        selectTeamAdapter.onDataChange(teams);
                    } else {
                        showEmptyView(SelectTeamActivity.this, mLvTeam, "暂无数据，请联系后台添加车队",null);

                    }
                    // Ends any load-more state after a 100 ms delay.
                    mRefreshLayout.finishLoadmore(100);
                } else if (parentRoot != null) {
                    toast(parentRoot.getInfo());
                }
            }

            @Override
            public void error(String error) {
                disMissLoading();
                toast(error);
            }
        });
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // Without a logged-in user the request body is the empty JSON object {}.
        if (ToolsUtil.getUser() != null ) {
            params.put("userName", ToolsUtil.getUser().getUsername());
        }
        String data = JSON.toJSONString(params);
        homeService.oprationByContent(UrlUtil.truckList, data);
    }
}
