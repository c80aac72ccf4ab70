/*
 * Builds the intent for CropImageActivity in a fluent chain. of() stores the source as the intent
 * data and the destination under MediaStore.EXTRA_OUTPUT, asSquare() adds a flag, and start()
 * launches it for a result.
 */
package garlavan.com.monitorplatform.cropimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 裁剪入口：Crop.of(源, 目标).asSquare().start(activity)，结果以请求码 REQUEST_CROP 返回，
 * Crop.getOutput(data) 取目标 Uri。
 */
public class Crop {

    public static final int REQUEST_CROP = 6709;
    /** 裁剪失败时的结果码 */
    public static final int RESULT_ERROR = 404;

    /**
     * This key is package-private so CropImageActivity reads exactly the key that asSquare writes.
     */
    static final String EXTRA_SQUARE = "square";

    private final Intent cropIntent;

    private Crop(Uri source, Uri destination) {
        cropIntent = new Intent();
        cropIntent.setData(source);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
    }

    public static Crop of(Uri source, Uri destination) {
        return new Crop(source, destination);
    }

    /** 裁成正方形（取中间部分） */
    public Crop asSquare() {
        cropIntent.putExtra(EXTRA_SQUARE, true);
        return this;
    }

    public Intent getIntent(Context context) {
        // Returns the same mutable intent on every call, only pointing it at the activity class.
        cropIntent.setClass(context, CropImageActivity.class);
        return cropIntent;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CROP);
    }

    /** 裁剪结果的 Uri，即 of() 传入的目标 */
    public static Uri getOutput(Intent result) {
        // Check for RESULT_OK first. On failure no result intent is set, so result would be null
        // here.
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }
}
