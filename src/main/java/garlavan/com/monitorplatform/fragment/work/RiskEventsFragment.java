/*
 * Loads a paged list of truck risk events for one risk level from the server and shows it with
 * pull-to-refresh and load-more on scroll, opening a vehicle detail screen on tap. doBusiness and
 * pull-to-refresh both go through request_list, which restarts at page 1, while the adapter's
 * load-more callback asks for the next page; both paths end in getDeviceFlowHistoryList, whose
 * callback replaces or appends rows depending on pageNo. pageNo and totalPage are the paging state
 * shared by these paths. After each successful response, show_empty updates the empty placeholder
 * from the rows the adapter holds.
 */
package garlavan.com.monitorplatform.fragment.work;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.activity.VehicleDetailActivity;
import garlavan.com.monitorplatform.adapter.work.RiskEventsAdapter;
import garlavan.com.monitorplatform.base.BaseFragmentV4;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.CurrentRiskEventBean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.util.LogUtils;

public class RiskEventsFragment extends BaseFragmentV4 {
    public RiskEventsFragment() {
        // Required empty public constructor
    }


    private RecyclerView recycler_view;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout linear_empty;

    /**
     * Created anew on every request with a fresh callback, so it refers to the most recent
     * request's service.
     */
    private HomeService homeService;
    private RiskEventsAdapter riskEventsAdapter;
    /**
     * Next page to request, counted from 1; request_list resets it to 1, and only the success
     * callback moves it forward.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Page count from the last good response; it starts at 1, so the load-more check passes before
     * any data has arrived.
     */
    private int totalPage = 1;

