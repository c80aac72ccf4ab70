/*
 * Searches the drivers of one team by name, shows the results a page at a time in a
 * pull-to-refresh list, and keeps a local search history. The team id comes in the "CompanyId"
 * extra. initView wires the views and listeners, then doBusiness loads the stored history into its
 * list. The keyboard search action, tapping a history entry, pull-down refresh and pull-up
 * load-more each set pageNumber and call getDrivers, which posts the search-box text with
 * pageNumber and pageSize. On reply it replaces or appends to the shared drivers list that the
 * result adapter shows, and a successful reply hides the history views.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.DriverMessageAdapter;
import garlavan.com.monitorplatform.adapter.SearchAddressAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.SPUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.AddressBean;
import garlavan.com.monitorplatform.model.DriverData2Bean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

/**
 * The activity is itself the history adapter's OnItemClickClear listener; onItemClick below
 * removes one history entry.
 */
public class SearchDriverActivity extends BaseActivity implements SearchAddressAdapter.OnItemClickClear {


    private RelativeLayout ll_team_search;
    private ListView lv_team_search;
    /**
     * Backing list handed to driverMessageAdapter; getDrivers clears it for page 1 and appends
     * later pages, and the result click handler indexes it by row position.
     */
    List<DriverData2Bean.ObjBean.ListBean> drivers = new ArrayList<>();
    private ImageView iv_clear;
    private EditText et_team_search;
    private TextView iv_team_search;
    private HomeService homeService;
    private SmartRefreshLayout mRefreshLayout;
    private TextView tv_clear_history;

    private LinearLayout ll_history;
    private ListView lv_driver_histroty;
    private SearchAddressAdapter searchAddressAdapter;
    /**
     * Filled from SPUtil in doBusiness; each change made in this class is written back through
     * SPUtil.putDriverHistroty.
     */
    private List<AddressBean> historyList;
    /**
     * Sent as teamId in every driver request; it is null when the extra is absent.
     */
    private String companyId;
    private DriverMessageAdapter driverMessageAdapter;
    /**
     * page的代表意义：上拉时，page等于几，则需要哪一页***/
    private int pageNumber = 1;
    /***
     *每页请求的条数***/
    private int pageSize = 15;
    /***
     * 保存返回的page数量 */
    private int pages = 10;

    @Override
    public int bindLayout() {
        return R.layout.activity_search_driver;
    }
    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        companyId = getIntent().getStringExtra("CompanyId");
        ll_history = findViewById(R.id.ll_history);
        lv_driver_histroty = findViewById(R.id.lv_search_histrory);
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // The inflated view becomes the history list's footer, so the clear-history button scrolls
        // under the entries; its clicks go to onClick.
        View emptyView = inflater.inflate(R.layout.item_lv_footview, null);
        tv_clear_history = emptyView.findViewById(R.id.tv_clear_history);
        tv_clear_history.setOnClickListener(this);
        lv_driver_histroty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getDrivers reads its query from et_team_search rather than taking a parameter,
                // so the entry's text must be put in the box first; unlike the keyboard search,
                // this path does not reorder the history.
                et_team_search.setText(historyList.get(position).getText());
                pageNumber = 1;
                getDrivers();
            }
        });
        lv_driver_histroty.addFooterView(emptyView);
        ll_team_search = rootView.findViewById(R.id.ll_team_search);
        iv_clear = rootView.findViewById(R.id.iv_clear_search);
        iv_team_search = rootView.findViewById(R.id.img_back);
        et_team_search = rootView.findViewById(R.id.search);
        iv_team_search.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
        lv_team_search = rootView.findViewById(R.id.lv_search_result);
        driverMessageAdapter = new DriverMessageAdapter(SearchDriverActivity.this, drivers);
        lv_team_search.setAdapter(driverMessageAdapter);

        //点击进入司机详情
        lv_team_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchDriverActivity.this, DriverInformationActivity.class);
                intent.putExtra("driverId",drivers.get(position).getDriverId());
                startActivity(intent);
            }
        });

        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setBackgroundColor(Color.parseColor("#151922"));
