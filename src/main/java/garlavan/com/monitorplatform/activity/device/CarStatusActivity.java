/*
 * Shows one vehicle's device flow history as a paged list with pull-to-refresh, and lets the user
 * pick an operation type before opening the matching operation screen. initView reads the intent
 * extras, registers with EventBus and binds views. doBusiness then starts two independent
 * requests. The dictionary request rebuilds the name/type lists behind the spinner and picks a
 * default type. The history request loads page 1 into the adapter. Pull-down refresh and a
 * "submitToFlow" event repeat both requests. The paging fields pageNo and totalPage are shared by
 * request_list, the adapter's load-more listener and the history callback. The button dispatches
 * on the selected type code.
 */
package garlavan.com.monitorplatform.activity.device;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.device.CarStatusAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.DeviceHistoryBean;
import garlavan.com.monitorplatform.model.DeviceStatusBean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.util.ActivityManager;
import garlavan.com.monitorplatform.util.LogUtils;
import garlavan.com.monitorplatform.view.spinner.MaterialSpinner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarStatusActivity extends BaseActivity {
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.material_spinner)
    MaterialSpinner materialSpinner;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.linear_upload)
    LinearLayout linearUpload;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String startTime;
    private String endTime;
    /**
     * Type code of the operation currently chosen, set by init_Status_Data and by the spinner
     * listener; while it is null or empty the upload button does nothing.
     */
    private String select_Status;
    /**
     * Intent value that decides which dictionary entry is moved to the front of the spinner; it is
     * also forwarded to several operation screens.
     */
    private String dataType;
    /**
     * Page number to request next; request_list resets it to 1, and the history callback raises it
     * only after a successful page when more pages remain.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Page count reported by the last successful history response; load-more stops once pageNo is
     * past it.
     */
    private int totalPage = 1;
    /**
     * Reassigned by every request with a new instance bound to that request's own callback.
     */
    private HomeService homeService;
    private String TruckId;
    private String FlowId;
    private String LicensePlate;
    private CarStatusAdapter carListAdapter;
    private String mCompanyName;
    private String teamId;
    /**
     * Dictionary names in spinner order; rebuilt on each successful dictionary response.
     */
    private List<String> list_spinner = new ArrayList<>();
    /**
     * Name/type pairs from the dictionary, used to turn a spinner name back into its type code;
     * set to null in onDestroy.
     */
    private List<DeviceStatusBean> list_status = new ArrayList<>();
    /**
     * Intent "Status" value, forwarded only to the install screen and only when non-empty.
     */
    private String realStatus;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Both registrations made here are undone in onDestroy.
        ActivityManager.getInstance().addActivity(this);
        EventBus.getDefault().register(this);
        TruckId = getIntent().getStringExtra("TruckId");
        FlowId = getIntent().getStringExtra("FlowId");
        LicensePlate = getIntent().getStringExtra("LicensePlate");
        dataType = getIntent().getStringExtra("dataType");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        teamId = getIntent().getStringExtra("CompanyId");
        mCompanyName = getIntent().getStringExtra("CompanyName");
        realStatus = getIntent().getStringExtra("Status");
        if (dataType != null && TruckId != null) {
            LogUtils.logm("接收参数 dataType：" + dataType);
            LogUtils.logm("接收参数 TruckId：" + TruckId);
        }
        initTitleBar("车辆列表");
        set_right(R.mipmap.car_details_white);
        // Views must be bound before init_View runs, because init_View configures refreshLayout,
        // recyclerView and linearUpload.
        ButterKnife.bind(this);
        init_View();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_car_status;
    }


    @Override
    public void doBusiness(Context mContext) {
        // The two requests run independently and update different views, so their responses may
        // arrive in either order.
        getDictInfo();
        request_list();
    }

    /**
     * Delivered on the main thread because the handlers below update views; any string other than
     * "submitToFlow" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if ("submitToFlow".equals(message)) {
            LogUtils.logm("提交成功以后，更新处理====================================");
            getDictInfo();
            request_list();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The title-bar right button opens the details screen for the same truck and flow.
            case R.id.btnright:
                Bundle bundle = new Bundle();
                bundle.putBoolean("IsFinish", false);
                bundle.putString("LicensePlate", LicensePlate);
                bundle.putString("CompanyId", teamId);
                bundle.putString("TruckId", TruckId);
                bundle.putString("FlowId", FlowId);
                startActivitys(CarDetailsActivity.class, bundle);
                break;
        }
    }

    /**
     * 获取字典类型值
     */
    private void getDictInfo() {
        // The callback accepts only status 1 with a non-null obj; note that this endpoint checks
        // getStatus, while the history endpoint checks getResultCode.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object object) {
                try {
                    ParentRoot bean = (ParentRoot) object;
                    if (bean != null && bean.getStatus() == 1 && bean.getObj() != null) {
                        list_spinner.clear();
                        list_status.clear();
                        // OrderedField keeps the keys in the order the server sent them, so the
                        // spinner follows the response order rather than hash order.
                        JSONObject jsonObject = JSON.parseObject(bean.getObj().toString(), Feature.OrderedField);
                        LogUtils.logm("jsonObject.toString() ===============" + jsonObject.toString());
                        // Each key is a display name and its value is the type code; a non-string
                        // value makes the cast throw, and the catch below then leaves the lists
                        // partly filled and the spinner unchanged.
                        for (String key : jsonObject.keySet()) {
                            String value = (String) jsonObject.get(key);
                            list_status.add(new DeviceStatusBean(key, value));
                            //与当前 dataType 对应的作业类型排在最前面
                            if (dataType != null && dataType.equals("toBeInstall") && value != null && value.equals("1")) {
                                list_spinner.add(0, key);
                            } else if (dataType != null && dataType.equals("toBeNet") && value != null && value.equals("2")) {
                                list_spinner.add(0, key);
                            } else if (dataType != null && dataType.equals("waitRepair") && value != null && value.equals("3")) {
                                list_spinner.add(0, key);
                            } else if (dataType != null && dataType.equals("onlineWaitRepair") && value != null && value.equals("4")) {
                                list_spinner.add(0, key);
                            } else if (dataType != null && dataType.equals("toCheckAudit") && value != null && value.equals("33")) {
                                list_spinner.add(0, key);
                            } else if (dataType != null && dataType.equals("toBeDemolished") && value != null && value.equals("5")) {
                                list_spinner.add(0, key);
                            } else if (dataType != null && dataType.equals("toChaijiAudit") && value != null && value.equals("78")) {
                                list_spinner.add(0, key);
                            } else {
                                list_spinner.add(key);
                            }
                            LogUtils.logm("key ===============" + key);
                            LogUtils.logm("value =============" + value);
                        }
                        // Runs only after both lists are fully rebuilt, because the default
                        // selection reads list_spinner.get(0).
                        init_Status_Data();
                    } else {
                        toast(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String message) {
                // On failure the spinner keeps whatever items it already had.
                disMissLoading();
                toast(message);
            }
        });
        // Request body is {"type":"DEVICE_OPERATION_TYPE"} serialized as JSON.
        Map map = new HashMap<>();
        map.put("type", "DEVICE_OPERATION_TYPE");
        homeService.oprationByContent(UrlUtil.getDictInfo, JSON.toJSONString(map));
    }

    private void init_View() {
        refreshLayout.setEnableRefresh(true);
        // The refresh layout's own load-more is off; paging is driven by the adapter's load-more
        // listener instead.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableOverScrollBounce(false); //是否启用越界回弹
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                getDictInfo();
                // finishRefresh is called only by the history callbacks, so the refresh indicator
                // closes when the history request ends.
                request_list();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        carListAdapter = new CarStatusAdapter(this);
        carListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example with totalPage 3: page 1 succeeds and pageNo becomes 2; the next
                // load-more fetches page 2 and pageNo becomes 3; fetching page 3 then hits pageNo
                // >= totalPage and calls loadMoreEnd. This guard ends loading early if pageNo is
                // already past the known last page.
                if (pageNo > totalPage) {
                    try {
                        if (carListAdapter != null)
                            carListAdapter.loadMoreEnd(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    getDeviceFlowHistoryList();
                }
            }
        });
        recyclerView.setAdapter(carListAdapter);
        linearUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch passes the plate, company, truck and flow ids. Codes 3 and 4 open
                // the same screen and differ only in businessType. Code 1 sends no businessType,
                // code 2 sends IsFinish true, and unlisted codes do nothing.
                if (!TextUtils.isEmpty(select_Status)) {
                    if (select_Status.equals("1")) {  //安装作业  ========================================
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("IsFinish", false);
                        bundle.putString("LicensePlate", LicensePlate);
                        bundle.putString("CompanyId", teamId);
                        bundle.putString("TruckId", TruckId);
                        bundle.putString("FlowId", FlowId);
                        // Status is added only when the intent supplied a non-empty value.
                        if (!TextUtils.isEmpty(realStatus)) {
                            bundle.putString("Status", realStatus);
                        }
                        startActivitys(DeviceInstallAdd_Activity.class, bundle);
                    } else if (select_Status.equals("2")) {  //入网作业   ========================================
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("IsFinish", true);
                        bundle.putString("LicensePlate", LicensePlate);
                        bundle.putString("CompanyId", teamId);
                        bundle.putString("TruckId", TruckId);
                        bundle.putString("FlowId", FlowId);
                        bundle.putString("businessType", select_Status);
                        startActivitys(PlatformNetWorkActivity.class, bundle);
                    } else if (select_Status.equals("33")) {  //安装检查   ========================================
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("IsFinish", false);
                        bundle.putString("LicensePlate", LicensePlate);
                        bundle.putString("CompanyId", teamId);
                        bundle.putString("TruckId", TruckId);
                        bundle.putString("FlowId", FlowId);
                        bundle.putString("businessType", select_Status);
                        startActivitys(DeviceCheckActivity.class, bundle);
                    } else if (select_Status.equals("3")) {  //待检待修   ========================================
                        Bundle bundle = new Bundle();
                        bundle.putString("dataType", dataType);
                        bundle.putString("LicensePlate", LicensePlate);
                        bundle.putString("CompanyId", teamId);
                        bundle.putString("TruckId", TruckId);
                        bundle.putString("FlowId", FlowId);
                        bundle.putString("businessType", select_Status);
                        startActivitys(DeviceOperationActivity.class, bundle);
                    } else if (select_Status.equals("4")) {  //待检待修   ========================================
                        Bundle bundle = new Bundle();
                        bundle.putString("dataType", dataType);
                        bundle.putString("LicensePlate", LicensePlate);
                        bundle.putString("CompanyId", teamId);
                        bundle.putString("TruckId", TruckId);
                        bundle.putString("FlowId", FlowId);
                        bundle.putString("businessType", select_Status);
                        startActivitys(DeviceOperationActivity.class, bundle);
                    } else if (select_Status.equals("5")) {  //拆卸作业   ========================================
                        Bundle bundle = new Bundle();
                        bundle.putString("dataType", dataType);
                        bundle.putString("LicensePlate", LicensePlate);
                        bundle.putString("CompanyId", teamId);
                        bundle.putString("TruckId", TruckId);
                        bundle.putString("FlowId", FlowId);
                        bundle.putString("businessType", select_Status);
                        startActivitys(DeviceRemoveActivity.class, bundle);
                    } else if (select_Status.equals("6")) {  //已入网卸货异常   ========================================
                        Bundle bundle = new Bundle();
                        bundle.putString("dataType", dataType);
                        bundle.putString("LicensePlate", LicensePlate);
                        bundle.putString("CompanyId", teamId);
                        bundle.putString("TruckId", TruckId);
                        bundle.putString("FlowId", FlowId);
                        bundle.putString("businessType", select_Status);
                        startActivitys(DeviceAbnormalActivity.class, bundle);
                    } else if (select_Status.equals("78")) {  //拆车检查   ========================================
                        Bundle bundle = new Bundle();
                        bundle.putString("dataType", dataType);
                        bundle.putString("LicensePlate", LicensePlate);
                        bundle.putString("CompanyId", teamId);
                        bundle.putString("TruckId", TruckId);
                        bundle.putString("FlowId", FlowId);
                        bundle.putString("businessType", select_Status);
                        startActivitys(DeviceRemoveCheckActivity.class, bundle);
                    }
                }
            }
        });
    }

    /**
     * Picks the default operation from the first spinner entry and looks up its type code by name.
     * The loop has no break, so if a name appears twice, the last match decides select_Status.
     */
    private void init_Status_Data() {
        if (list_status != null && list_status.size() > 0) {
            if (list_spinner != null && list_spinner.size() > 0) {

                String status = list_spinner.get(0);
                for (int i = 0; i < list_status.size(); i++) {
                    if (status.equals(list_status.get(i).getName())) {
                        LogUtils.logm("默认选中=====" + list_status.get(i).getName());
                        LogUtils.logm("默认选中=====" + list_status.get(i).getType());
                        select_Status = list_status.get(i).getType();
                        tvStatus.setText("去" + list_status.get(i).getName() + "作业");
                    }
                }
            }
        }
        // The plate is shown here, so it appears only after a successful dictionary response.
        if (LicensePlate != null) {
            tvCarNumber.setText(LicensePlate);
        }

        LogUtils.logm("spinner下拉加载数据 =============");
        materialSpinner.setItems(list_spinner);
        materialSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                LogUtils.logm("更新数据作业类型 =============" + item);
                if (list_status != null && list_status.size() > 0) {
                    for (int i = 0; i < list_status.size(); i++) {
                        // The selection is matched by display name, so the type code comes from
                        // list_status rather than from the position.
                        if (item.equals(list_status.get(i).getName())) {
                            LogUtils.logm("选中=====" + list_status.get(i).getName());
                            LogUtils.logm("选中=====" + list_status.get(i).getType());
                            select_Status = list_status.get(i).getType();
                            tvStatus.setText("去" + list_status.get(i).getName() + "作业");
                        }
                    }
                }
            }
        });
        // Shows the first entry, which is the same entry the default above was taken from.
        materialSpinner.setSelectedIndex(0);
        LogUtils.logm("更新数据作业类型 =============");
    }

    /**
     * 从第一页重新加载车辆的设备流转历史记录
     */
    private void request_list() {
        // A refresh is skipped while a load-more page is in flight, so a page-1 response cannot
        // interleave with a later page.
        if (carListAdapter != null) {
            if (carListAdapter.isLoading()) {
                return;
            }
        }
        if (carListAdapter != null) {
            // Load-more is switched off while page 1 is being fetched.
            carListAdapter.setEnableLoadMore(false);
        }
        // With pageNo at 1, the callback replaces the list with setNewData instead of appending.
        pageNo = 1;
        getDeviceFlowHistoryList();
    }

    /**
     * 获取车辆的设备流转历史记录
     */
    private void getDeviceFlowHistoryList() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object object) {
                try {
                    // The refresh and loading indicators are closed on every success path before
                    // the body is parsed.
                    if (refreshLayout != null)
                        refreshLayout.finishRefresh();//关闭刷新
                    disMissLoading();
                    ParentRoot bean = (ParentRoot) object;
                    // A history response counts as successful only with resultCode 0 and a
                    // non-null obj.
                    if (bean != null && bean.getResultCode() == 0 && bean.getObj() != null) {
                        DeviceHistoryBean historyBean = JSONObject.parseObject(bean.getObj().toString(), DeviceHistoryBean.class);
                        if (historyBean != null && historyBean.getPageList() != null) {
                            // totalPage is updated from every successful page, so a changed count
                            // on the server takes effect on the next load-more.
                            totalPage = historyBean.getPageList().getPages();
                            LogUtils.logm("总页数totalPage====" + totalPage);
                            if (pageNo == 1) {
                                if (historyBean.getPageList().getList() != null)
                                    carListAdapter.setNewData(historyBean.getPageList().getList());
                            } else {
                                if (historyBean.getPageList().getList() != null)
                                    carListAdapter.addData(historyBean.getPageList().getList());
                            }
                            // When the current page is the last one, pageNo is not raised and
                            // load-more is ended; otherwise pageNo moves to the next page for the
                            // following load-more.
                            if (pageNo >= totalPage) {   //没有更多数据了
                                LogUtils.logm("没有更多数据 11111111");
                                if (carListAdapter != null)
                                    carListAdapter.loadMoreEnd(false);
                            } else {
                                LogUtils.logm("加载更多数据 22222222");
                                if (carListAdapter != null)
                                    carListAdapter.loadMoreComplete();
                                pageNo++;
                                LogUtils.logm("加载更多数据 pageNo====" + pageNo);
                            }
                        } else {//数据为空的
                            // With no page data, a later page reports failure so that load-more
                            // can be retried, while an empty first page simply completes.
                            if (pageNo > 1) {
                                if (carListAdapter != null)
                                    carListAdapter.loadMoreFail();
                            } else {
                                if (carListAdapter != null)
                                    carListAdapter.loadMoreComplete();
                            }
                        }
                    } else {
                        // A rejected response follows the same split: a later page fails and the
                        // first page completes, and the server message is shown when a body
                        // exists.
                        if (pageNo > 1) {
                                if (carListAdapter != null)
                                carListAdapter.loadMoreFail();
                        } else {
                                if (carListAdapter != null)
                                carListAdapter.loadMoreComplete();
                        }
                        if (bean != null) {
                            LogUtils.logm("加载失败111111111111====" + bean.getMsg());
                            toast(bean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String message) {
                // A transport error uses the same page-dependent handling as a rejected response,
                // then closes both indicators.
                if (pageNo > 1) {
                        if (carListAdapter != null)
                        carListAdapter.loadMoreFail();
                } else {
                        if (carListAdapter != null)
                        carListAdapter.loadMoreComplete();
                }
                //下拉刷新判断
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();//关闭刷新
                disMissLoading();
                toast(message);
                LogUtils.logm("加载失败 22222222222222222====" + message);
            }
        });
        // Page size and number are sent as strings; userId is included only when a user is
        // available from ToolsUtil.
        Map map = new HashMap();
        if (ToolsUtil.getUser() != null) {
            map.put("userId", ToolsUtil.getUser().getUserId());// 用户id
        }
        map.put("truckId", TruckId);//车辆id
        map.put("pageSize", pageSize + "");//每页展示数量
        map.put("pageNum", pageNo + "");//页码
        // The endpoint receives the map as a JSON string body, as the dictionary request does.
        homeService.oprationByContent(UrlUtil.getDeviceFlowHistoryList, JSON.toJSONString(map));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().remove(this);
        // Unregistering here pairs with the register call in initView, so events stop reaching a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
        // Clearing and nulling list_status relies on the null checks in init_Status_Data and in
        // the spinner listener.
        if (list_status != null) {
            list_status.clear();
            list_status = null;
        }
    }
}
