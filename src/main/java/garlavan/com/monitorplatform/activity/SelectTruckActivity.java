/*
 * Lists the trucks of one team, loaded once from the server, and filters them locally as the user
 * types. doBusiness creates the two lists and the adapter, then requests the whole team with an
 * empty plate filter. The success callback stores the response in both truckBeens and
 * searchResult. search rebuilds searchResult from truckBeens on every text change. Tapping a row
 * either returns the truck to the caller or opens TruckRiskEventActivity, depending on the FLAG
 * extra.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.base.CommonAdapter;
import garlavan.com.monitorplatform.base.ViewHolder;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.TruckBean;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

public class SelectTruckActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView mImgBack;
    private EditText mSearch;
    private ListView mLvSearchResult;
    /**
     * Full list from the last server response; search reads it but never changes it.
     */
    private List<TruckBean> truckBeens;
    /**
     * Filtered subset currently shown. search clears and refills it, and onItemClick indexes it.
     */
    private List<TruckBean> searchResult;
    SearchAdapter searchAdapter;
    private String teamId;
    private boolean flag; //为 true 时把选择结果返回给上一页
    HomeService homeService;


    //绑定布局
    @Override
    public int bindLayout() {
        return R.layout.map_search_activity;
    }

    //初始化view
    @Override
    public void initView(Bundle savedInstanceState, View v) {
        // The team id arrives as "CompanyId", is sent with the request and is passed on again with
        // the selection.
        teamId = getIntent().getStringExtra("CompanyId");
        flag = getIntent().getBooleanExtra("FLAG",false);
        mImgBack = findViewById(R.id.img_back);
        mImgBack.setOnClickListener(this);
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
                // Both branches call search. An empty key matches every truck, because
                // contains("") is true, so clearing the box restores the full list.
                if (s.length() != 0) {
                    search(mSearch.getText().toString());
                } else {
                    search("");
                }
            }
        });
        mLvSearchResult = (ListView) findViewById(R.id.lv_search_result);
    }

    //加载逻辑
    @Override
    public void doBusiness(Context mContext) {
        // The lists are created here rather than at declaration; search depends on both being
        // non-null.
        truckBeens = new ArrayList<>();
        searchResult = new ArrayList<>();
        searchAdapter = new SearchAdapter(this, searchResult);
        mLvSearchResult.setAdapter(searchAdapter);
        mLvSearchResult.setOnItemClickListener(this);
        // An empty plate filter requests the whole team; all later narrowing happens in search
        // without further requests.
        tuckListByTeamId("");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("CompanyId", teamId);
        // position refers to searchResult, the filtered list the adapter is showing, not to
        // truckBeens.
        intent.putExtra("TruckId", searchResult.get(position).getId());
        intent.putExtra("LicensePlate", searchResult.get(position).getLicensePlate());
        if(flag){
            // -1 is Activity.RESULT_OK, so the caller receives CompanyId, TruckId and LicensePlate
            // in its result intent.
            setResult(-1,intent);
            finish();
        }else {
            // Otherwise the risk-event screen is opened and this picker is closed, so back does
            // not return to it.
            intent.setClass(this, TruckRiskEventActivity.class);
            gotoOther(intent);
            finish();
        }
    }

    private void tuckListByTeamId(String licensePlate) {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object obj) {
                disMissLoading();
                ParentRoot pr = (ParentRoot) obj;
                // Success here is status 1 with a body, unlike getTruckList in
                // SelectTeamCopyActivity, which checks resultCode 0.
                if (pr != null && pr.getStatus() == 1 && pr.getObj() != null) {
                    String o = pr.getObj().toString();
                    // The body is parsed twice so the two fields hold separate lists; search
                    // clears searchResult, and a shared list would wipe the master copy.
                    truckBeens = JSONArray.parseArray(o, TruckBean.class);
                    searchResult = JSONArray.parseArray(o, TruckBean.class);
                    // setData updates the list getItem reads, and onDataChange hands the same list
                    // to the CommonAdapter base.
                    searchAdapter.setData(searchResult);
                    searchAdapter.onDataChange(searchResult);
                } else toast(pr.getMsg());
            }

            @Override
            public void error(String msg) {
                disMissLoading();
                toast(msg);
            }
        });
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("licensePlate", licensePlate);
        String json = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.tuckListByTeamId, json);
    }
    public void search(String indexKey){
        searchResult.clear();
        for (int i = 0;i<truckBeens.size();i++){
            // The plate is matched against the upper-cased key, and the truck number against the
            // key as typed. Example: typing "a1" matches plate "A123", but matches a truck number
            // only if it contains "a1" itself. Trucks with no number are tested on the plate
            // alone.
            if(truckBeens.get(i).getLicensePlate().contains(indexKey.toUpperCase())
                || (truckBeens.get(i).getTruckNo()!=null && truckBeens.get(i).getTruckNo().contains(indexKey))){
                TruckBean truckBean = truckBeens.get(i);
                searchResult.add(truckBean);
            }
        }
        // The adapter is given the refilled list again so rows and getItem stay in step with the
        // new filter.
        searchAdapter.setData(searchResult);
        searchAdapter.onDataChange(searchResult);
    }
    /**
     * Row adapter for address_item that hides the icon and title and shows each truck's plate with
     * its truck number below.
     */
    class SearchAdapter extends CommonAdapter<TruckBean> {
        private LayoutInflater mLayoutInflater;
        private Context mContext;
        /**
         * The list getItem reads, kept separately from the base class's data and replaced only
         * through setData.
         */
        private List<TruckBean> truckBeen;

        public SearchAdapter(Context context, List<TruckBean> datas) {
            super(context, datas, R.layout.address_item);
            this.mContext = context;
        }

        public void setData(List<TruckBean> adds) {
            this.truckBeen = adds;
        }

        @Override
        public TruckBean getItem(int position) {
            return truckBeen.get(position);
        }

        @Override
        public void convert(ViewHolder holder, final TruckBean truckBean, final int position) {
            RelativeLayout llChildTitle = (RelativeLayout) holder.getView(R.id.ll_child_title);
            ImageView item_title_img = (ImageView) holder.getConvertView().findViewById(R.id.img_che);
            TextView item_title_text = (TextView) holder.getConvertView().findViewById(R.id.item_title);
            TextView item_text = (TextView) holder.getConvertView().findViewById(R.id.item_text);
            TextView item_num_text = (TextView) holder.getConvertView().findViewById(R.id.item_num_text);
            // The background is cleared and the icon and title are hidden, so each row shows only
            // the plate and the truck number; the icon is set but stays hidden.
            llChildTitle.setBackground(null);
            item_title_img.setImageResource(R.drawable.icon_search_car);
            item_title_img.setVisibility(View.GONE);
            item_title_text.setVisibility(View.GONE);
            item_text.setText(truckBean.getLicensePlate());
            item_num_text.setText(truckBean.getTruckNo());
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions in the current list.
            return position;
        }
    }
}