//less then one page try to load more
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        //设置 Header 和 Footer 为经典样式
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and empties the list at once, so old rows vanish
                // before the reply; finishRefresh is called straight away rather than when the
                // reply arrives.
                pageNumber = 1;
                drivers.clear();
                driverMessageAdapter.onDataChange(SearchDriverActivity.this,drivers);
                getDrivers();
                mRefreshLayout.finishRefresh();
            }
        });
        //加载
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pages 3, pulls at pageNumber 1 and 2 request pages 2 and 3; at 3 a
                // toast shows and the footer closes after 100 ms without a request.
                if(pageNumber<pages){
                    pageNumber++;
                    getDrivers();
                }else {
                    toast("\u5df2\u7ecf\u52a0\u8f7d\u5168\u90e8\u6570\u636e");
                    mRefreshLayout.finishLoadmore(100);
                }
            }
        });

        et_team_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // Text that is empty after trimming saves and requests nothing and leaves
                        // the keyboard open, but still consumes the action by returning true.
                        String text = et_team_search.getText().toString().trim();
                        if (TextUtils.isEmpty(text)) {
                            return true;
                        } else {
                            AddressBean bean = new AddressBean();
                            bean.setText(text);
                            saveSearchHistory(bean);
                            // pageNumber is reset here, so a new keyword entered after
                            // scrolling asks for page 1.
                            pageNumber = 1;
                            getDrivers();//关键字搜索
                            //搜索框的键盘搜索键点击回调
                        }
                        hideInput();
                        return true;

                }
                // Any other editor action is left to the system.
                return false;
            }
        });

        /**
         * 编辑框内容变化时切换清除按钮的显示
         */
        et_team_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the clear icon is toggled here; typing alone never starts a search.
                if (s.length() != 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.INVISIBLE);
                }
            }
        });


    }


    @Override
    public void doBusiness(Context mContext) {
        historyList = SPUtil.getDriverHistroty(SearchDriverActivity.this);
        searchAddressAdapter =new SearchAddressAdapter(SearchDriverActivity.this, historyList, 3);
        lv_driver_histroty.setAdapter(searchAddressAdapter);
        searchAddressAdapter.setOnItemClickClear(SearchDriverActivity.this);
        // With no stored history, both the history block and its clear footer are hidden;
        // otherwise both are shown and the adapter gets the list.
        if (historyList == null || historyList.size() <= 0) {
            ll_history.setVisibility(View.GONE);
            tv_clear_history.setVisibility(View.GONE);
        } else {
            ll_history.setVisibility(View.VISIBLE);
            tv_clear_history.setVisibility(View.VISIBLE);
            searchAddressAdapter.setData(historyList);
        }
    }


    @Override
    public void onClick(View v) {
        // BaseActivity's own click handling runs before the ids handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_clear_search:
                // Emptying the box only hides the clear icon through the text watcher; the current
                // results stay on screen.
                et_team_search.setText("");

                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_clear_history:
                // The list is emptied in place and persisted before the adapter is told, and after
                // clear its size is 0, so the history views are then hidden.
                if (historyList != null && historyList.size() > 0) {
                    historyList.clear();
                    SPUtil.putDriverHistroty(getApplication().getBaseContext(), historyList);
                    searchAddressAdapter.notifyDataSetChanged();
                    if (historyList.size() == 0) {
                        hintHistrory();
                    }
                }
                break;
        }
    }


    /**
     * Each call builds a new HomeServiceImpl with its own callback, shows the loading indicator
     * and posts one page request. Success needs a non-null root, result code 0 and a non-null obj.
     * Any other reply or a network error steps pageNumber back when above 1 and closes the
     * load-more footer.
     */
    private void getDrivers() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {

            @Override
            public void success(Object o) {
                disMissLoading();
                ParentRoot root = (ParentRoot) o;
                if (root != null && root.getResultCode() == 0 && root.getObj()!=null) {
                    hintHistrory();
                    // The untyped reply is round-tripped through JSON text to read it as a
                    // DriverData2Bean.
                    DriverData2Bean driverData = JSONObject.parseObject(JSONObject.toJSONString(root), DriverData2Bean.class);
                    pages = driverData.getObj().getPages();
                    // Page 1 replaces the list and later pages append. Example: with pageSize 15,
                    // a full page-2 reply after a full page 1 leaves 30 rows.
                    if(pageNumber==1){
                        drivers.clear();
                    }
                    if(driverData.getObj().getList()!=null&&driverData.getObj().getList().size()>0){
                        drivers.addAll(driverData.getObj().getList());
                        driverMessageAdapter.onDataChange(SearchDriverActivity.this,drivers);
                    }else {
                        // An empty page still refreshes the adapter, which may now be empty after
                        // a page-1 clear, and then shows the no-data view over the result list.
                        driverMessageAdapter.onDataChange(SearchDriverActivity.this,drivers);
                        showEmptyView(SearchDriverActivity.this,lv_team_search,"\u6682\u65e0\u6570\u636e",getResources().getDrawable(R.drawable.icon_no_data_default));
                    }
                    // Load-more is closed on every reply; the failure branches also step the page
                    // back so it is asked for again.
                    mRefreshLayout.finishLoadmore(100);
                }else{
                    if(pageNumber>1){
                        pageNumber--;
                    }
                    mRefreshLayout.finishLoadmore(100);
                    showEmptyView(SearchDriverActivity.this,lv_team_search,"\u6682\u65e0\u6570\u636e",getResources().getDrawable(R.drawable.icon_no_data_default));
                }
            }

            @Override
            public void error(String string) {
                disMissLoading();
                if(pageNumber>1){
                    pageNumber--;
                }
                mRefreshLayout.finishLoadmore(100);
                // On a network error a toast is shown instead of the empty view, and rows already
                // loaded stay.
                toast("\u68c0\u7d22\u65e0\u7ed3\u679c");
            }
        });
        showLoading();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("teamId", companyId);
        map.put("driverType", "");
        // The raw box text is sent untrimmed, while the history stores the trimmed value.
        map.put("driverName", et_team_search.getText().toString());
        map.put("pageSize", pageSize+"");
        map.put("pageNum", pageNumber+"");
        // The sort clause is sent exactly as written, spaces included.
        map.put("sort", " starLevel asc ");
        String content = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.getDrivers, content);
    }

    /***
     * 将搜索内容加入历史记录，并保存到本地
     */
    private void saveSearchHistory(AddressBean bean) {
        // Moves the searched text to the front of the history and persists it. Example: [a, b, c]
        // searching b gives [b, a, c]. Matching is by exact text, which the only caller sets to a
        // non-empty trimmed string.
        if (bean == null) {
            return;
        }
        if (historyList != null) {
            if (historyList.size() > 0) {
                for (int i = 0; i < historyList.size(); i++) {//去掉重复内容
                    if (bean.getText().equals(historyList.get(i).getText())) {
                        historyList.remove(i);
                        break;
                    }
                }
                historyList.add(0, bean);
                // At most one entry is removed and one added per call, so from a list of at most
                // 20, dropping the single last entry keeps it at 20.
                if (historyList.size() > 20) {//最多显示20条内容
                    historyList.remove(historyList.size() - 1);
                }
                SPUtil.putDriverHistroty(getApplication().getBaseContext(), historyList);
            } else {
                historyList.add(bean);
                SPUtil.putDriverHistroty(getApplication().getBaseContext(), historyList);
            }
        } else {
            // A null history gets a fresh list holding just this entry.
            historyList = new ArrayList<>();
            historyList.add(bean);
            SPUtil.putDriverHistroty(getApplication().getBaseContext(), historyList);
        }
    }

    /***
     * 隐藏软键盘
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软件盘
        View v = getWindow().peekDecorView();
        // peekDecorView returns null before the window's decor exists; then nothing is hidden.
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

    }

    @Override
    public void onItemClick(int position) {
        // position comes from the history adapter's clear action. The removal is persisted, and
        // the history block and its footer are hidden once the last entry goes.
        if (historyList != null && historyList.size() > 0) {
            historyList.remove(position);
            SPUtil.putDriverHistroty(getApplication().getBaseContext(), historyList);
            searchAddressAdapter.notifyDataSetChanged();
            if (historyList.size() == 0) {
                ll_history.setVisibility(View.GONE);
                tv_clear_history.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The history list itself is hidden too, and only ll_history and the footer are ever shown
     * again in this class, so after one successful search the entries stay hidden on this screen.
     */
    private void hintHistrory() {
        ll_history.setVisibility(View.GONE);
        lv_driver_histroty.setVisibility(View.GONE);
        tv_clear_history.setVisibility(View.GONE);
    }

}
