/*
 * Starts ImageSelectorActivity for a result, handing over the multi-select flag and the maximum
 * count from an ImageConfig.
 */
package garlavan.com.monitorplatform.imagespickers;

import android.app.Activity;
import android.content.Intent;

/**
 * 打开选图：结果以 config 的请求码返回，选中图片的路径在 String 列表 EXTRA_RESULT（"select_result"）中。
 */
public class ImageSelector {

    public static final int IMAGE_REQUEST_CODE = 1122;
    public static final String EXTRA_RESULT = "select_result";

    public static void open(Activity activity, ImageConfig config) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_MULTI, config.isMutiSelect());
        intent.putExtra(ImageSelectorActivity.EXTRA_MAX_SIZE, config.getMaxSize());
        // Started from the caller activity, so the reply comes back to that activity's
        // onActivityResult.
        activity.startActivityForResult(intent, config.getRequestCode());
    }
}
