/*
 * A search screen with two modes: vehicle search through a backend request, and place search
 * through AMap POI search. It returns the picked vehicle or coordinates to the calling activity
 * through setResult. The isCar flag chooses the mode. The mode decides which history list is used
 * (historyCarList or historyList), which SPUtil store is written, and which search runs when the
 * keyboard search key is pressed or a history row is tapped. One SearchAddressAdapter feeds the
 * list. Each search callback sets the adapter's searchType along with its rows, and onItemClick
 * reads that type to decide what a tapped row means. doBusiness depends on the views and footer
 * looked up in initView, and it creates the adapter that the text watcher and showHistory use.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.SearchAddressAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.LogUtil;
import garlavan.com.monitorplatform.comment.SPUtil;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.AddressBean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.SearchCarBean;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

/**
 * 类描述：地图位置搜索类
 *
 */
public class MapSearchAddressActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SearchAddressAdapter.OnItemClickClear {

    private PoiSearch poiSearch;
    /**
     * POI results from the latest place search, in list order. In SEARCH_LOCATION mode,
     * onItemClick reads the tapped position straight from this list.
     */
    private ArrayList<AddressBean> addressDatas;
    private SearchAddressAdapter searchAddressAdapter;
    /**
     * Saved place searches, newest first and capped at 20 by saveSearchHistory. It stays null
     * until place mode loads it or a place search is saved.
     */
    private List<AddressBean> historyList;
    /**
     * Saved vehicle searches, kept the same way as historyList but stored through SPUtil's car
     * variants. It is loaded first because the screen opens in vehicle mode.
     */
    private List<AddressBean> historyCarList;
    private HomeService homeService;
    private TextView mImgBack;
    private TextView tvCarOrLacation1;
    private LinearLayout llHistory;
    private EditText mSearch;
    private ImageView mIvClearSearch;
    private ListView mLvSearchResult;
    private TextView tvClearHistory;
    /**
     * Raw vehicle results from the latest vehicle search. Adapter rows are built in the same
     * order, so a row position indexes directly into this list.
     */
    private List<SearchCarBean> searchCarBeans;
    private TextView tvCarOrLacation;
    /**
     * Starts in vehicle mode. The tv_search_car_or_location label flips it, and every branch on
     * history, saving and searching follows it.
     */
    private boolean isCar = true;

    @Override
    public int bindLayout() {
        return R.layout.map_search_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mImgBack = findViewById(R.id.img_back);
        mImgBack.setOnClickListener(this);
        tvCarOrLacation1 = findViewById(R.id.tv_search_car_or_location);
        llHistory = findViewById(R.id.ll_history);
        mSearch = findViewById(R.id.search);
        mIvClearSearch = findViewById(R.id.iv_clear_search);
        mIvClearSearch.setOnClickListener(this);
        tvCarOrLacation1.setOnClickListener(this);
        //键盘回车处理
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. An empty or blank key still
                // returns true, so the action is consumed and nothing happens.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchKey = mSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(searchKey)) {
                        return true;
                    }
                    AddressBean addressBean = new AddressBean();
                    addressBean.setText(searchKey);
                    if (isCar) {
                        // The request gets the untrimmed text, while the history entry holds the
                        // trimmed key.
                        searchCar(mSearch.getText().toString());
                        saveSearchCarHistory(addressBean);
                    } else {
                        searchAddress(mSearch.getText().toString());
                        saveSearchHistory(addressBean);
                    }

