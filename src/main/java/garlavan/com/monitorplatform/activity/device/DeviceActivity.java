/*
 * A dashboard of vehicle counts per equipment status, for one fleet and one date range. The filter
 * is held in companyId, startTime and endTime. Picking a fleet, changing either date, pulling to
 * refresh, or an EventBus "submitToFlow" message each re-run getDeviceRepairWholeData with that
 * filter, and setData writes the counts. Tapping a count opens DeviceTeamActivity with that status
 * and the same filter. The plate search is a chain of requests: getFastRepair first, then
 * getXaCarDetail if nothing is found, then checkWorkerHavServer. One loading spinner stays up
 * across the chain until a step ends it.
 */
package garlavan.com.monitorplatform.activity.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.activity.CorporateStructureActivity;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.Constant;
import garlavan.com.monitorplatform.comment.TimeUtils;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.DeviceWholeBean;
import garlavan.com.monitorplatform.model.FastRepairBeanObj;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.XaCarDetailBean;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备中心：按车队和日期统计各设备状态的车辆数，点数字进入该状态的车队列表；车牌查找走快速维修或预约装车
 */
public class DeviceActivity extends BaseActivity {

    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_carNum)
    TextView tvCarNum;
    @BindView(R.id.tv_toBeInstall)
    TextView tvToBeInstall;
    @BindView(R.id.tv_toBeNet)
    TextView tvToBeNet;
    @BindView(R.id.tv_onlineWaitRepair)
    TextView tvOnlineWaitRepair;
    @BindView(R.id.tv_onlineRepaired)
    TextView tvOnlineRepaired;
    @BindView(R.id.tv_waitRepair)
    TextView tvWaitRepair;
    @BindView(R.id.tv_repaired)
    TextView tvRepaired;
    @BindView(R.id.tv_toBeDemolished)
    TextView tvToBeDemolished;
    @BindView(R.id.linear_carNum)
    LinearLayout linearCarNum;
    @BindView(R.id.linear_toBeInstall)
    LinearLayout linearToBeInstall;
    @BindView(R.id.linear_toBeDemolished)
    LinearLayout linearToBeDemolished;
    @BindView(R.id.tv_toCheckAudit)
    TextView tvToCheckAudit;
    @BindView(R.id.tv_disassemble)
    TextView tvDisassemble;

    /**
     * Request code for the fleet picker. onActivityResult also expects result code 1 from that
     * picker.
     */
    private static final int REQUEST_TEAM = 1;

    private HomeService homeService;
    /**
     * initView overwrites both with the cached first company, which falls back to empty strings.
     * An empty teamId is then sent as it is.
     */
    private String companyId = "";
    private String companyName = "";
    /**
     * Both dates are set in initView, so every request has a range. The date pickers keep
     * startTime no later than endTime.
     */
    private String startTime;
    private String endTime;

    @Override
    public int bindLayout() {
        return R.layout.activity_device;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Must run before any bound view is touched below.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy, so events stop reaching the screen once it is
        // destroyed.
        EventBus.getDefault().register(this);
        initTitleBar("设备中心");

        // 默认车队：工作台缓存的一级企业
        companyId = SPUtils.getString(SPUtils.work_firstCompanyId, "");
        companyName = SPUtils.getString(SPUtils.work_firstCompanyName, "");
        tvCar.setText(companyName);

        // 默认日期：本月1号到今天
        Calendar calendar = Calendar.getInstance();
        // The end date is taken before the calendar moves to day 1, because both use the same
        // Calendar. On day 17, for example, the range runs from day 1 to day 17 of that month.
        endTime = formatDay(calendar.getTimeInMillis());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        startTime = formatDay(calendar.getTimeInMillis());
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);

        // Pull-to-refresh only; the page does no paging.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getDeviceRepairWholeData();
            }
        });

        // One listener sends the four plain views through the id switch in onViewClicked.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        tvCar.setOnClickListener(listener);
        tvStartTime.setOnClickListener(listener);
        tvEndTime.setOnClickListener(listener);
        tvSearch.setOnClickListener(listener);
        // 各状态的数字：进入该状态的车队列表
        gotoTeamOnClick(linearCarNum, Constant.Device_carNum);
        gotoTeamOnClick(linearToBeInstall, Constant.Device_toBeInstall);
        gotoTeamOnClick(tvToBeNet, Constant.Device_toBeNet);
        gotoTeamOnClick(tvToCheckAudit, Constant.Device_toCheckAudit);
        gotoTeamOnClick(tvOnlineWaitRepair, Constant.Device_onlineWaitRepair);
        gotoTeamOnClick(tvOnlineRepaired, Constant.Device_onlineRepaired);
        gotoTeamOnClick(tvWaitRepair, Constant.Device_waitRepair);
        gotoTeamOnClick(tvRepaired, Constant.Device_repaired);
        gotoTeamOnClick(linearToBeDemolished, Constant.Device_toBeDemolished);
        gotoTeamOnClick(tvDisassemble, Constant.Device_toChaijiAudit);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The spinner is shown only for this first load; a pull refresh relies on the refresh
        // header instead.
        showLoading();
        getDeviceRepairWholeData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // 作业提交成功后刷新统计
        if ("submitToFlow".equals(event)) {
            // No spinner here; the counts just update in place.
            getDeviceRepairWholeData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_car:
                Intent intent = new Intent(this, CorporateStructureActivity.class);
                intent.putExtra("type", "1");
                // The chosen fleet comes back through onActivityResult.
                startActivityForResult(intent, REQUEST_TEAM);
                break;
            case R.id.tv_start_time:
                showDatePicker(true);
                break;
            case R.id.tv_end_time:
                showDatePicker(false);
                break;
            case R.id.tv_search:
                // The plate is trimmed, so an entry of only spaces is rejected with a toast and no
                // request is sent.
                String plate = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(plate)) {
                    toast("请输入车牌号");
                } else {
                    getFastRepair(plate);
                }
                break;
            default:
                break;
        }
    }

    /**
     * dataType is final so the anonymous listener can capture it.
     */
    private void gotoTeamOnClick(View view, final String dataType) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoTeam(dataType);
            }
        });
    }

    /**
     * 进入该状态的车队列表
     */
    private void gotoTeam(String dataType) {
        // The status list gets the same fleet and date range that the counts were computed with.
        Intent intent = new Intent(this, DeviceTeamActivity.class);
        intent.putExtra("CompanyId", companyId);
        intent.putExtra("dataType", dataType);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        gotoOther(intent);
    }

    private void showDatePicker(final boolean isStart) {
        // A year-month-day picker capped at the current time, so future days cannot be chosen. The
        // picked value arrives in onDateSet.
        TimePickerDialog dialog = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setThemeColor(ContextCompat.getColor(this, R.color.main_color))
                .setTitleStringId(isStart ? "开始日期" : "结束日期")
                .setCyclic(false)
                .setMaxMillseconds(System.currentTimeMillis())
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        String day = formatDay(millseconds);
                        // yyyy-MM-dd 可按字符串比较
                        if (isStart) {
                            // A start later than the current end is refused and nothing reloads.
                            // Picking day 20 while the end is day 15, for example, keeps the old
                            // start.
                            if (day.compareTo(endTime) > 0) {
                                toast("开始日期不能晚于结束日期");
                                return;
                            }
                            startTime = day;
                            tvStartTime.setText(day);
                        } else {
                            // The same check for the end date. Equal days pass, which gives a
                            // one-day range.
                            if (day.compareTo(startTime) < 0) {
                                toast("结束日期不能早于开始日期");
                                return;
                            }
                            endTime = day;
                            tvEndTime.setText(day);
                        }
                        // Only an accepted date reaches this point and reloads the counts.
                        showLoading();
                        getDeviceRepairWholeData();
                    }
                })
                .build();
        dialog.show(getSupportFragmentManager(), isStart ? "start" : "end");
    }

    /**
     * The single place where dates are formatted, so the string comparisons above compare values
     * of the same shape.
     */
    private String formatDay(long millis) {
        return TimeUtils.timeFormat(millis, TimeUtils.DATE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 车队选择返回
        if (requestCode == REQUEST_TEAM && resultCode == 1 && data != null) {
            companyName = data.getStringExtra("CompanyName");
            companyId = data.getStringExtra("CompanyId");
            tvCar.setText(companyName);
            showLoading();
            getDeviceRepairWholeData();
        }
    }

    /**
     * 各状态车辆数
     */
    private void getDeviceRepairWholeData() {
        // Each call builds a fresh HomeServiceImpl and replaces the field. Every reply still
        // reaches the listener it was created with.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                // Both the refresh header and the spinner are closed whichever one was started,
                // since either path can lead here.
                refreshLayout.finishRefresh();
                disMissLoading();
                try {
                    ParentRoot root = (ParentRoot) data;
                    // These endpoints report success as status 1, with the payload in obj and the
                    // text in msg. The phrase and version calls use resultCode and data instead.
                    if (root != null && root.getStatus() == 1 && root.getObj() != null) {
                        // obj is turned back into JSON text and bound to DeviceWholeBean. A parse
                        // failure is caught and leaves the old counts on screen.
                        DeviceWholeBean bean = JSONObject.parseObject(root.getObj().toString(), DeviceWholeBean.class);
                        setData(bean);
                    } else if (root != null) {
                        toast(root.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String s) {
                refreshLayout.finishRefresh();
                disMissLoading();
                toast(s);
            }
        });
        Map<String, String> map = new HashMap<>();
        if (ToolsUtil.getUser() != null) {
            map.put("userId", ToolsUtil.getUser().getUserId());
        }
        map.put("teamId", companyId);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        homeService.oprationByContent(UrlUtil.getDeviceRepairWholeData, JSON.toJSONString(map));
    }

    private void setData(DeviceWholeBean bean) {
        // A null bean leaves the previous counts shown.
        if (bean == null) {
            return;
        }
        // Counts are converted to text first, because an int passed straight to setText would be
        // read as a resource id.
        tvCarNum.setText(String.valueOf(bean.getCarNum()));
        tvToBeInstall.setText(String.valueOf(bean.getToBeInstall()));
        tvToBeNet.setText(String.valueOf(bean.getToBeNet()));
        tvToCheckAudit.setText(String.valueOf(bean.getToCheckAudit()));
        tvOnlineWaitRepair.setText(String.valueOf(bean.getOnlineWaitRepair()));
        tvOnlineRepaired.setText(String.valueOf(bean.getOnlineRepaired()));
        tvWaitRepair.setText(String.valueOf(bean.getWaitRepair()));
        tvRepaired.setText(String.valueOf(bean.getRepaired()));
        tvToBeDemolished.setText(String.valueOf(bean.getToBeDemolished()));
        // tvDisassemble shows the toChaijiAudit count, the same status that its click opens.
        tvDisassemble.setText(String.valueOf(bean.getToChaijiAudit()));
    }

    /**
     * 快速维修：按车牌找流程中的车辆，找不到再查预约装车
     */
    private void getFastRepair(final String plate) {
        // Step one of the search. The spinner stays up when this falls through to getXaCarDetail.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                try {
                    ParentRoot root = (ParentRoot) data;
                    List<FastRepairBeanObj> list = null;
                    if (root != null && root.getStatus() == 1 && root.getObj() != null) {
                        list = JSONArray.parseArray(root.getObj().toString(), FastRepairBeanObj.class);
                    }
                    // A failed status, a missing obj and an empty array all count as not found and
                    // lead to the next lookup.
                    if (list != null && list.size() > 0) {
                        disMissLoading();
                        Intent intent = new Intent(DeviceActivity.this, DeviceQuickJobActivity.class);
                        // The list is copied into an ArrayList so it can use the Serializable
                        // overload of putExtra.
                        intent.putExtra("ListBean", new ArrayList<>(list));
                        intent.putExtra("LicensePlate", plate);
                        intent.putExtra("CompanyId", companyId);
                        intent.putExtra("startTime", startTime);
                        intent.putExtra("endTime", endTime);
                        gotoOther(intent);
                    } else {
                        getXaCarDetail(plate);
                    }
                } catch (Exception e) {
                    // A parse error closes the spinner, which would otherwise stay up because no
                    // later step runs.
                    e.printStackTrace();
                    disMissLoading();
                }
            }

            @Override
            public void error(String s) {
                disMissLoading();
                toast(s);
            }
        });
        showLoading();
        Map<String, String> map = new HashMap<>();
        if (ToolsUtil.getUser() != null) {
            map.put("userId", ToolsUtil.getUser().getUserId());
        }
        map.put("licensePlate", plate);
        homeService.oprationByContent(UrlUtil.getFastRepair, JSON.toJSONString(map));
    }

    /**
     * 预约装车的车辆详情
     */
    private void getXaCarDetail(String plate) {
        // Step two. It has no showLoading because the spinner from getFastRepair is still up.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                try {
                    ParentRoot root = (ParentRoot) data;
                    XaCarDetailBean bean = null;
                    if (root != null && root.getStatus() == 1 && root.getObj() != null) {
                        bean = JSONObject.parseObject(root.getObj().toString(), XaCarDetailBean.class);
                    }
                    // A vehicle counts as found only with a non-empty truckId. The spinner then
                    // stays up for the permission check.
                    if (bean != null && !TextUtils.isEmpty(bean.getTruckId())) {
                        checkWorkerHavServer(bean);
                    } else {
                        disMissLoading();
                        // The server's msg is shown when present, otherwise a fixed not-found
                        // text.
                        toast(root != null && !TextUtils.isEmpty(root.getMsg()) ? root.getMsg() : "未查到该车辆");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    disMissLoading();
                }
            }

            @Override
            public void error(String s) {
                disMissLoading();
                toast(s);
            }
        });
        Map<String, String> map = new HashMap<>();
        if (ToolsUtil.getUser() != null) {
            map.put("userId", ToolsUtil.getUser().getUserId());
        }
        map.put("licensePlate", plate);
        homeService.oprationByContent(UrlUtil.getXaCarDetail, JSON.toJSONString(map));
    }

    /**
     * 施工人员是否有该车所在服务器的权限，有则进入预约装车
     */
    private void checkWorkerHavServer(final XaCarDetailBean bean) {
        // The last step. The spinner is closed first, so every outcome ends it.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                disMissLoading();
                try {
                    ParentRoot root = (ParentRoot) data;
                    // Status 1 opens the booking screen, with the bean from step two as its extra.
                    if (root != null && root.getStatus() == 1) {
                        Intent intent = new Intent(DeviceActivity.this, DeviceReserveInstallAddActivity.class);
                        intent.putExtra("ListBean", bean);
                        gotoOther(intent);
                    } else if (root != null) {
                        toast(root.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String s) {
                disMissLoading();
                toast(s);
            }
        });
        Map<String, String> map = new HashMap<>();
        if (ToolsUtil.getUser() != null) {
            map.put("userId", ToolsUtil.getUser().getUserId());
        }
        // serverId comes from the vehicle detail found in step two.
        map.put("serverId", bean.getServerId());
        homeService.oprationByContent(UrlUtil.checkWorkerHavServer, JSON.toJSONString(map));
    }
}
