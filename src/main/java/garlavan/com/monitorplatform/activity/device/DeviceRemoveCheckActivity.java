/*
 * Removal-review screen: it shows a truck's plate, lets the user pick a result from a bottom
 * dialog and type a remark, then submits the review. initView reads the truck, flow, plate,
 * company and business type from the launching intent and binds the views. It then wires the
 * controls in initview and creates the dialog in init_Dialog. The dialog's selection is stored in
 * select_position and shown in tvResult. The OK button calls submitToFlow, which builds a JSON
 * body from the intent values, the current user, the selection and the remark, and posts it to
 * UrlUtil.submitToFlow through HomeServiceImpl.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;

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

/**
 * 拆机审核界面
 */
public class DeviceRemoveCheckActivity extends BaseActivity {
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
    @BindView(R.id.tv_left)
    TextView tvLeft;

    /**
     * Values from the launching intent; teamId comes from "CompanyId" and BusinessType from
     * "businessType". TruckId, FlowId and teamId are left out of the request when empty.
     */
    private String TruckId,FlowId, LicensePlate,teamId, BusinessType;

    /**
     * Created anew on each submit, with its own callback.
     */
    private HomeServiceImpl homeService;
    private BottomDeviceDialog bottomDeviceDialog;
    /**
     * Index picked in the bottom dialog. It stays 0 until the user picks, and submitToFlow maps 0
     * to needRepaire "Y".
     */
    private int select_position;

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

    @Override
    public int bindLayout() {
        return R.layout.activity_device_remove_check;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        TruckId = getIntent().getStringExtra("TruckId");
        FlowId = getIntent().getStringExtra("FlowId");
        LicensePlate = getIntent().getStringExtra("LicensePlate");
        teamId = getIntent().getStringExtra("CompanyId");

        BusinessType = getIntent().getStringExtra("businessType");

        initTitleBar("拆机审核");
        // Binding happens here, so the views are available to initview and init_Dialog on the next
        // lines.
        ButterKnife.bind(this);
        initview();
        init_Dialog();
    }

    /**
     * 初始化底部弹框
     */
    private void init_Dialog() {

        // Creates the dialog only once, but the listener is set again on each call.
        if (bottomDeviceDialog == null) {
            bottomDeviceDialog = new BottomDeviceDialog(this);

        }
        bottomDeviceDialog.setOnItemClickListener(new OnBottomDialogItemClickListener() {

            @Override
            public void onItemClick(BottomDialogBean bean, int position) {
                select_position = position;
                LogUtils.loge("选中===" + bean.getName());
                // The chosen name is shown to the user, while only the position is kept for the
                // request.
                tvResult.setText(bean.getName());
            }
        });
    }

    private void initview() {
        // A missing plate shows an empty field instead of leaving the layout's text.
        if (!TextUtils.isEmpty(LicensePlate)) {
            tvCarNumber.setText(LicensePlate);
        } else {
            tvCarNumber.setText("");
        }

        linearResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a tap that comes before init_Dialog has created the dialog.
                if (bottomDeviceDialog != null) {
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
                // Keeps OK enabled only while the remark has text; clearing the text disables the
                // button again.
                if (s.length() == 0) {
                    btnOk.setEnabled(false);
                } else {
                    btnOk.setEnabled(true);
                }
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click check still blocks an empty remark if the button is enabled before any
                // edit.
                if (TextUtils.isEmpty(etRemark.getText().toString())){
                    toast("请填写备注信息");
                }else {
                    submitToFlow();
                }
            }
        });
    }

    /**
     * 待拆机审核接口
     */
    private void submitToFlow() {
        // Both success and error hide the loading indicator shown below before doing anything
        // else.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object o) {
                try {
                    disMissLoading();
                    ParentRoot root = (ParentRoot) o;
                    // Status 1 means success: every activity tracked by ActivityManager is
                    // finished, the server message is shown and this screen closes. Any other
                    // status shows the message and keeps the screen open.
                    if (root != null && root.getStatus() == 1) {
                        LogUtil.e("提交作业成功===========================");
                        ActivityManager.getInstance().finishAllActivity();
                        toast(root.getMsg());
                        finish();
                    } else {
                        toast(root.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
                disMissLoading();
                toast(msg);
            }
        });


        // Shown before the request is built and sent; only the callbacks above hide it.
        showLoading();
        JSONObject jsonObject = new JSONObject();
        // userId is added only when a user is logged in.
        if (ToolsUtil.getUser()!=null){
            jsonObject.put("userId", ToolsUtil.getUser().getUserId());
        }
        jsonObject.put("businessType", BusinessType);
        if (!TextUtils.isEmpty(teamId)){
            jsonObject.put("teamId", teamId);
        }
        if (!TextUtils.isEmpty(TruckId)){
            jsonObject.put("truckId", TruckId);
        }
        if (!TextUtils.isEmpty(FlowId)){
            jsonObject.put("flowId", FlowId);
        }
        jsonObject.put("isNew", "N");
        // isNew is always "N". licensePlate and businessType are added without an emptiness check.
        jsonObject.put("licensePlate", LicensePlate);
        // Example: a pick reported as position 1 sends "N", while making no pick leaves 0 and
        // sends "Y".
        if (select_position==0){
            jsonObject.put("needRepaire", "Y");//Y是，N否
        }else{
            jsonObject.put("needRepaire", "N");//Y是，N否
        }
        jsonObject.put("remark", etRemark.getText().toString());//备注

        LogUtil.e("上传参数==="+jsonObject.toJSONString());
        homeService.oprationByContent(UrlUtil.submitToFlow, jsonObject.toJSONString());
    }
}
