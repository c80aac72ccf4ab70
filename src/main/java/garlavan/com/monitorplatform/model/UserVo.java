/*
 * Holds the login reply. Read code first ("1" means success, otherwise show msg), then
 * needSmsValidate to decide whether a second SMS step is required before the stored user is used.
 * The token and the menu permission list come from the same reply.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

/**
 * The login reply's resultList, kept as the current user.
 */
public class UserVo {

    // "1" = ok
    private String code;
    /**
     * Server text to show the user when code is not "1".
     */
    private String msg;
    // "Y" = an SMS code is needed
    private String needSmsValidate;
    /**
     * Stays null until the SMS step supplies a value.
     */
    private String smsValidateCode;
    /**
     * Server-side user key, kept as text.
     */
    private String userId;
    private String username;
    /**
     * Held as it arrives in the reply.
     */
    private String password;
    /**
     * Display name of the user.
     */
    private String cnName;
    /**
     * Session token the server returns with a successful login.
     */
    private String token;
    /**
     * Bound phone, the one SMS codes go to.
     */
    private String phone;
    /**
     * Null when the reply omits it, and then no menu entry is permitted.
     */
    private List<MenuPermissionsBean> menuPermissions;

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

    public String getNeedSmsValidate() {
        return needSmsValidate;
    }

    public void setNeedSmsValidate(String needSmsValidate) {
        this.needSmsValidate = needSmsValidate;
    }

    public String getSmsValidateCode() {
        return smsValidateCode;
    }

    public void setSmsValidateCode(String smsValidateCode) {
        this.smsValidateCode = smsValidateCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<MenuPermissionsBean> getMenuPermissions() {
        return menuPermissions;
    }

    public void setMenuPermissions(List<MenuPermissionsBean> menuPermissions) {
        this.menuPermissions = menuPermissions;
    }

    /**
     * One menu entry the user may see.
     */
    public static class MenuPermissionsBean {

        /**
         * Entry id as text.
         */
        private String id;
        /**
         * Node key naming the menu resource, matched by the screens that read it.
         */
        private String resNode;
        /**
         * Label text for the entry.
         */
        private String resName;
        // 0 = enabled
        private int delFlag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getResNode() {
            return resNode;
        }

        public void setResNode(String resNode) {
            this.resNode = resNode;
        }

        public String getResName() {
            return resName;
        }

        public void setResName(String resName) {
            this.resName = resName;
        }

        public int getDelFlag() {
            return delFlag;
        }

        /**
         * An int, so an absent field reads as 0, which marks the entry as enabled.
         */
        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        /**
         * (no caller reads its fields yet)
         */
        public static class DataDateListBean {
        }
    }
}
