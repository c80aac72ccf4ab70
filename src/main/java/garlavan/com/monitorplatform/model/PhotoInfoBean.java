/*
 * Wraps a single file link; being Serializable with one String field, it can be put into an intent
 * extra as it is.
 */
package garlavan.com.monitorplatform.model;

import java.io.Serializable;

/**
 * One photo; lists of it go to PhotoActivity as the "Photo" extra.
 */
public class PhotoInfoBean implements Serializable {

    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
