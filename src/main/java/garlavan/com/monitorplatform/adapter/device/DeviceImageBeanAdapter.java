/*
 * Gives the same grid-cell thumbnail binding as the string URL adapter, but each item is an
 * ImgsBean whose photo URL is read from it. A URL containing ".mp4" is shown as a video cover with
 * a play overlay; any other URL, including an empty one, goes to GlideUtil.displayImage.
 */
package garlavan.com.monitorplatform.adapter.device;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.model.ImgsBean;
import garlavan.com.monitorplatform.util.GlideUtil;

public class DeviceImageBeanAdapter extends BaseQuickAdapter<ImgsBean, BaseViewHolder> {
    private Activity mActivity;

    public DeviceImageBeanAdapter(Activity mActivity) {
        super(R.layout.item_device_image, null);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImgsBean item) {
        ImageView iv_imageiew = (ImageView) helper.getView(R.id.image_view);
        ImageView iv_image_video = (ImageView) helper.getView(R.id.image_video);
        if (!TextUtils.isEmpty(item.getPhotoUrl()) && item.getPhotoUrl().contains(".mp4")) {//加载视频 预览图
            GlideUtil.loadCover(iv_imageiew, item.getPhotoUrl());
            iv_image_video.setVisibility(View.VISIBLE);
        } else {//加载 图片
            GlideUtil.displayImage(item.getPhotoUrl(), iv_imageiew, 1, 300);
            // Hiding the overlay here matters because a recycled cell may have shown a video
            // before.
            iv_image_video.setVisibility(View.GONE);
        }

    }

    /**
     * Cancels the Glide request on the recycled cell so a slow load cannot land on the view after
     * it is bound to another item; failures are printed and swallowed.
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        try {
            ImageView iv_imageiew = (ImageView) holder.getView(R.id.image_view);
            if (iv_imageiew != null) {
                Glide.with(mActivity).clear(iv_imageiew);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
