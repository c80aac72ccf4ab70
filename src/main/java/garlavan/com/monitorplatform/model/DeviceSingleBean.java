/*
 * Same slot shape as DeviceAddBean but with two constructors, one for each way a slot is shown.
 */
package garlavan.com.monitorplatform.model;

/** A photo slot of the device forms: its photo type, label, and a placeholder drawable or the photo URL. */
public class DeviceSingleBean {

    private int type;
    private String name;
    private int drawable;
    private String imageUrl;

    /**
     * Placeholder form: imageUrl stays null, so a null check tells that this slot has no photo
     * yet.
     */
    public DeviceSingleBean(int type, String name, int drawable) {
        this.type = type;
        this.name = name;
        this.drawable = drawable;
    }

    /**
     * Photo form: drawable is left at 0, so new DeviceSingleBean(t, n, url).getDrawable() returns
     * 0, and code reading a slot has to check imageUrl first rather than rely on drawable.
     */
    public DeviceSingleBean(int type, String name, String imageUrl) {
        this.type = type;
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
