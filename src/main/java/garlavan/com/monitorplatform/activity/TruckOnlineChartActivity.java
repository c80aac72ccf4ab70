/*
 * Shows one team's daily vehicle online figures as a bar chart for a date range passed in by the
 * caller. initView reads the team id and the start and end dates from the intent. doBusiness then
 * calls getTruckOnlinePic once, which posts them and, on success, draws the returned per-day list
 * and average on the chart.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.Operating.TruckOnlineChartData;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.view.BarChart03View;

public class TruckOnlineChartActivity extends BaseActivity {

    private BarChart03View mChartOnlineDetile;
    private String endTime;
    private String startTime;
    private String teamIds;
    private TextView mTvSpecification;

    @Override
    public void initView(Bundle savedInstanceState, View parentView) {
        teamIds = getIntent().getStringExtra("CompanyId");
        // Dates arrive as plain day strings; the request later widens them to whole-day bounds.
        startTime = getIntent().getStringExtra("STARTTIME");
        endTime = getIntent().getStringExtra("ENDTIME");
        initTitleBar("日均在线情况");
        mChartOnlineDetile = (BarChart03View) findViewById(R.id.chart_online_detile);
        mTvSpecification = (TextView) findViewById(R.id.tv_specification);
    }

    @Override
    public void doBusiness(Context mContext) {
        getTruckOnlinePic();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public int bindLayout() {
        return R.layout.truck_online_chart_activity;
    }

    //日均在线情况
    List<TruckOnlineChartData.DayOnlineBean> dayOnline = new ArrayList<>();
    TruckOnlineChartData truckOnlineChartData;
    HomeService homeService;
    /**
     * Average online value from the response; it is passed to the chart together with the daily
     * list.
     */
    private Double avgOnline;

    private void getTruckOnlinePic() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object mData) {
                TruckOnlineChartActivity.this.disMissLoading();
                ParentRoot parentRoot = (ParentRoot) mData;
                if (parentRoot != null && parentRoot.getStatus() == 1) {
                    String truckOnlineChartStr = parentRoot.getObj().toString();
                    // The whole obj payload is mapped onto TruckOnlineChartData, which supplies
                    // both the daily list and the average.
                    truckOnlineChartData = JSONObject.parseObject(truckOnlineChartStr, TruckOnlineChartData.class);
                    // If parsing yields null, dayOnline keeps its previous value, initially an
                    // empty list, so no chart is drawn.
                    if (truckOnlineChartData != null) {//数据不为空
                            dayOnline = truckOnlineChartData.getDayOnline();
                            avgOnline = truckOnlineChartData.getAvgOnline();
                    }
                    // The chart is only updated when at least one day is present; otherwise it
                    // keeps whatever it showed before.
                    if (dayOnline != null && dayOnline.size()>0){
                        mChartOnlineDetile.setData(dayOnline, avgOnline);
                    }

                } else {
                    toast(parentRoot.getMsg());
                }
            }

            @Override
            public void error(String error) {
                TruckOnlineChartActivity.this.disMissLoading();
                toast(error);
            }
        });
        showLoading();
        Map paramsMap = new HashMap();
        if (ToolsUtil.getUser() != null) {
            paramsMap.put("userId", ToolsUtil.getUser().getUserId());
        }
        paramsMap.put("teamId", teamIds);
        // Example: start "D1" and end "D2" become "D1 00:00:00" and "D2 23:59:59", so both end
        // days are fully covered.
        paramsMap.put("startTime", startTime + " 00:00:00");
        paramsMap.put("endTime", endTime + " 23:59:59");
        String jsonParams = JSON.toJSONString(paramsMap);
        homeService.oprationByContent(UrlUtil.truckOnlinePic, jsonParams);
    }
}
