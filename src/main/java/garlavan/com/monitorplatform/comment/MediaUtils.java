/*
 * Two media helpers. loadCover forwards to GlideUtil, and delectFile clears the compressed-image
 * cache folders under both the external and the internal cache through the recursive deleteFiles.
 */
package garlavan.com.monitorplatform.comment;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

import garlavan.com.monitorplatform.base.BaseApplication;
import garlavan.com.monitorplatform.util.GlideUtil;

/**
 * 媒体：列表里的视频封面 / 图片，以及退出时清理缓存的压缩图片。
 */
public class MediaUtils {

    /** Luban 压缩图片的默认目录名（在应用的缓存目录下） */
    private static final String LUBAN_DIR = "luban_disk_cache";

    /**
     * 把视频的一帧（或图片本身）用 Glide 显示到 imageView，交给 GlideUtil.loadCover。
     * context 不用：Glide 跟随 imageView 所在的界面。
     */
    public static void loadCover(ImageView imageView, String url, Context context) {
        GlideUtil.loadCover(imageView, url);
    }

    /** 删除应用缓存目录下压缩过的上传图片（外部和内部缓存各一个目录） */
    public static void delectFile() {
        Context context = BaseApplication.getMyApplication();
        // Before the application is created there is no context, so nothing is deleted.
        if (context == null) {
            return;
        }
        // The external cache directory may be null when storage is unavailable; the internal one
        // is cleared either way.
        if (context.getExternalCacheDir() != null) {
            deleteFiles(new File(context.getExternalCacheDir(), LUBAN_DIR));
        }
        deleteFiles(new File(context.getCacheDir(), LUBAN_DIR));
    }

    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null when the path is missing or not a directory, which also ends the
        // recursion.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children go first because File.delete fails on a non-empty directory; the top
                // folder itself is kept.
                deleteFiles(file);
            }
            file.delete();
        }
    }
}
