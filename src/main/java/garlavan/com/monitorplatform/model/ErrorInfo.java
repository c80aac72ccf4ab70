/*
 * Wraps one ErrorInfoBean holding an error description, error code and error URL; the outer getter
 * returns null until setErrorInfo has been called.
 */
package garlavan.com.monitorplatform.model;

/**
 * <p/>
 * 错误
 */

public class ErrorInfo {

    /**
     * errorInfo : {"errorDesc":"错误代码:驾驶员注册登录失败!","errorUrl":null,"errorCode":"mioss_1514"}
     */

    private ErrorInfoBean errorInfo;

    public ErrorInfoBean getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(ErrorInfoBean errorInfo) {
        this.errorInfo = errorInfo;
    }

    public static class ErrorInfoBean {
        /**
         * errorDesc : 错误代码:驾驶员注册登录失败!
         * errorUrl : null
         * errorCode : mioss_1514
         */

        private String errorDesc;
        /**
         * Typed as Object because the sample value is null; readers get back whatever was set and
         * must test its type before casting.
         */
        private Object errorUrl;
        /**
         * Kept as the text code shown in the sample; compare it with equals, not ==.
         */
        private String errorCode;

        public String getErrorDesc() {
            return errorDesc;
        }

        public void setErrorDesc(String errorDesc) {
            this.errorDesc = errorDesc;
        }

        public Object getErrorUrl() {
            return errorUrl;
        }

        public void setErrorUrl(Object errorUrl) {
            this.errorUrl = errorUrl;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }
    }
}
