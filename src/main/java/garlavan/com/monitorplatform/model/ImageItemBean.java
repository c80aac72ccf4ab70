/*
 * Holds one media entry: its URL, whether it is a video, and an image type code, with the
 * inherited item type fixed at 0 by the constructor.
 */
package garlavan.com.monitorplatform.model;

public class ImageItemBean extends BaseItemBean {

    /**
     * Values 1 to 3 for imgType; the constructor and setImgType accept any int and do not check it
     * against these.
     */
    public static final int TYPE_IMG_ONE = 1;
    public static final int TYPE_IMG_TWO = 2;
    public static final int TYPE_IMG_THREE = 3;

    private String url;
    private boolean isVideo;
    private int imgType;

    public ImageItemBean(String url,boolean isVideo,int imgType) {
        this.url = url;
        this.isVideo = isVideo;
        this.imgType = imgType;
        setItemType(0);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }
}
