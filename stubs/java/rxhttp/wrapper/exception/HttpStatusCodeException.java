/** Stand-in for RxHttp's HttpStatusCodeException (rxhttp.wrapper.exception): a non-2xx reply with its code, URL and body. */
package rxhttp.wrapper.exception;

import java.io.IOException;

public class HttpStatusCodeException extends IOException {

    private final int statusCode;
    private final String requestUrl;
    private final String result;

    public HttpStatusCodeException(int statusCode, String requestUrl, String result) {
        super("HTTP " + statusCode + " " + requestUrl + (result == null || result.isEmpty() ? "" : ": " + result));
        this.statusCode = statusCode;
        this.requestUrl = requestUrl;
        this.result = result;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    /** The response body text. */
    public String getResult() {
        return result;
    }
}
