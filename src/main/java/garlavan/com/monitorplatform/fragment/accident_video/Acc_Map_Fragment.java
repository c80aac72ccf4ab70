/*
 * Shows a vehicle's track and speed around an accident. doBusiness embeds a TrackFragment child,
 * then posts the truck id, report date and time span to the track/speed endpoint. The JSON reply
 * is parsed on an io thread with RxJava and handed to the main thread. There the speed list feeds
 * a line chart and an average-speed label, and the track list goes to the TrackFragment. EventBus
 * strings "track_1" to "track_24" change the span, reset the chart latch and fetch again. initView
 * registers with EventBus and onDestroyView unregisters, disposes pending parsing and clears the
 * chart, so the two must stay paired.
 */
package garlavan.com.monitorplatform.fragment.accident_video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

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
import garlavan.com.monitorplatform.base.BaseFragmentV4;
import garlavan.com.monitorplatform.comment.CommonUtils;
import garlavan.com.monitorplatform.comment.EventBusUtils;
import garlavan.com.monitorplatform.comment.LogUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.fragment.TrackFragment;
import garlavan.com.monitorplatform.model.AccidentTrackSpeedData;
import garlavan.com.monitorplatform.model.AccidentVideoMessageBean;
import garlavan.com.monitorplatform.model.SpeedListBean;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.util.LogUtils;
import garlavan.com.monitorplatform.view.MyMarkerLineView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Acc_Map_Fragment extends BaseFragmentV4 {

    /**
     * Rows for the track map and the speed chart; onNext shows or hides each one according to the
     * reply.
     */
    private LinearLayout linear_track,linear_speed;
    /**
     * Kept across view recreations, because doBusiness only creates it when null, so the map state
     * lives as long as this fragment.
     */
    private TrackFragment trackFragment;
    private LineChart chartLine;
    private TextView tv_speed;
    private AccidentVideoMessageBean messageBean;//报警视频信息
    /**
     * Sent as the "timeSpace" request field; track_Message only ever sets it to 1, 4, 12 or 24.
     */
    private int trackspeed_timeSpace = 24;//默认取24小时内的车辆轨迹数据，可切换为近1、4、12或24个小时
    /**
     * Set true on the first reply with track points and never reset in this class. A later reply
     * without points therefore keeps the track row visible and clears the map instead of hiding
     * the row.
     */
    private boolean TrackSpeed_Data = false;//判断ed轨迹数据是否存在  是否有数据
    /**
     * Replaced by a new instance on every request.
     */
    private HomeService homeService;
    /**
     * Holds the observer of the current parse, so a new parse or onDestroyView can dispose one
     * that is still pending.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Latches true after a chart load. It is reset when the time span changes or the view is
     * destroyed, so the next speed list redraws the chart.
     */
    private boolean is_speed_loading = false;//速度数据是否已加载
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when newInstance got a non-null bean. Otherwise messageBean stays
        // null and the request carries only timeSpace.
        if (getArguments() != null) {
            messageBean= (AccidentVideoMessageBean) getArguments().getSerializable("messageBean");
        }
    }

    /**
     * The bean travels as a Serializable argument so it can be restored with the fragment; a null
     * bean leaves the fragment without arguments.
     */
    public static Acc_Map_Fragment newInstance(AccidentVideoMessageBean messageBean) {
        Acc_Map_Fragment fragment = new Acc_Map_Fragment();
        if (messageBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("messageBean",messageBean);
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    @Override
    public int bindLayout() {
        return R.layout.fragment_acc_map;
    }

    @Override
    public void initView(View view) {
        // Registration here pairs with the unregister in onDestroyView, so each new view registers
        // again.
        EventBusUtils.register(this);
        initViewContext(view);
        LogUtils.logm("Acc_Map_Fragment initView **************************************====");
    }

    @Override
    public void doBusiness(Context mContext) {
        LogUtils.logm("Acc_Map_Fragment doBusiness **************************************====");
        // replace puts the cached TrackFragment back into fl_content after a view recreation.
        // commitAllowingStateLoss does not throw when the state is already saved, and any other
        // exception is only printed so the data fetch still runs.
        try {
            if (trackFragment == null) {
                trackFragment = TrackFragment.newInstance();
            }
            getChildFragmentManager().beginTransaction().replace(R.id.fl_content, trackFragment).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //获取速度和轨迹数据
        getAccidentDetailTrackSpeed();
    }

    public void initViewContext(View view) {
        tv_speed = (TextView) view.findViewById(R.id.tv_speed);
        linear_track = (LinearLayout) view.findViewById(R.id.linear_track);
        linear_speed = (LinearLayout) view.findViewById(R.id.linear_speed);
        chartLine = (LineChart) view.findViewById(R.id.chart_line);
        // The chart shows this text until getLineData calls setData.
        chartLine.setNoDataText("暂无数据");
    }

    /**
     * Delivered on the main thread; any string other than the four span keys is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void track_Message(String msg) {
        switch (msg) {
            case "track_1":
                update_track_time(1);
                break;
            case "track_4":
                update_track_time(4);
                break;
            case "track_12":
                update_track_time(12);
                break;
            case "track_24":
                update_track_time(24);
                break;
        }
    }

    /*更新轨迹时间*/
    public void update_track_time(int space) {
        trackspeed_timeSpace = space;
        is_speed_loading = false;
        getAccidentDetailTrackSpeed();
    }


    /**
     * Re-applied on every chart load. The x axis starts at 0 to match entry indices, the right
     * axis is hidden, and the left axis starts at 0 with dashed grid lines.
     */
    private void initLineChart() {

        chartLine.setBackgroundColor(Color.WHITE);
        //图表的描述文字
        chartLine.getDescription().setEnabled(false);
        //能否触摸
        chartLine.setTouchEnabled(true);
        chartLine.setDrawGridBackground(false);
        // Attaching the chart to the marker lets it keep its popup inside the chart bounds.
        MyMarkerLineView mv = new MyMarkerLineView(mActivity, R.layout.custom_marker_view);
        mv.setChartView(chartLine); // For bounds control
        chartLine.setMarker(mv); // Set the marker to the chart
        chartLine.setDragEnabled(true);
        //取消放大缩小
        chartLine.setScaleEnabled(false);
        chartLine.setPinchZoom(false);

        // 获得X轴设置
        XAxis xAxis_line = chartLine.getXAxis();
        xAxis_line.setAxisMinimum(0);//X轴最小取值，从0开始
        xAxis_line.setAxisLineColor(Color.BLACK);
        xAxis_line.setAxisLineWidth(1f);
        //不绘制X轴网格线
        xAxis_line.setDrawGridLines(false);
        //刻度位置在下方
        xAxis_line.setPosition(XAxis.XAxisPosition.BOTTOM);
        //X轴数值数量
        xAxis_line.setLabelCount(10);

        //左Y轴
        YAxis yAxis_line = chartLine.getAxisLeft();
        final YAxis rightAxis = chartLine.getAxisRight();
        rightAxis.setEnabled(false);
        //网格样式虚线
        yAxis_line.enableGridDashedLine(10f, 10f, 0f);
        //y轴设置从0开始
        yAxis_line.setAxisMinimum(0f);
        yAxis_line.setAxisLineColor(Color.BLACK);

    }

    /**
     * Returns early once a chart has been loaded for the current time span, or when the list is
     * null; update_track_time and onDestroyView reset the latch.
     */
    private void setLineChartData(List<SpeedListBean> mSpeedListBeans) {

        if (!is_speed_loading && mSpeedListBeans != null) {
            is_speed_loading = true;
            initLineChart();
            chartLine.getLegend().setEnabled(false);   // Hide the legend
            //加载数据
            getLineData(mSpeedListBeans);
            //动画
            chartLine.animateXY(1000, 1000);
            LogUtil.e("加载K线数据＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝" + mSpeedListBeans.size());
        }

    }

    //获取数据
    private void getLineData(List<SpeedListBean> mSpeedListBeans) {
        // A null or empty list leaves both the chart and the average-speed label unchanged.
        if (mSpeedListBeans != null && mSpeedListBeans.size() > 0) {
            List<Entry> values_line = new ArrayList<>();
            final List<String> xValues_line = new ArrayList<>();
            long total = 0;//总速度
            // Entry x is the list index i, and xValues_line keeps the label at the same index for
            // the axis formatter.
            for (int i = 0; i < mSpeedListBeans.size(); i++) {
                //重点：X轴数据，如果是时间格式，这里进行自动匹配即可
                String date_item_format = mSpeedListBeans.get(i).getBackTime();//日期

                //处理是否含有日期
                if (!TextUtils.isEmpty(date_item_format) && date_item_format.contains(" ") && date_item_format.contains(":")) {
                    // Keeps the text from the first space, leading space included, up to the last
                    // colon. A value like "<date> 08:15:30" becomes " 08:15". A value lacking
                    // either a space or a colon is used as it is.
                    date_item_format = date_item_format.substring(date_item_format.indexOf(" "), date_item_format.length());
                    date_item_format = date_item_format.substring(0, date_item_format.lastIndexOf(":"));//去除秒
                }
                xValues_line.add(date_item_format);

                SpeedListBean speedListBean = mSpeedListBeans.get(i);
                // A null or non-numeric speed throws NumberFormatException. The exception leaves
                // this method and is caught in onNext, so the label and data set are not updated.
                float val = Float.parseFloat(mSpeedListBeans.get(i).getSpeed());
                // total is a long, so the compound add truncates the running sum at each step.
                // Speeds 10.7 and 20.6 give 10, then 30 rather than 31.3.
                total += val;
                // The bean is attached as the entry's data object. The icon is not drawn, because
                // the created data set calls setDrawIcons(false).
                values_line.add(new Entry(i, val, getResources().getDrawable(R.mipmap.reason_icon), speedListBean));
            }

            //取平均速度
            tv_speed.setText("平均速度：" + total / (values_line.size()) + "km/h");

            XAxis xAxis = chartLine.getXAxis();
            //自动匹配 时间格式
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Maps an axis value back to a label by truncating it to an index. The modulo
                    // wraps values past the end, so with 10 labels the value 12.0 shows label 2.
                    return xValues_line.get((int) (value % xValues_line.size()));
                }
            });

            // Forcing 7 labels spaces them evenly between the axis minimum and maximum, so a label
            // can sit at a fractional x that the formatter truncates.
            xAxis.setLabelCount(7, true);

            LineDataSet set1;

            // Taken when a chart already holds data, for example after a span change. The values
            // are swapped in place, keeping the styling, and each notify call makes the chart
            // recompute its bounds. onDestroyView's clear() removes the data, so a recreated view
            // takes the else branch.
            if (chartLine.getData() != null &&
                    chartLine.getData().getDataSetCount() > 0) {
                set1 = (LineDataSet) chartLine.getData().getDataSetByIndex(0);
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set1.setValues(values_line);
                //重点就是设置数据
                set1.notifyDataSetChanged();
                chartLine.getData().notifyDataChanged();
                chartLine.notifyDataSetChanged();
            } else {
                // create a dataset and give it a type
                set1 = new LineDataSet(values_line, "车辆速度");

                // Only this branch creates and styles the data set; the update branch above reuses
                // whatever style it already has.
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set1.setDrawIcons(false);
                //设置数据是否显示点上
                set1.setDrawValues(false);
                //设置数据没有折点
                set1.setDrawCircles(false);
                set1.setColor(Color.parseColor("#6495ED"));
                set1.setCircleColor(Color.parseColor("#4169E1"));
                set1.setCircleHoleColor(Color.WHITE);
                set1.setDrawCircleHole(false);
                set1.setLineWidth(1f);
                set1.setCircleRadius(0f);
                set1.setFillAlpha(100);
                set1.setHighLightColor(Color.parseColor("#1E90FF"));
                set1.setHighlightEnabled(true);
                set1.setDrawHorizontalHighlightIndicator(false);
                set1.setDrawVerticalHighlightIndicator(true);
                set1.setFormLineWidth(1f);
                set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
                set1.setFormSize(15.f);
                set1.setValueTextSize(9f);
                // set the filled area
                set1.setDrawFilled(true);
                // Fills the area under the line down to the left axis minimum, which initLineChart
                // sets to 0.
                set1.setFillFormatter(new IFillFormatter() {
                    @Override
                    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                        return chartLine.getAxisLeft().getAxisMinimum();
                    }
                });
                // set color of filled area
                if (Utils.getSDKInt() >= 18) {
                    // drawables only supported on api level 18 and above
                    Drawable mDrawable = ContextCompat.getDrawable(mActivity, R.drawable.fade_red);
                    // The drawable fill is used on API 18 and above; older devices fall back to
                    // the flat colour below.
                    set1.setFillDrawable(mDrawable);
                } else {
                    set1.setFillColor(Color.parseColor("#C0DBEE"));
                }
                ArrayList<ILineDataSet> mLineDataSets = new ArrayList<>();
                mLineDataSets.add(set1); // add the data sets
                // create a data object with the data sets
                LineData lineData = new LineData(mLineDataSets);
                // set data
                chartLine.setData(lineData);
            }

        }
    }

    /*获取事故视频速度和轨迹信息*/
    private void getAccidentDetailTrackSpeed() {
        // Each request builds a new service with its own callback. On success the reply string
        // goes to startDownload, and the spinner is dismissed here as well as when the observer
        // finishes.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(final Object commond) {
                try {
                    startDownload(((String) commond));
                } catch (Exception e) {
                    e.printStackTrace();
                    DismissSpinner();
                }

                DismissSpinner();
            }

            @Override
            public void error(String errorMsg) {
                DismissSpinner();
                toast(errorMsg);
            }
        });
        // Shown before the request and dismissed by the success or error callback and by the
        // observer.
        ShowSpinner();
        Map<String, String> map = new HashMap<>();
        // truckId and reportDate are only sent when the bean supplies them. The map is serialised
        // as a JSON object such as {"truckId":…,"reportDate":…,"timeSpace":"24"}, with timeSpace
        // as a string.
        if (messageBean != null) {
            if(messageBean.getTruckId() != null){
                map.put("truckId", messageBean.getTruckId());
            }
        }
        if (messageBean != null) {
            if(messageBean.getAccTime() != null){
                map.put("reportDate", messageBean.getAccTime());
            }
        }
        map.put("timeSpace", trackspeed_timeSpace + "");
        homeService.oprationByContentString(UrlUtil.getAccidentDetailTrackSpeed, JSON.toJSONString(map));
    }

    /*异步解析轨迹和速度数据*/
    private void startDownload(final String json) {
        // clear() disposes the observer of an earlier reply, so a slower older parse cannot
        // overwrite the result of a newer span. The composite stays usable for the add below.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }

        Observable<AccidentTrackSpeedData> observable = Observable.create(new ObservableOnSubscribe<AccidentTrackSpeedData>() {
            @Override
            public void subscribe(ObservableEmitter<AccidentTrackSpeedData> e) throws Exception {
                AccidentTrackSpeedData accidentDetailInfo = null;
                try {
                    // Runs on an io thread via subscribeOn, so parsing a large reply does not
                    // block the UI.
                    accidentDetailInfo = JSON.parseObject(json, AccidentTrackSpeedData.class);
                } catch (Exception error) {
                    // The error is only emitted while the subscriber is still attached, for
                    // example not after a new request or onDestroyView has cleared it.
                    if (!e.isDisposed()) {
                        e.onError(error);
                    }
                    return;
                }
                // Runs only when parsing succeeded. The observer's null check still skips the UI
                // update for a null result.
                e.onNext(accidentDetailInfo);
                e.onComplete();
            }
        });

        DisposableObserver   _disposableObserver = new DisposableObserver<AccidentTrackSpeedData>() {
            @Override
            public void onNext(AccidentTrackSpeedData mAccidentTrackSpeedData) {
                //数据是双层的
                LogUtils.logm("onNext 更新UI====================");
                // Needs status 1 and a non-null obj. Any other reply only dismisses the spinner
                // and leaves the panels as they were.
                if (mAccidentTrackSpeedData != null
                        && mAccidentTrackSpeedData.getStatus() == 1
                        && mAccidentTrackSpeedData.getObj() != null) {

                    try {
                        //速度数据
                        if (mAccidentTrackSpeedData != null
                                && mAccidentTrackSpeedData.getObj().getSpeedList() != null
                                && mAccidentTrackSpeedData.getObj().getSpeedList().size() > 0) {

                            // The row is shown even when the latch makes setLineChartData skip the
                            // redraw.
                            linear_speed.setVisibility(View.VISIBLE);
                            setLineChartData(mAccidentTrackSpeedData.getObj().getSpeedList());
                        } else {
                            linear_speed.setVisibility(View.GONE);
                        }

                        //轨迹数据
                        if (mAccidentTrackSpeedData != null
                                && mAccidentTrackSpeedData.getObj().getTrackInfoList() != null
                                && mAccidentTrackSpeedData.getObj().getTrackInfoList().size() > 0) {
                            // Latches that a track has been seen, which decides the else-if branch
                            // for later empty replies.
                            TrackSpeed_Data = true;
                            linear_track.setVisibility(View.VISIBLE);
                            if (trackFragment != null) {
                                trackFragment.setMapData(mAccidentTrackSpeedData.getObj().getTrackInfoList());

                            }
                        } else if (TrackSpeed_Data) {
                            linear_track.setVisibility(View.VISIBLE);
                            if (trackFragment != null) {
                                // The TrackFragment keeps its map and only has its contents
                                // emptied, so it can be filled again by the next reply.
                                trackFragment.clear_EmptyDta_ToMap();//不要删除对象，需要保持在内存里面
                            }
                        } else {
                            // Hidden only while no reply has ever carried track points.
                            linear_track.setVisibility(View.GONE);
                        }

                        //当轨迹和速度都没值的时候显示暂无数据
                        if (linear_speed.getVisibility() == View.GONE
                                && linear_track.getVisibility() == View.GONE
                                && !TrackSpeed_Data) {
                            EventBus.getDefault().post(CommonUtils.getString(R.string.track_speed));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                DismissSpinner();

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logm("onError=" + e);
                DismissSpinner();
            }

            @Override
            public void onComplete() {
                LogUtils.logm("onComplete");
                DismissSpinner();
            }
        };
        // Parsing happens on the io scheduler and delivery on the main thread, so onNext can
        // update the views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(_disposableObserver);
        // Adding the observer lets the next startDownload or onDestroyView dispose it.
        mCompositeDisposable.add(_disposableObserver);


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the pending parse stops onNext from touching views that are being destroyed.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        if (chartLine != null) {
            // Clears the chart data. The is_speed_loading flag is reset, so a recreated view
            // reloads the chart.
            chartLine.clear();
        }
        // Runs even when chartLine is null, so a later view always reloads the chart.
        is_speed_loading = false;
        // Pairs with the register in initView.
        EventBusUtils.unregister(this);
        LogUtils.logm("Acc_Map_Fragment onDestroyView==============================");
    }
}
