/*
 * Warning detail screen for one truck warning, identified by the TruckId and CreateTime extras.
 * getPhotos posts both to the media endpoint and parses the result into TrackPhotoBean records.
 * The first record fills the header (plate, driver, team) and the whole list goes to
 * TrackPhotosAdapter for the RecyclerView. RiskCode picks the badge text and colour.
 * Pull-to-refresh repeats the same request, and the no-data view is shown when a request fails or
 * returns no usable result.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.TrackPhotosAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.TrackPhotoBean;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

/**
 * 轨迹照片
 */
public class TrackPhotosActivity extends BaseActivity {

    private String truckId;
    private TextView tvPlate;
    private TextView tvDriver;
    private RecyclerView lvPhotos;
    private TextView tvTeam;
    private TextView tvTime;
    private TextView tvRiskName;
    HomeService homeService;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Used both as a request key and as the time shown in the header.
     */
    private String createTime;
    private RelativeLayout rlNoData;
    private TrackPhotosAdapter trackPhotosAdapter;
    /**
     * Expected as "1", "2" or "3". Any other value leaves the badge as the layout defines it.
     */
    private String riskCode;

    @Override
    public void doBusiness(Context mContext) {
        getPhotos();
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        initTitleBar("预警详情");
        truckId = getIntent().getStringExtra("TruckId");
        createTime = getIntent().getStringExtra("CreateTime");
        riskCode = getIntent().getStringExtra("RiskCode");
        tvPlate = (TextView) findViewById(R.id.tv_plate);
        tvDriver = (TextView) findViewById(R.id.tv_driver);
        lvPhotos = (RecyclerView) findViewById(R.id.lv_photos);
        tvTeam = (TextView) findViewById(R.id.tv_team);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvRiskName = (TextView) findViewById(R.id.tv_risk_name);
        // The no-data view and the refresh layout are looked up on the passed-in view, while the
        // others use the activity's findViewById.
        rlNoData = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        setRiskName();
        lvPhotos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is created once and kept, and later responses refresh it through
        // onDataChange.
        lvPhotos.setAdapter(trackPhotosAdapter = new TrackPhotosAdapter(this));

        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableRefresh(true);//启用下拉刷新
        // Only pull-down refresh is enabled, since each request returns the whole list.
        mRefreshLayout.setEnableLoadmore(false);//是否启用上拉加载功能
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getPhotos();
                // finishRefresh runs right after the request is sent, so the pull indicator closes
                // before the response arrives. The loading dialog from getPhotos covers the wait.
                mRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 颜色显示
     */
    private void setRiskName() {
        switch (riskCode){
            case "1":
                tvRiskName.setText("红色预警");
                tvRiskName.setBackgroundResource(R.drawable.bg_circle_red_risk);
                break;
            case "2":
                tvRiskName.setText("橙色预警");
                tvRiskName.setBackgroundResource(R.drawable.bg_circle_orange_risk);
                break;
            case "3":
                tvRiskName.setText("黄色预警");
                tvRiskName.setBackgroundResource(R.drawable.bg_circle_yellow_risk);
                break;
            default:
                break;
        }
    }

    /**
     * 获取照片
     */
    private void getPhotos() {

        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object objects) {
                try {
                    disMissLoading();
                    ParentRoot parentRoot = (ParentRoot) objects;
                    // Needs resultCode 0 and a non-null obj. An empty array still lands here,
                    // which hides the no-data view and leaves the header unchanged.
                    if (parentRoot != null && parentRoot.getResultCode() == 0 && parentRoot.getObj() != null) {
                        List<TrackPhotoBean> list = JSONArray.parseArray(parentRoot.getObj().toString(), TrackPhotoBean.class);
                        setData(list);
                        rlNoData.setVisibility(View.GONE);
                        // Passes the activity as context with the list, so the adapter replaces
                        // its rows with this response.
                        trackPhotosAdapter.onDataChange(TrackPhotosActivity.this,list);

                    } else {
                        rlNoData.setVisibility(View.VISIBLE);
                        toast(parentRoot.getInfo());
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void error(String msg) {
                disMissLoading();
                // A failed request shows the no-data view and the error text, but leaves any rows
                // from an earlier response in the list.
                rlNoData.setVisibility(View.VISIBLE);
                toast(msg);
            }
        });
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("truckId", truckId);
        // createTime selects the warning, so the same truck with a different createTime returns a
        // different set of media.
        map.put("createTime", createTime);
        String json = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.getTruckRiskMainMedia, json);
    }

    private void setData(List<TrackPhotoBean> list) {
        // The header comes from the first record only. A null or empty list leaves it untouched,
        // and the driver text is overwritten only when cnName is non-null.
        if(list!=null&&list.size()>0){
            tvPlate.setText(list.get(0).getLicensePlate());
            if(list.get(0).getCnName()!=null){
                tvDriver.setText(list.get(0).getCnName());
            }
            tvTeam.setText(list.get(0).getTeamCnName());
            // Shows the createTime extra as passed in, not a time from the response.
            tvTime.setText(createTime);
        }


    }

    @Override
    public int bindLayout() {
        return R.layout.activity_track_photos;
    }
}
