/*
 * Runs the on-site repair form for one truck: a result (Y repaired, N not repaired), ticked
 * exception types, reasons and repair methods, free text, a scanned QR code and six groups of
 * photo slots, all sent as one JSON body. Photos go Matisse picker → Luban compression on the io
 * scheduler → upload, and the returned URLs land in the slot group named by select_type. A SQLite
 * draft row per user and truck mirrors the form: image URLs are saved on every slot change, texts
 * and ticked names on every pause. doBusiness adds empty slots and restores the draft before
 * fetching the choice lists, so restored ticks can be reapplied.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.device.CheckReasonAdapter;
import garlavan.com.monitorplatform.adapter.device.CheckSolutionAdapter;
import garlavan.com.monitorplatform.adapter.device.CheckTypeAdapter;
import garlavan.com.monitorplatform.adapter.device.ImageAddAdapter;
import garlavan.com.monitorplatform.adapter.device.ImageAddNineAdapter;
import garlavan.com.monitorplatform.adapter.device.ImageAddSingleAdapter;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.CommonUtils;
import garlavan.com.monitorplatform.comment.ErrSolutionBean;
import garlavan.com.monitorplatform.comment.ErrSolutionReasonBean;
import garlavan.com.monitorplatform.comment.ErrSolutionReasonSolutionBean;
import garlavan.com.monitorplatform.comment.LogUtil;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.BottomDialogBean;
import garlavan.com.monitorplatform.model.DeviceAddBean;
import garlavan.com.monitorplatform.model.DeviceSingleBean;
import garlavan.com.monitorplatform.model.DeviceStatusBean;
import garlavan.com.monitorplatform.model.LastSubmitBean;
import garlavan.com.monitorplatform.model.LastSubmitPhotoBean;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.util.ActivityManager;
import garlavan.com.monitorplatform.util.LogUtils;
import garlavan.com.monitorplatform.util.sqlite.DeviceOperationBean;
import garlavan.com.monitorplatform.util.sqlite.Sqlite_DbUtil;
import garlavan.com.monitorplatform.view.dialog.BottomDeviceDialog;
import garlavan.com.monitorplatform.view.dialog.OnBottomDialogItemClickListener;
import garlavan.com.monitorplatform.view.spinner.MaterialSpinner;

import top.zibin.luban.Luban;

/**
 * Keeps all form state in fields shared by the click listeners, the network callbacks and the
 * lifecycle hooks. No state is held anywhere else, so any new input must be added to the submit
 * body, the draft save in update_DeviceOperationBean_Text and the restore in init_SqliteData to
 * survive a pause.
 */
