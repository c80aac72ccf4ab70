/*
 * Shows driver statistics for one company or team, plus a paged list of its drivers. initView
 * reads the company name and id from the launching intent, binds the header count and star-rating
 * views, and wires pull-to-refresh, load-more and row taps. doBusiness then sends two independent
 * requests: getDriverData1 for the counts and per-star figures, and getDrivers for one page of
 * drivers. Both requests send companyId. The list request shares pageNumber, pages and the drivers
 * list with the adapter and the refresh callbacks. Picking another company through the title comes
 * back in onActivityResult, which resets paging and reloads both requests.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import garlavan.com.monitorplatform.adapter.DriverMessageAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.DriverData1Bean;
import garlavan.com.monitorplatform.model.DriverData2Bean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.view.ScrollListView;

public class DriverMessageActivity extends BaseActivity {
    private HomeService homeService;
    /**
     * These start from the "CompanyName" and "CompanyId" intent extras and are replaced by the
     * values returned from CorporateStructureActivity. companyId is sent as teamId in both
     * requests.
     */
    private String companyName, companyId;
    private TextView tvDriverNum, tvYesDriver, tvNoDriver, tv5Num, tv4Num, tv3Num, tv2Num, tv1Num;
    private TextView tv5Ratio, tv4Ratio, tv3Ratio, tv2Ratio, tv1Ratio, tvTitle;
    private ScrollListView lvDrivers;
    private SmartRefreshLayout mRefreshLayout;
    private DriverMessageAdapter driverMessageAdapter;
    /**
     * pageNumber is the 1-based page sent as pageNum. pages starts at 10 and is overwritten by the
     * server's page count after each accepted list response. Load-more stops once pageNumber
     * reaches pages.
     */
    private int pageNumber = 1, pageSize = 15, pages = 10;
    /**
     * This is the same list the adapter is built with. Pages are appended to it, and it is cleared
     * on refresh, on a company change and whenever page 1 arrives.
     */
    List<DriverData2Bean.ObjBean.ListBean> drivers = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        companyName = getIntent().getStringExtra("CompanyName");
        companyId = getIntent().getStringExtra("CompanyId");
        LayoutInflater.from(this).inflate(
                R.layout.item_header_driver_message, null);
        TextView tvMonthTime = (TextView) findViewById(R.id.tv_month_time);
        tvDriverNum = (TextView) findViewById(R.id.tv_team_num);
        TextView tvName1 = (TextView) findViewById(R.id.tv_name1);
        TextView tvName2 = (TextView) findViewById(R.id.tv_name2);
        TextView tvName3 = (TextView) findViewById(R.id.tv_name3);
        tvYesDriver = (TextView) findViewById(R.id.tv_car_num);
        tvNoDriver = (TextView) findViewById(R.id.tv_travlled_distance);
        tv5Num = (TextView) findViewById(R.id.tv_5_num);
        tv4Num = (TextView) findViewById(R.id.tv_4_num);
        tv3Num = (TextView) findViewById(R.id.tv_3_num);
        tv2Num = (TextView) findViewById(R.id.tv_2_num);
        tv1Num = (TextView) findViewById(R.id.tv_1_num);
        tv5Ratio = (TextView) findViewById(R.id.tv_5_ratio);
        tv4Ratio = (TextView) findViewById(R.id.tv_4_ratio);
        tv3Ratio = (TextView) findViewById(R.id.tv_3_ratio);
        tv2Ratio = (TextView) findViewById(R.id.tv_2_ratio);
        tv1Ratio = (TextView) findViewById(R.id.tv_1_ratio);
        RelativeLayout ivLeftBack = (RelativeLayout) findViewById(R.id.iv_left_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivLeftBack.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        TextView tv_search_driver = (TextView) findViewById(R.id.tv_search_driver);
        tv_search_driver.setOnClickListener(this);
        //下拉刷新框架
        mRefreshLayout = (SmartRefreshLayout) v.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);   //是否在列表不满一页时候开启上拉加载功能
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes back to page 1 and empties the list before requesting.
                // finishRefresh is called straight away, so the header closes without waiting for
                // the response.
                pageNumber = 1;
                drivers.clear();
                driverMessageAdapter.onDataChange(DriverMessageActivity.this, drivers);
                getDrivers();
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter is raised before the request, and getDrivers steps it back on
                // failure. Example: with pages = 3, load-more at pageNumber 2 moves to 3 and
                // requests. At pageNumber 3 it only shows the toast and closes the footer.
                if (pageNumber < pages) {
                    pageNumber++;
                    getDrivers();
                } else {
                    toast("已经加载全部数据");
                    mRefreshLayout.finishLoadmore(100);
                }
            }
        });
        lvDrivers = (ScrollListView) findViewById(R.id.lv_all_drivers);
        lvDrivers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row whose distance is null does nothing. Otherwise the distance string
                // is parsed: zero shows a toast instead of opening the detail page, and any other
                // value opens DriverInformationActivity with that driver's id.
                if (drivers.get(position).getDriveDistance() != null) {
                    Double d = Double.parseDouble(drivers.get(position).getDriveDistance());
                    if (Double.valueOf(d) == 0) {
                        toast("该驾驶员近三月无驾驶数据");
                    } else {
                        Intent intent = new Intent(DriverMessageActivity.this, DriverInformationActivity.class);
                        intent.putExtra("driverId", drivers.get(position).getDriverId());
                        startActivity(intent);
                    }
                }
            }
        });
        // The refresh listeners above use this adapter only when they fire, so creating it after
        // registering them still works.
        driverMessageAdapter = new DriverMessageAdapter(this, drivers);
        lvDrivers.setAdapter(driverMessageAdapter);
        tvName1.setText("在网驾驶员");
        tvName2.setText("已认证驾驶员");
        tvName3.setText("待认证驾驶员");
        // These colours apply to the three header counts: online, known and unknown drivers.
        tvDriverNum.setTextColor(Color.parseColor("#1F8EFF"));
        tvYesDriver.setTextColor(Color.parseColor("#77DA40"));
        tvNoDriver.setTextColor(Color.parseColor("#F5A923"));
    }

    @Override
    public void doBusiness(Context mContext) {
        // Both requests go out at once, each through its own HomeServiceImpl. Neither waits for
        // the other, so counts and list may fill in either order.
        tvTitle.setText(companyName);
        getDriverData1();
        getDrivers();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_driver_message;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        // Back closes the screen. Search passes companyId to SearchDriverActivity. The title opens
        // CorporateStructureActivity with type "1" and expects a result under request code 1.
        switch (v.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.tv_search_driver:
                intent = new Intent();
                intent.putExtra("CompanyId", companyId);
                intent.setClass(this, SearchDriverActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_title:
                intent = new Intent();
                intent.putExtra("type", "1");
                intent.setClass(this, CorporateStructureActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent is taken as the new company, whatever the request or result code. A
        // return with no data leaves the screen unchanged.
        if (data != null) {
            companyName = data.getStringExtra("CompanyName");
            companyId = data.getStringExtra("CompanyId");
            update();
        }
    }

    /**
     * This does the same as a refresh, but also reloads the counts and retitles the screen,
     * because both belong to the new companyId.
     */
    public void update() {
        tvTitle.setText(companyName);
        pageNumber = 1;
        drivers.clear();
        driverMessageAdapter.notifyDataSetChanged();
        getDriverData1();
        getDrivers();
    }

    private void getDriverData1() {
        // homeService is overwritten by each request and is used only right after being set, to
        // send that request.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object object) {
                ParentRoot root = (ParentRoot) object;
                // The counts are accepted only when status is 1; any other response is dropped
                // with no toast. The root is serialised back to JSON and parsed into
                // DriverData1Bean to reach the typed fields.
                if (root != null && root.getStatus() == 1) {
                    DriverData1Bean driverData1Bean = JSONObject.parseObject(JSONObject.toJSONString(root), DriverData1Bean.class);
                    tvDriverNum.setText(driverData1Bean.getObj().getCountData().getOnlineDriverNum());
                    tvYesDriver.setText(driverData1Bean.getObj().getCountData().getKnownDriverNum());
                    tvNoDriver.setText(driverData1Bean.getObj().getCountData().getUnknownDriverNum());
                    Log.e(TAG, "success: ---------" + driverData1Bean.getObj().getStarData().getIndustryOrProviceRate().get(0).getOnlineDriverNum());
                    // TeamRate is read by fixed position: index 0 fills the five-star row, down to
                    // index 4 for one star, so the list must hold at least five entries. Counts
                    // get "人" appended and rates get "%".
                    tv5Num.setText(driverData1Bean.getObj().getStarData().getTeamRate().get(0).getOnlineDriverNum() + "人");
                    tv4Num.setText(driverData1Bean.getObj().getStarData().getTeamRate().get(1).getOnlineDriverNum() + "人");
                    tv3Num.setText(driverData1Bean.getObj().getStarData().getTeamRate().get(2).getOnlineDriverNum() + "人");
                    tv2Num.setText(driverData1Bean.getObj().getStarData().getTeamRate().get(3).getOnlineDriverNum() + "人");
                    tv1Num.setText(driverData1Bean.getObj().getStarData().getTeamRate().get(4).getOnlineDriverNum() + "人");
                    tv5Ratio.setText(driverData1Bean.getObj().getStarData().getTeamRate().get(0).getRate() + "%");
                    tv4Ratio.setText(driverData1Bean.getObj().getStarData().getTeamRate().get(1).getRate() + "%");
                    tv3Ratio.setText(driverData1Bean.getObj().getStarData().getTeamRate().get(2).getRate() + "%");
                    tv2Ratio.setText(driverData1Bean.getObj().getStarData().getTeamRate().get(3).getRate() + "%");
                    tv1Ratio.setText(driverData1Bean.getObj().getStarData().getTeamRate().get(4).getRate() + "%");
                }
            }

            @Override
            public void error(String errorMsg) {
                toast(errorMsg);
            }
        });
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", companyId);
        homeService.oprationByContent(UrlUtil.getDriverData1, JSON.toJSONString(params));
    }

    //获取某团队下的驾驶员列表
    private void getDrivers() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object object) {
                disMissLoading();
                ParentRoot root = (ParentRoot) object;
                // The list response is checked with resultCode 0 and a non-null obj, unlike the
                // counts request, which checks status.
                if (root != null && root.getResultCode() == 0 && root.getObj() != null) {
                    DriverData2Bean driverData2Bean = JSONObject.parseObject(JSONObject.toJSONString(root), DriverData2Bean.class);
                    // The server's page count is stored before the rows are merged, so the
                    // load-more limit always follows the latest accepted response.
                    pages = driverData2Bean.getObj().getPages();
                    // Page 1 replaces rather than appends, so a first-page answer never stacks
                    // onto rows that are already shown.
                    if (pageNumber == 1) {
                        drivers.clear();
                    }
                    if (driverData2Bean.getObj().getList() != null && driverData2Bean.getObj().getList().size() > 0) {
                        drivers.addAll(driverData2Bean.getObj().getList());
                        driverMessageAdapter.onDataChange(DriverMessageActivity.this, drivers);
                    } else {
                        driverMessageAdapter.onDataChange(DriverMessageActivity.this, drivers);
                        toast("暂无数据");
                    }
                    // The footer is closed here when the response passes the check. The else
                    // branch and error close it too and step back the page number.
                    mRefreshLayout.finishLoadmore(100);     //加载
                } else {
                    // A rejected response rolls the counter back, so the next load-more asks for
                    // the same page again. Example: a load-more that moved 2 to 3 and fails
                    // returns to 2; page 1 stays 1.
                    if (pageNumber > 1) {
                        pageNumber--;
                    }
                    mRefreshLayout.finishLoadmore(100);
                    toast("暂无数据");
                }
            }

            @Override
            public void error(String errorMsg) {
                disMissLoading();
                // A request error gets the same treatment: hide loading, roll back the page, close
                // the footer, then show the error text.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                mRefreshLayout.finishLoadmore(100);
                toast(errorMsg);
            }
        });
        // The loading indicator is shown only for the list request, and both of its callbacks hide
        // it again.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", companyId);
        //筛选——司机类别
        params.put("driverType", "");
        //司机名称
        params.put("driverName", "");
        //查询条数（限制）
        params.put("pageSize", pageSize + "");
        //页码
        params.put("pageNum", pageNumber + "");
        // The sort string is sent as it stands, spaces included.
        params.put("sort", " starLevel asc ");
        // The map is serialised to a JSON body, with pageSize and pageNum sent as strings rather
        // than numbers.
        String param = JSON.toJSONString(params);
        homeService.oprationByContent(UrlUtil.getDrivers, param);
    }
}
