/*
 * Lets the user report a device fault for one vehicle by checking fault types in a two-column
 * list, attaching one photo and writing a description, then submitting it all as one JSON request.
 * A photo goes through a permission request, the Matisse picker, onActivityResult, Luban
 * compression on an IO thread and an upload. The returned URL is then written into the adapter row
 * held in select_position. The submit button validates the photo, the fault types and the text in
 * that order. It then builds the payload from the intent extras, the joined type ids and the photo
 * rows, and on status 1 posts an EventBus event and finishes.
 */
package garlavan.com.monitorplatform.activity.device;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import garlavan.com.monitorplatform.adapter.device.CheckAdapter;
import garlavan.com.monitorplatform.adapter.device.ImageAddAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.LogUtil;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.CheckListBean;
import garlavan.com.monitorplatform.model.DeviceAddBean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

public class DeviceAbnormalActivity extends BaseActivity {
    @Override
    public int bindLayout() {
        return R.layout.activity_device_abnormal;
    }

    @BindView(R.id.tv_car_number)
    TextView tvCarNumber; //车牌号
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.et_content)
    EditText etContent; //设备异常说明
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.recyclerview_type)
    RecyclerView recyclerviewType;
    /**
     * Holds the photo rows; an empty imageurl in any row blocks submission, and a successful
     * upload fills it.
     */
    private ImageAddAdapter imageAddAdapter;
    /**
     * Replaced by a new instance for every upload and every submit, each with its own callback.
     */
    private HomeServiceImpl homeService;
    /**
     * Stays -1 until an add-image button is tapped. The upload callback writes the returned URL
     * into the row at this index, so it must still point at the row that started the pick.
     */
    private int select_position = -1;//标识选中需要修改图片的item位置

    private CheckAdapter checkAdapter;

    private String businessType;//业务类型
    private String teamId;
    private String LicensePlate;
    private String TruckId;
    private String FlowId;
    /**
     * Reused across submit taps and emptied at the start of each validation, so ids from an
     * earlier tap do not pile up.
     */
    private StringBuilder stringBuilder = new StringBuilder();
    /**
     * Comma-separated ids of the checked fault types. Validation sets it just before submitToFlow
     * reads it.
     */
    private String exceptionType;

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        // Extras are read before any view work because init_View shows LicensePlate. teamId (from
        // "CompanyId"), TruckId and FlowId are used only when the submit payload is built.
        businessType = getIntent().getStringExtra("businessType");
        teamId = getIntent().getStringExtra("CompanyId");
        LicensePlate = getIntent().getStringExtra("LicensePlate");
        TruckId = getIntent().getStringExtra("TruckId");
        FlowId = getIntent().getStringExtra("FlowId");
        initTitleBar("设备异常");
        // Binding must come before init_View and add_car_reason because both use the bound views.
        // init_View also creates imageAddAdapter, which add_car_data fills, so these three calls
        // cannot be reordered.
        ButterKnife.bind(this);

        init_View();

        add_car_reason();

        add_car_data();

    }
    /**
     * Fills the fault-type checklist with twelve fixed entries; their numeric ids, not their
     * labels, are what gets submitted.
     */
    private void add_car_reason() {
        recyclerviewType.setLayoutManager(new GridLayoutManager(this, 2));
        checkAdapter = new CheckAdapter();
        recyclerviewType.setAdapter(checkAdapter);

        List<CheckListBean> dataList = new ArrayList<>();
        dataList.add(new CheckListBean(1, "长时间离线(没定位/没里程/连不通视频)", false));
        dataList.add(new CheckListBean(2, "视频通/但GPS显示定位无效", false));
        dataList.add(new CheckListBean(3, "实时视频打不开", false));
        dataList.add(new CheckListBean(4, "摄像头扭歪", false));
        dataList.add(new CheckListBean(5, "摄像头花屏模糊", false));
        dataList.add(new CheckListBean(6, "有里程不预警", false));
        dataList.add(new CheckListBean(7, "有预警没照片/视频", false));
        dataList.add(new CheckListBean(8, "CB2无视频录像记录", false));
        dataList.add(new CheckListBean(9, "CB2有视频记录但提取失败", false));
        dataList.add(new CheckListBean(10, "其他", false));
        dataList.add(new CheckListBean(11, "设备软件版本或参数异常", false));
        dataList.add(new CheckListBean(12, "设备误报", false));

        checkAdapter.setNewData(dataList);
        checkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap flips is_check on the tapped row and redraws only that row; a null item
                // is ignored.
                CheckListBean checkListBean = checkAdapter.getItem(position);
                if (checkListBean != null && checkListBean.isIs_check()) {
                    checkListBean.setIs_check(false);
                    checkAdapter.notifyItemChanged(position);
                } else if (checkListBean != null && !checkListBean.isIs_check()) {
                    checkListBean.setIs_check(true);
                    checkAdapter.notifyItemChanged(position);
                }
            }
        });

    }

    /**
     * Creates a single photo slot. Because the submit check requires every row to carry a URL,
     * this one row makes exactly one photo mandatory.
     */
    private void add_car_data() {
        List<DeviceAddBean> dataList = new ArrayList<>();
        dataList.add(new DeviceAddBean(1, "设备异常照片或截图", R.mipmap.device_car_45));
        imageAddAdapter.setNewData(dataList);
    }

    private void init_View() {
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation stops at the first failure with a toast. Every photo row needs an
                // uploaded URL, at least one fault type must be checked, and the description must
                // not be empty.
                if (imageAddAdapter != null && imageAddAdapter.getData() != null) {
                    for (int i = 0; i < imageAddAdapter.getData().size(); i++) {
                        if (TextUtils.isEmpty(imageAddAdapter.getData().get(i).getImageurl())) {
                            toast("请上传照片！");
                            return;
                        }
                    }
                }
                if (checkAdapter != null && checkAdapter.getData() != null) {
                    stringBuilder.delete(0, stringBuilder.length());
                    for (int i = 0; i < checkAdapter.getData().size(); i++) {
                        if (checkAdapter.getData().get(i).isIs_check()) {
                            // With ids 2 and 5 checked, the builder holds "2,5,". The last
                            // character is cut off below, giving exceptionType "2,5".
                            stringBuilder.append(checkAdapter.getData().get(i).getId() + ",");
                        }
                    }
                    String exception = stringBuilder.toString();
                    if (TextUtils.isEmpty(exception)) {
                        toast("请选择异常类型");
                        return;
                    }
                    if (!TextUtils.isEmpty(exception)) {
                        exceptionType = exception.substring(0, exception.length() - 1);
                    }

                    if (TextUtils.isEmpty(etContent.getText().toString())) {
                        toast("请输入异常现象说明");
                        return;
                    }
                    submitToFlow();
                } else {
                    toast("请选择异常类型");
                    return;
                }
            }
        });
        // The plate is shown only when the extra was supplied; otherwise the layout's own text
        // stays.
        if (LicensePlate != null) {
            tvCarNumber.setText(LicensePlate);
        }
        recyclerview.setLayoutManager(new GridLayoutManager(this, 1));
        imageAddAdapter = new ImageAddAdapter(this);
        recyclerview.setAdapter(imageAddAdapter);
        // The add button remembers the row and starts the picker. The delete button clears that
        // row's URL, so submission is blocked again until a new upload succeeds.
        imageAddAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image_add:
                        select_position = position;
                        select_image();
                        break;
                    case R.id.image_del:
                        if (imageAddAdapter == null) return;
                        imageAddAdapter.getData().get(position).setImageurl(null);
                        imageAddAdapter.notifyItemChanged(position);
                        break;
                }
            }
        });
    }

    /**
     * Holds only the latest compression pipeline so onDestroy can dispose it. Picking again before
     * a pipeline ends overwrites the earlier reference.
     */
    private Disposable mDisposable = null;

    private void select_image() {
        // RxPermissions emits one combined result, so Matisse opens only when all three
        // permissions are granted.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) { // 在android 6.0之前会默认返回true
                    Matisse.from(DeviceAbnormalActivity.this)
                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                            .capture(true)
                            .maxSelectable(1)// 图片选择的最多数量
                            .captureStrategy(new CaptureStrategy(true, "garlavan.com.monitorplatform.provider"))//参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同，用于适配7.0系统 必须设置
                            .showSingleMediaType(true)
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

    /**
     * Links the Matisse launch to its result in onActivityResult; other request codes and
     * cancelled picks are ignored there.
     */
    private final int REQUEST_CODE_CHOOSE = 14;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Only the first path is used, which matches maxSelectable(1) in the picker.
            List<String> pathList = Matisse.obtainPathResult(data);
            if (pathList != null && pathList.size() > 0) {
                LogUtils.logm("相册选择返回的==="+pathList.get(0));
                compressLocalPhoto(pathList);
            }
        }
    }

    /**
     * 压缩本地图片并上传
     */
    private void compressLocalPhoto(List<String> pathList) {
        try {
            // The first observeOn moves the blocking Luban.get() call in map onto an IO thread.
            // The second brings the result back to the main thread, where uploadPhoto shows the
            // loading dialog.
            mDisposable = Flowable.just(pathList)
                    .observeOn(Schedulers.io())
                    .map(new Function<List<String>, List<File>>() {
                        @Override
                        public List<File> apply(@NonNull List<String> list) throws Exception {
                            // ignoreBy(120) leaves images of 120 KB or less uncompressed, so small
                            // pictures are uploaded as they are.
                            List<File> files = Luban.with(DeviceAbnormalActivity.this)
                                    .ignoreBy(120)
                                    .load(list)
                                    .get();
                            return files;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<File>>() {
                        @Override
                        public void accept(@NonNull List<File> files) throws Exception {
                            if (files != null && files.size() > 0) {
                                LogUtils.logm("压缩图片===" + files.get(0).getAbsolutePath());
                                uploadPhoto(files.get(0).getAbsolutePath());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            // Compression failures land here; the surrounding try only catches
                            // errors thrown while the chain is built.
                            throwable.printStackTrace();
                            toast("图片上传失败,请重试");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传照片
     *
     * @param path
     */
    private void uploadPhoto(String path) {
        // Both branches hide the loading dialog first, so it closes even if parsing later throws.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object response) {
                disMissLoading();
                try {
                    ParentRoot parentRoot = (ParentRoot) response;
                    // Success needs status 1 and a non-null obj. The text of obj is parsed as a
                    // JSON array, and its first element is taken as the image URL.
                    if (parentRoot != null && parentRoot.getStatus() == 1 && parentRoot.getObj() != null) {
                        String json = parentRoot.getObj().toString();
                        LogUtils.logm("上传照片========" + json);
                        JSONArray jsonArray = JSONArray.parseArray(json);
                        if (jsonArray != null && jsonArray.size() > 0) {
                            String image_Url = jsonArray.get(0).toString();
                            // The URL is stored only if the adapter still has a row at
                            // select_position. The whole list is then redrawn so the slot shows
                            // the image.
                            if (!TextUtils.isEmpty(image_Url) && imageAddAdapter != null && imageAddAdapter.getData() != null && imageAddAdapter.getData().size() > 0 && select_position < imageAddAdapter.getData().size()) {
                                LogUtils.logm("上传照片image_Url ========" + image_Url);
                                LogUtils.logm("select_position ========" + select_position);
                                imageAddAdapter.getData().get(select_position).setImageurl(image_Url);
                                imageAddAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        LogUtils.logm("上传照片失败========");
                        toast("图片上传失败,请重试");
                    }
                } catch (Exception e) {
                    // Parsing errors, such as obj not being a JSON array, end here without a
                    // toast, and the photo slot stays empty.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String message) {
                disMissLoading();
                toast("图片上传失败,请重试");
                LogUtils.logm("上传照片失败info========" + message);
            }
        });
        showLoading();
        homeService.uploadPhoto(UrlUtil.uploadPhoto, path);
    }

    private void submitToFlow() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object response) {
                try {
                    disMissLoading();
                    ParentRoot submitBean = (ParentRoot) response;
                    // On status 1 the string event "submitToFlow" goes to the default EventBus,
                    // the server's message is shown and the screen finishes. Any other status only
                    // shows the message and leaves the form open for another try.
                    if (submitBean != null && submitBean.getStatus() == 1) {
                        LogUtil.e("提交作业成功===========================");
                        EventBus.getDefault().post("submitToFlow");
                        toast(submitBean.getMsg());
                        finish();
                    } else {
                        toast(submitBean.getMsg());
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

        // userId is added only when ToolsUtil returns a user object.
        if (ToolsUtil.getUser() != null) {
            jsonObject.put("userId", ToolsUtil.getUser().getUserId());
        }
        jsonObject.put("businessType", 6);//业务类型
        jsonObject.put("teamId", teamId);
        jsonObject.put("licensePlate", LicensePlate);
        jsonObject.put("truckId", TruckId);
        jsonObject.put("flowId", FlowId);
        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            jsonObject.put("remark", etContent.getText().toString());
        }
        jsonObject.put("exceptionType", exceptionType);

        //上传照片请求
        if (imageAddAdapter != null && imageAddAdapter.getData() != null) {
            // Each photo row becomes an object with photoUrl and photoType. A query string is cut
            // at the last '?', so "a.jpg?sig=1" is sent as "a.jpg", and URLs without '?' pass
            // unchanged.
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < imageAddAdapter.getData().size(); i++) {
                JSONObject jsonobject = new JSONObject();

                String pic_url = imageAddAdapter.getData().get(i).getImageurl();
                if(!TextUtils.isEmpty(pic_url) && pic_url.contains("?")){
                    jsonobject.put("photoUrl", pic_url.substring(0,pic_url.lastIndexOf("?")));
                }else{
                    jsonobject.put("photoUrl", pic_url);
                }
                jsonobject.put("photoType", imageAddAdapter.getData().get(i).getType());
                jsonArray.add(jsonobject);
            }
            jsonObject.put("photos", jsonArray);
        }
        LogUtil.e("上传参数===" + jsonObject.toJSONString());
        // The payload goes out as a JSON string body, and the outcome arrives in the callback
        // created at the top of this method.
        homeService.oprationByContent(UrlUtil.submitToFlow, jsonObject.toJSONString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a compression that is still running, so its callback cannot start an
        // upload for a destroyed screen.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
            LogUtils.logm("定时器取消===================");
        }
    }
}