public class DeviceOperationActivity extends BaseActivity {
    /**
     * These five values are read from the launching Intent in initView and copied unchanged into
     * the submit body. TruckId also keys the SQLite draft, the error-solution request and the
     * last-submit request, so a missing extra leaves those keyed by null.
     */
    private String LicensePlate;
    private String businessType;
    private String teamId;
    private String TruckId;
    private String FlowId;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.et_qrcode)
    EditText etQrcode;
    @BindView(R.id.image_scan)
    ImageView imageScan;
    @BindView(R.id.recyclerview_Qrcode)
    RecyclerView recyclerviewQrcode;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.recyclerview_type)
    RecyclerView recyclerviewType;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.recyclerview_reason)
    RecyclerView recyclerviewReason;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.recyclerview_repair_method)
    RecyclerView recyclerviewRepairMethod;
    @BindView(R.id.et_solutions)
    EditText etSolutions;
    @BindView(R.id.recyclerview_after_repair)
    RecyclerView recyclerviewAfterRepair;
    @BindView(R.id.recyclerview_other)
    RecyclerView recyclerviewOther;
    @BindView(R.id.recyclerview_Sticky_note)
    RecyclerView recyclerviewStickyNote;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.linear_result)
    LinearLayout linearResult;
    /**
     * Created once in init_Dialog and shown from the result row. Its item callback is the only
     * place isOk changes, and onDestroy dismisses it if it is still open.
     */
    private BottomDeviceDialog bottomDeviceDialog;
    @BindView(R.id.linear_repaired)
    LinearLayout linearRepaired;
    @BindView(R.id.material_spinner)
    MaterialSpinner materialSpinner;
    @BindView(R.id.recyclerview_abnormal_problem_six)
    RecyclerView recyclerviewAbnormalProblemSix;
    /**
     * Adapter for the six problem-photo slots in a three-column grid. The slots are filled in
     * order by uploads, by the draft restore and by the last-submit restore.
     */
    private ImageAddNineAdapter image_Abnormal_problem_six;
    @BindView(R.id.recyclerview_car)
    RecyclerView recyclerviewCar;
    /**
     * Holds "Y" or "N" and defaults to "Y", so without touching the dialog the form is checked and
     * submitted as repaired. It decides which validation branch the submit button runs and which
     * fields submitToFlow adds.
     */
    private String isOk = "Y";
    /**
     * Type of the chosen not-repaired reason. It is preset to the first dictionary entry when the
     * dictionary loads, so the spinner's initial item counts as chosen even if the user never
     * opens it.
     */
    private String unrepairReason;
    /**
     * Spinner labels, kept index-aligned with list_status: both are cleared and refilled in the
     * same loop, and the spinner callback looks up list_status by the position of the label.
     */
    private List<String> list_spinner =new ArrayList<>();
    /**
     * Dictionary entries backing the spinner. init_Dialog refetches the dictionary when this list
     * is empty, so a failed first load is retried the next time the user picks "not repaired".
     */
    private List<DeviceStatusBean> list_status = new ArrayList<>();
    /**
     * Reassigned by every request method, so it only refers to the most recently started request's
     * service object.
     */
    private HomeServiceImpl homeService;
    //扫码请求码
    private int REQUEST_CODE_SCAN = 1001;
    /**
     * Backing lists for the six photo groups. add_default_data fills each with its fixed number of
     * empty slots: 1 car, 6 problem, 1 sticky note, 1 QR code, 2 after-repair, 6 other. The int
     * passed to each bean (1 to 6) is sent as photoType and matched again in update_NetWorkData.
     */
    private List<DeviceSingleBean> list_car = new ArrayList<>();
    private List<DeviceSingleBean> list_pro = new ArrayList<>();
    private List<DeviceSingleBean> list_sticky = new ArrayList<>();
    private List<DeviceSingleBean> list_qrcode = new ArrayList<>();
    private List<DeviceAddBean> list_after = new ArrayList<>();
    private List<DeviceSingleBean> list_other = new ArrayList<>();
    /**
     * Single-slot adapters: the car photo, the sticky-note photo and the QR-code photo. Each is a
     * one-row vertical list, and uploads always write to row 0.
     */
    private ImageAddSingleAdapter image_car_adapter, imageStickyNoteAdapter,imageQrcodeAdapter;
    /**
     * Singleton DB helper fetched in init_SqliteData. update_ImageUrl uses it, so image uploads
     * and deletions must not happen before init_SqliteData has run.
     */
    private Sqlite_DbUtil sqlite_dbUtil;
    private ImageAddAdapter imageAfterRepairAdapter;
    private ImageAddNineAdapter imageOtherAdapter;
    /**
     * In-memory copy of the draft row. getErrSolution reads its saved ticked names to restore
     * ticks, update_NetWorkData appends to its URL strings, and update_DeviceOperationBean_Text
     * writes it back to SQLite.
     */
    private DeviceOperationBean deviceOperationBean;
    private CheckTypeAdapter checkTypeAdapter;
    private CheckReasonAdapter checkReasonAdapter;
    private CheckSolutionAdapter checkSolutionAdapter;
    /**
     * Union of reason beans from every ticked exception type; it is created lazily and handed to
     * checkReasonAdapter as its data.
     */
    private List<ErrSolutionReasonBean> reasonBean;
    /**
     * Union of solution beans from every ticked reason, built the same way as reasonBean and shown
     * by checkSolutionAdapter.
     */
    private List<ErrSolutionReasonSolutionBean> solutionBean;
    /**
     * Which photo group the pending picker result belongs to: 0 car, 1 problem, 2 after-repair, 3
     * other, 4 sticky note, 5 QR code. This is also the type index passed to update_ImageUrl. It
     * differs from the photoType numbers 1 to 6 stored in the beans, where sticky note is 3, QR
     * code 4, after-repair 5 and other 6.
     */
    private int select_type = 0;//选择图片类型
    /**
     * Scratch buffer shared by the delete handlers, uploadPhoto, the submit button and the draft
     * save. Every user clears it first, and none keeps its contents across calls.
     */
    private StringBuilder stringBuilder = new StringBuilder();
    /**
     * Comma-joined reason and solution names, built only in the Y branch of the submit button. For
     * an N submission they keep whatever a previous attempt stored, or null.
     */
    private String exceptionReason, solutions;
    /**
     * Index of the slot last tapped. The car and sticky-note upload cases only log it, and the
     * QR-code case checks it against the slot count. The result dialog also overwrites it with the
     * chosen result position.
     */
    private int select_position;
    /**
     * Request code for the Matisse picker, checked in onActivityResult together with RESULT_OK.
     */
    private final int REQUEST_CODE_CHOOSE = 14;

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        //车牌号
        LicensePlate = this.getIntent().getStringExtra("LicensePlate");
        businessType = this.getIntent().getStringExtra("businessType");
        teamId = this.getIntent().getStringExtra("CompanyId");
        TruckId = this.getIntent().getStringExtra("TruckId");
        FlowId = this.getIntent().getStringExtra("FlowId");
        initTitleBar("现场维修");
        // Must run before init_View and init_Dialog, since both dereference the @BindView fields
        // that this call fills in.
        ButterKnife.bind(this);
        init_View();
        init_Dialog();
    }

    @Override
    public void doBusiness(Context mContext) {
        add_default_data();
        init_SqliteData();
        getDictInfo();
        getErrSolution();
    }

    //获取未修复原因
    private void getDictInfo() {
        // The callback fills the not-repaired-reason spinner from the UNREPAIR_REASON dictionary
        // returned as a JSON object. Each key becomes a spinner label, and each key with its value
        // becomes a DeviceStatusBean at the same index.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                try {
                    ParentRoot root = (ParentRoot) data;
                    if (root != null && root.getStatus() == 1 && root.getObj() != null) {
                        list_spinner.clear();
                        list_status.clear();
                        // root.getObj() is stringified and reparsed with fastjson, so the object's
                        // key order decides the spinner order and which entry becomes the default.
                        JSONObject jsonObject = JSON.parseObject(root.getObj().toString());
                        for (String key : jsonObject.keySet()) {
                            // The cast assumes every dictionary value is a string. A non-string
                            // value throws ClassCastException, which the outer catch logs, leaving
                            // the two lists filled only up to that key and the spinner unset.
                            String value = (String) jsonObject.get(key);
                            list_spinner.add(key);
                            list_status.add(new DeviceStatusBean(key,value));
                            LogUtil.e("key ===============" + key);
                            LogUtil.e("value =============" + value);
                        }
                        LogUtil.e("更新数据作业类型 =============");
                        // Presets the reason to the first entry only when none is chosen yet. A
                        // reload triggered from init_Dialog therefore keeps the earlier choice,
                        // although the spinner itself is given a fresh item list.
                        if (TextUtils.isEmpty(unrepairReason) && list_status != null && list_status.size() > 0) {
                            unrepairReason = list_status.get(0).getType();
                            LogUtil.e("作业类型 =============" + unrepairReason);
                        }
                        //要显示的数据
                        materialSpinner.setItems(list_spinner);
                        //选择监听
                        materialSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                            @Override
                            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                                LogUtil.e("更新数据作业类型 =============" + item);
                                // The position bound guards against the spinner and list_status
                                // drifting apart, in which case the previous unrepairReason is
                                // kept.
                                if (list_status != null && list_status.size() > 0 && position < list_status.size()) {
                                    unrepairReason =list_status.get(position).getType();
                                    LogUtil.e("unrepairReason =============" + unrepairReason);
                                }

                            }
                        });
                    } else {
                        toast(root.getMsg());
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
        // The body is {"type":"UNREPAIR_REASON"} serialized by fastjson; the response is handled
        // by the callback above.
        Map<String, String> map = new HashMap<>();
        map.put("type", "UNREPAIR_REASON");
        homeService.oprationByContent(UrlUtil.getDictInfo, JSON.toJSONString(map));
    }

    //获取检测异常
    private void getErrSolution() {
        // Loads the exception types for this truck, each carrying its reasons and each reason
        // carrying its solutions. It then reapplies ticks saved in the draft. Error responses are
        // ignored, so the type section simply stays hidden.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                try {
                    ParentRoot root = (ParentRoot) data;
                    if (root != null && root.getStatus() == 1) {
                        if (root.getObj() != null) {
                            // Parses the array into ErrSolutionBean objects. An empty array leaves
                            // tvType and all three lists as they were.
                            List<ErrSolutionBean> errSolutionBeanList = JSONObject.parseArray(root.getObj().toString(), ErrSolutionBean.class);
                            if (errSolutionBeanList != null && errSolutionBeanList.size() > 0) {
                                tvType.setVisibility(View.VISIBLE);
                                checkTypeAdapter.setNewData(errSolutionBeanList);
                                // Restores ticks in cascade order. Ticking a type adds its reasons
                                // to checkReasonAdapter, so the reason loop that follows can see
                                // them, and ticking a reason adds its solutions before the
                                // solution loop runs. Reordering these three blocks would lose the
                                // deeper ticks.
                                if (deviceOperationBean != null && !TextUtils.isEmpty(deviceOperationBean.getExceptionType())) {
                                    for (int i = 0; i < checkTypeAdapter.getData().size(); i++) {
                                        // Matching is by substring against the saved comma-joined
                                        // string. For example, saved "Camera,SD card," ticks both
                                        // the type "Camera" and any type whose name occurs inside
                                        // it, such as "SD".
                                        if (checkTypeAdapter.getData().get(i).getErr_name() != null && deviceOperationBean.getExceptionType().contains(checkTypeAdapter.getData().get(i).getErr_name())) {
                                            checkTypeAdapter.getData().get(i).setCheck(true);
                                            update_checkReasonData(checkTypeAdapter.getData().get(i).getReasonBean(), true);
                                        }
                                    }
                                    checkTypeAdapter.notifyDataSetChanged();
                                }
                                // Iterates checkReasonAdapter's data, which at this point holds
                                // only reasons of types just re-ticked above, and re-ticks those
                                // whose names occur in the saved reason string.
                                if (deviceOperationBean != null && !TextUtils.isEmpty(deviceOperationBean.getExceptionReason())) {
                                    for (int i = 0; i < checkReasonAdapter.getData().size(); i++) {
                                        if (checkReasonAdapter.getData().get(i).getReason() != null && deviceOperationBean.getExceptionReason().contains(checkReasonAdapter.getData().get(i).getReason())) {
                                            checkReasonAdapter.getData().get(i).setCheck(true);
                                            update_checkSolutionData(checkReasonAdapter.getData().get(i).getSolutionBean(), true);
                                        }
                                    }
                                    checkReasonAdapter.notifyDataSetChanged();
                                }
                                // Re-ticks solutions whose names occur in the saved solution
                                // string. The candidates are those added by the reason loop just
                                // above.
                                if (checkSolutionAdapter != null && !TextUtils.isEmpty(deviceOperationBean.getSolutions())) {
                                    for (int i = 0; i < checkSolutionAdapter.getData().size(); i++) {
                                        if (checkSolutionAdapter.getData().get(i).getSolution_name() != null && deviceOperationBean.getSolutions().contains(checkSolutionAdapter.getData().get(i).getSolution_name())) {
                                            checkSolutionAdapter.getData().get(i).setCheck(true);
                                        }
                                    }
                                    checkSolutionAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String message) {
            }
        });
        Map<String, String> map = new HashMap<>();
        // The body is {"truckId": TruckId}; the server decides which exception types apply to this
        // truck.
        map.put("truckId", TruckId);
        homeService.oprationByContent(UrlUtil.getErrSolution, JSON.toJSONString(map));
    }

    /**
     * Seeds each photo group with its fixed number of empty slots. These counts set the upload
     * limits in init_View: the problem and other grids allow 6 photos and the after-repair grid 2.
     * The two after-repair captions fix what each of its two slots is for.
     */
    private void add_default_data() {
        //车头45度照
        list_car.add(new DeviceSingleBean(1, "", R.mipmap.default_car));
        // The group's list is handed to its adapter at once, so the draft restore in
        // init_SqliteData, which runs next, finds slot 0 present.
        image_car_adapter.setNewData(list_car);
        //检测问题对应照
        list_pro.add(new DeviceSingleBean(2, "", R.mipmap.default_car));
        // Six identical empty slots with photoType 2; uploads and restores fill them from index 0
        // upward, skipping filled ones.
        list_pro.add(new DeviceSingleBean(2, "", R.mipmap.default_car));
        list_pro.add(new DeviceSingleBean(2, "", R.mipmap.default_car));
        list_pro.add(new DeviceSingleBean(2, "", R.mipmap.default_car));
        list_pro.add(new DeviceSingleBean(2, "", R.mipmap.default_car));
        list_pro.add(new DeviceSingleBean(2, "", R.mipmap.default_car));
        image_Abnormal_problem_six.setNewData(list_pro);
        //粘贴条
        list_sticky.add(new DeviceSingleBean(3, "", R.mipmap.default_car));
        imageStickyNoteAdapter.setNewData(list_sticky);
        //粘贴条中二维码
        list_qrcode.add(new DeviceSingleBean(4, "", R.mipmap.default_car));
        imageQrcodeAdapter.setNewData(list_qrcode);
        //运维修复后各设备以及实时页面截图
        list_after.add(new DeviceAddBean(5, "存储设备-内置SD卡（录像状态）", R.mipmap.default_car));
        list_after.add(new DeviceAddBean(5, "所有摄像头实时视频页面截图（左下角有经纬度）", R.mipmap.default_car));
        imageAfterRepairAdapter.setNewData(list_after);
        //其他
        list_other.add(new DeviceSingleBean(6, "", R.mipmap.default_car));
        list_other.add(new DeviceSingleBean(6, "", R.mipmap.default_car));
        list_other.add(new DeviceSingleBean(6, "", R.mipmap.default_car));
        list_other.add(new DeviceSingleBean(6, "", R.mipmap.default_car));
        list_other.add(new DeviceSingleBean(6, "", R.mipmap.default_car));
        list_other.add(new DeviceSingleBean(6, "", R.mipmap.default_car));
        imageOtherAdapter.setNewData(list_other);
    }

    /**
     * Builds every list adapter and wires their taps. Each photo handler sets select_type and
     * select_position before opening the picker, because uploadPhoto only reads those fields to
     * decide where the returned URLs go.
     */
    private void init_View() {
        //选择作业结果
        linearResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog exists after init_Dialog, which initView calls right after this
                // method, so the check only matters if the row is tapped before that.
                if (bottomDeviceDialog != null) {
                    bottomDeviceDialog.show();
                }
            }
        });
        //扫描条码
        imageScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start_scan();
            }
        });
        // Left as the layout's text when the Intent had no LicensePlate extra.
        if (LicensePlate != null) {
            tvCarNumber.setText(LicensePlate);
        }
        //车头45度照
        recyclerviewCar.setLayoutManager(new LinearLayoutManager(this));
        // Single car-photo slot. Adding sets select_type 0 and allows exactly one picked image.
        image_car_adapter = new ImageAddSingleAdapter(this, true);
        recyclerviewCar.setAdapter(image_car_adapter);
        image_car_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image_add:
                        select_type = 0;
                        select_position = position;
                        select_image(1);
                        break;
                    case R.id.image_del:
                        if (image_car_adapter != null) {
                            // Clears the URL in the slot and redraws it, then clears the draft's
                            // car URL by passing null for type 0.
                            image_car_adapter.getData().get(position).setImageUrl(null);
                            image_car_adapter.notifyItemChanged(position);
                        }
                        update_ImageUrl(0, null);
                        break;
                }
            }
        });
        //检测问题对应照
        recyclerviewAbnormalProblemSix.setLayoutManager(new GridLayoutManager(this, 3));
        image_Abnormal_problem_six = new ImageAddNineAdapter(this, true);
        recyclerviewAbnormalProblemSix.setAdapter(image_Abnormal_problem_six);
        image_Abnormal_problem_six.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int size = 0;
                switch (view.getId()) {
                    case R.id.image_add:
                        select_type = 1;
                        select_position = position;
                        // Counts filled slots so the picker only offers what still fits. For
                        // example, with 2 of 6 filled, max_size is 6 − 2 = 4.
                        for (int i = 0; i < image_Abnormal_problem_six.getData().size(); i++) {
                            if (!TextUtils.isEmpty(image_Abnormal_problem_six.getData().get(i).getImageUrl())) {
                                size++;
                            }
                        }
                        int max_size = 6 - size;
                        LogUtils.logm(" max_size ============" + max_size);
                        select_image(max_size);
                        break;
                    case R.id.image_del:
                        if (image_Abnormal_problem_six != null) {
                            image_Abnormal_problem_six.getData().get(position).setImageUrl(null);
                            image_Abnormal_problem_six.notifyItemChanged(position);
                        }
                        // After a deletion the draft string is rebuilt from the remaining URLs,
                        // each followed by a comma. For example, slots [a, empty, c] give "a,c,".
                        // The draft therefore stores the whole group, not a single changed slot.
                        stringBuilder.delete(0, stringBuilder.length());
                        if (image_Abnormal_problem_six != null && image_Abnormal_problem_six.getData() != null)
                            for (int i = 0; i < image_Abnormal_problem_six.getData().size(); i++) {
                                if (!TextUtils.isEmpty(image_Abnormal_problem_six.getData().get(i).getImageUrl())) {
                                    stringBuilder.append(image_Abnormal_problem_six.getData().get(i).getImageUrl() + ",");
                                }
                            }
                        update_ImageUrl(1, stringBuilder.toString());
                        break;
                }
            }
        });
        //检测异常
        recyclerviewType.setLayoutManager(new GridLayoutManager(this, 3));
        // Ticking a type adds its reasons to the reason list and unticking removes them. This
        // drives the three-level type → reason → solution cascade.
        checkTypeAdapter = new CheckTypeAdapter();
        recyclerviewType.setAdapter(checkTypeAdapter);
        checkTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tick and updates the reason list to match. A null item at that
                // position is ignored.
                ErrSolutionBean errSolutionBean = checkTypeAdapter.getItem(position);
                if (errSolutionBean != null && errSolutionBean.isCheck()) {
                    errSolutionBean.setCheck(false);
                    checkTypeAdapter.notifyItemChanged(position);
                    update_checkReasonData(errSolutionBean.getReasonBean(), false);
                } else if (errSolutionBean != null && !errSolutionBean.isCheck()) {
                    errSolutionBean.setCheck(true);
                    checkTypeAdapter.notifyItemChanged(position);
                    update_checkReasonData(errSolutionBean.getReasonBean(), true);
                }
            }
        });
        //异常具体原因
        recyclerviewReason.setLayoutManager(new GridLayoutManager(this, 3));
        // Same toggle pattern one level down: a reason's solutions are added to or removed from
        // the solution list.
        checkReasonAdapter = new CheckReasonAdapter();
        recyclerviewReason.setAdapter(checkReasonAdapter);
        checkReasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ErrSolutionReasonBean reasonBean = checkReasonAdapter.getItem(position);
                if (reasonBean != null && reasonBean.isCheck()) {
                    reasonBean.setCheck(false);
                    checkReasonAdapter.notifyItemChanged(position);
                    update_checkSolutionData(reasonBean.getSolutionBean(), false);
                } else if (reasonBean != null && !reasonBean.isCheck()) {
                    reasonBean.setCheck(true);
                    checkReasonAdapter.notifyItemChanged(position);
                    update_checkSolutionData(reasonBean.getSolutionBean(), true);
                }
            }
        });
        //修复办法
        recyclerviewRepairMethod.setLayoutManager(new GridLayoutManager(this, 3));
        // Leaf level: toggling only flips the tick, with nothing cascading further.
        checkSolutionAdapter = new CheckSolutionAdapter();
        recyclerviewRepairMethod.setAdapter(checkSolutionAdapter);
        checkSolutionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ErrSolutionReasonSolutionBean reasonBean = checkSolutionAdapter.getItem(position);
                if (reasonBean != null && reasonBean.isCheck()) {
                    reasonBean.setCheck(false);
                    checkSolutionAdapter.notifyItemChanged(position);
                } else if (reasonBean != null && !reasonBean.isCheck()) {
                    reasonBean.setCheck(true);
                    checkSolutionAdapter.notifyItemChanged(position);
                }
            }
        });
        //运维修复后各设备以及实时页面截图
        recyclerviewAfterRepair.setLayoutManager(new GridLayoutManager(this, 2));
        imageAfterRepairAdapter = new ImageAddAdapter(this);
        recyclerviewAfterRepair.setAdapter(imageAfterRepairAdapter);
        imageAfterRepairAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int size = 0;
                switch (view.getId()) {
                    case R.id.image_add:
                        select_type = 2;
                        select_position = position;
                        for (int i = 0; i < imageAfterRepairAdapter.getData().size(); i++) {
                            if (!TextUtils.isEmpty(imageAfterRepairAdapter.getData().get(i).getImageurl())) {
                                size++;
                            }
                        }
                        // Only two slots exist, so for example one filled slot leaves 2 − 1 = 1
                        // selectable image.
                        int max_size = 2 - size;
                        LogUtils.logm(" max_size ============" + max_size);
                        select_image(max_size);
                        break;
                    case R.id.image_del:
                        if (imageAfterRepairAdapter != null) {
                            imageAfterRepairAdapter.getData().get(position).setImageurl(null);
                            imageAfterRepairAdapter.notifyItemChanged(position);
                        }
                        stringBuilder.delete(0, stringBuilder.length());
                        if (imageAfterRepairAdapter != null && imageAfterRepairAdapter.getData() != null)
                            for (int i = 0; i < imageAfterRepairAdapter.getData().size(); i++) {
                                if (!TextUtils.isEmpty(imageAfterRepairAdapter.getData().get(i).getImageurl())) {
                                    stringBuilder.append(imageAfterRepairAdapter.getData().get(i).getImageurl() + ",");
                                }
                            }
                        update_ImageUrl(2, stringBuilder.toString());
                        break;
                }
            }
        });
        //其他照片
        recyclerviewOther.setLayoutManager(new GridLayoutManager(this, 3));
        imageOtherAdapter = new ImageAddNineAdapter(this, true);
        recyclerviewOther.setAdapter(imageOtherAdapter);
        imageOtherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int size = 0;
                switch (view.getId()) {
                    case R.id.image_add:
                        select_type = 3;
                        select_position = position;
                        for (int i = 0; i < imageOtherAdapter.getData().size(); i++) {
                            if (!TextUtils.isEmpty(imageOtherAdapter.getData().get(i).getImageUrl())) {
                                size++;
                            }
                        }
                        // Same arithmetic as the problem grid: six slots minus those already
                        // holding a URL.
                        int max_size = 6 - size;
                        LogUtils.logm(" max_size ============" + max_size);
                        select_image(max_size);
                        break;
                    case R.id.image_del:
                        if (imageOtherAdapter != null) {
                            imageOtherAdapter.getData().get(position).setImageUrl(null);
                            imageOtherAdapter.notifyItemChanged(position);
                        }
                        stringBuilder.delete(0, stringBuilder.length());
                        if (imageOtherAdapter != null && imageOtherAdapter.getData() != null)
                            for (int i = 0; i < imageOtherAdapter.getData().size(); i++) {
                                if (!TextUtils.isEmpty(imageOtherAdapter.getData().get(i).getImageUrl())) {
                                    stringBuilder.append(imageOtherAdapter.getData().get(i).getImageUrl() + ",");
                                }
                            }
                        update_ImageUrl(3, stringBuilder.toString());
                        break;
                }
            }
        });
        //粘贴条图片
        recyclerviewStickyNote.setLayoutManager(new LinearLayoutManager(this));
        // Sticky-note slot, a single image under select_type 4. Its photoType is 3, so the draft
        // type and the submitted type differ.
        imageStickyNoteAdapter = new ImageAddSingleAdapter(this, true);
        recyclerviewStickyNote.setAdapter(imageStickyNoteAdapter);
        imageStickyNoteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image_add:
                        select_type = 4;
                        select_position = position;
                        select_image(1);
                        break;
                    case R.id.image_del:
                        if (imageStickyNoteAdapter != null) {
                            imageStickyNoteAdapter.getData().get(position).setImageUrl(null);
                            imageStickyNoteAdapter.notifyItemChanged(position);
                        }
                        update_ImageUrl(4, null);
                        break;
                }
            }
        });
        //二维码
        recyclerviewQrcode.setLayoutManager(new LinearLayoutManager(this));
        imageQrcodeAdapter = new ImageAddSingleAdapter(this, true);
        recyclerviewQrcode.setAdapter(imageQrcodeAdapter);
        imageQrcodeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image_add:
                        // QR-code slot under select_type 5, submitted as photoType 4. The Y
                        // validation never checks this slot, so it is optional.
                        select_type = 5;
                        select_position = position;
                        select_image(1);
                        break;
                    case R.id.image_del:
                        if (imageQrcodeAdapter != null) {
                            imageQrcodeAdapter.getData().get(position).setImageUrl(null);
                            imageQrcodeAdapter.notifyItemChanged(position);
                        }
                        update_ImageUrl(5, null);
                        break;
                }
            }
        });
        //提交
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validates in a fixed order and stops at the first failure with a toast. For Y: a
                // reason, the car photo, at least one problem photo, a solution, the sticky-note
                // photo, both after-repair photos and at least one other photo. For N: only a
                // chosen reason and a remark are required.
                if (isOk.equals("Y")) {
                    //exceptionReason
                    stringBuilder.delete(0, stringBuilder.length());
                    if (checkReasonAdapter != null && checkReasonAdapter.getData() != null) {
                        for (int i = 0; i < checkReasonAdapter.getData().size(); i++) {
                            if (checkReasonAdapter.getData().get(i).isCheck()) {
                                stringBuilder.append(checkReasonAdapter.getData().get(i).getReason() + ",");
                            }
                        }
                    }
                    // Free-text reasons are added after the ticked ones. For example, ticked "A"
                    // and "B" with typed "C" gives "A,B,C,".
                    if (!TextUtils.isEmpty(etReason.getText().toString())) {
                        stringBuilder.append(etReason.getText().toString() + ",");
                    }
                    // An empty buffer means nothing was ticked and nothing typed.
                    if (TextUtils.isEmpty(stringBuilder.toString())) {
                        toast("请输入或选择异常具体原因");
                        return;
                    }
                    String exception = stringBuilder.toString();
                    if (!TextUtils.isEmpty(exception)) {
                        // Drops the trailing comma: "A,B,C," becomes "A,B,C", which is the value
                        // sent as exceptionReason.
                        exceptionReason = exception.substring(0, exception.length() - 1);
                    }
                    LogUtils.logm(" 异常原因 exceptionReason========="+exceptionReason);
                    //车头45度照
                    if (image_car_adapter != null && image_car_adapter.getData() != null)
                        for (int i = 0; i < image_car_adapter.getData().size(); i++) {
                            // Every car slot must hold a URL; there is only one.
                            if (TextUtils.isEmpty(image_car_adapter.getData().get(i).getImageUrl())) {
                                toast("请上传车头45度照");
                                return;
                            }
                        }
                    //检测问题对应照，至少一张
                    if (image_Abnormal_problem_six != null && image_Abnormal_problem_six.getData() != null) {
                        String url = null;
                        for (int i = 0; i < image_Abnormal_problem_six.getData().size(); i++) {
                            url = image_Abnormal_problem_six.getData().get(i).getImageUrl();
                            if (!TextUtils.isEmpty(url)) {
                                break;
                            }
                        }
                        if (TextUtils.isEmpty(url)) {
                            toast("请上传异常问题对应照");
                            return;
                        }
                    }

                    //solutions
                    stringBuilder.delete(0, stringBuilder.length());
                    // Ticked solution names, then the typed text, joined and trimmed exactly as
                    // for reasons above, giving solutions.
                    if (checkSolutionAdapter != null && checkSolutionAdapter.getData() != null) {
                        for (int i = 0; i < checkSolutionAdapter.getData().size(); i++) {
                            if (checkSolutionAdapter.getData().get(i).isCheck()) {
                                stringBuilder.append(checkSolutionAdapter.getData().get(i).getSolution_name() + ",");
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(etSolutions.getText().toString())) {
                        stringBuilder.append(etSolutions.getText().toString() + ",");
                    }
                    if (TextUtils.isEmpty(stringBuilder.toString())) {
                        toast("请输入或选择修复办法");
                        return;
                    }
                    String solutions1 = stringBuilder.toString();
                    if (!TextUtils.isEmpty(solutions1)) {
                        solutions = solutions1.substring(0, solutions1.length() - 1);
                    }
                    LogUtils.logm(" 修复办法 solutions========="+solutions);

                    //粘贴条照片
                    if (imageStickyNoteAdapter != null && imageStickyNoteAdapter.getData() != null)
                        for (int i = 0; i < imageStickyNoteAdapter.getData().size(); i++) {
                            if (TextUtils.isEmpty(imageStickyNoteAdapter.getData().get(i).getImageUrl())) {
                                toast("请上传粘贴车牌便签照片");
                                return;
                            }
                        }

                    //运维修复后照片
                    if (imageAfterRepairAdapter != null && imageAfterRepairAdapter.getData() != null)
                        for (int i = 0; i < imageAfterRepairAdapter.getData().size(); i++) {
                            // Unlike the problem and other grids, every after-repair slot is
                            // required, so both captioned photos must be uploaded.
                            if (TextUtils.isEmpty(imageAfterRepairAdapter.getData().get(i).getImageurl())) {
                                toast("请上传运维修复后照片");
                                return;
                            }
                        }

                    //其他照片，至少一张
                    if (imageOtherAdapter != null && imageOtherAdapter.getData() != null) {
                        String url = null;
                        for (int i = 0; i < imageOtherAdapter.getData().size(); i++) {
                            url = imageOtherAdapter.getData().get(i).getImageUrl();
                            if (!TextUtils.isEmpty(url)) {
                                break;
                            }
                        }
                        if (TextUtils.isEmpty(url)) {
                            toast("请上传检修后其他照片");
                            return;
                        }
                    }
                } else {
                    // Empty only if the dictionary never loaded, since its success callback
                    // presets the first entry.
                    if (TextUtils.isEmpty(unrepairReason)) {
                        toast("请选择未修复原因");
                        return;
                    }if (TextUtils.isEmpty(etRemark.getText().toString())) {
                        toast("请输入备注信息");
                        return;
                    }
                }
                // Reached only after the chosen branch has passed; the request body is assembled
                // there from the current fields and slots.
                submitToFlow();
            }
        });

    }

    //选择图片
    private void select_image(int max_size) {
        // Asks for camera and both storage permissions in one request. RxPermissions emits true
        // only if all are granted, and then opens Matisse limited to max_size JPEG or PNG images,
        // with camera capture through the app's FileProvider authority.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA
                , Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Matisse.from(DeviceOperationActivity.this)
                                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                                    .capture(true)
                                    .maxSelectable(max_size)
                                    .captureStrategy(new CaptureStrategy(true, "garlavan.com.monitorplatform.provider"))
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
     * Holds only the newest compression pipeline. A second pick before the first finishes replaces
     * the reference, and onDestroy disposes only the one still held.
     */
    private Disposable mDisposable = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Picked paths in selection order. These become the order in which the upload's URLs
            // fill empty slots.
            List<String> mSelectedImages = Matisse.obtainPathResult(data);
            if (mSelectedImages != null && mSelectedImages.size() > 0) {
                compressLocalPhoto(mSelectedImages);
            }
        }
        //扫描条码
        if (requestCode == REQUEST_CODE_SCAN && resultCode == -1) {
            LogUtils.loge("扫描二维码＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝");
            //获取Intent返回的数据，然后配置到Activity中
            if (data != null) {
                // Reads the HmsScan result; an empty originalValue leaves the field as it was.
                HmsScan hmsScan = (HmsScan) data.getParcelableExtra("SCAN_RESULT");
                if (hmsScan != null && !TextUtils.isEmpty(hmsScan.originalValue)) {
                    String result_code = hmsScan.originalValue;
                    LogUtils.loge("扫描二维码返回值 result_code===" + result_code);
                    // Overwrites whatever was typed in the barcode field; submitToFlow sends the
                    // trimmed text as "barcodes".
                    etQrcode.setText(result_code);
                }
            }
        }

    }

    //压缩图片
    private void compressLocalPhoto(List<String> mSelectedImages) {
        try {
            // Compression runs in map on the io scheduler, and the result is delivered on the main
            // thread, where uploadPhoto shows a loading view and touches adapters. Failures,
            // including compression errors, go to the error consumer, which shows the retry toast.
            mDisposable = Flowable.just(mSelectedImages)
                    .observeOn(Schedulers.io())
                    .map(new Function<List<String>, List<File>>() {
                        @Override
                        public List<File> apply(@NonNull List<String> selectList) throws Exception {
                            // Luban leaves files below its 120 KB threshold as they are and
                            // returns one file per input path, in input order.
                            return Luban.with(DeviceOperationActivity.this).ignoreBy(120).load(selectList).get();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<File>>() {
                        @Override
                        public void accept(@NonNull List<File> fileList) throws Exception {
                            if (fileList != null && fileList.size() > 0) {
                                LogUtils.logm("压缩图片===" + fileList.get(0).getAbsolutePath());
                                uploadPhoto(fileList);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            // Only the compression stage reports here; upload errors are reported
                            // by uploadPhoto's own callback.
                            toast("上传失败,请重试");
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //上传照片
    private void uploadPhoto(final List<File> fileList) {
        // Uploads all compressed files in one request. The server returns an array of URLs, which
        // are written into the group named by select_type at the time the callback runs, then
        // saved to the draft.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                // Hides the loading shown just before the request, on success as well as on the
                // error path below.
                disMissLoading();
                try {
                    ParentRoot root = (ParentRoot) data;
                    if (root != null && root.getStatus() == 1 && root.getObj() != null) {
                        LogUtils.logm("上传照片(多图) json ========================== ");
                        // An empty array is treated as a silent no-op rather than a failure.
                        JSONArray jsonArray = JSONArray.parseArray(root.getObj().toString());
                        if (jsonArray != null && jsonArray.size() > 0) {
                            // Cases 0, 4 and 5 are single slots and take only the first URL. Cases
                            // 1, 2 and 3 spread URLs over empty slots and then save the whole
                            // group's string.
                            switch (select_type) {
                                case 0:
                                    if (!TextUtils.isEmpty(jsonArray.get(0).toString())) {
                                        if (image_car_adapter != null && image_car_adapter.getData() != null && image_car_adapter.getData().size() > 0) {
                                            LogUtils.logm("select_position ========" + select_position);
                                            // Always writes slot 0, since the car group has only
                                            // one slot; select_position is logged but not used.
                                            image_car_adapter.getData().get(0).setImageUrl(jsonArray.get(0).toString());
                                            image_car_adapter.notifyDataSetChanged();
                                            update_ImageUrl(select_type, jsonArray.get(0).toString());
                                        }
                                    }
                                    break;
                                case 1:
                                    // Fills empty slots left to right with URLs in order. For
                                    // example, slots [a, empty, b, empty, empty, empty] with URLs
                                    // [x, y] become [a, x, b, y, empty, empty]. Extra URLs beyond
                                    // the free slots are dropped.
                                    int position = 0;
                                    for (int i = 0; i < image_Abnormal_problem_six.getData().size(); i++) {
                                        if (TextUtils.isEmpty(image_Abnormal_problem_six.getData().get(i).getImageUrl()) && position < jsonArray.size()) {
                                            image_Abnormal_problem_six.getData().get(i).setImageUrl(jsonArray.get(position).toString());
                                            position = position + 1;
                                        }
                                    }
                                    image_Abnormal_problem_six.notifyDataSetChanged();
                                    // Rebuilds the group string from all filled slots, e.g.
                                    // "a,x,b,y,", and saves it under type 1.
                                    stringBuilder.delete(0, stringBuilder.length());
                                    if (image_Abnormal_problem_six != null && image_Abnormal_problem_six.getData() != null)
                                        for (int i = 0; i < image_Abnormal_problem_six.getData().size(); i++) {
                                            if (!TextUtils.isEmpty(image_Abnormal_problem_six.getData().get(i).getImageUrl())) {
                                                stringBuilder.append(image_Abnormal_problem_six.getData().get(i).getImageUrl() + ",");
                                            }
                                        }
                                    update_ImageUrl(select_type, stringBuilder.toString());
                                    break;
                                case 2:
                                    // Same left-to-right fill as case 1, over the two after-repair
                                    // slots, saved under type 2.
                                    int position2 = 0;
                                    for (int i = 0; i < imageAfterRepairAdapter.getData().size(); i++) {
                                        if (TextUtils.isEmpty(imageAfterRepairAdapter.getData().get(i).getImageurl()) && position2 < jsonArray.size()) {
                                            imageAfterRepairAdapter.getData().get(i).setImageurl(jsonArray.get(position2).toString());
                                            position2 = position2 + 1;
                                        }
                                    }
                                    imageAfterRepairAdapter.notifyDataSetChanged();
                                    stringBuilder.delete(0, stringBuilder.length());
                                    if (imageAfterRepairAdapter != null && imageAfterRepairAdapter.getData() != null)
                                        for (int i = 0; i < imageAfterRepairAdapter.getData().size(); i++) {
                                            if (!TextUtils.isEmpty(imageAfterRepairAdapter.getData().get(i).getImageurl())) {
                                                stringBuilder.append(imageAfterRepairAdapter.getData().get(i).getImageurl() + ",");
                                            }
                                        }
                                    update_ImageUrl(select_type, stringBuilder.toString());
                                    break;
                                case 3:
                                    // Same fill over the six other-photo slots, saved under type
                                    // 3.
                                    int position3 = 0;
                                    for (int i = 0; i < imageOtherAdapter.getData().size(); i++) {
                                        if (TextUtils.isEmpty(imageOtherAdapter.getData().get(i).getImageUrl()) && position3 < jsonArray.size()) {
                                            imageOtherAdapter.getData().get(i).setImageUrl(jsonArray.get(position3).toString());
                                            position3 = position3 + 1;
                                        }
                                    }
                                    imageOtherAdapter.notifyDataSetChanged();
                                    stringBuilder.delete(0, stringBuilder.length());
                                    if (imageOtherAdapter != null && imageOtherAdapter.getData() != null)
                                        for (int i = 0; i < imageOtherAdapter.getData().size(); i++) {
                                            if (!TextUtils.isEmpty(imageOtherAdapter.getData().get(i).getImageUrl())) {
                                                stringBuilder.append(imageOtherAdapter.getData().get(i).getImageUrl() + ",");
                                            }
                                        }
                                    update_ImageUrl(select_type, stringBuilder.toString());
                                    break;
                                case 4:
                                    // Sticky note: first URL into slot 0, saved under type 4.
                                    if (!TextUtils.isEmpty(jsonArray.get(0).toString())) {
                                        if (imageStickyNoteAdapter != null && imageStickyNoteAdapter.getData() != null && imageStickyNoteAdapter.getData().size() > 0) {
                                            LogUtils.logm("select_position ========" + select_position);
                                            imageStickyNoteAdapter.getData().get(0).setImageUrl(jsonArray.get(0).toString());
                                            imageStickyNoteAdapter.notifyDataSetChanged();
                                            update_ImageUrl(select_type, jsonArray.get(0).toString());
                                        }
                                    }
                                    break;
                                case 5:
                                    if (!TextUtils.isEmpty(jsonArray.get(0).toString())) {
                                        // QR-code slot: first URL into slot 0 when select_position
                                        // is within the slot count, saved under type 5.
                                        if (imageQrcodeAdapter != null && imageQrcodeAdapter.getData() != null && imageQrcodeAdapter.getData().size() > 0 && select_position < imageQrcodeAdapter.getData().size()) {
                                            LogUtils.logm("select_position ========" + select_position);
                                            imageQrcodeAdapter.getData().get(0).setImageUrl(jsonArray.get(0).toString());
                                            imageQrcodeAdapter.notifyDataSetChanged();
                                            update_ImageUrl(select_type, jsonArray.get(0).toString());
                                        }
                                    }
                                    break;
                            }
                        }
                    } else {
                        // A status other than 1, or a missing obj, counts as a failed upload.
                        LogUtils.logm("上传照片失败========");
                        toast("上传失败,请重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String message) {
                disMissLoading();
                toast("上传失败,请重试");
                LogUtils.logm("上传照片失败info========" + message);

            }
        });
        // Shown before the request and hidden in both callbacks.
        showLoading();
        homeService.uploadPhoto(UrlUtil.uploadPhoto, fileList);

    }

    //提交修改作业结果
    private void submitToFlow() {
        // Posts the form. On status 1, finishAllActivity runs, the server message is shown and
        // this screen finishes; otherwise the message is shown and the form stays.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                try {
                    disMissLoading();
                    ParentRoot root = (ParentRoot) data;
                    if (root != null && root.getStatus() == 1) {
                        LogUtil.e("提交作业成功===========================");
                        // Closes the tracked activity stack before finishing this one, so after
                        // success the user does not fall back into earlier screens of the flow.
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
            public void error(String message) {
                disMissLoading();
                toast(message);
            }
        });
        showLoading();
        // userId is added only when a user is logged in; the Intent values are added as they are,
        // even if null.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        if (ToolsUtil.getUser() != null) {
            jsonObject.put("userId", ToolsUtil.getUser().getUserId());
        }
        jsonObject.put("businessType", businessType);
        jsonObject.put("teamId", teamId);
        jsonObject.put("truckId", TruckId);
        jsonObject.put("flowId", FlowId);
        jsonObject.put("licensePlate", LicensePlate);
        // Barcodes are sent only when the field has text, trimmed; an empty field omits the key.
        if (!TextUtils.isEmpty(etQrcode.getText().toString())) {
            jsonObject.put("barcodes", etQrcode.getText().toString().trim());
        }
        // Both branches send isOk. Only N adds unrepairReason, and only when it is non-null.
        if (isOk.equals("N")) {
            jsonObject.put("isOk", isOk);
            if (unrepairReason != null) {
                jsonObject.put("unrepairReason", unrepairReason);

            }
        } else {
            jsonObject.put("isOk", isOk);
        }
        // Always sent. For an N submission these hold the values from an earlier Y attempt, if
        // there was one, or null.
        jsonObject.put("exceptionReason", exceptionReason);
        jsonObject.put("solutions", solutions);
        // With N and a spinner label, the remark becomes label + full-width comma + typed text.
        // Otherwise it is the typed text alone; an empty remark omits the key.
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            if (isOk.equals("N") && !TextUtils.isEmpty(materialSpinner.getText().toString())){
                jsonObject.put("remark", materialSpinner.getText().toString() + "，" + etRemark.getText().toString());
            } else {
                jsonObject.put("remark", etRemark.getText().toString());

            }
        }
        // One entry per filled slot across all six groups, in the order car, problem, sticky note,
        // QR code, after-repair, other, each with photoUrl and photoType.
        com.alibaba.fastjson.JSONArray jsonArray = new com.alibaba.fastjson.JSONArray();
        if (image_car_adapter != null && image_car_adapter.getData() != null) {
            for (int i = 0; i < image_car_adapter.getData().size(); i++) {

                if (!TextUtils.isEmpty(image_car_adapter.getData().get(i).getImageUrl())) {
                    JSONObject jsonObject1 = new JSONObject();
                    String url = image_car_adapter.getData().get(i).getImageUrl();
                    // Cuts from the last "?" onward, so "p/1.jpg?t=9" is sent as "p/1.jpg". A URL
                    // without "?" is sent unchanged.
                    if (!TextUtils.isEmpty(url) && url.contains("?")) {
                        jsonObject1.put("photoUrl", url.substring(0, url.lastIndexOf("?")));
                    } else {
                        jsonObject1.put("photoUrl", url);

                    }
                    // The type int given in add_default_data (1 for car), which update_NetWorkData
                    // maps back to the same group.
                    jsonObject1.put("photoType", image_car_adapter.getData().get(i).getType());
                    jsonArray.add(jsonObject1);
                }
            }
        }
        // Problem photos, photoType 2, query-stripped the same way as the car photo.
        if (image_Abnormal_problem_six != null && image_Abnormal_problem_six.getData() != null) {
            for (int i = 0; i < image_Abnormal_problem_six.getData().size(); i++) {

                if (!TextUtils.isEmpty(image_Abnormal_problem_six.getData().get(i).getImageUrl())) {
                    JSONObject jsonObject1 = new JSONObject();
                    String url = image_Abnormal_problem_six.getData().get(i).getImageUrl();
                    if (!TextUtils.isEmpty(url) && url.contains("?")) {
                        jsonObject1.put("photoUrl", url.substring(0, url.lastIndexOf("?")));
                    } else {
                        jsonObject1.put("photoUrl", url);

                    }
                    jsonObject1.put("photoType", image_Abnormal_problem_six.getData().get(i).getType());
                    jsonArray.add(jsonObject1);
                }
            }
        }
        if (imageStickyNoteAdapter != null && imageStickyNoteAdapter.getData() != null) {
            for (int i = 0; i < imageStickyNoteAdapter.getData().size(); i++) {

                if (!TextUtils.isEmpty(imageStickyNoteAdapter.getData().get(i).getImageUrl())) {
                    JSONObject jsonObject1 = new JSONObject();
                    String url = imageStickyNoteAdapter.getData().get(i).getImageUrl();
                    if (!TextUtils.isEmpty(url) && url.contains("?")) {
                        jsonObject1.put("photoUrl", url.substring(0, url.lastIndexOf("?")));
                    } else {
                        jsonObject1.put("photoUrl", url);
                    }
                    jsonObject1.put("photoType", imageStickyNoteAdapter.getData().get(i).getType());
                    jsonArray.add(jsonObject1);
                }
            }
        }
        if (imageQrcodeAdapter != null && imageQrcodeAdapter.getData() != null) {
            for (int i = 0; i < imageQrcodeAdapter.getData().size(); i++) {

                if (!TextUtils.isEmpty(imageQrcodeAdapter.getData().get(i).getImageUrl())) {
                    JSONObject jsonObject1 = new JSONObject();
                    String url = imageQrcodeAdapter.getData().get(i).getImageUrl();
                    if (!TextUtils.isEmpty(url) && url.contains("?")) {
                        jsonObject1.put("photoUrl", url.substring(0, url.lastIndexOf("?")));
                    } else {
                        jsonObject1.put("photoUrl", url);
                    }
                    jsonObject1.put("photoType", imageQrcodeAdapter.getData().get(i).getType());
                    jsonArray.add(jsonObject1);
                }
            }
        }
        // After-repair photos use getImageurl with a lower-case u, because they live in
        // DeviceAddBean rather than DeviceSingleBean.
        if (imageAfterRepairAdapter != null && imageAfterRepairAdapter.getData() != null) {
            for (int i = 0; i < imageAfterRepairAdapter.getData().size(); i++) {

                if (!TextUtils.isEmpty(imageAfterRepairAdapter.getData().get(i).getImageurl())) {
                    JSONObject jsonObject1 = new JSONObject();
                    String url = imageAfterRepairAdapter.getData().get(i).getImageurl();
                    if (!TextUtils.isEmpty(url) && url.contains("?")) {
                        jsonObject1.put("photoUrl", url.substring(0, url.lastIndexOf("?")));
                    } else {
                        jsonObject1.put("photoUrl", url);
                    }
                    jsonObject1.put("photoType", imageAfterRepairAdapter.getData().get(i).getType());
                    jsonArray.add(jsonObject1);
                }
            }
        }

        if (imageOtherAdapter != null && imageOtherAdapter.getData() != null) {
            for (int i = 0; i < imageOtherAdapter.getData().size(); i++) {

                if (!TextUtils.isEmpty(imageOtherAdapter.getData().get(i).getImageUrl())) {
                    JSONObject jsonObject1 = new JSONObject();
                    String url = imageOtherAdapter.getData().get(i).getImageUrl();
                    if (!TextUtils.isEmpty(url) && url.contains("?")) {
                        jsonObject1.put("photoUrl", url.substring(0, url.lastIndexOf("?")));
                    } else {
                        jsonObject1.put("photoUrl", url);
                    }
                    jsonObject1.put("photoType", imageOtherAdapter.getData().get(i).getType());
                    jsonArray.add(jsonObject1);
                }
            }
        }
        // An empty array is still sent as "photos" when no slot holds a URL, which only an N
        // submission allows.
        jsonObject.put("photos", jsonArray);
        LogUtil.e("上传参数===" + jsonObject.toJSONString());
        homeService.oprationByContent(UrlUtil.submitToFlow, jsonObject.toJSONString());

    }

    private void start_scan() {
        // Requests camera and read-storage permissions, then starts the HMS scanner limited to QR
        // codes. The result returns to onActivityResult under REQUEST_CODE_SCAN.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // A denied permission shows a toast and never opens the scanner, so the
                        // barcode can then only be typed.
                        if (aBoolean) {
                            // 授权通过
                            LogUtils.loge("权限已开启");
                            //调用华为扫码SDK中的封装的方法
                            ScanUtil.startScan(DeviceOperationActivity.this, REQUEST_CODE_SCAN, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());
                        } else {
                            // 授权失败
                            LogUtils.loge("请开启相机权限否则该功能无法使用");
                            toast("请开启相机权限否则该功能无法使用");
                        }
                    }
                });
    }

    /**
     * Builds the result dialog once. Position 0 sets Y and hides linearRepaired; position 1 sets N
     * and shows it. Any other position only updates the label.
     */
    private void init_Dialog() {
        if (bottomDeviceDialog == null) {
            bottomDeviceDialog = new BottomDeviceDialog(this, true);
        }
        bottomDeviceDialog.setOnItemClickListener(new OnBottomDialogItemClickListener() {
            @Override
            public void onItemClick(BottomDialogBean bottomDialogBean, int position) {
                // Writes the shared select_position field, which the image handlers also use.
                select_position = position;
                LogUtils.loge("选中===" + bottomDialogBean.getName());
                tvResult.setText(bottomDialogBean.getName());
                switch (position) {
                    case 0:
                        isOk = "Y";
                        linearRepaired.setVisibility(View.GONE);
                        break;
                    case 1:
                        isOk = "N";
                        linearRepaired.setVisibility(View.VISIBLE);
                        // Retries the dictionary load only if earlier loads produced no entries.
                        if (list_status.size() <= 0) {
                            getDictInfo();
                        }
                        break;
                }
            }
        });
    }


    /**
     * Keeps reasonBean as the union of the reasons of all ticked types. Adding skips beans already
     * present (List.contains, so the beans' equals decides duplicates). Removing drops each listed
     * bean without counting how many ticked types supplied it. The reason header is hidden when
     * the list ends up empty.
     */
    private void update_checkReasonData(List<ErrSolutionReasonBean> reasonBeans, boolean flag) {
        if (reasonBean == null) {
            reasonBean = new ArrayList<>();
        }
        if (flag) {
            if (reasonBeans != null && reasonBeans.size() > 0) {
                for (int i = 0; i < reasonBeans.size(); i++) {
                    // The duplicate check makes re-ticking during the restore in getErrSolution
                    // harmless.
                    if (!reasonBean.contains(reasonBeans.get(i))) {
                        reasonBean.add(reasonBeans.get(i));
                    }
                }
            }
        } else {
            if (reasonBeans != null && reasonBeans.size() > 0) {
                for (int i = 0; i < reasonBeans.size(); i++) {
                    if (reasonBean.contains(reasonBeans.get(i))) {
                        reasonBean.remove(reasonBeans.get(i));
                    }
                }
            }
        }
        if (reasonBean != null && reasonBean.size() > 0) {
            tvReason.setVisibility(View.VISIBLE);
        } else {
            tvReason.setVisibility(View.GONE);
        }
        // Passes the same list object on every call, so the adapter is always shown the current
        // union.
        checkReasonAdapter.setNewData(reasonBean);
    }


    /**
     * Same add or remove logic as update_checkReasonData, one level down, without any header
     * visibility toggle.
     */
    private void update_checkSolutionData(List<ErrSolutionReasonSolutionBean> solutionBeans, boolean flag) {
        if (solutionBean == null) {
            solutionBean = new ArrayList<>();
        }
        if (flag) {
            if (solutionBeans != null && solutionBeans.size() > 0) {
                for (int i = 0; i < solutionBeans.size(); i++) {
                    if (!solutionBean.contains(solutionBeans.get(i))) {
                        solutionBean.add(solutionBeans.get(i));
                    }
                }
            }
        } else {
            if (solutionBeans != null && solutionBeans.size() > 0) {
                for (int i = 0; i < solutionBeans.size(); i++) {
                    if (solutionBean.contains(solutionBeans.get(i))) {
                        solutionBean.remove(solutionBeans.get(i));
                    }
                }
            }
        }
        checkSolutionAdapter.setNewData(solutionBean);
    }

    //获取已经提交数据
    private void getLastSubmitData() {
        // Fetches the truck's last submission and lays its barcode and photos into the slots. Each
        // photo with a non-empty photoType goes to update_NetWorkData, which also appends the URLs
        // into deviceOperationBean.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object data) {
                try {
                    disMissLoading();
                    ParentRoot root = (ParentRoot) data;
                    if (root != null && root.getStatus() == 1) {
                        if (root.getObj() != null) {
                            // Parsed with Gson into LastSubmitBean, unlike the other responses in
                            // this screen, which fastjson parses.
                            LastSubmitBean lastSubmitBean = new Gson().fromJson(root.getObj().toString(), LastSubmitBean.class);
                            if (lastSubmitBean != null) {
                                if (!TextUtils.isEmpty(lastSubmitBean.getBarcodes())) {
                                    etQrcode.setText(lastSubmitBean.getBarcodes());
                                }
                                if (lastSubmitBean.getPhotos() != null && lastSubmitBean.getPhotos().size() > 0) {
                                    // The counters must be zeroed before the loop, because
                                    // update_NetWorkData uses them as the next free index in each
                                    // multi-slot group.
                                    count_problem = 0;
                                    count_after = 0;
                                    count_other = 0;
                                    for (int i = 0; i < lastSubmitBean.getPhotos().size(); i++) {
                                        if (!TextUtils.isEmpty(lastSubmitBean.getPhotos().get(i).getPhotoType())) {
                                            update_NetWorkData(lastSubmitBean.getPhotos().get(i));
                                        }
                                    }
                                    // All six adapters redraw once after the loop, since
                                    // update_NetWorkData writes into slot data without notifying.
                                    image_car_adapter.notifyDataSetChanged();
                                    image_Abnormal_problem_six.notifyDataSetChanged();
                                    imageStickyNoteAdapter.notifyDataSetChanged();
                                    imageQrcodeAdapter.notifyDataSetChanged();
                                    imageAfterRepairAdapter.notifyDataSetChanged();
                                    imageOtherAdapter.notifyDataSetChanged();

                                }
                            }
                        }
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
        // The false argument is passed to BaseActivity's showLoading; both callbacks dismiss it.
        showLoading(false);
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        if (ToolsUtil.getUser() != null) {
            jsonObject.put("userId", ToolsUtil.getUser().getUserId());
        }
        jsonObject.put("truckId", TruckId);
        LogUtil.e("参数===" + jsonObject.toJSONString());
        homeService.oprationByContent(UrlUtil.getLastSubmitData, jsonObject.toJSONString());
    }

    /**
     * Next-slot indexes for the problem, after-repair and other groups while replaying a last
     * submission; reset at the start of each replay.
     */
    private int count_problem = 0, count_after = 0, count_other = 0;

    //更新网络图片
    private void update_NetWorkData(LastSubmitPhotoBean lastSubmitPhotoBean) {
        // Maps photoType back to a group: "1" car, "2" problem, "3" sticky note, "4" QR code, "5"
        // after-repair, "6" other. Single groups overwrite slot 0; multi-slot groups fill the next
        // index. Any other type is ignored.
        if (lastSubmitPhotoBean.getPhotoType().equals("1")) {
            if (image_car_adapter != null && image_car_adapter.getData() != null && image_car_adapter.getData().size() > 0) {
                image_car_adapter.getData().get(0).setImageUrl(lastSubmitPhotoBean.getPhotoUrl());
            }
            // The draft copy is updated even when no slot exists to show the photo.
            deviceOperationBean.setImageUrlCar(lastSubmitPhotoBean.getPhotoUrl());
        }
        if (lastSubmitPhotoBean.getPhotoType().equals("2")){
            // The index bound keeps a seventh problem photo out of the six slots. The counter
            // below still advances, and the URL is still appended to the draft string.
            if(image_Abnormal_problem_six!=null&&image_Abnormal_problem_six.getData()!=null&&image_Abnormal_problem_six.getData().size()>0&&count_problem<image_Abnormal_problem_six.getData().size()){
                image_Abnormal_problem_six.getData().get(count_problem).setImageUrl(lastSubmitPhotoBean.getPhotoUrl());
            }
            count_problem++;
            String url = null;
            // Appends with a comma separator, so two photos give "u1,u2" with no trailing comma,
            // unlike the strings built by the upload handlers.
            if (!TextUtils.isEmpty(deviceOperationBean.getImageUrlProblem())) {
                url = deviceOperationBean.getImageUrlProblem() + ","+lastSubmitPhotoBean.getPhotoUrl();
            }else {
                url=lastSubmitPhotoBean.getPhotoUrl();
            }
            deviceOperationBean.setImageUrlProblem(url);
        }
        if (lastSubmitPhotoBean.getPhotoType().equals("3")) {
            if (imageStickyNoteAdapter != null && imageStickyNoteAdapter.getData() != null && imageStickyNoteAdapter.getData().size() > 0) {
                imageStickyNoteAdapter.getData().get(0).setImageUrl(lastSubmitPhotoBean.getPhotoUrl());
            }
            deviceOperationBean.setImageUrlSticky(lastSubmitPhotoBean.getPhotoUrl());
        }
        if (lastSubmitPhotoBean.getPhotoType().equals("4")) {
            if (imageQrcodeAdapter != null && imageQrcodeAdapter.getData() != null && imageQrcodeAdapter.getData().size() > 0) {
                imageQrcodeAdapter.getData().get(0).setImageUrl(lastSubmitPhotoBean.getPhotoUrl());
            }
            deviceOperationBean.setImageUrlBarcodes(lastSubmitPhotoBean.getPhotoUrl());
        }if (lastSubmitPhotoBean.getPhotoType().equals("5")) {
            if (imageAfterRepairAdapter != null && imageAfterRepairAdapter.getData() != null && imageAfterRepairAdapter.getData().size() > 0&&count_after<imageAfterRepairAdapter.getData().size()) {
                imageAfterRepairAdapter.getData().get(count_after).setImageurl(lastSubmitPhotoBean.getPhotoUrl());
            }
            count_after++;
            String url = null;
            if (!TextUtils.isEmpty(deviceOperationBean.getImageUrlAfter())) {
                url = deviceOperationBean.getImageUrlAfter() + ","+lastSubmitPhotoBean.getPhotoUrl();
            }else {
                url=lastSubmitPhotoBean.getPhotoUrl();
            }
            deviceOperationBean.setImageUrlAfter(url);
        }if (lastSubmitPhotoBean.getPhotoType().equals("6")) {
            if (imageOtherAdapter != null && imageOtherAdapter.getData() != null && imageOtherAdapter.getData().size() > 0&&count_other<imageOtherAdapter.getData().size()) {
                imageOtherAdapter.getData().get(count_other).setImageUrl(lastSubmitPhotoBean.getPhotoUrl());
            }
            count_other++;
            String url = null;
            if (!TextUtils.isEmpty(deviceOperationBean.getImageUrlOther())) {
                url = deviceOperationBean.getImageUrlOther() + ","+lastSubmitPhotoBean.getPhotoUrl();
            }else {
                url=lastSubmitPhotoBean.getPhotoUrl();
            }
            deviceOperationBean.setImageUrlOther( url);
        }

    }

    //从数据库初始化输入内容和图片地址
    private void init_SqliteData() {
        // Restores the draft for this user and truck, or inserts an empty row when none exists.
        // The cached texts go into their fields and the cached URL strings into the slots. Ticked
        // names are kept in deviceOperationBean for getErrSolution to reapply later.
        sqlite_dbUtil = Sqlite_DbUtil.getInstance();
        DeviceOperationBean bean = sqlite_dbUtil.getDeviceOperationBean(ToolsUtil.getUser().getUserId(), TruckId);
        // A row must both be returned and be reported present by is_DeviceOperationBean; otherwise
        // a new row is inserted.
        if (bean != null && sqlite_dbUtil.is_DeviceOperationBean(ToolsUtil.getUser().getUserId(), TruckId)) {
            LogUtils.logm("数据库有缓存数据＝＝＝＝＝＝＝＝＝＝" + TruckId);
            deviceOperationBean = bean;
            // getTextEmpty wraps each cached value, so null fields do not reach setText directly.
            etQrcode.setText(CommonUtils.getTextEmpty(deviceOperationBean.getBarcodes()));
            etRemark.setText(CommonUtils.getTextEmpty(deviceOperationBean.getRemark()));
            etReason.setText(CommonUtils.getTextEmpty(deviceOperationBean.getReasonInput()));
            etSolutions.setText(CommonUtils.getTextEmpty(deviceOperationBean.getSolutionsInput()));
            if (!TextUtils.isEmpty(deviceOperationBean.getImageUrlCar())) {
                if (image_car_adapter != null && image_car_adapter.getData() != null && image_car_adapter.getData().size() > 0) {
                    image_car_adapter.getData().get(0).setImageUrl(deviceOperationBean.getImageUrlCar());
                }
            }
            if (!TextUtils.isEmpty(deviceOperationBean.getImageUrlProblem())) {
                // Cached URLs are placed by index. With more than six entries the extra ones are
                // dropped, and any empty slots stay at the end.
                List<String> stringList = CommonUtils.stringToList(deviceOperationBean.getImageUrlProblem());
                if (stringList != null && stringList.size() > 0) {
                    for (int i = 0; i < stringList.size(); i++) {
                        if (image_Abnormal_problem_six != null && image_Abnormal_problem_six.getData() != null && image_Abnormal_problem_six.getData().size() > 0 && i < image_Abnormal_problem_six.getData().size()) {
                            image_Abnormal_problem_six.getData().get(i).setImageUrl(stringList.get(i));
                        }

                    }
                }

            }
            if (!TextUtils.isEmpty(deviceOperationBean.getImageUrlSticky())) {
                if (imageStickyNoteAdapter != null && imageStickyNoteAdapter.getData() != null && imageStickyNoteAdapter.getData().size() > 0) {
                    imageStickyNoteAdapter.getData().get(0).setImageUrl(deviceOperationBean.getImageUrlSticky());
                }
            }
            if (!TextUtils.isEmpty(deviceOperationBean.getImageUrlBarcodes())) {
                if (imageQrcodeAdapter != null && imageQrcodeAdapter.getData() != null && imageQrcodeAdapter.getData().size() > 0) {
                    imageQrcodeAdapter.getData().get(0).setImageUrl(deviceOperationBean.getImageUrlBarcodes());
                }
            }
            if (!TextUtils.isEmpty(deviceOperationBean.getImageUrlAfter())) {
                List<String> stringList = CommonUtils.stringToList(deviceOperationBean.getImageUrlAfter());
                if (stringList != null && stringList.size() > 0) {
                    for (int i = 0; i < stringList.size(); i++) {
                        if (imageAfterRepairAdapter != null && imageAfterRepairAdapter.getData() != null && imageAfterRepairAdapter.getData().size() > 0 && i < imageAfterRepairAdapter.getData().size()) {
                            imageAfterRepairAdapter.getData().get(i).setImageurl(stringList.get(i));
                        }

                    }
                }
            }
            if (!TextUtils.isEmpty(deviceOperationBean.getImageUrlOther())) {
                List<String> stringList = CommonUtils.stringToList(deviceOperationBean.getImageUrlOther());
                if (stringList != null && stringList.size() > 0) {
                    for (int i = 0; i < stringList.size(); i++) {
                        if (imageOtherAdapter != null && imageOtherAdapter.getData() != null && imageOtherAdapter.getData().size() > 0 && i < imageOtherAdapter.getData().size()) {
                            imageOtherAdapter.getData().get(i).setImageUrl(stringList.get(i));
                        }

                    }
                }
            }
        } else {
            LogUtils.logm("数据库空数据＝＝＝＝＝＝＝＝＝＝" + TruckId);
            // New row holding only the user id and TruckId; every later image and text update
            // targets it.
            deviceOperationBean = new DeviceOperationBean();
            deviceOperationBean.setUseid(ToolsUtil.getUser().getUserId());
            deviceOperationBean.setTruckId(TruckId);
            sqlite_dbUtil.insert_DeviceOperationBean(deviceOperationBean);
        }
    }

    /**
     * Persists one group's URL string in the draft row keyed by TruckId. type uses the select_type
     * numbering 0 to 5, not photoType, and null clears a single-slot group.
     */
    private void update_ImageUrl(int type, String imageUrl) {
        sqlite_dbUtil.update_DeviceOperationBean_Image(type, imageUrl, TruckId);
    }

    //把输入内容和选中项保存到数据库
    private void update_DeviceOperationBean_Text() {
        // Saves the four typed texts plus the ticked type, reason and solution names, each list
        // joined with trailing commas (e.g. "A,B,"). getErrSolution later matches names by
        // substring against these strings.
        if (deviceOperationBean != null) {
            deviceOperationBean.setBarcodes(CommonUtils.getTextEmpty(etQrcode.getText().toString()));
            deviceOperationBean.setRemark(CommonUtils.getTextEmpty(etRemark.getText().toString()));
            deviceOperationBean.setReasonInput(CommonUtils.getTextEmpty(etReason.getText().toString()));
            deviceOperationBean.setSolutionsInput(CommonUtils.getTextEmpty(etSolutions.getText().toString()));
            stringBuilder.delete(0, stringBuilder.length());
            if (checkTypeAdapter != null && checkTypeAdapter.getData() != null) {
                for (int i = 0; i < checkTypeAdapter.getData().size(); i++) {
                    if (checkTypeAdapter.getData().get(i).isCheck()) {
                        stringBuilder.append(checkTypeAdapter.getData().get(i).getErr_name() + ",");
                    }
                }
            }
            // Saved from checkTypeAdapter. When the type list never loaded, an empty string is
            // saved here, replacing the cached value.
            deviceOperationBean.setExceptionType(stringBuilder.toString());
            LogUtils.logm(" 异常类型 =========" + stringBuilder.toString());
            stringBuilder.delete(0, stringBuilder.length());
            if (checkReasonAdapter != null && checkReasonAdapter.getData() != null) {
                for (int i = 0; i < checkReasonAdapter.getData().size(); i++) {
                    if (checkReasonAdapter.getData().get(i).isCheck()) {
                        stringBuilder.append(checkReasonAdapter.getData().get(i).getReason() + ",");
                    }
                }
            }
            deviceOperationBean.setExceptionReason(stringBuilder.toString());
            stringBuilder.delete(0, stringBuilder.length());
            if (checkSolutionAdapter != null && checkSolutionAdapter.getData() != null) {
                for (int i = 0; i < checkSolutionAdapter.getData().size(); i++) {
                    if (checkSolutionAdapter.getData().get(i).isCheck()) {
                        stringBuilder.append(checkSolutionAdapter.getData().get(i).getSolution_name() + ",");
                    }
                }
            }
            deviceOperationBean.setSolutions(stringBuilder.toString());
            // Writes through the singleton, keyed by TruckId, like the image updates.
            Sqlite_DbUtil.getInstance().update_DeviceOperationBean_Text(deviceOperationBean, TruckId);
        }
    }

    /**
     * Saving on every pause covers leaving for the picker or scanner as well as closing the
     * screen. On return, the texts come back from the views themselves, not from this save.
     */
    @Override
    protected void onPause() {
        super.onPause();
        update_DeviceOperationBean_Text();
    }

    /**
     * Clears both choice adapters, disposes a running compression pipeline and dismisses an open
     * dialog.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (checkReasonAdapter != null) {
            checkReasonAdapter.setNewData(null);
        }
        if (checkSolutionAdapter != null) {
            checkSolutionAdapter.setNewData(null);
        }
        // Disposing stops delivery of a pending compression result, so uploadPhoto is not started
        // for a destroyed screen.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
            LogUtils.logm("定时器取消===================");
        }
        if (bottomDeviceDialog != null && bottomDeviceDialog.isShowing()) {
            bottomDeviceDialog.dismiss();
            bottomDeviceDialog = null;
        }
    }

    /**
     * Layout that BaseActivity inflates and that ButterKnife binds in initView.
     */
    @Override
    public int bindLayout() {
        return R.layout.activity_device_operation;
    }
}
