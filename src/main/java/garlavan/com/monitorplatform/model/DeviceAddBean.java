/*
 * Pairs a fixed description of a photo slot, set once in the constructor, with a URL that is
 * filled in later.
 */
package garlavan.com.monitorplatform.model;

/** A photo slot of the device forms: its kind, label, placeholder drawable and the uploaded URL. */
public class DeviceAddBean {

    private int type;
    private String name;
    private int drawable;
    private String imageurl;

    /**
     * There is no URL parameter: imageurl stays null until setImageurl runs, so a null check tells
     * a slot still showing its drawable from one with a photo.
     */
    public DeviceAddBean(int type, String name, int drawable) {
        this.type = type;
        this.name = name;
        this.drawable = drawable;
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

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}
