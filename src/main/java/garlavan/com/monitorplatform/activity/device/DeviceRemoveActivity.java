/*
 * Drives a two-step device removal form for one vehicle. The first step collects up to five
 * QR-code values into text fields, the second collects photos in three lists, and the final button
 * checks them and posts one JSON work order. Vehicle and flow identifiers arrive as intent extras
 * and are sent back unchanged in that order. Each photo follows a fixed path: a permission
 * request, the gallery or camera picker, compression on an IO thread, a multi-file upload, and
 * finally the returned URLs written into the list that opened the picker. The fields select_type,
 * select_position and scan_position carry the list or field that started a picker or scanner
 * through to onActivityResult and the upload callback, so a second pick started before the first
 * returns overwrites them.
 */
package garlavan.com.monitorplatform.activity.device;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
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
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.device.ImageAddAdapter;
import garlavan.com.monitorplatform.adapter.device.ImageAddSingleAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.CommonUtils;
import garlavan.com.monitorplatform.comment.LogUtil;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.DeviceAddBean;
import garlavan.com.monitorplatform.model.DeviceSingleBean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.util.ActivityManager;
import garlavan.com.monitorplatform.util.LogUtils;

import top.zibin.luban.Luban;

/**
 * 设备拆除界面
 */
public class DeviceRemoveActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the QR scanner; it differs from REQUEST_CODE_CHOOSE so onActivityResult can
     * tell the two kinds of result apart.
     */
    private static final int REQUEST_CODE_SCAN = 1001;
    /**
     * Read from the launching intent in initView and echoed into the submit body; any of them is
     * null when its extra is absent, and only LicensePlate is null-checked before it is shown.
     */
    private String LicensePlate, BusinessType, teamId, TruckId, FlowId;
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
    @BindView(R.id.image_scan_1)
    ImageView imageScan1;
    @BindView(R.id.image_scan_2)
    ImageView imageScan2;
    @BindView(R.id.image_scan_3)
    ImageView imageScan3;
    @BindView(R.id.image_scan_4)
    ImageView imageScan4;
    @BindView(R.id.image_scan_5)
    ImageView imageScan5;
    @BindView(R.id.tv_scan_1)
    EditText tvScan1;
    @BindView(R.id.tv_scan_2)
    EditText tvScan2;
    @BindView(R.id.tv_scan_3)
    EditText tvScan3;
    @BindView(R.id.tv_scan_4)
    EditText tvScan4;
    @BindView(R.id.tv_scan_5)
    EditText tvScan5;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.tv_LicensePlate)
    TextView tvLicensePlate;
    @BindView(R.id.tv_step_info)
    TextView tvStepInfo;
    @BindView(R.id.tv_step_photo)
    TextView tvStepPhoto;
    @BindView(R.id.tv_step_info_text)
    TextView tvStepInfoText;
    @BindView(R.id.tv_step_photo_text)
    TextView tvStepPhotoText;
    @BindView(R.id.linear_scan)
    LinearLayout linearScan;
    @BindView(R.id.recyclerview_car)
    RecyclerView recyclerviewCar;
    @BindView(R.id.linear_photo)
    LinearLayout linearPhoto;
    @BindView(R.id.btn_back_step)
    Button btnBackStep;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    /**
     * Replaced by a new instance on every upload and every submit, so each request gets its own
     * callback.
     */
    private HomeServiceImpl homeService;
    private ImageAddSingleAdapter deviceAddAdapter_car;
    /**
     * select_type records which list opened the picker (0 car, 1 device, 2 remove) and
     * select_position the tapped row; uploadPhoto reads both when the upload returns, but uses
     * select_position only for the car list.
     */
    private int select_type = 0, select_position;
    /**
     * Read by the next-step button to choose between advancing and submitting; the back button
     * resets it to 0.
     */
    private int step_position = 0;  //0为第一步 1为第二步
    @BindView(R.id.recyclerview_deivce)
    RecyclerView recyclerviewDeivce;
    @BindView(R.id.recyclerview_remove)
    RecyclerView recyclerviewRemove;
    private ImageAddAdapter deviceAddAdapter_device;
    private ImageAddAdapter deviceAddAdapter_remove;

    @BindView(R.id.linear_content)
    LinearLayout linearContent;
    /**
     * Set by start_scan before the scanner opens and read in onActivityResult to choose the field;
     * it stays 0 until the first scan, and 0 matches no field.
     */
    private int scan_position;   //1-5为5次扫描
    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Read before init_View runs, because init_View shows LicensePlate; teamId is taken from
        // the CompanyId extra.
        LicensePlate = getIntent().getStringExtra("LicensePlate");
        teamId = getIntent().getStringExtra("CompanyId");
        TruckId = getIntent().getStringExtra("TruckId");
        FlowId = getIntent().getStringExtra("FlowId");
        BusinessType = getIntent().getStringExtra("businessType");
        initTitleBar("设备拆除");
        // Binding must come before init_View, which uses every bound view.
        ButterKnife.bind(this);
        init_View();
    }

    @Override
    public void doBusiness(Context mContext) {
        // Fills the three photo lists, so it needs the adapters that init_View creates in
        // initView.
        add_car_data();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_device_remove;
    }

    /**
     * Creates the three photo adapters and wires the step buttons, the scan icons and the
     * background tap; the lists stay empty until add_car_data fills them.
     */
    private void init_View() {
        tvRight.setVisibility(View.GONE);

        if (LicensePlate != null)
            tvLicensePlate.setText(LicensePlate);

        // The car photos are one row per line, each row holding a single image.
        recyclerviewCar.setLayoutManager(new LinearLayoutManager(this));
        deviceAddAdapter_car = new ImageAddSingleAdapter(this, true);
        recyclerviewCar.setAdapter(deviceAddAdapter_car);
        deviceAddAdapter_car.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image_add:
                        select_type = 0;  //0为车辆照片选择
                        select_position = position;
                        // A car row takes one photo, so the picker is limited to one image, and
                        // the upload then replaces only the tapped row.
                        select_image(1);
                        break;
                    case R.id.image_del:
                        // Deleting clears the URL but keeps the row, so its add button comes back
                        // and the row counts as empty again in validation.
                        if(deviceAddAdapter_car != null){
                            DeviceSingleBean deviceSingleBean = deviceAddAdapter_car.getData().get(position);
                            deviceSingleBean.setImageUrl(null);
                            deviceAddAdapter_car.notifyItemChanged(position);
                        }
                        break;
                }
            }
        });

        // Device-location slots are shown three per line; the six slots themselves are created in
        // add_car_data.
        recyclerviewDeivce.setLayoutManager(new GridLayoutManager(this, 3));
        deviceAddAdapter_device = new ImageAddAdapter(this);
        recyclerviewDeivce.setAdapter(deviceAddAdapter_device);
        deviceAddAdapter_device.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image_add:
                        select_type = 1;
                        select_position = position;
                        // Caps the picker at the number of empty slots out of six. For example,
                        // with 2 slots already holding an image, at most 4 can be chosen. The add
                        // button shows only on an empty slot, so this is at least 1.
                        int max_size = 6;
                        int color_size = 0;   //已经选中的个数
                        for (int i = 0; i < deviceAddAdapter_device.getData().size(); i++) {
                            if (!TextUtils.isEmpty(deviceAddAdapter_device.getData().get(i).getImageurl()))
                                color_size++;
                        }
                        max_size = max_size - color_size;
                        LogUtils.logm(" max_size ============" + max_size);
                        select_image(max_size);
                        break;
                    case R.id.image_del:
                        if(deviceAddAdapter_device != null){
                            DeviceAddBean deviceSingleBean = deviceAddAdapter_device.getData().get(position);
                            // The slot is cleared rather than removed, so six slots remain and the
                            // next pick may again fill up to the freed count.
                            deviceSingleBean.setImageurl(null);
                            deviceAddAdapter_device.notifyItemChanged(position);
                        }
                        break;
                }
            }
        });

        // Removal photos are shown two per line in three fixed slots, each of which is required
        // before submit.
        recyclerviewRemove.setLayoutManager(new GridLayoutManager(this, 2));
        deviceAddAdapter_remove = new ImageAddAdapter(this);
        recyclerviewRemove.setAdapter(deviceAddAdapter_remove);
        deviceAddAdapter_remove.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image_add:
                        select_type = 2;
                        select_position = position;
                        // Same empty-slot cap as the device list but out of three: with one photo
                        // already present, at most two more may be picked.
                        int max_size = 3;
                        int color_size = 0;   //已经选中的个数
                        for (int i = 0; i < deviceAddAdapter_remove.getData().size(); i++) {
                            if (!TextUtils.isEmpty(deviceAddAdapter_remove.getData().get(i).getImageurl()))
                                color_size++;
                        }
                        max_size = max_size - color_size;
                        LogUtils.logm(" max_size ============" + max_size);
                        select_image(max_size);
                        break;
                    case R.id.image_del:
                        if(deviceAddAdapter_remove != null){
                            DeviceAddBean deviceSingleBean = deviceAddAdapter_remove.getData().get(position);
                            // As with the other lists, the slot is emptied in place and counts
                            // toward the next pick's limit.
                            deviceSingleBean.setImageurl(null);
                            deviceAddAdapter_remove.notifyItemChanged(position);
                        }
                        break;
                }
            }
        });

        // Returns to the scan step. Setting step_position to 0 makes the next button advance again
        // instead of submitting, and the two step indicators swap their colors back.
        btnBackStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                step_position = 0;
                btnBackStep.setVisibility(View.GONE);
                linearScan.setVisibility(View.VISIBLE);
                linearPhoto.setVisibility(View.GONE);

                btnNextStep.setText("下一步");
                tvStepInfo.setTextColor(CommonUtils.getColor(R.color.text_white));
                tvStepInfo.setBackgroundResource(R.drawable.bg_circle_5d8dea);

                tvStepInfoText.setTextColor(CommonUtils.getColor(R.color.text_5D8DEA));

                tvStepPhoto.setTextColor(CommonUtils.getColor(R.color.text_8C8C8C));
                tvStepPhoto.setBackgroundResource(R.drawable.bg_circle_8c8c8c);

                tvStepPhotoText.setTextColor(CommonUtils.getColor(R.color.text_8C8C8C));
            }
        });
        btnNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In step 0 the button only swaps the panels. In step 1 it checks the car, device
                // and removal lists in that order, stops at the first failure with a toast, and
                // submits only if all pass.
                switch (step_position) {
                    case 0:  //切换到下一步
                        step_position = 1;
                        // From here on the same button submits instead of advancing.
                        btnNextStep.setText("提交");
                        btnBackStep.setVisibility(View.VISIBLE);
                        linearScan.setVisibility(View.GONE);
                        linearPhoto.setVisibility(View.VISIBLE);

                        tvStepInfo.setTextColor(CommonUtils.getColor(R.color.text_8C8C8C));
                        tvStepInfo.setBackgroundResource(R.drawable.bg_circle_8c8c8c);
                        tvStepInfoText.setTextColor(CommonUtils.getColor(R.color.text_8C8C8C));

                        tvStepPhoto.setTextColor(CommonUtils.getColor(R.color.text_white));
                        tvStepPhoto.setBackgroundResource(R.drawable.bg_circle_5d8dea);
                        tvStepPhotoText.setTextColor(CommonUtils.getColor(R.color.text_5D8DEA));
                        break;
                    case 1:
                        //先判断拍照信息是否符合
                        if(deviceAddAdapter_car != null && deviceAddAdapter_car.getData() != null){
                            // Only indices 0 and 1 are checked, which covers both rows
                            // add_car_data creates; any later row would be optional.
                            for(int i=0;i<deviceAddAdapter_car.getData().size();i++){
                               String imageUrl  = deviceAddAdapter_car.getData().get(i).getImageUrl();
                                //前两项为必传
                                if(TextUtils.isEmpty(imageUrl) && i==0){
                                    toast("请上传车头左侧45度照片");
                                    return;
                                }else if(TextUtils.isEmpty(imageUrl) && i==1){
                                    toast("请上传粘贴车牌便签照片");
                                    return;
                                }
                            }
                        }
                        // Passes when at least one of the six slots holds a URL. The loop stops at
                        // the first filled slot; if none is filled, imageUrl keeps the last slot's
                        // empty value, or stays null for an empty list, and either way the toast
                        // fires.
                        if(deviceAddAdapter_device != null && deviceAddAdapter_device.getData() != null){
                            String imageUrl = null;
                            for(int i=0;i<deviceAddAdapter_device.getData().size();i++){
                                imageUrl  = deviceAddAdapter_device.getData().get(i).getImageurl();
                                if(!TextUtils.isEmpty(imageUrl))
                                    break;
                            }
                            if(TextUtils.isEmpty(imageUrl)){
                                toast("请上传设备位置图片");
                                return;
                            }
                        }
                        // Unlike the device list, every removal slot is mandatory, and any single
                        // empty one stops the submit.
                        if(deviceAddAdapter_remove != null && deviceAddAdapter_remove.getData() != null){
                            for(int i=0;i<deviceAddAdapter_remove.getData().size();i++){
                                String imageUrl  = deviceAddAdapter_remove.getData().get(i).getImageurl();
                                if(TextUtils.isEmpty(imageUrl)){
                                    toast("请上传设备拆除前照片");
                                    return;
                                }
                            }
                        }

                        // Reached only when all three photo checks have passed.
                        submitToFlow();
                        break;
                }

            }
        });

        // These clicks go to this activity's onClick, which maps each icon to its field index.
        imageScan1.setOnClickListener(this);
        imageScan2.setOnClickListener(this);
        imageScan3.setOnClickListener(this);
        imageScan4.setOnClickListener(this);
        imageScan5.setOnClickListener(this);

        // Tapping the content background hides the soft keyboard left open by the scan fields.
        linearContent.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Lets BaseActivity handle the click first, then routes each scan icon to start_scan with
        // the index of the field it fills.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.image_scan_1:
                start_scan(1);
                break;
            case R.id.image_scan_2:
                start_scan(2);
                break;
            case R.id.image_scan_3:
                start_scan(3);
                break;
            case R.id.image_scan_4:
                start_scan(4);
                break;
            case R.id.image_scan_5:
                start_scan(5);
                break;
            case R.id.linear_content:
                CommonUtils.hideSoftInput(this, v);
                break;
        }
    }

    /**
     * Creates the fixed rows: two required car photos, six device-location slots of which at least
     * one must be filled, and three required removal photos. setNewData replaces any earlier data,
     * so running this again clears every picked image.
     */
    private void add_car_data() {
        //车辆照片
        List<DeviceSingleBean> list = new ArrayList<>();
        list.add(new DeviceSingleBean(1,"1、车头左侧45°度角（车牌清晰）", R.mipmap.default_car));
        list.add(new DeviceSingleBean(0,"2、粘贴车牌便签照片", R.mipmap.default_car));
        deviceAddAdapter_car.setNewData(list);

        //设备照片--各接口图片
        List<DeviceAddBean> list_device = new ArrayList<>();
        list_device.add(new DeviceAddBean(2, "", R.mipmap.device_part_location));
        list_device.add(new DeviceAddBean(2, "", R.mipmap.device_part_location));
        list_device.add(new DeviceAddBean(2, "", R.mipmap.device_part_location));
        list_device.add(new DeviceAddBean(2, "", R.mipmap.device_part_location));
        list_device.add(new DeviceAddBean(2, "", R.mipmap.device_part_location));
        list_device.add(new DeviceAddBean(2, "", R.mipmap.device_part_location));
        deviceAddAdapter_device.setNewData(list_device);

        //设备拆除照片
        List<DeviceAddBean> list_remove = new ArrayList<>();
        list_remove.add(new DeviceAddBean(3,"存储设备-内置SD卡（录像状态）", R.mipmap.device_sd_card));
        list_remove.add(new DeviceAddBean(3,"所有摄像头实时视频页面截图（左下角有经维度）", R.mipmap.device_realtime_video));
        list_remove.add(new DeviceAddBean(3,"设备拆除后照片（所拆设备放在一起拍照）", R.mipmap.device_remove));
        deviceAddAdapter_remove.setNewData(list_remove);

    }

    /**
     * Request code for the Matisse picker, matched in onActivityResult.
     */
    private final int REQUEST_CODE_CHOOSE = 14;

    /**
     * 图片选择
     */
    private void select_image(int image_size) {
        // image_size becomes the picker's maximum selection: 1 for the car list, the empty-slot
        // count for the other two. The picker opens only when RxPermissions reports that all three
        // permissions are granted; otherwise a toast is shown.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {  //有相机权限
                            // Camera capture is enabled and writes through the FileProvider
                            // authority given in CaptureStrategy; only JPEG and PNG images can be
                            // chosen, and the result returns under REQUEST_CODE_CHOOSE.
                            Matisse.from(DeviceRemoveActivity.this)
                                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                                    .capture(true)
                                    .maxSelectable(image_size)
                                    .captureStrategy(new CaptureStrategy(true, "garlavan.com.monitorplatform.provider"))
                                    .showSingleMediaType(true) //true 不支持图片视频混选  false 支持混选
                                    .theme(R.style.Matisse_Dracula)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new GlideEngine())
                                    .forResult(REQUEST_CODE_CHOOSE);
                        } else {
                            toast("未授权相机、存储使用权限");
                        }
                    }
                });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scanner result: the raw value goes into the field chosen by scan_position; a cancelled
        // scan, a null intent or an empty value changes nothing.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            LogUtils.loge("扫描二维码＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝");
            if (data != null) {
                HmsScan obj = data.getParcelableExtra(ScanUtil.RESULT);
                if (obj != null && !TextUtils.isEmpty(obj.originalValue)) {
                    LogUtils.loge("扫描二维码返回值 result_code===" + obj.originalValue);
                    switch (scan_position) {
                        case 1:
                            // The field is made focusable and focused before the text is set, so
                            // the cursor can then be placed after the scanned value.
                            tvScan1.setFocusable(true);
                            tvScan1.setFocusableInTouchMode(true);
                            tvScan1.requestFocus();
                            tvScan1.setText(obj.originalValue);
                            tvScan1.setSelection(tvScan1.getText().toString().length());
                            break;
                        case 2:
                            tvScan2.setFocusable(true);
                            tvScan2.setFocusableInTouchMode(true);
                            tvScan2.requestFocus();
                            tvScan2.setText(obj.originalValue);
                            tvScan2.setSelection(tvScan2.getText().toString().length());
                            break;
                        case 3:
                            tvScan3.setFocusable(true);
                            tvScan3.setFocusableInTouchMode(true);
                            tvScan3.requestFocus();
                            tvScan3.setText(obj.originalValue);
                            tvScan3.setSelection(tvScan3.getText().toString().length());
                            break;
                        case 4:
                            tvScan4.setFocusable(true);
                            tvScan4.setFocusableInTouchMode(true);
                            tvScan4.requestFocus();
                            tvScan4.setText(obj.originalValue);
                            tvScan4.setSelection(tvScan4.getText().toString().length());
                            break;
                        case 5:

                            tvScan5.setFocusable(true);
                            tvScan5.setFocusableInTouchMode(true);
                            tvScan5.requestFocus();
                            tvScan5.setText(obj.originalValue);
                            tvScan5.setSelection(tvScan5.getText().toString().length());
                            break;
                    }

                }
            }

        }

        // Picker result: all chosen paths go to compression and then to upload; an empty selection
        // does nothing.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            List<String> strings = Matisse.obtainPathResult(data);
            if (strings != null && strings.size() > 0) {
                LogUtils.logm("相册选择返回的===" + strings.get(0));
                //进行压缩
                compressLocalPhoto(strings);

            }
        }
    }

    /**
     * Compresses the picked files with Luban on an IO thread and hands them to uploadPhoto on the
     * main thread. The subscription is kept in mDisposable so that onDestroy can cancel it, and a
     * compression error only shows a retry toast.
     */
    private void compressLocalPhoto(List<String> strings) {
        try {
            mDisposable = Flowable.just(strings)
                    .observeOn(Schedulers.io())
                    .map(new Function<List<String>, List<File>>() {
                        @Override
                        public List<File> apply(@NonNull List<String> strings) throws Exception {
                            // ignoreBy sets the size threshold below which Luban leaves a file as
                            // it is; get() compresses synchronously, which is why this map runs
                            // after the switch to the IO scheduler.
                            return Luban.with(DeviceRemoveActivity.this)
                                    .ignoreBy(120)
                                    .load(strings)
                                    .get();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<File>>() {
                        @Override
                        public void accept(@NonNull List<File> files) throws Exception {
                            if (files != null && files.size() > 0) {
                                LogUtils.logm("压缩图片===" + files.get(0).getAbsolutePath());
                                LogUtils.logm("压缩图片大小====" + CommonUtils.getFileSize(files.get(0).length()));
                                // Every compressed file goes up in one request, even though the
                                // log lines above report only the first.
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
     * 上传照片，并把返回的地址填入当前选择的列表
     */
    private void uploadPhoto(List<File> strings) {
        // On success the callback parses obj as a JSON array of URLs in upload order and writes
        // them into the list named by select_type.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object result) {
                // The loading dialog is closed before parsing, so it also closes when parsing
                // throws.
                disMissLoading();
                try {
                    ParentRoot root = (ParentRoot) result;
                    if (root != null && root.getStatus() == 1 && root.getObj() != null) {
                        String datas = root.getObj().toString();
                        LogUtils.logm("上传照片(多图) json========" + datas);
                        JSONArray jsonArray = JSONArray.parseArray(datas);
                        if (jsonArray != null && jsonArray.size() > 0) {
                            switch (select_type) {
                                case 0:
                                    //只有一张，替换所选位置的图片
                                    if(deviceAddAdapter_car != null && deviceAddAdapter_car.getData() != null && deviceAddAdapter_car.getData().size() > 0){
                                        // Guards against a select_position that no longer fits the
                                        // list; only the first returned URL is used, because the
                                        // car picker allows one image.
                                        if(select_position<deviceAddAdapter_car.getData().size()){
                                            LogUtils.logm("select_position ========" + select_position);
                                            DeviceSingleBean deviceSingleBean = deviceAddAdapter_car.getData().get(select_position);
                                            deviceSingleBean.setImageUrl(jsonArray.get(0).toString());
                                            deviceAddAdapter_car.notifyDataSetChanged();
                                        }
                                    }
                                    break;
                                case 1:
                                    LogUtils.logm("jsonArray ========" + jsonArray.size());
                                    // Fills empty slots in list order, not from the tapped slot.
                                    // Example: slots [A, -, B, -, -, -] with URLs u1, u2, u3 put
                                    // u1 in slot 1, u2 in slot 3 and u3 in slot 4; URLs beyond the
                                    // number of empty slots are dropped.
                                    int jsonIndex = 0;
                                    for (int i = 0; i < deviceAddAdapter_device.getData().size(); i++) {
                                        //本来就没有图片需要加载
                                        if (TextUtils.isEmpty(deviceAddAdapter_device.getData().get(i).getImageurl())) {
                                            if (jsonIndex < jsonArray.size()) {
                                                DeviceAddBean deviceAddBean = deviceAddAdapter_device.getData().get(i);
                                                deviceAddBean.setImageurl(jsonArray.get(jsonIndex).toString());
                                                jsonIndex++;
                                            }

                                        }
                                    }
                                    deviceAddAdapter_device.notifyDataSetChanged();
                                    break;
                                case 2:
                                    LogUtils.logm("jsonArray ========" + jsonArray.size());
                                    // The same gap-filling as the device list, here over the three
                                    // removal slots.
                                    int jsonIndex1 = 0;
                                    for (int i = 0; i < deviceAddAdapter_remove.getData().size(); i++) {
                                        //本来就没有图片需要加载
                                        if (TextUtils.isEmpty(deviceAddAdapter_remove.getData().get(i).getImageurl())) {
                                            if (jsonIndex1 < jsonArray.size()) {
                                                DeviceAddBean deviceAddBean = deviceAddAdapter_remove.getData().get(i);
                                                deviceAddBean.setImageurl(jsonArray.get(jsonIndex1).toString());
                                                jsonIndex1++;
                                            }
                                        }
                                    }
                                    deviceAddAdapter_remove.notifyDataSetChanged();
                                    break;
                            }

                        }

                    } else {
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
        // The loading dialog opens before the request and is closed in both callbacks.
        showLoading();
        homeService.uploadPhoto(UrlUtil.uploadPhoto, strings);
    }

    /**
     * 提交工单
     */
    private void submitToFlow() {
        // On status 1, every activity tracked by ActivityManager is finished along with this one
        // and the server message is toasted; any other status only toasts that message and leaves
        // the form as it is.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {

            @Override
            public void success(Object result) {
                try {
                    disMissLoading();
                    ParentRoot root = (ParentRoot) result;
                    if (root != null && root.getStatus() == 1) {
                        LogUtil.e("设备拆除提交作业成功===========================");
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
            public void error(String info) {
                disMissLoading();
                toast(info);
            }
        });
        showLoading();
        JSONObject jsonObject = new JSONObject();

        if (ToolsUtil.getUser() != null)
            jsonObject.put("userId", ToolsUtil.getUser().getUserId());
        jsonObject.put("businessType", BusinessType);
        jsonObject.put("teamId", teamId);
        jsonObject.put("flowId", FlowId);
        jsonObject.put("truckId", TruckId);
        jsonObject.put("licensePlate", LicensePlate);


        // Joins the non-empty scan fields in field order, each followed by a comma. For example,
        // fields 1 and 3 holding A and C give "A,C,"; the trailing comma is cut below, and the
        // barcodes key is left out when nothing was scanned.
        StringBuilder barcodes = new StringBuilder();
        if (!TextUtils.isEmpty(tvScan1.getText().toString())) {
            barcodes.append(tvScan1.getText().toString().trim());
            barcodes.append(",");
        }
        if (!TextUtils.isEmpty(tvScan2.getText().toString())) {
            barcodes.append(tvScan2.getText().toString().trim());
            barcodes.append(",");
        }
        if (!TextUtils.isEmpty(tvScan3.getText().toString())) {
            barcodes.append(tvScan3.getText().toString().trim());
            barcodes.append(",");
        }
        if (!TextUtils.isEmpty(tvScan4.getText().toString())) {
            barcodes.append(tvScan4.getText().toString().trim());
            barcodes.append(",");
        }
        if (!TextUtils.isEmpty(tvScan5.getText().toString())) {
            barcodes.append(tvScan5.getText().toString().trim());
            barcodes.append(",");
        }

        String barcode_result = barcodes.toString();
        if (!TextUtils.isEmpty(barcode_result))
            jsonObject.put("barcodes", barcode_result.substring(0, barcode_result.length() - 1));


        JSONArray image_array = new JSONArray();

        // Every car row is sent, even one with no URL, while device and removal slots are sent
        // only when filled; each entry carries its row's getType() as photoType.
        if(deviceAddAdapter_car != null && deviceAddAdapter_car.getData() != null) {
            for (int i = 0; i < deviceAddAdapter_car.getData().size(); i++) {
                JSONObject image = new JSONObject();
                String photoUrl = deviceAddAdapter_car.getData().get(i).getImageUrl();
                // Everything from the last '?' onward is cut, so "a.jpg?x=1" is sent as "a.jpg".
                if(!TextUtils.isEmpty(photoUrl) && photoUrl.contains("?"))
                    photoUrl = photoUrl.substring(0,photoUrl.lastIndexOf("?"));

                image.put("photoUrl", photoUrl);
                image.put("photoType", deviceAddAdapter_car.getData().get(i).getType());
                image_array.add(image);
            }
        }
        if(deviceAddAdapter_device !=null && deviceAddAdapter_device.getData() !=null){
            for (int i = 0; i < deviceAddAdapter_device.getData().size(); i++) {
                if(!TextUtils.isEmpty(deviceAddAdapter_device.getData().get(i).getImageurl())){
                    JSONObject image = new JSONObject();
                    String photoUrl = deviceAddAdapter_device.getData().get(i).getImageurl();
                    if(!TextUtils.isEmpty(photoUrl) && photoUrl.contains("?"))
                        photoUrl = photoUrl.substring(0,photoUrl.lastIndexOf("?"));

                    image.put("photoUrl", photoUrl);
                    image.put("photoType", deviceAddAdapter_device.getData().get(i).getType());
                    image_array.add(image);
                }

            }
        }
        if(deviceAddAdapter_remove !=null && deviceAddAdapter_remove.getData() !=null){
            for (int i = 0; i < deviceAddAdapter_remove.getData().size(); i++) {
                if(!TextUtils.isEmpty(deviceAddAdapter_remove.getData().get(i).getImageurl())){
                    JSONObject image = new JSONObject();
                    String photoUrl = deviceAddAdapter_remove.getData().get(i).getImageurl();
                    if(!TextUtils.isEmpty(photoUrl) && photoUrl.contains("?"))
                        photoUrl = photoUrl.substring(0,photoUrl.lastIndexOf("?"));

                    image.put("photoUrl", photoUrl);
                    image.put("photoType", deviceAddAdapter_remove.getData().get(i).getType());
                    image_array.add(image);
                }

            }
        }

        jsonObject.put("photos", image_array);
        LogUtil.e("上传参数===" + jsonObject.toJSONString());
        // The whole body is posted as one JSON string, and the reply goes to the callback set
        // above.
        homeService.oprationByContent(UrlUtil.submitToFlow, jsonObject.toJSONString());

    }

    /**
     * 开始扫描设备
     */
    private void start_scan(final int position) {
        // Stored before the permission request so that onActivityResult knows which of the five
        // fields to fill.
        scan_position = position;
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {  //有相机权限
                            LogUtils.loge("权限已开启");
                            // Restricts the scanner to QR codes; its result returns under
                            // REQUEST_CODE_SCAN.
                            ScanUtil.startScan(DeviceRemoveActivity.this, REQUEST_CODE_SCAN, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());
                        } else {
                            LogUtils.loge("请开启相机权限否则该功能无法使用");
                            toast("请开启相机权限否则该功能无法使用");
                        }
                    }
                });
    }
    /**
     * Holds only the compression subscription; onDestroy disposes it so that a pending compression
     * cannot call back into a destroyed activity.
     */
    private Disposable mDisposable = null;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
            mDisposable = null;
            LogUtils.logm("定时器取消===================");
        }
    }
}