    private String companyId = "";
    /**
     * Sent to the server as the riskLevel parameter; stays 1 when the fragment has no arguments.
     */
    private int truckRiskLevel = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            truckRiskLevel = getArguments().getInt("truckRiskLevel");
        }
    }

    public static RiskEventsFragment newInstance(int truckRiskLevel) {
        RiskEventsFragment fragment = new RiskEventsFragment();
        Bundle args = new Bundle();
        args.putInt("truckRiskLevel", truckRiskLevel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_risk_events;
    }

    @Override
    public void doBusiness(Context mContext) {
        LogUtils.logy("doBusiness truckRiskLevel====="+truckRiskLevel);

        // The spinner covers the first load and is closed by both callbacks and by the early exit
        // in request_list.
        ShowSpinner();
        request_list();
    }

    @Override
    public void initView(final View view) {
        init_View(view);
    }

    private void init_View(final View view) {
        recycler_view = view.findViewById(R.id.recycler_view);
        linear_empty = view.findViewById(R.id.linear_empty);
        refreshLayout = view.findViewById(R.id.refreshLayout);

        // The refresh layout only handles pull-down refresh; paging is done by the adapter's own
        // load-more, so the layout's load-more stays off.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                request_list();
            }
        });

        recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
        riskEventsAdapter = new RiskEventsAdapter();
        riskEventsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example with totalPage 3: after page 1 loads, pageNo is 2, so this check passes
                // and page 2 is requested. After page 2, pageNo is 3 and page 3 is requested, and
                // that response ends paging through loadMoreEnd.
                if (pageNo<=totalPage){
                    getDeviceFlowHistoryList();
                }else {
                    try {
                        if (riskEventsAdapter!=null){
                            riskEventsAdapter.loadMoreEnd(false);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
        recycler_view.setAdapter(riskEventsAdapter);

        riskEventsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CurrentRiskEventBean.ResultListBean item= riskEventsAdapter.getItem(position);

                Intent intent = new Intent(mActivity, VehicleDetailActivity.class);
                intent.putExtra("LicensePlate", item.getLicense_plate());
                intent.putExtra("TruckNo", item.getTruckNo());
                intent.putExtra("Speed", item.getSpeed());
                intent.putExtra("Driver", item.getName() + " " + item.getMobile_phone());

                intent.putExtra("LATITUDE", item.getLatitude());
                intent.putExtra("LONGITUDE", item.getLongitude());
                intent.putExtra("TruckId", item.getTruckId());

                // Risk levels 0 to 3 send ISONLINE "2" and any other level sends "1"; for example,
                // level 2 gives "2" and level 5 gives "1".
                if (item.getRisk_level() == 0 || 1 == item.getRisk_level() || 2 == item.getRisk_level() || 3 == item.getRisk_level()) {
                    intent.putExtra("ISONLINE", "2");
                } else {
                    intent.putExtra("ISONLINE", "1");
                }

                gotoOther(intent);
            }
        });
    }

    /**
     * A refresh is not sent while a load-more request is in flight, because both share pageNo and
     * their responses would mix pages. In that case only the refresh indicator and the spinner are
     * closed.
     */
    private void request_list() {
        if (riskEventsAdapter!=null && riskEventsAdapter.isLoading()){
            if (refreshLayout!=null){
                refreshLayout.finishRefresh();
            }

            DismissSpinner();
        }else {
            if (riskEventsAdapter!=null){
                // Switching load-more off while page 1 reloads keeps the adapter from asking for a
                // next page while pageNo is being reset.
                riskEventsAdapter.setEnableLoadMore(false);
            }

            pageNo=1;
            getDeviceFlowHistoryList();
        }
    }

    /**
     * The request is built from pageNo at call time, so callers set pageNo first. The callback
     * then reads pageNo again when the response arrives, to choose between replacing and
     * appending.
     */
    private void getDeviceFlowHistoryList() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                try {
                    if (refreshLayout!=null){
                        refreshLayout.finishRefresh();
                    }
                    DismissSpinner();

                    // The service reports success with a ParentRoot. A resultCode of 0 with
                    // non-null data counts as a good response, and its data is turned back into
                    // text and parsed by fastjson into CurrentRiskEventBean.
                    ParentRoot parentRoot = (ParentRoot) data;
                    if (parentRoot != null && parentRoot.getResultCode() == 0 && parentRoot.getData() != null) {
                        CurrentRiskEventBean currentRiskEventBean = JSONObject.parseObject(parentRoot.getData().toString(), CurrentRiskEventBean.class);
                        if (currentRiskEventBean != null && currentRiskEventBean.getResultList() != null) {
                            totalPage = currentRiskEventBean.getPages();
                            LogUtils.logm("总页数totalPage====" + totalPage);

                            // Page 1 replaces the rows, so a refresh drops pages loaded earlier;
                            // later pages are appended.
                            if (pageNo == 1) {
                                if (currentRiskEventBean.getResultList()!=null){
                                    riskEventsAdapter.setNewData(currentRiskEventBean.getResultList());
                                }
                            } else {
                                if (currentRiskEventBean.getResultList()!=null){
                                    riskEventsAdapter.addData(currentRiskEventBean.getResultList());
                                }
                            }

                            //加载更多==================
                            if (pageNo >= totalPage) {
                                LogUtils.logm("没有更多数据 11111111");
                                if (riskEventsAdapter!=null){
                                    riskEventsAdapter.loadMoreEnd(false);
                                }
                            } else {
                                LogUtils.logm("加载更多数据 22222222");
                                if (riskEventsAdapter!=null){
                                    riskEventsAdapter.loadMoreComplete();
                                }
                                ++pageNo;
                                LogUtils.logm("加载更多数据 pageNo====" + pageNo);
                            }
                        } else {
                            // A failed later page calls loadMoreFail so the user can retry; pageNo
                            // was not advanced, so the retry asks for the same page. On page 1
                            // loading is only marked complete.
                            if (pageNo > 1) {
                                if (riskEventsAdapter!=null){
                                    riskEventsAdapter.loadMoreFail();
                                }
                            } else {
                                if (riskEventsAdapter!=null){
                                    riskEventsAdapter.loadMoreComplete();
                                }
                            }
                        }
                    } else {
                        if (pageNo > 1) {
                            if (riskEventsAdapter!=null){
                                riskEventsAdapter.loadMoreFail();
                            }
                        } else {
                            if (riskEventsAdapter!=null){
                                riskEventsAdapter.loadMoreComplete();
                            }
                        }

                        LogUtils.logm("加载失败111111111111====" + parentRoot.getInfo());
                        toast(parentRoot.getInfo());
                    }
                    // Runs after both good and bad responses, so the placeholder follows whatever
                    // rows the adapter now holds, including earlier pages kept when a later page
                    // fails.
                    show_empty();
                }catch (Exception e){
                    // Any exception while parsing or showing the response still closes the spinner
                    // and updates the placeholder, so the screen does not stay blocked.
                    e.printStackTrace();
                    DismissSpinner();
                    show_empty();
                }
            }

            @Override
            public void error(String erroMsg) {
                if (pageNo > 1) {
                    if (riskEventsAdapter!=null){
                        riskEventsAdapter.loadMoreFail();
                    }
                } else {
                    if (riskEventsAdapter!=null){
                        riskEventsAdapter.loadMoreComplete();
                    }
                }
                if (refreshLayout!=null){
                    refreshLayout.finishRefresh();
                }
                toast(erroMsg);
                DismissSpinner();

                LogUtils.logm("加载失败 22222222222222222====" + erroMsg);
            }
        });

        // The parameters go out as one JSON object. userName is left out when no user is stored,
        // and each number is sent as a string.
        Map<String, String> map = new HashMap<>();
        if (ToolsUtil.getUser() != null) {
            map.put("userName", ToolsUtil.getUser().getUsername());
        }
        map.put("teamList", companyId);
        map.put("riskLevel", "" + truckRiskLevel);
        map.put("pageNumber", "" + pageNo);
        map.put("pageSize", "" + pageSize);
        homeService.oprationByContent(UrlUtil.truckRiskList, JSON.toJSONString(map));
    }

    /**
     * Shows the placeholder whenever the adapter holds no rows, for example when page 1 comes back
     * with an empty list.
     */
    private void show_empty() {
        if (riskEventsAdapter!=null && riskEventsAdapter.getData() != null && riskEventsAdapter.getData().size() > 0) {
            linear_empty.setVisibility(View.GONE);
            LogUtils.logm("show_empty 111111111111111111111====");
        } else {
            linear_empty.setVisibility(View.VISIBLE);
            LogUtils.logm("show_empty 222222222222222222222====");
        }
    }
}
