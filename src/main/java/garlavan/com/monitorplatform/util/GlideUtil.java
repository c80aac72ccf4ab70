/*
 * Static helpers load an image URL into an ImageView with Glide. Each builds RequestOptions with
 * full disk caching and placeholder and error drawables, and starts the load only when
 * AndroidLifecycleUtils accepts the view's context. The variants differ in transformations: a
 * sized center-cropped cover frame, an optional square size without animation, or a circle crop.
 * imageType picks the default picture through getDefaultPic. Any exception is printed and
 * swallowed, so a failed call leaves the view unchanged.
 */
package garlavan.com.monitorplatform.util;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import garlavan.com.monitorplatform.R;

/**
 * Glide使用
 */
public class GlideUtil {
    public static void glideDisPlay2(String url, ImageView view){
        try {
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL) ;           //启用动态硬盘缓存策略
            options.placeholder(R.drawable.default_img);//占位图
            options.error(R.drawable.default_img);//加载失败   图
            // Glide.with throws on a destroyed activity context, so the load is skipped when the
            // context check fails.
            if (AndroidLifecycleUtils.isValidContextForGlide(view.getContext()))
            Glide.with(view.getContext()).load(url).apply(options).into(view);
        } catch (Exception e){
            e.printStackTrace();
        }

    }
    public static void glideDisPlay2(String url, ImageView view, Activity mCoxt) {
        try {
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL) ;           //启用动态硬盘缓存策略
            options.placeholder(R.drawable.default_img);//占位图
            options.error(R.drawable.default_img);//加载失败   图
            if (AndroidLifecycleUtils.isValidContextForGlide(view.getContext()))
            Glide.with(view.getContext()).load(url).apply(options).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void loadCover(ImageView imageView, String url) {
        try {
            if (AndroidLifecycleUtils.isValidContextForGlide(imageView.getContext())) {
                RequestOptions options = new RequestOptions();
                options.diskCacheStrategy(DiskCacheStrategy.ALL)  //启用动态硬盘缓存策略
                        .placeholder(R.drawable.default_img)
                        .error(R.drawable.default_img)
                        .frame(1000000)
                        .override(350, 350)
                        .centerCrop();
                Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void displayImage(String url, ImageView imageView, int imageType, int size) {
        try {
            RequestOptions options = new RequestOptions();
            options.placeholder(getDefaultPic(imageType));
            options.error(getDefaultPic(imageType));
            options.diskCacheStrategy(DiskCacheStrategy.ALL) ;
            // With size 0 or less no override is set, and Glide sizes the image from the
            // ImageView's dimensions.
            if (size > 0) {
                options.override(size,size);
            }
            // dontAnimate turns off the transition, so the loaded image replaces the placeholder
            // at once.
            options.dontAnimate();
            if (AndroidLifecycleUtils.isValidContextForGlide(imageView.getContext())) {
                Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }







    public static void display_Image_Circle(String url, ImageView imageView, int imageType) {
        try {
            RequestOptions options = new RequestOptions();
            options.placeholder(getDefaultPic(imageType));  //占位图
            options.error(getDefaultPic(imageType));
            options.centerCrop();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.transform(new CircleCrop());      //圆形图
            if (AndroidLifecycleUtils.isValidContextForGlide(imageView.getContext()) && imageView != null)
                Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static final int DEFAULT_PIC = R.drawable.default_img;

    /**
     * Types 1, 2 and any unknown value fall back to default_img, and type 3 uses default_car. For
     * example, getDefaultPic(7) returns default_img.
     */
    private static int getDefaultPic(int imageType) {
        switch (imageType) {
            case 1:
                return DEFAULT_PIC;
            case 2:
                return DEFAULT_PIC;
            case 3:
                return R.mipmap.default_car;
            default:
                return DEFAULT_PIC;
        }
    }
}
