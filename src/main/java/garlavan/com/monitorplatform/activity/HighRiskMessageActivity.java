/*
 * Shows one vehicle's risk report for a reporting date: a header summary above a paged list of
 * risk records, where tapping a record opens its detail and a share button sends a link to the
 * report. The Intent extras read in initView feed both the list request and the share link.
 * getHighRiskDetail sends the page in pageNumber as JSON, and its callback fills the header,
 * replaces or extends the rows in datas (a list shared with the adapter), and closes the load-more
 * footer. Pull-to-refresh restarts at page 1, and load-more moves ahead only while pageNumber is
 * below pages. doBusiness asks for the first page.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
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
import garlavan.com.monitorplatform.adapter.HighRiskMessageAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.TimeUtils;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.HighRiskMessageBean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

public class HighRiskMessageActivity extends BaseActivity {

    private TextView tvPlate;
    private TextView tvRisk;
    private TextView tvCompany;
    private TextView tvTime;
    private ListView lvHighRiskMessages;
    private HighRiskMessageAdapter adapter;
    private String plate;
    private String companyId;
    /**
     * resId and resNode are used only in the usage log written when the report is shared.
     */
    private String resId, resNode;
    /**
     * pageNumber starts at 1 and is sent as pageNum. Load-more raises it before the request, and a
     * failed request lowers it again.
     */
    private int pageNumber=1;
    private int pageSize=20;
    private String date;
    private String truckId;
    private String time;
    private String taskId;

    private SmartRefreshLayout mRefreshLayout;
    /**
     * pages is the total page count from the latest good response. It stays 0 until then, so a
     * load-more before the first answer only shows the all-loaded toast.
     */
    private int pages;

    @Override
    public int bindLayout() {
        return R.layout.activity_high_risk_message;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        Intent intent = getIntent();
        plate = intent.getStringExtra("plate");
        resId = intent.getStringExtra("resId");
        resNode = intent.getStringExtra("resNode");
        companyId = intent.getStringExtra("companyId");
        date = intent.getStringExtra("date");
        truckId = intent.getStringExtra("truckId");
        time = intent.getStringExtra("time");
        taskId = intent.getStringExtra("taskId");
        RelativeLayout ivLeftBack = (RelativeLayout) findViewById(R.id.iv_left_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        ImageView ivShare = (ImageView) findViewById(R.id.iv_share);
        tvPlate = (TextView) findViewById(R.id.tv_plate);
        tvRisk = (TextView) findViewById(R.id.tv_risk_message);
        tvCompany = (TextView) findViewById(R.id.tv_company);
        tvTime = (TextView) findViewById(R.id.tv_time);
        lvHighRiskMessages = (ListView) findViewById(R.id.lv_high_risk_messages);
        // The adapter is built over the same datas list that the callback fills, so rows are
        // changed in place and then pushed with onDataChange.
        adapter = new HighRiskMessageAdapter(HighRiskMessageActivity.this, datas);
        lvHighRiskMessages.setAdapter(adapter);
        // Joining with an empty string shows "null" instead of failing when the plate extra is
        // absent.
        tvTitle.setText(""+plate);
        ivLeftBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        lvHighRiskMessages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent details = new Intent(HighRiskMessageActivity.this, RiskEventDetilActivity.class);
                // position indexes datas directly, and the record's risk id goes to the detail
                // screen under "id".
                details.putExtra("id", datas.get(position).getRiskId());
                startActivity(details);
            }
        });
        mRefreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.refreshLayout);
        // Lets load-more start even when there are too few rows to fill the screen.
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh clears the rows at once and resets to page 1. finishRefresh is called
                // right after the request is sent, not from the callback.
                pageNumber = 1;
                datas.clear();
                adapter.onDataChange(HighRiskMessageActivity.this, datas);
                getHighRiskDetail();
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pages = 3, two load-mores ask for pages 2 and 3. A third fails
                // this check, so it shows only the toast and closes the footer after 100 ms.
                if (pageNumber < pages) {
                    pageNumber++;
                    getHighRiskDetail();
                } else {
                    toast("已经加载全部数据");
                    mRefreshLayout.finishLoadmore(100);
                }
            }
        });
    }


    @Override
    public void doBusiness(Context mContext) {
        getHighRiskDetail();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.iv_share:
                // H5 page of this report that is opened by the share targets
                String url = "https://share.example/riskmanage/teamConfirmTaskPageH5?userId="+ToolsUtil.getUser().getUserId()+"&teamId="+companyId+"&reportDate="+time+"&licensePlate="+plate+"&truckId="+truckId+"&taskId="+taskId;
                String title = "高危通报详情";
                // The share link sends the time extra as reportDate, while the list request sends
                // the date extra.
                showShareDialog(HighRiskMessageActivity.this, title, plate, url, "选择要分享的平台", "");
                // The share is logged after the dialog opens, with the current time and action
                // type "2".
                appUserLogRecord(resId, resNode, "高危通报", "高危通报", plate, TimeUtils.getNowTime(), "2", "分享", "高危通报详情");
                break;
            default:
                break;
        }
    }
    /**
     * A new HomeServiceImpl is made on every request, each one tied to its own callback.
     */
    HomeService homeService;
    List<HighRiskMessageBean.PageListBean.ListBean> datas=new ArrayList<>();

    private void getHighRiskDetail() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object obj) {
                disMissLoading();
                // Only resultCode 0 with a non-null obj counts as data. Any other result shows the
                // empty view and rolls the page back.
                ParentRoot parentRoot = (ParentRoot) obj;
                if (parentRoot != null && parentRoot.getResultCode() == 0 && parentRoot.getObj() != null) {
                    // obj is turned back into text with toString and parsed into
                    // HighRiskMessageBean by fastjson.
                    HighRiskMessageBean highRiskMessageBean = JSONObject.parseObject(parentRoot.getObj().toString(), HighRiskMessageBean.class);
                    // pages is updated from every good response, so the load-more limit follows
                    // the server's latest count.
                    pages = highRiskMessageBean.getPageList().getPages();
                    List<HighRiskMessageBean.PageListBean.ListBean> list = highRiskMessageBean.getPageList().getList();
                    if (highRiskMessageBean != null) {
                        // The header is rewritten from each page's response, including load-more
                        // pages.
                        tvPlate.setText(""+highRiskMessageBean.getTeamName());
                        tvCompany.setText("累计行驶 "+highRiskMessageBean.getDriveTimeTotal());
                        tvRisk.setText(highRiskMessageBean.getSpeed()+"km/h");
                        tvTime.setText(""+highRiskMessageBean.getDateTime());
                    }
                    // Page 1 replaces the rows; a load-more page is appended to them.
                    if (datas!=null && pageNumber == 1){
                        datas.clear();
                    }
                    // With an empty list the current rows are kept and redrawn, and the empty view
                    // is shown for the list.
                    if (list != null && list.size() > 0) {
                        datas.addAll(list);
                        adapter.onDataChange(HighRiskMessageActivity.this, datas);
                    }else{
                        adapter.onDataChange(HighRiskMessageActivity.this, datas);
                        showEmptyView(HighRiskMessageActivity.this, lvHighRiskMessages, "暂无数据", getResources().getDrawable(R.drawable.icon_no_data_default));
                    }
                    // The load-more footer is closed on every answer; a failed load-more steps the
                    // page number back.
                    mRefreshLayout.finishLoadmore(100);
                }else{
                    showEmptyView(HighRiskMessageActivity.this, lvHighRiskMessages, "暂无数据", getResources().getDrawable(R.drawable.icon_no_data_default));
                    if (pageNumber > 1) {
                        pageNumber--;
                    }
                    mRefreshLayout.finishLoadmore(100);
                    toast(parentRoot.getInfo());
                }

            }

            @Override
            public void error(String obj) {
                disMissLoading();
                // A failed load-more undoes its increment, so a retry asks for the same page. Page
                // 1 is never lowered.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                mRefreshLayout.finishLoadmore(100);
                toast(obj);
            }
        });
        showLoading();
        // The request body is a JSON object of strings. userId is left out when no user is stored.
        Map<String, String> map = new HashMap<>();
        if (ToolsUtil.getUser()!=null){
            map.put("userId", ToolsUtil.getUser().getUserId());
        }
        // With pageSize fixed at 20, pageNum 2 names the second block of 20 rows.
        map.put("pageSize",""+pageSize);
        map.put("pageNum",""+pageNumber);
        map.put("teamId",companyId);
        map.put("licensePlate",plate);
        // reportDate here takes the date extra, not the time extra used in the share link.
        map.put("reportDate",date);
        map.put("taskId",taskId);
        String json = JSON.toJSONString(map);
        // The answer comes back through the callback above, where disMissLoading ends the
        // showLoading started here on both success and error.
        homeService.oprationByContent(UrlUtil.getHighRiskDetail, json);
    }

}
