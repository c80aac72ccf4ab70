/*
 * Lists the teams whose device data matches a given type and time range, and opens a follow-up
 * screen for the team the user taps. The team id, data type and start and end times arrive as
 * Intent extras; getTruckList sends them to the server, and the JSON array in the reply fills the
 * adapter. The list reloads on first display, on pull-down refresh, and when an EventBus event
 * with the string "submitToFlow" arrives. A tap forwards the chosen team together with the
 * original type and time range, and the type decides which screen opens next.
 */
package garlavan.com.monitorplatform.activity.device;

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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.device.DeviceTeamAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.LogUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.DeviceTeamListBean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.util.ActivityManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ 说明：设备部车队查找
 */
public class DeviceTeamActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView mLvTeam;
    private TextView mTvRight;
    private HomeService homeService;
    private DeviceTeamAdapter selectTeamAdapter;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * The four Intent values below are read once in initView, sent as request parameters, and
     * passed on unchanged to the next screen.
     */
    private String teamId;

    private String dataType;
    private String startTime;
    private String endTime;

    @Override
    public int bindLayout() {
        return R.layout.select_team_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Both registrations are undone in onDestroy; without that EventBus would keep delivering
        // events to a destroyed activity.
        ActivityManager.getInstance().addActivity(this);
        EventBus.getDefault().register(this);
        teamId = getIntent().getStringExtra("CompanyId");
        dataType = getIntent().getStringExtra("dataType");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        initTitleBar("车队选择");
        mLvTeam = findViewById(R.id.lv_team);
        mTvRight = contentView.findViewById(R.id.tv_right);
        mTvRight.setVisibility(View.GONE);
        mTvRight.setBackground(getResources().getDrawable(R.drawable.icon_che_search_new));
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Built with no data; rows appear only once onDataChange receives the parsed reply.
        selectTeamAdapter = new DeviceTeamAdapter(this, null);
        mLvTeam.setAdapter(selectTeamAdapter);
        mLvTeam.setOnItemClickListener(this);
        //初始化刷新
        mRefreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.refreshLayout);
        // Only pull-down refresh is enabled; paging with load-more is off, so each reply must
        // contain the whole list.
        mRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        mRefreshLayout.setEnableLoadmore(false);//是否启用上拉加载功能
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both callbacks of getTruckList call finishRefresh, so the refresh spinner stops
                // whether the request succeeds or fails.
                getTruckList();
            }
        });
        // A full-size, centred, white text view is added next to the list and set as its empty
        // view, so it appears only while the adapter holds no rows.
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setVisibility(View.GONE);
        ((ViewGroup) mLvTeam.getParent()).addView(textView);
        mLvTeam.setEmptyView(textView);
    }


    @Override
    public void doBusiness(Context mContext) {
        getTruckList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if ("submitToFlow".equals(event)) {//提交成功后，更新车队列表界面
            LogUtil.e("提交成功以后，更新车队列表界面====================================");
            getTruckList();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("CompanyId", selectTeamAdapter.getItem(position).getTeamId());
        intent.putExtra("CompanyName", selectTeamAdapter.getItem(position).getTeamName());
        intent.putExtra("dataType", dataType);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        // Only "repaired", "onlineWaitRepair" and "onlineRepaired" open DeviceDetailsActivity;
        // every other value, including one not listed here, opens DeviceTeamSelectActivity.
        if (dataType.equals("carNum")){
            intent.setClass(this, DeviceTeamSelectActivity.class);
            gotoOther(intent);
        } else if (dataType.equals("waitRepair")){
            intent.setClass(this, DeviceTeamSelectActivity.class);
            gotoOther(intent);
        } else if (dataType.equals("repaired")){
            intent.setClass(this, DeviceDetailsActivity.class);
            gotoOther(intent);
        } else if (dataType.equals("onlineWaitRepair")){
            intent.setClass(this, DeviceDetailsActivity.class);
            gotoOther(intent);
        } else if (dataType.equals("onlineRepaired")){
            intent.setClass(this, DeviceDetailsActivity.class);
            gotoOther(intent);
        } else if (dataType.equals("toBeDemolished")){
            intent.setClass(this, DeviceTeamSelectActivity.class);
            gotoOther(intent);
        } else if (dataType.equals("toBeInstall")){
            intent.setClass(this, DeviceTeamSelectActivity.class);
            gotoOther(intent);
        }else if (dataType.equals("toBeNet")){
            intent.setClass(this, DeviceTeamSelectActivity.class);
            gotoOther(intent);
        }else if (dataType.equals("toCheckAudit")){
            intent.setClass(this, DeviceTeamSelectActivity.class);
            gotoOther(intent);
        }else {
            intent.setClass(this, DeviceTeamSelectActivity.class);
            gotoOther(intent);
        }
    }

    private void getTruckList() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object obj) {
                try {
                    // The spinner and loading dialog are closed before parsing, so an exception
                    // caught below still leaves the screen responsive.
                    mRefreshLayout.finishRefresh();//刷新完成
                    disMissLoading();
                    ParentRoot parent = (ParentRoot) obj;
                    if (parent != null && parent.getResultCode() == 0 && parent.getObj() != null) {
                        // The payload's string form is parsed as a JSON array of teams; for
                        // example "[]" gives a list of size 0 and goes to the empty branch.
                        String obj1 = parent.getObj().toString();
                        List<DeviceTeamListBean> deviceTeamListBeans = JSONArray.parseArray(obj1, DeviceTeamListBean.class);
                        if (deviceTeamListBeans != null && deviceTeamListBeans.size() > 0) {
                            selectTeamAdapter.onDataChange(deviceTeamListBeans);
                        } else {
                            // Passing an empty list instead of skipping the update removes the
                            // rows from an earlier load, so stale teams do not stay on screen.
                            selectTeamAdapter.onDataChange(new ArrayList<DeviceTeamListBean>());
                            showEmptyView(DeviceTeamActivity.this, mLvTeam, "暂无数据，请联系后台添加车队", null);
                        }
                    } else {
                        toast(parent.getInfo());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
                mRefreshLayout.finishRefresh();//刷新完成
                disMissLoading();
                toast(msg);
            }
        });
        showLoading();
        // The map is turned into a JSON string body; a key whose extra was missing holds null.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("teamId", teamId);
        paramsMap.put("dataType", dataType);
        paramsMap.put("startTime", startTime);
        paramsMap.put("endTime", endTime);
        homeService.oprationByContent(UrlUtil.getTeamDataByType, JSON.toJSONString(paramsMap));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registrations made in initView, so this activity is no longer tracked or
        // subscribed once it is gone.
        ActivityManager.getInstance().remove(this);
        EventBus.getDefault().unregister(this);
    }

}
