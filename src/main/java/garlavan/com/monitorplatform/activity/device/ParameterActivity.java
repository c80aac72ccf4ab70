/*
 * Shows the settings reported for one vehicle's recording device as a read-only list of labelled
 * values. The truck id from the launching intent is the only request parameter. The first load
 * shows a loading dialog, and pull-to-refresh repeats the same request without it. The success
 * callback converts the response's obj into DeviceMdvrParamBean and writes each field into its
 * bound TextView, blanking any field that is missing. ButterKnife injects the views in initView
 * before init_View sets up the refresh layout.
 */
package garlavan.com.monitorplatform.activity.device;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.CommonUtils;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.DeviceMdvrParamBean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

/**
 * 参数界面
 */

public class ParameterActivity extends BaseActivity {

    /**
     * Fields marked with BindView stay null until ButterKnife.bind runs in initView; each is
     * matched to the view with that id in activity_parameter.
     */
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_host)
    TextView tvHost;
    @BindView(R.id.tv_software)
    TextView tvSoftware;
    @BindView(R.id.tv_Licenseplatecolor)
    TextView tvLicenseplatecolor;
    @BindView(R.id.tv_N9MIP)
    TextView tvN9MIP;
    @BindView(R.id.tv_N9Mport)
    TextView tvN9Mport;
    @BindView(R.id.tv_808IP)
    TextView tv808IP;
    @BindView(R.id.tv_808port)
    TextView tv808port;
    @BindView(R.id.tv_serverIP)
    TextView tvServerIP;
    @BindView(R.id.tv_serverport)
    TextView tvServerport;
    @BindView(R.id.tv_Num)
    TextView tvNum;
    @BindView(R.id.tv_Calibrate)
    TextView tvCalibrate;
    /**
     * Channel 1 shows the adas_mode field of the response and channel 2 the dsm_mode field.
     */
    @BindView(R.id.tv_Channel_1)
    TextView tvChannel1;
    @BindView(R.id.tv_Channel_2)
    TextView tvChannel2;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_Left)
    RelativeLayout btnLeft;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.btnright)
    RelativeLayout btnright;
    @BindView(R.id.linear_more)
    LinearLayout linearMore;

    /**
     * Replaced with a new instance on every load.
     */
    private HomeServiceImpl homeService;
    private boolean IsFinish;
    private String TruckId;//车辆id
    private String FlowId;//流程id
    private String LicensePlate;//车牌号
    private String teamId;//车队id

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Defaults to true when the intent has no IsFinish extra. FlowId, LicensePlate and
        // CompanyId are read alongside the truck id, but only TruckId goes into the request below.
        IsFinish = getIntent().getBooleanExtra("IsFinish", true);
        TruckId = getIntent().getStringExtra("TruckId");
        FlowId = getIntent().getStringExtra("FlowId");
        LicensePlate = getIntent().getStringExtra("LicensePlate");
        teamId = getIntent().getStringExtra("CompanyId");

        // Binding has to come before init_View, which uses refreshLayout.
        ButterKnife.bind(this);
        initTitleBar(CommonUtils.getString(R.string.parameter_title));

        init_View();
    }

    @Override
    public void doBusiness(Context mContext) {
        // Only the first load shows the loading dialog; disMissLoading in both callbacks closes
        // it.
        showLoading();
        getMdvrParam();
    }

    private void init_View() {
        // Pull-down refresh only, with overscroll bounce switched off.
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadmore(false);//是否启用上拉加载功能
        refreshLayout.setEnableOverScrollBounce(false);//是否启用越界回弹
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Re-runs the same request for the same truck, without the loading dialog.
                getMdvrParam();
            }
        });
    }

    //获取车辆mdvr信息
    private void getMdvrParam() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object result) {
                try {
                    // The dialog and the refresh indicator are closed before any parsing, so they
                    // stop even when the conversion below throws into the catch.
                    disMissLoading();
                    if (refreshLayout != null)
                        refreshLayout.finishRefresh();
                    ParentRoot parentRoot = (ParentRoot) result;
                    // Here resultCode 0 means success, unlike the status 1 check in the team
                    // vehicle list. obj is turned into a string and parsed again as
                    // DeviceMdvrParamBean.
                    if (parentRoot != null && parentRoot.getResultCode() == 0 && parentRoot.getObj() != null) {
                        DeviceMdvrParamBean deviceMdvrParamBean = JSONObject.parseObject(parentRoot.getObj().toString(), DeviceMdvrParamBean.class);
                        if (deviceMdvrParamBean != null) {
                            // Every field follows the same pattern: a non-empty value is shown,
                            // and null or empty sets "". A refresh that leaves a field out
                            // therefore blanks it instead of keeping the old text.
                            if (!TextUtils.isEmpty(deviceMdvrParamBean.getDevice_brand())) {//设备品牌
                                tvBrand.setText(deviceMdvrParamBean.getDevice_brand());
                            } else {
                                tvBrand.setText("");
                            }
                            if (!TextUtils.isEmpty(deviceMdvrParamBean.getDevice_version())) {//主机版本号
                                tvHost.setText(deviceMdvrParamBean.getDevice_version());
                            } else {
                                tvHost.setText("");
                            }
                            if (!TextUtils.isEmpty(deviceMdvrParamBean.getSoft_version())) {//软件版本号
                                tvSoftware.setText(deviceMdvrParamBean.getSoft_version());
                            } else {
                                tvSoftware.setText("");
                            }
                            if (!TextUtils.isEmpty(deviceMdvrParamBean.getLicense_color())) {//车牌颜色
                                tvLicenseplatecolor.setText(deviceMdvrParamBean.getLicense_color());
                            } else {
                                tvLicenseplatecolor.setText("");
                            }
                            if (!TextUtils.isEmpty(deviceMdvrParamBean.getN9m_ip())) {//N9M ip地址
                                tvN9MIP.setText(deviceMdvrParamBean.getN9m_ip());
                            } else {
                                tvN9MIP.setText("");
                            }
                            if (!TextUtils.isEmpty(deviceMdvrParamBean.getN9m_port())) {//端口
                                tvN9Mport.setText(deviceMdvrParamBean.getN9m_port());
                            } else {
                                tvN9Mport.setText("");
                            }
                            if (!TextUtils.isEmpty(deviceMdvrParamBean.getIp808())) {//808 ip地址
                                tv808IP.setText(deviceMdvrParamBean.getIp808());
                            } else {
                                tv808IP.setText("");
                            }
                            if (!TextUtils.isEmpty(deviceMdvrParamBean.getPort808())) {//端口
                                tv808port.setText(deviceMdvrParamBean.getPort808());
                            } else {
                                tv808port.setText("");
                            }
                            if (!TextUtils.isEmpty(deviceMdvrParamBean.getCheck_ip())) {//检测服务器ip地址
                                tvServerIP.setText(deviceMdvrParamBean.getCheck_ip());
                            } else {
                                tvServerIP.setText("");
                            }
                            if (!TextUtils.isEmpty(deviceMdvrParamBean.getCheck_port())) {//端口
                                tvServerport.setText(deviceMdvrParamBean.getCheck_port());
                            } else {
                                tvServerport.setText("");
                            }
                            if (!TextUtils.isEmpty(deviceMdvrParamBean.getDsm_debug_num())) {//疲劳检测个数
                                tvNum.setText(deviceMdvrParamBean.getDsm_debug_num());
                            } else {
                                tvNum.setText("");
                            }
                            if (!TextUtils.isEmpty(deviceMdvrParamBean.getDsm_debug_calibrate())) {//摄像头标定参数
                                tvCalibrate.setText(deviceMdvrParamBean.getDsm_debug_calibrate());
                            } else {
                                tvCalibrate.setText("");
                            }
                            if (!TextUtils.isEmpty(deviceMdvrParamBean.getAdas_mode())) {//通道1
                                tvChannel1.setText(deviceMdvrParamBean.getAdas_mode());
                            } else {
                                tvChannel1.setText("");
                            }
                            if (!TextUtils.isEmpty(deviceMdvrParamBean.getDsm_mode())) {//通道2
                                tvChannel2.setText(deviceMdvrParamBean.getDsm_mode());
                            } else {
                                tvChannel2.setText("");
                            }
                        }
                    } else {
                        // Shows the server's message for any other result code or when obj is
                        // missing.
                        toast(parentRoot.getMsg());
                    }
                } catch (Exception e) {
                    // Exceptions from the cast, the parse or the view updates are only printed;
                    // fields already set before the failure keep their new text.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
                // On failure the earlier values stay on screen; only the dialog and refresh
                // indicator are closed, and the message is shown.
                disMissLoading();
                toast(msg);
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
            }
        });

        Map<String, String> map = new HashMap<>();
        // The truck id is the only parameter, giving a body such as {"truckId":"123"}.
        map.put("truckId", TruckId);
        // Sent through oprationByContent, and the success callback casts its result to ParentRoot.
        // The team list instead uses oprationByContentString and casts its result to a String.
        homeService.oprationByContent(UrlUtil.getMdvrParam, JSON.toJSONString(map));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_parameter;
    }
}
