/*
 * Shows a company's parking-video records for one day as a paged list, with pull-to-refresh and
 * load-more on scroll. Company, plate and date filters are held in fields and text views; changing
 * any of them goes through update(), which clears the list and calls request_list().
 * request_list() resets to page one and calls getStopCarRecord(), whose callback fills or appends
 * the adapter and advances pageNumber. Later pages are fetched by the adapter's load-more listener
 * using that advanced pageNumber. Tapping a row opens a detail screen; the date comes from a
 * year-month-day picker built in doBusiness before the first request.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import garlavan.com.monitorplatform.adapter.StopVideoAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.TimeUtils;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.StopVideoBean;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.util.LogUtils;

public class StopVideoActivity extends BaseActivity {
    private TextView tvCompany;
    private TextView tvPlate;
    private TextView tvDate;
    private String companyName;
    private String companyId;
    private String groupLevel;
    private String resId;
    private String resNode;
    private RecyclerView recyclerview;
    private SmartRefreshLayout mRefreshLayout;
    private StopVideoAdapter stopVideoAdapter;
    private HomeService homeService;
    /**
     * Page count reported by the last successful response; the load-more listener compares
     * pageNumber against it to decide whether to fetch again.
     */
    private int totalPage;
    /**
     * Page number the next getStopCarRecord() call will send; reset to 1 on refresh and raised by
     * one only after a page that is not the last has loaded.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    private TimePickerView pvCustomTime;
    /**
     * Empty means no plate filter, and the empty string is sent as-is in both the request and the
     * share link.
     */
    private String licensePlate = "";
    /**
     * Holds the date chosen in the picker, formatted by getTime(); it is copied to tvDate only
     * when the finish button is pressed.
     */
    private String mDay;
    /**
     * Sent as the isFirstTime request parameter; switched to "N" once the user confirms a date in
     * the picker.
     */
    private String isFirstTime = "Y";

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        companyName = getIntent().getStringExtra("CompanyName");
        companyId = getIntent().getStringExtra("CompanyId");
        groupLevel = getIntent().getStringExtra("GroupLevel");
        resId = getIntent().getStringExtra("resId");
        resNode = getIntent().getStringExtra("resNode");
        RelativeLayout iv_left_back = findViewById(R.id.iv_left_back);
        ImageView iv_share = findViewById(R.id.iv_share);
        TextView tv_title = findViewById(R.id.tv_title);
        tvCompany =findViewById(R.id.tv_company);
        tvPlate =findViewById(R.id.tv_plate);
        tvDate =findViewById(R.id.tv_date);
        tvCompany.setText(companyName);
        tvDate.setText(TimeUtils.getNowDate());
        tv_title.setText("停车视频");
        iv_left_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        tvCompany.setOnClickListener(this);
        tvPlate.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        // Only pull-down refresh is enabled on this layout; paging comes from the adapter's
        // load-more listener below.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                request_list();
            }
        });

        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        stopVideoAdapter = new StopVideoAdapter(this);
        stopVideoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNumber passes totalPage only if the response reported fewer pages than pages
                // already loaded, so no request is sent then and the footer is ended instead.
                if (pageNumber > totalPage) {
                    try {
                        if (stopVideoAdapter != null) {
                            stopVideoAdapter.loadMoreEnd(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // pageNumber was already raised by the previous successful response, so this
                // fetches the following page.
                getStopCarRecord();
            }
        });
        recyclerview.setAdapter(stopVideoAdapter);
        // The empty view replaces the list body while the adapter holds no data, for example
        // before the first response arrives or when a day has no records.
        stopVideoAdapter.setEmptyView(getEmptyView());//设置无内容展示
        stopVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The date sent to the detail screen is read from tvDate, so the detail screen
                // receives the same day that the list was queried with.
                StopVideoBean.PageListBean.ListBean item = stopVideoAdapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent(StopVideoActivity.this, StopVideoMessageActivity.class);
                    intent.putExtra("companyId", companyId);
                    intent.putExtra("licensePlate", item.getLicensePlate());
                    intent.putExtra("resId", resId);
                    intent.putExtra("resNode", resNode);
                    intent.putExtra("date", tvDate.getText().toString());
                    intent.putExtra("accTime", item.getAccTime());
                    startActivity(intent);
                }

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
            case R.id.iv_share:
                // The share link repeats the current filters: user id, company id, the date shown
                // in tvDate and the plate filter.
                showShareDialog(StopVideoActivity.this, "停车视频", "停车视频", "https://share.example/appSharePage/unusualStopList?" +
                        "userId=" + ToolsUtil.getUser().getUserId() +
                        "&teamId=" + companyId +
                        "&reportDate=" + tvDate.getText().toString() +
                        "&licensePlate=" + licensePlate, "选择要分享的平台", "");
                // Records the share action for usage logging, stamped with the current time.
                appUserLogRecord(resId, resNode, "停车视频", "停车视频", "", TimeUtils.getNowTime(), "2", "分享", "");
                break;
            case R.id.tv_company:
                Intent intent = new Intent();
                intent.putExtra("type", "1");
                intent.setClass(this, CorporateStructureActivity.class);
                // Request code 1 is matched in onActivityResult, which reads the chosen company's
                // name and id.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_plate:
                Intent mIntent1 = new Intent(this, DataSearchCarActivity.class);
                mIntent1.putExtra("CompanyId", companyId);
                mIntent1.putExtra("CompanyName", companyName);
                // Request code 11111 is matched in onActivityResult, which reads the chosen plate.
                this.gotoOtherForResult(mIntent1, 11111);
                break;
            case R.id.tv_date:
                // The picker is built in doBusiness, so this null check covers a tap that comes
                // before it exists.
                if (pvCustomTime != null) {
                    pvCustomTime.show();
                }
                break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_stop_video;
    }

    @Override
    public void doBusiness(Context mContext) {
        // The picker is built first so the date field works while the first page is still loading.
        initCustomTimePicker();
        showLoading();
        request_list();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result comes back when the picker screen is closed without a choice; the filters
        // are then left unchanged.
        if (data != null) {
            if (requestCode == 11111) {
                licensePlate = data.getStringExtra("licensePlate");
                // An empty plate is shown with the all-vehicles label, and the empty filter is
                // still sent to the server.
                if (licensePlate.isEmpty()) {
                    tvPlate.setText("全部车辆");
                } else {
                    tvPlate.setText(licensePlate);
                }
                update();
            } else if (requestCode == 1) {
                companyName = data.getStringExtra("CompanyName");
                companyId = data.getStringExtra("CompanyId");
                tvCompany.setText(companyName);
                // Changing the company keeps the current plate and date filters.
                update();
            }
        }

    }

    public void update() {
        if (stopVideoAdapter != null) {
            // Clearing the data before the request makes the empty view show while the new filters
            // load, instead of the old rows.
            stopVideoAdapter.setNewData(null);
        }
        stopVideoAdapter.setEmptyView(getEmptyView());
        showLoading();
        // Also set inside request_list(); the new filter must start from the first page.
        pageNumber = 1;
        request_list();
    }

    private void initCustomTimePicker() {
        //因为时间是动态的，所以时间间隔也应该动态的
        /**
         * 注意事项：
         * 因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
         * setRangDate方法控制起始终止时间
         */
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        selectedDate.add(Calendar.MONTH, 0);
        selectedDate.add(Calendar.DATE, 0);
        // Calendar months are zero-based, so the second argument to set selects the second month
        // of the year.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        // The selectable range ends at the current time, so future dates cannot be picked.
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, 0);
        endDate.add(Calendar.DATE, 0);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Called when returnData() runs on the finish button; it only stores the date, and
                // tvDate is updated by that button's handler.
                mDay = getTime(date);
            }
        })
                .setDate(selectedDate)
                .setTitleText("时间选择")
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData() must come before setText so that mDay holds the
                                // date now on the wheels rather than the previous choice.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                                tvDate.setText(mDay);
                                isFirstTime = "N";
                                // A confirmed date reloads the list from page one, with tvDate as
                                // the new reportDate.
                                update();

                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelling resets mDay to the date already shown, so a later
                                // confirm does not pick up a date that was scrolled to and then
                                // abandoned.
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
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0xffCCCCCC)
                .build();
    }

    //获取时间
    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Month and day are zero-padded, matching the format that tvDate and the reportDate
        // parameter carry.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void request_list() {
        // If the adapter is in the middle of a load-more, a pull-down refresh is dropped so that
        // two pages do not write into the list at the same time.
        if (stopVideoAdapter != null && stopVideoAdapter.isLoading()) {
            //当前正在加载数据，防止下拉刷新时重复请求数据
            return;
        } else {
            if (stopVideoAdapter != null) {
                // Load-more is switched off while page one is being fetched, so a scroll cannot
                // start a second request with the reset page number.
                stopVideoAdapter.setEnableLoadMore(false);
            }
            pageNumber = 1;
            getStopCarRecord();
        }
    }

    /**
     * 停车记录接口
     *
     */
    private void getStopCarRecord() {
        // A new service and callback are made for each request; both callbacks act on the shared
        // pageNumber, adapter and refresh layout.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object model) {
                try {
                    if (mRefreshLayout != null) {
                        // The refresh spinner and loading dialog are closed first, so they close
                        // whether or not the body can be used.
                        mRefreshLayout.finishRefresh();
                    }
                    disMissLoading();
                    ParentRoot result = (ParentRoot) model;
                    if (result != null && result.getResultCode() == 0 && result.getObj() != null) {
                        // The result object is turned back into JSON text and parsed into the page
                        // bean.
                        StopVideoBean alarmStateBean = JSONObject.parseObject(result.getObj().toString(), StopVideoBean.class);
                        if (alarmStateBean != null && alarmStateBean.getPageList() != null) {
                            totalPage = alarmStateBean.getPageList().getPages();
                            LogUtils.logm("总页数totalPage====" + totalPage);
                            // Page one replaces the list contents; later pages are appended below
                            // the rows already shown.
                            if (pageNumber == 1) {
                                //第一次进来时
                                if (alarmStateBean.getPageList().getList() != null) {
                                    stopVideoAdapter.setNewData(alarmStateBean.getPageList().getList());
                                }

                            } else {
                                //上拉加载更多时
                                //如果网络请求成功，请在请求结束的回调方法中后调用adapter.loadMoreComplete();
                                //如果失败，则调用调用adapter.loadMoreFail();
                                if (alarmStateBean.getPageList().getList() != null) {
                                    stopVideoAdapter.addData(alarmStateBean.getPageList().getList());
                                }
                            }
                            // Example with pages = 3: the first call loads page 1 and raises
                            // pageNumber to 2, then load-more fetches page 2 and raises it to 3,
                            // and page 3 then meets this test and ends the footer. With pages = 0
                            // the first page also ends it at once.
                            if (pageNumber >= totalPage) {
                                LogUtils.logm("没有更多数据 11111111");
                                //quit refresh
                                if (stopVideoAdapter != null) {
                                    // Passing false hides the no-more-data footer.
                                    stopVideoAdapter.loadMoreEnd(false);//传true会有一个"没有更多数据"的提示，false不显示
                                }

                            } else {
                                LogUtils.logm("加载更多数据 22222222");
                                if (stopVideoAdapter != null) {
                                    stopVideoAdapter.loadMoreComplete();
                                }
                                pageNumber = pageNumber + 1;
                                LogUtils.logm("加载更多数据 pageNo====" + pageNumber);
                            }

                        } else {
                            // The body had no page list. On a later page the footer is marked
                            // failed so the user can tap it to retry; on page one the footer is
                            // just completed.
                            if (pageNumber > 1) {
                                //load more failed
                                if (stopVideoAdapter != null) {
                                    stopVideoAdapter.loadMoreFail();
                                }

                            } else {
                                if (stopVideoAdapter != null) {
                                    stopVideoAdapter.loadMoreComplete();
                                }
                            }
                        }
                    } else {
                        if (pageNumber > 1) {
                            //load more failed
                            if (stopVideoAdapter != null) {
                                stopVideoAdapter.loadMoreFail();
                            }

                        } else {
                            if (stopVideoAdapter != null) {
                                stopVideoAdapter.loadMoreComplete();
                            }
                        }
                        // A failure result code shows the server's message; a null result only
                        // settles the footer.
                        if (result != null) {
                            LogUtils.logm("加载失败111111111111 =================== " + result.getMsg());
                            toast(result.getMsg());
                        }

                    }
                } catch (Exception ex) {
                    // Any exception in the parsing or adapter updates is printed and swallowed, so
                    // the spinner and dialog closed above stay closed.
                    ex.printStackTrace();
                }
            }

            @Override
            public void error(String errorMsg) {
                // A network error settles the footer the same way as a bad body, then closes the
                // spinner and dialog and shows the error text.
                if (pageNumber > 1) {
                    //load more failed
                    if (stopVideoAdapter != null) {
                        stopVideoAdapter.loadMoreFail();
                    }
                } else {
                    if (stopVideoAdapter != null) {
                        stopVideoAdapter.loadMoreComplete();
                    }
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                disMissLoading();
                toast(errorMsg);
                LogUtils.logm("加载失败 22222222222222222====" + errorMsg);
            }
        });
        Map<String, Object> params = new HashMap<>();
        // userId is added only when a user is stored; the request is still sent without it.
        if (ToolsUtil.getUser() != null) {
            params.put("userId", ToolsUtil.getUser().getUserId());
        }
        // Page size and page number are sent as strings.
        params.put("pageSize", pageSize + "");
        params.put("pageNum", pageNumber + "");
        params.put("isFirstTime", isFirstTime);
        params.put("teamId", companyId);
        params.put("licensePlate", licensePlate);
        // The date is read from the on-screen text, so the list always matches the date the user
        // sees.
        params.put("reportDate", tvDate.getText().toString());
        homeService.oprationByContent(UrlUtil.getStopCarRecord, JSON.toJSONString(params));

    }

    private View getEmptyView() {
        // Passing the RecyclerView as parent with attachToRoot false applies its layout parameters
        // to the inflated view without adding the view to it.
        return getLayoutInflater().inflate(R.layout.news_null_layout, recyclerview, false);
    }
}
