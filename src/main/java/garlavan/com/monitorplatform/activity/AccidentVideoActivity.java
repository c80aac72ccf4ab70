/*
 * Shows a company's accident video records as a paged list, filtered by team, licence plate and
 * report date, and opens a detail screen for a tapped record. Page requests go through
 * getDeviceExceptRecord, which reads pageNumber, companyId, licensePlate, isFirstTime and the date
 * text, and updates pages and pageNumber from each reply. A second request in getDataDate fetches
 * the dates that have data; initDate turns them into year, month and day lists off the main
 * thread, and then builds a three-level picker. Changing the company, plate or date calls
 * update(), which clears the list and repeats both requests in the same order doBusiness uses.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.AccidentVideoAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.TimeUtils;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.AccidentVideoBean;
import garlavan.com.monitorplatform.model.DataDateBean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.util.LogUtils;

/**
 * 事故视频
 */
public class AccidentVideoActivity extends BaseActivity {

    private TextView tvPlate, tvCompany, tvDate, tvNum;
    private AccidentVideoAdapter adapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Page to send in the next list request; reset to 1 by request_list and incremented only after
     * a page arrives that still has more pages after it.
     */
    private int pageNumber = 1;//当前请求的页数
    private int pageSize = 3;//每页条数
    private String companyName;//选择的公司名称
    private String companyId; //选择的公司ID
    private String resId;
    private String resNode;
    private String GvItemName;
    /**
     * Replaced on every request, because getDeviceExceptRecord and getDataDate each build a new
     * HomeServiceImpl with their own callback.
     */
    private HomeService homeService;
    private String licensePlate = "";//车牌号
    private RecyclerView lvList;
    /**
     * Sent as isFirstTime with each list request; stays "Y" until the user confirms a date in the
     * picker, then becomes "N".
     */
    private String isFirstTime = "Y";

