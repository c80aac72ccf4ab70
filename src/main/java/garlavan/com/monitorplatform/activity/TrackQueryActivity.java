/*
 * Shows one truck's recorded trips for a single selected day and opens a trip's details when a row
 * is tapped. The day comes from a date picker or from buttons that step back or forward one day.
 * Every change of day calls getData, which clears the shared list, posts a request for the whole
 * day and fills the list from the parsed reply. A sequence counter makes sure only the latest
 * request's reply reaches the screen. The truck's plate, number, id and coordinates come from the
 * starting intent and are passed on unchanged to the details screen.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.TrackQueryAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.DoubleToStringUtils;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.TrackQueryInfoBean;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.view.LinearGradientFontSpan;

public class TrackQueryActivity extends BaseActivity {

    private ListView lvTrackQuery;
    private TextView tvCarNum, tvTruckNo;
    private TextView tvAllTime, tvAllPath, tvAverageSpeed;
    private TextView tvDay, tvBeforeDay, tvAfterDay;
    private String licensePlate; // 车牌号
    private String truckNo;
    private String day;
    private String truckId;
    private Double latitude;//纬度
    private Double longitude;//经度
    HomeService homeService;
    private TrackQueryInfoBean trackQueryInfoBean;
    private TrackQueryAdapter trackQueryAdapter;
    /**
     * Same list instance the adapter was built with, so changes to it are shown by calling
     * setDataChange on the adapter.
     */
    public List<TrackQueryInfoBean.TravelListBean> data;
    /**
     * Raised by one for each getData call, so a reply can tell whether a newer request has been
     * sent since.
     */
    private int requestSeq;

    @Override
    public int bindLayout() {
        return R.layout.activity_track_query;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        initTitleBar("轨迹查询");
        licensePlate = getIntent().getStringExtra("LicensePlate");
        truckNo = getIntent().getStringExtra("TruckNo");
        truckId = getIntent().getStringExtra("TruckId");
        // A missing extra gives 0, so the coordinates are then 0.0 rather than null.
        latitude = getIntent().getDoubleExtra("LATITUDE", 0);
        longitude = getIntent().getDoubleExtra("LONGITUDE", 0);
        tvCarNum = (TextView) findViewById(R.id.tv_track_car_num);
        tvTruckNo = (TextView) findViewById(R.id.tv_car_track_no);
        tvCarNum.setText(LinearGradientFontSpan.getRadiusGradientSpan("" + licensePlate, 0xFF61DBF1, 0xFF3386F7));
        tvTruckNo.setText(LinearGradientFontSpan.getRadiusGradientSpan("" + truckNo, 0xFF61DBF1, 0xFF3386F7));
        tvAllTime = (TextView) findViewById(R.id.tv_all_time);
        tvAllPath = (TextView) findViewById(R.id.tv_all_path);
        tvAverageSpeed = (TextView) findViewById(R.id.tv_average_speed);
        lvTrackQuery = (ListView) findViewById(R.id.lv_track_list);

        tvBeforeDay = (TextView) findViewById(R.id.one_day_before);
        tvAfterDay = (TextView) findViewById(R.id.one_day_after);
        tvDay = (TextView) findViewById(R.id.tv_day);
        // Starting day, in the same yyyy-MM-dd form the day buttons parse and format; the
        // after-day button is hidden whenever the day equals this value.
        day = ToolsUtil.getBeforeDate(1);
        tvDay.setText(day);

        data = new ArrayList<>();
        trackQueryAdapter = new TrackQueryAdapter(TrackQueryActivity.this, data);
        lvTrackQuery.setAdapter(trackQueryAdapter);
        setLinsener();
    }

    private void setLinsener() {
        lvTrackQuery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("LicensePlate", licensePlate); // 车牌号
                intent.putExtra("TruckNo", truckNo);
                intent.putExtra("TruckId", truckId);// 车辆id
                // Reads the row from the current list, which getData empties while a new request
                // is pending.
                intent.putExtra("travelId", data.get(position).getTravelId());
                intent.putExtra("LATITUDE", latitude);
                intent.putExtra("LONGITUDE", longitude);
                intent.putExtra("DAY", day);
                intent.putExtra("StartDate", data.get(position).getStartTime());
                intent.putExtra("EndDate", data.get(position).getEndTime());
                // The literal text "null" counts as no driver, so the extra is left out instead of
                // passing that word on.
                if (!"null".equals(data.get(position).getDriverName())) {
                    intent.putExtra("DriverName", data.get(position).getDriverName());
                }
                intent.setClass(TrackQueryActivity.this, TrackDetailsActivity.class);
                startActivity(intent);
            }
        });
        tvDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // Rounds the time down to a UTC day boundary, then subtracts the zone's raw offset
                // and one millisecond. For example, in UTC+8 at 14:00 local (06:00 UTC), rounding
                // gives 00:00 UTC of that day, minus 8 hours is local midnight starting that day,
                // and minus 1 ms is 23:59:59.999 local of the day before. The result is both the
                // picker's starting value and its maximum, so no later date can be chosen.
                long currentTime1 = currentTime / (1000 * 24 * 60 * 60) * (1000 * 24 * 60 * 60) - TimeZone.getDefault().getRawOffset() - 1;
                mDialogYearMonthDayStart = new TimePickerDialog.Builder()
                        .setType(Type.YEAR_MONTH_DAY)
                        .setThemeColor(ContextCompat.getColor(TrackQueryActivity.this, R.color.main_color))
                        .setTitleStringId("选择日期")
                        .setCurrentMillseconds(currentTime1)
                        .setCyclic(false)
                        .setMaxMillseconds(currentTime1)
                        .setCallBack(DayTimeOnDataSet)
                        .build();

                // The picker's result arrives in DayTimeOnDataSet, which updates the day and
                // reloads.
                mDialogYearMonthDayStart.show(TrackQueryActivity.this.getSupportFragmentManager(), "year_month_day");

            }
        });
        tvBeforeDay.setOnClickListener(new View.OnClickListener() {//点击日期当前日期前一天
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date dateToString = null;
                try {
                    dateToString = dateFormat.parse(day);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                calendar.setTime(dateToString);
                // Calendar is lenient by default, so going back from the 1st of a month rolls over
                // to the last day of the month before.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
                day = dateFormat.format(calendar.getTime());//日期格式为字符串
                tvDay.setText(day);
                // Matching the starting day hides the after-day button; any other day shows it
                // again.
                if(day.equals(ToolsUtil.getBeforeDate(1))){
                    tvAfterDay.setVisibility(View.INVISIBLE);
                }else{
                    tvAfterDay.setVisibility(View.VISIBLE);
                }
                getData();
            }
        });
        tvAfterDay.setOnClickListener(new View.OnClickListener() {//点击日期当前日期后一天
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date dateToString = null;
                try {
                    dateToString = dateFormat.parse(day);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                calendar.setTime(dateToString);
                // Lenient rollover also works forward: the last day of a month plus one becomes
                // the 1st of the next month.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
                day = dateFormat.format(calendar.getTime());//日期格式为字符串
                tvDay.setText(day);
                if(day.equals(ToolsUtil.getBeforeDate(1))){
                    tvAfterDay.setVisibility(View.INVISIBLE);
                }else{
                    tvAfterDay.setVisibility(View.VISIBLE);
                }
                getData();
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        getData();
    }

    private void getData() {
        // Saved in a final local so the callback can check it against requestSeq when the reply
        // arrives.
        final int seq = ++requestSeq;
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object t) {
                // Loading is dismissed before the check, so a stale reply still hides the spinner
                // started by its own request.
                disMissLoading();
                // A newer getData has run, so this reply is for a day no longer shown and is
                // dropped.
                if (seq != requestSeq) {
                    return;
                }
                ParentRoot root = (ParentRoot) t;
                String str = root.getObj().toString();
                Log.e(TAG, "success: " + str);
                // Parses the obj part of the reply, turned back into text, into the trip summary
                // and trip list.
                trackQueryInfoBean = JSONObject.parseObject(str, TrackQueryInfoBean.class);
                setTrackQueryData();

            }

            @Override
            public void error(String str) {
                // The error path has no sequence check, so an error from an old request still
                // shows the empty view and a toast.
                showEmptyView(TrackQueryActivity.this, lvTrackQuery, "当前无轨迹", getResources().getDrawable(R.drawable.bg_radar_chart_null_data));
                disMissLoading();
                toast(str);
            }
        });
        showLoading();
        // Clearing here empties the list on screen while loading, and lets setTrackQueryData
        // append the reply's trips without duplicating rows.
        data.clear();
        trackQueryAdapter.setDataChange(data);
        Map map = new HashMap();
        map.put("truckId", truckId);
        // The selected yyyy-MM-dd day is joined with a start time and an end time so that the
        // request covers the whole day.
        map.put("startTime", day + "00:00:00");
        map.put("endTime", day + "23:59:59");
        String json = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.trackInfo, json);
    }

    private void setTrackQueryData() {
        tvCarNum.setText(LinearGradientFontSpan.getRadiusGradientSpan("" + licensePlate, 0xFF61DBF1, 0xFF3386F7));
        tvTruckNo.setText(LinearGradientFontSpan.getRadiusGradientSpan("" + truckNo, 0xFF61DBF1, 0xFF3386F7));
        // The drive time, distance and average speed for the day come from the summary fields and
        // are formatted by DoubleToStringUtils.getNum.
        tvAllTime.setText(DoubleToStringUtils.getNum(trackQueryInfoBean.getDriverTime()));
        tvAllPath.setText(DoubleToStringUtils.getNum(trackQueryInfoBean.getTravelDistance()));
        tvAverageSpeed.setText(DoubleToStringUtils.getNum(trackQueryInfoBean.getAverageSpeed()));
        // Appends rather than replaces. This relies on getData having cleared the list first;
        // responses to earlier requests are ignored.
        data.addAll(trackQueryInfoBean.getTravelList());
        trackQueryAdapter.setDataChange(data);
    }

    /**
     * Rebuilt on each tap of the day label, so each dialog starts from the current max value.
     */
    private TimePickerDialog mDialogYearMonthDayStart;

    public OnDateSetListener DayTimeOnDataSet = new OnDateSetListener() {

        @Override
        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            // The selected time is checked against the current clock and rejected with a toast if
            // it is later, leaving the day and the list unchanged.
            if (millseconds > Calendar.getInstance().getTimeInMillis()) {
                toast("选择的时间超过了当前时间，请重新选择");
            } else {
                day = sf.format(millseconds);
                tvDay.setText(day);
                if(day.equals(ToolsUtil.getBeforeDate(1))){
                    tvAfterDay.setVisibility(View.INVISIBLE);
                }else{
                    tvAfterDay.setVisibility(View.VISIBLE);
                }
                getData();
            }
        }
    };
}
