/*
 * Shows a report PDF in a PDFView. If a cached copy named after WEB_TITLE exists it is shown
 * directly; otherwise it is downloaded from WEB_URL into that cache folder and then shown. Page
 * changes update the window title and the remembered page. The right button opens a share dialog
 * with the title, file name and URL. A result of -1 from another activity reloads the PDF under
 * the same file name from the download folder.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.rxjava.rxlife.RxLife;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.comment.LogUtil;
import garlavan.com.monitorplatform.okhttp.ErrorInfo;
import garlavan.com.monitorplatform.okhttp.OnError;
import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.wrapper.param.RxHttp;

/**
 * Shows a report PDF cached under external storage at isafety/reportFile. When that file is
 * missing, it downloads it there first.
 */
public class TeamReportActivity extends BaseActivity implements View.OnClickListener, OnPageChangeListener, OnLoadCompleteListener {

    private ProgressBar mMyProgressBar;
    private PDFView mPdfView;
    private TextView mTvLeft;
    private RelativeLayout mBtnLeft;
    private TextView mTvCenter;
    private RelativeLayout mBtnright;
    private String title = "车队安全周报";
    /**
     * Zero-based page last shown, passed as the default page each time a document is loaded.
     */
    private Integer pageNumber = 0;
    private Uri uri;
    private String AUrl;
    private String pdfFileName = "yyy.pdf";

    @Override
    public int bindLayout() {
        return R.layout.team_report_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mBtnLeft = (RelativeLayout) findViewById(R.id.btn_Left);
        mBtnLeft.setOnClickListener(this);
        mTvCenter = (TextView) findViewById(R.id.tv_center);
        mTvCenter.setText("安全报告");
        mBtnright = (RelativeLayout) findViewById(R.id.btnright);
        mBtnright.setOnClickListener(this);
        Intent intent = getIntent();
        AUrl = intent.getStringExtra("WEB_URL");
        // String concatenation turns a missing WEB_TITLE into "null.pdf", so such reports all
        // share one cached file name.
        pdfFileName = intent.getStringExtra("WEB_TITLE")+".pdf";
        // Replaces the default title even when the extra is absent, leaving null.
        title = intent.getStringExtra("IntentKey.MONTH_WEEK");
        LogUtil.v("接收url:", AUrl);
        LogUtil.v("pdf文件名：", pdfFileName);

        //应用路径
        String appPath = Environment.getExternalStorageDirectory() + "/isafety/reportFile";
        //报告pdf文件
        File pdfFile = new File(appPath, pdfFileName);
        mMyProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);
        mPdfView = (PDFView) findViewById(R.id.pdfView);
        //判断路径，文件是否存在，不存在就创建
        File wwwname = new File(appPath);
        // The folder must exist before the download writes into it; mkdirs also creates any
        // missing parent folders.
        if (!wwwname.exists()) {
            wwwname.mkdirs();
        }
        //判断文件是否存在
        if (pdfFile.exists()) {
            //加载pdf到PDFView上
            LogUtil.v("Tip：", "报告已经存在！");
            uri = Uri.fromFile(pdfFile);
            displayFromUri(uri);
        } else {
            try {
                LogUtil.v("Tip：", "报告不存在,需要下载！");
                // This catch only sees exceptions thrown while starting the request. Download
                // failures arrive in the error callback of StartReport.
                StartReport(pdfFile);
            } catch (Exception e) {
                toast(e.getMessage());
            }
        }
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void StartReport(File pdfFile) {
        LogUtil.v("开始下载url：", AUrl);
        // The file is written to pdfFile's path and the callbacks are delivered on the main
        // thread. RxLife.as(this) binds the subscription to this activity's lifecycle.
        RxHttp.get(AUrl)
                .asDownload(pdfFile.getPath())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe((String path) -> {
                    // path is the location the download was saved to, which is the cache file that
                    // the next visit will find.
                    uri = Uri.fromFile(new File(path));
                    displayFromUri(uri);
                }, (OnError) (ErrorInfo errorInfo) -> toast(errorInfo.getErrorMsg()));
    }

    private void displayFromUri(Uri uri) {
        // Loading starts at pageNumber, and this activity receives the page-change and
        // load-complete callbacks.
        mPdfView.fromUri(uri)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();

    }
    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
        // Example: page 0 of 5 in report.pdf sets the title to "report.pdf 1 / 5".
        setTitle(String.format("%s %s / %s", pdfFileName, page + 1, pageCount));
    }

    @Override
    public void loadComplete(int nbPages) {
        mPdfView.getDocumentMeta();
        // The bookmark walk starts with a single dash as the separator.
        printBookmarksTree(mPdfView.getTableOfContents(), "-");
    }

    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {
            if (b.hasChildren()) {
                // Each nested level adds one more dash to sep.
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Left:
                onBackPressed();
                break;
            case R.id.btnright:
                showShareDialog(TeamReportActivity.this,title,pdfFileName,AUrl,"分享到",null);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is the value of Activity.RESULT_OK. The reload reads from /download, not from the
        // isafety/reportFile cache folder.
        if(resultCode==-1){
            String appPath = Environment.getExternalStorageDirectory() + "/download";
            mPdfView.setVisibility(View.VISIBLE);
            File file = new File(appPath, pdfFileName);
            uri = Uri.fromFile(file);
            displayFromUri(uri);
        }
    }
}