    @Override
    public int bindLayout() {
        return R.layout.activity_accident_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        companyName = getIntent().getStringExtra("CompanyName");
        companyId = getIntent().getStringExtra("CompanyId");
        resId = getIntent().getStringExtra("resId");
        resNode = getIntent().getStringExtra("resNode");
        GvItemName = getIntent().getStringExtra("GvItemName");
        RelativeLayout ivReturn = findViewById(R.id.iv_left_back);
        ImageView ivShare = findViewById(R.id.iv_share);
        TextView tvName = findViewById(R.id.tv_title);
        TextView tvTitle1 = findViewById(R.id.tv_title1);
        TextView tvTitle2 = findViewById(R.id.tv_title2);

        tvCompany = (TextView) findViewById(R.id.tv_company);
        tvPlate = (TextView) findViewById(R.id.tv_plate);
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvNum = (TextView) findViewById(R.id.tv_num);

        tvCompany.setText(companyName);
        tvDate.setText(""+TimeUtils.getNowDate());

        tvName.setText("事故视频");
        tvTitle1.setText("事故数量");
        tvTitle2.setText("事故视频");
        ivReturn.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvCompany.setOnClickListener(this);
        tvPlate.setOnClickListener(this);
        tvDate.setOnClickListener(this);

        lvList = (RecyclerView) findViewById(R.id.lv_abnormal_equipment);
        lvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AccidentVideoAdapter(this);
        lvList.setAdapter(adapter);
        // The empty view is set before any data arrives, so an empty first page shows this layout
        // rather than a blank list.
        adapter.setEmptyView(getEmptyView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNumber is the next page to request, because it only advances after a page
                // loads and more remain. Once it passes the server's page count, stop and show
                // the end footer instead of requesting again.
                if (pageNumber > pages) {
                    try {
                        if (adapter != null) {
                            adapter.loadMoreEnd(false);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    getDeviceExceptRecord();
                }

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's own adapter field rather than the callback's adapter
                // parameter, so the item has AccidentVideoAdapter's type.
                AccidentVideoBean.PageListBean.ListBean listBean = AccidentVideoActivity.this.adapter.getItem(position);
                // The detail screen gets this row's plate and accident time, plus the screen's
                // current date, company and resource identifiers; GvItemName is passed on only
                // when the launching intent supplied a non-empty one.
                if (listBean != null){
                    Intent intent = new Intent(AccidentVideoActivity.this, AccidentVideoMessageActivity.class);
                    intent.putExtra("licensePlate",listBean.getLicensePlate());
                    intent.putExtra("resId",resId);
                    intent.putExtra("resNode",resNode);
                    intent.putExtra("date",tvDate.getText().toString());
                    intent.putExtra("companyId",companyId);
                    intent.putExtra("accTime",listBean.getAccTime());
                    if (!TextUtils.isEmpty(GvItemName)){
                        intent.putExtra("GvItemName",GvItemName);
                    }
                    startActivity(intent);
                }
            }
        });
        // Pull-to-refresh reloads page 1, while the layout's own load-more is turned off, because
        // paging is driven by the adapter's load-more listener set above.
        mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableOverScrollDrag(false);//是否启用越界拖动
        mRefreshLayout.setEnableOverScrollBounce(false);//是否启用越界回弹
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                request_list();
            }
        });
    }

    /**
     * Restarts paging from page 1; used by pull-to-refresh, by doBusiness and by update().
     */
    private void request_list() {
        // 正在加载更多时不重新请求第一页
        if (adapter != null && adapter.isLoading()) {
            return;
        }
        // Load-more is turned off while page 1 is fetched, so a scroll to the bottom cannot
        // request a further page while pageNumber has just been reset.
        if (adapter!=null)
            adapter.setEnableLoadMore(false);
        pageNumber = 1;
        getDeviceExceptRecord();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.iv_share:
                // The share link carries the same filters as the list: user, team, the date shown
                // and the chosen plate, which is empty when all vehicles are shown.
                showShareDialog(AccidentVideoActivity.this, "事故视频", "事故视频", "https://share.example/appSharePage/accidentVideoList?userId="+ToolsUtil.getUser().getUserId()+"&teamId="+companyId+"&reportDate="+tvDate.getText().toString()+"&licensePlate="+licensePlate, "选择要分享的平台", "");
                appUserLogRecord(resId, resNode, "事故视频", "事故视频", "", TimeUtils.getNowTime(), "2", "分享", "");
                break;
            case R.id.tv_company:
                Intent intent = new Intent();
                intent.putExtra("type", "1");
                intent.setClass(this, CorporateStructureActivity.class);
                // Request code 1 is the company selection; onActivityResult reads CompanyName and
                // CompanyId back for it.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_date:
                // The picker exists only after getDataDate has returned at least one year and
                // initDate has finished; until then, or after a failed date request, the tap shows
                // a toast instead.
                if (mOptionsPickerView != null) {
                    mOptionsPickerView.show();
                } else {
                    toast("暂无数据");
                }
                break;
            case R.id.tv_plate:
                Intent intentdata = new Intent(AccidentVideoActivity.this, DataSearchCarActivity.class);
                intentdata.putExtra("CompanyId", companyId);
                intentdata.putExtra("CompanyName", companyName);
                // Request code 11111 is the plate selection, handled in onActivityResult.
                gotoOtherForResult(intentdata, 11111);
                break;
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // Both requests start together: the list uses the date currently shown, and the picker
        // data comes back separately.
        request_list();
        getDataDate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen returns no data, so the filters stay as they are and nothing
        // reloads.
        if (data != null) {
            if (requestCode == 11111) {
                licensePlate = data.getStringExtra("licensePlate");
                // An empty plate means every vehicle of the team; it is still sent as
                // licensePlate, and only the label shows "全部车辆".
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
                update();
            }
        }
    }

    /**
     * Called after any filter changes; clears the shown rows before reloading, so a first page
     * with no rows leaves the empty view rather than the old company's records.
     */
    public void update() {
        if (adapter != null && adapter.getData() != null) {
            adapter.setNewData(null);
        }
        adapter.setEmptyView(getEmptyView());
        request_list();
        getDataDate();
    }

    private OptionsPickerView mOptionsPickerView;
    /**
     * Years returned by getDataDate; index i here matches index i of mMonthList and mDayList,
     * which getDate relies on.
     */
    private List<DataDateBean> mDataDateBeans;
    /**
     * Date text built from the picker's last selection; copied into tvDate only when the finish
     * button is pressed.
     */
    private String mDay;
    /**
     * Holds the subscription of the latest date parse so initDate can drop an earlier one before
     * starting.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * 日期选择器
     */
    private ArrayList<ArrayList<String>> mMonthList = new ArrayList<>();
    /**
     * For each year, one list of day strings per month, in the same order as that year's entry in
     * mMonthList.
     */
    private ArrayList<ArrayList<ArrayList<String>>> mDayList = new ArrayList<>();
    /**
     * Total page count from the last list reply; the load-more listener and the success handler
     * compare pageNumber against it.
     */
    private int pages;

    /**
     * 在后台线程解析日期数据，完成后初始化日期选择器
     *
     * @param mDataDateBeans 日期数据
     */
    private void initDate(final List<DataDateBean> mDataDateBeans) {
        // Clearing disposes a parse still in flight, so its onComplete cannot build a picker from
        // lists that getDataDate has already cleared and is refilling.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        // Parsing runs on the io thread, and only the picker build in onComplete touches views on
        // the main thread.
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                try {
                    //解析数据
                    parseData(mDataDateBeans);
                } catch (Exception e) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                }

                emitter.onComplete();
            }
        });

        DisposableObserver<Integer> observer = new DisposableObserver<Integer>() {

            @Override
            public void onNext(Integer value) {
                LogUtils.logm("onNext 更新UI====================");
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logm("onError=" + e);
            }

            @Override
            public void onComplete() {
                LogUtils.logm("onComplete");
                // Checks the field rather than the parameter, so the picker reflects the most
                // recent date reply; with no years it is dropped, and the date tap shows a toast.
                if (AccidentVideoActivity.this.mDataDateBeans != null && AccidentVideoActivity.this.mDataDateBeans.size() > 0) {
                    //时间选择器
                    initCustomDatePicker();
                } else {
                    mOptionsPickerView = null;
                }
            }
        };

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        mCompositeDisposable.add(observer);
    }

    /**
     * Fills mMonthList and mDayList by appending one entry per year, so callers must clear both
     * first, as getDataDate does. Example: a year with months "01" and "02", where "02" has days
     * "03", "04" and "05", adds ["01","02"] to mMonthList and [[...],["03","04","05"]] to
     * mDayList.
     */
    private void parseData(List<DataDateBean> mDataDateBeans) {
        if (mDataDateBeans != null && mDataDateBeans.size() > 0) {
            for (int i = 0; i < mDataDateBeans.size(); i++) {
                ArrayList<String> monthList = new ArrayList<>();
                ArrayList<ArrayList<String>> dayList = new ArrayList<>();
                // Each month adds its name to monthList and a day list at the same position in
                // dayList, keeping the two aligned by index.
                for (int j = 0; j < mDataDateBeans.get(i).getMonthBeanList().size(); j++) {//该年的月份集合
                    monthList.add(mDataDateBeans.get(i).getMonthBeanList().get(j).getMonth());
                    ArrayList<String> dayString = new ArrayList<>();
                    for (int k = 0; k < mDataDateBeans.get(i).getMonthBeanList().get(j).getDayBeanList().size(); k++) {//该月的日期集合
                        dayString.add(mDataDateBeans.get(i).getMonthBeanList().get(j).getDayBeanList().get(k).getDay());
                    }
                    dayList.add(dayString);
                }
                if (mDayList != null) {
                    mDayList.add(dayList);
                }
                if (mMonthList != null) {
                    mMonthList.add(monthList);
                }
            }
        }
    }

    /**
     * 日期选择器
     */
    private void initCustomDatePicker() {
        // The select callback only records the chosen date in mDay; the list reloads from the
        // custom finish button, not from this callback.
        mOptionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mDay = getDate(options1, options2, options3);
            }
        })
                .setContentTextSize(16)
                .isCenterLabel(false)
                .setDividerColor(Color.LTGRAY)
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        final TextView iv_cancel = v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData triggers the select callback, which fills mDay before
                                // it is shown and used as the new report date.
                                mOptionsPickerView.returnData();
                                mOptionsPickerView.dismiss();
                                tvDate.setText(mDay);
                                // After the user confirms a date, later list requests send
                                // isFirstTime "N".
                                isFirstTime = "N";
                                update();
                            }
                        });
                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelling resets mDay to the shown date, so a half-made
                                // selection is not kept.
                                mDay = tvDate.getText().toString();
                                mOptionsPickerView.dismiss();
                            }
                        });
                    }
                })
                .build();
        // Three levels: years from mDataDateBeans, then that year's months, then the days of the
        // chosen month.
        mOptionsPickerView.setPicker(mDataDateBeans, mMonthList, mDayList);//三级选择器
    }

    /**
     * Builds "year-month-day" from the picker's three indices. Example: indices (0, 1, 2) with the
     * lists from parseData's example give the first year's value followed by "-02-05".
     */
    private String getDate(int mYear, int mMonth, int mDay) {
        return mDataDateBeans.get(mYear).getYear() + "-" + mMonthList.get(mYear).get(mMonth) + "-" + mDayList.get(mYear).get(mMonth).get(mDay);
    }

    private void getDeviceExceptRecord() {
        // The callback decides whether the reply replaces the list (page 1) or is appended, and
        // whether paging ends.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object obj) {
                // The refresh spinner is stopped before parsing, so it also stops when the reply
                // cannot be parsed and the exception is only printed.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }

                try {
                    ParentRoot mAccidentVideoBean = (ParentRoot) obj;
                    // A reply counts as valid only with result code 0 and a non-null obj; anything
                    // else goes to the failure branch below.
                    if (mAccidentVideoBean != null && mAccidentVideoBean.getResultCode() == 0 && mAccidentVideoBean.getObj() != null) {
                        AccidentVideoBean mBeanList = JSONObject.parseObject(mAccidentVideoBean.getObj().toString(), AccidentVideoBean.class);
                        List<AccidentVideoBean.PageListBean.ListBean> mList = mBeanList.getPageList().getList();
                        // pages comes from each reply, so a filter change that yields fewer pages
                        // takes effect at once.
                        pages = mBeanList.getPageList().getPages();
                        if (mBeanList.getPageList() != null && mBeanList.getPageList().getList() != null
                                && mBeanList.getPageList().getList().size() > 0){
                            // The shown date follows the first record: an accident time longer
                            // than 10 characters, such as a date with a time, keeps only its first
                            // 10 characters.
                            String accTime = mBeanList.getPageList().getList().get(0).getAccTime();
                            if (accTime.length() > 10){
                                tvDate.setText("" + accTime.substring(0,10));
                            }
                        }
                        // The count label shows the reply's todayCount, whichever page was
                        // requested.
                        tvNum.setText(""+mBeanList.getTodayCount());
                        //刷新
                        if (pageNumber == 1) {
                            if (mList != null && mList.size() > 0) {
                                adapter.setNewData(mList);
                            }
                        } else {
                            if (mList != null && mList.size() > 0) {
                                adapter.addData(mList);
                            }
                        }
                        // Example with pages = 2: page 1 arrives, 1 < 2, so load-more completes
                        // and pageNumber becomes 2; page 2 arrives, 2 >= 2, so the end is reached
                        // and pageNumber stays 2.
                        if (pageNumber >= pages) {
                            LogUtils.logm("没有更多数据11111111");
                            // loadMoreEnd(true) hides the end footer when everything fit on one
                            // page; after paging, loadMoreEnd(false) keeps the footer that marks
                            // the end.
                            if (pageNumber == 1) {
                                if (adapter != null) {
                                    adapter.loadMoreEnd(true);
                                }
                            } else {
                                if (adapter != null) {
                                    adapter.loadMoreEnd(false);
                                }
                            }

                        } else {
                            LogUtils.logm("没有更多数据22222222");
                            if (adapter != null) {
                                adapter.loadMoreComplete();
                            }
                            // pageNumber advances only here, after a successful page that has more
                            // after it, so a failed request retries the same page.
                            pageNumber++;
                            LogUtils.logm("pageNumber======" + pageNumber);
                        }
                    } else {
                        if (mAccidentVideoBean != null) {
                            toast(mAccidentVideoBean.getMsg());
                        }
                        // Past page 1, loadMoreFail leaves the footer in its failed state so the
                        // same page can be retried; a failed first page just ends loading.
                        if (pageNumber > 1) {
                            if (adapter != null) {
                                adapter.loadMoreFail();
                            }
                        } else {
                            if (adapter != null) {
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
                toast(msg);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                if (pageNumber > 1) {
                    if (adapter != null) {
                        adapter.loadMoreFail();
                    }
                } else {
                    if (adapter != null) {
                        adapter.loadMoreComplete();
                    }
                }
            }
        });

        // All request values are strings, serialised to a JSON body; userId is left out when no
        // user is stored.
        Map<String, String> mMap = new HashMap<>();
        if (ToolsUtil.getUser() != null) {
            mMap.put("userId", ToolsUtil.getUser().getUserId());
        }
        mMap.put("pageSize", "" + pageSize);
        mMap.put("pageNum", "" + pageNumber);
        // isFirstTime tells the server whether the date was chosen by the user; the reportDate
        // sent is whatever tvDate shows, including a date taken from an earlier reply.
        mMap.put("isFirstTime", isFirstTime);
        mMap.put("teamId", companyId);
        mMap.put("licensePlate", licensePlate);
        mMap.put("reportDate", tvDate.getText().toString());
        homeService.oprationByContent(UrlUtil.getAccidentRecord, JSON.toJSONString(mMap));
    }

    private void getDataDate() {
        // Its reply replaces the picker data: the lists are cleared before initDate refills them.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object obj) {
                ParentRoot mParentRoot = (ParentRoot) obj;
                // On a rejected reply the year list is emptied and the picker dropped, so the date
                // tap shows a toast until a later reply succeeds.
                if (mParentRoot != null && mParentRoot.getResultCode() == 0 && mParentRoot.getObj() != null) {
                    mDataDateBeans = JSONObject.parseArray(mParentRoot.getObj().toString(), DataDateBean.class);
                    mMonthList.clear();
                    mDayList.clear();
                    initDate(mDataDateBeans);
                } else {
                    if (mDataDateBeans != null) {
                        mDataDateBeans.clear();
                    }
                    mOptionsPickerView = null;
                }
            }

            @Override
            public void error(String msg) {
                toast(msg);
            }
        });

        Map<String, String> mMap = new HashMap<>();
        if (ToolsUtil.getUser() != null) {
            mMap.put("userId", ToolsUtil.getUser().getUserId());
        }
        mMap.put("teamId", companyId);
        mMap.put("licensePlate", licensePlate);
        // The date list is requested for this screen's resource node and filtered by the same team
        // and plate as the list.
        mMap.put("resNode", "accidentRecord");
        homeService.oprationByContent(UrlUtil.getDataDate, JSON.toJSONString(mMap));
    }

    //空的布局
    private View getEmptyView() {
        // Inflated with the RecyclerView as parent for its layout parameters but not attached,
        // because the adapter attaches it itself.
        return getLayoutInflater().inflate(R.layout.news_null_layout, lvList, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
