/** Stand-in for Matisse's MimeType (com.zhihu.matisse): the image types the app picks. */
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * Only JPEG and PNG exist here; Matisse's enum has many more image and video types.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public String getMimeTypeName() {
        return mimeTypeName;
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }
}
