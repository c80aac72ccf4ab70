/*
 * Wraps the registration result in a nested ResultListBean that holds the code, the message and
 * the credentials as strings; callers go through getResultList() and check it for null first.
 */
package garlavan.com.monitorplatform.model;

/**
 * data of register: resultList.code "1" = ok, then username/password to log in with.
 */
public class RegisterBean {

    private ResultListBean resultList;

    public ResultListBean getResultList() {
        return resultList;
    }

    public void setResultList(ResultListBean resultList) {
        this.resultList = resultList;
    }

    public static class ResultListBean {

        /**
         * code is text, so success is tested by string comparison, not by number.
         */
        private String code;
        private String msg;
        /**
         * username and password stay null unless they are set.
         */
        private String username;
        private String password;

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

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
