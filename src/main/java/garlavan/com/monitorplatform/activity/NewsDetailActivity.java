/*
 * Displays one news item's H5 page in a WebView, lets the user favourite, unfavourite and share
 * it, and records a browse log. initView reads the item from the Serializable "NEWS_INFO" extra,
 * sets the favourite icon from its isCollect field, then configures and loads the WebView.
 * doBusiness then logs the view with resource fields chosen by the "type" extra. Favourite
 * requests go through HomeService; on status 1 they flip isCollect, swap the icon and post
 * "COLLECT" on EventBus so listening screens reload. The inner chrome client drives the progress
 * bar and swaps the page for a fullscreen video view, and onConfigurationChanged sets window
 * fullscreen flags by orientation.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.DeviceUtil;
import garlavan.com.monitorplatform.comment.EventBusUtils;
import garlavan.com.monitorplatform.comment.TimeUtils;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.comment.UrlUtil;
import garlavan.com.monitorplatform.model.NewsInfo;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okservice.HomeService;
import garlavan.com.monitorplatform.okservice.HomeServiceImpl;
import garlavan.com.monitorplatform.okservice.ServiceCallBackListenerImple;

public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {

    private FrameLayout fl_webView;
    private LinearLayout ll_bg;
    private LinearLayout ll_bottom;
    private ProgressBar progressBar;
    private WebView mWebView;
    private ImageView iv_collect;
    private ImageView iv_share;

    /**
     * Item passed in by the caller. Its id feeds the log and the favourite requests. Its H5 URL is
     * rewritten in initWebView before loading, and sharing later reuses that rewritten value.
     */
    private NewsInfo.ListBean newsInfo;

    /**
     * Local favourite state. It decides whether a tap on the star adds or removes the favourite,
     * and it changes only after a status-1 reply.
     */
    private boolean isCollect = false;

    private HomeService homeService;

    /**
     * resId, resNode and resName are copied in doBusiness from HomeActivity static fields and
     * passed to the browse log.
     */
    private String resId;

    private String resNode;

    private String resName;

    /**
     * The "2" default is overwritten in initView by the "type" extra, which is null when absent.
     * Any value other than "1" selects the Safe fields.
     */
    private String type = "2";

    @Override
    public int bindLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        newsInfo = (NewsInfo.ListBean) getIntent().getSerializableExtra("NEWS_INFO");
        type = getIntent().getStringExtra("type");
        initTitleBar(newsInfo.getAuthor());
        ll_bg = findViewById(R.id.ll_bg);
        fl_webView = findViewById(R.id.fl_webView);
        progressBar = findViewById(R.id.myProgressBar);
        mWebView = findViewById(R.id.webView);
        iv_collect = findViewById(R.id.iv_collect);
        iv_share = findViewById(R.id.iv_share);
        ll_bottom = findViewById(R.id.ll_bottom);
        iv_collect.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        // An isCollect of "0" means already favourited. Any other value, null included, shows the
        // gray icon.
        isCollect = "0".equals(newsInfo.getIsCollect()) ? true : false;
        iv_collect.setImageResource(isCollect ? R.drawable.ic_collect_orange : R.drawable.ic_collect_gray);
        initWebView();
    }

    @Override
    public void doBusiness(Context mContext) {
        //记录用户行为
        if ("1".equals(type)) {
            resId = HomeActivity.InformationResId;
            resNode = HomeActivity.InformationResNode;
            resName = HomeActivity.InformationResName;
        } else {
            resId = HomeActivity.SafeResId;
            resNode = HomeActivity.SafeResNode;
            resName = HomeActivity.SafeResName;
        }
        // Records a browse action (code "1") for this item id at the current time, with resName
        // used for two of the arguments.
        appUserLogRecord(resId, resNode, resName, resName, newsInfo.getId(), TimeUtils.getNowTime(), "1", "浏览", newsInfo.getTitle() + "浏览记录");
    }

    /**
     * Enables JavaScript and DOM storage, and uses a wide viewport with overview mode so pages are
     * scaled to fit the screen width.
     */
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);


        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollbarOverlay(true);
        //滚动条的样式，可以不设置
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        //允许播放网页请求视频
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // handling.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        InsideWebChromeClient insideWebChromeClient = new InsideWebChromeClient();
        mWebView.setWebChromeClient(insideWebChromeClient);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                toast("加载失败");
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

        });

        // Nothing is loaded when the URL is empty. The "&state=" suffix carries DeviceUtil's
        // network state and starts with '&', so it joins a query string the URL is expected to
        // already have.
        if (!TextUtils.isEmpty(newsInfo.getH5Url())) {
            newsInfo.setH5Url(newsInfo.getH5Url() + "&state=" + DeviceUtil.getNetWorkStates(this));
            mWebView.loadUrl(newsInfo.getH5Url());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_collect:
                if (!isCollect) {
                    collectInformation();
                } else {
                    cancelCollectInformation();
                }
                break;
            case R.id.iv_share:
                clickShare();
                break;
        }
    }

    /**
     * Thumbnail choice: the first cover picture if there is one; otherwise, for an item with
     * videos, the first video file URL; otherwise an empty string. Example: a video item with no
     * covers shares the video's URL as its image.
     */
    private void clickShare() {
        String shareImg = "";
        if (newsInfo.getVideoUrlMap() != null && newsInfo.getVideoUrlMap().size() > 0) {
            if (newsInfo.getCoverPicMap() != null && newsInfo.getCoverPicMap().size() > 0) {
                shareImg = ((NewsInfo.ListBean.CoverPicMapBean) newsInfo.getCoverPicMap().get(0)).getFileUrl();
            } else {
                if (newsInfo.getVideoUrlMap() != null && newsInfo.getVideoUrlMap().size() > 0) {
                    shareImg = ((NewsInfo.ListBean.VideoUrlMapBean) newsInfo.getVideoUrlMap().get(0)).getFileUrl();
                }
            }
        } else {
            if (newsInfo.getCoverPicMap() != null && newsInfo.getCoverPicMap().size() > 0) {
                shareImg = ((NewsInfo.ListBean.CoverPicMapBean) newsInfo.getCoverPicMap().get(0)).getFileUrl();
            }
        }
        showShareDialog(this, newsInfo.getTitle(), newsInfo.getAuthor(),
                newsInfo.getH5Url(), "选择要分享的平台", shareImg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share SDK so it receives replies from the platform apps
        // opened by the share dialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends {"dataList":[{"userId":...,"infoId":id}]}, a one-element batch.
     */
    private void collectInformation() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object object) {
                disMissLoading();
                ParentRoot resultInfo = (ParentRoot) object;
                if (resultInfo == null) {
                    return;
                }
                toast(resultInfo.getMsg());
                if (resultInfo.getStatus() == 1) {
                    // On success the local state flips and the icon turns orange.
                    isCollect = !isCollect;
                    iv_collect.setImageResource(R.drawable.ic_collect_orange);
                    EventBusUtils.post2("COLLECT");
                }
            }

            @Override
            public void error(String msg) {
                disMissLoading();
                toast(msg);
            }
        });
        showLoading("正在收藏");
        Map<String, Object> data = new HashMap<>();
        List list = new ArrayList();
        Map<String, Object> data2 = new HashMap<>();
        if (ToolsUtil.getUser() != null) {
            data2.put("userId", ToolsUtil.getUser().getUserId());
        }
        data2.put("infoId", newsInfo.getId());
        list.add(data2);
        data.put("dataList", list);
        String mData = JSON.toJSONString(data);
        homeService.oprationByContent(UrlUtil.collectInformation, mData);
    }

    /**
     * Uses the same endpoint and {"id":[...],"userId":...} body as the list screen's delete, here
     * with a single id.
     */
    private void cancelCollectInformation() {
        homeService = new HomeServiceImpl(new ServiceCallBackListenerImple() {
            @Override
            public void success(Object object) {
                disMissLoading();
                ParentRoot resultInfo = (ParentRoot) object;
                if (resultInfo == null) {
                    return;
                }
                toast(resultInfo.getMsg());
                if (resultInfo.getStatus() == 1) {
                    isCollect = !isCollect;
                    iv_collect.setImageResource(R.drawable.ic_collect_gray);
                    EventBusUtils.post2("COLLECT");
                }
            }

            @Override
            public void error(String msg) {
                disMissLoading();
                toast(msg);
            }
        });
        showLoading("取消收藏");
        Map<String, Object> data = new HashMap<>();
        List list = new ArrayList();
        list.add(newsInfo.getId());
        data.put("id", list);
        if (ToolsUtil.getUser() != null) {
            data.put("userId", ToolsUtil.getUser().getUserId());
        }
        String mData = JSON.toJSONString(data);
        homeService.oprationByContent(UrlUtil.cancelCollectInformation, mData);
    }

    /**
     * The WebView is blanked, its history cleared and it is detached from its parent before
     * destroy, and the field is nulled so the check is not repeated. The Umeng release runs after
     * super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape swaps FORCE_NOT_FULLSCREEN for FULLSCREEN, and portrait does the reverse, so
        // exactly one of the two flags is set after a rotation.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:// 如果是横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:// 如果是竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    /**
     * Handles progress and fullscreen video for the page. mCustomView and mCustomViewCallback are
     * both set while a video view is shown and cleared together when it is hidden.
     */
    private class InsideWebChromeClient extends WebChromeClient {

        /**
         * Fullscreen video view currently attached to fl_webView, or null when the page is
         * showing.
         */
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        // 网页视频全屏播放时调用
        @Override
        public void onShowCustomView(View view, CustomViewCallback requestedOrientation) {
            super.onShowCustomView(view, requestedOrientation);
            // If a video view is already up, the new request is dismissed at once through its own
            // callback.
            if (this.mCustomView != null) {
                requestedOrientation.onCustomViewHidden();
                return;
            }
            // The video view is added to fl_webView while the page, the bottom bar and ll_bg are
            // hidden, leaving only the video visible.
            this.mCustomView = view;
            fl_webView.addView(this.mCustomView);
            this.mCustomViewCallback = requestedOrientation;
            mWebView.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            ll_bg.setVisibility(View.GONE);
        }

        @Override
        public void onHideCustomView() {
            // The page is made visible again even when no custom view was recorded.
            mWebView.setVisibility(View.VISIBLE);
            if (this.mCustomView == null) {
                return;
            } else {
                this.mCustomView.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.VISIBLE);
                ll_bg.setVisibility(View.VISIBLE);
                fl_webView.removeView(this.mCustomView);
                // Tells the WebView its custom view is gone, then clears the field so the next
                // fullscreen request is accepted.
                this.mCustomViewCallback.onCustomViewHidden();
                this.mCustomView = null;
            }
            super.onHideCustomView();
        }
    }
}
