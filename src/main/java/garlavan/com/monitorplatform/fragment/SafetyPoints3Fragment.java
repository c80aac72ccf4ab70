/*
 * Loads and lists a vehicle ranking. update posts the company id, group level and month to
 * truckRankList, parses the reply's obj into DayReportCheListBean rows, and hands them to the
 * adapter created in initView. The same update runs on first load through doBusiness and whenever
 * the host calls setCompanyId. The month comes from SafetyPointsFragment.rankMonth, so both
 * ranking tabs read the same host month. Replies that arrive after the fragment is removed are
 * dropped.
 */
package garlavan.com.monitorplatform.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.DayReportListAdapter;
import garlavan.com.monitorplatform.base.BaseFragmentV4;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.DayReportCheListBean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

/**
 * 安全排名 - 车辆排名: the company's vehicles for the month chosen in SecurityRankActivity, in the
 * order truckRankList returns them (plate, online time, distance, risk events).
 */
public class SafetyPoints3Fragment extends BaseFragmentV4 {

    /**
     * Kept between calls so later update runs reuse it; set by the two-argument constructor or by
     * setCompanyId.
     */
    private String companyId;
    private String groupLevel;
    private ListView lvTruckRank;
    private TextView tvEmpty;
    private DayReportListAdapter truckAdapter;
    private HomeService homeService;

    public SafetyPoints3Fragment() {
    }

    public SafetyPoints3Fragment(String companyId, String groupLevel) {
        this.companyId = companyId;
        this.groupLevel = groupLevel;
    }

    /**
     * A new company was picked: reload the ranking for it.
     */
    public void setCompanyId(String companyId, String groupLevel) {
        this.companyId = companyId;
        this.groupLevel = groupLevel;
        // Reloads at once. update returns early while the fragment is not attached, so calling
        // this before attach only stores the values.
        update();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_safety_points3;
    }

    @Override
    public void initView(View view) {
        lvTruckRank = (ListView) view.findViewById(R.id.lv_truck_rank);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        // Starts empty so the list is usable before the first reply arrives.
        truckAdapter = new DayReportListAdapter(mActivity, new ArrayList<DayReportCheListBean>());
        lvTruckRank.setAdapter(truckAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        update();
    }

    /**
     * Reloads the vehicle ranking for the current company and the month chosen in the activity.
     */
    public void update() {
        if (mActivity == null) {
            // Not attached yet: doBusiness loads once the view exists
            return;
        }
        // A new service and callback are made per call. A request still in flight delivers to its
        // own callback, so the last reply to arrive is what is shown.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                // Ignores replies that arrive after the fragment was removed or before its views
                // exist.
                if (!isAdded() || lvTruckRank == null) {
                    return;
                }
                ParentRoot parentRoot = (ParentRoot) data;
                List<DayReportCheListBean> list = null;
                if (parentRoot != null && parentRoot.getStatus() == 1 && parentRoot.getObj() != null) {
                    // obj is turned back into JSON text and parsed as a list of beans.
                    list = JSONArray.parseArray(parentRoot.getObj().toString(), DayReportCheListBean.class);
                } else if (parentRoot != null && !TextUtils.isEmpty(parentRoot.getMsg())) {
                    toast(parentRoot.getMsg());
                }
                // A failed or empty reply becomes an empty list, so the adapter is cleared and the
                // empty notice shows.
                if (list == null) {
                    list = new ArrayList<>();
                }
                truckAdapter.onDataChange(list);
                tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void error(String error) {
                toast(error);
            }
        });
        Map<String, Object> parms = new HashMap<>();
        parms.put("teamId", companyId);
        parms.put("groupLevel", groupLevel);
        parms.put("month", SafetyPointsFragment.rankMonth(mActivity));
        homeService.oprationByContent(UrlUtil.truckRankList, JSON.toJSONString(parms));
    }
}
