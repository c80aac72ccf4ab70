/*
 * Shows the trucks of one team for a given data type and time window, and lets the user narrow the
 * list by licence plate and by checked exception reasons. The intent extras seed the filters.
 * getTruckDataByTeamIdByType turns the current filters into a JSON body, sends it through
 * HomeServiceImpl, and pushes the parsed truck list and count into the adapter and header. The
 * search button, the keyboard search action and pull-to-refresh all end in that same request.
 * request_search first rebuilds exceptionReasons from the reason grid. Tapping a row's name opens
 * CarStatusActivity with that truck's ids and the same filters.
 */
package garlavan.com.monitorplatform.activity.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.device.CheckAdapter;
import garlavan.com.monitorplatform.adapter.device.DeviceDetailsAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.CommonUtils;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.CheckListBean;
import garlavan.com.monitorplatform.model.DeviceTeamCarBean;
import garlavan.com.monitorplatform.model.DeviceTeamCarMainBean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.util.ActivityManager;

/**
 * The activity adds itself to ActivityManager in initView and removes itself in onDestroy, so the
 * two calls must stay paired.
 */
public class DeviceDetailsActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private DeviceDetailsAdapter mAdapter;
    private HomeServiceImpl homeService;
    /**
     * Comes from the "CompanyId" extra but is sent to the server as "teamId".
     */
    private String teamId;
    private String dataType;
    /**
     * Comma-joined reason ids such as "2,5"; null or empty means no reason filter is sent.
     */
    private String exceptionReasons;
    private RecyclerView recyclerview_reason;
    private CheckAdapter checkAdapter;
    /**
     * Reused for every search and cleared before each use, so ids from an earlier search never
     * leak into the next one.
     */
    private StringBuilder stringBuilder = new StringBuilder();
    private TextView tv_car_num;
    private EditText et_search;
    private TextView tv_ok;
    /**
     * startTime and endTime may be null when the extras are absent; each is then left out of the
     * request and still passed on as null to CarStatusActivity.
     */
    private String startTime;
    private String endTime;

    @Override
    public int bindLayout() {
        return R.layout.activity_device_aberrant;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        ActivityManager.getInstance().addActivity(this);
        // The extras must be read before any request, because getTruckDataByTeamIdByType puts
        // teamId and dataType into every request body.
        teamId = getIntent().getStringExtra("CompanyId");
        dataType = getIntent().getStringExtra("dataType");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");

        initTitleBar("设备查看");
        // Binding has to happen before init_View, which uses refreshLayout and recyclerView
        // straight away; without it both are null.
        ButterKnife.bind(this);
        init_View();

    }

    @Override
    public void doBusiness(Context mContext) {
        // On the first load no reason has been checked yet, so exceptionReasons is still null and
        // is left out of the request.
        getTruckDataByTeamIdByType();
    }

    private void init_View() {
        refreshLayout.setEnableRefresh(true);
        // The whole list comes back in one response, so only pull-to-refresh is offered and
        // load-more stays off.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getTruckDataByTeamIdByType();
            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DeviceDetailsAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // 控件监听
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DeviceTeamCarBean deviceTeamCarBean = mAdapter.getItem(position);
                // Only the name view reacts; clicks on any other child view fall through the
                // switch and do nothing.
                switch (view.getId()) {
                    case R.id.tv_name:
                        // The current filters go with the row's ids, so the next screen can query
                        // the same team, type and time window.
                        Intent intent = new Intent(DeviceDetailsActivity.this, CarStatusActivity.class);
                        intent.putExtra("TruckId", deviceTeamCarBean.getTruckId());
                        intent.putExtra("LicensePlate", deviceTeamCarBean.getLicensePlate());
                        intent.putExtra("Status", deviceTeamCarBean.getRealStatus());
                        intent.putExtra("FlowId", deviceTeamCarBean.getFlowId());
                        intent.putExtra("CompanyId", teamId);
                        intent.putExtra("dataType", dataType);
                        intent.putExtra("startTime", startTime);
                        intent.putExtra("endTime", endTime);
                        startActivity(intent);
                        break;
                }
            }
        });

        // Inflated against the list's parent to get layout params but not attached; addHeaderView
        // places it above the rows, so the search box and reason grid scroll with the list.
        View header = getLayoutInflater().inflate(R.layout.header_device_details_layout, (ViewGroup) recyclerView.getParent(), false);
        mAdapter.addHeaderView(header);
        recyclerview_reason = header.findViewById(R.id.recyclerview_reason);
        tv_car_num = header.findViewById(R.id.tv_car_num);
        et_search = header.findViewById(R.id.et_search);
        tv_ok = header.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request_search();
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CommonUtils.hideSoftInput(DeviceDetailsActivity.this, v);
                    request_search();
                    return true;
                }
                return false;
            }
        });


        recyclerview_reason.setLayoutManager(new GridLayoutManager(this, 2));
        checkAdapter = new CheckAdapter();
        recyclerview_reason.setAdapter(checkAdapter);


        // The ids 1 to 7 are what request_search joins into exceptionReasons; the labels are shown
        // only. Every reason starts unchecked.
        List<CheckListBean> checkListBeans = new ArrayList<>();
        checkListBeans.add(new CheckListBean(1, "人为破坏", false));
        checkListBeans.add(new CheckListBean(2, "设备软件版本/参数", false));
        checkListBeans.add(new CheckListBean(3, "设备硬件", false));
        checkListBeans.add(new CheckListBean(4, "SIM卡失效/松动", false));
        checkListBeans.add(new CheckListBean(5, "SD卡失效/松动", false));
        checkListBeans.add(new CheckListBean(6, "车辆停运", false));
        checkListBeans.add(new CheckListBean(7, "其他", false));
        checkAdapter.setNewData(checkListBeans);


        checkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CheckListBean checkListBean = checkAdapter.getItem(position);
                if (checkListBean != null && checkListBean.isIs_check()) {
                    checkListBean.setIs_check(false);
                    checkAdapter.notifyItemChanged(position);
                } else if (checkListBean != null && !checkListBean.isIs_check()) {
                    checkListBean.setIs_check(true);
                    checkAdapter.notifyItemChanged(position);
                }

            }
        });


    }

    /**
     * 根据类型获取车辆列表
     */
    private void getTruckDataByTeamIdByType() {
        // A new service and callback are built on every call and replace the previous homeService.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {

            @Override
            public void success(Object data) {
                try {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    // Status 1 with a non-null payload is the only case that updates the list; any
                    // other response shows the server message instead.
                    ParentRoot obj = (ParentRoot) data;
                    if (obj != null && obj.getStatus() == 1 && obj.getObj() != null) {
                        // The payload object is turned back into a string and parsed again by
                        // fastjson into DeviceTeamCarMainBean.
                        DeviceTeamCarMainBean deviceTeamCarMainBean = JSONObject.parseObject(obj.getObj().toString(), DeviceTeamCarMainBean.class);
                        if (deviceTeamCarMainBean != null && deviceTeamCarMainBean.getTruckDataList() != null) {
                            mAdapter.setNewData(deviceTeamCarMainBean.getTruckDataList());
                        } else {
                            // A missing truck list clears the adapter, so rows from the previous
                            // query are not left on screen.
                            mAdapter.setNewData(null);
                        }

                        if (deviceTeamCarMainBean != null) {
                            // The count comes from the server's truck count, not from the number
                            // of rows received.
                            tv_car_num.setText(deviceTeamCarMainBean.getTruckCount() + "台");
                        }
                    } else {
                        toast(obj.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs after the try block, so the loading dialog is dismissed even when
                // parsing throws.
                disMissLoading();
            }

            @Override
            public void error(String msg) {
                disMissLoading();
                toast(msg);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        showLoading();
        // teamId and dataType are always put in the map; the other keys are added only when they
        // have a value. For example, reasons 2 and 5 checked and an empty plate give teamId,
        // dataType, "exceptionReasons":"2,5" and any non-null times.
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("dataType", dataType);
        if (!TextUtils.isEmpty(exceptionReasons)) {
            map.put("exceptionReasons", exceptionReasons);
        }
        if (startTime != null) {
            map.put("startTime", startTime);
        }
        if (endTime != null) {
            map.put("endTime", endTime);
        }
        // The plate is read from the header at request time, so a pull-to-refresh keeps whatever
        // is typed there.
        if (!TextUtils.isEmpty(et_search.getText().toString())) {
            map.put("licensePlate", et_search.getText().toString());
        }
        homeService.oprationByContent(UrlUtil.getTruckDataByTeamIdByType, JSON.toJSONString(map));
    }


    private void request_search() {

        //重置数据
        exceptionReasons = "";

        if (checkAdapter != null && checkAdapter.getData() != null) {
            // 选中的原因 id 以逗号拼接
            stringBuilder.delete(0, stringBuilder.length());
            for (int i = 0; i < checkAdapter.getData().size(); i++) {
                if (checkAdapter.getData().get(i).isIs_check()) {
                    // Each checked id is added with a trailing comma. For example, ids 1, 3 and 7
                    // give "1,3,7,".
                    stringBuilder.append(checkAdapter.getData().get(i).getId() + ",");
                }
            }
            String exception = stringBuilder.toString();
            if (!TextUtils.isEmpty(exception)) {
                // The last comma is dropped: "1,3,7," becomes "1,3,7". The emptiness check keeps
                // substring away from an empty string, where length minus one would be -1.
                this.exceptionReasons = exception.substring(0, exception.length() - 1);
            } else {
                this.exceptionReasons = "";
            }
        }
        showLoading();
        getTruckDataByTeamIdByType();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().remove(this);
    }
}
