/*
 * Runs a vehicle device acceptance screen: it loads the device parameters bound to a truck, shows
 * each value with a verdict icon, lets the user claim the truck for acceptance and submits the
 * result. doBusiness and pull-to-refresh call getMdvrParam, whose callback fills the form and, if
 * the server reports the truck free, offers a dialog that sets btn_flag and calls
 * request_lockToAudit. update_button_status keeps the submit button disabled until btn_flag is set
 * and the required fields are filled; the button's click re-validates and calls submitToFlow.
 * Leaving while holding the claim goes through a dialog that calls request_overLockToAudit.
 */
package garlavan.com.monitorplatform.activity.device;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.device.ImageAddNineAdapter;
import garlavan.com.monitorplatform.adapter.device.ImageAddSingleAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.LogUtil;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.BottomDialogBean;
import garlavan.com.monitorplatform.model.DeviceMdvrParamBean;
import garlavan.com.monitorplatform.model.DeviceSingleBean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.PhotoBean;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.util.ActivityManager;
import garlavan.com.monitorplatform.util.LogUtils;
import garlavan.com.monitorplatform.util.ToastUtil;
import garlavan.com.monitorplatform.view.dialog.AlertDialog;
import garlavan.com.monitorplatform.view.dialog.BottomDeviceDialog;
import garlavan.com.monitorplatform.view.dialog.OnBottomDialogItemClickListener;

/**
 * Inherits the lifecycle hooks overridden here (initView, bindLayout, doBusiness), the base
 * onClick, the title bar, the loading indicator and the toast helper from BaseActivity. Every
 * BindView field stays null until ButterKnife.bind runs in initView, so nothing that touches those
 * views may run before that call.
 */
