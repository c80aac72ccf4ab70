/*
 * Extends the password-recovery reply with the SMS code that was sent, holding all three values as
 * strings behind plain accessors.
 */
package garlavan.com.monitorplatform.model;

/** Reply of findPasswordSms: code "1" = ok, smsCode is the code sent. */
public class FindPasswordSmsBean {

    private String code;
    private String message;
    /**
     * Stays null until setSmsCode is called; nothing here compares it with what the user enters.
     */
    private String smsCode;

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

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
