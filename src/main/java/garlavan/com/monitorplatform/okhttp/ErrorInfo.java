/*
 * Turns a request failure into one user-facing message. The checks run from most to least
 * specific, and the message is fixed when the object is built.
 */
package garlavan.com.monitorplatform.okhttp;

import com.alibaba.fastjson.JSONException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import rxhttp.wrapper.exception.HttpStatusCodeException;

/**
 * 一次 HTTP 请求的失败：给用户看的提示
 */
public class ErrorInfo {
    private final String errorMsg;

    public ErrorInfo(Throwable throwable) {
        if (throwable instanceof HttpStatusCodeException) {
            errorMsg = "服务器异常(" + ((HttpStatusCodeException) throwable).getStatusCode() + ")";
        } else if (throwable instanceof SocketTimeoutException) {
            errorMsg = "连接超时，请稍后再试";
        } else if (throwable instanceof IOException) {
            errorMsg = "网络连接失败，请检查网络是否可用";
        } else if (throwable instanceof JSONException) {
            errorMsg = "数据解析异常";
        } else {
            // String.valueOf turns a null message into the text "null".
            errorMsg = throwable == null ? "未知错误" : String.valueOf(throwable.getMessage());
        }
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
