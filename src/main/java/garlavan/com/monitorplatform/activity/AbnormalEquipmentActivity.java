/*
 * Shows a paged list of equipment records for one company, one plate filter and one report date,
 * and offers a year/month/day picker built from the dates the server reports as having data.
 * doBusiness starts two requests: request_list resets to page 1 and calls getDeviceExceptRecord,
 * and getDataDate fetches the available dates. The list callback fills or extends the adapter and
 * advances pageNumber, and the adapter's load-more listener calls getDeviceExceptRecord again for
 * the next page. The date reply is flattened off the main thread by initDate and parseData into
 * month and day lists that line up by index with mDataDateBeans, and the picker is then built from
 * them. Picking a company, plate or date leads to update, which clears the list and reruns both
 * requests with the new filters.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.AbnormalEquipmentAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.TimeUtils;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.AbnormalEquipmentBean;
import garlavan.com.monitorplatform.model.DataDateBean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.util.LogUtils;

public class AbnormalEquipmentActivity extends BaseActivity {

    private RecyclerView recyclerview;

    /**
     * Number of the next page to request. After each successful load it is raised only while pages
     * remain; for example, with totalPage 3 it goes 1, 2, 3 and then stays at 3.
     */
    private int            pageNumber      = 1;
    private int            pageSize        = 10;
    /**
     * Page count from the last list reply. The load-more guard compares pageNumber against it.
     */
    private int            totalPage       = 1;
    private AbnormalEquipmentAdapter abnormalEquipmentAdapter;
    private SmartRefreshLayout       mRefreshLayout;
    //第一次进 Y  ,否则为 N
    private String                   isFirstTime     = "Y";
    private CompositeDisposable      mCompositeDisposable = new CompositeDisposable();
    private HomeService              homeService;
    private OptionsPickerView        mOptionsPickerView;
    private String                   mDay;
    private List<DataDateBean>       mDataDateBeans;
    /**
     * Month strings indexed as [year][month]. The first index lines up with mDataDateBeans, and
     * the list is rebuilt by parseData after each date reply.
     */
    private ArrayList<ArrayList<String>>           mMonthList      = new ArrayList<>();
    /**
     * Day strings indexed as [year][month][day], parallel to mMonthList.
     */
    private ArrayList<ArrayList<ArrayList<String>>> mDayList        = new ArrayList<>();
    /**
     * Empty means no plate filter. In that case the plate view shows the all-vehicles label, and
     * the empty value is still sent with each request.
     */
    private String licensePlate = "";
    private TextView tvCompany,tvPlate,tvDate,tvNum;
    private String companyName,companyId,groupLevel,resId,resNode;


    @Override
    public void initView(Bundle savedInstanceState, View contentView) {

        // Initial filters come from the launching Intent. companyId and companyName are later
        // replaced by the company picker result.
        companyName=getIntent().getStringExtra("CompanyName");
        companyId=getIntent().getStringExtra("CompanyId");
        groupLevel=getIntent().getStringExtra("GroupLevel");
        resId = getIntent().getStringExtra("resId");
        resNode = getIntent().getStringExtra("resNode");

        RelativeLayout iv_left_back = (RelativeLayout) findViewById(R.id.iv_left_back);
        ImageView iv_share = (ImageView) findViewById(R.id.iv_share);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);

        tvCompany=(TextView)findViewById(R.id.tv_company);
        tvPlate=(TextView)findViewById(R.id.tv_plate);
        tvDate=(TextView)findViewById(R.id.tv_date);
        tvNum=(TextView)findViewById(R.id.tv_num);

        tvCompany.setText(companyName);
        // The date view starts at today's date from TimeUtils. Its text is also the reportDate
        // sent with list requests, so the shown date is always the queried date.
        tvDate.setText(TimeUtils.getNowDate());
        tv_title.setText("干扰设备");

        // The activity itself handles these clicks; see onClick.
        iv_left_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        tvCompany.setOnClickListener(this);
        tvPlate.setOnClickListener(this);
        tvDate.setOnClickListener(this);



        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        abnormalEquipmentAdapter = new AbnormalEquipmentAdapter(this);
        abnormalEquipmentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is past the last page, so the adapter is told loading has ended
                // and no request is sent.
                if (pageNumber > totalPage) {
                    try {
                        if (abnormalEquipmentAdapter != null) {
                            abnormalEquipmentAdapter.loadMoreEnd(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                getDeviceExceptRecord();
            }
        });
        recyclerview.setAdapter(abnormalEquipmentAdapter);
        // An empty view is shown while the adapter has no rows.
        abnormalEquipmentAdapter.setEmptyView(getEmptyView());

        mRefreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableRefresh(true);
        // The refresh layout only handles pull-to-refresh. Paging is done by the adapter's
        // load-more instead.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableOverScrollDrag(false);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull reloads from page 1 with the current filters.
                request_list();
            }
        });

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_abnormal_equipment;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.iv_share:
                // The shared link carries the user id, the current company, the displayed date and
                // the plate filter. The usage log call below records the share action.
                showShareDialog(this,"干扰设备","干扰设备","https://isafety.example/appSharePage/deviceErrorList?userId="+ToolsUtil.getUser().getUserId()+"&teamId="+companyId+"&reportDate="+tvDate.getText().toString()+"&licensePlate="+licensePlate,"选择要分享的平台","");
                appUserLogRecord(resId,resNode,"干扰设备","干扰设备","",TimeUtils.getNowTime(),"2","分享","");
                break;
            case R.id.tv_company:
                Intent intent = new Intent();
                intent.putExtra("type", "1");
                intent.setClass(this, CorporateStructureActivity.class);
                // Request code 1 is handled in onActivityResult as a company choice.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_plate:
                Intent intent1=new Intent(this, DataSearchCarActivity.class);
                intent1.putExtra("CompanyId",companyId);
                intent1.putExtra("CompanyName",companyName);
                // Request code 11111 is handled in onActivityResult as a plate choice.
                gotoOtherForResult(intent1,11111);
                break;
            case R.id.tv_date:
                // The picker exists only after a date reply with at least one year. Otherwise a
                // no-data toast is shown instead.
                if (mOptionsPickerView != null) {
                    mOptionsPickerView.show();
                } else {
                    toast("暂无数据");
                }
                    break;
            default:

                break;
        }

    }


    @Override
    public void doBusiness(Context mContext) {
        // The loading indicator is dismissed by either callback of the list request.
        showLoading();
        request_list();
        getDataDate();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored, so the current filters stay as they are.
        if (null == data) {
            return;
        }
        if (requestCode == 11111) {
            licensePlate = data.getStringExtra("licensePlate");
            if (licensePlate.isEmpty()){
                tvPlate.setText("全部车辆");
            }else {
                tvPlate.setText(licensePlate);
            }
            // update is needed after the plate changes because both the list and the set of
            // available dates are requested per plate.
            update();
        }
        if (requestCode == 1) {
            companyName = data.getStringExtra("CompanyName");
            companyId = data.getStringExtra("CompanyId");
            tvCompany.setText(companyName);
            update();
        }
    }

    /**
     * Resets the list for new filters. It drops the rows, sets a fresh empty view and page 1, then
     * requests both the list and the dates again.
     */
    public void update() {
        if (abnormalEquipmentAdapter != null) {
            abnormalEquipmentAdapter.setNewData(null);
        }
        // A freshly inflated view is used each time, since a view already placed in a layout
        // cannot be added to a second parent.
        abnormalEquipmentAdapter.setEmptyView(getEmptyView());
        pageNumber = 1;
        request_list();
        getDataDate();
    }


    /**
     * Converts the date reply into picker columns on an io thread, then builds or drops the picker
     * on the main thread once the work completes.
     */
    private void initDate(final List<DataDateBean> datas){
            if (mCompositeDisposable != null)
                mCompositeDisposable.clear();
            Observable<Integer> observable=Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                    /*耗时操作 转化数据*/
                    try {
                        parseData(datas);
                    }catch (Exception e){
                        if (!emitter.isDisposed()){
                            emitter.onError(e);
                        }
                    }
                    // The observable never emits items. Only completion, or an error, reaches the
                    // observer below.
                    emitter.onComplete();
                }
            });
            DisposableObserver<Integer> disposableObserver=new DisposableObserver<Integer>() {
                @Override
                public void onNext(Integer entry) {
                    LogUtils.logm("onNext 更新UI====================");
                }
                @Override
                public void onError(Throwable e) {
                    LogUtils.logm("onError="+e);
                }
                @Override
                public void onComplete() {
                    LogUtils.logm("onComplete");
                    // The picker is only built when at least one year came back. If it is not
                    // built, mOptionsPickerView is dropped so a tap shows the "no data" toast.
                    if (mDataDateBeans!=null&&mDataDateBeans.size()>0){
                        initCustomDatePicker();
                    } else {
                        mOptionsPickerView = null;
                    }
                }
            };
            // Parsing runs on Schedulers.io, while the observer runs on the main thread where
            // views and the picker can be created.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(disposableObserver);
            // Kept in the composite so that the next initDate call or onDestroy can dispose it.
            mCompositeDisposable.add(disposableObserver);
    }

    /**
     * Appends to mMonthList and mDayList, one entry per year, so the caller must clear both lists
     * first. For example, one year whose months are "01" with days "05","06" and "02" with day
     * "01" gives mMonthList [["01","02"]] and mDayList [[["05","06"],["01"]]].
     */
    private void parseData(List<DataDateBean> datas){
            if (datas != null && datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    ArrayList<String> month=new ArrayList<>();
                    ArrayList<ArrayList<String>> day=new ArrayList<>();
                    for (int j = 0; j < datas.get(i).getMonthBeanList().size(); j++) {
                        month.add(datas.get(i).getMonthBeanList().get(j).getMonth());
                        ArrayList<String> day2=new ArrayList<>();
                        for (int l = 0; l < datas.get(i).getMonthBeanList().get(j).getDayBeanList().size(); l++) {
                            day2.add(datas.get(i).getMonthBeanList().get(j).getDayBeanList().get(l).getDay());
                        }
                        day.add(day2);
                    }
                    // Both lists are appended together at the same index so the year, month and
                    // day columns stay aligned.
                    mDayList.add(day);
                    mMonthList.add(month);
                }
            }
    }

    private void initCustomDatePicker() {
        // The select callback only stores the chosen date in mDay. Applying it is left to the
        // custom finish button.
        mOptionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                mDay = getDate(options1, options2, options3);
            }
        })
                .setContentTextSize(16)
                .isCenterLabel(false)

                .setDividerColor(Color.LTGRAY)
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // returnData fires onOptionsSelect, so mDay holds the new
                                    // choice before it is written into the date view on the next
                                    // lines.
                                    mOptionsPickerView.returnData();
                                    mOptionsPickerView.dismiss();
                                    tvDate.setText(mDay);
                                    isFirstTime = "N";
                                    // The new date goes out as reportDate through update, which
                                    // reloads the list from page 1.
                                    update();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //dialog消失
                                mDay=tvDate.getText().toString();
                                mOptionsPickerView.dismiss();
                            }
                        });
                    }
                })
                .build();
        // The three columns are years, months per year and days per month. They share the same
        // year index.
        mOptionsPickerView.setPicker(mDataDateBeans, mMonthList, mDayList);
    }

    /**
     * Formats a Date as yyyy-MM-dd.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Maps picker indices back to text. For example, with the lists from parseData, indices (0, 1,
     * 0) give the year of the first bean followed by "-02-01".
     */
    private String getDate(int year, int month, int day) {

        String trueMonth = mMonthList.get(year).get(month);
        String trueDay = mDayList.get(year).get(month).get(day);
        return mDataDateBeans.get(year).getYear() + "-" + trueMonth + "-" + trueDay;

    }

    /**
     * 加载refreshlayout
     */
    private void request_list() {
        // A refresh is skipped while a load-more page is in flight, so pages from the two requests
        // cannot mix in the adapter.
        if (abnormalEquipmentAdapter != null && abnormalEquipmentAdapter.isLoading()) {
            // Not refreshing when loading
            return;
        }
        if (abnormalEquipmentAdapter != null) {
            abnormalEquipmentAdapter.setEnableLoadMore(false);
        }
        pageNumber = 1;
        // pageNumber is set to 1 before the call, so the reply replaces the list instead of
        // appending to it.
        getDeviceExceptRecord();
    }

    private void getDeviceExceptRecord(){
        // A new service and callback are created per call and stored in homeService. getDataDate
        // overwrites the same field.
        homeService=new HomeServiceImpl(new ServiceCallBackListenerImple() {

            @Override
            public void success(Object obj) {
                try {
                    if (mRefreshLayout != null) {
                        // The refresh and loading indicators are closed first, so they end even
                        // when the reply is a failure.
                        mRefreshLayout.finishRefresh();
                    }
                    disMissLoading();
                    ParentRoot parentRoot = (ParentRoot) obj;
                    if (parentRoot != null && parentRoot.getResultCode() == 0 && parentRoot.getObj() != null) {
                        String s = parentRoot.getObj().toString();
                        // The reply's obj is read through its string form and parsed into
                        // AbnormalEquipmentBean.
                        AbnormalEquipmentBean data = JSONObject.parseObject(s, AbnormalEquipmentBean.class);
                        if (data != null) {
                            // todayCount is shown whenever a bean parses, even if it has no page
                            // list.
                            tvNum.setText(data.getTodayCount()+"");
                        }
                        if (data != null && data.getPageList() != null) {
                            totalPage = data.getPageList().getPages();
                            LogUtils.logm("总页数totalPage====" + totalPage);
                            // Page 1 replaces the rows and later pages append. A null list leaves
                            // the adapter unchanged.
                            if (pageNumber == 1) {
                                if (data.getPageList().getList() != null) {
                                    abnormalEquipmentAdapter.setNewData(data.getPageList().getList());
                                }
                            } else {
                                if (data.getPageList().getList() != null)
                                    abnormalEquipmentAdapter.addData(data.getPageList().getList());
                            }
                            // On the last page, loading is marked as ended. Otherwise the page is
                            // marked complete and pageNumber moves on, so the next load-more asks
                            // for the following page.
                            if (pageNumber >= totalPage) {
                                LogUtils.logm("没有更多数据 11111111");
                                if (abnormalEquipmentAdapter != null) {
                                    abnormalEquipmentAdapter.loadMoreEnd(false);
                                }
                            } else {
                                LogUtils.logm("加载更多数据 22222222");
                                if (abnormalEquipmentAdapter != null) {
                                    abnormalEquipmentAdapter.loadMoreComplete();
                                }
                                pageNumber++;
                                LogUtils.logm("加载更多数据 pageNo====" + pageNumber);
                            }
                        } else {
                            // A failed later page marks load-more as failed. A failed first page
                            // only marks it complete.
                            if (pageNumber > 1) {
                                if (abnormalEquipmentAdapter != null)
                                    abnormalEquipmentAdapter.loadMoreFail();
                            } else {
                                if (abnormalEquipmentAdapter != null)
                                    abnormalEquipmentAdapter.loadMoreComplete();
                            }
                        }
                    } else {
                        if (pageNumber > 1) {
                            if (abnormalEquipmentAdapter != null)
                                abnormalEquipmentAdapter.loadMoreFail();
                        } else {
                            if (abnormalEquipmentAdapter != null)
                                abnormalEquipmentAdapter.loadMoreComplete();
                        }
                        // Server-side failures show the message from the reply.
                        if (parentRoot != null) {
                            LogUtils.logm("加载失败111111111111 =================== "+parentRoot.getMsg());
                            toast(parentRoot.getMsg());
                        }
                    }

                } catch (Exception e) {
                    // Any exception while handling the reply is printed instead of being passed
                    // back to the service.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
                // Network or service errors close the paging, refresh and loading state the same
                // way as a failed reply, then show the message.
                if (pageNumber > 1) {
                    if (abnormalEquipmentAdapter != null)
                        abnormalEquipmentAdapter.loadMoreFail();
                } else {
                    if (abnormalEquipmentAdapter != null)
                        abnormalEquipmentAdapter.loadMoreComplete();
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                disMissLoading();
                toast(msg);
                LogUtils.logm("加载失败 22222222222222222====" + msg);

            }
        });

        Map<String, String> map = new HashMap<>();
        // userId is sent only when a user is stored. The other filters are always sent.
        if (ToolsUtil.getUser() != null) {
            map.put("userId", ToolsUtil.getUser().getUserId());
        }
        // pageSize stays 10, so totalPage is the page count of the server's 10-row pages.
        map.put("pageSize", pageSize + "");
        map.put("pageNum",pageNumber + "");
        map.put("isFirstTime",isFirstTime);
        map.put("teamId",companyId);
        map.put("licensePlate",licensePlate);
        map.put("reportDate", tvDate.getText().toString());
        homeService.oprationByContent(UrlUtil.getDeviceExceptRecord,  JSON.toJSONString(map));
    }

    /**
     * Requests the report dates that have data for the current company and plate. A good reply
     * rebuilds the picker and a failed one drops it.
     */
    private void getDataDate(){
        homeService=new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object obj) {
                ParentRoot parentRoot = (ParentRoot) obj;
                if (parentRoot != null && parentRoot.getResultCode() == 0 && parentRoot.getObj() != null) {
                    String s = parentRoot.getObj().toString();
                    mDataDateBeans = JSONObject.parseArray(s, DataDateBean.class);
                    // Both lists are cleared before initDate because parseData appends to them.
                    mMonthList.clear();
                    mDayList.clear();
                    if (mDataDateBeans!=null){
                        initDate(mDataDateBeans);
                    }
                }else {
                    if (mDataDateBeans != null) {
                        mDataDateBeans.clear();
                    }
                    // A null picker makes the date view show the no-data toast.
                    mOptionsPickerView=null;
                }
            }
            @Override
            public void error(String msg) {
                toast(msg);
            }
        });

        Map<String, String> map = new HashMap<>();
        if (ToolsUtil.getUser() != null) {
            map.put("userId", ToolsUtil.getUser().getUserId());
        }
        map.put("teamId",companyId);
        map.put("licensePlate",licensePlate);
        // resNode is a fixed value here, unlike the resNode extra used for the share log.
        map.put("resNode", "excptDevice");
        homeService.oprationByContent(UrlUtil.getDataDate,  JSON.toJSONString(map));
    }

    private View getEmptyView(){
        // Inflated against the RecyclerView for its layout params but not attached, so the adapter
        // can place it itself.
        return getLayoutInflater().inflate(R.layout.news_null_layout, recyclerview, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null){
            // Disposes pending date conversion, so its completion cannot build a picker for a
            // destroyed activity.
            mCompositeDisposable.clear();
        }
    }

}
