/*
 * Shows the warnings linked to one accident in a single scrolling list with three sections: risk
 * events, truck risks and intervention tasks. The data either arrives ready-made as a warning bean
 * passed through newInstance, or comes from a server request built from the message bean's truck
 * id, the accident time and a chosen time span. doBusiness must run after initView, because it
 * builds the header and footer views that set_ListData later shows and hides. The four time labels
 * re-request with a new span and highlight the chosen label. Once any section has held data, a
 * later empty result shows empty placeholders instead of posting an EventBus message.
 */
package garlavan.com.monitorplatform.fragment.accident_video;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.AccidentInterveneAdapter;
import garlavan.com.monitorplatform.adapter.AccidentRiskAdapter;
import garlavan.com.monitorplatform.adapter.AccidentTruckRiskAdapter;
import garlavan.com.monitorplatform.base.BaseFragmentV4;
import garlavan.com.monitorplatform.comment.CommonUtils;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.AccidentVideoMessageBean;
import garlavan.com.monitorplatform.model.AccidentWarningBean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

import org.greenrobot.eventbus.EventBus;

/**
 * 事故视频
 * Use the {@link Acc_Event_Fragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Acc_Event_Fragment extends BaseFragmentV4 implements View.OnClickListener {


    /**
     * Section containers and their empty-state labels belong to the header and footer views built
     * in init_recyclerview_RiskEvent, so they stay null until that method has run.
     */
    private LinearLayout linear_risk, linear_truckrisk, linear_intervene;
    private TextView tv_emptyrisk, tv_emptytruckrisk, tv_emptyintervene;
    private TextView tv_time1, tv_time2, tv_time3, tv_time4;
    private RecyclerView recyclerview_riskevent;
    private AccidentVideoMessageBean messageBean;
    private AccidentWarningBean warningBean;
    /**
     * Sent as "timeSpace" in every request; the default "3" is the same value tv_time4 sets, and
     * the other labels set "0.5", "1" or "2".
     */
    private String warning_timeSpace = "3";
    private AccidentRiskAdapter riskAdapter;
    private AccidentTruckRiskAdapter truckRiskAdapter;
    private AccidentInterveneAdapter interveneAdapter;
    private HomeService homeService;


    public Acc_Event_Fragment() {
        // Required empty public constructor
    }


    /**
     * Arguments are attached only when messageBean is non-null, and in that case a null
     * warningBean is still stored under its key. Without arguments both fields stay null, and
     * doBusiness then requests data whose body carries only the time span.
     */
    public static Acc_Event_Fragment newInstance(AccidentVideoMessageBean messageBean, AccidentWarningBean warningBean) {
        Acc_Event_Fragment fragment = new Acc_Event_Fragment();
        Bundle args = null;
        if (messageBean != null) {
            args = new Bundle();
            args.putSerializable("messageBean", messageBean);
            args.putSerializable("warningBean", warningBean);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            messageBean = (AccidentVideoMessageBean) getArguments().getSerializable("messageBean");
            warningBean = (AccidentWarningBean) getArguments().getSerializable("warningBean");
        }
    }


    @Override
    public void initView(View v) {
        initViewContext(v);
    }

    @Override
    public void doBusiness(Context mContext) {

        // Must come before set_ListData, which uses the adapters and section views this call
        // creates.
        init_recyclerview_RiskEvent();
        // A bean handed in through newInstance is displayed directly with no request; otherwise
        // the default span is fetched from the server.
        if (warningBean != null) {
            set_ListData(warningBean);
        } else {
            getAccidentDetailWarning();
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_acc_event;
    }

    /**
     * Only the outer list and the four time labels are found here; the section views are created
     * later in init_recyclerview_RiskEvent.
     */
    public void initViewContext(View v) {
        recyclerview_riskevent = (RecyclerView) v.findViewById(R.id.recyclerview_riskevent);

        tv_time1 = (TextView) v.findViewById(R.id.tv_time1);
        tv_time2 = (TextView) v.findViewById(R.id.tv_time2);
        tv_time3 = (TextView) v.findViewById(R.id.tv_time3);
        tv_time4 = (TextView) v.findViewById(R.id.tv_time4);

        tv_time1.setOnClickListener(this);
        tv_time2.setOnClickListener(this);
        tv_time3.setOnClickListener(this);
        tv_time4.setOnClickListener(this);
    }

    /**
     * The truck-risk adapter drives the outer list. The risk-event section is its first header and
     * holds its own nested list, the truck-risk header sits directly above the truck-risk rows,
     * and the intervention section is the footer with its own nested list, so all three scroll
     * together.
     */
    private void init_recyclerview_RiskEvent() {
        recyclerview_riskevent.setLayoutManager(new LinearLayoutManager(mActivity));
        truckRiskAdapter = new AccidentTruckRiskAdapter();
        recyclerview_riskevent.setAdapter(truckRiskAdapter);

        //风险事件列表头部
        View risk_headView = getLayoutInflater().inflate(R.layout.header_accmul_risk_event_layout, (ViewGroup) recyclerview_riskevent.getParent(), false);
        linear_risk = (LinearLayout) risk_headView.findViewById(R.id.linear_risk);
        tv_emptyrisk = (TextView) risk_headView.findViewById(R.id.tv_emptyrisk);
        RecyclerView recyclerview_risk = (RecyclerView) risk_headView.findViewById(R.id.recyclerview_risk);
        recyclerview_risk.setLayoutManager(new LinearLayoutManager(mActivity));
        riskAdapter = new AccidentRiskAdapter(mActivity);
        recyclerview_risk.setAdapter(riskAdapter);
        // Headers appear in the order they are added, so this one stays above the truck-risk
        // header added next.
        truckRiskAdapter.addHeaderView(risk_headView);

        View truckRisk_headView = getLayoutInflater().inflate(R.layout.header_accmul_risk_layout, (ViewGroup) recyclerview_riskevent.getParent(), false);
        linear_truckrisk = (LinearLayout) truckRisk_headView.findViewById(R.id.linear_truckrisk);
        tv_emptytruckrisk = (TextView) truckRisk_headView.findViewById(R.id.tv_emptytruckrisk);
        truckRiskAdapter.addHeaderView(truckRisk_headView);

        View intervene_footView = getLayoutInflater().inflate(R.layout.header_accmul_intervene_layout, (ViewGroup) recyclerview_riskevent.getParent(), false);
        linear_intervene = (LinearLayout) intervene_footView.findViewById(R.id.linear_intervene);
        tv_emptyintervene = (TextView) intervene_footView.findViewById(R.id.tv_emptyintervene);
        RecyclerView recyclerview_intervene = (RecyclerView) intervene_footView.findViewById(R.id.recyclerview_intervene);
        interveneAdapter = new AccidentInterveneAdapter();
        recyclerview_intervene.setAdapter(interveneAdapter);
        truckRiskAdapter.addFooterView(intervene_footView);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time1:
                // Each label requests data only when a truck id is known, but the highlight below
                // always moves to the clicked label. Without a truck id the highlight can
                // therefore change while the shown data stays the same.
                if (messageBean != null && messageBean.getTruckId() != null) {
                    warning_timeSpace = "0.5";
                    getAccidentDetailWarning();
                }
                tv_time1.setTextColor(CommonUtils.getColor(R.color.text_4297fa));
                tv_time2.setTextColor(CommonUtils.getColor(R.color.text_333333));
                tv_time3.setTextColor(CommonUtils.getColor(R.color.text_333333));
                tv_time4.setTextColor(CommonUtils.getColor(R.color.text_333333));
                break;
            case R.id.tv_time2:
                if (messageBean != null && messageBean.getTruckId() != null) {
                    warning_timeSpace = "1";
                    getAccidentDetailWarning();
                }
                tv_time1.setTextColor(CommonUtils.getColor(R.color.text_333333));
                tv_time2.setTextColor(CommonUtils.getColor(R.color.text_4297fa));
                tv_time3.setTextColor(CommonUtils.getColor(R.color.text_333333));
                tv_time4.setTextColor(CommonUtils.getColor(R.color.text_333333));
                break;
            case R.id.tv_time3:
                if (messageBean != null && messageBean.getTruckId() != null) {
                    warning_timeSpace = "2";
                    getAccidentDetailWarning();
                }
                tv_time1.setTextColor(CommonUtils.getColor(R.color.text_333333));
                tv_time2.setTextColor(CommonUtils.getColor(R.color.text_333333));
                tv_time3.setTextColor(CommonUtils.getColor(R.color.text_4297fa));
                tv_time4.setTextColor(CommonUtils.getColor(R.color.text_333333));
                break;
            case R.id.tv_time4:
                if (messageBean != null && messageBean.getTruckId() != null) {
                    warning_timeSpace = "3";
                    getAccidentDetailWarning();
                }
                tv_time1.setTextColor(CommonUtils.getColor(R.color.text_333333));
                tv_time2.setTextColor(CommonUtils.getColor(R.color.text_333333));
                tv_time3.setTextColor(CommonUtils.getColor(R.color.text_333333));
                tv_time4.setTextColor(CommonUtils.getColor(R.color.text_4297fa));
                break;
        }
    }

    /**
     * Set true whenever a bean with any non-empty list is shown and never reset, so set_ListData
     * can tell whether data has appeared before.
     */
    private boolean is_DetailWarning = false;

    /**
     * 获取事故关联总预警信息
     */
    private void getAccidentDetailWarning() {
        // A new service and callback are built for every request; both success and error close the
        // spinner that is opened before sending.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object obj) {
                try {

                    DismissSpinner();
                    ParentRoot parentRoot = (ParentRoot) obj;
                    // Only resultCode 0 with a non-null obj is parsed: obj is turned into text and
                    // parsed into the bean. Any exception inside this callback is printed and
                    // leaves the current list unchanged.
                    if (parentRoot != null && parentRoot.getResultCode() == 0 && parentRoot.getObj() != null) {
                        AccidentWarningBean warningBean = JSONObject.parseObject(parentRoot.getObj().toString(), AccidentWarningBean.class);
                        if (warningBean != null) {
                            set_ListData(warningBean);
                        }
                    } else {
                        // A reply with a non-zero code or no obj shows the server's info text as a
                        // toast.
                        toast(parentRoot.getInfo());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {
                DismissSpinner();
                toast(error);
            }
        });

        ShowSpinner();
        Map<String, String> contentMap = new HashMap<>();
        // truckId and reportDate are left out of the body when missing, while timeSpace is always
        // sent; the map is serialized to JSON and posted as the request content.
        if (messageBean != null && messageBean.getTruckId() != null) {
            contentMap.put("truckId", messageBean.getTruckId());
        }
        if (messageBean != null && messageBean.getAccTime() != null) {
            contentMap.put("reportDate", messageBean.getAccTime());
        }
        contentMap.put("timeSpace", warning_timeSpace);

        homeService.oprationByContent(UrlUtil.getAccidentDetailWarning, JSON.toJSONString(contentMap));

    }

    /**
     * Each section is shown and filled when its list is non-empty; otherwise it is hidden and its
     * adapter's list is cleared in place and refreshed. All empty-state labels are hidden first
     * and reappear only in the all-empty case at the end.
     */
    private void set_ListData(AccidentWarningBean warningBean) {
        tv_emptyrisk.setVisibility(View.GONE);
        tv_emptytruckrisk.setVisibility(View.GONE);
        tv_emptyintervene.setVisibility(View.GONE);

        if (warningBean != null && warningBean.getRiskEventList() != null && warningBean.getRiskEventList().size() > 0) {
            is_DetailWarning = true;
            linear_risk.setVisibility(View.VISIBLE);
            riskAdapter.setNewData(warningBean.getRiskEventList());
        } else {
            linear_risk.setVisibility(View.GONE);
            if (riskAdapter != null && riskAdapter.getData() != null) {
                riskAdapter.getData().clear();
                riskAdapter.notifyDataSetChanged();
            }
        }
        if (warningBean != null && warningBean.getTruckRiskList() != null && warningBean.getTruckRiskList().size() > 0) {
            is_DetailWarning = true;
            linear_truckrisk.setVisibility(View.VISIBLE);
            // The row count is handed to the adapter before the rows themselves.
            truckRiskAdapter.setData_size(warningBean.getTruckRiskList().size());
            truckRiskAdapter.setNewData(warningBean.getTruckRiskList());
        } else {
            linear_truckrisk.setVisibility(View.GONE);
            if (truckRiskAdapter != null && truckRiskAdapter.getData() != null) {
                truckRiskAdapter.getData().clear();
                truckRiskAdapter.notifyDataSetChanged();
            }
        }

        if (warningBean != null && warningBean.getListInterveneTasks() != null && warningBean.getListInterveneTasks().size() > 0) {
            is_DetailWarning = true;
            linear_intervene.setVisibility(View.VISIBLE);
            interveneAdapter.setNewData(warningBean.getListInterveneTasks());
        } else {
            linear_intervene.setVisibility(View.GONE);
            if (interveneAdapter != null && interveneAdapter.getData() != null) {
                interveneAdapter.getData().clear();
                interveneAdapter.notifyDataSetChanged();
            }
        }

        // Example: the first result has 2 risk events and no other data, so only the risk section
        // shows and the flag becomes true. A later span with all three lists empty hides every
        // section; because the flag is still true, all three sections are then shown again with
        // their empty labels.
        if (is_DetailWarning && linear_risk.getVisibility() == View.GONE && linear_truckrisk.getVisibility() == View.GONE && linear_intervene.getVisibility() == View.GONE) {
            linear_risk.setVisibility(View.VISIBLE);
            linear_truckrisk.setVisibility(View.VISIBLE);
            linear_intervene.setVisibility(View.VISIBLE);
            tv_emptyrisk.setVisibility(View.VISIBLE);
            tv_emptytruckrisk.setVisibility(View.VISIBLE);
            tv_emptyintervene.setVisibility(View.VISIBLE);
        } else if (!is_DetailWarning && linear_risk.getVisibility() == View.GONE && linear_truckrisk.getVisibility() == View.GONE && linear_intervene.getVisibility() == View.GONE) {
            // When no data has ever been shown and all sections are empty, no placeholders appear;
            // the risk_event string is posted on the default EventBus instead.
            EventBus.getDefault().post(CommonUtils.getString(R.string.risk_event));
        }
    }

}
