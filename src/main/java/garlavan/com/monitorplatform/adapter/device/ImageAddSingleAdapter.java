/*
 * Binds DeviceSingleBean items into single-image cells that have an optional caption and an
 * optional required marker. In edit mode an item with a URL shows its image and the delete button,
 * and an item without one shows its drawable and the add button. In display mode every item's URL
 * is loaded, and a tap opens the full-size viewer. Unlike the grid adapter, URLs are always
 * treated as images, with no video check. Add and delete taps are registered as child clicks for
 * the owner to handle, and Glide requests are cleared when a row is recycled.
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
import garlavan.com.monitorplatform.model.DeviceSingleBean;
import garlavan.com.monitorplatform.util.GlideUtil;
import garlavan.com.monitorplatform.util.LogUtils;
import garlavan.com.monitorplatform.util.User_Utils;

public class ImageAddSingleAdapter extends BaseQuickAdapter<DeviceSingleBean, BaseViewHolder> {

    private boolean is_edit;
    private Activity mActivity;
    /**
     * Applies to all rows at once and is read only inside convert, so changing it affects cells
     * already on screen only after they are bound again.
     */
    private boolean show_required;
    /**
     * Reused on each tap: it is cleared and refilled with the tapped URL, so the viewer gets a
     * one-item list starting at index 0.
     */
    private List<String> list_image = new ArrayList<>();

    public ImageAddSingleAdapter(Activity mActivity, boolean is_edit) {
        super(R.layout.item_device_image_single, null);
        this.mActivity = mActivity;
        this.is_edit = is_edit;

    }

    public void setShow_required(boolean show_required) {
        this.show_required = show_required;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceSingleBean item) {

        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_line = helper.getView(R.id.tv_line);
        TextView tv_required = helper.getView(R.id.tv_required);
        ImageView image_view = helper.getView(R.id.image_view);
        ImageView image_del = helper.getView(R.id.image_del);
        ImageView image_add = helper.getView(R.id.image_add);


        // Visibility is set in both branches, because a recycled view keeps whatever state its
        // previous bind left behind.
        if (show_required) {
            tv_required.setVisibility(View.VISIBLE);
        } else {
            tv_required.setVisibility(View.GONE);
        }
        // Taps on add and delete go to the base adapter's child-click listener, so the owner
        // decides what adding or deleting means.
        helper.addOnClickListener(R.id.image_add);
        helper.addOnClickListener(R.id.image_del);

        if (is_edit) { //编辑模式
            // Both a null URL and an empty URL count as having no image yet.
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                //加載圖片
                LogUtils.logm("有图片==========" + item.getImageUrl());
                GlideUtil.displayImage(item.getImageUrl(), image_view, 1, 400);
                image_add.setVisibility(View.GONE);
                image_del.setVisibility(View.VISIBLE);
                //点击放大
                image_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_image.clear();
                        list_image.add(item.getImageUrl());
                        User_Utils.goto_big_image(mActivity, list_image, 0);
                    }
                });
            } else {
                //没有图片 显示添加痕迹
                image_add.setVisibility(View.VISIBLE);
                image_del.setVisibility(View.GONE);
                image_view.setImageResource(item.getDrawable());
                // Removes any listener left by an earlier item on a recycled view, so tapping the
                // placeholder opens nothing.
                image_view.setOnClickListener(null);
            }
        } else { //展示模式
            LogUtils.logm("图片展示模式==========");
            //加載圖片
            GlideUtil.displayImage(item.getImageUrl(), image_view, 1, 400);
            // In display mode an item is loaded and made tappable even when its URL is empty.
            image_add.setVisibility(View.GONE);
            image_del.setVisibility(View.GONE);
            //点击放大
            image_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    list_image.clear();
                    list_image.add(item.getImageUrl());
                    User_Utils.goto_big_image(mActivity, list_image, 0);

                }
            });
        }

        // The caption and its divider line appear only for a non-empty name; otherwise both are
        // hidden and the text is reset, so no earlier item's name remains.
        if (!TextUtils.isEmpty(item.getName())) {
            tv_line.setVisibility(View.VISIBLE);
            tv_name.setVisibility(View.VISIBLE);
            tv_name.setText(item.getName());
        } else {
            tv_line.setVisibility(View.GONE);
            tv_name.setVisibility(View.GONE);
            tv_name.setText("");
        }

    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        try {
            // Clearing the request stops a late load from showing up in a view that has been
            // rebound to another item.
            ImageView imageView = holder.getView(R.id.image_view);
            if (imageView != null) {
                Glide.with(mActivity).clear(imageView);
            }
        } catch (Exception e) {
            // Errors such as Glide refusing an Activity that has been destroyed are only printed,
            // so recycling is never interrupted.
            e.printStackTrace();
        }
    }
}
