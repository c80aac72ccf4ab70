/*
 * Shows a paged, searchable list of per-driver safety counts for the team and date range that
 * onAttach reads from the hosting TruckAndDriverSafetyActivity. initView wires the name box, the
 * search icon and pull-to-refresh/load-more. Each of these, like the first load in doBusiness,
 * ends in getDriverSafetyInfo using the shared pageNum and searchText fields. That method posts a
 * JSON request and, in its callback, replaces or extends truckSafetyInfos and hands the list to
 * DriverSafetyAdapter, whose rows expand on tap into a grid of risk-type counts drawn by
 * SafetyAdpter.
 */
package garlavan.com.monitorplatform.fragment.TruckAndDriverSafetyFragment;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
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
import garlavan.com.monitorplatform.activity.TruckAndDriverSafetyActivity;
import garlavan.com.monitorplatform.base.BaseFragmentV4;
import garlavan.com.monitorplatform.base.CommonAdapter;
import garlavan.com.monitorplatform.base.ViewHolder;
import garlavan.com.monitorplatform.comment.LogUtil;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.TruckSafetyInfo;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

/**车辆司机安全
 */
public class DriverSafetyFragment extends BaseFragmentV4 implements View.OnClickListener {
    private String endTime;
    private String teamIds;
    private String startTime;
    private View view;
    private ImageView mIvSearch;
    private EditText mEtMassage;
    private ImageView mIvToSearch;
    private RelativeLayout mRlSearch;
    private ListView mLvSearchResult;
    /**
     * 1-based page to request next; search, clearing the box and refresh set it back to 1,
     * load-more raises it, and a failed later-page request steps it back.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Filter sent to the server; it is updated on every edit but only sent when the search icon is
     * tapped or a refresh or load-more runs, and is sent empty once the box is cleared.
     */
    private String searchText = "";
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Page count from the "pages" field of the last successful response; it stays 0 until one
     * arrives, so load-more before then only shows the all-loaded toast.
     */
    private int pageTotal;
    HomeService homeService;
    /**
     * Accumulated rows across pages, shown by the adapter; cleared when page 1 arrives.
     */
    List<TruckSafetyInfo> truckSafetyInfos = new ArrayList<TruckSafetyInfo>();
    @Override
    public int bindLayout() {
        return R.layout.searchview_listview_layout;
    }


