/*
 * Shows a paged list of high-risk report records for one company on a chosen report date,
 * optionally narrowed to one license plate, and opens a detail screen when a record is tapped.
 * doBusiness builds the date picker and starts the first load. The company, plate and date filters
 * each come back here and call update, which clears the list and restarts from page one.
 * request_list and the adapter's load-more callback both lead to getHighRiskRecord, which posts
 * the filters as JSON and, in its callback, fills or appends the adapter and advances pageNumber.
 * Every request reads pageNumber, licensePlate, companyId and the text of tvDate, and the callback
 * sets totalPage.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.HighRiskAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.TimeUtils;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.HighRiskBean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.util.LogUtils;

/**
 * 高危通报
 */
public class HighRiskActivity extends BaseActivity {


    private RecyclerView recyclerview;
    private HighRiskAdapter highRiskAdapter;
    private SmartRefreshLayout mRefreshLayout;//下拉刷新
    /**
     * Holds the page the next request will fetch: request_list and update set it to 1, and a
     * successful response raises it by one only while more pages remain.
     */
    private int pageNumber = 1;//表示页码
    private int pageSize=10;
    /**
     * Page count reported by the last successful response; it is compared with pageNumber to
     * decide whether load-more may run again.
     */
    private int totalPage = 1;
    private TextView tvCompany,tvPlate,tvDate;
    private String companyId,companyName,groupLevel,resId,resNode;
    /**
     * Sent with every request; it stays "Y" until the user confirms a date in the picker, and
     * every later request sends "N".
     */
    private String isFirstTime = "Y";
    /**
     * Empty means no plate filter; the value is sent as is in each query and added to the share
     * link.
     */
    private String licensePlate="";
    @Override
    public int bindLayout() {
        return R.layout.activity_high_risk;
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        // The first filters come from the launching intent; companyId and companyName are replaced
        // later when the company picker returns with request code 1.
        companyName = getIntent().getStringExtra("CompanyName");
        companyId = getIntent().getStringExtra("CompanyId");
        groupLevel = getIntent().getStringExtra("GroupLevel");
        resId = getIntent().getStringExtra("resId");
        resNode = getIntent().getStringExtra("resNode");
        RelativeLayout leftBack = findViewById(R.id.iv_left_back);
        ImageView ivShare = findViewById(R.id.iv_share);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvCompany = findViewById(R.id.tv_company);
        tvPlate = findViewById(R.id.tv_plate);
        tvDate = findViewById(R.id.tv_date);
        recyclerview = findViewById(R.id.recyclerview);
        tvCompany.setText(companyName);
        // The report date sent with each request is read back from this text, so it starts as the
        // value TimeUtils.getNowDate returns.
        tvDate.setText(TimeUtils.getNowDate());
        tvTitle.setText("高危通报");

        leftBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvCompany.setOnClickListener(this);
        tvPlate.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        highRiskAdapter = new HighRiskAdapter(HighRiskActivity.this);
        // The empty view shows while the adapter holds no items, for example right after update
        // clears the data.
        highRiskAdapter.setEmptyView(getEmptyView());
        highRiskAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNumber already points at the next page, so a request is made only while it
                // is within totalPage; otherwise the footer is put into its end state.
                if (pageNumber>totalPage) {
                    //防止重复加载
                    try {
                        if (highRiskAdapter != null) {
                            highRiskAdapter.loadMoreEnd(false);//传true表示加载到底不再显示
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
                    getHighRiskRecord();
                }
            }
        });
        recyclerview.setAdapter(highRiskAdapter);
        highRiskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position1) {
                HighRiskBean.PageListBean.ListBean item = highRiskAdapter.getItem(position1);
                // The detail screen gets the record's plate, time, truck id and task id, plus the
                // current company, resource values and the date shown in tvDate.
                if (item != null) {
                    //点击详情跳转
                    Intent intent = new Intent(HighRiskActivity.this, HighRiskMessageActivity.class);
                    intent.putExtra("plate", item.getLicensePlate());
                    intent.putExtra("companyId", companyId);
                    intent.putExtra("resId", resId);
                    intent.putExtra("resNode", resNode);
                    intent.putExtra("date", tvDate.getText().toString());
                    intent.putExtra("time", item.getCreateTime());
                    intent.putExtra("truckId", item.getTruckId());
                    intent.putExtra("taskId", item.getTaskId());
                    startActivity(intent);
                }
            }
        });
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableRefresh(true);
        // Paging is handled by the adapter's own load-more footer, so the layout only offers
        // pull-to-refresh, which reloads from page one.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                request_list();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.iv_share://分享报告
                // The shared report uses the current filters: user, company, the displayed date
                // and the selected plate; the share action is then logged with type "2".
                showShareDialog(HighRiskActivity.this,"高危通报","高危通报","https://isafety.example/appSharePage/highRiskList?userId="+ ToolsUtil.getUser().getUserId()+"&teamId="+companyId+"&reportDate="+tvDate.getText().toString()+"&licensePlate="+licensePlate, "选择要分享的平台", "");
                appUserLogRecord(resId,resNode,"高危通报","高危通报","",TimeUtils.getNowTime(),"2","分享","");
                break;
            case R.id.tv_company:
                Intent intent = new Intent();
                intent.putExtra("type", "1");
                intent.setClass(HighRiskActivity.this, CorporateStructureActivity.class);
                // Request code 1 marks the company picker result in onActivityResult; 11111 below
                // marks the plate search result.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_plate:
                Intent intent1 = new Intent(HighRiskActivity.this, DataSearchCarActivity.class);
                intent1.putExtra("CompanyId",companyId);
                intent1.putExtra("CompanyName",companyName);
                gotoOtherForResult(intent1, 11111);
                break;
            case R.id.tv_date:
                // pvCustomTime is built in doBusiness, so the null check covers a tap that arrives
                // before that.
                if (pvCustomTime != null) {
                    pvCustomTime.show();
                }
                break;
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // The picker is created before the first load, and both run after initView has bound the
        // views they use.
        initCustomTimePicker();
        showLoading();
        request_list();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent leaves all filters untouched and triggers no reload.
        if (data != null) {
            if (requestCode == 11111) {
                licensePlate = data.getStringExtra("licensePlate");
                // An empty plate means all vehicles: the label shows the all-vehicles text while
                // the empty value is sent with queries.
                if (licensePlate.isEmpty()){
                    tvPlate.setText("全部车辆");
                }else {
                    tvPlate.setText(licensePlate);
                }
                // Each filter change goes through update, so rows from the previous filter are
                // cleared before page one is requested.
                update();
            } else if (requestCode == 1) {
                companyName = data.getStringExtra("CompanyName");
                companyId = data.getStringExtra("CompanyId");
                tvCompany.setText(companyName);//公司的文本改变
                update();
            }
        }
    }

    /**
     * 搜索改变结果
     */
    public void update() {
        if (highRiskAdapter != null) {
            // Clearing the rows first lets the empty view show while loading instead of the
            // previous filter's results.
            highRiskAdapter.setNewData(null);//首先置空结果
        }
        highRiskAdapter.setEmptyView(getEmptyView());
        showLoading();
        // request_list also sets page one, but setting it here keeps the reset even when
        // request_list returns early because a load is still running.
        pageNumber = 1;//重新返回第一页
        request_list();
    }

    /**
     * 时间选择器
     */
    private TimePickerView pvCustomTime;

    /**
     * 当前类中选择的时间
     */
    private String mDay;

    /**
     * 自定义时间选择器选取日期
     */
    private void initCustomTimePicker() {
        //选取时间返回范围
        Calendar selectedDate = Calendar.getInstance();
        // Adding zero leaves the current day, so the picker opens on today, and the same is done
        // for the end of the range, making today the last selectable day.
        selectedDate.add(Calendar.MONTH, 0);
        selectedDate.add(Calendar.DATE, 0);//当前日期
        //可选时间范围设置
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so the month argument 1 means the second month of the
        // year; earlier days cannot be picked.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, 0);
        endDate.add(Calendar.DATE, 0);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Runs when the picker returns its data; the chosen day is only stored as text
                // here and is copied to tvDate when the finish button is pressed.
                mDay = getTime(date);
            }
        }).setDate(selectedDate).setTitleText("时间选择").setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView ivCancel = v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData runs first so that mDay holds the newly chosen day
                                // before it is written to tvDate, which the next request sends as
                                // reportDate.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                                tvDate.setText(mDay);
                                isFirstTime="N";//N表示不是初次点击
                                update();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelling resets mDay to the date already shown, so the query
                                // is unchanged and no reload happens.
                                mDay = tvDate.getText().toString();
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(16)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(Color.LTGRAY)
                .build();
    }


    private String getTime(Date date) { //可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // The pattern gives year, month and day joined by hyphens, with month and day zero-padded;
        // this text becomes the request's reportDate.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 获取数据
     */
    private void request_list() {
        // If a load is already running, this call does nothing, so a pull or filter change during
        // paging does not start a second request.
        if (highRiskAdapter != null && highRiskAdapter.isLoading()) {
            return;
        }
        if ( highRiskAdapter != null) {
            // Load-more is switched off while page one is reloaded, so the footer cannot ask for a
            // later page during the refresh.
            highRiskAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        }
        pageNumber  = 1;
        getHighRiskRecord();
    }

    private HomeService homeService;

    /**
     * 获取数据
     */
    private void getHighRiskRecord() {
        // A new service and callback are built for each request; the callback reads pageNumber
        // when the response arrives, not when the request was sent.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object obj) {
                try {
                    if (mRefreshLayout != null) {
                        // The refresh spinner and loading dialog are closed before parsing, so
                        // they still close if parsing throws below.
                        mRefreshLayout.finishRefresh();
                    }
                    disMissLoading();
                    ParentRoot parentRoot = (ParentRoot) obj;
                    // Only result code 0 with a non-null payload counts as data; any other
                    // response gets the same footer handling as an empty page, and its message is
                    // shown.
                    if (parentRoot != null && parentRoot.getResultCode() == 0 && parentRoot.getObj() != null) {
                        // The payload object is turned back into text and parsed into
                        // HighRiskBean.
                        HighRiskBean highRiskBean = JSONObject.parseObject(parentRoot.getObj().toString(), HighRiskBean.class);
                        if (highRiskBean != null && highRiskBean.getPageList() != null) {//有数据的情况
                            totalPage = highRiskBean.getPageList().getPages();
                            LogUtils.logm("总页数totalPage====" + totalPage);
                            // Page one replaces the rows and later pages append. With totalPage 3,
                            // page 1 replaces the rows and pageNumber becomes 2; page 2 appends
                            // and it becomes 3; page 3 appends and loading ends with pageNumber
                            // left at 3.
                            if (pageNumber ==1) {
                                if (highRiskBean.getPageList().getList() != null) {
                                    highRiskAdapter.setNewData(highRiskBean.getPageList().getList());
                                }
                            }else {
                                if (highRiskBean.getPageList().getList() != null) {
                                    highRiskAdapter.addData(highRiskBean.getPageList().getList());
                                }
                            }
                            if (pageNumber >= totalPage) {
                                LogUtils.logm("没有更多数据 11111111");
                                if (highRiskAdapter != null) {
                                    highRiskAdapter.loadMoreEnd(false);//传true表示加载到底不再显示
                                }
                            }else {
                                LogUtils.logm("加载更多数据 22222222");
                                if (highRiskAdapter != null) {
                                    highRiskAdapter.loadMoreComplete();
                                }
                                pageNumber +=1;
                                LogUtils.logm("加载更多数据 pageNo===="+pageNumber);
                            }
                        } else { //没有数据的情况
                            // Without a page list, a later page marks the footer as failed so the
                            // user can retry, while page one just completes and leaves the empty
                            // view.
                            if (pageNumber> 1) {
                                if (highRiskAdapter != null) {
                                    highRiskAdapter.loadMoreFail();//加载失败状态
                                }
                            } else {
                                if (highRiskAdapter != null) {
                                    highRiskAdapter.loadMoreComplete();
                                }
                            }
                        }
                    } else {
                        if (pageNumber > 1) {
                            if (highRiskAdapter != null) {
                                highRiskAdapter.loadMoreFail();//加载失败状态
                            }
                        } else {
                            if (highRiskAdapter != null) {
                                highRiskAdapter.loadMoreComplete();
                            }
                        }
                        if (parentRoot != null) {
                            LogUtils.logm("加载失败111111111111 =================== " + parentRoot.getMsg());
                            toast(parentRoot.getMsg());
                        }
                    }
                } catch (Exception e) {
                    // An exception while parsing or binding is only printed, leaving the footer in
                    // whatever state it had reached.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String obj) {
                // Network or service errors follow the same footer rule as an empty response: fail
                // on later pages, complete on page one.
                if (pageNumber > 1) {
                    if (highRiskAdapter != null) {
                        highRiskAdapter.loadMoreFail();//加载失败状态
                    }
                } else {
                    if (highRiskAdapter != null) {
                        highRiskAdapter.loadMoreComplete();
                    }
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                disMissLoading();
                toast(obj);
                LogUtils.logm("加载失败 22222222222222222====" + obj);
            }
        });
        Map<String, String> queryOrderMap = new HashMap<>();
        // Without a logged-in user, the userId key is left out of the request rather than sent
        // empty.
        if (ToolsUtil.getUser() != null)
            queryOrderMap.put("userId", ToolsUtil.getUser().getUserId());
        queryOrderMap.put("pageSize", "" + pageSize);
        // pageNum is the page this call fetches; pageNumber only moves forward after a successful
        // response.
        queryOrderMap.put("pageNum",  "" + pageNumber );
        queryOrderMap.put("isFirstTime", isFirstTime);
        queryOrderMap.put("teamId",companyId);
        queryOrderMap.put("licensePlate",licensePlate);
        // The displayed date text is the report date filter, so what tvDate shows is what gets
        // queried.
        queryOrderMap.put("reportDate",tvDate.getText().toString());
        // The map is sent as one JSON string to the high-risk record endpoint, and the reply
        // arrives in the callback above.
        homeService.oprationByContent(UrlUtil.getHighRiskRecord, JSON.toJSONString(queryOrderMap));
    }

    private View getEmptyView() {
        // Inflated with the RecyclerView as parent but not attached, so layout params come from it
        // while the adapter adds the view itself.
        View notDataView = getLayoutInflater().inflate(R.layout.news_null_layout, recyclerview, false);
        return notDataView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter's data is cleared when the screen is destroyed.
        if (highRiskAdapter != null) {
            highRiskAdapter.setNewData(null);
        }
    }


}
