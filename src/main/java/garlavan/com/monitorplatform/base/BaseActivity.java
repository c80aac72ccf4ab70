/*
 * Gives every activity a shared lifecycle and shared helpers. onCreate inflates the subclass's
 * bindLayout, calls initView and registers a weak reference with the application's task list, then
 * calls doBusiness. onDestroy closes any dialogs and removes that same reference. Subclasses also
 * get a title bar, a reusable loading dialog and alert dialog, share and empty-list views, and
 * navigation shortcuts. Permission results are routed to EasyPermissions. Photos go from the album
 * picker to the crop screen, and the cropped URI reaches subclasses through updateImageData.
 */
package garlavan.com.monitorplatform.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.umeng.message.PushAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.camera.ImageManagerData;
import garlavan.com.monitorplatform.comment.LogUtil;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UmengUtils;
import garlavan.com.monitorplatform.comment.UrlEncodeUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.cropimage.Crop;
import garlavan.com.monitorplatform.dialog.ShareDialog;
import garlavan.com.monitorplatform.dialog.ShareItemClickListener;
import garlavan.com.monitorplatform.imagespickers.ImageConfig;
import garlavan.com.monitorplatform.imagespickers.ImageSelector;
import garlavan.com.monitorplatform.imagespickers.container.GlideLoader;
import garlavan.com.monitorplatform.model.UserVo;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;
import garlavan.com.monitorplatform.util.ToastUtil;
import garlavan.com.monitorplatform.view.dialog.AlertDialog;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 所有Activity的 基类
 */
