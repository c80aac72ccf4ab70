/*
 * Shows a paged, searchable list of per-vehicle safety counts, filtered by plate or vehicle
 * number, for the team and date range that onAttach reads from the hosting
 * TruckAndDriverSafetyActivity. The search box, search icon, pull-to-refresh, load-more and the
 * first load in doBusiness all call getTruckSafetyInfo, sharing the pageNum and searchText fields.
 * The callback resets or grows truckSafetyInfos and passes it to TruckSafetyAdapter. A tap on a
 * row flips that item's expanded flag, which reveals a grid of risk-type counts drawn by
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

/**车辆安全
 */
public class TruckSafetyFragment extends BaseFragmentV4 implements View.OnClickListener {
    private View view;
    private String teamIds;
    private String endTime;
    private String startTime;
    private ImageView mIvSearch;
    private EditText mEtMassage;
    private ImageView mIvToSearch;
    private RelativeLayout mRlSearch;
    private ListView mLvSearchResult;
    /**
     * Next page to request, starting at 1; it is reset to 1 by search, clearing or refresh, raised
     * by load-more, and lowered again when a later page fails.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Current filter; edits update it, but a request with it goes out only on the search icon,
     * refresh or load-more, or as empty when the box is emptied.
     */
    private String searchText = "";
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Total pages reported by the last accepted response; until one arrives it is 0 and load-more
     * only toasts.
     */
    private int pageTotal;
    HomeService homeService;


    /**
     * Holds every page received so far, shown by the adapter, and is cleared on page 1.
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
        mEtMassage.setHint("请输入车牌号或车辆编号");
        mEtMassage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied box reloads page 1 with no filter and hides the search icon;
                // non-empty text is only stored, and the icon appears so the user can send it.
                if (s.length() == 0) {
                    searchText = "";
                    pageNum = 1;
                    getTruckSafetyInfo(searchText);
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
        truckSafetyAdapter = new TruckSafetyAdapter(getContext(), null);
        mLvSearchResult.setAdapter(truckSafetyAdapter);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);

        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 with the current filter; finishRefresh is called as soon as the request
                // is sent, not when the reply comes back.
                pageNum = 1;
                getTruckSafetyInfo(searchText);
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                LogUtil.v("ssss","加载更多");
                // Load-more only advances while pages remain: with pages = 2, one pull fetches
                // page 2 and the next only toasts; in both branches the footer is closed after 100
                // ms.
                if (pageNum<pageTotal){
                    pageNum++;
                    getTruckSafetyInfo(searchText);

                }else {
                    toast("已经加载全部数据");
                }
                mRefreshLayout.finishLoadmore(100);
            }
        });
    }


    TruckSafetyAdapter truckSafetyAdapter;

    @Override
    public void doBusiness(Context mContext) {
        // Initial load: page 1, empty filter.
        getTruckSafetyInfo(searchText);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any host other than TruckAndDriverSafetyActivity makes this cast throw; team id and both
        // dates are captured once and reused by every request.
        TruckAndDriverSafetyActivity act = (TruckAndDriverSafetyActivity) activity;
        this.teamIds = act.getTeamId();
        this.startTime = act.getStartTime();
        this.endTime = act.getEndTime();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The search icon sends the stored filter, starting again from page 1.
            case R.id.iv_to_search:
                pageNum = 1;
                getTruckSafetyInfo(searchText);
                break;
        }
    }


    /**
     * 获取车辆安全事件数量
     */
    private void getTruckSafetyInfo(String searchText) {
        // Page number this request was sent with, kept so the callbacks can tell whether pageNum
        // changed meanwhile.
        final int requestedPage = pageNum;
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object obj) {
                DismissSpinner();
                ParentRoot parentRoot = (ParentRoot) obj;
                // Only status 1 is treated as success; obj is parsed as JSON, with "pages" setting
                // pageTotal and "resultList" holding the rows.
                if (parentRoot != null && parentRoot.getStatus() == 1) {
                    JSONObject jb = JSONObject.parseObject(parentRoot.getObj().toString());
                    pageTotal = jb.getIntValue("pages");
                    String resultListJ = jb.getJSONArray("resultList").toString();
                    // Uses the current pageNum, so a page-1 reply starts the list over while later
                    // pages are added after the rows already shown.
                    if (pageNum == 1){
                        truckSafetyInfos.clear();
                    }
                    List<TruckSafetyInfo> trucSafetyInf = JSONArray.parseArray(resultListJ, TruckSafetyInfo.class);
                    if (trucSafetyInf != null && trucSafetyInf.size()>0){
                        truckSafetyInfos.addAll(trucSafetyInf);
                        // The adapter shows every page so far; null is passed when the page is
                        // empty.
                        truckSafetyAdapter.onDataChange(truckSafetyInfos);
                    }else {
                        truckSafetyAdapter.onDataChange(null);
                    }
                }else {
                    // Roll back a load-more that was rejected, but only when pageNum still equals
                    // the page sent: page 2 failing with pageNum 2 leaves it at 1, so the next
                    // pull retries page 2; a newer refresh is not overwritten.
                    if (requestedPage > 1 && pageNum == requestedPage) {
                        pageNum = requestedPage - 1;
                    }
                    toast(parentRoot.getMsg());
                }
            }

