/*
 * Shows one thumbnail per URL string in a grid cell: URLs containing ".mp4" load a cover frame and
 * reveal a play overlay, and all others load as plain images. When a cell is recycled, its pending
 * Glide load is cleared so the reused view does not flash or receive the old picture.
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
import garlavan.com.monitorplatform.util.GlideUtil;

public class DeviceImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Activity mActivity;

    public DeviceImageAdapter(Activity mActivity) {
        super(R.layout.item_device_image, null);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_imageiew = (ImageView) helper.getView(R.id.image_view);
        ImageView iv_image_video = (ImageView) helper.getView(R.id.image_video);
        // The overlay's visibility is set in both branches because cells are reused between video
        // and picture items.
        if (!TextUtils.isEmpty(item) && item.contains(".mp4")) {//加载视频 预览图
            GlideUtil.loadCover(iv_imageiew, item);
            iv_image_video.setVisibility(View.VISIBLE);
        } else {//加载 图片
            GlideUtil.displayImage(item, iv_imageiew, 1, 300);
            iv_image_video.setVisibility(View.GONE);
        }

    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Errors while clearing are only printed, so recycling does not throw.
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
