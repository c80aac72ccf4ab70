/*
 * Shows one driver's details: a header built from the DriverTopListBean passed in the Intent, and
 * a paged list of risk records from UrlUtil.getDriverRiskList for driverId and dateType.
 * Pull-to-refresh goes through request_list, which resets to page 1. The adapter's load-more
 * callback fetches further pages until pageNo passes totalPage. pageNo, totalPage and the
 * adapter's load-more state are shared by the refresh path, the load-more path and both response
 * callbacks. After each page that is not the last, the success callback advances pageNo to the
 * next page to ask for.
 */
package garlavan.com.monitorplatform.activity.driver;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.driver.DriverDetailsAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.DriverRiskBean;
import garlavan.com.monitorplatform.model.DriverTopListBean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.util.LogUtils;

public class DriverDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.btn_Left)
    RelativeLayout btnLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.btnright)
    RelativeLayout btnright;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.tv_driverName)
    TextView tvDriverName;
    @BindView(R.id.tv_licensePlate)
    TextView tvLicensePlate;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_tired)
    TextView tvTired;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Taken from the Serializable extra "driverTopListBean". When absent, the header views keep
     * their layout text.
     */
    private DriverTopListBean driverTopListBean;
    private DriverDetailsAdapter driverDetailsAdapter;

    private String driverId;
    private String dateType;
    private HomeService homeService;
    /**
     * One-based number of the page to request next; reset to 1 by request_list and raised only
     * after a page that is not the last.
     */
    private int pageNo = 1;
    /**
     * Fixed page size, sent to the server as the text "10".
     */
    private int pageSize = 10;
    /**
     * Replaced by the server's page count on each list reply; starts at 1 so the first load-more
     * check passes.
     */
    private int totalPage = 1;

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        driverId = getIntent().getStringExtra("driverId");
        dateType = getIntent().getStringExtra("dateType");
        driverTopListBean = (DriverTopListBean) getIntent().getSerializableExtra("driverTopListBean");
        initTitleBar("重点司机");
        // Must run before init_View, which uses refreshLayout and recyclerView.
        ButterKnife.bind(this);
        init_View();
        if (driverTopListBean != null) {
            if (!TextUtils.isEmpty(driverTopListBean.getDriverName())) {
                tvDriverName.setText(driverTopListBean.getDriverName());
            } else {
                tvDriverName.setText("");
            }
            if (!TextUtils.isEmpty(driverTopListBean.getLicensePlate())) {
                tvLicensePlate.setText(driverTopListBean.getLicensePlate());
            } else {
                tvLicensePlate.setText("");
            }
            tvDistance.setText(driverTopListBean.getDistance() + "km");
            // Html.fromHtml renders the font tag, so the count is plain and the following label
            // appears red (#ee0011).
            tvAttention.setText(Html.fromHtml(driverTopListBean.getAttention() + "次（<font color='#ee0011'>分神</font>）"));
            tvTired.setText(Html.fromHtml(driverTopListBean.getTired() + "次（<font color='#ee0011'>疲劳</font>）"));
        }

    }

    @Override
    public void doBusiness(Context mContext) {
        // The full-screen loading view is shown only for the first load; later refreshes use the
        // pull-to-refresh header.
        showLoading();
        request_list();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_driver_details;
    }

    private void init_View() {
        refreshLayout.setEnableRefresh(true);
        // The layout's own load-more is off; paging is driven by the adapter's load-more listener
        // instead.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                request_list();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        driverDetailsAdapter = new DriverDetailsAdapter(this);
        driverDetailsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once pageNo is past the last page, the adapter is put in its end state without a
                // request.
                if (pageNo > totalPage) {
                    try {
                        if (driverDetailsAdapter != null) {
                            driverDetailsAdapter.loadMoreEnd(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    getDeviceFlowHistoryList();
                }
            }
        });
        recyclerView.setAdapter(driverDetailsAdapter);
    }

    private void request_list() {
        // While the adapter is loading more, a refresh only closes its spinner, so two replies
        // cannot both change pageNo.
        if (driverDetailsAdapter != null && driverDetailsAdapter.isLoading()) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (driverDetailsAdapter != null) {
                // Load-more is turned off so it cannot start while page 1 is being fetched.
                driverDetailsAdapter.setEnableLoadMore(false);
            }
            pageNo = 1;
            getDeviceFlowHistoryList();
        }
    }

    /**
     * Requests page pageNo and, on reply, replaces or appends list items and updates the paging
     * state.
     */
    private void getDeviceFlowHistoryList() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object result) {
                try {
                    disMissLoading();
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    ParentRoot parentRoot = (ParentRoot) result;
                    // Here success is resultCode 0 with a non-null obj, which is parsed by
                    // fastjson into a DriverRiskBean.
                    if (parentRoot != null && parentRoot.getResultCode() == 0 && parentRoot.getObj() != null) {
                        DriverRiskBean driverRiskBean = JSONObject.parseObject(parentRoot.getObj().toString(),
                                DriverRiskBean.class);
                        if (driverRiskBean != null && driverRiskBean.getList() != null) {
                            totalPage = driverRiskBean.getPages();
                            LogUtils.logm("总页数totalPage====" + totalPage);
                            // Page 1 replaces the adapter's data, for example after a refresh;
                            // later pages are appended.
                            if (pageNo == 1) {
                                //初始化
                                if (driverRiskBean.getList() != null) {
                                    driverDetailsAdapter.setNewData(driverRiskBean.getList());
                                }
                            } else {
                                if (driverRiskBean.getList() != null) {
                                    driverDetailsAdapter.addData(driverRiskBean.getList());
                                }
                            }
                            // With pages = 3: page 1 loads, 1 < 3, so pageNo becomes 2; page 2
                            // loads and pageNo becomes 3; page 3 loads, 3 ≥ 3, so load-more ends.
                            // A reply with pages = 0 ends after page 1.
                            if (pageNo >= totalPage) {
                                LogUtils.logm("没有更多数据 11111111");
                                if (driverDetailsAdapter != null) {
                                    driverDetailsAdapter.loadMoreEnd(false);//正常结束
                                }
                            } else {
                                LogUtils.logm("加载更多数据 22222222");
                                if (driverDetailsAdapter != null) {
                                    driverDetailsAdapter.loadMoreComplete();//重置(加载更多变成true)
                                }
                                pageNo++;
                                LogUtils.logm("加载更多数据 pageNo====" + pageNo);
                            }
                        } else {
                            // A reply without a list marks a later page as failed, while on page 1
                            // it just resets the load-more state.
                            if (pageNo > 1) {
                                if (driverDetailsAdapter != null) {
                                    driverDetailsAdapter.loadMoreFail();
                                }
                            } else {
                                if (driverDetailsAdapter != null) {
                                    driverDetailsAdapter.loadMoreComplete();//重置(加载更多变成true)
                                }
                            }

                        }
                    } else {
                        //加载失败
                        if (pageNo > 1) {
                            if (driverDetailsAdapter != null) {
                                driverDetailsAdapter.loadMoreFail();
                            }
                        } else {
                            if (driverDetailsAdapter != null) {
                                driverDetailsAdapter.loadMoreComplete();//重置(加载更多变成true)
                            }
                        }
                        LogUtils.logm("加载失败111111111111====" + parentRoot.getInfo());
                        toast(parentRoot.getInfo());
                    }
                } catch (Exception e) {
                    // Exceptions raised while handling a reply are only printed, and the list
                    // keeps its current state.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
                // Resets the load-more state the same way as a failed reply, then closes both the
                // refresh and the loading views.
                if (pageNo > 1) {
                    if (driverDetailsAdapter != null) {
                        driverDetailsAdapter.loadMoreFail();
                    }
                } else {
                    if (driverDetailsAdapter != null) {
                        driverDetailsAdapter.loadMoreComplete();//重置(加载更多变成true)
                    }
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                disMissLoading();
                //加载失败
                toast(msg);
                LogUtils.logm("加载失败 22222222222222222====" + msg);
            }
        });
        // driverId and dateType come from the Intent; the page values are sent as strings, e.g.
        // "10" and "1".
        Map<String, Object> params = new HashMap<>();
        params.put("driverId", driverId);
        params.put("dateType", dateType);
        params.put("pageSize", "" + pageSize);
        params.put("pageNum", "" + pageNo);
        homeService.oprationByContent(UrlUtil.getDriverRiskList, JSON.toJSONString(params));
    }
}