                    // Hides the keyboard after a search starts so the results list is not covered.
                    hideInput();
                    return true;
                }
                return false;
            }
        });
        //搜索框文字监听
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only shows the clear icon; the list changes only when a search callback
                // delivers rows. When the box becomes empty and the current mode has no history,
                // the previous results stay on screen.
                if (s.length() != 0) {
                    mIvClearSearch.setVisibility(View.VISIBLE);
                } else {
                    //搜索框内容变为空时显示历史记录
                    if (isCar) {
                        if (historyCarList != null && historyCarList.size() > 0) {
                            showHistory();
                            searchAddressAdapter.onDataChange(historyCarList);
                        }
                    } else {
                        if (historyList != null && historyList.size() > 0) {
                            showHistory();
                            searchAddressAdapter.onDataChange(historyList);
                        }
                    }
                }
            }
        });

        // The footer holds the clear-history button. It counts as a list row, which is why
        // onItemClick filters out footer positions.
        mLvSearchResult = findViewById(R.id.lv_search_result);
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footView = layoutInflater.inflate(R.layout.item_lv_footview, null);
        tvClearHistory = footView.findViewById(R.id.tv_clear_history);
        tvClearHistory.setOnClickListener(this);
        mLvSearchResult.addFooterView(footView);
    }

    /**
     * Switches the adapter to history rendering and shows the history header and clear button. The
     * caller must then hand over the history rows with onDataChange.
     */
    private void showHistory() {
        mIvClearSearch.setVisibility(View.INVISIBLE);
        llHistory.setVisibility(View.VISIBLE);
        tvClearHistory.setVisibility(View.VISIBLE);
        searchAddressAdapter.setSearchType(SearchAddressAdapter.SEARCH_HISTORY);
    }

    protected void hideInput() {
        // peekDecorView returns null when the window's decor view has not been created yet, so the
        // window token is only read when a view exists.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Sets up the list for the default vehicle mode. With saved history, the adapter opens in
     * SEARCH_HISTORY mode on that list. Without it, the adapter gets no data and SEARCH_CAR mode,
     * and the history header and button are hidden.
     */
    @Override
    public void doBusiness(Context mContext) {
        //缓存数据中取搜索的历史纪录
        historyCarList = SPUtil.getAddressBeanCar(getApplication().getBaseContext());
        if (historyCarList != null && historyCarList.size() > 0) {
            llHistory.setVisibility(View.VISIBLE);
            tvClearHistory.setVisibility(View.VISIBLE);
            searchAddressAdapter = new SearchAddressAdapter(this, historyCarList, SearchAddressAdapter.SEARCH_HISTORY);
            searchAddressAdapter.setData(historyCarList);
        } else {
            llHistory.setVisibility(View.GONE);
            tvClearHistory.setVisibility(View.GONE);
            searchAddressAdapter = new SearchAddressAdapter(this, null, SearchAddressAdapter.SEARCH_CAR);
        }
        searchAddressAdapter.setOnItemClickClear(this);
        tvClearHistory.setOnClickListener(this);
        mLvSearchResult.setAdapter(searchAddressAdapter);
        mLvSearchResult.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_clear_search:
                mSearch.setText("");
                break;
            case R.id.tv_clear_history:
                // 清除历史记录
                //缓存数据清除
                if (isCar) {
                    if (historyCarList != null && historyCarList.size() > 0) {
                        historyCarList.clear();
                        SPUtil.putAddressBeanCar(getApplication().getBaseContext(), historyCarList);
                        searchAddressAdapter.notifyDataSetChanged();
                        if (historyCarList.size() == 0) {
                            llHistory.setVisibility(View.GONE);
                            tvClearHistory.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (historyList != null && historyList.size() > 0) {
                        historyList.clear();
                        SPUtil.putAddressBean(getApplication().getBaseContext(), historyList);
                        searchAddressAdapter.notifyDataSetChanged();
                        if (historyList.size() == 0) {
                            llHistory.setVisibility(View.GONE);
                            tvClearHistory.setVisibility(View.GONE);
                        }
                    }
                }


                break;
            case R.id.tv_search_car_or_location:
                // isCar is flipped before setText(""), so the text watcher triggered by that call
                // already checks the new mode's history list. The read method then rebuilds the
                // adapter from storage, and the label shows which mode is now active.
                if (isCar) {
                    isCar = false;
                    mSearch.setText("");
                    tvCarOrLacation1.setText("位置");
                    readLocationHistory();
                } else {
                    isCar = true;
                    mSearch.setText("");
                    tvCarOrLacation1.setText("车辆");
                    readCarHistory();
                }
                break;
        }
    }

    /**
     * Rebuilds the adapter in SEARCH_HISTORY mode from stored vehicle history, even when the store
     * is empty, and attaches it to the list. The ListView's item click listener is kept, but the
     * clear callback must be set on each new adapter.
     */
    private void readCarHistory() {
        //缓存数据中取搜索的历史纪录
        historyCarList = SPUtil.getAddressBeanCar(getApplication().getBaseContext());
        if (historyCarList != null && historyCarList.size() > 0) {
            llHistory.setVisibility(View.VISIBLE);
            tvClearHistory.setVisibility(View.VISIBLE);
            searchAddressAdapter = new SearchAddressAdapter(this, historyCarList, SearchAddressAdapter.SEARCH_HISTORY);
        } else {
            llHistory.setVisibility(View.GONE);
            tvClearHistory.setVisibility(View.GONE);
            searchAddressAdapter = new SearchAddressAdapter(this, null, SearchAddressAdapter.SEARCH_HISTORY);
        }
        mLvSearchResult.setAdapter(searchAddressAdapter);
        searchAddressAdapter.setOnItemClickClear(this);
    }

    /**
     * Same as readCarHistory, but for the place history store. This is the first point where
     * historyList is filled in place mode.
     */
    private void readLocationHistory() {
        //缓存数据中取搜索的历史纪录
        historyList = SPUtil.getAddressBean(getApplication().getBaseContext());
        if (historyList != null && historyList.size() > 0) {
            llHistory.setVisibility(View.VISIBLE);
            tvClearHistory.setVisibility(View.VISIBLE);
            searchAddressAdapter = new SearchAddressAdapter(this, historyList, SearchAddressAdapter.SEARCH_HISTORY);
        } else {
            llHistory.setVisibility(View.GONE);
            tvClearHistory.setVisibility(View.GONE);
            searchAddressAdapter = new SearchAddressAdapter(this, null, SearchAddressAdapter.SEARCH_HISTORY);
        }
        mLvSearchResult.setAdapter(searchAddressAdapter);
        searchAddressAdapter.setOnItemClickClear(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 按当前列表的类型处理点击
        if (position >= mLvSearchResult.getCount() - mLvSearchResult.getFooterViewsCount()) {
            return;
        }
        int searchType = searchAddressAdapter.getSearchType();
        LogUtil.e("TAGGG", "searchType类型===============" + searchType);
        switch (searchType) {
            // Returns the tapped POI's coordinates with result code 10002 and closes the screen.
            case SearchAddressAdapter.SEARCH_LOCATION: {
                // 搜索地图返回的地址
                Intent intent = new Intent();
                intent.putExtra("LATITUDE", addressDatas.get(position).getLatitude());
                intent.putExtra("LONGITUDE", addressDatas.get(position).getLongitude());
                setResult(10002, intent);
                finish();
                break;
            }
            case SearchAddressAdapter.SEARCH_CAR: {
                //搜索车辆返回的车辆信息
                Intent intent = new Intent();
                // The vehicle bean goes into the intent whole, so SearchCarBean must be
                // Serializable or Parcelable for this putExtra overload. Result code 10003 tells
                // the caller it is a vehicle.
                intent.putExtra("CheSearchResult", searchCarBeans.get(position));
                setResult(10003, intent);
                finish();
                break;
            }
            case SearchAddressAdapter.SEARCH_HISTORY: {
                // 搜索历史记录
                AddressBean addressBean = new AddressBean();
                // Re-runs the tapped history entry and moves it to the front through the save
                // method. For example, with history [A, B, C], tapping C (position 2) leaves [C,
                // A, B]. Putting the text in the search box only shows the clear icon.
                if (isCar) {
                    String successHistory = historyCarList.get(position).getText();
                    addressBean.setText(successHistory);
                    searchCar(successHistory);//重新搜索
                    saveSearchCarHistory(addressBean);
                    searchAddressAdapter.onDataChange(historyCarList);
                    mSearch.setText(successHistory);
                } else {
                    String successHistory = historyList.get(position).getText();
                    addressBean.setText(successHistory);
                    searchAddress(successHistory);//重新搜索
                    saveSearchHistory(addressBean);
                    searchAddressAdapter.onDataChange(historyList);
                    mSearch.setText(successHistory);
                }
                break;
            }
        }
    }

    /**
     * 搜索车辆---模糊查询车牌号
     *
     * @param trim
     */
    private void searchCar(String trim) {
        // A new service and callback are made for each search. The loading overlay shown below is
        // dismissed in both success and error.
        homeService=new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                try {
                    //关闭蒙层
                    disMissLoading();
                    ParentRoot root=(ParentRoot) data;
                    // Rows are built only when the result code is 0 and there is a payload.
                    // Otherwise the server message is shown, or a fixed "no data" toast if there
                    // is no response object, and the list is left as it was.
                    if (root!=null&&root.getResultCode()==0&&root.getObj()!=null){
                        ArrayList<AddressBean> addressBeans = new ArrayList<>();
                        // The payload is parsed as a JSON array of SearchCarBean and kept whole
                        // for onItemClick, while a parallel AddressBean list drives the display.
                        searchCarBeans = JSONArray.parseArray(root.getObj().toString(),SearchCarBean.class);
                        for (SearchCarBean addressDatasBea:searchCarBeans){
                            AddressBean addressBean = new AddressBean();
                            addressBean.setText(addressDatasBea.getTeamName());
                            // The title shows the plate alone, or the plate plus the truck number
                            // when one is present. For example, plate P with truck number 7 gives
                            // "P | 7". A null or "--" truck number gives just "P".
                            if (addressDatasBea.getTruckNo()!=null&&!"--".equals(addressDatasBea.getTruckNo())){
                                addressBean.setTitle(addressDatasBea.getLicensePlate()+" | "+addressDatasBea.getTruckNo());
                            }else {
                                addressBean.setTitle(addressDatasBea.getLicensePlate());
                            }
                            addressBeans.add(addressBean);
                        }
                        llHistory.setVisibility(View.GONE);
                        tvClearHistory.setVisibility(View.GONE);
                        searchAddressAdapter.setData(addressBeans);
                        // The type is set together with the data, so a later tap is sent to the
                        // SEARCH_CAR branch and indexes searchCarBeans.
                        searchAddressAdapter.setSearchType(SearchAddressAdapter.SEARCH_CAR);
                        searchAddressAdapter.onDataChange(addressBeans);
                    }else {
                        if (root!=null){
                            toast(root.getMsg());
                        }else {
                            toast("未查询到数据");
                        }
                    }

                }catch (Exception e){
                    // Parsing or view errors are printed and swallowed. The loading overlay has
                    // already been dismissed by then.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
                disMissLoading();
                toast(msg);
            }
        });
        showLoading();
        Map<String,Object> map=new HashMap<>();
        // The request body is JSON with "data" set to the search text. "userName" is included only
        // when a logged-in user exists.
        if (ToolsUtil.getUser()!=null){
            map.put("userName",ToolsUtil.getUser().getUsername());
        }
        map.put("data",trim);
        homeService.oprationByContent(UrlUtil.searchCar, JSON.toJSONString(map));

    }

    /**
     * 搜索地址
     *
     * @param trim
     */
    public void searchAddress(String trim) {

        //构造 PoiSearch 对象
        PoiSearch.Query query = new PoiSearch.Query(trim, "", "");
        // Keyword-only query: the category and city arguments are empty strings. A new PoiSearch
        // and listener are made for each call, and results arrive in onPoiSearched.
        poiSearch = new PoiSearch(this, query);
        //设置 POI 搜索监听者
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // Non-success codes are dropped without a message. The "query failed" toast
                // appears only when the call succeeds but returns no POIs.
                if (i == AMapException.CODE_AMAP_SUCCESS) {//返回成功
                    if (poiResult != null && poiResult.getPois().size() > 0) {
                        // A fresh list replaces addressDatas, so the positions onItemClick reads
                        // always match the rows just shown.
                        addressDatas = new ArrayList<>();
                        List<PoiItem> poiItems = poiResult.getPois();// 取得poiitem数据
                        for (PoiItem addressDatas_bean : poiItems) {
                            LatLonPoint mLatLonPoint = addressDatas_bean.getLatLonPoint();//获取地点坐标点
                            double longitude = mLatLonPoint.getLongitude();//获取经度
                            double latitude = mLatLonPoint.getLatitude();//获取纬度
                            String title = addressDatas_bean.getTitle();//获取搜索地点名称
                            String adName = addressDatas_bean.getSnippet();//获取搜索地点描述

                            AddressBean addressBean = new AddressBean();
                            addressBean.setLatitude(latitude);
                            addressBean.setLongitude(longitude);
                            // The POI snippet becomes the row text and the POI title becomes the
                            // row title. The coordinates are kept for the result intent.
                            addressBean.setText(adName);
                            addressBean.setTitle(title);
                            addressDatas.add(addressBean);
                        }
                        llHistory.setVisibility(View.GONE);
                        tvClearHistory.setVisibility(View.GONE);
                        searchAddressAdapter.setData(addressDatas);
                        searchAddressAdapter.setSearchType(SearchAddressAdapter.SEARCH_LOCATION);
                        searchAddressAdapter.onDataChange(addressDatas);
                    } else {
                        toast("查询失败");
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        //调用 POI 搜索方法
        poiSearch.searchPOIAsyn();

    }

    /**
     * 存取搜索的记录
     *
     * @param mAddressBean
     */
    private void saveSearchHistory(AddressBean mAddressBean) {
        //缓存数据存取搜索的历史纪录
        if (mAddressBean == null) {
            return;
        }

        // Removes the first entry with the same text, inserts the new one at the front, then trims
        // to 20. For example, a full list of 20 with no match grows to 21 and its oldest entry is
        // dropped. A match at index 5 shrinks the list to 19 before the insert, so nothing is
        // dropped. Every branch stores the whole list.
        if (historyList != null) {
            if (historyList.size() > 0) {
                for (int i = 0; i < historyList.size(); i++) {
                    if (mAddressBean.getText().equals(historyList.get(i).getText())) {
                        historyList.remove(i);
                        break;
                    }
                }
                historyList.add(0, mAddressBean);
                if (historyList.size() > 20) {
                    //搜索记录太多了，将最后一个删掉
                    historyList.remove(historyList.size() - 1);
                }
                SPUtil.putAddressBean(getApplication().getBaseContext(), historyList);
            } else {
                historyList.add(mAddressBean);
                SPUtil.putAddressBean(getApplication().getBaseContext(), historyList);
            }
        } else {
            historyList = new ArrayList<>();
            historyList.add(mAddressBean);
            SPUtil.putAddressBean(getApplication().getBaseContext(), historyList);
        }

    }

    /**
     * 存取搜索的记录
     *
     * @param mAddressBean
     */
    private void saveSearchCarHistory(AddressBean mAddressBean) {
        //缓存数据存取搜索的历史纪录
        if (mAddressBean == null) {
            return;
        }
        // Vehicle counterpart of saveSearchHistory, with the same text de-duplication, front
        // insertion and 20-entry cap, stored through putAddressBeanCar.
        if (historyCarList != null) {
            if (historyCarList.size() > 0) {
                for (int i = 0; i < historyCarList.size(); i++) {
                    if (mAddressBean.getText().equals(historyCarList.get(i).getText())) {
                        historyCarList.remove(i);
                        break;
                    }

                }
                historyCarList.add(0, mAddressBean);
                if (historyCarList.size() > 20) {
                    historyCarList.remove(historyCarList.size() - 1);
                }
                SPUtil.putAddressBeanCar(getApplication().getBaseContext(), historyCarList);
            } else {
                historyCarList.add(mAddressBean);
                SPUtil.putAddressBeanCar(getApplication().getBaseContext(), historyCarList);
            }
        } else {
            historyCarList = new ArrayList<>();
            historyCarList.add(mAddressBean);
            SPUtil.putAddressBeanCar(getApplication().getBaseContext(), historyCarList);
        }

    }

    @Override
    public void onItemClick(int position) {
        if (isCar) {
            if (historyCarList != null && historyCarList.size() > 0) {
                historyCarList.remove(position);
                SPUtil.putAddressBeanCar(getApplication().getBaseContext(), historyCarList);
                searchAddressAdapter.notifyDataSetChanged();
                if (historyCarList.size() == 0) {
                    llHistory.setVisibility(View.GONE);
                    tvClearHistory.setVisibility(View.GONE);
                }
            }
        } else {
            if (historyList != null && historyList.size() > 0) {
                historyList.remove(position);
                SPUtil.putAddressBean(getApplication().getBaseContext(), historyList);
                searchAddressAdapter.notifyDataSetChanged();
                if (historyList.size() == 0) {
                    llHistory.setVisibility(View.GONE);
                    tvClearHistory.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Puts focus back in the search box every time the screen resumes. The null guard skips
        // this if initView has not set the field.
        if (mSearch != null) {
            mSearch.setFocusable(true);
            mSearch.setFocusableInTouchMode(true);
            mSearch.requestFocus();
        }

    }
}
