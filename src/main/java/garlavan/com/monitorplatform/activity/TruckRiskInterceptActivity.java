/*
 * Shows a paged, searchable list of risk-intercept records for the team id and date range passed
 * in the intent. initView wires up the search box, the search icon and the
 * pull-to-refresh/load-more layout. Each of them sets pageNum and calls getRiskIntercept with the
 * current searchText, and doBusiness makes the first call. In its callback, getRiskIntercept
 * replaces the shared truckRiskInterceptDetiles list on page 1 or appends to it on later pages,
 * then hands the list to the adapter. The inner adapter draws each record and shows or hides a
 * detail line when its row is tapped.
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
import garlavan.com.monitorplatform.model.TruckRiskInterceptDetile;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

public class TruckRiskInterceptActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Current keyword, where an empty string means no filter. It is sent on every request,
     * including refresh and load-more, so the filter carries over across pages.
     */
    private String searchText = "";//搜索关键字
    TruckRiskInterceptAdapter truckRiskInterceptAdapter;//adapter
    private ImageView mIvToSearch;
    private ListView mLvSearchResult;
    private SmartRefreshLayout mRefreshLayout;//刷新加载
    /**
     * Page to request, starting at 1. A new search, a refresh or clearing the box resets it to 1,
     * and load-more adds one. A failed request for a page above 1 steps it back by one.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private String startTime;//开始时间
    private String endTime;//结束时间
    private String teamIds;//车队ID
    private EditText mEtMassage;
    private RelativeLayout mRlSearch;
    /**
     * Page count taken from the "pages" field of the last good response. Load-more asks for a page
     * only while pageNum is below it. It starts at 0, so a pull before any response only shows the
     * toast.
     */
    private int pageTotal;

    @Override
    public int bindLayout() {
        return R.layout.searchview_listview_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contextView) {
        // The team id and the start and end days come from the intent. getRiskIntercept adds the
        // time of day to both days.
        teamIds = getIntent().getStringExtra("CompanyId");
        startTime = getIntent().getStringExtra("STARTTIME");
        endTime = getIntent().getStringExtra("ENDTIME");
        initTitleBar("风险拦截详情");
        mEtMassage = (EditText) findViewById(R.id.et_massage);
        mEtMassage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Clearing the box reloads page 1 with no filter at once and hides the search
                // icon. Typing only stores the text and shows the icon; the search runs when the
                // icon is tapped.
                if (s.length() == 0) {
                    searchText = "";
                    pageNum = 1;
                    getRiskIntercept(searchText);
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
        // The adapter starts with no data. Rows arrive through onDataChange after each response.
        truckRiskInterceptAdapter = new TruckRiskInterceptAdapter(this, null);
        mLvSearchResult.setAdapter(truckRiskInterceptAdapter);

        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Lets load-more fire even when the rows don't fill the screen, for example a first page
        // of only 5 rows.
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能
        //设置头部、底部
        ClassicsHeader header = new ClassicsHeader(this);
        mRefreshLayout.setRefreshHeader(header);
        ClassicsFooter factory = new ClassicsFooter(this);
        mRefreshLayout.setRefreshFooter(factory);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again at page 1, so the success callback clears the list before
                // adding. finishRefresh runs right away, closing the header before the response
                // arrives, while showLoading covers the wait.
                pageNum = 1;
                getRiskIntercept(searchText);
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                LogUtil.v("ssss", "加载更多");
                // Example: with pageTotal 3, pulls at pageNum 1 and 2 fetch pages 2 and 3, and a
                // pull at pageNum 3 only shows the toast. finishLoadmore(100) closes the footer
                // 100 ms later in either case.
                if (pageNum < pageTotal) {
                    pageNum++;
                    getRiskIntercept(searchText);
                } else {
                    toast("已经加载全部数据");
                }
                mRefreshLayout.finishLoadmore(100);
            }
        });

    }

    @Override
    public void doBusiness(Context mContext) {
        getRiskIntercept(searchText);
    }


    @Override
    public void onClick(View v) {
        // The base handler runs first. Then the search icon restarts the list at page 1 with the
        // stored keyword.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_to_search:
                pageNum = 1;
                getRiskIntercept(searchText);
                break;

        }
    }


    /**
     * Replaced by a new HomeServiceImpl on each request, bound to that request's callback.
     */
    HomeService homeService;

    /**
     * 获取风险拦截数据
     */
    private void getRiskIntercept(String searchText) {
        // The parameter hides the field of the same name, but every caller passes the field
        // itself. The callback is set up first, then the request body is built and posted to
        // UrlUtil.getRiskIntercept.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {

            // 成功回调
            @Override
            public void success(Object resultData) {
                disMissLoading();
                ParentRoot resultVo = (ParentRoot) resultData;
                // Status 1 means success. The obj payload is parsed as JSON holding "pages" and a
                // "list" array of records.
                if (resultVo != null && resultVo.getStatus() == 1) {
                    JSONObject json = JSONObject.parseObject(resultVo.getObj().toString());
                    pageTotal = json.getIntValue("pages");
                    if (json.getJSONArray("list") != null) {
                        String jsonObject = json.getJSONArray("list").toString();
                        // Page 1 replaces the rows collected so far and later pages append, so a
                        // refresh or new search never mixes old results with new ones.
                        if (pageNum == 1) {
                            truckRiskInterceptDetiles.clear();
                        }
                        List<TruckRiskInterceptDetile> truckRiskInterceptDetiles1 = JSONArray.parseArray(jsonObject, TruckRiskInterceptDetile.class);
                        if (truckRiskInterceptDetiles1 != null && truckRiskInterceptDetiles1.size() > 0) {
                            truckRiskInterceptDetiles.addAll(truckRiskInterceptDetiles1);
                            truckRiskInterceptAdapter.onDataChange(truckRiskInterceptDetiles);
                        } else {
                            // When the list is empty or missing, the adapter is given null instead
                            // of the collected rows. What it then shows depends on CommonAdapter.
                            truckRiskInterceptAdapter.onDataChange(null);
                        }
                    } else {
                        truckRiskInterceptAdapter.onDataChange(null);
                    }
                } else {
                    // On a bad status, a load-more page number is stepped back so the next pull
                    // asks for the same page again. For example, a failed page 3 returns pageNum
                    // to 2.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    toast(resultVo.getMsg());
                }

            }

            @Override
            public void error(String errorMsg) {
                disMissLoading();
                if (pageNum > 1) {
                    pageNum--;
                }
                toast(errorMsg);
            }


        });
        showLoading();
        Map<String, String> map = new HashMap<String, String>();
        // userId is sent only when a user is stored. startTime gets " 00:00:00" and endTime gets "
        // 23:59:59" added, so the range covers both whole days.
        if (ToolsUtil.getUser() != null) {
            map.put("userId", ToolsUtil.getUser().getUserId());
        }
        map.put("teamId", teamIds);
        map.put("searchText", searchText);
        // The map holds strings only, so the numbers are turned into text before the map is
        // written out as the JSON body.
        map.put("pageSize", pageSize + "");
        map.put("pageNum", pageNum + "");
        map.put("startTime", startTime + " 00:00:00");
        map.put("endTime", endTime + " 23:59:59");
        String json = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.getRiskIntercept, json);
    }

    /**
     * Rows shared across pages. Only the success callback writes them, and it passes them to the
     * adapter.
     */
    List<TruckRiskInterceptDetile> truckRiskInterceptDetiles = new ArrayList<>();

    /**
     * Binds each record to truck_risk_intercept_item. The TextView fields are set again in every
     * convert call, so they only ever refer to the row being drawn.
     */
    private class TruckRiskInterceptAdapter extends CommonAdapter<TruckRiskInterceptDetile> {
        private Context context;
        private TextView mTvLicensePlate;
        private TextView mTvDriverName;
        private TextView mTvTime;
        private TextView mTvInterceptType;
        private TextView mTvInterceptDetile;

        public TruckRiskInterceptAdapter(Context context, List<TruckRiskInterceptDetile> datas) {
            super(context, datas, R.layout.truck_risk_intercept_item);
            this.context = context;
        }

        @Override
        public void convert(ViewHolder holder, final TruckRiskInterceptDetile data, int position) {
            mTvLicensePlate = (TextView) holder.getView(R.id.tv_license_plate);
            mTvDriverName = (TextView) holder.getView(R.id.tv_driver_name);
            mTvTime = (TextView) holder.getView(R.id.tv_time);
            mTvInterceptType = (TextView) holder.getView(R.id.tv_intercept_type);
            mTvInterceptDetile = (TextView) holder.getView(R.id.tv_intercept_detile);
            // An empty plate number or driver name is shown as "--".
            if (!TextUtils.isEmpty(data.getLicensePlate())) {
                mTvLicensePlate.setText(data.getLicensePlate());
            }else{
                mTvLicensePlate.setText("--");
            }
            if (!TextUtils.isEmpty(data.getDriverName())) {
                mTvDriverName.setText(data.getDriverName());
            }else{
                mTvDriverName.setText("--");
            }
                mTvTime.setText(data.getCreateTime());
            // modeName is a comma-separated list, and entries equal to "0" are dropped. Example:
            // "A,0,B" builds "A,B,", and trimming the last comma gives "A,B". "0,0" gives an empty
            // label.
            String[] intercepts = data.getModeName().split(",");
            String InterceptType = "";
            for (int i = 0; i < intercepts.length; i++) {
                if (!intercepts[i].equals("0")) {
                    InterceptType = InterceptType + intercepts[i] + ",";
                }
            }
            // 去掉末尾的逗号
            mTvInterceptType.setText(InterceptType.isEmpty() ? "" : InterceptType.substring(0, InterceptType.length() - 1));
            // The record's check flag marks the row as open. The detail line, "干预说明：" followed by
            // modeRecode, shows only when the row is open and modeRecode is not empty.
            if (data.getCheck()) {
                if (TextUtils.isEmpty(data.getModeRecode())) {
                    mTvInterceptDetile.setVisibility(View.GONE);
                } else {
                    mTvInterceptDetile.setVisibility(View.VISIBLE);
                    mTvInterceptDetile.setText("干预说明：" + data.getModeRecode());
                }
            } else {
                mTvInterceptDetile.setVisibility(View.GONE);
            }
            // A tap flips the record's check flag and redraws the list. The flag lives in the
            // record, not the view, so it survives view reuse, but a page 1 reload brings new
            // records with their own flags.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getCheck()) {
                        data.setCheck(false);
                    } else {
                        data.setCheck(true);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }
}
