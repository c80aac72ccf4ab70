/*
 * initView fills in the fixed labels and registers the link view for clicks. doBusiness then sends
 * the version request with the installed version code. The asynchronous reply fills downloadUrl
 * and the link text together. Until a usable reply arrives, downloadUrl stays null and taps on the
 * link do nothing.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.DeviceUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

/**
 * 关于应用（我的页二维码入口）：应用名、版本号和下载地址（checkVersion 的 downloadUrl），点击地址用浏览器打开
 */
public class AboutAppActivity extends BaseActivity {

    private TextView tvDownloadUrl;
    /**
     * Stays null until a reply carries a non-empty downloadUrl. onClick checks it before opening
     * anything.
     */
    private String downloadUrl;
    private HomeService homeService;

    @Override
    public int bindLayout() {
        return R.layout.activity_about_app;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        initTitleBar("关于应用");
        TextView tvAppName = (TextView) findViewById(R.id.tv_app_name);
        tvAppName.setText(getString(R.string.app_name));
        TextView tvVersion = (TextView) findViewById(R.id.tv_app_version);
        tvVersion.setText("版本 v" + DeviceUtil.getVersionName(this));
        tvDownloadUrl = (TextView) findViewById(R.id.tv_download_url);
        tvDownloadUrl.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        getDownloadUrl();
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first. Only the link view, with a URL already known, starts the
        // browser.
        super.onClick(v);
        if (v.getId() == R.id.tv_download_url && !TextUtils.isEmpty(downloadUrl)) {
            // Uri.parse takes the server's string as it is, so what opens depends on the scheme
            // the server returns.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
        }
    }

    /**
     * 下载地址取自版本检查的 resultList.downloadUrl
     */
    private void getDownloadUrl() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object object) {
                try {
                    ParentRoot root = (ParentRoot) object;
                    // This endpoint reports success as resultCode 0, with the payload under
                    // data.resultList. Any other reply is dropped without a message.
                    if (root != null && root.getResultCode() == 0 && root.getData() != null) {
                        // data is turned back into text and parsed again so its nested object can
                        // be read. A malformed body throws and is caught below.
                        JSONObject resultList = JSONObject.parseObject(root.getData().toString()).getJSONObject("resultList");
                        // A missing or empty downloadUrl leaves both the field and the shown text
                        // as they were.
                        if (resultList != null && !TextUtils.isEmpty(resultList.getString("downloadUrl"))) {
                            downloadUrl = resultList.getString("downloadUrl");
                            tvDownloadUrl.setText(downloadUrl);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String errorMsg) {
                // Network errors only show a toast, and the link stays blank.
                toast(errorMsg);
            }
        });
        Map<String, String> map = new HashMap<>();
        // The installed version code is sent as a string, so 12 becomes "12", next to the fixed
        // apptype.
        map.put("versionno", "" + DeviceUtil.getVersionCode(this));
        map.put("apptype", "android");
        homeService.oprationByContentNoHead(UrlUtil.checkVersion, JSON.toJSONString(map));
    }
}
