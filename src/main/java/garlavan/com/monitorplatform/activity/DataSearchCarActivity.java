/*
 * Lists the trucks of one team fetched from the server, filters them as the user types, and
 * returns the chosen truck to the calling screen. The first load, a pull-to-refresh and a result
 * code of 10 all call tuckListByTeamId, which fills two lists from the same response. truckBeens
 * is the master list, and searchResult is the list shown, with a shared "全部车辆" entry at its head.
 * search rebuilds searchResult from truckBeens after each text change. Tapping an item puts the
 * truck's fields into a result Intent with code 1 and closes the screen.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.searchcar.DataSearchCarAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.TruckBean;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

public class DataSearchCarActivity extends BaseActivity implements View.OnClickListener {

    private EditText mSearch;
    /**
     * Master list, replaced on each successful load; search only reads from it, so filtering never
     * loses trucks.
     */
    private List<TruckBean> truckBeens = new ArrayList<>();
    /**
     * Shown list, handed to the adapter; search clears and refills this same object each time.
     */
    private List<TruckBean> searchResult = new ArrayList<>();
    private RecyclerView recycler_view;
    private DataSearchCarAdapter searchAdapter;
    private HomeService homeService;
    private String teamId;
    private String mCompanyName;
    private LinearLayout linear_empty;
    /**
     * Created on the first successful load and reused afterwards, so each reload prepends the same
     * object.
     */
    private TruckBean truckBean_all;
    private SmartRefreshLayout mRefreshLayout;

    @Override
    public int bindLayout() {
        return R.layout.activity_data_search_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // The team id arrives under the extra "CompanyId"; it is sent with every request and
        // returned with the selection.
        teamId = getIntent().getStringExtra("CompanyId");
        mCompanyName = getIntent().getStringExtra("CompanyName");
        initTitleBar(mCompanyName);
        mSearch = (EditText) findViewById(R.id.search);
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both branches pass the current text; empty text makes search show every truck
                // plus the "全部车辆" entry again.
                if (s.length() != 0) {
                    search(mSearch.getText().toString());
                } else {
                    search("");
                }
            }
        });
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        linear_empty = (LinearLayout) findViewById(R.id.linear_empty);
        // Pull-down reloads the whole team list; load-more is off because one request returns all
        // trucks.
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(layout -> {
            tuckListByTeamId("");
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new DataSearchCarAdapter();
        recycler_view.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TruckBean truckBean = searchAdapter.getItem(position);
                if (truckBean != null) {
                    Intent intent = new Intent();
                    // Choosing the "全部车辆" entry returns an empty licensePlate instead of the label
                    // text.
                    if (truckBean.getLicensePlate().equals("全部车辆")) {
                        intent.putExtra("licensePlate", "");
                    } else {
                        intent.putExtra("licensePlate", truckBean.getLicensePlate());
                    }
                    intent.putExtra("teamId", teamId);
                    intent.putExtra("stopRunTime", truckBean.getStopRunTime());
                    intent.putExtra("truckId", truckBean.getId());
                    intent.putExtra("truckNo", truckBean.getTruckNo());
                    intent.putExtra("truckStatus", truckBean.getTruckStatus());
                    // Result code 1 tells the caller that a truck was picked.
                    setResult(1, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // The first load sends an empty licensePlate, so the request carries only the team id as a
        // filter.
        tuckListByTeamId("");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 10 from a screen started here triggers a fresh load.
        if (resultCode == 10) {
            tuckListByTeamId("");
        }
    }


    /**
     * 根据车队id获取车辆信息
     *
     * @param truckNo
     */
    private void tuckListByTeamId(String truckNo) {
        // A new service and callback are made for each request; the callback updates this
        // activity's lists and views.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                try {
                    ParentRoot parentRoot = (ParentRoot) data;
                    // Only status 1 with a non-null obj counts as data; obj is parsed as a JSON
                    // array of TruckBean.
                    if (parentRoot != null && parentRoot.getStatus() == 1 && parentRoot.getObj() != null) {
                        searchResult.clear();
                        // The array is parsed twice to get two separate lists, so clearing or
                        // prepending to searchResult leaves truckBeens untouched.
                        truckBeens = JSONArray.parseArray(parentRoot.getObj().toString(), TruckBean.class);
                        searchResult = JSONArray.parseArray(parentRoot.getObj().toString(), TruckBean.class);
                        //每次使用全局truckbean就行
                        if (truckBean_all == null) {
                            truckBean_all = new TruckBean();
                            truckBean_all.setLicensePlate("全部车辆");
                        }
                        // The "全部车辆" entry is put at the head of searchResult only. search()
                        // rebuilds from truckBeens and puts this entry back only for empty text.
                        searchResult.add(0, truckBean_all);
                        // The adapter shows the full list at this point, even if text is already
                        // in the search box.
                        searchAdapter.setNewData(searchResult);
                    } else {
                        // Any other status shows the server's message.
                        toast(parentRoot.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    disMissLoading();
                }
                // The loading dialog is dismissed after parsing whether or not it failed.
                disMissLoading();
            }

            @Override
            public void error(String msg) {
                disMissLoading();
                toast(msg);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("licensePlate", truckNo);
        // The body is JSON, for example {"teamId":"7","licensePlate":""}.
        homeService.oprationByContent(UrlUtil.getTruckStatusByTeamId, JSON.toJSONString(map));
    }

    public void search(String charText) {
        if (searchResult == null) {
            searchResult = new ArrayList<>();
        }
        searchResult.clear();
        for (int i = 0; i < truckBeens.size(); i++) {
            // A truck matches when its plate, or its non-null truckNo, contains the text, ignoring
            // case; "ab" matches plate "XAB12". Empty text matches every truck, since contains("")
            // is true.
            if (truckBeens.get(i).getLicensePlate().toLowerCase().contains(charText.toLowerCase()) | (truckBeens.get(i).getTruckNo() != null && truckBeens.get(i).getTruckNo().toLowerCase().contains(charText.toLowerCase()))) {
                searchResult.add(truckBeens.get(i));
            }
        }
        // The "全部车辆" entry is shown only for empty text and only after a load has created it.
        if (charText.isEmpty() && truckBean_all != null) {
            searchResult.add(0, truckBean_all);
        }
        searchAdapter.setNewData(searchResult);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (searchAdapter != null) {
            // The adapter's data is dropped first so it no longer holds the lists emptied and
            // released below.
            searchAdapter.setNewData(null);
        }
        searchResult.clear();
        truckBeens.clear();
        searchResult = null;
        truckBeens = null;
    }
}
