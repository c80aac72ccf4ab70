/*
 * Shows and edits one vehicle's base record. initView reads the truck id from the launching
 * intent, and doBusiness loads the record through getMdvrParam into the text fields and the code
 * fields. Each picker row calls getDictInfo or getServerDict. These fetch a code/label list once,
 * keep it in a per-type cache list and open a BottomListDialog, whose click handler in init_Dialog
 * writes the chosen code and label back. The team row opens CorporateStructureActivity, and
 * onActivityResult takes the returned company as the team. btnOk checks the four text fields
 * before submitCarBaseInfo posts everything back, and each request builds its own HomeServiceImpl
 * whose callback dismisses the loading indicator shown before sending.
 */
package garlavan.com.monitorplatform.activity.device;

import android.content.Context;
import android.content.Intent;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.activity.CorporateStructureActivity;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.LogUtil;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.DeviceMdvrParamBean;
import garlavan.com.monitorplatform.model.DeviceStatusBean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.ServerDictBean;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.util.LogUtils;
import garlavan.com.monitorplatform.view.dialog.BottomListDialog;
import garlavan.com.monitorplatform.view.dialog.OnBottomListItemClickListener;

import org.greenrobot.eventbus.EventBus;

/**
 * One screen per vehicle: state lives in the fields below and is filled from the load request,
 * picker choices and the team screen, then read all at once on submit.
 */
public class CarDetailsActivity extends BaseActivity {

