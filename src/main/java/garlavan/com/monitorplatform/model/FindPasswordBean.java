/*
 * Keeps code as text rather than a number, so any check against it is a string comparison; both
 * fields stay null until set.
 */
package garlavan.com.monitorplatform.model;

/** Reply of findPassword: code "1" = ok; message is shown either way. */
public class FindPasswordBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
