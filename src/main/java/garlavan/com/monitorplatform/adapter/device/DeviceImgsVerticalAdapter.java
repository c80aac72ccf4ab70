/*
 * Binds named photos in a vertical list, one image and caption per row. Tapping an image opens the
 * big-image viewer with just that photo, so the viewer has no neighbours to page to. The one-item
 * list_image field is reused for every tap.
 */
package garlavan.com.monitorplatform.adapter.device;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.model.ImgsBean;
import garlavan.com.monitorplatform.util.GlideUtil;
import garlavan.com.monitorplatform.util.User_Utils;

public class DeviceImgsVerticalAdapter extends BaseQuickAdapter<ImgsBean, BaseViewHolder> {
    private Activity mActivity;
    /**
     * Shared across all rows and cleared before each use, so it holds only the most recently
     * tapped URL.
     */
    private List<String> list_image=new ArrayList<>();
    public DeviceImgsVerticalAdapter(Activity mActivity) {
        super(R.layout.item_device_imgs_vertical, null);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImgsBean item) {
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        ImageView image_view = (ImageView) helper.getView(R.id.image_view);
        GlideUtil.displayImage(item.getPhotoUrl(), image_view, 1, 330);

        // A new listener is set on every bind, replacing the one a recycled view had, so the
        // captured item always matches the row on screen.
        image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list_image.clear();
                list_image.add(item.getPhotoUrl());
                User_Utils.goto_big_image(mActivity, list_image, 0);
            }
        });
        // A missing name blanks the caption so a recycled row does not keep an old one.
        if (!TextUtils.isEmpty(item.getPhotoName())) {
            tvName.setText(item.getPhotoName());
        } else {
            tvName.setText("");
        }


    }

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
