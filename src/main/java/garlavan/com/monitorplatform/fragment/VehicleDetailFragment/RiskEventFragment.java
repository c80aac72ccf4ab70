/*
 * Shows a paged, pull-to-refresh list of risk events and opens RiskEventDetilActivity for a tapped
 * event. A caller sets the query through setRequiredParameter or the setters. doBusiness then
 * shows a spinner and requests page 1; refresh resets to page 1; load-more advances pageNumber
 * while it is below the server-reported count in pages. A successful page-1 response replaces the
 * shared date list, later pages are appended, and the whole list is handed to the adapter each
 * time. A failed request steps pageNumber back, so the next load-more asks for the same page
 * again.
 */
package garlavan.com.monitorplatform.fragment.VehicleDetailFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.activity.RiskEventDetilActivity;
import garlavan.com.monitorplatform.adapter.RiskManagementRcAdapter2;
import garlavan.com.monitorplatform.base.BaseFragmentV4;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.RiskEventListCopy;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

public class RiskEventFragment extends BaseFragmentV4 {

    private View view;
    private RecyclerView mLvRiskEvent;
    private RelativeLayout rlNoData;
    /**
     * The 1-based page requested next. pages holds the total page count from the last successful
     * response and stays 0 until one arrives.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    private SmartRefreshLayout mRefreshLayout;
    private String mStartTime = "";
    private String mEndTime = "";
    private int pages;
    private String isSort = "DESC";
    private String licensePlates = "";
    private RiskManagementRcAdapter2 riskManagementRcAdapter;
    private boolean isGone = false;
    /**
     * Backing list for the adapter and for item clicks; it is cleared only when a page-1 response
     * succeeds.
     */
    List<RiskEventListCopy.ResultListBean> date=new ArrayList<>();
    String idKey;
    String ids;
    String riskType;
    String startTime;
    String endTime;
    HomeService homeService;

    /**
     * The first request in doBusiness reads these fields, so they need to be set before it runs.
     */
    public void setRequiredParameter(String idKey,String ids,String riskType,String startTime,String endTime) {
        this.idKey = idKey;
        this.ids=ids;
        this.riskType = riskType;
        this.startTime = startTime;
        this.endTime = endTime;

    }

    public String getIdKey() {
        return idKey;
    }

    public void setIdKey(String idKey) {
        this.idKey = idKey;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getRiskType() {
        return riskType;
    }

    public void setRiskType(String riskType) {
        this.riskType = riskType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    private String truckId;

    public RiskEventFragment() {
    }

    @SuppressLint("ValidFragment")
    public RiskEventFragment(String ids) {
        this.ids = ids;
    }

    @Override
    public int bindLayout() {
        return R.layout.risk_event_fragment;
    }

    @Override
    public void initView(View view) {
        mLvRiskEvent = view.findViewById(R.id.lv_risk_event);
        rlNoData = view.findViewById(R.id.rl_no_data);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mLvRiskEvent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        riskManagementRcAdapter = new RiskManagementRcAdapter2(getActivity());
        riskManagementRcAdapter.setOnItemClickListener(new RiskManagementRcAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), RiskEventDetilActivity.class);
                // position is used as an index into date, the same list last passed to the
                // adapter, so the two must stay in step.
                intent.putExtra("id",date.get(position).getRiskId());
                gotoOther(intent);
            }
        });
        mLvRiskEvent.setAdapter(riskManagementRcAdapter);
        mRefreshLayout.setEnableOverScrollBounce(false);
        // Load-more is allowed even when the list does not fill the screen, so a short first page
        // can still be followed by the next one.
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 1;
                findRiskEventList();
                // finishRefresh is called right after the request is issued, not in the callback,
                // so the header closes whatever the outcome.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: after a response with pages = 3, load-more from pageNumber 1 and 2
                // fetches pages 2 and 3; at 3 the toast reports that everything is loaded. Before
                // any response pages is 0, so load-more only shows the toast.
                if (pageNumber < pages) {
                    pageNumber++;
                    findRiskEventList();
                } else {
                    toast("已经加载全部数据");
                    mRefreshLayout.finishLoadmore(100);
                }
            }


        });
    }

    @Override
    public void doBusiness(Context mContext) {
        mStartTime = ToolsUtil.getNowDay() + " 00:00:00";
        mEndTime = ToolsUtil.getNowDay() + " 23:59:59";
        // The spinner is dismissed in the success, error and exception paths of findRiskEventList.
        ShowSpinner();
        findRiskEventList();
    }

    public void setRiskTypeGone() {
        isGone = true;
    }

    public void findRiskEventList() {//事件查询
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object obj) {
                try {
                    DismissSpinner();
                    ParentRoot parentRoot = (ParentRoot) obj;
                    // A resultCode of 0 with a non-null obj counts as success. obj is turned back
                    // into text and parsed into RiskEventListCopy.
                    if (parentRoot != null && parentRoot.getResultCode() == 0 && null != parentRoot.getObj()) {
                        RiskEventListCopy listCopy = JSONObject.parseObject(parentRoot.getObj().toString(), RiskEventListCopy.class);
                        pages = listCopy.getPages();
                        // pageNumber is read when the response arrives, so a page-1 response
                        // clears the previous list before its items are added.
                        if (pageNumber == 1) {
                            date.clear();
                        }
                        if (listCopy.getResultList() != null && listCopy.getResultList().size() > 0) {
                            date.addAll(listCopy.getResultList());
                            mLvRiskEvent.setEnabled(true);
                            rlNoData.setVisibility(View.GONE);
                            riskManagementRcAdapter.onDataChange(getActivity(), date);
                        } else {
                            // An empty result list still refreshes the adapter, disables the
                            // RecyclerView and shows the no-data panel. This happens even on a
                            // later page, when date holds earlier items.
                            riskManagementRcAdapter.onDataChange(getActivity(), date);
                            mLvRiskEvent.setEnabled(false);
                            rlNoData.setVisibility(View.VISIBLE);
                        }
                        // Load-more is finished here as well as on the error and failure paths.
                        mRefreshLayout.finishLoadmore(100);
                    } else {
                        // Undoes the increment made by load-more so the next attempt requests the
                        // same page; page 1 is never decremented.
                        if (pageNumber > 1) {
                            pageNumber--;
                        }
                        mRefreshLayout.finishLoadmore(100);
                        toast(parentRoot.getInfo());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DismissSpinner();
                }
            }

            @Override
            public void error(String msg) {
                DismissSpinner();
                if (pageNumber > 1) {
                    pageNumber--;
                }
                mRefreshLayout.finishLoadmore(100);
                toast(msg);
            }
        });
        Map map = new HashMap<String, String>();
        // idKey picks the parameter name that carries ids, so with idKey "k" and ids "5" the body
        // contains "k":"5".
        map.put(idKey, ids);
        map.put("pageSize", pageSize + "");
        map.put("pageNum", pageNumber + "");
        map.put("riskType", riskType);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        // By default fastjson leaves out map entries whose value is null, so an unset riskType,
        // startTime or endTime is not sent.
        String jsons = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.findRiskEventList, jsons);
    }
}
