/*
 * Shows a web page inside the app, with the address taken from the "h5Url" intent extra and the
 * title bar set from the "License_plate" extra. initView reads both extras, finds the views and
 * then calls initWebView. initWebView configures the WebView, installs the two clients and loads
 * the page. The WebViewClient shows and hides the progress bar, and InsideWebChromeClient sets its
 * value. InsideWebChromeClient also swaps a page's full-screen custom view into fl_webView in
 * place of the WebView. onDestroy tears the WebView down before the activity is destroyed.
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
import android.widget.ProgressBar;

import com.umeng.socialize.UMShareAPI;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;

public class Top2CasesActivity extends BaseActivity{
    /**
     * Container for both the WebView and any full-screen custom view, so InsideWebChromeClient can
     * add and remove views here.
     */
    private FrameLayout fl_webView;
    private WebView mWebView;
    private ProgressBar progressBar;
    private String licensePlate;
    /**
     * When this is null or empty, initWebView loads nothing and the WebView stays blank with no
     * message.
     */
    private String h5Url;


    /**
     * Left empty because all setup and the page load happen in initView.
     */
    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initView(final Bundle savedInstanceState, View view) {
        h5Url = getIntent().getStringExtra("h5Url");
        licensePlate = getIntent().getStringExtra("License_plate");
        initTitleBar(licensePlate);
        fl_webView = (FrameLayout) findViewById(R.id.fl_webView);
        progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
        mWebView = (WebView) findViewById(R.id.webView);
        // Must run after mWebView and progressBar are found, because the clients installed there
        // use both fields.
        initWebView();
    }

    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        //设置与Js交互的权限
        settings.setJavaScriptEnabled(true);
        //允许JS弹窗
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); //缓存模式
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true); //开启DOM存储
        settings.setUseWideViewPort(true); //设置加载进来的页面自适应手机屏幕
        settings.setLoadWithOverviewMode(true);
        /**设置可以访问地理位置 */
        settings.setGeolocationEnabled(true);
        settings.setBuiltInZoomControls(false);//不使用内置缩放控件
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级

        mWebView.setHorizontalScrollBarEnabled(false);// 水平不显示小方块
        mWebView.setVerticalScrollbarOverlay(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        //设置编码为utf-8
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        //设置运行插件
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);

        /**
         * 解决http和https冲突的问题
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from Lollipop (API 21), so older devices skip this
            // call.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        InsideWebChromeClient insideWebChromeClient = new InsideWebChromeClient();
        mWebView.setWebChromeClient(insideWebChromeClient);
        mWebView.setWebViewClient(new WebViewClient() {

            /* 链接在本WebView中打开，不跳转到外部浏览器 */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true; //表示当打开的超链接在本WebView里打开  而false表示打开超链接会跳转到外部的浏览其中
            }

            public void onPageFinished(WebView view, String url) {
                // Together with onPageStarted, this shows the bar for each navigation, including
                // links followed through shouldOverrideUrlLoading, and hides it when that page
                // finishes.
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
                // This is the older error callback that takes an errorCode, so the toast appears
                // when it fires for a failed load.
                toast("加载失败");
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        if (!TextUtils.isEmpty(h5Url)) {
            mWebView.loadUrl(h5Url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to the share API after the normal handling, so share flows
        // that rely on activity results receive them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Empties the page and clears history, then detaches the WebView from its parent
            // before destroy(). Nulling the field keeps a second call from touching a destroyed
            // view.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
        // The share API is released only after super.onDestroy().
        UMShareAPI.get(this).release();
    }

    /**
     * 监听屏幕旋转
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait swaps FLAG_FULLSCREEN for FLAG_FORCE_NOT_FULLSCREEN, and landscape does the
        // reverse. Any other orientation value leaves the window flags as they were.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT://竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE: { //横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            }
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_top2_cases;
    }

    /**
     * Holds at most one custom view at a time. mCustomView is non-null exactly while a custom view
     * is shown in place of the WebView.
     */
    private class InsideWebChromeClient extends WebChromeClient {

        private View mCustomView;
        private WebChromeClient.CustomViewCallback mCustomViewCallback;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            //监听刷新进度
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            //如果一个视图已经存在，那么立刻终止
            super.onShowCustomView(view, callback);
            // A second request while one view is already shown is refused at once through its own
            // callback, so the first view stays in place.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            // The custom view is added to fl_webView and the WebView is hidden, so the custom view
            // takes the WebView's place in the container.
            fl_webView.addView(mCustomView);
            mCustomViewCallback = callback;
            mWebView.setVisibility(View.GONE);
        }

        @Override
        public void onHideCustomView() {
            // The WebView is made visible again before the null check, so it reappears even if no
            // custom view was stored.
            mWebView.setVisibility(View.VISIBLE);
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            fl_webView.removeView(mCustomView);
            // Tells the WebView its custom view has gone. Clearing mCustomView lets the next
            // onShowCustomView be accepted.
            mCustomViewCallback.onCustomViewHidden();
            mCustomView = null;
            super.onHideCustomView();
        }
    }

}
