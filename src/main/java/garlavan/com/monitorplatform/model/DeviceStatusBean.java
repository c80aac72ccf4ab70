/*
 * Pairs a shown label with its code, both set once through the constructor.
 */
package garlavan.com.monitorplatform.model;

/** A dictionary entry: the label shown (name) and its code (type). */
public class DeviceStatusBean {

    private String name;
    private String type;

    /**
     * The argument order is name then type: the label first and the code second.
     */
    public DeviceStatusBean(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
