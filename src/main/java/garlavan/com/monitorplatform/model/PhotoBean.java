/*
 * Holds a photo's type and link as plain strings that stay null until set, with no checks on
 * either value.
 */
package garlavan.com.monitorplatform.model;

/**
 * One installation photo of a device (DeviceMdvrParamBean.installPics); JSON keys use underscores.
 */
public class PhotoBean {

    /**
     * The accessor names follow these field names exactly, underscores included.
     */
    private String photo_type;
    private String photo_url;

    public String getPhoto_type() {
        return photo_type;
    }

    public void setPhoto_type(String photo_type) {
        this.photo_type = photo_type;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }
}
