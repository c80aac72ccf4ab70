/*
 * Runs the on-site vehicle installation form: the user confirms a licence plate, fills a fixed set
 * of required installation photo slots, adds up to 20 other photos, and submits everything as one
 * job. Each picked image is compressed on an IO thread and uploaded. The returned URL then goes
 * either into the slot recorded in select_position or onto photoList, depending on select_type,
 * which is set just before the picker opens. A local SQLite row per user and truck mirrors the
 * form, so progress survives leaving the screen; it is written on each photo change, on pause, and
 * after server data is merged. On load, vehicle details may widen the slot list, and for status
 * "11" the server's last submission refills the form before the local copy is used as a fallback.
 */
package garlavan.com.monitorplatform.activity.device;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.device.ImageAddSingleAdapter;
import garlavan.com.monitorplatform.adapter.device.PhotoAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.CommonUtils;
import garlavan.com.monitorplatform.comment.LogUtil;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.DeviceSingleBean;
import garlavan.com.monitorplatform.model.LastSubmitBean;
import garlavan.com.monitorplatform.model.LastSubmitPhotoBean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.model.VehicleInfo;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.util.ActivityManager;
import garlavan.com.monitorplatform.util.LogUtils;
import garlavan.com.monitorplatform.util.User_Utils;
import garlavan.com.monitorplatform.util.sqlite.DeviceAddCarBean;
import garlavan.com.monitorplatform.util.sqlite.Sqlite_DbUtil;
import garlavan.com.monitorplatform.view.PhotoItemClickListener;
import garlavan.com.monitorplatform.view.dialog.AlertDialog;

import top.zibin.luban.Luban;

public class DeviceInstallAdd_Activity extends BaseActivity {

    /**
     * Plate field with two text watchers: the one in init_View drives the clear icon and the
     * submit button state, and the one in init_Listener copies the text into deviceAddCarBean.
     */
    @BindView(R.id.et_LicensePlate)
    EditText etLicensePlate;
    @BindView(R.id.image_del_LicensePlate)
    ImageView imageDelLicensePlate;
    @BindView(R.id.tv_device_hint)
    TextView tvDeviceHint;

    /**
     * Identifies the vehicle; together with the user id it keys the local SQLite row, and it is
     * sent as both truckId and vehicleId in the detail request.
     */
    private String TruckId;
    private HomeServiceImpl homeService;
    private ImageAddSingleAdapter deviceAddAdapter_Add;
    /**
     * Read by the upload callback to route the returned URLs, so it must be set before the picker
     * opens, as both picker entry points do.
     */
    private int select_type = 0;//0安装照片，1其他照片
    /**
     * Index into the adapter's current data; it is checked against the list size again when the
     * upload returns.
     */
    private int select_position = 0;//默认安装照片第0个
    private String FlowId;
    /**
     * Plate passed in by the caller; submitToFlow compares the edited plate with it to decide
     * isLicenseEdit.
     */
    private String LicensePlate;
    private Sqlite_DbUtil sqlite_dbUtil;
    /**
     * In-memory copy of the local row, set by doBusiness or init_SqliteData. The plate watcher and
     * update_NetWorkData update it, and update_DeviceAddCarDataALL and onPause write it back.
     */
    private DeviceAddCarBean deviceAddCarBean;
    private String teamId;
    /**
     * Status extra from the caller; only the value "11" changes the load path in doBusiness.
     */
    private String realStatus;
    private boolean IsFinish;
    /**
     * URLs of the other photos, handed to PhotoAdapter and changed in place. They are saved
     * locally as one string under type 20 and submitted with photo type 11.
     */
    private List<String> photoList = new ArrayList<>();
    private PhotoAdapter photoAdapter;
    /**
     * One-element list reused each time a single photo is opened in the large-image viewer.
     */
    private List<String> list_image=new ArrayList<>();
    /**
     * Links the picker's forResult call to the matching check in onActivityResult.
     */
    private final int REQUEST_CODE_CHOOSE = 14;
    /**
     * Holds only the latest compression subscription; onDestroy disposes it so the chain stops
     * with the screen.
     */
    private Disposable mDisposable = null;
    private AlertDialog alertDialog;

