/*
 * Shows a searchable, paged list of basic vehicle records for one team, fetched as JSON from the
 * server. initView wires the search field, search icon and pull-to-refresh layout, and doBusiness
 * runs the first fetch. Every fetch goes through getTeamCarInfo, which reads the shared pageNum
 * and searchText fields and posts them with the team id. The callback either replaces or extends
 * the accumulated truckBasicInfos list and hands it to the adapter. On a failed request it steps
 * pageNum back so the same page can be requested again.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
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
import garlavan.com.monitorplatform.model.TruckBasicInfo;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

public class TruckBasicInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 1-based index of the page most recently requested. Refresh, search and clearing the field
     * reset it to 1, load-more raises it by one, and a failed load rolls it back.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Query text sent with every request. Edits update it immediately, but it only reaches the
     * server when a fetch runs.
     */
    private String searchText = "";
    private EditText mEtMassage;
    private ImageView mIvToSearch;
    private RelativeLayout mRlSearch;
    private ListView mLvSearchResult;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Team id taken from the "CompanyId" intent extra and posted as "teamId" on every request.
     */
    private String teamIds;
    /**
     * Page count from the last successful response's "pages" value. It stays 0 until one arrives,
     * so load-more before then only shows the "all loaded" toast.
     */
    private int pageTotal;

    @Override
    public void initView(Bundle savedInstanceState, View parentView) {
        teamIds = getIntent().getStringExtra("CompanyId");
        initTitleBar("车辆基本信息");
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
                // Emptying the field resets to page 1 and refetches the unfiltered list at once.
                // Non-empty text only shows the search icon and waits for a click.
                if (editable.length() == 0) {
                    searchText = "";
                    pageNum = 1;
                    getTeamCarInfo(searchText);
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
        // Starts with no data; rows appear only after the first response calls onDataChange.
        truckBasicInfoAdapter = new TruckBasicInfoAdapter(TruckBasicInfoActivity.this, null);
        mLvSearchResult.setAdapter(truckBasicInfoAdapter);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Lets load-more trigger even when the first page does not fill the screen.
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getTeamCarInfo(searchText);
                // Closes the header right after the request is sent, without waiting for the
                // response.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                LogUtil.v("ssss", "加载更多");
                // Example: with pages = 3 and pageNum = 2, this requests page 3. With pageNum = 3,
                // nothing is fetched and the toast is shown.
                if (pageNum < pageTotal) {
                    ++pageNum;
                    getTeamCarInfo(searchText);
                } else {
                    toast("已经加载全部数据");
                }
                mRefreshLayout.finishLoadmore(100);
            }
        });


    }

    @Override
    public void doBusiness(Context mContext) {
        // Initial load: page 1 with an empty query, which returns the whole team list.
        getTeamCarInfo(searchText);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_to_search://搜索
                // A new search always starts from the first page so old results are not appended
                // to.
                pageNum = 1;
                getTeamCarInfo(searchText);
                break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.searchview_listview_layout;
    }

    //车辆基本信息
    HomeService homeService;
    /**
     * Rows gathered across all pages loaded since the last reset to page 1.
     */
    List<TruckBasicInfo> truckBasicInfos = new ArrayList<>();
    TruckBasicInfoAdapter truckBasicInfoAdapter;

    private void getTeamCarInfo(String searchText) {
        // Remembers which page this call asked for, so the callbacks can undo the increment only
        // for this request.
        final int requestedPage = pageNum;
        // A fresh service and callback are created per call. The callback must be set before the
        // request is sent below.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object mData) {
                TruckBasicInfoActivity.this.disMissLoading();
                ParentRoot parentRoot = (ParentRoot) mData;
                if (parentRoot != null && parentRoot.getStatus() == 1) {
                    JSONObject jsonObject = JSONObject.parseObject(parentRoot.getObj().toString());
                    // Updated before the list is read, so the next load-more compares against the
                    // newest total.
                    pageTotal = jsonObject.getIntValue("pages");
                    if (jsonObject.getJSONArray("list") != null) {
                        String jsonArray = jsonObject.getJSONArray("list").toString();
                        // Page 1 replaces the accumulated rows; later pages are appended to them.
                        if (pageNum == 1) {
                            truckBasicInfos.clear();
                        }
                        List<TruckBasicInfo> currentTruckBasicInfos = JSONArray.parseArray(jsonArray, TruckBasicInfo.class);
                        if (currentTruckBasicInfos != null && currentTruckBasicInfos.size() > 0) {
                            truckBasicInfos.addAll(currentTruckBasicInfos);
                            truckBasicInfoAdapter.onDataChange(truckBasicInfos);
                        } else {
                            // An empty page hands null to the adapter instead of the accumulated
                            // list.
                            truckBasicInfoAdapter.onDataChange(null);
                        }
                    } else {
                        truckBasicInfoAdapter.onDataChange(null);
                    }
                } else {
                    // Example: load-more raised pageNum from 2 to 3 and the request failed.
                    // pageNum goes back to 2, so the next load-more asks for page 3 again. The
                    // rollback is skipped if pageNum has since changed.
                    if (requestedPage > 1 && pageNum == requestedPage) {
                        pageNum = requestedPage - 1;
                    }
                    toast(parentRoot.getMsg());
                }
            }

            @Override
            public void error(String error) {
                TruckBasicInfoActivity.this.disMissLoading();
                if (requestedPage > 1 && pageNum == requestedPage) {
                    pageNum = requestedPage - 1;
                }
                toast(error);
            }
        });
        showLoading();
        // Request body: optional userId (only when a user is stored), team, query, and page size
        // and number as strings, serialised to JSON.
        Map paramsMap = new HashMap();
        if (ToolsUtil.getUser() != null) {
            paramsMap.put("userId", ToolsUtil.getUser().getUserId());
        }
        paramsMap.put("teamId", teamIds);
        paramsMap.put("searchText", searchText);
        paramsMap.put("pageSize", pageSize + "");
        paramsMap.put("pageNum", pageNum + "");
        String jsonParams = JSON.toJSONString(paramsMap);
        homeService.oprationByContent(UrlUtil.getTeamCarInfo, jsonParams);
    }

    /**
     * Binds one TruckBasicInfo to each row of truck_basic_info_item. The view fields are
     * overwritten on every convert call.
     */
    private class TruckBasicInfoAdapter extends CommonAdapter<TruckBasicInfo> {
        private Context context;
        private TextView mTvLicensePlate;
        private TextView mTvTeamName;
        private TextView mTvLicensePlateColor;
        private TextView mTvTruckType;

        public TruckBasicInfoAdapter(Context context, List<TruckBasicInfo> list) {
            super(context, list, R.layout.truck_basic_info_item);
            this.context = context;
        }

        @Override
        public void convert(ViewHolder holder, TruckBasicInfo truckBasicInfo, int position) {
            mTvLicensePlate = (TextView) holder.getView(R.id.tv_license_plate);
            mTvTeamName = (TextView) holder.getView(R.id.tv_team_name);
            mTvLicensePlateColor = (TextView) holder.getView(R.id.tv_license_plate_color);
            mTvTruckType = (TextView) holder.getView(R.id.tv_truck_type);
            mTvLicensePlate.setText(truckBasicInfo.getLicensePlate());
            mTvTeamName.setText(truckBasicInfo.getTeamName());
            // The plate colour value is shown with a fixed Chinese suffix appended.
            mTvLicensePlateColor.setText(truckBasicInfo.getLicensePlateColor() + "色车牌");
            mTvTruckType.setText(truckBasicInfo.getTruckType());
        }
    }

}
