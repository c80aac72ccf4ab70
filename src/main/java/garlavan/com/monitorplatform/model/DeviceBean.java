/*
 * Plain holder for one overview count, read and written through getters and setters with no
 * checks.
 */
package garlavan.com.monitorplatform.model;

/** A count of the device work overview: name, key (type) and number. */
public class DeviceBean {

    private String name;
    private String type;
    /**
     * An int that defaults to 0 when the value is never set.
     */
    private int number;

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

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