    @Override
    public void initView(View view) {
        view.findViewById(R.id.title_bar).setVisibility(View.GONE);
        mIvSearch = (ImageView) view.findViewById(R.id.iv_search);
        mEtMassage = (EditText) view.findViewById(R.id.et_massage);
        mEtMassage.setHint("请输入司机姓名");
        mEtMassage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box resets to an unfiltered page 1 at once and hides the search
                // icon; typing only stores the text and shows the icon, so no request goes out per
                // keystroke.
                if (s.length() == 0) {
                    searchText = "";
                    pageNum = 1;
                    getDriverSafetyInfo(searchText);
                    mIvToSearch.setVisibility(View.GONE);


                } else {
                    searchText = mEtMassage.getText().toString();
                    mIvToSearch.setVisibility(View.VISIBLE);


                }
            }
        });
        mIvToSearch = (ImageView) view.findViewById(R.id.iv_to_search);
        mIvToSearch.setOnClickListener(this);
        mRlSearch = (RelativeLayout) view.findViewById(R.id.rl_search);
        mLvSearchResult = (ListView) view.findViewById(R.id.lv_search_result);
        driverSafetyAdapter = new DriverSafetyAdapter(getContext(), null);
        mLvSearchResult.setAdapter(driverSafetyAdapter);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);

        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Refresh restarts at page 1 with the current filter, and the success callback
                // then drops the old rows; finishRefresh runs right after the request is sent, so
                // the header closes without waiting for the reply.
                pageNum = 1;
                getDriverSafetyInfo(searchText);
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                LogUtil.v("ssss","加载更多");
                // Example: with pages = 3, pulls move pageNum 1→2→3 and a fourth pull only toasts;
                // the footer is closed after 100 ms in both branches.
                if (pageNum<pageTotal){
                    pageNum++;
                    getDriverSafetyInfo(searchText);
                }else {
                    toast("已经加载全部数据");
                }
                mRefreshLayout.finishLoadmore(100);
            }
        });
    }

    DriverSafetyAdapter driverSafetyAdapter;

    @Override
    public void doBusiness(Context mContext) {
        // First load asks for page 1 with the empty filter.
        getDriverSafetyInfo(searchText);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast ties this fragment to that activity, and any other host throws
        // ClassCastException; the three values are read once here and reused by every request.
        TruckAndDriverSafetyActivity act = (TruckAndDriverSafetyActivity) activity;
        this.teamIds = act.getTeamId();
        this.startTime = act.getStartTime();
        this.endTime = act.getEndTime();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the search icon runs the stored filter from page 1.
            case R.id.iv_to_search:
                pageNum = 1;
                getDriverSafetyInfo(searchText);
                break;
        }
    }
    /**
     *  获取司机安全事件数量
     */
    private void getDriverSafetyInfo(String searchText) {
        // Snapshot of the page this request asks for, so the callbacks can tell whether pageNum
        // has moved since it was sent.
        final int requestedPage = pageNum;
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object obj) {
                DismissSpinner();
                ParentRoot parentRoot = (ParentRoot) obj;
                // Status 1 is the only accepted result; obj is parsed as a JSON object whose
                // "pages" and "resultList" fields drive paging and rows.
                if (parentRoot != null && parentRoot.getStatus() == 1) {
                    JSONObject jb = JSONObject.parseObject(parentRoot.getObj().toString());
                    pageTotal = jb.getIntValue("pages");
                    String resultListJ = jb.getJSONArray("resultList").toString();
                    // Tests the current pageNum, not requestedPage, so a page-1 reply replaces the
                    // list and any later page appends to it.
                    if (pageNum == 1){
                        truckSafetyInfos.clear();
                    }
                    List<TruckSafetyInfo> trucSafetyInf = JSONArray.parseArray(resultListJ, TruckSafetyInfo.class);
                    if (trucSafetyInf != null && trucSafetyInf.size()>0){
                        truckSafetyInfos.addAll(trucSafetyInf);
                        // The adapter shows the accumulated list; an empty page passes null.
                        driverSafetyAdapter.onDataChange(truckSafetyInfos);
                    }else {
                        driverSafetyAdapter.onDataChange(null);
                    }
                }else {
                    // Undo the load-more increment only if no newer request changed pageNum: if
                    // page 3 is rejected while pageNum is still 3, it drops to 2 and the next pull
                    // asks for page 3 again, while a refresh that set it to 1 is left alone.
                    if (requestedPage > 1 && pageNum == requestedPage) {
                        pageNum = requestedPage - 1;
                    }
                    toast(parentRoot.getMsg());
                }
            }

            @Override
            public void error(String error) {
                DismissSpinner();
                // The same step-back on a transport error, so the failed later page is retried by
                // the next pull.
                if (requestedPage > 1 && pageNum == requestedPage) {
                    pageNum = requestedPage - 1;
                }
                toast(error);
            }
        });

        // The spinner is shown before sending and dismissed in both callbacks.
        ShowSpinner();
        Map<String, Object> map = new HashMap<>();
        // userId is sent only when a user is available; the other fields are always present.
        if (ToolsUtil.getUser() != null) {
            map.put("userId", ToolsUtil.getUser().getUserId());
        }
        map.put("teamId", teamIds);
        // This is the parameter, which shadows the field; every caller passes the field.
        map.put("searchText", searchText);
        map.put("pageSize", pageSize + "");
        map.put("pageNum", pageNum + "");
        // Dates are widened to whole days, e.g. an endTime D becomes "D 23:59:59", so events on
        // both end dates fall inside the range.
        map.put("startTime", startTime + " 00:00:00");
        map.put("endTime", endTime + " 23:59:59");
        String param = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.driverSafetyInfo, param);

    }

    /**
     * Binds one driver row per TruckSafetyInfo; the view fields below are reassigned for each row
     * in convert and hold meaning only within that call.
     */
    private class DriverSafetyAdapter extends CommonAdapter<TruckSafetyInfo> {
        private Context context;

        public DriverSafetyAdapter(Context context, List datas) {
            super(context, datas, R.layout.truck_safety_item);
            this.context = context;
        }

        private TextView mTvLicensePlate;
        private TextView mTvTrackNum;
        private TextView mTvRedRiskWarningNum;
        private TextView mTvRiskEventNum;
        private TextView mTvHundredRiskNum;
        private TextView mTvInterceptNum;
        private GridView mGvSafety;
        SafetyAdpter safetyAdpter;

        @Override
        public void convert(ViewHolder viewHolder, TruckSafetyInfo data, int position) {

            mTvLicensePlate = (TextView) viewHolder.getView(R.id.tv_license_plate);
            mTvTrackNum = (TextView) viewHolder.getView(R.id.tv_truck_num);
            mTvRedRiskWarningNum = (TextView) viewHolder.getView(R.id.tv_red_risk_warning_num);
            mTvRiskEventNum = (TextView) viewHolder.getView(R.id.tv_risk_event_num);
            mTvHundredRiskNum = (TextView) viewHolder.getView(R.id.tv_hundred_risk_num);
            mTvInterceptNum = (TextView) viewHolder.getView(R.id.tv_intercept_num);
            mGvSafety = (GridView) viewHolder.getView(R.id.gv_safety);
            // A fresh grid adapter per bind, so a recycled row never keeps the previous item's
            // risk types.
            safetyAdpter = new SafetyAdpter(context,null);
            mGvSafety.setAdapter(safetyAdpter);
            // Missing names and nicknames show "--"; here the license-plate view carries the
            // driver name.
            if (!TextUtils.isEmpty(data.getDriverName())) {
                mTvLicensePlate.setText(data.getDriverName());
            }else {
                mTvLicensePlate.setText("--");
            }
            if (!TextUtils.isEmpty(data.getTruckNick())) {
                mTvTrackNum.setText(data.getTruckNick());
            }else {
                mTvTrackNum.setText("--");
            }
            mTvRedRiskWarningNum.setText(data.getRedWarnNum());
            mTvRiskEventNum.setText(data.getTotalEventCount());
            mTvHundredRiskNum.setText(data.getHundredRiskNum());
            mTvInterceptNum.setText(data.getInterveCountNumber());

            // The grid appears only when the item is expanded and has at least one risk type; in
            // every other case it is set to GONE, so a recycled view shows no stale grid.
            if (data.getCheck()) {
                if (data.getRiskTypelist() != null && data.getRiskTypelist().size() > 0) {
                    mGvSafety.setVisibility(View.VISIBLE);
                    safetyAdpter.onDataChange(data.getRiskTypelist());
                }else {
                    mGvSafety.setVisibility(View.GONE);
                }

            } else {
                mGvSafety.setVisibility(View.GONE);
            }
            // The expanded flag lives on the data item, so toggling it and calling
            // notifyDataSetChanged re-runs convert for every visible row and the state survives
            // scrolling and view reuse.
            viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getCheck()) {
                        data.setCheck(false);
                    }else {
                        data.setCheck(true);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Draws each risk type as a single text cell, with label and count joined by a full-width
     * colon, e.g. label L with count 4 gives "L：4".
     */
    private class SafetyAdpter extends CommonAdapter<TruckSafetyInfo.RiskTypeNum>{
        public SafetyAdpter( Context context, List<TruckSafetyInfo.RiskTypeNum> datas) {
            super(context, datas, R.layout.text_view_item);
        }
        private TextView mText;

        @Override
        public void convert(ViewHolder holder, TruckSafetyInfo.RiskTypeNum riskTypeNum, int position) {
            mText = (TextView) holder.getView(R.id.text_view);
            mText.setText(riskTypeNum.getRiskLabel() + "："+riskTypeNum.getRiskNum());
        }
    }

}
