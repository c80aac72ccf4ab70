/*
 * Holds a photo's type and link as plain strings, the same two fields as ImgsBean without the
 * name, with no checks.
 */
package garlavan.com.monitorplatform.model;

/**
 * One photo of the last submitted device work order (LastSubmitBean.photos).
 */
public class LastSubmitPhotoBean {

    private String photoType;
    private String photoUrl;

    public String getPhotoType() {
        return photoType;
    }

    public void setPhotoType(String photoType) {
        this.photoType = photoType;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
