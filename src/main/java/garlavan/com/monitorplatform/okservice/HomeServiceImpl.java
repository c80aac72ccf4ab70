/*
 * Each public call builds a RxHttp request, adds the stored user's token unless it is a NoHead
 * call, and subscribes on the main thread. answer or listener.success takes the result, and the
 * error handler reports failures back through the public on*Error hooks, which all end in fail.
 * Nothing is sent until subscribe is called.
 */
package garlavan.com.monitorplatform.okservice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.util.List;

import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.model.ParentRoot;
import garlavan.com.monitorplatform.okhttp.ErrorInfo;
import garlavan.com.monitorplatform.util.LogUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.wrapper.param.RxHttp;

/**
 * 用 RxHttp 把 JSON 文本 POST 到服务器，回复解析成 ParentRoot，在主线程交给回调；
 * 失败经 okservice 下的 *ErrorHandler 回到这里，以提示文字交给 error(String)
 */
public class HomeServiceImpl implements HomeService {
    private final ServiceCallBackListenerImple listener;

    public HomeServiceImpl(ServiceCallBackListenerImple listener) {
        this.listener = listener;
    }

    /**
     * content must be JSON object text; addAll places its fields in the JSON body.
     */
    private static RxHttp json(String url, String content) {
        return RxHttp.postJson(url).addAll(content);
    }

    /** 登录后的请求带上用户的 token */
    private static RxHttp withToken(RxHttp rxHttp) {
        // With no stored user or no token, the request goes out without the header instead of
        // failing.
        if (ToolsUtil.getUser() != null && ToolsUtil.getUser().getToken() != null) {
            rxHttp.addHeader("token", ToolsUtil.getUser().getToken());
        }
        return rxHttp;
    }

    private static Observable<String> onMain(RxHttp rxHttp) {
        // observeOn keeps the listener callbacks on the UI thread.
        return rxHttp.asString().observeOn(AndroidSchedulers.mainThread());
    }

    private void answer(String s) {
        LogUtils.logm("服务器返回：" + s);
        // An exception thrown here, such as a parse error or a listener crash, goes to the
        // subscription's error handler, so a malformed reply is reported as "数据解析异常". OrderedField
        // keeps the JSON key order in the parsed objects.
        listener.success(JSON.parseObject(s, ParentRoot.class, Feature.OrderedField));
    }

    private void fail(ErrorInfo errorInfo) {
        LogUtils.loge("请求失败：" + errorInfo.getErrorMsg());
        listener.error(errorInfo.getErrorMsg());
    }

    @Override
    public void oprationByContent(String url, String content) {
        onMain(withToken(json(url, content))).subscribe(this::answer, new OperationByContentErrorHandler(this));
    }

    @Override
    public void oprationByContentNoHead(String url, String content) {
        onMain(json(url, content)).subscribe(this::answer, new OperationByContentNoHeadErrorHandler(this));
    }

    @Override
    public void oprationByContentString(String url, String content) {
        // The raw text goes straight to the listener without being parsed into ParentRoot.
        onMain(withToken(json(url, content))).subscribe(listener::success, new OperationByContentStringErrorHandler(this));
    }

    @Override
    public void uploadPhoto(String url, String path) {
        // Sends the image as the multipart form field "file".
        onMain(withToken(RxHttp.postForm(url).addFile("file", new File(path)))).subscribe(this::answer, new UploadPhotoErrorHandler1(this));
    }

    @Override
    public void uploadPhoto(String url, List<File> files) {
        // Every file in the list is sent under the same "file" field.
        onMain(withToken(RxHttp.postForm(url).addFile("file", files))).subscribe(this::answer, new UploadPhotoErrorHandler2(this));
    }

    /**
     * Called from outside by the error handlers. Each one logs and forwards the message to
     * listener.error(String).
     */
    public final void onOprationByContentStringError(ErrorInfo errorInfo) {
        fail(errorInfo);
    }

    public final void onOprationByContentError(ErrorInfo errorInfo) {
        fail(errorInfo);
    }

    public final void onOprationByContentCacheError(ErrorInfo errorInfo) {
        fail(errorInfo);
    }

    public final void onOprationByContentNoHeadError(ErrorInfo errorInfo) {
        fail(errorInfo);
    }

    public final void onUploadPhotoError(ErrorInfo errorInfo) {
        fail(errorInfo);
    }

    public final void onUploadPhotosError(ErrorInfo errorInfo) {
        fail(errorInfo);
    }
}
