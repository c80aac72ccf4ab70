/*
 * Resolves the app's picture directory once in the constructor. It prefers app-specific external
 * storage, falls back to an images folder in internal storage, and creates the directory if
 * needed.
 */
package garlavan.com.monitorplatform.camera;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 图片存放目录：BaseActivity.beginCrop 在其下建 "cropped" 子目录放裁剪结果。
 */
public class ImageManagerData {

    private String image_path;

    public ImageManagerData(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable.
        if (dir == null) {
            dir = new File(context.getFilesDir(), "images");
        }
        // 目录须已存在，调用方只建最后一级
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Ending with the separator lets callers append a file name directly.
        image_path = dir.getAbsolutePath() + File.separator;
    }

    /** 以分隔符结尾的目录路径 */
    public String getImage_path() {
        return image_path;
    }
}
