/*
 * Holds one pager page: a file link, a video flag and the caption fields shown with it, all set
 * and read through plain accessors.
 */
package garlavan.com.monitorplatform.model;

/**
 * One page of a photo/video pager.
 */
public class PhotosBean {

    // file url
    private String photo;
    /**
     * Defaults to false, so a page is treated as a photo unless setVideo(true) is called.
     */
    private boolean video;
    private String addressName;
    /**
     * creatTime is stored as text, with no format check.
     */
    private String creatTime;
    /**
     * The description and risk name are captions only and may stay null.
     */
    private String description;
    private String riskName;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRiskName() {
        return riskName;
    }

    public void setRiskName(String riskName) {
        this.riskName = riskName;
    }
}
