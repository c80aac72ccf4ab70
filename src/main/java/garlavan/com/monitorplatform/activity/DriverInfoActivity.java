package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.camera.CameraActivity;
import garlavan.com.monitorplatform.comment.DeviceUtil;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.dialog.MapVoListDialog;
import garlavan.com.monitorplatform.model.DriverInfo;
import garlavan.com.monitorplatform.model.MapVo;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.util.GlideUtil;

public class DriverInfoActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mLlCamera;
    private LinearLayout mLlSelect;
    private LinearLayout mLlCameraOrSelect;
    private EditText mEtName;
    private RadioButton mRbSexMan;
    private RadioButton mRbSexWumen;
    private RadioGroup mRgSex;
    private Button mBtnCommit;

    //返回拍照或选择图片的请求code
    private static int CAMERA = 1001;
    private static int SELECT = 1002;
    private ImageView mIvResultPhoto;
    //显示拍照或者选择的图片地址
    private String faceUrl;
    //拍照、从相册选择、取消的选项
    private List<MapVo> mapVos;
    //用于区分是修改还是添加司机
    private String flag;
    //如果存在ID，则表示编辑，不存在表示新增
    private String id;
    /**
     * Replaced with a new HomeServiceImpl and its own callback before each request, so whichever
     * request was started last decides what the callbacks do.
     */
    private HomeService homeService;
    private DriverInfo driverInfo;
    private String teamId;
    /**
     * Preferences that hold the "WIFItip" flag written by setWIFItip; editor is taken from them
     * once in initView and reused.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * "0" goes with the man button and "1" with the other one; the string is sent as is in the
     * "sex" field of add and update requests.
     */
    private String sex = "0";

    @Override
    public int bindLayout() {
        return R.layout.driver_info_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        sp = ToolsUtil.getSharedPreferences(this);
        editor =sp.edit();
        // Only "ADD" and "EDIT" are acted on; with any other value, commit still runs its checks
        // and any photo upload but sends no driver request.
        flag = getIntent().getStringExtra("addOrEdit");
        // Taken from the "CompanyId" extra and sent as "companyId" in both add and update
        // requests.
        teamId = getIntent().getStringExtra("CompanyId");
        String title = "司机信息";
        initTitleBar(title);
        mLlCamera = (LinearLayout) findViewById(R.id.ll_camera);
        mLlCamera.setOnClickListener(this);
        mLlSelect = (LinearLayout) findViewById(R.id.ll_select);
        mLlSelect.setOnClickListener(this);
        mLlCameraOrSelect = (LinearLayout) findViewById(R.id.ll_camera_or_select);
        mLlCameraOrSelect.setOnClickListener(this);
        mIvResultPhoto = (ImageView) findViewById(R.id.iv_result_photo);
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                // Re-reads the whole text and filters it with mode 0; setText fires this watcher
                // again, but the second pass finds no change, so the loop stops after one extra
                // call, and the cursor is put back at the end.
                String editable = mEtName.getText().toString();
                String str = ToolsUtil.stringFilter(editable.toString(), 0);
                if (!editable.equals(str)) {
                    mEtName.setText(str);
                    //设置新的光标所在位置
                    mEtName.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable p1) {

            }

            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {

            }
        });
        mRbSexMan = (RadioButton) findViewById(R.id.rb_sex_man);
        mRbSexWumen = (RadioButton) findViewById(R.id.rb_sex_wumen);
        mRgSex = (RadioGroup) findViewById(R.id.rg_sex);
        mRgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Also fires when bindDriverInfo calls setChecked, so the sex value and the two
                // text colours stay in step with whichever button is checked.
                if (checkedId == R.id.rb_sex_man) {
                    sex = "0";
                    mRbSexMan.setTextColor(Color.parseColor("#4196FA"));
                    mRbSexWumen.setTextColor(Color.parseColor("#999999"));
                } else if (checkedId == R.id.rb_sex_wumen) {
                    sex = "1";
                    mRbSexWumen.setTextColor(Color.parseColor("#4196FA"));
                    mRbSexMan.setTextColor(Color.parseColor("#999999"));
                }
            }
        });
        mBtnCommit = (Button) findViewById(R.id.btn_commit);
        mBtnCommit.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        if (!"ADD".equals(flag)) {
            if ("EDIT".equals(flag)) {
                id = getIntent().getStringExtra("DriverId");
                faceUrl = getIntent().getStringExtra("ImageUri");
                getDriverInfo();
            }
        }
        // Runs in both modes; the ids "0", "1" and "2" set here are the values the dialog listener
        // in onClick compares against, so the two must change together.
        initMapVo();
    }

    private void initMapVo() {
        mapVos = new ArrayList<>();
        MapVo mapVo = new MapVo();
        // Entry order in the list is camera, album, cancel.
        mapVo.setId("0");
        mapVo.setName("拍照");
        MapVo mapVo1 = new MapVo();
        mapVo1.setId("1");
        mapVo1.setName("从相册选择");
        MapVo mapVo2 = new MapVo();
        mapVo2.setId("2");
        mapVo2.setName("取消");
        mapVos.add(mapVo);
        mapVos.add(mapVo1);
        mapVos.add(mapVo2);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_camera:
                //拍照
                intent.setClass(this, CameraActivity.class);
                gotoOtherForResult(intent, CAMERA);
                break;
            case R.id.ll_select:
                //选择
                startAlbum(this, 1);
                break;
            case R.id.ll_camera_or_select:
                final MapVoListDialog mapVoListDialog = new MapVoListDialog(this, R.style.DialogStyleBottom, mapVos);
                mapVoListDialog.setPriorityListener(new MapVoListDialog.PriorityListener() {
                    @Override
                    public void getChoiceItem(MapVo mapVo) {
                        if ("0".equals(mapVo.getId())) {
                            //拍照
                            Intent intent = new Intent();
                            intent.setClass(DriverInfoActivity.this, CameraActivity.class);
                            gotoOtherForResult(intent, CAMERA);
                        } else if ("1".equals(mapVo.getId())) {
                            startAlbum(DriverInfoActivity.this, 1);
                        } else if ("2".equals(mapVo.getId())) {
                            // Only the cancel entry dismisses the dialog in this listener.
                            mapVoListDialog.dismiss();
                        }
                    }
                });
                mapVoListDialog.show();
                break;
            case R.id.btn_commit:
                //提交
                if (TextUtils.isEmpty(faceUrl)) {
                    toast("请先选择图片");
                    return;
                }
                if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
                    toast("姓名不能为空");
                    return;
                }
                if (faceUrl.contains("http://")) {
                    if ("ADD".equals(flag)) {
                        //添加
                        addDriver();
                    } else if ("EDIT".equals(flag)) {
                        //编辑
                        updateDriver();
                    }
                } else {
                    // Once the user has confirmed the mobile-data warning, the stored flag makes
                    // every later commit upload without checking the network state.
                    if(sp.getString("WIFItip","").equals("WIFItip"))
                    {
                        uploadPhoto();
                    }else {
                        // The state is read up to twice; 1 uploads at once, 0 shows the warning
                        // dialog, and any other value does nothing and shows no message.
                        if(1 == DeviceUtil.getNetWorkStates(this)){
                            uploadPhoto();
                        }else if(DeviceUtil.getNetWorkStates(this) == 0)
                        {
                            SimpleAlertDialog(null, "使用移动网络上传将消耗流量哦~\n建议WiFi环境下进行该操作", "确定", new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Confirming uploads and stores the flag; cancelling leaves
                                    // faceUrl local, so the next commit asks again.
                                    uploadPhoto();
                                    setWIFItip();
                                }
                            }, "取消", new OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                        }
                    }

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            //返回拍照的图片
            if (requestCode == CAMERA) {
                faceUrl = Uri.parse(data.getStringExtra("ImageUri")).getPath();
                GlideUtil.glideDisPlay2(faceUrl, mIvResultPhoto, this);
            }
        }
    }

    @Override
    public void updateImageData(Uri imageUri) {
        super.updateImageData(imageUri);
        // Keeps only the path of the picked image's Uri, the same form the camera branch stores,
        // so commit treats both sources as local files to upload.
        faceUrl = imageUri.getPath();
        //显示图片
        GlideUtil.glideDisPlay2(faceUrl, mIvResultPhoto, this);
    }

    /**
     * Posts {"driverId": id} to the driver-info endpoint; on status 1 with a payload, the
     * payload's JSON text is parsed into DriverInfo and bound to the form, otherwise the server
     * message is shown.
     */
    private void getDriverInfo() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                disMissLoading();
                ParentRoot parentRoot = (ParentRoot) data;
                if (parentRoot != null) {
                    if (parentRoot.getStatus() == 1 && parentRoot.getObj() != null) {
                        String json = parentRoot.getObj().toString();
                        driverInfo = JSONObject.parseObject(json, DriverInfo.class);
                        bindDriverInfo();
                    } else {
                        toast(parentRoot.getMsg());
                    }
                } else {
                    toast(parentRoot.getMsg());
                }
            }

            @Override
            public void error(String msg) {
                disMissLoading();
                toast(msg);
            }
        });
        // The loading view is shown before the request and dismissed at the start of both
        // callbacks.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("driverId", id);
        String json = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.getDriverInfo, json);
    }

    private void bindDriverInfo() {
        // The image comes from faceUrl, taken from the intent extra, not from the loaded
        // DriverInfo.
        GlideUtil.glideDisPlay2(faceUrl, mIvResultPhoto, this);
        mEtName.setText(driverInfo.getName());
        // A sex value of 1 checks the second button; any other value, including 0, checks the man
        // button.
        if (1 == driverInfo.getSex()) {
            mRbSexWumen.setChecked(true);
            sex = "1";
        } else {
            mRbSexMan.setChecked(true);
            sex = "0";
        }
    }

    /**
     * 拍照或相册选择后上传图片
     */
    private void uploadPhoto() {
        // Posts the local file at faceUrl; on status 1 the payload is read as a JSON array whose
        // first element becomes faceUrl, and add or update then runs with that remote URL.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                disMissLoading();
                ParentRoot parentRoot = (ParentRoot) data;
                if (parentRoot != null) {
                    if (parentRoot.getStatus() == 1 && parentRoot.getObj() != null) {
                        JSONArray jsonArray = JSONArray.parseArray(parentRoot.getObj().toString());
                        // With an empty or missing array, the loading view is closed but nothing
                        // is sent and no message is shown.
                        if (jsonArray != null && jsonArray.size() > 0) {
                            faceUrl = jsonArray.get(0).toString();
                            if ("ADD".equals(flag)) {
                                //添加
                                addDriver();
                            } else if ("EDIT".equals(flag)) {
                                //编辑
                                updateDriver();
                            }
                        }
                    } else {
                        toast(parentRoot.getMsg());
                    }
                } else {
                    toast(parentRoot.getMsg());
                }
            }

            @Override
            public void error(String msg) {
                disMissLoading();
                toast(msg);
            }
        });
        showLoading();
        homeService.uploadPhoto(UrlUtil.uploadPhoto, faceUrl);
    }

    /**
     * 新增司机
     */
    private void addDriver() {
        // Status 1 sets RESULT_OK for the calling screen and closes this one; statuses 10021 and
        // 10020 open dialogs, and any other status shows the server message.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                disMissLoading();
                ParentRoot parentRoot = (ParentRoot) data;
                if (parentRoot != null) {
                    if (parentRoot.getStatus() == 1) {
                        setResult(RESULT_OK);
                        toast("新增司机成功");
                        finish();
                    } else if (parentRoot.getStatus() == 10021) {
                        // The dialog shows the server message with a hint about adding a number to
                        // the name; its button does nothing, so the form stays as it is for
                        // another try.
                        SimpleAlertDialog(parentRoot.getMsg(), "可采用姓名+数字编号进行区分\n如“王平安01”", "确定", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }, null, null);
                    } else if (parentRoot.getStatus() == 10020 && parentRoot.getObj() != null) {
                        // The payload is read as a JSON object and its "sign" string becomes the
                        // dialog body; confirming clears faceUrl, so the next commit stops at the
                        // photo check until a new photo is chosen.
                        JSONObject object = JSONObject.parseObject(parentRoot.getObj().toString());
                        SimpleAlertDialog(parentRoot.getMsg(), object.getString("sign"), "确定", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                faceUrl = "";
                            }
                        }, null, null);
                    } else {
                        toast(parentRoot.getMsg());
                    }
                } else {
                    toast(parentRoot.getMsg());
                }

            }

            @Override
            public void error(String msg) {
                disMissLoading();
                toast(msg);
            }
        });
        // Both add and update show this loading text while the request runs.
        showLoading("人脸识别中");
        Map<String, Object> map = new HashMap<>();
        // The "userName" field is sent only when a user is stored.
        if (ToolsUtil.getUser() != null) {
            map.put("userName", ToolsUtil.getUser().getUsername());
        }
        // Only the ends are trimmed here, so "王 平安" is sent with its inner space; update removes
        // every space instead.
        map.put("driverName", mEtName.getText().toString().trim());
        map.put("faceUrl", faceUrl);
        map.put("companyId", teamId);
        map.put("sex", sex);
        String json = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.addDriver, json);

    }

    /**
     * 修改司机
     */
    private void updateDriver() {
        // Sends the same fields as addDriver plus "driverId", and handles the reply the same way
        // except for the success text.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                disMissLoading();
                ParentRoot parentRoot = (ParentRoot) data;
                if (parentRoot != null) {
                    if (parentRoot.getStatus() == 1) {
                        setResult(RESULT_OK);
                        toast("修改司机成功");
                        finish();
                    } else if (parentRoot.getStatus() == 10021) {
                        SimpleAlertDialog(parentRoot.getMsg(), "可采用姓名+数字编号进行区分\n如“王平安01”", "确定", new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }, null, null);
                    } else if (parentRoot.getStatus() == 10020 && parentRoot.getObj() != null) {
                        JSONObject object = JSONObject.parseObject(parentRoot.getObj().toString());
                        SimpleAlertDialog(parentRoot.getMsg(), object.getString("sign"), "确定", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                faceUrl = "";
                            }
                        }, null, null);
                    } else {
                        toast(parentRoot.getMsg());
                    }
                } else {
                    toast(parentRoot.getMsg());
                }

            }

            @Override
            public void error(String msg) {
                disMissLoading();
                toast(msg);
            }
        });
        showLoading("人脸识别中");
        Map<String, Object> map = new HashMap<>();
        if (ToolsUtil.getUser() != null) {
            map.put("userName", ToolsUtil.getUser().getUsername());
        }
        // Every space is removed, not just the ends, e.g. "王 平安 " is sent as "王平安".
        map.put("driverName", mEtName.getText().toString().replace(" ",""));
        map.put("faceUrl", faceUrl);
        map.put("companyId", teamId);
        map.put("sex", sex);
        // The id comes from the "DriverId" extra read in doBusiness, and is set only in edit mode.
        map.put("driverId", id);
        String json = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.updateDriver, json);
    }

    public void setWIFItip() {
        // Remembers the confirmation, so later uploads skip the warning. commit() writes
        // synchronously and blocks until it is done.
        editor.putString("WIFItip", "WIFItip");
        editor.commit();
    }
}
