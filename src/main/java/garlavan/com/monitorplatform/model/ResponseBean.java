/*
 * Fixes the payload type at compile time through T, unlike ParentRoot's Object obj, so getObj()
 * needs no cast; status defaults to 0 and obj to null until set.
 */
package garlavan.com.monitorplatform.model;

/**
 * Reply envelope (status/msg/obj) that typed beans extend; obj holds the payload of type T.
 */
public class ResponseBean<T> {

    private int status;
    private String msg;
    private T obj;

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

    public T getObj() {
        return obj;
    }

    public void setObj(T obj) {
        this.obj = obj;
    }
}