    @BindView(R.id.btn_Left)
    RelativeLayout btnLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.btnright)
    RelativeLayout btnright;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.recyclerview_add)
    RecyclerView recyclerviewAdd;
    @BindView(R.id.recyclerview_deivce)
    RecyclerView recyclerviewDeivce;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    @BindView(R.id.linear_tips)
    LinearLayout linearTips;
    @BindView(R.id.linear_content)
    LinearLayout linearContent;

    @Override
    public int bindLayout() {
        return R.layout.activity_device_install_add;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Extras are read before the views are bound; CompanyId becomes teamId, which submitToFlow
        // sends only when it is non-empty.
        IsFinish = getIntent().getBooleanExtra("IsFinish", true);
        TruckId = getIntent().getStringExtra("TruckId");
        FlowId = getIntent().getStringExtra("FlowId");
        LicensePlate = getIntent().getStringExtra("LicensePlate");
        teamId = getIntent().getStringExtra("CompanyId");
        realStatus = getIntent().getStringExtra("Status");

        // Views must be bound before init_View and add_car_data touch them.
        ButterKnife.bind(this);
        initTitleBar("现场装车");
        set_right(R.mipmap.frame_icon);
        init_View();
        init_Listener();
        // Starts with the five-slot list; getVehicleDetailInfo may later replace it with the
        // seven-slot list.
        add_car_data(false);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Setting the text fires both watchers; if deviceAddCarBean has not been set yet, the
        // plate is not copied into it here, and only the clear icon and button state change.
        if (!TextUtils.isEmpty(LicensePlate)) {
            etLicensePlate.setText(LicensePlate);
            // Moves the cursor to the end of the prefilled plate.
            etLicensePlate.setSelection(etLicensePlate.getText().toString().length());
        } else {
            etLicensePlate.setText("");
        }

        // For this status the server's last submission is the source. The local row is loaded or
        // created with its image URLs cleared in memory, and getVehicleDetailInfo(true) chains to
        // getLastSubmitData, which refills the images and writes the row back.
        if (!TextUtils.isEmpty(realStatus) && realStatus.equals("11")) {//二次待安装
            LogUtils.logm("二次待安装取后台数据 ====================================");
            sqlite_dbUtil = Sqlite_DbUtil.getInstance();
            // Looked up by user id and truck id; the row is adopted only when is_DeviceAddCarBean
            // also reports that it exists.
            DeviceAddCarBean deviceAddCarBean = sqlite_dbUtil.getDeviceAddCarBean(ToolsUtil.getUser().getUserId(), TruckId);
            if (deviceAddCarBean != null && sqlite_dbUtil.is_DeviceAddCarBean(ToolsUtil.getUser().getUserId(), TruckId)) {
                this.deviceAddCarBean = deviceAddCarBean;
                // Clearing the images means any image the server does not return stays null in the
                // bean later passed to update_DeviceAddCarDataALL.
                this.deviceAddCarBean.setImageUrl0(null);
                this.deviceAddCarBean.setImageUrl1(null);
                this.deviceAddCarBean.setImageUrl2(null);
                this.deviceAddCarBean.setImageUrl3(null);
                this.deviceAddCarBean.setImageUrl4(null);
                this.deviceAddCarBean.setImageUrl5(null);
                this.deviceAddCarBean.setImageUrl6(null);
                this.deviceAddCarBean.setImageUrl7(null);
                this.deviceAddCarBean.setImageUrl_device(null);
                LogUtils.logm("数据库有缓存数据（先清空图片）＝＝＝＝＝＝＝＝＝＝" + TruckId);
            } else {
                LogUtils.logm("数据库空数据 ＝＝＝＝＝＝＝＝＝＝");
                // No cached row, so a fresh bean keyed by user and truck is inserted; later
                // per-photo updates then have a row to change.
                this.deviceAddCarBean = new DeviceAddCarBean();
                this.deviceAddCarBean.setUserid(ToolsUtil.getUser().getUserId());
                this.deviceAddCarBean.setTruckId(TruckId);
                sqlite_dbUtil.insert_DeviceAddCarBean(this.deviceAddCarBean);
            }
            getVehicleDetailInfo(true);
        } else {
            // The local row fills the five default slots at once; if the vehicle details widen the
            // list, the callback runs init_SqliteData again to fill the new slots.
            getVehicleDetailInfo(false);
            init_SqliteData();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Opens ParameterActivity with the same vehicle identifiers and IsFinish set to false.
            case R.id.btnright://右上角参数
                Bundle bundle = new Bundle();
                bundle.putBoolean("IsFinish", false);
                bundle.putString("LicensePlate", LicensePlate);
                bundle.putString("CompanyId", teamId);
                bundle.putString("TruckId", TruckId);
                bundle.putString("FlowId", FlowId);
                startActivitys(ParameterActivity.class, bundle);
                break;
             // Tapping the content background hides the soft keyboard.
             case R.id.linear_content:
                CommonUtils.hideSoftInput(this, view);
                break;
        }
    }

    private void init_View() {
        linearContent.setOnClickListener(this);

        // Required installation slots, one per DeviceSingleBean, shown in a vertical list.
        recyclerviewAdd.setLayoutManager(new LinearLayoutManager(this));
        deviceAddAdapter_Add = new ImageAddSingleAdapter(this, true);
        recyclerviewAdd.setAdapter(deviceAddAdapter_Add);
        deviceAddAdapter_Add.setShow_required(true);
        // Child clicks carry the slot position. image_add stores it in select_position before the
        // picker opens, so the upload callback knows which slot to fill.
        deviceAddAdapter_Add.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image_add:
                        //启动图库选择
                        select_type = 0;
                        select_position = position;
                        // Only one image can be chosen for a required slot.
                        select_image(MimeType.of(MimeType.JPEG, MimeType.PNG), 1);
                        break;
                    case R.id.image_del:
                        //删除
                        if (deviceAddAdapter_Add != null) {
                            // Clears the slot in memory, disables submit through
                            // updateButtonStatus, and writes a null URL for that slot's photo type
                            // into the local row.
                            deviceAddAdapter_Add.getData().get(position).setImageUrl(null);
                            deviceAddAdapter_Add.notifyItemChanged(position);
                        }
                        updateButtonStatus();
                        update_ImageUrl(deviceAddAdapter_Add.getData().get(position).getType(), null);
                        break;
                }
            }
        });

        // Other photos are shown in a three-column grid.
        recyclerviewDeivce.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new PhotoAdapter(this, photoList);
        recyclerviewDeivce.setAdapter(photoAdapter);
        photoAdapter.setPhotoItemClickListener(new PhotoItemClickListener() {
            @Override
            public void onItemAdd(int position) {
                select_type = 1;
                // Limits the picker to the room left under 20 other photos; with 15 already added,
                // up to 5 more can be chosen.
                int max_size = 20 - photoList.size();
                LogUtils.logm(" max_size ============" + max_size);
                select_image(MimeType.of(MimeType.JPEG, MimeType.PNG), max_size);
            }

            @Override
            public void onItemDel(int position) {
                LogUtils.logm("删除 position====" + position);
                // Positions outside the list are ignored, but the current list is still saved
                // under type 20.
                if (photoList != null && photoList.size() > 0) {
                    if (position < photoList.size()) {
                        photoList.remove(position);
                        photoAdapter.notifyDataSetChanged();
                    }
                }
                // Type 20 is the local key for the joined other-photo list; update_ImageUrl stores
                // it alongside the rest of the row.
                update_ImageUrl(20, CommonUtils.listtoString(photoList));
            }

            @Override
            public void onItemClick(int position) {
                // Shows only the tapped photo, as index 0 of the list passed to the large-image
                // viewer.
                if (photoList != null && photoList.size() > 0) {
                    if (position < photoList.size()) {
                        list_image.clear();
                        list_image.add(photoList.get(position));
                        User_Utils.goto_big_image(DeviceInstallAdd_Activity.this,list_image, 0);
                    }
                }
            }
        });


        // Checks again at submit time: any required slot with an empty URL stops submission with a
        // toast. The plate is not checked here; updateButtonStatus covers it by disabling the
        // button.
        btnNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deviceAddAdapter_Add != null && deviceAddAdapter_Add.getData() != null) {
                    for (int i = 0; i < deviceAddAdapter_Add.getData().size(); i++) {
                        if (TextUtils.isEmpty(deviceAddAdapter_Add.getData().get(i).getImageUrl())) {
                            toast("请上传车辆安装照片");
                            return;
                        }
                    }
                }
                submitToFlow();
            }
        });

        // Shows the clear icon only while there is text and recomputes the submit button state on
        // every change, including setText calls from the load paths.
        etLicensePlate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    imageDelLicensePlate.setVisibility(View.VISIBLE);
                } else {
                    imageDelLicensePlate.setVisibility(View.GONE);
                }
                updateButtonStatus();
            }
        });
        imageDelLicensePlate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text also fires afterTextChanged, which hides the icon and disables
                // submit.
                etLicensePlate.setText("");
                imageDelLicensePlate.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Enables submit only when every required slot has a non-empty URL and the plate field is not
     * empty. For example, with seven slots and six filled, num is 6, which is less than 7, so the
     * button stays disabled. A null adapter or data list disables it, while an empty list counts
     * as all filled.
     */
    private void updateButtonStatus() {
        if (deviceAddAdapter_Add != null && deviceAddAdapter_Add.getData() != null) {
            int num = 0;
            for (int i = 0; i < deviceAddAdapter_Add.getData().size(); i++) {
                if (!TextUtils.isEmpty(deviceAddAdapter_Add.getData().get(i).getImageUrl())) {
                    num++;
                }
            }
            if (num >= deviceAddAdapter_Add.getData().size() && !TextUtils.isEmpty(etLicensePlate.getText().toString())) {
                btnNextStep.setEnabled(true);
            } else {
                btnNextStep.setEnabled(false);
            }
        } else {
            btnNextStep.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored, and select_type and select_position
        // keep their values.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> selectedFile = Matisse.obtainPathResult(data);//返回whole img path
            if (selectedFile != null && selectedFile.size() > 0) {
                LogUtils.logm("相册选择返回的===" + selectedFile.get(0));
                // The whole selection is passed on; for a required slot only one path arrives,
                // because the picker allowed just one.
                compressLocalPhoto(selectedFile);
            }
        }
    }

    /*安装照片项，isshow_title 为 true 时包含 ADPRO2.0 与 XSM 两套主机照片*/
    private void add_car_data(boolean isshow_title) {
        // Each DeviceSingleBean carries a photo type, a numbered title and a sample image. The
        // type, not the list position, links a slot to its ImageUrl field in the local row and to
        // photoType on submission, so the display order can differ from the type order.
        List<DeviceSingleBean> deviceSingleBeanList_Add = new ArrayList<>();
        if (isshow_title) {
            deviceSingleBeanList_Add.add(new DeviceSingleBean(0, 1 + "、主机条码照片（编码数字清晰）ADPRO2.0", R.mipmap.device_install_barcode));
            deviceSingleBeanList_Add.add(new DeviceSingleBean(3, 2 + "、SIM卡照片（数字清晰）ADPRO2.0", R.mipmap.device_install_sim));

            deviceSingleBeanList_Add.add(new DeviceSingleBean(6, 3 + "、主机条码照片（编码数字清晰）XSM", R.mipmap.device_install_barcode));
            deviceSingleBeanList_Add.add(new DeviceSingleBean(7, 4 + "、SIM卡照片（数字清晰）XSM", R.mipmap.device_install_sim));

            deviceSingleBeanList_Add.add(new DeviceSingleBean(1, 5 + "、车头左侧45度照（车牌清晰）", R.mipmap.device_install_car));
            deviceSingleBeanList_Add.add(new DeviceSingleBean(4, 6 + "、车辆铭牌（数字清晰）", R.mipmap.device_install_mp));
            deviceSingleBeanList_Add.add(new DeviceSingleBean(2, 7 + "、车顶GPS天线", R.mipmap.device_install_antenna));
        } else {
            deviceSingleBeanList_Add.add(new DeviceSingleBean(0, 1 + "、主机条码照片（编码数字清晰）", R.mipmap.device_install_barcode));
            deviceSingleBeanList_Add.add(new DeviceSingleBean(3, 2 + "、SIM卡照片（数字清晰）", R.mipmap.device_install_sim));
            deviceSingleBeanList_Add.add(new DeviceSingleBean(1, 3 + "、车头左侧45度照（车牌清晰）", R.mipmap.device_install_car));
            deviceSingleBeanList_Add.add(new DeviceSingleBean(4, 4 + "、车辆铭牌（数字清晰）", R.mipmap.device_install_mp));
            deviceSingleBeanList_Add.add(new DeviceSingleBean(2, 5 + "、车顶GPS天线", R.mipmap.device_install_antenna));
        }
        // Replacing the data drops any URLs held by the previous slot beans, which is why callers
        // refill the slots from the database or the server afterwards.
        deviceAddAdapter_Add.setNewData(deviceSingleBeanList_Add);

        // Numbers the other-photos heading after the last slot: 5 slots give 6, and 7 slots give
        // 8.
        tvDeviceHint.setText(deviceSingleBeanList_Add.size() + 1 + "、其他照片（最多可上传20张图片）");

    }

    /**
     * max_size 可选照片张数
     */
    private void select_image(Set<MimeType> mimeTypes, int max_size) {
        // RxPermissions emits true only when all three permissions are granted; otherwise a toast
        // is shown and no picker opens.
        RxPermissions rxPermissions = new RxPermissions(DeviceInstallAdd_Activity.this);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // Opens the image picker with camera capture; the result returns to
                    // onActivityResult under REQUEST_CODE_CHOOSE, and the capture authority names
                    // the file provider used for camera shots.
                    Matisse.from(DeviceInstallAdd_Activity.this)
                            .choose(mimeTypes)
                            .capture(true)//是否显示相机，可拍照。false不显示相机
                            .maxSelectable(max_size)//设置可选的照片数量
                            .captureStrategy(new CaptureStrategy(true, "garlavan.com.monitorplatform.provider"))//设置调用系统摄像头的回调及authority
                            .showSingleMediaType(true)   //显示多媒体文件类型的选择 例如：只显示图片和不显示视频文件的类型
                            .theme(R.style.Matisse_Dracula)   //主题样式
                            .thumbnailScale(0.85f)
                            .imageEngine(new GlideEngine())
                            .forResult(REQUEST_CODE_CHOOSE);
                } else {
                    toast("未授权相机、存储使用权限");
                    return;
                }
            }
        });
    }


    /**
     * 本地图片压缩
     */
    private void compressLocalPhoto(final List<String> imgPath) {
        try {
            // The first observeOn moves the map step onto the IO scheduler, so compression runs
            // off the main thread. The second brings the result back to the main thread before
            // uploadPhoto touches views and starts the request.
            mDisposable = Flowable.just(imgPath)
                    .observeOn(Schedulers.io())
                    .map(new Function<List<String>, List<File>>() {
                        @Override
                        public List<File> apply(@NonNull List<String> strings) throws Exception {
                            // Luban leaves files at or under 120 KB uncompressed and returns the
                            // files for the given paths.
                            return Luban.with(DeviceInstallAdd_Activity.this).ignoreBy(120)
                                    .load(strings)
                                    .get();
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<File>>() {
                        @Override
                        public void accept(@NonNull List<File> files) throws Exception {
                            // An empty result uploads nothing; any compression error reaches the
                            // error consumer, which shows the upload-failure toast.
                            if (files != null && files.size() > 0) {
                                LogUtils.logm("压缩图片数量 ============" + files.size());
                                LogUtils.logm("压缩图片===" + files.get(0).getAbsolutePath());
                                LogUtils.logm("压缩图片===" + CommonUtils.getFileSize(files.get(0).length()));
                                uploadPhoto(files);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            toast("上传失败,请重试");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取车辆详情
     *
     * @param isgot 是否继续获取最后一次提交的数据
     */
    private void getVehicleDetailInfo(boolean isgot) {
        // Each request builds a new HomeServiceImpl with its own callback and stores it in
        // homeService, so the field only refers to the latest request.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object o) {
                try {
                    ParentRoot parentRoot = (ParentRoot) o;
                    // The payload is read only when the status is 1 and it is present; deviceType
                    // is parsed as an integer and stays 0 when it is empty or not numeric.
                    if (parentRoot != null && parentRoot.getStatus() == 1) {
                        if (parentRoot.getObj() != null) {
                            VehicleInfo vehicleInfo = JSONObject.parseObject(parentRoot.getObj().toString(), VehicleInfo.class);
                            if (vehicleInfo != null) {
                                int deviceTypeCode = 0;
                                if (!TextUtils.isEmpty(vehicleInfo.getDeviceType())) {
                                    try {
                                        deviceTypeCode = Integer.parseInt(vehicleInfo.getDeviceType());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                        LogUtils.logm("转换异常 deviceTypeCode ==================");
                                    }
                                }
                                LogUtils.logm("deviceTypeCode ==================" + deviceTypeCode);
                                // Codes above 100 switch to the seven-slot list. When isgot is
                                // false the local row is read again to fill the new slots; when it
                                // is true, getLastSubmitData fills them next. For example,
                                // deviceType "120" gives seven slots, while "abc" stays 0 and
                                // keeps five.
                                if (deviceTypeCode > 100) {//显示主机、平台
                                    add_car_data(true);
                                    if (!isgot) {
                                        init_SqliteData();
                                    }
                                }
                            }
                        }

                    }
                    // The chain continues whatever the outcome: with isgot, the last submission is
                    // fetched and that request shows and dismisses its own loading indicator;
                    // otherwise the indicator is dismissed here.
                    if (isgot) {
                        getLastSubmitData();
                    } else {
                        disMissLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isgot) {
                        getLastSubmitData();
                    } else {
                        disMissLoading();
                    }
                }
            }

            @Override
            public void error(String info) {
                toast(info);
                disMissLoading();
                if (isgot) {
                    getLastSubmitData();
                }
            }
        });
        // The truck id is sent under both truckId and vehicleId.
        Map map = new HashMap<String, String>();
        map.put("truckId", TruckId);
        map.put("vehicleId", TruckId);
        showLoading(false);
        homeService.oprationByContent(UrlUtil.getVehicleDetailInfo, JSON.toJSONString(map));
    }

    /**
     * 上传图片
     *
     * @param files 压缩后的图片
     */
    private void uploadPhoto(List<File> files) {
        // Results are routed by select_type and select_position as captured when the picker
        // opened; obj is parsed as a JSON array of URLs.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object o) {
                disMissLoading();
                try {
                    ParentRoot parentRoot = (ParentRoot) o;
                    if (parentRoot != null && parentRoot.getStatus() == 1) {
                        if (parentRoot.getObj() != null) {
                            JSONArray image_Url = JSONArray.parseArray(parentRoot.getObj().toString());
                            if (image_Url != null && image_Url.size() > 0) {
                                switch (select_type) {
                                    case 0:
                                        //单张替换
                                        if (!TextUtils.isEmpty(image_Url.get(0).toString())) {
                                            if (deviceAddAdapter_Add != null && deviceAddAdapter_Add.getData() != null && deviceAddAdapter_Add.getData().size() > 0) {
                                                if (select_position < deviceAddAdapter_Add.getData().size()) {
                                                    LogUtils.logm("安装照片单张图片image_Url ========" + image_Url.get(0).toString());
                                                    LogUtils.logm("select_position ========" + select_position);
                                                    deviceAddAdapter_Add.getData().get(select_position).setImageUrl(image_Url.get(0).toString());
                                                    deviceAddAdapter_Add.notifyDataSetChanged();
                                                    updateButtonStatus();
                                                    // Saves the new URL under the slot's photo type, not
                                                    // its position, so it reaches the matching field of
                                                    // the local row whatever the display order.
                                                    update_ImageUrl(deviceAddAdapter_Add.getData().get(select_position).getType(), image_Url.get(0).toString());
                                                }
                                            }
                                        }
                                        break;
                                    case 1:
                                        //相册累加
                                        LogUtils.logm("设备其他照片（20张）image_Url ========" + image_Url.toJSONString());
                                        // Each non-empty URL is appended, and then the whole list
                                        // is saved again under type 20.
                                        for (int i = 0; i < image_Url.size(); i++) {
                                            if (!TextUtils.isEmpty(image_Url.get(i).toString())) {
                                                photoList.add(image_Url.get(i).toString());
                                            }
                                        }
                                        photoAdapter.notifyDataSetChanged();
                                        update_ImageUrl(20, CommonUtils.listtoString(photoList));
                                        break;
                                }
                            }
                        }
                    } else {
                        // A status other than 1 counts as a failed upload; a status of 1 with no
                        // payload changes nothing.
                        LogUtils.logm("上传照片失败========");
                        toast("上传失败,请重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String info) {
                disMissLoading();
                toast("上传失败,请重试");
                LogUtils.logm("上传照片失败info========" + info);
            }
        });
        showLoading();
        homeService.uploadPhoto(UrlUtil.uploadPhoto, files);
    }

    /**
     * 提交作业
     */
    private void submitToFlow() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object o) {
                try {
                    disMissLoading();
                    ParentRoot parentRoot = (ParentRoot) o;
                    if (parentRoot != null && parentRoot.getStatus() == 1) {
                        LogUtil.e("提交作业成功===========================");
                        // On success the server message is shown in a dialog whose button leaves
                        // the flow.
                        show_AlertDialog(parentRoot.getMsg());
                    } else {
                        // Otherwise the server's message is shown as a toast.
                        toast(parentRoot.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String info) {
                disMissLoading();
                toast(info);
            }
        });
        showLoading(false);
        // Builds the job payload: userId only when a user is logged in, businessType 1, isNew "N",
        // and teamId, truckId and flowId only when they are non-empty.
        JSONObject jsonObject = new JSONObject();
        if (ToolsUtil.getUser() != null)
            jsonObject.put("userId", ToolsUtil.getUser().getUserId());
        jsonObject.put("businessType", 1);
        if (!TextUtils.isEmpty(teamId))
            jsonObject.put("teamId", teamId);
        if (!TextUtils.isEmpty(TruckId))
            jsonObject.put("truckId", TruckId);
        if (!TextUtils.isEmpty(FlowId))
            jsonObject.put("flowId", FlowId);
        jsonObject.put("isNew", "N");
        // Spaces are stripped only to compare with the plate passed in. If the original is "AB123"
        // and the field reads "AB 123", they match, so isLicenseEdit is "N" and "AB123" is sent.
        // Any other text, or an empty original, sends "Y" with the field text as typed, spaces
        // included.
        String new_LicensePlate = etLicensePlate.getText().toString().replaceAll(" ", "");
        if (!TextUtils.isEmpty(new_LicensePlate) && !TextUtils.isEmpty(LicensePlate) && new_LicensePlate.equals(LicensePlate)) {
            jsonObject.put("isLicenseEdit", "N");
            jsonObject.put("licensePlate", new_LicensePlate);
        } else {
            jsonObject.put("isLicenseEdit", "Y");
            jsonObject.put("licensePlate", etLicensePlate.getText().toString());
        }

        // Required slots are sent in display order with their own photo types; other photos
        // follow, each with photo type 11.
        JSONArray photos = new JSONArray();
        if (deviceAddAdapter_Add != null && deviceAddAdapter_Add.getData() != null) {
            for (int i = 0; i < deviceAddAdapter_Add.getData().size(); i++) {
                JSONObject image = new JSONObject();
                String imageUrl = deviceAddAdapter_Add.getData().get(i).getImageUrl();
                // Everything from the last '?' onwards is removed before sending, so "a.jpg?t=5"
                // is sent as "a.jpg"; empty or null URLs are sent unchanged.
                if (!TextUtils.isEmpty(imageUrl) && imageUrl.contains("?")) {
                    image.put("photoUrl", imageUrl.substring(0, imageUrl.lastIndexOf("?")));
                } else {
                    image.put("photoUrl", imageUrl);
                }
                image.put("photoType", deviceAddAdapter_Add.getData().get(i).getType());
                photos.add(image);
            }
        }
        if (photoList != null) {
            for (int i = 0; i < photoList.size(); i++) {
                JSONObject image = new JSONObject();
                String imageUrl = photoList.get(i);
                if (!TextUtils.isEmpty(imageUrl) && imageUrl.contains("?")) {
                    image.put("photoUrl", imageUrl.substring(0, imageUrl.lastIndexOf("?")));
                } else {
                    image.put("photoUrl", imageUrl);
                }
                image.put("photoType", 11);
                photos.add(image);
            }
        }

        jsonObject.put("photos", photos);
        LogUtil.e("现场装车参数===" + jsonObject.toJSONString());
        homeService.oprationByContent(UrlUtil.submitToFlow, jsonObject.toJSONString());
    }

    /**
     * setCancelable(false) is passed, and the only button finishes the activities tracked by
     * ActivityManager and then this one.
     */
    private void show_AlertDialog(String msg) {
        alertDialog = new AlertDialog(this).builder();
        alertDialog.setTitle("提示");
        alertDialog.setMsg(msg);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().finishAllActivity();
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * 获取最后一次提交的数据
     */
    private void getLastSubmitData() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object o) {
                try {
                    disMissLoading();
                    ParentRoot parentRoot = (ParentRoot) o;
                    if (parentRoot != null && parentRoot.getStatus() == 1) {
                        // obj is parsed with Gson; if it is null or invalid, the exception path
                        // falls back to the local row.
                        LastSubmitBean lastSubmitBean = new Gson().fromJson(parentRoot.getObj().toString(), LastSubmitBean.class);
                        if (lastSubmitBean != null) {
                            LogUtils.logm("获取 最后一次提交的数据 =========================");
                            // A non-empty audit remark is shown in the tips panel; otherwise the
                            // panel is hidden and cleared.
                            if (!TextUtils.isEmpty(lastSubmitBean.getAuditRemark())) {
                                linearTips.setVisibility(View.VISIBLE);
                                tvTips.setText(lastSubmitBean.getAuditRemark());
                            } else {
                                linearTips.setVisibility(View.GONE);
                                tvTips.setText("");
                            }
                            // Setting the plate fires the watchers, which also copy it into
                            // deviceAddCarBean.
                            etLicensePlate.setText(CommonUtils.getTextEmpty(lastSubmitBean.getLicensePlate()));
                            // Photos of type "11" become the other-photo list, and each other
                            // typed photo goes to update_NetWorkData, which fills both the bean
                            // and the matching slot. Entries without a type are skipped, and
                            // photoList is cleared only when the response has photos.
                            if (lastSubmitBean.getPhotos() != null && lastSubmitBean.getPhotos().size() > 0) {
                                photoList.clear();
                                for (int i = 0; i < lastSubmitBean.getPhotos().size(); i++) {
                                    if (!TextUtils.isEmpty(lastSubmitBean.getPhotos().get(i).getPhotoType())) {
                                        if (lastSubmitBean.getPhotos().get(i).getPhotoType().equals("11")) {
                                            photoList.add(lastSubmitBean.getPhotos().get(i).getPhotoUrl());
                                        } else {
                                            update_NetWorkData(lastSubmitBean.getPhotos().get(i));
                                        }
                                    }
                                }
                                deviceAddAdapter_Add.notifyDataSetChanged();
                                photoAdapter.notifyDataSetChanged();
                                updateButtonStatus();
                            }
                            // The merged bean is written back through update_DeviceAddCarBean, so
                            // the server's data reaches the cached row for this truck.
                            update_DeviceAddCarDataALL();
                        } else {
                            LogUtils.logm("获取后台数据为空1111，取本地 =========================");
                            init_SqliteData();
                        }
                    } else {
                        // A status other than 1, a null result, an exception or a network error
                        // all fall back to init_SqliteData.
                        init_SqliteData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logm("获取后台数据为空22222，取本地 =========================");
                    init_SqliteData();
                }

            }

            @Override
            public void error(String info) {
                disMissLoading();
                LogUtils.logm("获取后台数据异常，取本地 =========================");
                init_SqliteData();
            }
        });
        showLoading(false);
        JSONObject jsonObject = new JSONObject();
        if (ToolsUtil.getUser() != null)
            jsonObject.put("userId", ToolsUtil.getUser().getUserId());
        // Only userId and truckId identify the submission to fetch.
        jsonObject.put("truckId", TruckId);

        LogUtil.e("参数===" + jsonObject.toJSONString());
        homeService.oprationByContent(UrlUtil.getLastSubmitData, jsonObject.toJSONString());
    }


    /**
     * Keeps the plate in deviceAddCarBean in step with the field; onPause then hands the bean to
     * the database, so the plate is stored when the screen is left.
     */
    private void init_Listener() {
        etLicensePlate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (deviceAddCarBean != null) {
                    deviceAddCarBean.setLicensePlate(s.toString());
                }
            }
        });
    }


    /**
     * Writes one image URL, or null to clear it, for the given photo type into this truck's local
     * row; type 20 carries the other-photo list. sqlite_dbUtil must already have been set by
     * doBusiness or init_SqliteData.
     */
    private void update_ImageUrl(int photoType, String imageUrl) {
        sqlite_dbUtil.update_DeviceAddCarBean_Image(photoType, imageUrl, TruckId);
    }


    /**
     * Copies one server photo into the bean field for its type and into each slot whose type, as a
     * string, equals it. A type with no bean setter in the chain still fills a matching slot.
     */
    private void update_NetWorkData(LastSubmitPhotoBean object) {
        if (object != null && object.getPhotoType() != null) {
            LogUtils.logm("同步数据库对象==============================" + object.getPhotoType());
            if (object.getPhotoType().equals("0")) {
                if (deviceAddCarBean != null) {
                    deviceAddCarBean.setImageUrl0(object.getPhotoUrl());
                }
            } else if (object.getPhotoType().equals("1")) {
                if (deviceAddCarBean != null) {
                    deviceAddCarBean.setImageUrl1(object.getPhotoUrl());
                }
            } else if (object.getPhotoType().equals("2")) {
                if (deviceAddCarBean != null) {
                    deviceAddCarBean.setImageUrl2(object.getPhotoUrl());
                }
            } else if (object.getPhotoType().equals("3")) {
                if (deviceAddCarBean != null) {
                    deviceAddCarBean.setImageUrl3(object.getPhotoUrl());
                }
            } else if (object.getPhotoType().equals("4")) {
                if (deviceAddCarBean != null) {
                    deviceAddCarBean.setImageUrl4(object.getPhotoUrl());
                }
            } else if (object.getPhotoType().equals("6")) {
                if (deviceAddCarBean != null) {
                    deviceAddCarBean.setImageUrl6(object.getPhotoUrl());
                }
            } else if (object.getPhotoType().equals("7")) {
                if (deviceAddCarBean != null) {
                    deviceAddCarBean.setImageUrl7(object.getPhotoUrl());
                }
            }

            // Compares the string type with "" plus the slot's int type, so "6" matches a slot of
            // type 6.
            if (deviceAddAdapter_Add != null && deviceAddAdapter_Add.getData() != null && deviceAddAdapter_Add.getData().size() > 0) {
                for (int i = 0; i < deviceAddAdapter_Add.getData().size(); i++) {
                    if (object.getPhotoType().equals("" + deviceAddAdapter_Add.getData().get(i).getType())) {
                        deviceAddAdapter_Add.getData().get(i).setImageUrl(object.getPhotoUrl());
                    }
                }
            }
        }
    }

    /**
     * Restores the form from the local row if one exists: plate, required slots and other photos.
     * Slots whose stored URL is empty keep their current value, and the other-photo list is
     * replaced only when the stored string is non-empty. With no row, a new one keyed by user and
     * truck is inserted and the form is left unchanged.
     */
    private void init_SqliteData() {
        sqlite_dbUtil = Sqlite_DbUtil.getInstance();
        DeviceAddCarBean deviceAddCarBean = sqlite_dbUtil.getDeviceAddCarBean(ToolsUtil.getUser().getUserId(), TruckId);
        if (deviceAddCarBean != null && sqlite_dbUtil.is_DeviceAddCarBean(ToolsUtil.getUser().getUserId(), TruckId)) {
            LogUtils.logm("数据库有缓存数据＝＝＝＝＝＝＝＝＝＝" + TruckId);
            this.deviceAddCarBean = deviceAddCarBean;
            if (!TextUtils.isEmpty(deviceAddCarBean.getLicensePlate())) {
                etLicensePlate.setText(deviceAddCarBean.getLicensePlate());
            }
            if (deviceAddAdapter_Add != null && deviceAddAdapter_Add.getData() != null && deviceAddAdapter_Add.getData().size() > 0) {
                for (int i = 0; i < deviceAddAdapter_Add.getData().size(); i++) {
                    int photoType = deviceAddAdapter_Add.getData().get(i).getType();
                    // Maps each slot's photo type to its ImageUrl field; a slot type missing from
                    // the switch is left untouched.
                    switch (photoType) {
                        case 0:
                            if (!TextUtils.isEmpty(deviceAddCarBean.getImageUrl0())) {
                                deviceAddAdapter_Add.getData().get(i).setImageUrl(deviceAddCarBean.getImageUrl0());
                                LogUtils.logm("数据库有缓存数据 getImageUrl0＝＝＝＝＝＝＝＝＝＝");
                            }
                            break;
                        case 1:
                            if (!TextUtils.isEmpty(deviceAddCarBean.getImageUrl1())) {
                                deviceAddAdapter_Add.getData().get(i).setImageUrl(deviceAddCarBean.getImageUrl1());
                                LogUtils.logm("数据库有缓存数据 getImageUrl1 ＝＝＝＝＝＝＝＝＝＝");
                            }
                            break;
                        case 2:
                            if (!TextUtils.isEmpty(deviceAddCarBean.getImageUrl2())) {
                                deviceAddAdapter_Add.getData().get(i).setImageUrl(deviceAddCarBean.getImageUrl2());
                                LogUtils.logm("数据库有缓存数据 getImageUrl2 ＝＝＝＝＝＝＝＝＝＝");
                            }
                            break;
                        case 3:
                            if (!TextUtils.isEmpty(deviceAddCarBean.getImageUrl3())) {
                                deviceAddAdapter_Add.getData().get(i).setImageUrl(deviceAddCarBean.getImageUrl3());
                                LogUtils.logm("数据库有缓存数据 getImageUrl3 ＝＝＝＝＝＝＝＝＝＝");
                            }
                            break;
                        case 4:
                            if (!TextUtils.isEmpty(deviceAddCarBean.getImageUrl4())) {
                                deviceAddAdapter_Add.getData().get(i).setImageUrl(deviceAddCarBean.getImageUrl4());
                                LogUtils.logm("数据库有缓存数据 getImageUrl4 ＝＝＝＝＝＝＝＝＝＝");
                            }
                            break;
                        case 6:
                            if (!TextUtils.isEmpty(deviceAddCarBean.getImageUrl6())) {
                                deviceAddAdapter_Add.getData().get(i).setImageUrl(deviceAddCarBean.getImageUrl6());
                                LogUtils.logm("数据库有缓存数据 getImageUrl6 ＝＝＝＝＝＝＝＝＝＝");
                            }
                            break;
                        case 7:
                            if (!TextUtils.isEmpty(deviceAddCarBean.getImageUrl7())) {
                                deviceAddAdapter_Add.getData().get(i).setImageUrl(deviceAddCarBean.getImageUrl7());
                                LogUtils.logm("数据库有缓存数据 getImageUrl7 ＝＝＝＝＝＝＝＝＝＝");
                            }
                            break;
                    }
                }
                deviceAddAdapter_Add.notifyDataSetChanged();
            }

            if (this.deviceAddCarBean != null && !TextUtils.isEmpty(this.deviceAddCarBean.getImageUrl_device())) {
                // The stored other-photo string is split back into URLs by
                // CommonUtils.stringToList, the reverse of the listtoString call used when saving.
                List<String> strings = CommonUtils.stringToList(this.deviceAddCarBean.getImageUrl_device());
                if (strings != null) {
                    if (photoList == null) {
                        photoList = new ArrayList<>();
                    }
                    photoList.clear();
                    photoList.addAll(strings);
                    photoAdapter.notifyDataSetChanged();
                }
            }
            // Recomputed after the refill, so a fully restored form can be submitted straight
            // away.
            updateButtonStatus();
        } else {
            LogUtils.logm("数据库空数据＝＝＝＝＝＝＝＝＝＝");
            // The new row starts with only the user id and the truck id.
            this.deviceAddCarBean = new DeviceAddCarBean();
            this.deviceAddCarBean.setUserid(ToolsUtil.getUser().getUserId());
            this.deviceAddCarBean.setTruckId(TruckId);
            sqlite_dbUtil.insert_DeviceAddCarBean(this.deviceAddCarBean);
        }

    }

    /**
     * Writes the whole in-memory bean back to this truck's local row; it runs after the server's
     * last submission has been merged.
     */
    private void update_DeviceAddCarDataALL() {
        if (deviceAddCarBean != null) {
            LogUtils.logm("更新数据库全部===================" + deviceAddCarBean.getUserid());
            Sqlite_DbUtil.getInstance().update_DeviceAddCarBean(deviceAddCarBean, TruckId);
        }
    }



    /**
     * Passes the bean to update_DeviceAddCarBean_Text and logs the value it returns.
     */
    private void update_sqlite_edittext() {
        if (deviceAddCarBean != null) {
            LogUtils.logm("onPause 更新数据库===================" + Sqlite_DbUtil.getInstance().update_DeviceAddCarBean_Text(deviceAddCarBean, TruckId));
        }
    }

    /**
     * Runs on every pause, so the plate held in deviceAddCarBean reaches the database even when no
     * photo changed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.logm("onPause===================" + getClass().getSimpleName());
        update_sqlite_edittext();
    }

    /**
     * Dismisses a result dialog that is still showing and disposes an unfinished compression, so
     * neither outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alertDialog != null && alertDialog.isshow()) {
            alertDialog.dialog_dismiss();
            alertDialog = null;
        }
        if (mDisposable != null) {
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
                mDisposable = null;
                LogUtils.logm("定时器取消===================");
            }
        }
    }
}