            @Override
            public void error(String error) {
                DismissSpinner();
                // Network or transport failures get the same rollback, then the error text is
                // toasted.
                if (requestedPage > 1 && pageNum == requestedPage) {
                    pageNum = requestedPage - 1;
                }
                toast(error);
            }
        });

        // Shown here and dismissed in both success and error.
        ShowSpinner();
        Map<String, Object> map = new HashMap<>();
        // userId is added only if a user object exists.
        if (ToolsUtil.getUser() != null) {
            map.put("userId", ToolsUtil.getUser().getUserId());
        }
        map.put("teamId", teamIds);
        // The method parameter, shadowing the field of the same name; callers pass that field.
        map.put("searchText", searchText);
        map.put("pageSize", pageSize + "");
        map.put("pageNum", pageNum + "");
        // Each date is stretched to cover the full day, so a startTime D is sent as "D 00:00:00".
        map.put("startTime", startTime + " 00:00:00");
        map.put("endTime", endTime + " 23:59:59");
        String param = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.truckSafetyInfo, param);

    }


    /**
     * Fills one vehicle row per TruckSafetyInfo; its TextView and GridView fields are overwritten
     * on each convert call and are meaningful only inside it.
     */
    private class TruckSafetyAdapter extends CommonAdapter<TruckSafetyInfo> {
        private Context context;

        public TruckSafetyAdapter(Context context, List datas) {
            super(context, datas, R.layout.truck_safety_item);
            this.context = context;
        }

        private TextView mTvLicensePlate;
        private TextView mTruckNo;
        private TextView mTvRedRiskWarningNum;
        private TextView mTvRiskEventNum;
        private TextView mTvHundredRiskNum;
        private TextView mTvInterceptNum;
        private GridView mGvSafety;
        SafetyAdpter safetyAdpter;


        @Override
        public void convert(ViewHolder viewHolder, TruckSafetyInfo data, int position) {
            mTvLicensePlate = (TextView) viewHolder.getView(R.id.tv_license_plate);
            mTruckNo = (TextView) viewHolder.getView(R.id.tv_truck_num);
            mTvRedRiskWarningNum = (TextView) viewHolder.getView(R.id.tv_red_risk_warning_num);
            mTvRiskEventNum = (TextView) viewHolder.getView(R.id.tv_risk_event_num);
            mTvHundredRiskNum = (TextView) viewHolder.getView(R.id.tv_hundred_risk_num);
            mTvInterceptNum = (TextView) viewHolder.getView(R.id.tv_intercept_num);
            mGvSafety = (GridView) viewHolder.getView(R.id.gv_safety);
            // A new grid adapter on every bind keeps a reused row from showing another vehicle's
            // risk types.
            safetyAdpter = new SafetyAdpter(context, null);
            mGvSafety.setAdapter(safetyAdpter);

            // Empty plate or nickname values are replaced with "--".
            if (!TextUtils.isEmpty(data.getLicensePlate())) {
                mTvLicensePlate.setText(data.getLicensePlate());
            }else {
                mTvLicensePlate.setText("--");
            }
            if (!TextUtils.isEmpty(data.getTruckNick())) {
                mTruckNo.setText(data.getTruckNick());
            }else {
                mTruckNo.setText("--");
            }
            mTvRedRiskWarningNum.setText(data.getRedWarnNum());
            mTvRiskEventNum.setText(data.getTotalEventCount());
            mTvHundredRiskNum.setText(data.getHundredRiskNum());
            mTvInterceptNum.setText(data.getInterveCountNumber());

            // The grid is visible only for an expanded item with a non-empty risk-type list, and
            // is hidden in all other cases so reused views start clean.
            if (data.getCheck()) {
                if (data.getRiskTypelist() != null && data.getRiskTypelist().size() > 0) {
                    mGvSafety.setVisibility(View.VISIBLE);
                    safetyAdpter.onDataChange(data.getRiskTypelist());
                } else {
                    mGvSafety.setVisibility(View.GONE);
                }
            } else {
                mGvSafety.setVisibility(View.GONE);
            }

            // Expansion state is stored on the model item; the tap flips it and
            // notifyDataSetChanged rebinds the rows, so the state follows the item rather than the
            // recycled view.
            viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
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


    /**
     * One text cell per risk type, formatted as label, a full-width colon, then count, e.g. label
     * L with count 7 gives "L：7".
     */
    private class SafetyAdpter extends CommonAdapter<TruckSafetyInfo.RiskTypeNum> {
        public SafetyAdpter(Context context, List<TruckSafetyInfo.RiskTypeNum> datas) {
            super(context, datas, R.layout.text_view_item);
        }

        private TextView mText;

        @Override
        public void convert(ViewHolder holder, TruckSafetyInfo.RiskTypeNum riskTypeNum, int position) {
            mText = (TextView) holder.getView(R.id.text_view);
            mText.setText(riskTypeNum.getRiskLabel() + "：" + riskTypeNum.getRiskNum());
        }
    }

}
