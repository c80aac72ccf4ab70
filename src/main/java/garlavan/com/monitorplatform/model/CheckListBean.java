/*
 * Holds a reason's id, its label and a mutable checked flag, all given to the constructor; the
 * flag is changed through setIs_check and read back through isIs_check.
 */
package garlavan.com.monitorplatform.model;

/** One checkable reason in a check list. */
public class CheckListBean {

    private int id;
    private String name;
    private boolean is_check;

    public CheckListBean(int id, String name, boolean is_check) {
        this.id = id;
        this.name = name;
        this.is_check = is_check;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIs_check() {
        return is_check;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }
}
