package garlavan.com.monitorplatform.imagespickers.container;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import garlavan.com.monitorplatform.R;

/**
 * 选图配置所用的图片加载器（Glide）。
 */
public class GlideLoader {

    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_img))
                .into(imageView);
    }
}
