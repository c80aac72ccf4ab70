/*
 * Lazily created singleton that loads an image URL into an ImageView with Glide. It loads either a
 * still image with placeholder and error drawables, or an animated GIF.
 */
package garlavan.com.monitorplatform.comment;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    /**
     * Created on the first getInstance call and reused afterwards; the class holds no other
     * per-instance state.
     */
    private static GlideUtils instance;

    /**
     * Public and not final; loadType is compared with equals, so callers must pass these exact
     * strings.
     */
    public static String LOAD_BITMAP = "GLIDEUTILS_GLIDE_LOAD_BITMAP";
    public static String LOAD_GIF = "GLIDEUTILS_GLIDE_LOAD_GIF";


    // 获取GlideUtils的实例
    public static GlideUtils getInstance() {
        //双重校验锁定 (DCL, double-checked locking)
        if (instance == null) {
            synchronized (GlideUtils.class) {
                if (instance == null) {
                    instance = new GlideUtils();
                }
            }
        }
        return instance;
    }

    public void LoadContextBitmap(Context context, String glideUrl, ImageView mImageView,
                                  int placeholderImageSrc, int errorImageSrc, String loadType) {

        RequestOptions mOptions = new RequestOptions()
                .placeholder(placeholderImageSrc)
                .error(errorImageSrc);

        // 未指定加载类型时按普通图片加载
        if (loadType == null || loadType.equals(LOAD_BITMAP)) {
            Glide.with(context)
                    .load(glideUrl)
                    .apply(mOptions)
                    .into(mImageView);
        } else if (loadType.equals(LOAD_GIF)) {
            // The GIF path applies no RequestOptions, so no placeholder or error drawable is set
            // for it.
            Glide.with(context)
                    .asGif()
                    .load(glideUrl)
                    .into(mImageView);
        }
    }

}