public class PlatformNetWorkActivity extends BaseActivity {
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.et_LicensePlate)
    EditText etLicensePlate;
    @BindView(R.id.image_del_LicensePlate)
    ImageView imageDelLicensePlate;
    @BindView(R.id.linear_result)
    LinearLayout linearResult;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * Replaced by a fresh instance with its own callback at every request, so the field only ever
     * refers to the most recently started request.
     */
    private HomeServiceImpl homeService;
    /**
     * Created once by init_Dialog. Its item listener writes select_position and the result text,
     * and the result row opens it.
     */
    private BottomDeviceDialog bottomDeviceDialog;
    /**
     * Position of the item picked in the bottom dialog. It starts at 0, which submitToFlow sends
     * as needRepaire Y. Position 1 is the only value that lets update_button_status enable submit
     * without a remark.
     */
    private int select_position = 0;//结果选择
    private String TruckId;//车辆id
    private String FlowId;//流程id
    private boolean IsFinish;//是不是已完成流程
    /**
     * Plate passed in the intent. submitToFlow compares the edited plate against it to decide
     * isLicenseEdit.
     */
    private String LicensePlate;//车牌号
    /**
     * Read from the CompanyId extra and sent as teamId only when non-empty.
     */
    private String teamId;//选择车组的id
    /**
     * Becomes true only after the load callback reports the truck free (N). Together with btn_flag
     * it decides whether leaving needs the exit-confirmation dialog.
     */
    private boolean auditInstallFlag = false;//验收标志

    @BindView(R.id.btn_Left)
    RelativeLayout btnLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.linear_tips)
    LinearLayout linearTips;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.btnright)
    RelativeLayout btnright;
    @BindView(R.id.tv_Barcode)
    TextView tvBarcode;
    @BindView(R.id.et_IMEI)
    EditText etIMEI;
    @BindView(R.id.et_Framenum)
    EditText etFramenum;
    @BindView(R.id.linear_Barcode)
    LinearLayout linearBarcode;
    @BindView(R.id.linear_IMEI)
    LinearLayout linearIMEI;
    @BindView(R.id.image_del_IMEI)
    ImageView imageDelIMEI;
    @BindView(R.id.linear_Framenum)
    LinearLayout linearFramenum;
    @BindView(R.id.image_del_Framenum)
    ImageView imageDelFramenum;
    @BindView(R.id.tv_sim_hint)
    TextView tvSimHint;
    @BindView(R.id.et_SIM)
    EditText etSIM;
    @BindView(R.id.image_del_SIM)
    ImageView imageDelSIM;
    @BindView(R.id.linear_SIM)
    LinearLayout linearSIM;
    @BindView(R.id.linear_SIM_XSM)
    LinearLayout linearSIMXSM;
    @BindView(R.id.et_SIM_XSM)
    EditText etSIMXSM;
    @BindView(R.id.image_del_SIM_XSM)
    ImageView imageDelSIMXSM;
    @BindView(R.id.tv_serial_number_hint)
    TextView tvSerialNumberHint;
    @BindView(R.id.linear_serial_number)
    LinearLayout linearSerialNumber;
    @BindView(R.id.et_serial_number)
    EditText etSerialNumber;
    @BindView(R.id.linear_serial_number_XSM)
    LinearLayout linearSerialNumberXSM;
    @BindView(R.id.et_serial_number_xsm)
    EditText etSerialNumberXsm;
    @BindView(R.id.image_del_serial_number)
    ImageView imageDelSerialNumber;
    @BindView(R.id.image_del_serial_number_xsm)
    ImageView imageDelSerialNumberXsm;
    @BindView(R.id.linear_image)
    LinearLayout linearImage;
    @BindView(R.id.tv_image_more)
    TextView tvImageMore;
    @BindView(R.id.recyclerview_single)
    RecyclerView recyclerviewSingle;
    @BindView(R.id.recyclerview_more)
    RecyclerView recyclerviewMore;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.image_brand)
    ImageView imageBrand;
    @BindView(R.id.tv_host)
    TextView tvHost;
    @BindView(R.id.image_host)
    ImageView imageHost;
    @BindView(R.id.tv_software)
    TextView tvSoftware;
    @BindView(R.id.image_software)
    ImageView imageSoftware;
    @BindView(R.id.tv_Licenseplatecolor)
    TextView tvLicenseplatecolor;
    @BindView(R.id.image_Licenseplatecolor)
    ImageView imageLicenseplatecolor;
    @BindView(R.id.tv_N9MIP)
    TextView tvN9MIP;
    @BindView(R.id.image_N9MIP)
    ImageView imageN9MIP;
    @BindView(R.id.tv_N9Mport)
    TextView tvN9Mport;
    @BindView(R.id.image_N9Mport)
    ImageView imageN9Mport;
    @BindView(R.id.tv_808IP)
    TextView tv808IP;
    @BindView(R.id.image_808IP)
    ImageView image808IP;
    @BindView(R.id.tv_808port)
    TextView tv808port;
    @BindView(R.id.image_808port)
    ImageView image808port;
    @BindView(R.id.tv_serverIP)
    TextView tvServerIP;
    @BindView(R.id.image_serverIP)
    ImageView imageServerIP;
    @BindView(R.id.tv_serverport)
    TextView tvServerport;
    @BindView(R.id.image_serverport)
    ImageView imageServerport;
    @BindView(R.id.tv_Num)
    TextView tvNum;
    @BindView(R.id.image_Num)
    ImageView imageNum;
    @BindView(R.id.tv_Calibrate)
    TextView tvCalibrate;
    @BindView(R.id.image_Calibrate)
    ImageView imageCalibrate;
    @BindView(R.id.tv_Channel_1)
    TextView tvChannel1;
    @BindView(R.id.image_Channel_1)
    ImageView imageChannel1;
    @BindView(R.id.tv_Channel_2)
    TextView tvChannel2;
    @BindView(R.id.image_Channel_2)
    ImageView imageChannel2;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_remark)
    EditText etRemark;


    private ImageAddSingleAdapter deviceAdapter_Single;
    private ImageAddNineAdapter deviceAddAdapter_More;

    /**
     * Set by the start-acceptance dialog: true on confirm, false on cancel. While it is false,
     * update_button_status always disables submit, and the back key or the left button simply
     * finish without asking.
     */
    private boolean btn_flag = false;//开始验收按钮
    /**
     * Captioned photos for the single-column list, filled by update_NetWorkData. list_six holds
     * the type 11 photos for the three-column grid. Both lists are cleared only when a load
     * returns at least one photo.
     */
    private List<DeviceSingleBean> list_single = new ArrayList<>();//单张图片
    private List<DeviceSingleBean> list_six = new ArrayList<>();//多张图片
    /**
     * Running caption index for list_single. It is reset to 1 before each photo rebuild and
     * incremented by update_NetWorkData for every non-11 photo that has a type, so after the loop
     * it is the index shown on the other-photos heading.
     */
    private int number = 1;//序号
    /**
     * Guards show_AlertDialog so the start prompt appears at most once per activity instance, even
     * if later refreshes again report the truck as free.
     */
    private boolean show_dialog_flag = false;//是否已显示提示框
    /**
     * Holds whichever dialog was built last, the start prompt or the exit prompt, so onDestroy can
     * dismiss it.
     */
    private AlertDialog alertDialog = null;
    /**
     * Parsed from the loaded parameters, and 0 when missing or not an integer. Values above 100
     * switch the screen to the two-unit layout: the second SIM and serial rows are shown, the
     * second serial becomes required, and photo types 6 and 7 get captions.
     */
    private int deviceTypeCode;//设备类型编码

    //各验收项的验收结果
    private String device_brand_v;
    /**
     * Like device_brand_v above, each verdict field holds one of three things: null; a value
     * copied from the server (Y, N or X) by the load callback; or a value toggled between null and
     * X by onClick. submitToFlow sends null as X.
     */
    private String device_version_v;
    private String soft_version_v;
    private String license_color_v;
    private String n9m_ip_v;
    private String n9m_port_v;
    private String ip808_v;
    private String port808_v;
    private String check_ip_v;
    private String check_port_v;
    private String dsm_debug_num_v;
    private String dsm_debug_calibrate_v;
    private String adas_mode_v;
    private String dsm_mode_v;


    /**
     * Reads the intent extras first, since init_View uses LicensePlate when it prefills the plate.
     * ButterKnife.bind must come before init_Dialog and init_View because both attach listeners to
     * bound views.
     */
    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // IsFinish falls back to true when the extra is absent.
        IsFinish = getIntent().getBooleanExtra("IsFinish", true);
        TruckId = getIntent().getStringExtra("TruckId");
        FlowId = getIntent().getStringExtra("FlowId");
        LicensePlate = getIntent().getStringExtra("LicensePlate");
        teamId = getIntent().getStringExtra("CompanyId");
        initTitleBar("待入网申请");
        ButterKnife.bind(this);
          init_Dialog();
        init_View();
    }

    /**
     * Supplies the views behind the BindView fields above; its ids must match the ones named in
     * those annotations.
     */
    @Override
    public int bindLayout() {
        return R.layout.activity_device_platform_network;
    }

    /**
     * Starts the first parameter load. The same request runs again on pull-to-refresh.
     */
    @Override
    public void doBusiness(Context mContext) {
        getMdvrParam();//获取绑定的设备
    }
    /**
     * Creates the bottom picker once and wires a selection to three effects. It stores the
     * position for submit, shows the chosen name in the result row and recomputes the submit
     * button, since any position other than 1 makes the remark mandatory.
     */
    private void init_Dialog(){
        if(bottomDeviceDialog==null){
            bottomDeviceDialog=new BottomDeviceDialog(this);
        }
        bottomDeviceDialog.setOnItemClickListener(new OnBottomDialogItemClickListener() {
            @Override
            public void onItemClick(BottomDialogBean bottomDialogBean, int position) {
                select_position=position;
                LogUtils.loge("选中==="+bottomDialogBean.getName());
                tvResult.setText(bottomDialogBean.getName());
                update_button_status();
            }
        });
    }

    /**
     * 更新按钮状态
     */
    private void update_button_status() {
        // Runs after each relevant text change and picker choice. The checks go in this order:
        // claim confirmed, plate non-empty, first serial non-empty, second serial non-empty for
        // device codes above 100, then a remark unless position 1 was picked. Example: with
        // btn_flag true, code 50, plate and serial filled, position 0 and an empty remark, the
        // button is disabled; typing one remark character enables it.
        if (!btn_flag) {
            btnOk.setEnabled(false);
            return;
        }
        // Two-unit devices also need the second serial. Only the device code decides this here;
        // field visibility is not consulted, unlike in the submit click.
        if (deviceTypeCode > 100) {
            if (TextUtils.isEmpty(etLicensePlate.getText().toString())) {
                btnOk.setEnabled(false);
                return;
            }
            if (TextUtils.isEmpty(etSerialNumber.getText().toString())) {
                btnOk.setEnabled(false);
                return;
            }
            if (TextUtils.isEmpty(etSerialNumberXsm.getText().toString())) {
                btnOk.setEnabled(false);
                return;
            }
        } else {
            if (TextUtils.isEmpty(etLicensePlate.getText().toString())) {
                btnOk.setEnabled(false);
                return;
            }
            if (TextUtils.isEmpty(etSerialNumber.getText().toString())) {
                btnOk.setEnabled(false);
                return;
            }
        }
        // Only position 1 skips the remark; the default 0 and any other position require one.
        if (select_position == 1) {
            btnOk.setEnabled(true);
        }else {
            if (TextUtils.isEmpty(etRemark.getText().toString())) {
                btnOk.setEnabled(false);
                return;
            }
            btnOk.setEnabled(true);
        }
    }

    /**
     * Toggles the per-item verdict for the fourteen check icons. Each case flips its field between
     * null and X and swaps the icon between device_check and device_check_no. Icons whose loaded
     * verdict was Y or N were disabled by the load callback, so their taps do not reach this
     * handler.
     */
    @Override
    public void onClick(View v) {
        // Lets the base class handle its own views before the verdict icons are matched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.image_brand:
                // Example: a loaded X shows device_check_no; one tap sets the field to null and
                // shows device_check; a second tap restores X. The isEmpty check covers the null
                // start, so equals is never called on null.
                if (!TextUtils.isEmpty(device_brand_v) && device_brand_v.equals("X")) {
                    device_brand_v = null;
                    imageBrand.setImageResource(R.mipmap.device_check);
                } else {
                    device_brand_v = "X";
                    imageBrand.setImageResource(R.mipmap.device_check_no);
                }
                break;
            case R.id.image_host:
                if (!TextUtils.isEmpty(device_version_v) && device_version_v.equals("X")) {
                    device_version_v = null;
                    imageHost.setImageResource(R.mipmap.device_check);
                } else {
                    device_version_v = "X";
                    imageHost.setImageResource(R.mipmap.device_check_no);
                }
                break;
            case R.id.image_software:
                if (!TextUtils.isEmpty(soft_version_v) && soft_version_v.equals("X")) {
                    soft_version_v = null;
                    imageSoftware.setImageResource(R.mipmap.device_check);
                } else {
                    soft_version_v = "X";
                    imageSoftware.setImageResource(R.mipmap.device_check_no);
                }
                break;
            case R.id.image_Licenseplatecolor:
                if (!TextUtils.isEmpty(license_color_v) && license_color_v.equals("X")) {
                    license_color_v = null;
                    imageLicenseplatecolor.setImageResource(R.mipmap.device_check);
                } else {
                    license_color_v = "X";
                    imageLicenseplatecolor.setImageResource(R.mipmap.device_check_no);
                }
                break;
            case R.id.image_N9MIP:
                if (!TextUtils.isEmpty(n9m_ip_v) && n9m_ip_v.equals("X")) {
                    n9m_ip_v = null;
                    imageN9MIP.setImageResource(R.mipmap.device_check);
                } else {
                    n9m_ip_v = "X";
                    imageN9MIP.setImageResource(R.mipmap.device_check_no);
                }
                break;
            case R.id.image_N9Mport:

                if (!TextUtils.isEmpty(n9m_port_v) && n9m_port_v.equals("X")) {
                    n9m_port_v = null;
                    imageN9Mport.setImageResource(R.mipmap.device_check);
                } else {
                    n9m_port_v = "X";
                    imageN9Mport.setImageResource(R.mipmap.device_check_no);
                }
                break;
            case R.id.image_808IP:

                if (!TextUtils.isEmpty(ip808_v) && ip808_v.equals("X")) {
                    ip808_v = null;
                    image808IP.setImageResource(R.mipmap.device_check);
                } else {
                    ip808_v = "X";
                    image808IP.setImageResource(R.mipmap.device_check_no);
                }
                break;
            case R.id.image_808port:

                if (!TextUtils.isEmpty(port808_v) && port808_v.equals("X")) {
                    port808_v = null;
                    image808port.setImageResource(R.mipmap.device_check);
                } else {
                    port808_v = "X";
                    image808port.setImageResource(R.mipmap.device_check_no);
                }
                break;
            case R.id.image_serverIP:

                if (!TextUtils.isEmpty(check_ip_v) && check_ip_v.equals("X")) {
                    check_ip_v = null;
                    imageServerIP.setImageResource(R.mipmap.device_check);
                } else {
                    check_ip_v = "X";
                    imageServerIP.setImageResource(R.mipmap.device_check_no);
                }
                break;
            case R.id.image_serverport:

                if (!TextUtils.isEmpty(check_port_v) && check_port_v.equals("X")) {
                    check_port_v = null;
                    imageServerport.setImageResource(R.mipmap.device_check);
                } else {
                    check_port_v = "X";
                    imageServerport.setImageResource(R.mipmap.device_check_no);
                }
                break;
            case R.id.image_Num:

                if (!TextUtils.isEmpty(dsm_debug_num_v) && dsm_debug_num_v.equals("X")) {
                    dsm_debug_num_v = null;
                    imageNum.setImageResource(R.mipmap.device_check);
                } else {
                    dsm_debug_num_v = "X";
                    imageNum.setImageResource(R.mipmap.device_check_no);
                }
                break;
            case R.id.image_Calibrate:


                if (!TextUtils.isEmpty(dsm_debug_calibrate_v) && dsm_debug_calibrate_v.equals("X")) {
                    dsm_debug_calibrate_v = null;
                    imageCalibrate.setImageResource(R.mipmap.device_check);
                } else {
                    dsm_debug_calibrate_v = "X";
                    imageCalibrate.setImageResource(R.mipmap.device_check_no);
                }
                break;
            case R.id.image_Channel_1:
                if (!TextUtils.isEmpty(adas_mode_v) && adas_mode_v.equals("X")) {
                    adas_mode_v = null;
                    imageChannel1.setImageResource(R.mipmap.device_check);
                } else {
                    adas_mode_v = "X";
                    imageChannel1.setImageResource(R.mipmap.device_check_no);
                }
                break;
            case R.id.image_Channel_2:

                if (!TextUtils.isEmpty(dsm_mode_v) && dsm_mode_v.equals("X")) {
                    dsm_mode_v = null;
                    imageChannel2.setImageResource(R.mipmap.device_check);
                } else {
                    dsm_mode_v = "X";
                    imageChannel2.setImageResource(R.mipmap.device_check_no);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Consumes the back key in both branches. Once the user has confirmed acceptance on a truck
     * the server reported free, leaving must go through the exit dialog so request_overLockToAudit
     * can run; otherwise the screen just closes. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (auditInstallFlag && btn_flag) {
                show_AlertDialog_Close();
            } else {
                this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Wires every listener and adapter once. The text watchers drive the visibility of the delete
     * icons; for the plate, both serials and the remark they also drive the submit button state.
     * Setting the initial plate at the end fires the plate watcher, which leaves submit disabled
     * because btn_flag is still false.
     */
    private void init_View() {
        imageBrand.setOnClickListener(this);
        imageHost.setOnClickListener(this);
        imageSoftware.setOnClickListener(this);
        imageLicenseplatecolor.setOnClickListener(this);
        imageN9MIP.setOnClickListener(this);
        imageN9Mport.setOnClickListener(this);
        image808IP.setOnClickListener(this);
        image808port.setOnClickListener(this);
        imageServerIP.setOnClickListener(this);
        imageServerport.setOnClickListener(this);
        imageNum.setOnClickListener(this);
        imageCalibrate.setOnClickListener(this);

        imageChannel1.setOnClickListener(this);
        imageChannel2.setOnClickListener(this);
        // The left title button follows the same rule as the back key in onKeyDown.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (auditInstallFlag && btn_flag) {
                    show_AlertDialog_Close();
                } else {
                    finish();
                }
            }
        });
        refreshLayout.setEnableRefresh(true);//启用刷新头
        refreshLayout.setEnableLoadmore(false);//关闭加载更多
        refreshLayout.setEnableOverScrollBounce(false);
        // Pull-to-refresh clears the remark, which recomputes the submit button through its
        // watcher, and then reloads. Both load callbacks call finishRefresh to stop the spinner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                etRemark.setText("");
                getMdvrParam();
            }
        });
        etLicensePlate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the clear icon only while the field has text. The same pattern repeats for
                // the IMEI, both SIM fields, both serials and the frame number.
                if (editable.length() > 0) {
                    imageDelLicensePlate.setVisibility(View.VISIBLE);
                } else {
                    imageDelLicensePlate.setVisibility(View.GONE);
                }
                // The plate is a required field, so every edit re-evaluates submit.
                update_button_status();
            }
        });
        imageDelLicensePlate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher above, which also hides the icon and
                // disables submit.
                etLicensePlate.setText("");
                imageDelLicensePlate.setVisibility(View.GONE);
            }
        });
        // The IMEI, both SIM fields and the frame number are optional, so their watchers only
        // toggle the clear icon and never touch the submit button.
        etIMEI.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    imageDelIMEI.setVisibility(View.VISIBLE);
                } else {
                    imageDelIMEI.setVisibility(View.GONE);
                }
            }
        });
        imageDelIMEI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etIMEI.setText("");
                imageDelIMEI.setVisibility(View.GONE);
            }
        });
        etSIM.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    imageDelSIM.setVisibility(View.VISIBLE);
                } else {
                    imageDelSIM.setVisibility(View.GONE);
                }
            }
        });
        imageDelSIM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSIM.setText("");
                imageDelSIM.setVisibility(View.GONE);
            }
        });
        etSIMXSM.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    imageDelSIMXSM.setVisibility(View.VISIBLE);
                } else {
                    imageDelSIMXSM.setVisibility(View.GONE);
                }
            }
        });
        imageDelSIMXSM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSIMXSM.setText("");
                imageDelSIMXSM.setVisibility(View.GONE);
            }
        });
        etSerialNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    imageDelSerialNumber.setVisibility(View.VISIBLE);
                } else {
                    imageDelSerialNumber.setVisibility(View.GONE);
                }
                // The first serial is required for every device type.
                update_button_status();
            }
        });
        imageDelSerialNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSerialNumber.setText("");
                imageDelSerialNumber.setVisibility(View.GONE);
            }
        });
        etSerialNumberXsm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    imageDelSerialNumberXsm.setVisibility(View.VISIBLE);
                } else {
                    imageDelSerialNumberXsm.setVisibility(View.GONE);
                }
                // The second serial is required only above code 100, but its watcher re-evaluates
                // regardless; update_button_status ignores this field for smaller codes.
                update_button_status();
            }
        });
        imageDelSerialNumberXsm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSerialNumberXsm.setText("");
                imageDelSerialNumberXsm.setVisibility(View.GONE);
            }
        });
        etFramenum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    imageDelFramenum.setVisibility(View.VISIBLE);
                } else {
                    imageDelFramenum.setVisibility(View.GONE);
                }
            }
        });
        imageDelFramenum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etFramenum.setText("");
                imageDelFramenum.setVisibility(View.GONE);
            }
        });
        // The remark only matters when the picked result is not position 1, but the watcher
        // recomputes either way.
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                update_button_status();
            }
        });
        // Opens the result picker; the item listener set in init_Dialog handles the choice.
        linearResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(bottomDeviceDialog!=null){
                   bottomDeviceDialog.show();
               }
            }
        });
        // Repeats the required-field checks with a toast for each failure, then submits. Here each
        // serial is checked only while its own EditText is VISIBLE. The remark and btn_flag are
        // not checked in this handler, because reaching it already depends on the button having
        // been enabled by update_button_status.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deviceTypeCode > 100) {
                    if (TextUtils.isEmpty(etLicensePlate.getText().toString())) {
                        toast("请输入车牌号");
                        return;
                    }
                    if (etSerialNumber.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(etSerialNumber.getText().toString())) {
                            toast("请输入设备序列号");
                            return;
                        }
                    }
                    if (etSerialNumberXsm.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(etSerialNumberXsm.getText().toString())) {
                            toast("请输入设备序列号");
                            return;
                        }
                    }

                } else {
                    if (TextUtils.isEmpty(etLicensePlate.getText().toString())) {
                        toast("请输入车牌号");
                        return;
                    }
                    if (etSerialNumber.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(etSerialNumber.getText().toString())) {
                            toast("请输入设备序列号");
                            return;
                        }
                    }
                }
                submitToFlow();//提交待入网信息
            }
        });
        // Prefills the plate from the intent; this text change fires the plate watcher.
        if (!TextUtils.isEmpty(LicensePlate)) {
            etLicensePlate.setText(LicensePlate);
        } else {
            etLicensePlate.setText("");
        }

        // Single-photo captions go in a one-column list and the other photos in a three-column
        // grid. Both adapters start empty until the load callback calls setNewData.
        recyclerviewSingle.setLayoutManager(new LinearLayoutManager(this));
        deviceAdapter_Single = new ImageAddSingleAdapter(this,false);
        recyclerviewSingle.setAdapter(deviceAdapter_Single);
        recyclerviewMore.setLayoutManager(new GridLayoutManager(this, 3));
        deviceAddAdapter_More = new ImageAddNineAdapter(this,false);
        recyclerviewMore.setAdapter(deviceAddAdapter_More);
    }

    /**
     * 提交待入网信息
     */
    private void submitToFlow() {
        // On status 1 the server has accepted the submission. The callback then asks
        // ActivityManager to finish all activities, toasts the message and finishes this screen.
        // Any other status only toasts the message. Exceptions inside the handler, including a
        // failed cast, are printed and swallowed after the loading indicator has already been
        // dismissed.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object response) {
                try {
                    disMissLoading();
                    ParentRoot parentRoot = (ParentRoot) response;
                    if (parentRoot != null && parentRoot.getStatus() == 1) {
                        LogUtil.e("提交作业成功===========================");
                        ActivityManager.getInstance().finishAllActivity();
                        toast(parentRoot.getMsg());
                        finish();
                    } else {
                        toast(parentRoot.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String message) {
                disMissLoading();
                toast(message);
            }
        });
        // Shows the loading indicator before building the JSON body; both the success and the
        // error callbacks dismiss it.
        showLoading();
        com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
        // userId is sent only when a user is available, and teamId, truckId and flowId only when
        // non-empty; isNew is always N.
        if (ToolsUtil.getUser() != null) {
            data.put("userId", ToolsUtil.getUser().getUserId());
        }
        data.put("businessType",2);//业务类型
        if(!TextUtils.isEmpty(teamId)){
            data.put("teamId",teamId);
        }
        if(!TextUtils.isEmpty(TruckId)){
            data.put("truckId",TruckId);
        }
        if(!TextUtils.isEmpty(FlowId)){
            data.put("flowId",FlowId);
        }
        data.put("isNew","N");
        // Optional device fields are added only when non-empty, so a cleared field is left out
        // rather than sent as an empty string.
        if (!TextUtils.isEmpty(etIMEI.getText().toString())) {
            data.put("imei", etIMEI.getText().toString());
        }
        if (!TextUtils.isEmpty(etFramenum.getText().toString())) {
            data.put("frameNumber", etFramenum.getText().toString());
        }
        if (!TextUtils.isEmpty(tvBarcode.getText().toString())) {
            data.put("barcodes", tvBarcode.getText().toString());
        }
        if (!TextUtils.isEmpty(etSerialNumber.getText().toString())) {
            data.put("terminalNumber", etSerialNumber.getText().toString());
        }
        if (!TextUtils.isEmpty(etSerialNumberXsm.getText().toString())) {
            data.put("terminalNumber1", etSerialNumberXsm.getText().toString());
        }
        if (!TextUtils.isEmpty(etSIM.getText().toString())) {
            data.put("simNo", etSIM.getText().toString());
        }
        if (!TextUtils.isEmpty(etSIMXSM.getText().toString())) {
            data.put("simNo1", etSIMXSM.getText().toString());
        }
        // Spaces are stripped before comparing with the intent plate. Example: intent plate AB123
        // and field text AB 123 give the stripped AB123, which matches, so isLicenseEdit is N and
        // AB123 is sent. If the intent plate was empty, isLicenseEdit is Y and the raw text,
        // spaces included, is sent.
        String licenseplate = etLicensePlate.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(licenseplate) || TextUtils.isEmpty(LicensePlate) || !licenseplate.equals(LicensePlate)) {//与初始车牌号不同
            data.put("isLicenseEdit", "Y");
            data.put("licensePlate", etLicensePlate.getText().toString());
        } else {
            data.put("isLicenseEdit", "N");
            data.put("licensePlate", licenseplate);
        }
        //上传设备验收选择的验收结果
        data.put("device_brand_v",device_brand_v==null?"X":device_brand_v);
        // Every verdict is sent. A field that is still null, because it was never loaded or was
        // toggled back, goes out as X, so the body always carries all fourteen verdict keys.
        data.put("device_version_v",device_version_v==null?"X":device_version_v);
        data.put("soft_version_v",soft_version_v==null?"X":soft_version_v);
        data.put("license_color_v",license_color_v==null?"X":license_color_v);
        data.put("n9m_ip_v",n9m_ip_v==null?"X":n9m_ip_v);
        data.put("n9m_port_v",n9m_port_v==null?"X":n9m_port_v);
        data.put("ip808_v",ip808_v==null?"X":ip808_v);
        data.put("port808_v",port808_v==null?"X":port808_v);
        data.put("check_ip_v",check_ip_v==null?"X":check_ip_v);
        data.put("check_port_v",check_port_v==null?"X":check_port_v);
        data.put("dsm_debug_num_v",dsm_debug_num_v==null?"X":dsm_debug_num_v);
        data.put("dsm_debug_calibrate_v",dsm_debug_calibrate_v==null?"X":dsm_debug_calibrate_v);
        data.put("adas_mode_v",adas_mode_v==null?"X":adas_mode_v);
        data.put("dsm_mode_v",dsm_mode_v==null?"X":dsm_mode_v);
        // needRepaire follows the picker alone: Y for position 0, including when nothing was
        // picked, and N for any other position.
        if (select_position == 0) {//存在未正常验收的项
            data.put("needRepaire", "Y");
        } else {
            data.put("needRepaire", "N");
        }
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            data.put("remark", etRemark.getText().toString());
        }
        LogUtil.e("上传参数===" + data.toJSONString());
        homeService.oprationByContent(UrlUtil.submitToFlow, data.toJSONString());
    }


    /**
     * 获取绑定的设备
     */
    private void getMdvrParam() {
        // Loads the device parameters for TruckId and repopulates the whole form. Success requires
        // resultCode 0 and a non-null obj, which is serialized back to text and parsed into
        // DeviceMdvrParamBean; any other response toasts the server message. deviceTypeCode is
        // parsed before the photo loop because the captions built by update_NetWorkData depend on
        // it.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object response) {
                // Stops the refresh spinner before parsing, so the spinner ends even if parsing
                // throws.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                try {
                    ParentRoot parentRoot = (ParentRoot) response;
                    if (parentRoot != null && parentRoot.getResultCode() == 0 && parentRoot.getObj() != null) {
                        DeviceMdvrParamBean mdvrParamBean = JSONObject.parseObject(parentRoot.getObj().toString(), DeviceMdvrParamBean.class);
                        if (mdvrParamBean != null) {
                            // Reset before parsing, so a missing or bad code in this load cannot
                            // keep the previous load's value. Example: 105 gives 105 and the
                            // two-unit layout; an empty or non-numeric code gives 0 and the
                            // single-unit layout.
                            deviceTypeCode = 0;
                            if (!TextUtils.isEmpty(mdvrParamBean.getDeviceTypeCode())) {
                                try {
                                    deviceTypeCode = Integer.parseInt(mdvrParamBean.getDeviceTypeCode());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    LogUtils.logm("转换异常 deviceTypeCode ==================");
                                    deviceTypeCode = 0;
                                }
                            }
                            // Above 100 the hint texts and the second SIM and serial rows are
                            // shown; otherwise they are hidden, and the button checks then ignore
                            // the second serial. submitToFlow still reads those fields regardless
                            // of visibility, so any loaded text in them is sent.
                            if (deviceTypeCode > 100) {
                                tvSimHint.setVisibility(View.VISIBLE);
                                tvSerialNumberHint.setVisibility(View.VISIBLE);
                                linearSIMXSM.setVisibility(View.VISIBLE);
                                linearSerialNumberXSM.setVisibility(View.VISIBLE);
                            } else {
                                tvSimHint.setVisibility(View.GONE);
                                tvSerialNumberHint.setVisibility(View.GONE);
                                linearSIMXSM.setVisibility(View.GONE);
                                linearSerialNumberXSM.setVisibility(View.GONE);
                            }
                            // Y means another person holds the truck: the claim flag is cleared
                            // and a banner names that person when known. N means the truck is
                            // free: the banner is hidden and the start prompt is offered, at most
                            // once. Any other value leaves auditInstallFlag as it was.
                            if (!TextUtils.isEmpty(mdvrParamBean.getAuditInstallFlag()) && mdvrParamBean.getAuditInstallFlag().equals("Y")) {//车正在被他人验收
                                auditInstallFlag = false;
                                linearTips.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(mdvrParamBean.getAuditInstallPerson())) {
                                    tvTips.setText(mdvrParamBean.getAuditInstallPerson() + "正在验收此车辆");
                                } else {
                                    tvTips.setText("此车辆正在被他人验收！");
                                }
                            } else if (!TextUtils.isEmpty(mdvrParamBean.getAuditInstallFlag()) && mdvrParamBean.getAuditInstallFlag().equals("N")) {//车辆可以验收
                                auditInstallFlag = true;
                                linearTips.setVisibility(View.GONE);
                                show_AlertDialog();

                            }
                            // Each field is overwritten on every load and blanked when the value
                            // is missing, so a refresh never keeps stale values. setSelection puts
                            // the cursor after the loaded text.
                            if (!TextUtils.isEmpty(mdvrParamBean.getBarcodes())) {
                                tvBarcode.setText(mdvrParamBean.getBarcodes());
                            } else {
                                tvBarcode.setText("");
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getImei())) {
                                etIMEI.setText(mdvrParamBean.getImei());
                                etIMEI.setSelection(mdvrParamBean.getImei().length());
                            } else {
                                etIMEI.setText("");
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getSimNo())) {
                                etSIM.setText(mdvrParamBean.getSimNo());
                                etSIM.setSelection(mdvrParamBean.getSimNo().length());
                            } else {
                                etSIM.setText("");
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getSimNo1())) {
                                etSIMXSM.setText(mdvrParamBean.getSimNo1());
                                etSIMXSM.setSelection(mdvrParamBean.getSimNo1().length());
                            } else {
                                etSIMXSM.setText("");
                            }
                            // A serial of -- is treated like a missing one and leaves the field
                            // empty, which keeps submit disabled.
                            if (!TextUtils.isEmpty(mdvrParamBean.getTerminalNumber()) && !mdvrParamBean.getTerminalNumber().equals("--")) {
                                etSerialNumber.setText(mdvrParamBean.getTerminalNumber());
                                etSerialNumber.setSelection(mdvrParamBean.getTerminalNumber().length());
                            } else {
                                etSerialNumber.setText("");
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getTerminalNumber1()) && !mdvrParamBean.getTerminalNumber1().equals("--")) {
                                etSerialNumberXsm.setText(mdvrParamBean.getTerminalNumber1());
                                etSerialNumberXsm.setSelection(mdvrParamBean.getTerminalNumber1().length());
                            } else {
                                etSerialNumberXsm.setText("");
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getFrameNumber())) {
                                etFramenum.setText(mdvrParamBean.getFrameNumber());
                                etFramenum.setSelection(mdvrParamBean.getFrameNumber().length());
                            } else {
                                etFramenum.setText("");
                            }
                            // Photos are rebuilt only when the list is non-empty. Example with
                            // types 0, 11 and 1 and code 50: list_single gets captions 1 and 2,
                            // list_six gets one entry, number ends at 3, and the grid heading
                            // reads 3. A photo with an empty type is skipped without advancing
                            // number.
                            if (mdvrParamBean.getInstallPics() != null && mdvrParamBean.getInstallPics().size() > 0) {
                                list_six.clear();
                                list_single.clear();
                                number = 1;
                                // Type 11 goes to the grid without a caption; every other
                                // non-empty type goes through update_NetWorkData.
                                for (int i = 0; i < mdvrParamBean.getInstallPics().size(); i++) {
                                    if (!TextUtils.isEmpty(mdvrParamBean.getInstallPics().get(i).getPhoto_type())) {
                                        if (mdvrParamBean.getInstallPics().get(i).getPhoto_type().equals("11")) {//其他照片
                                            list_six.add(new DeviceSingleBean(11, null, mdvrParamBean.getInstallPics().get(i).getPhoto_url()));
                                        } else {
                                            update_NetWorkData(mdvrParamBean.getInstallPics().get(i));
                                        }
                                    }
                                }
                                // Each list's view is shown only when that list gathered at least
                                // one photo.
                                linearImage.setVisibility(View.VISIBLE);
                                if (list_single != null && list_single.size() > 0 && deviceAdapter_Single != null) {
                                    recyclerviewSingle.setVisibility(View.VISIBLE);
                                    deviceAdapter_Single.setNewData(list_single);
                                } else {
                                    recyclerviewSingle.setVisibility(View.GONE);
                                }

                                if (list_six != null && list_six.size() > 0 && deviceAddAdapter_More != null) {
                                    tvImageMore.setVisibility(View.VISIBLE);
                                    recyclerviewMore.setVisibility(View.VISIBLE);
                                    deviceAddAdapter_More.setNewData(list_six);
                                } else {
                                    tvImageMore.setVisibility(View.GONE);
                                    recyclerviewMore.setVisibility(View.GONE);
                                }
                                // number is now one past the last single-photo caption, so the
                                // other-photos heading continues the numbering.
                                tvImageMore.setText(number + "、其他照片（最多可传20张图片）");
                            } else {
                                // With no photos the image section is hidden, but list_single and
                                // list_six keep whatever a previous load put in them.
                                linearImage.setVisibility(View.GONE);
                                recyclerviewSingle.setVisibility(View.GONE);
                                tvImageMore.setVisibility(View.GONE);
                                recyclerviewMore.setVisibility(View.GONE);
                            }
                            // Every checked item follows the same two steps: show the value text,
                            // then, if a verdict came back, store it and set the icon. Y and N
                            // show the correct and error icons and disable the icon so onClick
                            // cannot change it. X shows device_check_no and leaves the icon
                            // tappable. An empty verdict leaves both the field and the icon as
                            // they were.
                            if (!TextUtils.isEmpty(mdvrParamBean.getDevice_brand())) {
                                tvBrand.setText(mdvrParamBean.getDevice_brand());
                            } else {
                                tvBrand.setText("");
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getDevice_brand_v())) {
                                device_brand_v = mdvrParamBean.getDevice_brand_v();
                                if (mdvrParamBean.getDevice_brand_v().equals("Y")) {
                                    imageBrand.setImageResource(R.mipmap.device_correct);
                                    imageBrand.setEnabled(false);
                                } else if (mdvrParamBean.getDevice_brand_v().equals("N")) {
                                    imageBrand.setImageResource(R.mipmap.device_error);
                                    imageBrand.setEnabled(false);
                                } else if (mdvrParamBean.getDevice_brand_v().equals("X")) {
                                    imageBrand.setImageResource(R.mipmap.device_check_no);
                                    imageBrand.setEnabled(true);
                                }
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getDevice_version())) {
                                tvHost.setText(mdvrParamBean.getDevice_version());
                            } else {
                                tvHost.setText("");
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getDevice_version_v())) {
                                device_version_v = mdvrParamBean.getDevice_version_v();
                                if (mdvrParamBean.getDevice_version_v().equals("Y")) {
                                    imageHost.setImageResource(R.mipmap.device_correct);
                                    imageHost.setEnabled(false);
                                } else if (mdvrParamBean.getDevice_version_v().equals("N")) {
                                    imageHost.setImageResource(R.mipmap.device_error);
                                    imageHost.setEnabled(false);
                                } else if (mdvrParamBean.getDevice_version_v().equals("X")) {
                                    imageHost.setImageResource(R.mipmap.device_check_no);
                                    imageHost.setEnabled(true);
                                }
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getSoft_version())) {
                                tvSoftware.setText(mdvrParamBean.getSoft_version());
                            } else {
                                tvSoftware.setText("");
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getSoft_version_v())) {
                                soft_version_v = mdvrParamBean.getSoft_version_v();
                                if (mdvrParamBean.getSoft_version_v().equals("Y")) {
                                    imageSoftware.setImageResource(R.mipmap.device_correct);
                                    imageSoftware.setEnabled(false);
                                } else if (mdvrParamBean.getSoft_version_v().equals("N")) {
                                    imageSoftware.setImageResource(R.mipmap.device_error);
                                    imageSoftware.setEnabled(false);
                                } else if (mdvrParamBean.getSoft_version_v().equals("X")) {
                                    imageSoftware.setImageResource(R.mipmap.device_check_no);
                                    imageSoftware.setEnabled(true);
                                }
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getLicense_color())) {
                                tvLicenseplatecolor.setText(mdvrParamBean.getLicense_color());
                            } else {
                                tvLicenseplatecolor.setText("");
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getLicense_color_v())) {
                                license_color_v = mdvrParamBean.getLicense_color_v();
                                if (mdvrParamBean.getLicense_color_v().equals("Y")) {
                                    imageLicenseplatecolor.setImageResource(R.mipmap.device_correct);
                                    imageLicenseplatecolor.setEnabled(false);
                                } else if (mdvrParamBean.getLicense_color_v().equals("N")) {
                                    imageLicenseplatecolor.setImageResource(R.mipmap.device_error);
                                    imageLicenseplatecolor.setEnabled(false);
                                } else if (mdvrParamBean.getLicense_color_v().equals("X")) {
                                    imageLicenseplatecolor.setImageResource(R.mipmap.device_check_no);
                                    imageLicenseplatecolor.setEnabled(true);
                                }
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getN9m_ip())) {
                                tvN9MIP.setText(mdvrParamBean.getN9m_ip());
                            } else {
                                tvN9MIP.setText("");
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getN9m_ip_v())) {
                                n9m_ip_v = mdvrParamBean.getN9m_ip_v();
                                if (mdvrParamBean.getN9m_ip_v().equals("Y")) {
                                    imageN9MIP.setImageResource(R.mipmap.device_correct);
                                    imageN9MIP.setEnabled(false);
                                } else if (mdvrParamBean.getN9m_ip_v().equals("N")) {
                                    imageN9MIP.setImageResource(R.mipmap.device_error);
                                    imageN9MIP.setEnabled(false);
                                } else if (mdvrParamBean.getN9m_ip_v().equals("X")) {
                                    imageN9MIP.setImageResource(R.mipmap.device_check_no);
                                    imageN9MIP.setEnabled(true);
                                }
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getN9m_port())) {
                                tvN9Mport.setText(mdvrParamBean.getN9m_port());
                            } else {
                                tvN9Mport.setText("");
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getN9m_port_v())) {
                                n9m_port_v = mdvrParamBean.getN9m_port_v();
                                if (mdvrParamBean.getN9m_port_v().equals("Y")) {
                                    imageN9Mport.setImageResource(R.mipmap.device_correct);
                                    imageN9Mport.setEnabled(false);
                                } else if (mdvrParamBean.getN9m_port_v().equals("N")) {
                                    imageN9Mport.setImageResource(R.mipmap.device_error);
                                    imageN9Mport.setEnabled(false);
                                } else if (mdvrParamBean.getN9m_port_v().equals("X")) {
                                    imageN9Mport.setImageResource(R.mipmap.device_check_no);
                                    imageN9Mport.setEnabled(true);
                                }
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getIp808())) {
                                tv808IP.setText(mdvrParamBean.getIp808());
                            } else {
                                tv808IP.setText("");
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getIp808_v())) {
                                ip808_v = mdvrParamBean.getIp808_v();
                                if (mdvrParamBean.getIp808_v().equals("Y")) {
                                    image808IP.setImageResource(R.mipmap.device_correct);
                                    image808IP.setEnabled(false);
                                } else if (mdvrParamBean.getIp808_v().equals("N")) {
                                    image808IP.setImageResource(R.mipmap.device_error);
                                    image808IP.setEnabled(false);
                                } else if (mdvrParamBean.getIp808_v().equals("X")) {
                                    image808IP.setImageResource(R.mipmap.device_check_no);
                                    image808IP.setEnabled(true);
                                }
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getPort808())) {
                                tv808port.setText(mdvrParamBean.getPort808());
                            } else {
                                tv808port.setText("");
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getPort808_v())) {
                                port808_v = mdvrParamBean.getPort808_v();
                                if (mdvrParamBean.getPort808_v().equals("Y")) {
                                    image808port.setImageResource(R.mipmap.device_correct);
                                    image808port.setEnabled(false);
                                } else if (mdvrParamBean.getPort808_v().equals("N")) {
                                    image808port.setImageResource(R.mipmap.device_error);
                                    image808port.setEnabled(false);
                                } else if (mdvrParamBean.getPort808_v().equals("X")) {
                                    image808port.setImageResource(R.mipmap.device_check_no);
                                    image808port.setEnabled(true);
                                }
                            }

                            if (!TextUtils.isEmpty(mdvrParamBean.getCheck_ip())) {
                                tvServerIP.setText(mdvrParamBean.getCheck_ip());
                            } else {
                                tvServerIP.setText("");
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getCheck_ip_v())) {
                                check_ip_v = mdvrParamBean.getCheck_ip_v();
                                if (mdvrParamBean.getCheck_ip_v().equals("Y")) {
                                    imageServerIP.setImageResource(R.mipmap.device_correct);
                                    imageServerIP.setEnabled(false);
                                } else if (mdvrParamBean.getCheck_ip_v().equals("N")) {
                                    imageServerIP.setImageResource(R.mipmap.device_error);
                                    imageServerIP.setEnabled(false);
                                } else if (mdvrParamBean.getCheck_ip_v().equals("X")) {
                                    imageServerIP.setImageResource(R.mipmap.device_check_no);
                                    imageServerIP.setEnabled(true);
                                }
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getCheck_port())) {
                                tvServerport.setText(mdvrParamBean.getCheck_port());
                            } else {
                                tvServerport.setText("");
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getCheck_port_v())) {
                                check_port_v = mdvrParamBean.getCheck_port_v();
                                if (mdvrParamBean.getCheck_port_v().equals("Y")) {
                                    imageServerport.setImageResource(R.mipmap.device_correct);
                                    imageServerport.setEnabled(false);
                                } else if (mdvrParamBean.getCheck_port_v().equals("N")) {
                                    imageServerport.setImageResource(R.mipmap.device_error);
                                    imageServerport.setEnabled(false);
                                } else if (mdvrParamBean.getCheck_port_v().equals("X")) {
                                    imageServerport.setImageResource(R.mipmap.device_check_no);
                                    imageServerport.setEnabled(true);
                                }
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getDsm_debug_num())) {
                                tvNum.setText(mdvrParamBean.getDsm_debug_num());
                            } else {
                                tvNum.setText("");
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getDsm_debug_num_v())) {
                                dsm_debug_num_v = mdvrParamBean.getDsm_debug_num_v();
                                if (mdvrParamBean.getDsm_debug_num_v().equals("Y")) {
                                    imageNum.setImageResource(R.mipmap.device_correct);
                                    imageNum.setEnabled(false);
                                } else if (mdvrParamBean.getDsm_debug_num_v().equals("N")) {
                                    imageNum.setImageResource(R.mipmap.device_error);
                                    imageNum.setEnabled(false);
                                } else if (mdvrParamBean.getDsm_debug_num_v().equals("X")) {
                                    imageNum.setImageResource(R.mipmap.device_check_no);
                                    imageNum.setEnabled(true);
                                }
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getDsm_debug_calibrate())) {
                                tvCalibrate.setText(mdvrParamBean.getDsm_debug_calibrate());
                            } else {
                                tvCalibrate.setText("");
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getDsm_debug_calibrate_v())) {
                                dsm_debug_calibrate_v = mdvrParamBean.getDsm_debug_calibrate_v();
                                if (mdvrParamBean.getDsm_debug_calibrate_v().equals("Y")) {
                                    imageCalibrate.setImageResource(R.mipmap.device_correct);
                                    imageCalibrate.setEnabled(false);
                                } else if (mdvrParamBean.getDsm_debug_calibrate_v().equals("N")) {
                                    imageCalibrate.setImageResource(R.mipmap.device_error);
                                    imageCalibrate.setEnabled(false);
                                } else if (mdvrParamBean.getDsm_debug_calibrate_v().equals("X")) {
                                    imageCalibrate.setImageResource(R.mipmap.device_check_no);
                                    imageCalibrate.setEnabled(true);
                                }
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getAdas_mode())) {
                                tvChannel1.setText(mdvrParamBean.getAdas_mode());
                            } else {
                                tvChannel1.setText("");
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getAdas_mode_v())) {
                                adas_mode_v = mdvrParamBean.getAdas_mode_v();
                                if (mdvrParamBean.getAdas_mode_v().equals("Y")) {
                                    imageChannel1.setImageResource(R.mipmap.device_correct);
                                    imageChannel1.setEnabled(false);
                                } else if (mdvrParamBean.getAdas_mode_v().equals("N")) {
                                    imageChannel1.setImageResource(R.mipmap.device_error);
                                    imageChannel1.setEnabled(false);
                                } else if (mdvrParamBean.getAdas_mode_v().equals("X")) {
                                    imageChannel1.setImageResource(R.mipmap.device_check_no);
                                    imageChannel1.setEnabled(true);
                                }
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getDsm_mode())) {
                                tvChannel2.setText(mdvrParamBean.getDsm_mode());
                            } else {
                                tvChannel2.setText("");
                            }
                            if (!TextUtils.isEmpty(mdvrParamBean.getDsm_mode_v())) {
                                dsm_mode_v = mdvrParamBean.getDsm_mode_v();
                                if (mdvrParamBean.getDsm_mode_v().equals("Y")) {
                                    imageChannel2.setImageResource(R.mipmap.device_correct);
                                    imageChannel2.setEnabled(false);
                                } else if (mdvrParamBean.getDsm_mode_v().equals("N")) {
                                    imageChannel2.setImageResource(R.mipmap.device_error);
                                    imageChannel2.setEnabled(false);
                                } else if (mdvrParamBean.getDsm_mode_v().equals("X")) {
                                    imageChannel2.setImageResource(R.mipmap.device_check_no);
                                    imageChannel2.setEnabled(true);
                                }
                            }

                        }
                    } else {
                        // Reached when resultCode is not 0 or obj is null; the server message is
                        // shown to the user.
                        toast(parentRoot.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Handles a network or service failure by stopping the spinner, dismissing any loading
            // indicator and showing the message.
            @Override
            public void error(String message) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                disMissLoading();
                toast(message);
            }
        });
        // The request body carries only truckId.
        Map<String, Object> data = new HashMap<>();
        data.put("truckId", TruckId);
        homeService.oprationByContent(UrlUtil.getMdvrParam, JSON.toJSONString(data));
    }

    /**
     * Appends one captioned entry to list_single for a non-11 photo, using the current number and
     * a caption chosen by photo type. Types 0 and 3 get a suffix for codes above 100; types 6 and
     * 7 are captioned only for codes above 100. number is incremented on every call, so a type
     * with no caption, such as 6 under code 50 or an unlisted type, still uses up an index. The
     * caller's isEmpty check ensures the type is non-null.
     */
    private void update_NetWorkData(PhotoBean photoBean) {
        if (photoBean.getPhoto_type().equals("0")) {
            if (deviceTypeCode > 100) {
                list_single.add(new DeviceSingleBean(0, number + "、主机条码照片（编码数字清晰）ADPRO2.0", photoBean.getPhoto_url()));
            } else {
                list_single.add(new DeviceSingleBean(0, number + "、主机条码照片（编码数字清晰）", photoBean.getPhoto_url()));
            }
        } else if (photoBean.getPhoto_type().equals("1")) {
            list_single.add(new DeviceSingleBean(1, number + "、车头左侧45°照（车牌清晰）", photoBean.getPhoto_url()));
        } else if (photoBean.getPhoto_type().equals("2")) {
            list_single.add(new DeviceSingleBean(2, number + "、车顶GPS天线", photoBean.getPhoto_url()));
        } else if (photoBean.getPhoto_type().equals("3")) {
            if (deviceTypeCode > 100) {
                list_single.add(new DeviceSingleBean(3, number + "、SIM卡照片（数字清晰）ADPRO2.0", photoBean.getPhoto_url()));
            } else {
                list_single.add(new DeviceSingleBean(3, number + "、SIM卡照片（数字清晰）", photoBean.getPhoto_url()));
            }
        } else if (photoBean.getPhoto_type().equals("4")) {
            list_single.add(new DeviceSingleBean(4, number + "、车辆铭牌（数字清晰）", photoBean.getPhoto_url()));
        } else if (photoBean.getPhoto_type().equals("5")) {
            list_single.add(new DeviceSingleBean(5, number + "、注册信息页面截图（带车牌号）", photoBean.getPhoto_url()));
        } else if (photoBean.getPhoto_type().equals("8")) {
            list_single.add(new DeviceSingleBean(8, number + "、DSM标定成功截图", photoBean.getPhoto_url()));
        } else if (photoBean.getPhoto_type().equals("9")) {
            list_single.add(new DeviceSingleBean(9, number + "、ADAS标定页面截图", photoBean.getPhoto_url()));
        } else if (photoBean.getPhoto_type().equals("10")) {
            list_single.add(new DeviceSingleBean(10, number + "、辅助摄像头画面截图", photoBean.getPhoto_url()));
        }
        // Both branches increment number, so the step happens on every call; only the captions for
        // types 6 and 7 depend on the code.
        if (deviceTypeCode > 100) {
            if (photoBean.getPhoto_type().equals("6")) {
                list_single.add(new DeviceSingleBean(6, number + "、主机条码照片（编码数字清晰）XSM", photoBean.getPhoto_url()));
            } else if (photoBean.getPhoto_type().equals("7")) {
                list_single.add(new DeviceSingleBean(7, number + "、SIM卡照片（数字清晰）XSM", photoBean.getPhoto_url()));
            }
            number++;
        } else {
            number++;
        }

    }

    /**
     * 提醒框
     */
    private void show_AlertDialog() {
        // Shows a non-cancelable prompt to claim the truck. Cancel clears btn_flag and disables
        // submit; confirm sets btn_flag and sends the lock request. Confirming does not itself
        // call update_button_status, so submit becomes enabled on the next plate, serial or remark
        // edit or picker choice.
        if (!show_dialog_flag) {
            show_dialog_flag = true;
            alertDialog = new AlertDialog(this).builder();
            alertDialog.setTitle("提醒");
            alertDialog.setMsg("点击开始验收按钮，开始验收车辆，点击取消按钮关闭？");
            alertDialog.setCancelable(false);
            alertDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btn_flag = false;
                    btnOk.setEnabled(false);
                }
            });
            alertDialog.setPositiveButton("开始验收", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btn_flag = true;
                    request_lockToAudit();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * 提醒关闭框
     */
    private void show_AlertDialog_Close() {
        // Built fresh on each call and stored in alertDialog so onDestroy can dismiss it. Cancel
        // does nothing; confirm sends the unlock request, and the screen closes only if that
        // request succeeds with a message.
        alertDialog = new AlertDialog(this).builder();
        alertDialog.setTitle("提示");
        alertDialog.setMsg("是否确定退出车辆验收？");
        alertDialog.setCancelable(false);
        alertDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        alertDialog.setPositiveButton("退出验收", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request_overLockToAudit();
            }
        });
        alertDialog.show();
    }

    /**
     * 开始验收
     */
    private void request_lockToAudit() {
        // Asks the server to lock the truck for this user. Status 1 with a message toasts that
        // message; other outcomes and failures only dismiss the loading indicator. btn_flag stays
        // true in every case.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object response) {
                try {
                    disMissLoading();
                    ParentRoot parentRoot = (ParentRoot) response;
                    if (parentRoot != null && parentRoot.getStatus() == 1) {
                        if (!TextUtils.isEmpty(parentRoot.getMsg())) {
                            ToastUtil.showToast(parentRoot.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String message) {
                disMissLoading();
            }
        });
        showLoading(false);
        // Lock and unlock send the same body: userId when available, businessType 2 and truckId.
        com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
        if (ToolsUtil.getUser() != null) {
            data.put("userId", ToolsUtil.getUser().getUserId());
        }
        data.put("businessType", 2);//业务类型
        data.put("truckId", TruckId);//车辆id
        LogUtil.e("参数===" + data.toJSONString());
        homeService.oprationByContent(UrlUtil.lockToAudit, data.toJSONString());
    }

    /**
     * 退出验收
     */
    private void request_overLockToAudit() {
        // Releases the lock. The screen finishes only on status 1 with a non-empty message. A
        // success without a message, or any failure, leaves the user on the screen with the
        // loading indicator dismissed.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object response) {
                try {
                    disMissLoading();
                    ParentRoot parentRoot = (ParentRoot) response;
                    if (parentRoot != null && parentRoot.getStatus() == 1) {
                        if (!TextUtils.isEmpty(parentRoot.getMsg())) {
                            ToastUtil.showToast(parentRoot.getMsg());
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String message) {
                disMissLoading();
            }
        });
        showLoading(false);
        com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
        if (ToolsUtil.getUser() != null) {
            data.put("userId", ToolsUtil.getUser().getUserId());
        }
        data.put("businessType", 2);//业务类型
        data.put("truckId", TruckId);//车辆id
        LogUtil.e("参数===" + data.toJSONString());
        homeService.oprationByContent(UrlUtil.overLockToAudit, data.toJSONString());
    }

    /**
     * Dismisses the last built dialog if it is still showing, so it is not left attached to a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alertDialog != null && alertDialog.isshow()) {
            alertDialog.dialog_dismiss();
            alertDialog = null;
        }
    }

}
