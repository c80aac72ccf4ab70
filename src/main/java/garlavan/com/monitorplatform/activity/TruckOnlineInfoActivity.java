/*
 * Shows a searchable, paged list of per-vehicle online statistics for one team over a date range
 * taken from the intent. initView sets up the search field, search icon and pull-to-refresh
 * layout, and doBusiness runs the first request. All loads go through getTruckOnLineInfo, which
 * posts the shared pageNum, searchText and day-bounded dates. Its callback rebuilds or extends
 * truckOnlineInfos and pushes the list to the adapter. Failed loads roll pageNum back so the page
 * can be retried.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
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
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.base.CommonAdapter;
import garlavan.com.monitorplatform.base.ViewHolder;
import garlavan.com.monitorplatform.comment.LogUtil;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.TruckOnlineInfo;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

public class TruckOnlineInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 1-based page index of the latest request. Refresh, search and clearing the field reset it to
     * 1, load-more increments it, and a failed load decrements it again.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Query sent with each request. Typing only updates it; the request happens on icon click,
     * refresh or load-more.
     */
    private String searchText = "";
    private EditText mEtMassage;
    private ImageView mIvToSearch;
    private RelativeLayout mRlSearch;
    private ListView mLvSearchResult;
    private SmartRefreshLayout mRefreshLayout;
    private String teamIds;
    /**
     * Total pages from the last successful response's "pages" field. It is 0 until the first one
     * arrives, so an early load-more only toasts.
     */
    private int pageTotal;
    /**
     * startTime and endTime are date strings from the intent, expanded to whole-day times in every
     * request.
     */
    private String startTime;
    private String endTime;

    @Override
    public void initView(Bundle savedInstanceState, View parentView) {
        teamIds = getIntent().getStringExtra("CompanyId");
        startTime = getIntent().getStringExtra("STARTTIME");
        endTime = getIntent().getStringExtra("ENDTIME");

        initTitleBar("车辆在线情况");
        mEtMassage = (EditText) findViewById(R.id.et_massage);
        mEtMassage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field immediately reloads page 1 without a filter and hides the
                // icon. Typed text only reveals the icon.
                if (editable.length() == 0) {
                    searchText = "";
                    pageNum = 1;
                    getTruckOnLineInfo(searchText);
                    mIvToSearch.setVisibility(View.GONE);
                } else {
                    searchText = mEtMassage.getText().toString();
                    mIvToSearch.setVisibility(View.VISIBLE);
                }
            }
        });
        mIvToSearch = (ImageView) findViewById(R.id.iv_to_search);
        mIvToSearch.setOnClickListener(this);
        mRlSearch = (RelativeLayout) findViewById(R.id.rl_search);
        mLvSearchResult = (ListView) findViewById(R.id.lv_search_result);
        // The adapter begins empty; rows come from onDataChange in the response callback.
        truckOnlineInfoAdapter = new TruckOnlineInfoAdapter(TruckOnlineInfoActivity.this, null);
        mLvSearchResult.setAdapter(truckOnlineInfoAdapter);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Load-more is allowed even if the first page does not fill the list.
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getTruckOnLineInfo(searchText);
                // The header is closed as soon as the request is sent, not when the response
                // arrives.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                LogUtil.v("ssss", "加载更多");
                // Example: pages = 4 and pageNum = 4 means no fetch, only the "all loaded" toast.
                // With pageNum = 3, page 4 is requested.
                if (pageNum < pageTotal) {
                    ++pageNum;
                    getTruckOnLineInfo(searchText);
                } else {
                    toast("已经加载全部数据");
                }
                mRefreshLayout.finishLoadmore(100);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // First load: page 1, empty query, the full date range.
        getTruckOnLineInfo(searchText);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_to_search:
                // Searching restarts at page 1 so the new results replace the old ones.
                pageNum = 1;
                getTruckOnLineInfo(searchText);
                break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.searchview_listview_layout;
    }

    HomeService homeService;
    TruckOnlineInfoAdapter truckOnlineInfoAdapter;
    /**
     * Rows accumulated over every page loaded since the last reset to page 1.
     */
    private List<TruckOnlineInfo> truckOnlineInfos = new ArrayList<>();

    private void getTruckOnLineInfo(String searchText) {
        // Captures the page this request is for, so the callbacks only undo their own increment.
        final int requestedPage = pageNum;
        // A new service and callback per request; the callback must exist before oprationByContent
        // sends the body.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object mData) {
                TruckOnlineInfoActivity.this.disMissLoading();
                ParentRoot parentRoot = (ParentRoot) mData;
                if (parentRoot != null && parentRoot.getStatus() == 1) {

                    JSONObject jsonObject = JSONObject.parseObject(parentRoot.getObj().toString());
                    // Stored before handling the list so the next load-more check uses the current
                    // total.
                    pageTotal = jsonObject.getIntValue("pages");
                    String jsonArray = jsonObject.getJSONArray("list").toString();
                    // Page 1 clears earlier rows; any later page is appended.
                    if (pageNum == 1) {
                        truckOnlineInfos.clear();
                    }
                    List<TruckOnlineInfo> currentTruckOnlineInfos = JSONArray.parseArray(jsonArray, TruckOnlineInfo.class);
                    if (currentTruckOnlineInfos != null && currentTruckOnlineInfos.size() > 0) {
                        truckOnlineInfos.addAll(currentTruckOnlineInfos);
                        truckOnlineInfoAdapter.onDataChange(truckOnlineInfos);
                    } else {
                        // An empty page passes null to the adapter rather than the rows already
                        // collected.
                        truckOnlineInfoAdapter.onDataChange(null);
                    }
                } else {
                    // Example: a load-more for page 2 fails while pageNum is still 2, so pageNum
                    // returns to 1 and the next load-more requests page 2 again.
                    if (requestedPage > 1 && pageNum == requestedPage) {
                        pageNum = requestedPage - 1;
                    }
                    toast(parentRoot.getMsg());
                }
            }

            @Override
            public void error(String error) {
                TruckOnlineInfoActivity.this.disMissLoading();
                if (requestedPage > 1 && pageNum == requestedPage) {
                    pageNum = requestedPage - 1;
                }
                toast(error);
            }
        });
        showLoading();
        // Request body: userId only if a user is stored, team, query, page size and number as
        // strings, and the day-bounded start and end times.
        Map paramsMap = new HashMap();
        if (ToolsUtil.getUser() != null) {
            paramsMap.put("userId", ToolsUtil.getUser().getUserId());
        }
        paramsMap.put("teamId", teamIds);
        paramsMap.put("searchText", searchText);
        paramsMap.put("pageSize", pageSize + "");
        paramsMap.put("pageNum", pageNum + "");
        paramsMap.put("startTime", startTime + " 00:00:00");
        paramsMap.put("endTime", endTime + " 23:59:59");
        String jsonParams = JSON.toJSONString(paramsMap);
        homeService.oprationByContent(UrlUtil.getTruckOnLineInfo, jsonParams);
    }

    /**
     * Fills one truck_online_info_item row per TruckOnlineInfo. The view fields hold only the row
     * most recently bound.
     */
    private class TruckOnlineInfoAdapter extends CommonAdapter<TruckOnlineInfo> {
        private Context context;
        private TextView mTvTeamName;
        private TextView mTvLicensePlate;
        private TextView mTruckNo;
        private TextView mTvTravlledDistanceAll;
        private TextView mTvTravlledDistanceDate;
        private TextView mTvTravlledTimeAll;
        private TextView mTvTravlledTimeDate;
        private TextView mTvDays;

        public TruckOnlineInfoAdapter(Context context, List<TruckOnlineInfo> truckOnlineInfolist) {
            super(context, truckOnlineInfolist, R.layout.truck_online_info_item);
            this.context = context;

        }

        @Override
        public void convert(ViewHolder holder, TruckOnlineInfo truckOnlineInfo, int position) {
            mTvTeamName = (TextView) holder.getView(R.id.tv_team_name);
            mTvLicensePlate = (TextView) holder.getView(R.id.tv_license_plate);
            mTruckNo = (TextView) holder.getView(R.id.tv_truck_num);
            mTvTravlledDistanceAll = (TextView) holder.getView(R.id.tv_travlled_distance_all);
            mTvTravlledDistanceDate = (TextView) holder.getView(R.id.tv_travlled_distance_date);
            mTvTravlledTimeAll = (TextView) holder.getView(R.id.tv_travlled_time_all);
            mTvTravlledTimeDate = (TextView) holder.getView(R.id.tv_travlled_time_date);
            mTvDays = (TextView) holder.getView(R.id.tv_days);
            mTvTeamName.setText(truckOnlineInfo.getTeamName());
            // An empty or missing plate is shown as "--" rather than a blank cell.
            if (!TextUtils.isEmpty(truckOnlineInfo.getLicensePlate())) {
                mTvLicensePlate.setText(truckOnlineInfo.getLicensePlate());
            } else {
                mTvLicensePlate.setText("--");
            }
            // The truck nickname gets the same "--" fallback when empty.
            if (!TextUtils.isEmpty(truckOnlineInfo.getTruckNick())) {
                mTruckNo.setText(truckOnlineInfo.getTruckNick());
            } else {
                mTruckNo.setText("--");
            }

            // Numeric totals and averages are turned into text by concatenating with an empty
            // string.
            mTvTravlledDistanceAll.setText(truckOnlineInfo.getTotalMileage()+"");
            mTvTravlledDistanceDate.setText(truckOnlineInfo.getAverageDistance()+"");
            mTvTravlledTimeAll.setText(truckOnlineInfo.getTotalDriverTime()+"");
            mTvTravlledTimeDate.setText(truckOnlineInfo.getAverageTime()+"");
            // Attendance days are shown with a Chinese day-unit suffix appended.
            mTvDays.setText(truckOnlineInfo.getAttendanceDays()+"天");
        }
    }

}
