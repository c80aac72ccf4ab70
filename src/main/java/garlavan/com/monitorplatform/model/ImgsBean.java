/*
 * Holds one photo's link, name and type as plain strings; nothing here checks that photoType names
 * a known slot or that the link is set.
 */
package garlavan.com.monitorplatform.model;

/**
 * One photo of a device work order (photoType tells which slot it belongs to).
 */
public class ImgsBean {

    private String photoUrl;
    private String photoName;
    private String photoType;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getPhotoType() {
        return photoType;
    }

    public void setPhotoType(String photoType) {
        this.photoType = photoType;
    }
}