public abstract class BaseActivity extends AppCompatActivity implements
        IBaseActivity, View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Set only by initTitleBar. Until that finds R.id.title_bar, set_right does nothing.
     */
    public View mTitleView;
    private View mContextView = null;
    private RelativeLayout btn_Left;
    private RelativeLayout btnright;
    private TextView tv_center;
    private Activity activity;
    /**
     * The same WeakReference object is passed to pushTask in onCreate and to removeTask in
     * onDestroy. The application's list therefore never holds the activity strongly.
     */
    private WeakReference<Activity> context = null;
    public final String TAG = this.getClass().getSimpleName();
    private ImageManagerData imageManagerData;
    /**
     * Built on the first SimpleAlertDialog call and reused afterwards. dismiss_customDialog clears
     * it so that the next call builds a fresh one.
     */
    private AlertDialog customDialog = null;
    HomeService homeService;
    /**
     * The loading dialog, created lazily and shared by all three showLoading overloads and
     * disMissLoading. It is released only in onDestroy.
     */
    private Dialog dialog;
    private ImageConfig imageConfig;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e("TAGG", "BaseActivity ==== " + this.getClass().getSimpleName());
        mContextView = LayoutInflater.from(this).inflate(bindLayout(), null);
        setContentView(mContextView);
        // Runs before the activity field and the weak reference are set. Subclass code in initView
        // therefore runs before the activity is registered with the application.
        initView(savedInstanceState, mContextView);
        activity = this;
        context = new WeakReference<Activity>(activity);
        BaseApplication.getMyApplication().pushTask(context);
        PushAgent.getInstance(activity).onAppStart();
        // Called last, so doBusiness can rely on the inflated view, the task registration and the
        // push agent.
        doBusiness(this);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.d(TAG, "BaseActivity-->onRestart()");
    }

    @Override
    protected void onStart() {
        LogUtil.e(TAG, "BaseActivity-->onStart()");
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the activity field set in onCreate, which always runs before onResume.
        UmengUtils.onResumeToActivity(activity);
        LogUtil.e(TAG, "BaseActivity-->onResume()");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtils.onPauseToActivity(activity);
        LogUtil.e(TAG, "BaseActivity-->onPause()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.e(TAG, "BaseActivity-->onStop()");
    }

    /**
     * Dismisses the alert and drops the instance, so a later SimpleAlertDialog starts from a new
     * builder.
     */
    public void dismiss_customDialog() {
        if (customDialog != null) {
            customDialog.dialog_dismiss();
            customDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any dialog still showing is closed here because its window belongs to this activity.
        dismiss_customDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        BaseApplication.getMyApplication().removeTask(context);
    }

    /**
     * 初始化标题栏 标题
     *
     * @param title
     */
    public void initTitleBar(String title) {
        // The layout must contain a view with id title_bar. Without one, the title is not set and
        // the back button is not wired.
        mTitleView = findViewById(R.id.title_bar);
        if (mTitleView != null) {
            btn_Left = (RelativeLayout) mTitleView.findViewById(R.id.btn_Left);
            // The click reaches onClick, which maps btn_Left to onBackPressed.
            btn_Left.setOnClickListener(this);
            tv_center = (TextView) mTitleView.findViewById(R.id.tv_center);
            tv_center.setText(title);
        }

    }


    /**
     * 设置右侧按钮
     * @param resId
     */
    public void set_right(int resId) {
        // initTitleBar must be called first. The text label is hidden and the image is shown in
        // its place. The click is routed to this activity, but the base onClick handles only
        // btn_Left, so a subclass must override onClick to react to btnright.
        if (mTitleView != null) {
            ImageView img = (ImageView) mTitleView.findViewById(R.id.image_right);
            TextView tv_right = (TextView) mTitleView.findViewById(R.id.tv_right);
            tv_right.setVisibility(View.GONE);
            img.setImageResource(resId);
            img.setVisibility(View.VISIBLE);
            btnright = (RelativeLayout) mTitleView.findViewById(R.id.btnright);
            btnright.setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        // Ids other than btn_Left are ignored here.
        switch (v.getId()) {
            case R.id.btn_Left:
                onBackPressed();
                break;
        }
    }

    public void toast(String text) {
        ToastUtil.showToast(text);
    }

    /**
     * 显示加载数据框
     */
    public void showLoading() {
        // This overload is always cancelable by the back key and by touching outside the dialog.
        if (!this.isFinishing()) {
            if (dialog == null) {
                dialog = new Dialog(this, R.style.AlertDialogStyle);
                dialog.setContentView(R.layout.progress_dialog);
            }
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            if (!this.isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Passing false makes the dialog non-cancelable, so the caller must call disMissLoading to
     * close it.
     */
    public void showLoading(boolean isWindow) {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.AlertDialogStyle);
            dialog.setContentView(R.layout.progress_dialog);
        }
        dialog.setCanceledOnTouchOutside(isWindow);
        dialog.setCancelable(isWindow);
        if (!this.isFinishing()) {
            dialog.show();
        }
    }

    public void showLoading(String Message) {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.AlertDialogStyle);
            dialog.setContentView(R.layout.progress_dialog);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        if (!this.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * The dialog is only hidden and kept for reuse by the next showLoading call.
     */
    public void disMissLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void gotoOther(Class<?> targetClass) {
        Intent intent = new Intent(this, targetClass);
        startActivity(intent);
    }

    public void gotoOther(Intent bean) {
        startActivity(bean);
    }

    protected void startActivitys(Class a) {
        Intent intent = new Intent(this, a);
        startActivity(intent);
    }

    /**
     * The bundle's entries are copied into the intent as extras.
     */
    protected void startActivitys(Class a, Bundle bundle) {
        Intent intent = new Intent(this, a);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The result comes back through onActivityResult. A subclass that overrides that method must
     * call super to keep the album and crop flow working.
     */
    public void gotoOtherForResult(Class<?> targetClass, int requestCode) {
        Intent intent = new Intent(this, targetClass);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void finish() {
        super.finish();
        System.gc();
    }

    public void gotoOtherForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * These are empty by default. EasyPermissions calls them from onRequestPermissionsResult
     * below, so subclasses override them to act on the outcome.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * 权限回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //请求权限返回结果委托给EasyPermissions处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 分享
     *
     * @param activity
     * @param sharetitle
     * @param text
     * @param url
     * @param Dialogtitle
     */
    public void showShareDialog(Activity activity, String sharetitle, String text,
                                String url, String Dialogtitle, String shareimageurl) {
        // An empty or null url returns without showing anything.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            if (!this.isFinishing()) {
                // The dialog is owned by this activity, but the share listener works with the
                // passed activity, so both must still be alive.
                if (null != activity && !activity.isFinishing()) {
                    ShareDialog dialog = new ShareDialog(BaseActivity.this, R.style.DialogStyleBottom, Dialogtitle);
                    // The url is converted with UrlEncodeUtil.toUtf8String before it is given to
                    // the item listener.
                    dialog.getGridView().setOnItemClickListener(new ShareItemClickListener(activity, sharetitle, text, UrlEncodeUtil.toUtf8String(url), shareimageurl));
                    dialog.show();
                }
            }
        } catch (Exception e) {
            // Any exception while building or showing the dialog is printed and swallowed, so the
            // caller gets no signal.
            e.printStackTrace();
        }
    }


    /**
     * 显示数据为空
     *
     * @param activity
     * @param view
     * @param Null
     */
    public void showEmptyView(Activity activity, ListView view, String Null) {
        // Inflated with the ListView as the parent for layout params but not attached to it. It is
        // then added to the ListView's parent, which must be a ViewGroup. setEmptyView shows it
        // only while the list's adapter is empty.
        View emptyView = activity.getLayoutInflater().inflate(R.layout.news_null_layout, view, false);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.tv_news);
        emptyText.setText(Null);
        // As in the overload below, the text is hidden only when it is empty.
        if (TextUtils.isEmpty(Null))
            emptyText.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        ((ViewGroup) view.getParent()).addView(emptyView);
        view.setEmptyView(emptyView);
    }

    /**
     * A null drawable hides the image, and empty or null text hides the label. Passing both leaves
     * only the empty container.
     */
    public void showEmptyView(Activity activity, ListView view, String Null, Drawable draw) {
        View nullview = activity.getLayoutInflater().inflate(R.layout.news_null_layout, view, false);
        TextView tv = (TextView) nullview.findViewById(R.id.tv_news);
        ImageView img = (ImageView) nullview.findViewById(R.id.img_news);
        tv.setText(Null);
        if (TextUtils.isEmpty(Null))
            tv.setVisibility(View.GONE);
        if (draw != null) {
            img.setImageDrawable(draw);
        } else {
            img.setVisibility(View.GONE);
        }
        nullview.setVisibility(View.VISIBLE);
        ((ViewGroup) view.getParent()).addView(nullview);
        view.setEmptyView(nullview);
    }


    public void SimpleAlertDialog(String title, String message,
                                  String positive, View.OnClickListener listener1,
                                  String negative, View.OnClickListener listener2) {

        // Positive and negative buttons are set only when their labels are non-null. Any exception
        // is printed and swallowed.
        try {
            if (!this.isFinishing()) {
                if (customDialog == null) {
                    customDialog = new AlertDialog(this).builder();
                }

                customDialog.setTitle(title);
                customDialog.setMsg(message);
                if (null != positive) {
                    customDialog.setPositiveButton(positive, listener1);
                }
                if (null != negative) {
                    customDialog.setNegativeButton(negative, listener2);
                }
                if (!this.isFinishing() && customDialog != null) {
                    customDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 启动相册
     *
     * @param activity
     * @param maxSize
     */
    public void startAlbum(Activity activity, int maxSize) {
        // Multi-select is capped at maxSize, and ImageSelector.IMAGE_REQUEST_CODE is used as the
        // request code so onActivityResult can recognise the picker's answer.
        imageConfig = new ImageConfig.Builder(new GlideLoader())
                .steepToolBarColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.main_color))
                .titleBgColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.main_color))
                .titleSubmitTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white))
                .titleTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white))
                .mutiSelect()
                .mutiSelectMaxSize(maxSize)
                .requestCode(ImageSelector.IMAGE_REQUEST_CODE)
                .build();
        ImageSelector.open(activity, imageConfig);
    }

    public void appUserLogRecord(String resId, String resNode, String resName,
                                 String pageName, String businessContent,
                                 String doTime, String doCode, String doName,
                                 String remark) {
        // A new service is built on every call. A successful upload is ignored, while an error
        // closes the loading dialog and shows the message as a toast.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {

            @Override
            public void success(Object data) {

            }

            @Override
            public void error(String Error) {
                disMissLoading();
                toast(Error);
            }
        });
        // userId is added only when a user is stored. Every other argument is put into the map as
        // given before the map is turned into the JSON request body.
        UserVo user = ToolsUtil.getUser();
        Map<String, String> map = new HashMap<String, String>();
        if (null != user)
            map.put("userId", user.getUserId());
        map.put("resId", resId);
        map.put("resNode", resNode);
        map.put("resName", resName);
        map.put("pageName", pageName);
        map.put("businessContent", businessContent);
        map.put("doTime", doTime);
        map.put("doCode", doCode);
        map.put("doName", doName);
        map.put("remark", remark);
        String json = JSON.toJSONString(map);
        homeService.oprationByContent(UrlUtil.appUserLogRecord, json);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results fall through without any action.
        if (resultCode == RESULT_OK) {
            // 1122: 相册选图, 6709: 裁剪完成
            if (requestCode == ImageSelector.IMAGE_REQUEST_CODE) {
                List<String> path = data.getStringArrayListExtra(ImageSelector.EXTRA_RESULT);
                if (path != null && path.size() > 0) {
                    // Only a single picked image is cropped. If two or more paths come back,
                    // nothing happens here.
                    if (path.size() == 1) {
                        Uri selectedImageUri = Uri.fromFile(new File(path.get(0)));
                        beginCrop(selectedImageUri);
                    }
                }
            } else if (requestCode == Crop.REQUEST_CROP) {
                // The crop library answers with 6709 as the request code; subclasses get the
                // cropped URI through updateImageData.
                Uri file = Crop.getOutput(data);
                updateImageData(file);
                LogUtil.d("ss", Crop.getOutput(data).getPath());
            }
        }

    }

    /**
     * 实现者重写这个放法，回去重新加载图片
     *
     * @param file
     */
    public void updateImageData(Uri file) {
    }

    /**
     * 跳转到裁剪
     */
    public void beginCrop(Uri source) {
        // The destination is image_path + "cropped/" + the current millis + ".jpg". mkdir creates
        // only that last folder, so image_path itself must already exist.
        imageManagerData = new ImageManagerData(
                this);
        String basePath = imageManagerData.getImage_path() + "cropped"
                + java.io.File.separator;
        java.io.File baseFile = new java.io.File(basePath);
        if (!baseFile.exists()) {
            baseFile.mkdir();
        }
        Uri destination = Uri.fromFile(new java.io.File(basePath, System
                .currentTimeMillis() + ".jpg"));
        // asSquare asks for a square crop. The crop screen's result returns to onActivityResult
        // under Crop.REQUEST_CROP.
        Crop.of(source, destination).asSquare().start(this);
        LogUtil.d("ss1", destination.getPath());
    }
}
