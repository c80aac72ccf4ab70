/*
 * Pairs a label with an int code; both are given to the constructor, have no default, and can be
 * changed later through the setters.
 */
package garlavan.com.monitorplatform.model;

/** One option of the bottom choice dialog: its label and its code (0 or 1). */
public class BottomDialogBean {

    private String name;
    private int code;

    public BottomDialogBean(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
