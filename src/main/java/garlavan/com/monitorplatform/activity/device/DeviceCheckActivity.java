/*
 * Screen for recording an inspection result for one vehicle. The launching intent supplies the
 * plate, vehicle, flow and team ids; the user picks a result from a bottom dialog and types a
 * remark, and the OK button posts both as JSON through HomeServiceImpl. initView reads the extras
 * and binds views with ButterKnife before initview and init_Dialog touch the fields. The dialog's
 * listener stores the chosen index in select_position, which submitToFlow maps to the needRepaire
 * flag. A reply with status 1 closes this screen; any other reply or an error only shows a toast.
 */
package garlavan.com.monitorplatform.activity.device;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.LogUtil;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.BottomDialogBean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.util.ActivityManager;
import garlavan.com.monitorplatform.util.LogUtils;
import garlavan.com.monitorplatform.view.dialog.BottomDeviceDialog;
import garlavan.com.monitorplatform.view.dialog.OnBottomDialogItemClickListener;

public class DeviceCheckActivity extends BaseActivity{
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.linear_result)
    LinearLayout linearResult;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private HomeServiceImpl homeService;
    private BottomDeviceDialog bottomDeviceDialog;
    /**
     * Index of the last item picked in the bottom dialog. It stays 0 if the user never picks,
     * which submitToFlow treats the same as choosing the first item.
     */
    private int select_position;
    private boolean IsFinish;//false 未完工  true 完工
    private String  TruckId;  //车辆id
    private String  FlowId;  //单号流水ID
    private String  LicensePlate;  //车牌
    private String teamId;   //班组Id

    @Override
    public int bindLayout() {
        return R.layout.activity_device_check;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        //接受参数
        IsFinish = getIntent().getBooleanExtra("IsFinish",true);
        // Extras missing from the intent leave these strings null; the request builder skips empty
        // ids, but licensePlate is put as it is.
        TruckId = getIntent().getStringExtra("TruckId");
        FlowId = getIntent().getStringExtra("FlowId");
        LicensePlate = getIntent().getStringExtra("LicensePlate");
        // The team id is read from the CompanyId extra.
        teamId = getIntent().getStringExtra("CompanyId");
        initTitleBar("检修审核");
        // Must run before initview and init_Dialog, which dereference the bound views.
        ButterKnife.bind(this);
        initview();
        init_Dialog();
    }

    /**
     * 初始化底部选择弹窗
     */
    private void init_Dialog() {
        // Reuses an existing dialog, so the listener below goes on the same instance that
        // linearResult shows.
        if (bottomDeviceDialog==null){
            bottomDeviceDialog = new BottomDeviceDialog(this);
        }
        //设置监听
        bottomDeviceDialog.setOnItemClickListener(new OnBottomDialogItemClickListener() {
            @Override
            public void onItemClick(BottomDialogBean item, int position) {
                // Only whether this index is 0 or not matters when submitting.
                select_position=position;
                LogUtils.loge("选中==="+item.getName());
                // Shows the chosen name, so the user sees what will be submitted.
                tvResult.setText(item.getName());
            }
        });
    }
    private void initview() {
        // A null or empty plate is shown as an empty string.
        if (!TextUtils.isEmpty(LicensePlate)){
            tvCarNumber.setText(LicensePlate);
        }else{
            tvCarNumber.setText("");
        }
        linearResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDeviceDialog!=null){
                    bottomDeviceDialog.show();
                }
            }
        });
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps OK disabled while the remark is empty; for example, deleting the last
                // character disables it again.
                if (s.length()==0) {
                    btnOk.setEnabled(false);
                }else{
                    btnOk.setEnabled(true);
                }
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the empty check, since the enabled state is only updated after a text
                // change. A remark of only spaces is not empty and passes.
                if (TextUtils.isEmpty(etRemark.getText().toString())){
                    toast("请填写备注信息");
                    return;
                }
                submitToFlow();
            }
        });
        // Both gestures are turned off, so pulling the layout triggers neither refresh nor load
        // more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
            }
        });
    }
    /**
     * 提交表单
     */
    private void submitToFlow() {
        // A new service and callback are created for each submit; both callback branches dismiss
        // the loading indicator shown below before handling the reply.
        homeService=new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                try {
                    disMissLoading();
                    ParentRoot listRoot = (ParentRoot) data;
                    // Status 1 is the only success value checked. Other values show the server's
                    // message and leave the screen open, so the user can submit again.
                    if (listRoot!=null&&listRoot.getStatus()==1){
                        LogUtil.e("提交作业成功===========================");
                        // Calls ActivityManager's finishAllActivity first, then finishes this
                        // screen itself.
                        ActivityManager.getInstance().finishAllActivity();
                        toast(listRoot.getMsg());
                        finish();
                    }else {
                        toast(listRoot.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String data) {
                disMissLoading();
                toast(data);
            }
        });
        // Shown before the request is built and sent.
        showLoading();
        JSONObject object = new JSONObject();
        // userId is left out when no user is stored.
        if (ToolsUtil.getUser()!=null){
            object.put("userId",ToolsUtil.getUser().getUserId());
        }
        // The same business type and isNew value are sent with every submission.
        object.put("businessType","33");
        if (!TextUtils.isEmpty(teamId)){
            object.put("teamId",teamId);
        }
        if (!TextUtils.isEmpty(TruckId)){
            object.put("truckId",TruckId);
        }
        if (!TextUtils.isEmpty(FlowId)){
            object.put("flowId",FlowId);
        }
        object.put("isNew","N");
        object.put("licensePlate",LicensePlate);
        // Maps the dialog choice to needRepaire: position 0 sends Y, and any other position (for
        // example 1) sends N.
        if (select_position==0){
            object.put("needRepaire","Y");
        }else{
            object.put("needRepaire","N");
        }
        object.put("remark",etRemark.getText().toString());
        LogUtil.e("上传参数==="+object.toJSONString());
        // The JSON string is posted to the submitToFlow URL; the reply arrives in the callback
        // above.
        homeService.oprationByContent(UrlUtil.submitToFlow, object.toJSONString());
    }

    @Override
    public void doBusiness(Context mContext) {}
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //回收弹窗
        if (bottomDeviceDialog!=null&&bottomDeviceDialog.isShowing()){
            bottomDeviceDialog.dismiss();
            bottomDeviceDialog=null;
        }
    }
}
