package garlavan.com.monitorplatform.okhttp;

import com.alibaba.fastjson.JSONException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import rxhttp.wrapper.exception.HttpStatusCodeException;

/**
 * 一次 HTTP 请求的失败：原始异常和给用户看的提示
 */
public class ErrorInfo {
    private final Throwable throwable;
    private final int errorCode;
    private final String errorMsg;

    public ErrorInfo(Throwable throwable) {
        this.throwable = throwable;
        if (throwable instanceof HttpStatusCodeException) {
            errorCode = ((HttpStatusCodeException) throwable).getStatusCode();
            errorMsg = "服务器异常(" + errorCode + ")";
        } else if (throwable instanceof SocketTimeoutException) {
            errorCode = -1;
            errorMsg = "连接超时，请稍后再试";
        } else if (throwable instanceof IOException) {
            errorCode = -1;
            errorMsg = "网络连接失败，请检查网络是否可用";
        } else if (throwable instanceof JSONException) {
            errorCode = -2;
            errorMsg = "数据解析异常";
        } else {
            errorCode = -3;
            errorMsg = throwable == null ? "未知错误" : String.valueOf(throwable.getMessage());
        }
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
