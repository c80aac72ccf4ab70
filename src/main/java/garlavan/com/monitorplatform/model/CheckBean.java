/*
 * Wraps the check reply in one nested ResultListBean holding a string code and a message;
 * resultList stays null when it was never set.
 */
package garlavan.com.monitorplatform.model;

/** Reply data of checkBeforeRegist: resultList.code "1" = ok, else msg. */
public class CheckBean {

    private ResultListBean resultList;

    public ResultListBean getResultList() {
        return resultList;
    }

    public void setResultList(ResultListBean resultList) {
        this.resultList = resultList;
    }

    public static class ResultListBean {

        /**
         * A String, so "1".equals(code) also handles a null code without throwing.
         */
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
