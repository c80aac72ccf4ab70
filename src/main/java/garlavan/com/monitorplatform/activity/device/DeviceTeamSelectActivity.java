/*
 * Lists the vehicles of one team for one report category, lets the user narrow them by licence
 * plate, and opens a follow-up screen for the tapped vehicle. The team id, category and time range
 * come from the launching intent and are kept in fields that every request and every outgoing
 * intent reuse. Every load goes through tuckListByTeamId: the first display, pull-to-refresh, each
 * edit of the search box, and result code 10 from a child screen. startDownload parses the raw
 * JSON string on an IO thread and hands the result to the adapter on the main thread. A
 * "submitToFlow" event bus message empties the list, and onDestroy undoes the EventBus and
 * ActivityManager registrations made in initView.
 */
package garlavan.com.monitorplatform.activity.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.device.DeviceTeamSelectAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.LogUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.DeviceTeamCarMainBean;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.util.ActivityManager;
import garlavan.com.monitorplatform.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own item click listener, so taps on the result list arrive in onItemClick
 * below.
 */
public class DeviceTeamSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private ListView mLvSearchResult;
    private EditText mSearch;

    private DeviceTeamSelectAdapter searchAdapter;

    private HomeService homeService;

    //车辆名字
    private String licensePlate;
    //汇报类型dataType：carNum:车辆总数 toBeInstall:待安装 toBeNet:待组网 toCheckAudit:待质检审核 toBeDemolished:待拆机 repaired:已维修 onlineWaitRepair:在线待维修 onlineRepaired:在线已维修
    // waitRepair:待维修
    private String dataType;

    //团队
    private String mCompanyName;
    /**
     * Sent to the server as teamId and passed on as CompanyId to the next screen; the company name
     * only sets the title and is passed on unchanged.
     */
    private String teamId;

    //时间
    private String startTime;
    /**
     * Both stay null when the launching intent has no such extra; tuckListByTeamId then leaves
     * them out of the request.
     */
    private String endTime;

    /**
     * Holds the observer of the current parse so it can be disposed when a newer response arrives
     * or the screen is destroyed.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void initView(Bundle bundle, View view) {

        ActivityManager.getInstance().addActivity(this);
        // Balanced by the unregister in onDestroy; without it onMessageEvent would never receive
        // "submitToFlow".
        EventBus.getDefault().register(this);

        mCompanyName = getIntent().getStringExtra("CompanyName");
        // The fixed title is used when the company name is missing or empty.
        if (!TextUtils.isEmpty(mCompanyName)) {
            initTitleBar(mCompanyName);
        } else {
            initTitleBar("车辆选择");
        }

        teamId = getIntent().getStringExtra("CompanyId");
        dataType = getIntent().getStringExtra("dataType");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");

        mSearch = findViewById(R.id.search);
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit sends a new request, so typing "AB" sends two of them. Clearing the
                // box stores an empty string, which drops the licensePlate filter and reloads the
                // unfiltered list.
                licensePlate = editable.toString();
                tuckListByTeamId();
            }
        });

        mLvSearchResult = findViewById(R.id.lv_search_result);
        // Built in code and added to the list's parent so that ListView.setEmptyView can show it
        // in place of the list whenever the adapter has no rows. It starts GONE, and the ListView
        // switches its visibility from then on.
        TextView emptyView = new TextView(this);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText("暂无数据，请联系添加车辆");
        emptyView.setTextColor(Color.WHITE);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) mLvSearchResult.getParent()).addView(emptyView);
        mLvSearchResult.setEmptyView(emptyView);

        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is enabled, because the request carries no page parameter and the
        // whole list comes back in one response.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                tuckListByTeamId();
            }
        });

        // Starts with null data; rows appear only once startDownload passes a truck list to
        // onDataChange.
        searchAdapter = new DeviceTeamSelectAdapter(this, null);
        mLvSearchResult.setAdapter(searchAdapter);
        mLvSearchResult.setOnItemClickListener(this);

    }

    @Override
    public void doBusiness(Context mContext) {
        // First load, using the filters from the intent and no plate filter.
        tuckListByTeamId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        // Other messages on the bus are ignored. A fresh empty list is passed in, so the empty
        // view shows until the next load fills the list again.
        if ("submitToFlow".equals(message)) {
            LogUtil.e("提交成功以后，清空更新车辆列表界面====================================");
            if (searchAdapter != null) {
                searchAdapter.onDataChange(new ArrayList<>());
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent mIntent = new Intent();
        // The vehicle fields come from the row at the tapped position. Team, category and time
        // range are passed on unchanged, so the next screen can query the same scope.
        mIntent.putExtra("TruckId", searchAdapter.getItem(position).getTruckId());
        mIntent.putExtra("FlowId", searchAdapter.getItem(position).getFlowId());
        mIntent.putExtra("LicensePlate", searchAdapter.getItem(position).getLicensePlate());
        mIntent.putExtra("Status", searchAdapter.getItem(position).getRealStatus());
        mIntent.putExtra("dataType", dataType);
        mIntent.putExtra("CompanyId", teamId);
        mIntent.putExtra("CompanyName", mCompanyName);
        mIntent.putExtra("startTime", startTime);
        mIntent.putExtra("endTime", endTime);
        // The category picks the destination. toBeInstall opens DeviceInstallAdd_Activity.
        // repaired, onlineWaitRepair and onlineRepaired do nothing. Every other value, including
        // unknown ones, opens CarStatusActivity.
        if (dataType.equals("carNum")) {//车辆总数
            mIntent.setClass(this, CarStatusActivity.class);
            gotoOther(mIntent);
        } else if (dataType.equals("waitRepair")) {//待维修
            mIntent.setClass(this, CarStatusActivity.class);
            gotoOther(mIntent);
        } else if (dataType.equals("repaired")) {//已维修
            // 不跳转
        } else if (dataType.equals("onlineWaitRepair")) {//在线待维修
            // 不跳转
        } else if (dataType.equals("onlineRepaired")) {//在线已维修
            // 不跳转
        } else if (dataType.equals("toBeDemolished")) {//待拆机
            mIntent.setClass(this, CarStatusActivity.class);
            gotoOther(mIntent);
        } else if (dataType.equals("toBeInstall")) {//待安装
            mIntent.setClass(this, DeviceInstallAdd_Activity.class);
            gotoOther(mIntent);
        } else if (dataType.equals("toBeNet")) {//待组网
            mIntent.setClass(this, CarStatusActivity.class);
            gotoOther(mIntent);
        } else if (dataType.equals("toCheckAudit")) {//待质检审核
            mIntent.setClass(this, CarStatusActivity.class);
            gotoOther(mIntent);
        } else {

            mIntent.setClass(this, CarStatusActivity.class);
            gotoOther(mIntent);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only result code 10 from a child screen reloads the list; any other result leaves it as
        // it is.
        if (resultCode == 10) {
            tuckListByTeamId();
        }
    }

    //按团队id和类型获取车辆列表
    private void tuckListByTeamId() {
        // A new service and callback are built on every call, so several requests can be in flight
        // at once when the user types quickly.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object result) {
                try {
                    // The service result is treated as the raw JSON string. A failed cast is
                    // caught and only printed, and finishRefresh still runs below, so the pull
                    // indicator stops in both branches.
                    startDownload((String) result);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (mRefreshLayout != null)
                    mRefreshLayout.finishRefresh();
            }

            @Override
            public void error(String msg) {
                disMissLoading();
                toast(msg);

                if (mRefreshLayout != null)
                    mRefreshLayout.finishRefresh();
            }
        });

        // teamId and dataType are always put into the map, even when null. licensePlate is added
        // only when non-empty, and the times only when non-null.
        Map<String, String> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("dataType", dataType);
        if (!TextUtils.isEmpty(licensePlate)) {
            map.put("licensePlate", licensePlate);
        }
        if (startTime != null)
            map.put("startTime", startTime);
        if (endTime != null)
            map.put("endTime", endTime);

        LogUtils.logm("车辆选择参数：" + JSON.toJSONString(map));
        homeService.oprationByContentString(UrlUtil.getTruckDataByTeamIdByType, JSON.toJSONString(map));

    }


    // 在异步线程中解析数据

    private void startDownload(String json) {

        // Disposing the earlier observers means a parse still running for an older response can no
        // longer update the list; only the observer of the latest startDownload call stays live.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }

        Observable<DeviceTeamCarMainBean> observable = Observable.create(new ObservableOnSubscribe<DeviceTeamCarMainBean>() {

            @Override
            public void subscribe(ObservableEmitter<DeviceTeamCarMainBean> e) throws Exception {
                DeviceTeamCarMainBean homeReport = null;
                try {
                    // Runs on the IO scheduler chosen below. If parsing throws, the error is
                    // forwarded unless the observer is already disposed, and no onNext follows.
                    homeReport = JSON.parseObject(json, DeviceTeamCarMainBean.class);
                } catch (Exception exception) {
                    if (!e.isDisposed()) {
                        e.onError(exception);
                    }
                    LogUtils.logm("车辆选择 异常 ==================== ");
                    return;
                }
                e.onNext(homeReport);
                e.onComplete();
            }
        });

        DisposableObserver homeReportDisposableObserver = new DisposableObserver<DeviceTeamCarMainBean>() {
            @Override
            public void onNext(DeviceTeamCarMainBean result) {

                LogUtils.logm("车辆选择 更新UI ==================== ");
                try {
                    // Status 1 means success. obj is cast to DeviceTeamCarMainBean, and its truck
                    // list replaces the adapter data. A null list leaves the rows already shown in
                    // place. Any other status shows the server message as a toast.
                    if (result != null && result.getStatus() == 1 && result.getObj() != null) {

                        if (((DeviceTeamCarMainBean) result.getObj()).getTruckDataList() != null) {
                            searchAdapter.onDataChange(((DeviceTeamCarMainBean) result.getObj()).getTruckDataList());
                        }

                    } else {
                        if (result != null)
                            toast(result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

                // Parse errors are only logged, and the list keeps its previous content.
                LogUtils.logm("车辆选择 onError=" + e);

            }

            @Override
            public void onComplete() {

                LogUtils.logm("车辆选择 onComplete");

            }
        };


        // The parse is subscribed on IO and observed on the main thread, because onNext touches
        // the adapter and shows toasts.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(homeReportDisposableObserver);

        // Added after subscribing so that clear(), in the next startDownload or in onDestroy,
        // disposes it.
        mCompositeDisposable.add(homeReportDisposableObserver);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        if (mCompositeDisposable != null) {
            // Drops any pending parse so that onNext cannot touch the adapter after destroy. The
            // unregister and remove below mirror the calls at the start of initView.
            mCompositeDisposable.clear();
        }

        EventBus.getDefault().unregister(this);
        ActivityManager.getInstance().remove(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_device_teamselect;
    }
}
