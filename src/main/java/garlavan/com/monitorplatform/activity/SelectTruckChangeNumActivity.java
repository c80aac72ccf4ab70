/*
 * Lists the trucks of one team named in the launching intent, filters them locally by plate or
 * truck number, and offers two edits per row. Loading goes through tuckListByTeamId, which fills
 * two lists from one server response: truckBeens keeps the full set, and searchResult holds the
 * filtered rows the adapter shows. Every click handler indexes into searchResult. A tap opens
 * ChangeCarStateActivity unless the truck's status is "2", and a long press opens a dialog whose
 * confirm button calls changeCarNumber. A pull to refresh, a result code of 10 or a successful
 * number change all lead to a full reload.
 */
package garlavan.com.monitorplatform.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.base.CommonAdapter;
import garlavan.com.monitorplatform.base.ViewHolder;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.TruckBean;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

public class SelectTruckChangeNumActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private EditText mSearch;
    private ListView mLvSearchResult;
    /**
     * Full list from the last successful load. It is replaced only on reload and never filtered,
     * so every search starts from the complete set.
     */
    private List<TruckBean> truckBeens;
    private String teamId;
    private SearchAdapter searchAdapter;
    private String mCompanyName;
    private HomeService homeService;
    /**
     * Rows currently shown. search clears and refills it in place, while a reload replaces it with
     * a fresh parse. Positions from list clicks index into this list.
     */
    private List<TruckBean> searchResult;
    private ImageView mImgBack;
    private EditText mEtTruckNo;
    /**
     * Text last read from the number dialog's input, set when confirm is pressed.
     */
    private String mTruckNum = "--";
    /**
     * Number dialog currently or last shown, kept so onPause and the request callbacks can dismiss
     * it.
     */
    private AlertDialog dialog = null;
    private SmartRefreshLayout mRefreshLayout;

    @Override
    public int bindLayout() {
        return R.layout.activity_select_truck;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // teamId comes from the launching intent. It is sent with every request here and passed on
        // to ChangeCarStateActivity.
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
            public void afterTextChanged(Editable editable) {
                // Both branches run a full filter pass. An empty query matches every truck because
                // contains("") is true, so clearing the box restores the full list.
                if (editable.length() != 0) {
                    search(mSearch.getText().toString());
                } else {
                    search("");
                }
            }
        });

        mLvSearchResult = (ListView) findViewById(R.id.lv_search_result);
        // Placeholder for an empty adapter, added to the list's parent so setEmptyView can switch
        // visibility between it and the ListView.
        TextView mTvEmpty = new TextView(this);
        mTvEmpty.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTvEmpty.setGravity(Gravity.CENTER);
        mTvEmpty.setText("暂无数据，请联系添加车辆");
        mTvEmpty.setTextColor(Color.WHITE);
        //设置View隐藏
        mTvEmpty.setVisibility(View.GONE);
        ((ViewGroup)mLvSearchResult.getParent()).addView(mTvEmpty);
        mLvSearchResult.setEmptyView(mTvEmpty);
        //下拉刷新
        //实例化SmartRefreshLayout
        mRefreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.refreshLayout);
        //启用下拉刷新
        mRefreshLayout.setEnableRefresh(true);
        //关闭上拉加载更多
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull reloads the whole team with no plate filter. Both request callbacks call
                // finishRefresh, so the spinner stops on success and on error.
                tuckListByTeamId("");
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // Both lists and the adapter must exist before the first load, since search and the load
        // callbacks use them.
        truckBeens = new ArrayList<TruckBean>();
        searchResult = new ArrayList<TruckBean>();
        searchAdapter = new SearchAdapter(this, searchResult);
        mLvSearchResult.setAdapter(searchAdapter);
        mLvSearchResult.setOnItemClickListener(this);
        // 长按只改车辆编号
        mLvSearchResult.setOnItemLongClickListener((parent, view, position, id) -> {
            showChangeDialog(position);
            return true;
        });
        tuckListByTeamId("");
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Trucks with status "2" are not editable here. Other statuses open the state editor with
        // request code 1, passing fields from the filtered row at this position.
        if ("2".equals(searchResult.get(position).getTruckStatus())) {
            toast("失效车辆请前往Web平台编辑");
        } else {
            Intent intent = new Intent(SelectTruckChangeNumActivity.this, ChangeCarStateActivity.class);
            intent.putExtra("licensePlate", searchResult.get(position).getLicensePlate());
            intent.putExtra("teamId", teamId);
            intent.putExtra("stopRunTime", searchResult.get(position).getStopRunTime());
            intent.putExtra("truckId", searchResult.get(position).getId());
            intent.putExtra("truckNo", searchResult.get(position).getTruckNo());
            intent.putExtra("truckStatus", searchResult.get(position).getTruckStatus());
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在页面不显示的时候，判断dialog不为空，而且是显示状态，需要把dialog给关闭
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 triggers a reload. The request code is not checked.
        if (resultCode == 10) {
            tuckListByTeamId("");
        }
    }

    /**
     * Row adapter. getItem reads the list handed over by setData, not the one given to the
     * constructor, which is why every update here calls setData before onDataChange.
     */
    class SearchAdapter extends CommonAdapter<TruckBean> {
        private List<TruckBean> truckBeen;

        public SearchAdapter(Context context, List<TruckBean> mData) {
            super(context, mData, R.layout.item_change_car_num);
        }

        public void setData(List<TruckBean> truckBeen) {
            this.truckBeen = truckBeen;
        }

        @Override
        public TruckBean getItem(int position) {
            return truckBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void convert(ViewHolder holder, TruckBean bean, int position) {
            TextView mCar = (TextView) holder.getView(R.id.tv_car);
            ImageView mTruckStatus = (ImageView) holder.getView(R.id.iv_truck_state);
            // A truck number that is null, empty or the placeholder "--" shows the plate alone.
            // Otherwise plate "A123" with number "7" renders as "A123 | 7".
            if (bean.getTruckNo() != null && !bean.getTruckNo().isEmpty()
                    && !bean.getTruckNo().equals("--")) {
                mCar.setText(bean.getLicensePlate() + " | " + bean.getTruckNo());
            } else {
                mCar.setText(bean.getLicensePlate());
            }
            // The status string picks the badge: "-1", "1" and "2" each set an icon, "0" clears
            // it, and any other value leaves the image as it was.
            switch (bean.getTruckStatus()) {
                case "-1":
                    mTruckStatus.setImageResource(R.drawable.icon_offline);
                    break;
                case "0":
                    mTruckStatus.setImageDrawable(null);
                    break;
                case "1":
                    mTruckStatus.setImageResource(R.drawable.icon_outage);
                    break;
                case "2":
                    mTruckStatus.setImageResource(R.drawable.icon_lose);
                    break;
            }
        }
    }


    /**
     * 获取车辆列表
     *
     * @param licensePlate
     */
    private void tuckListByTeamId(String licensePlate) {
        // Each request builds a new service object with its own callbacks.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object mResult) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                disMissLoading();
                ParentRoot allCarRoot = (ParentRoot) mResult;
                // A response counts as success only with status 1 and a non-null obj. Anything
                // else shows the server message and leaves the current lists unchanged.
                if (allCarRoot == null || allCarRoot.getStatus() !=1 || allCarRoot.getObj() == null) {
                    toast(allCarRoot.getMsg());
                    return;
                }
                String allCar = allCarRoot.getObj().toString();
                // Parsing the same JSON twice yields two independent lists, so search can clear
                // searchResult without losing the full set. A reload shows every truck, whatever
                // text is left in the search box.
                truckBeens = JSONArray.parseArray(allCar, TruckBean.class);
                searchResult = JSONArray.parseArray(allCar,TruckBean.class);
                searchAdapter.setData(searchResult);
                searchAdapter.onDataChange(searchResult);
            }

            @Override
            public void error(String errorMsg) {
                disMissLoading();
                toast(errorMsg);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        showLoading();
        // Body is a JSON object with teamId and licensePlate. Every caller here passes "" for the
        // plate.
        Map<String, String> mPutParms = new HashMap<String, String>();
        mPutParms.put("teamId", teamId);
        mPutParms.put("licensePlate", licensePlate);
        String contents = JSON.toJSONString(mPutParms);
        homeService.oprationByContent(UrlUtil.getTruckStatusByTeamId, contents);
    }

    public void search(String str) {
        searchResult.clear();
        for (int i = 0; i < truckBeens.size(); i++) {
            // Case-insensitive substring match on the plate or, when it is non-null, the truck
            // number. For example, "ab" matches plate "XAB1" or number "ab-2".
            if (truckBeens.get(i).getLicensePlate().toLowerCase().contains(str.toLowerCase())
                    || (truckBeens.get(i).getTruckNo() != null && truckBeens.get(i).getTruckNo().toLowerCase().contains(str.toLowerCase()))) {
                TruckBean item = truckBeens.get(i);
                searchResult.add(item);
            }
        }
        searchAdapter.setData(searchResult);
        searchAdapter.onDataChange(searchResult);
    }

    private void showChangeDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_change_password, null);
        Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        TextView tvLicensePlate = (TextView) view.findViewById(R.id.tv_license_plate);
        // Kept in a field because changeCarNumber reads the input again when it builds the
        // request.
        mEtTruckNo = (EditText) view.findViewById(R.id.et_truck_no);
        tvLicensePlate.setText(searchResult.get(position).getLicensePlate());
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTruckNum = mEtTruckNo.getText().toString();
                // Blank or whitespace-only input is rejected with a toast, and the dialog stays
                // open.
                if (mTruckNum.trim().isEmpty()) {
                    toast("请正确输入");
                }else{
                    changeCarNumber(position);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        builder.setView(view);
        dialog = builder.show();
    }

    /**
     * 修改车辆编号
     */
    private void changeCarNumber(final int position) {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object mResult) {
                ParentRoot alarmResult = (ParentRoot) mResult;
                if (alarmResult == null || alarmResult.getStatus() != 1) {
                    toast(alarmResult.getMsg());
                    return;
                }
                // The dialog is dismissed, the list reloaded and the message shown only while the
                // dialog is still open. If onPause has already closed it, a successful change does
                // not reload.
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        tuckListByTeamId("");
                        toast(alarmResult.getMsg());
                    }
                }
            }

            @Override
            public void error(String errorMsg) {
                toast(errorMsg);
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
        Map<String, Object> mPutParms = new HashMap<String, Object>();
        // userName is sent only when ToolsUtil returns a user. Otherwise the key is absent from
        // the body.
        if (ToolsUtil.getUser() != null) {
            mPutParms.put("userName", ToolsUtil.getUser().getUsername());
        }
        mPutParms.put("teamId", teamId);
        // The truck is looked up by the position captured when the dialog opened, in the current
        // filtered list.
        mPutParms.put("truckId", searchResult.get(position).getId());
        // Empty input is sent as the placeholder "--", the same value the adapter treats as no
        // number.
        if (TextUtils.isEmpty(mEtTruckNo.getText().toString())) {
            mPutParms.put("truckNo", "--");
        } else {
            mPutParms.put("truckNo", mEtTruckNo.getText().toString());
        }
        String contents = JSON.toJSONString(mPutParms);
        homeService.oprationByContent(UrlUtil.modifyTruckNo, contents);
    }
}
