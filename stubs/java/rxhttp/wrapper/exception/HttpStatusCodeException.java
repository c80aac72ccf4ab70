/** Stand-in for RxHttp's HttpStatusCodeException (rxhttp.wrapper.exception): a non-2xx reply with its code, URL and body. */
package rxhttp.wrapper.exception;

import java.io.IOException;

public class HttpStatusCodeException extends IOException {

    private final int statusCode;

    public HttpStatusCodeException(int statusCode, String requestUrl, String result) {
        super("HTTP " + statusCode + " " + requestUrl + (result == null || result.isEmpty() ? "" : ": " + result));
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
