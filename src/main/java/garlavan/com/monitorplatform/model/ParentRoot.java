/*
 * Holds both envelope shapes side by side, so each reply fills only one trio of fields and the
 * other trio keeps its defaults: 0 for the codes and null for the text and the payload.
 */
package garlavan.com.monitorplatform.model;

/**
 * The server's reply envelope, handed to every request's listener. Older endpoints answer with
 * resultCode/info/data (resultCode 0 = ok), newer ones with status/msg/obj (status 1 = ok).
 * data and obj stay as parsed JSON (JSONObject/JSONArray); callers take toString() and parse again.
 */
public class ParentRoot {

    /**
     * A newer-style reply leaves this at its default 0, which reads as success under the older
     * rule, so check the field that matches the endpoint.
     */
    private int resultCode;
    private String info;
    /**
     * Typed as Object, so callers cast it or call toString() and parse again; nothing here checks
     * the runtime type.
     */
    private Object data;

    /**
     * Defaults to 0, which is not the success value, so an older-style reply never looks
     * successful by status.
     */
    private int status;
    private String msg;
    private Object obj;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