    @BindView(R.id.btn_Left)
    RelativeLayout btnLeft;
    @BindView(R.id.btnright)
    RelativeLayout btnright;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.image_del_LicensePlate)
    ImageView imageDelLicensePlate;
    @BindView(R.id.et_LicensePlate)
    EditText etLicensePlate;
    @BindView(R.id.image_del_IMEI)
    ImageView imageDelIMEI;
    @BindView(R.id.et_IMEI)
    EditText etIMEI;
    @BindView(R.id.image_del_SIM)
    ImageView imageDelSIM;
    @BindView(R.id.et_SIM)
    EditText etSIM;
    @BindView(R.id.image_del_Framenum)
    ImageView imageDelFramenum;
    @BindView(R.id.et_Framenum)
    EditText etFramenum;
    @BindView(R.id.tv_licenseColor)
    TextView tvLicenseColor;
    @BindView(R.id.linear_Licenseplatecolor)
    LinearLayout linearLicenseplatecolor;
    @BindView(R.id.tv_car_status)
    TextView tvCarStatus;
    @BindView(R.id.linear_car_status)
    LinearLayout linearCarStatus;
    @BindView(R.id.tv_truckType)
    TextView tvTruckType;
    @BindView(R.id.linear_car_type)
    LinearLayout linearCarType;
    @BindView(R.id.tv_deviceType)
    TextView tvDeviceType;
    @BindView(R.id.linear_terminal_type)
    LinearLayout linearTerminalType;
    @BindView(R.id.tv_serverAddress)
    TextView tvServerAddress;
    @BindView(R.id.linear_server)
    LinearLayout linearServer;
    @BindView(R.id.tv_teamName)
    TextView tvTeamName;
    @BindView(R.id.linear_Team)
    LinearLayout linearTeam;
    /**
     * Rebuilt on every request with that request's own callback, so it refers to the service of
     * the latest call only.
     */
    private HomeServiceImpl homeService;
    /**
     * TruckId comes from the launching intent and keys both the load request and the submitted
     * record; when it is empty, the submit body carries no truckId at all.
     */
    private String TruckId, FlowId, LicensePlate;
    /**
     * Holds the most recently opened picker so onDestroy can dismiss it; every picker tap replaces
     * it with a new dialog instance.
     */
    private BottomListDialog bottomListDialog;
    //车牌颜色
    private List<DeviceStatusBean> list_LICENSE_COLOR = new ArrayList<DeviceStatusBean>();
    //车辆状态
    private List<DeviceStatusBean> list_DEVICE_STATUS = new ArrayList<DeviceStatusBean>();
    //车辆类型
    private List<DeviceStatusBean> list_CAR_TYPE = new ArrayList<DeviceStatusBean>();
    //终端类型
    private List<DeviceStatusBean> list_DEVICE_TYPE = new ArrayList<DeviceStatusBean>();
    //所属服务器
    private List<DeviceStatusBean> list_SERVER_DICT = new ArrayList<DeviceStatusBean>();
    /**
     * The code fields are seeded from the loaded record in getMdvrParam, overwritten by picker
     * selections, and sent as they stand on submit; the matching TextViews only ever show labels.
     */
    private String colorCode;
    private String statusCode;
    private String serverId;
    private String truckTypeCode;
    private String deviceTypeCode;
    /**
     * Taken only from the loaded record and echoed back unchanged on submit; the form has no
     * control that changes it.
     */
    private String deviceId;
    @BindView(R.id.linear_Bar_code)
    LinearLayout linearBarCode;
    @BindView(R.id.tv_Bar_code)
    TextView tvBarCode;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * Set from the loaded record, or from the company id returned by the team picker in
     * onActivityResult, whichever happened last.
     */
    private String teamId;

    @Override
    public int bindLayout() {
        return R.layout.activity_car_details;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        //获取ID值
        TruckId = getIntent().getStringExtra("TruckId");
        FlowId = getIntent().getStringExtra("FlowId");
        LicensePlate = getIntent().getStringExtra("LicensePlate");

        initTitleBar("车辆详情");
        // Binding must happen before init_View, which attaches listeners to the views bound here
        // and would otherwise find them null.
        ButterKnife.bind(this);
        init_View();
    }

    /**
     * Loads the stored record so the form opens with its values; if the load fails, the text
     * fields stay empty and the codes stay null.
     */
    @Override
    public void doBusiness(Context mContext) {
        //获取车辆基本信息
        getMdvrParam();
    }

    /**
     * Creates a fresh dialog on every call and routes the selection by type: the chosen bean's
     * type goes into that row's code field and its name into the row's label. A type string
     * outside this chain still shows the list but stores nothing, so these strings must match the
     * ones passed by getDictInfo and getServerDict.
     */
    private void init_Dialog(List<DeviceStatusBean> list, final String type) {
        bottomListDialog = new BottomListDialog(this);
        bottomListDialog.setOnItemClickListener(new OnBottomListItemClickListener() {
            @Override
            public void onItemClick(DeviceStatusBean bean, int position) {
                LogUtil.e("选中===" + bean.getType());
                LogUtil.e("选中===" + bean.getName());
                // Only the code field and label of the tapped row change; the other codes keep
                // their loaded or earlier picked values.
                if (type.equals("LICENSE_COLOR")) {
                    colorCode = bean.getType();
                    tvLicenseColor.setText(bean.getName());
                } else if (type.equals("DEVICE_STATUS")) {
                    statusCode = bean.getType();
                    tvCarStatus.setText(bean.getName());
                } else if (type.equals("CAR_TYPE")) {
                    truckTypeCode = bean.getType();
                    tvTruckType.setText(bean.getName());
                } else if (type.equals("DEVICE_TYPE")) {
                    deviceTypeCode = bean.getType();
                    tvDeviceType.setText(bean.getName());
                } else if (type.equals("SERVER_DICT")) {
                    serverId = bean.getType();
                    tvServerAddress.setText(bean.getName());
                }
            }
        });
        bottomListDialog.show();
        bottomListDialog.set_adapter_data(list);
    }

    private void init_View() {
        // Checks the four text fields in display order and toasts only for the first empty one.
        // TextUtils.isEmpty does not trim, so a single space passes. The picker codes are not
        // checked, so any still unset reach submitCarBaseInfo as null.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(etLicensePlate.getText().toString())) {
                    toast("请输入车牌号");
                } else if (TextUtils.isEmpty(etIMEI.getText().toString())) {
                    toast("请输入IMEI地址");
                } else if (TextUtils.isEmpty(etSIM.getText().toString())) {
                    toast("请输入SIM卡号");
                } else if (TextUtils.isEmpty(etFramenum.getText().toString())) {
                    toast("请输入车架号");
                } else {
                    //提交基本信息
                    submitCarBaseInfo();
                }
            }
        });
        //车牌号
        etLicensePlate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the clear icon only while the field has text; the setText calls in
                // getMdvrParam also run this, so loaded values come up with their icon visible.
                if (editable.length() > 0) {
                    imageDelLicensePlate.setVisibility(View.VISIBLE);
                } else {
                    imageDelLicensePlate.setVisibility(View.GONE);
                }
            }
        });
        imageDelLicensePlate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text already hides the icon through the watcher above; the explicit
                // GONE gives the same end state either way.
                etLicensePlate.setText("");
                imageDelLicensePlate.setVisibility(View.GONE);
            }
        });
        //IMEI
        etIMEI.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same clear-icon rule as the plate field, applied to IMEI.
                if (editable.length() > 0) {
                    imageDelIMEI.setVisibility(View.VISIBLE);
                } else {
                    imageDelIMEI.setVisibility(View.GONE);
                }
            }
        });
        imageDelIMEI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etIMEI.setText("");
                imageDelIMEI.setVisibility(View.GONE);
            }
        });
        //SIM卡号
        etSIM.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same clear-icon rule, applied to the SIM number.
                if (editable.length() > 0) {
                    imageDelSIM.setVisibility(View.VISIBLE);
                } else {
                    imageDelSIM.setVisibility(View.GONE);
                }
            }
        });
        imageDelSIM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSIM.setText("");
                imageDelSIM.setVisibility(View.GONE);
            }
        });
        //车架号
        etFramenum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same clear-icon rule, applied to the frame number.
                if (editable.length() > 0) {
                    imageDelFramenum.setVisibility(View.VISIBLE);
                } else {
                    imageDelFramenum.setVisibility(View.GONE);
                }
            }
        });
        imageDelFramenum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etFramenum.setText("");
                imageDelFramenum.setVisibility(View.GONE);
            }
        });
        //车牌颜色
        linearLicenseplatecolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each dictionary row passes the type string that getDictInfo sends to the server,
                // keys its cache with and init_Dialog matches on.
                getDictInfo("LICENSE_COLOR");
            }
        });
        //车辆状态
        linearCarStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDictInfo("DEVICE_STATUS");
            }
        });
        //车辆类型
        linearCarType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDictInfo("CAR_TYPE");
            }
        });
        //终端类型
        linearTerminalType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDictInfo("DEVICE_TYPE");
            }
        });
        //所属服务器
        linearServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The server row has its own request and cache, since servers arrive as an array
                // of objects rather than a key/value map.
                getServerDict();
            }
        });
        //所属车队
        linearTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 is the one onActivityResult checks, so the returned company is
                // applied to the team row.
                Intent intent = new Intent(CarDetailsActivity.this, CorporateStructureActivity.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 1);
            }
        });
    }


    //获取字典表string
    private void getDictInfo(final String type) {
        //判断list是否有值
        if (type.equals("LICENSE_COLOR")) {
            // A non-empty cache for this type opens the dialog with no request. An empty cache
            // falls through to the fetch, and a type outside these four always fetches and is
            // never cached.
            if (list_LICENSE_COLOR != null && list_LICENSE_COLOR.size() > 0) {
                //显示dialog
                init_Dialog(list_LICENSE_COLOR, type);
                return;
            }
        } else if (type.equals("DEVICE_STATUS")) {
            if (list_DEVICE_STATUS != null && list_DEVICE_STATUS.size() > 0) {
                //显示dialog
                init_Dialog(list_DEVICE_STATUS, type);
                return;
            }
        } else if (type.equals("CAR_TYPE")) {
            if (list_CAR_TYPE != null && list_CAR_TYPE.size() > 0) {
                //显示dialog
                init_Dialog(list_CAR_TYPE, type);
                return;
            }
        } else if (type.equals("DEVICE_TYPE")) {
            if (list_DEVICE_TYPE != null && list_DEVICE_TYPE.size() > 0) {
                //显示dialog
                init_Dialog(list_DEVICE_TYPE, type);
                return;
            }
        }

        // The callback turns the response object into an ordered list of key/value beans, caches
        // it under the type, then shows it.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object object) {
                try {
                    ParentRoot user = (ParentRoot) object;
                    List<DeviceStatusBean> list = new ArrayList<>();
                    // Success here means status 1 with a non-null obj; anything else shows the
                    // server message instead of a dialog.
                    if (user != null && user.getStatus() == 1 && user.getObj() != null) {
                        // OrderedField keeps keys in response order, so the dialog lists entries
                        // as the server sent them: an obj of {"01":"A","02":"B"} yields two beans,
                        // 01/A then 02/B.
                        JSONObject jsonObject = JSON.parseObject(user.getObj().toString(), Feature.OrderedField);
                        Iterator iters = jsonObject.keySet().iterator();
                        while (iters.hasNext()) {
                            String key = (String) iters.next();
                            // Values must be strings; any other JSON value throws here, and the
                            // catch below dismisses the loading indicator without opening a
                            // dialog.
                            String value = (String) jsonObject.get(key);
                            DeviceStatusBean bean = new DeviceStatusBean(key, value);
                            list.add(bean);
                            LogUtil.e("key ===============" + key);
                            LogUtil.e("value =============" + value);
                        }
                        // The cache is cleared and refilled from this response, so later taps
                        // reuse it; an empty response leaves it empty, and the next tap fetches
                        // again.
                        if (type.equals("LICENSE_COLOR")) {
                            //添加进缓存
                            list_LICENSE_COLOR.clear();
                            list_LICENSE_COLOR.addAll(list);
                        } else if (type.equals("DEVICE_STATUS")) {
                            //添加进缓存
                            list_DEVICE_STATUS.clear();
                            list_DEVICE_STATUS.addAll(list);
                        } else if (type.equals("CAR_TYPE")) {
                            //添加进缓存
                            list_CAR_TYPE.clear();
                            list_CAR_TYPE.addAll(list);
                        } else if (type.equals("DEVICE_TYPE")) {
                            //添加进缓存
                            list_DEVICE_TYPE.clear();
                            list_DEVICE_TYPE.addAll(list);
                        }
                        //显示dialog
                        init_Dialog(list, type);
                    } else {
                        // A null response also lands here and throws on getMsg; the catch then
                        // still dismisses the loading indicator.
                        toast(user.getMsg());
                    }
                    disMissLoading();

                } catch (Exception e) {
                    e.printStackTrace();
                    disMissLoading();
                }
            }

            @Override
            public void error(String e) {
                disMissLoading();
                toast(e);
            }
        });
        // The indicator is shown before sending; success, failure and exceptions in the callback
        // each dismiss it.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        // The request body is the JSON text {"type":"<type>"}, using the same type string as the
        // cache lookup.
        homeService.oprationByContent(UrlUtil.getDictInfo, JSON.toJSONString(map));
    }

    //查询所有的服务器
    private void getServerDict() {
        //判断缓存中是否有数据
        if (list_SERVER_DICT != null && list_SERVER_DICT.size() > 0) {
            //显示dialog
            init_Dialog(list_SERVER_DICT, "SERVER_DICT");
            return;
        }
        // Follows the same order as getDictInfo (show loading, request, cache, dialog), but reads
        // obj as an array of ServerDictBean.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object object) {
                try {
                    ParentRoot user = (ParentRoot) object;
                    // Same success test as the dictionary request: status 1 with a non-null obj.
                    if (user != null && user.getStatus() == 1 && user.getObj() != null) {
                        List<ServerDictBean> list = JSON.parseArray(user.getObj().toString(), ServerDictBean.class);
                        // Cleared before refilling, so repeated fetches never duplicate entries.
                        list_SERVER_DICT.clear();
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                // The server address is used as the display label and the server
                                // id as the code, matching the name/type order that
                                // DeviceStatusBean is built with in getDictInfo. On selection,
                                // serverId receives getType(), which is the server id passed here.
                                list_SERVER_DICT.add(new DeviceStatusBean(list.get(i).getServerAddress(), list.get(i).getServerId()));
                            }
                        }
                        // The dialog opens even when the array was empty, listing nothing, and the
                        // empty cache makes the next tap fetch again.
                        init_Dialog(list_SERVER_DICT, "SERVER_DICT");
                    } else {
                        toast(user.getMsg());
                    }
                    disMissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                    disMissLoading();
                }
            }

            @Override
            public void error(String e) {
                disMissLoading();
                toast(e);
            }
        });
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("type", "");//字典表类型
        // The body sent is {"type":""}.
        homeService.oprationByContent(UrlUtil.getServerDict, JSON.toJSONString(map));
    }

    //查询车辆信息
    private void getMdvrParam() {
        // Success here is judged by resultCode 0, unlike the status 1 test that the other three
        // requests use.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object object) {
                try {
                    // Loading is dismissed first, so a parse failure caught below still clears the
                    // indicator.
                    disMissLoading();
                    ParentRoot user = (ParentRoot) object;
                    if (user != null && user.getResultCode() == 0 && user.getObj() != null) {
                        // obj is parsed as one DeviceMdvrParamBean; a null bean leaves every field
                        // as it was.
                        DeviceMdvrParamBean bean = JSONObject.parseObject(user.getObj().toString(), DeviceMdvrParamBean.class);
                        if (bean != null) {
                            //赋值
                            deviceId = bean.getDeviceId();
                            //车牌号
                            if (!TextUtils.isEmpty(bean.getLicensePlate())) {
                                etLicensePlate.setText(bean.getLicensePlate());
                                // Moves the cursor to the end of the loaded text; the same pattern
                                // follows for IMEI, SIM and frame number.
                                etLicensePlate.setSelection(bean.getLicensePlate().length());
                            } else {
                                etLicensePlate.setText("");
                            }
                            //IMEI
                            if (!TextUtils.isEmpty(bean.getImei())) {
                                etIMEI.setText(bean.getImei());
                                etIMEI.setSelection(bean.getImei().length());
                            } else {
                                etIMEI.setText("");
                            }
                            //SIM卡号
                            if (!TextUtils.isEmpty(bean.getSimNo())) {
                                etSIM.setText(bean.getSimNo());
                                etSIM.setSelection(bean.getSimNo().length());
                            } else {
                                etSIM.setText("");
                            }
                            //车架号
                            if (!TextUtils.isEmpty(bean.getFrameNumber())) {
                                etFramenum.setText(bean.getFrameNumber());
                                etFramenum.setSelection(bean.getFrameNumber().length());
                            } else {
                                etFramenum.setText("");
                            }
                            //车牌颜色
                            colorCode = bean.getColorCode();
                            // The code is stored from the record even when its label is empty, so
                            // a missing label does not clear the code sent on submit; the same
                            // holds for the rows below.
                            if (!TextUtils.isEmpty(bean.getLicenseColor())) {
                                tvLicenseColor.setText(bean.getLicenseColor());
                            } else {
                                tvLicenseColor.setText("");
                            }
                            //车辆状态
                            statusCode = bean.getStatusCode();
                            if (!TextUtils.isEmpty(bean.getStatus())) {
                                tvCarStatus.setText(bean.getStatus());
                            } else {
                                tvCarStatus.setText("");
                            }
                            //车辆类型
                            truckTypeCode = bean.getTruckTypeCode();
                            if (!TextUtils.isEmpty(bean.getTruckType())) {
                                tvTruckType.setText(bean.getTruckType());
                            } else {
                                tvTruckType.setText("");
                            }
                            //终端类型
                            deviceTypeCode = bean.getDeviceTypeCode();
                            if (!TextUtils.isEmpty(bean.getDeviceType())) {
                                tvDeviceType.setText(bean.getDeviceType());
                            } else {
                                tvDeviceType.setText("");
                            }
                            //所属服务器
                            serverId = bean.getServerId();
                            if (!TextUtils.isEmpty(bean.getServerAddress())) {
                                tvServerAddress.setText(bean.getServerAddress());
                            } else {
                                tvServerAddress.setText("");
                            }
                            //所属车队
                            teamId = bean.getTeamId();
                            // teamId is taken first, so a later team pick in onActivityResult
                            // overrides it.
                            if (!TextUtils.isEmpty(bean.getTeamName())) {
                                tvTeamName.setText(bean.getTeamName());
                            } else {
                                tvTeamName.setText("");
                            }
                        }
                    } else {
                        toast(user.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String e) {
                disMissLoading();
                toast(e);
            }
        });
        showLoading();
        Map<String, String> map = new HashMap<>();
        // With a null TruckId, fastjson's default serialization drops the key and the body becomes
        // {}.
        map.put("truckId", TruckId);

        homeService.oprationByContent(UrlUtil.getMdvrParam, JSON.toJSONString(map));
    }

    //提交车辆基本信息
    private void submitCarBaseInfo() {
        // Success is status 1: the callback posts the string event "submitToFlow" on the default
        // EventBus for any subscriber, shows the server message and closes this screen.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object object) {
                try {
                    disMissLoading();
                    ParentRoot user = (ParentRoot) object;
                    if (user != null && user.getStatus() == 1) {
                        LogUtil.e("提交作业成功===========================");
                        EventBus.getDefault().post("submitToFlow");
                        toast(user.getMsg());
                        finish();
                    } else {
                        // A null response throws on getMsg and is swallowed by the catch, after
                        // the indicator was already dismissed above.
                        toast(user.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String e) {
                disMissLoading();
                toast(e);
            }
        });
        showLoading();
        JSONObject object = new JSONObject();
        // userId is added only when a logged-in user is available, so the body may lack it.
        if(ToolsUtil.getUser() != null){
            object.put("userId", ToolsUtil.getUser().getUserId());//当前登录人id
        }
        if (!TextUtils.isEmpty(TruckId)) {
            object.put("truckId", TruckId);//车辆id
        }
        // Unset codes stay null and, under fastjson's default serialization, are left out of the
        // JSON text rather than sent as null.
        object.put("deviceId", deviceId);//设备id
        // Text fields are sent untrimmed, exactly as typed or loaded.
        object.put("licensePlate", etLicensePlate.getText().toString());//车牌号
        object.put("frameNumber", etFramenum.getText().toString());//车架号
        object.put("imei", etIMEI.getText().toString());//imei
        object.put("simNo", etSIM.getText().toString());//sim卡号
        object.put("colorCode", colorCode);//车牌颜色
        object.put("statusCode", statusCode);//车辆状态
        object.put("truckTypeCode", truckTypeCode);//车辆类型
        object.put("deviceTypeCode", deviceTypeCode);//终端类型
        object.put("serverId", serverId);//所属服务器
        object.put("teamId", teamId);//所属车队

        LogUtil.e("修改单车基本信息参数==="+object.toJSONString() );
        homeService.oprationByContent(UrlUtil.submitCarBaseInfo, object.toJSONString());
    }


    /**
     * Handles only request code 1 from the team row, and resultCode is not checked, so any
     * returned intent is applied. Name and id are applied separately: an empty name keeps the old
     * label, and an empty id keeps the old teamId.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            String companyId = data.getStringExtra("CompanyId");
            String companyName = data.getStringExtra("CompanyName");
            if (!TextUtils.isEmpty(companyName)) {
                tvTeamName.setText(companyName);
                LogUtils.logm("companyName===" + companyName);
            }
            if (!TextUtils.isEmpty(companyId)) {
                teamId = companyId;
                LogUtils.logm("teamId===" + teamId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a picker that is still showing so it does not outlive the activity's window; a
        // dialog already closed is left alone.
        if (bottomListDialog != null && bottomListDialog.isShowing()) {
            bottomListDialog.dismiss();
            bottomListDialog = null;
        }
    }
}
