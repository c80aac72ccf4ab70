/*
 * Holds a single validation-code string through one getter and setter; it is null until
 * setSmsValidateCode is called.
 */
package garlavan.com.monitorplatform.model;

/**
 * 验证码bean
 */

public class SmsBean {


    /**
     * smsValidateCode : {验证码}
     */

    private String smsValidateCode;

    public String getSmsValidateCode() {
        return smsValidateCode;
    }

    public void setSmsValidateCode(String smsValidateCode) {
        this.smsValidateCode = smsValidateCode;
    }
}
