/*
 * Shows the app's version name on an about screen and, when tapped, asks the server whether a
 * newer build exists. The version marker view is shown only when the launching intent carries a
 * true "isHasVersion" extra. A tap on the update row builds a small JSON body with the installed
 * version code and platform and posts it to the version-check endpoint. The callback then compares
 * the server's version number with the installed code, and if the server's is higher, offers a
 * dialog whose confirm button opens the download URL. Server errors and transport errors are shown
 * as toasts.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.DeviceUtil;
import garlavan.com.monitorplatform.comment.LogUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.ErrorInfo;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

public class AboutUsActivity extends BaseActivity {

    private TextView tvVersion;
    private View viewVersion;
    private RelativeLayout rlVersionUpdate;
    private int versionCode;
    private HomeService homeService;

    @Override
    public int bindLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        initTitleBar("关于");
        tvVersion = (TextView) findViewById(R.id.tv_app_v);
        viewVersion = findViewById(R.id.view_version);
        rlVersionUpdate = (RelativeLayout) findViewById(R.id.rl_version_update);
        rlVersionUpdate.setOnClickListener(this);

    }

    @Override
    public void doBusiness(Context mContext) {
        // The extra defaults to false, so when it is absent the marker keeps the visibility set in
        // the layout.
        if (getIntent().getBooleanExtra("isHasVersion", false)) {
            viewVersion.setVisibility(View.VISIBLE);
        }
        versionCode = DeviceUtil.getVersionCode(this);
        String versionName = DeviceUtil.getVersionName(this);
        // The name is shown with a "v" prefix, so a version name of 1.2 displays as v1.2.
        tvVersion.setText("v" + versionName);
    }

    /**
     * 检查版本更新
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_version_update:
                getCurent_app();
                break;
        }
    }

    public void getCurent_app() {
        // A new service is built for each tap. Its success callback receives the response as a
        // ParentRoot.
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object result) {
                try {
                    ParentRoot mparent = (ParentRoot) result;
                    // Only result code 0 with non-null data counts as success. The data is turned
                    // back into a string and parsed again, and the fields are expected inside a
                    // "resultList" object.
                    if (mparent != null && mparent.getResultCode() == 0 && mparent.getData() != null) {
                        final JSONObject jsonObject = JSONObject.parseObject(mparent.getData().toString());
                        if (jsonObject != null) {
                            String versionNo = jsonObject.getJSONObject("resultList").getString("versionNo");
                            if (!TextUtils.isEmpty(versionNo)) {
                                int app_versionCode = DeviceUtil.getVersionCode(AboutUsActivity.this);
                                int versionNo_integer = 0;
                                try {
                                    // A versionNo that is not a number leaves the value at 0.
                                    // Since Android version codes are positive, the comparison
                                    // below then never shows the dialog.
                                    versionNo_integer = Integer.parseInt(versionNo);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                LogUtil.e("本地 app_versionCode =====" + app_versionCode);
                                LogUtil.e("服务器 versionNo_integer =====" + versionNo_integer);
                                // The check is strictly greater-than. For example, installed 5 and
                                // server 6 shows the dialog, while installed 5 and server 5 does
                                // nothing.
                                if (app_versionCode < versionNo_integer) {
                                    String notes = jsonObject.getJSONObject("resultList").getString("note");
                                    // The server's release notes get an extra line asking the user
                                    // whether to update.
                                    notes = notes + "\n是否更新？";
                                    SimpleAlertDialog("提示", notes, "是", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Uri uri = null;
                                            try {
                                                // The download URL is read from the captured
                                                // response only when the user confirms. ACTION_VIEW
                                                // hands the URI to whichever installed app handles
                                                // it.
                                                uri = Uri.parse(jsonObject.getJSONObject("resultList").getString("downloadUrl"));
                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                startActivity(intent);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, "否", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    });
                                }
                            }
                        }
                    } else if (mparent != null && mparent.getResultCode() == -1 && mparent.getData() != null) {
                        ErrorInfo errorInfo = JSONObject.parseObject(mparent.getData().toString(), ErrorInfo.class);
                        toast(errorInfo.getErrorInfo().getErrorDesc());
                    } else {
                        // Any other response toasts the server's info text. A null response ends
                        // in the catch below, with no message shown.
                        toast(mparent.getInfo());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void error(String info) {
                // A transport-level failure passes its message straight to a toast.
                toast(info);
            }
        });
        Map<String, String> map = new HashMap<>();
        // The version code is sent as a string. For code 5, the body holds "versionno":"5" and
        // "apptype":"android".
        map.put("versionno", "" + DeviceUtil.getVersionCode(this));
        map.put("apptype", "android");

        String meterNo = JSON.toJSONString(map);
        // The JSON string held in meterNo is the request body sent to the version-check URL. Its
        // response comes back through the callback built above.
        homeService.oprationByContentNoHead(UrlUtil.checkVersion, meterNo);
    }
}
