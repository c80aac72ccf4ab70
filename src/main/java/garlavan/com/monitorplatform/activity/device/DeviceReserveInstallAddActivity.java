/*
 * Shows the details of one vehicle passed in through the Intent and, on confirmation, asks the
 * server to start a device installation for it. ButterKnife binding in initView fills the view
 * fields, and doBusiness then copies the vehicle's plate, company, insurer and device type into
 * them. The confirm button calls startInstall, which posts a JSON payload built from the logged-in
 * user and the same vehicle bean. On a success status it opens DeviceInstallAdd_Activity with the
 * vehicle's ids and closes itself; otherwise it shows the server's message in an alert.
 */
package garlavan.com.monitorplatform.activity.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.CommonUtils;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.XaCarDetailBean;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.util.LogUtils;

public class DeviceReserveInstallAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set once in doBusiness from the "ListBean" extra and read again in startInstall; stays null
     * if the extra is missing, in which case the request carries no vehicle fields and a success
     * reply opens nothing.
     */
    private XaCarDetailBean xaCarDetailBean;

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.btn_Left)
    RelativeLayout btnLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.btnright)
    RelativeLayout btnright;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.tv_plate)
    TextView tvPlate;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_underwriting_company)
    TextView tvUnderwritingCompany;
    @BindView(R.id.tv_device_model)
    TextView tvDeviceModel;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Replaced with a new instance, holding a fresh callback, on each startInstall call.
     */
    private HomeServiceImpl homeService;

    @Override
    public int bindLayout() {
        return R.layout.activity_device_reserve_installadd;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        initTitleBar("预约装车");
        // Must run before the listeners below are attached, because tvCancel and tvOk are null
        // until binding fills them.
        ButterKnife.bind(this);

        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);

    }

    @Override
    public void doBusiness(Context mContext) {
        // If the extra is absent the four text views keep whatever the layout gives them.
        xaCarDetailBean = getIntent().getParcelableExtra("ListBean");
        if(xaCarDetailBean!=null){
            LogUtils.logm("接收参数====== " + CommonUtils.getTextEmpty(xaCarDetailBean.getLicensePlate()));
            tvPlate.setText(CommonUtils.getTextEmpty(xaCarDetailBean.getLicensePlate()));
            tvCompany.setText(CommonUtils.getTextEmpty(xaCarDetailBean.getCompanyName()));
            tvUnderwritingCompany.setText(CommonUtils.getTextEmpty(xaCarDetailBean.getInsuranceName()));
            tvDeviceModel.setText(CommonUtils.getTextEmpty(xaCarDetailBean.getDeviceType()));
        }

    }

    @Override
    public void onClick(View v) {
        // The base class handling runs first; then only the cancel and confirm buttons are matched
        // here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_ok:
                startInstall();
                break;
        }
    }

    private void startInstall() {
        // This check uses getStatus() == 1 as success, unlike the team list screen, which tests
        // getResultCode() == 0.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object obj) {
                try {
                    ParentRoot parent = (ParentRoot) obj;
                    if (parent != null && parent.getStatus() == 1) {
                        if (xaCarDetailBean != null) {
                            Intent intent = new Intent(DeviceReserveInstallAddActivity.this, DeviceInstallAdd_Activity.class);
                            intent.putExtra("TruckId", xaCarDetailBean.getTruckId());
                            intent.putExtra("LicensePlate", xaCarDetailBean.getLicensePlate());
                            // FlowId and Status are sent empty and dataType is fixed to
                            // "toBeInstall", so the next screen treats this as a new install
                            // rather than an existing flow.
                            intent.putExtra("FlowId", "");
                            intent.putExtra("Status", "");
                            intent.putExtra("dataType", "toBeInstall");
                            // The vehicle's team id is passed on under the key CompanyId.
                            intent.putExtra("CompanyId", xaCarDetailBean.getTeamId());
                            intent.putExtra("CompanyName", xaCarDetailBean.getCompanyName());
                            startActivity(intent);
                            // Closing here means Back from the install screen skips this
                            // confirmation page.
                            finish();
                        }
                    }else if (parent != null && parent.getMsg() != null) {
                        // The OK listener is empty, so pressing it only closes the alert.
                        SimpleAlertDialog(CommonUtils.getString(R.string.alertdialog_title), parent.getMsg(), CommonUtils.getString(R.string.alertdialog_ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }, null, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    disMissLoading();
                }
                disMissLoading();
            }

            @Override
            public void error(String msg) {
                disMissLoading();
                toast(msg);
            }
        });
        // The loading indicator is shown before the request is sent and is dismissed in both the
        // success and the error callbacks.
        showLoading(false);
        JSONObject jsonObject = new JSONObject();
        // userId is added only when a user is logged in; otherwise the payload has no userId key.
        if (ToolsUtil.getUser() != null) {
            jsonObject.put("userId", ToolsUtil.getUser().getUserId());
        }
        if(xaCarDetailBean!=null){
            jsonObject.put("teamId", xaCarDetailBean.getTeamId());
            jsonObject.put("truckId", xaCarDetailBean.getTruckId());
            jsonObject.put("licensePlate", xaCarDetailBean.getLicensePlate());
            jsonObject.put("deviceTypeCode", xaCarDetailBean.getDeviceTypeCode());
            jsonObject.put("deviceType", xaCarDetailBean.getDeviceType());
            jsonObject.put("installAddress", xaCarDetailBean.getInstallAddress());//安装地址
            jsonObject.put("serverId", xaCarDetailBean.getServerId());
        }
        homeService.oprationByContent(UrlUtil.startInstall, jsonObject.toJSONString());
    }

    // 在onStop中进行防止窗体泄漏的处理
    @Override
    protected void onStop() {
        // Runs on every stop, including the one after finish() following a successful start.
        super.onStop();
        dismiss_customDialog();
    }
}
