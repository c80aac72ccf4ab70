/*
 * Binds DeviceSingleBean items into grid cells that show a loaded picture, a video cover or an add
 * placeholder. Any item whose URL contains ".mp4" is treated as video: it gets a cover frame and a
 * play marker, and a tap opens the video screen. Other URLs are shown as images, and a tap opens
 * the full-size viewer. In edit mode an item without a URL shows its own drawable and the add
 * button, while an item with a URL shows the delete button. When a row is recycled, its Glide
 * request is cleared.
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

public class ImageAddNineAdapter extends BaseQuickAdapter<DeviceSingleBean, BaseViewHolder> {
    private Activity mActivity;
    private boolean is_edit;
    private boolean is_unqualified;
    /**
     * Shared buffer reused on every tap: it is cleared and refilled with the one tapped URL, so
     * the viewer always receives a single-entry list opened at index 0.
     */
    private List<String> list_image = new ArrayList<>();

    public ImageAddNineAdapter(Activity mActivity, boolean is_edit) {
        // No initial list is passed here; rows come from data set later on the base adapter.
        super(R.layout.item_device_image_nine, null);
        this.mActivity = mActivity;
        // Fixed for the adapter's lifetime, it picks the edit or display branch in convert for
        // every row.
        this.is_edit = is_edit;

    }

    public void setUnqualified(boolean is_unqualified) {
        this.is_unqualified = is_unqualified;

    }


    @Override
    protected void convert(BaseViewHolder helper, DeviceSingleBean item) {

        ImageView image_view = helper.getView(R.id.image_view);
        ImageView image_del = helper.getView(R.id.image_del);
        ImageView image_add = helper.getView(R.id.image_add);
        ImageView image_video = helper.getView(R.id.image_video);

        TextView tv_unqualified = helper.getView(R.id.tv_unqualified);
        ImageView image_unqualified = helper.getView(R.id.image_unqualified);

        // Both ids are registered on every bind, whatever their visibility, so taps on add and
        // delete reach the base adapter's child-click listener and are handled by the adapter's
        // owner, not here.
        helper.addOnClickListener(R.id.image_add);
        helper.addOnClickListener(R.id.image_del);


        if (is_edit) { //编辑模式

            // TextUtils.isEmpty is true for both null and "", so either means no media has been
            // added yet.
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                LogUtils.logm("有图片==========" + item.getImageUrl());
                // The match is a case-sensitive substring test, so "a/clip.mp4?t=1" counts as
                // video but "clip.MP4" does not.
                if (!TextUtils.isEmpty(item.getImageUrl()) && item.getImageUrl().contains(".mp4")) {
                    //视频展示
                    GlideUtil.loadCover(image_view, item.getImageUrl());
                    image_video.setVisibility(View.VISIBLE);
                } else {
                    GlideUtil.displayImage(item.getImageUrl(), image_view, 1, 400);
                    image_video.setVisibility(View.GONE);
                }
                image_add.setVisibility(View.GONE);
                image_del.setVisibility(View.VISIBLE);
                //点击放大
                image_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL is read again when the tap happens, from the item captured when
                        // the row was bound.
                        if (!TextUtils.isEmpty(item.getImageUrl()) && item.getImageUrl().contains(".mp4")) {
                            User_Utils.goto_VedioActivity(mActivity, item.getImageUrl());
                        } else {
                            list_image.clear();
                            list_image.add(item.getImageUrl());
                            User_Utils.goto_big_image(mActivity, list_image, 0);
                        }

                    }
                });
            } else {
                image_add.setVisibility(View.VISIBLE);
                image_del.setVisibility(View.GONE);
                image_video.setVisibility(View.GONE);
                // The placeholder image is the item's own drawable resource, not a URL.
                image_view.setImageResource(item.getDrawable());
                // A recycled view may still carry the tap listener of an earlier item that had
                // media; removing it stops the placeholder from opening that earlier URL.
                image_view.setOnClickListener(null);
            }
        } else {//展示模式
            // Display mode never offers add or delete, and every item goes through the image or
            // cover path and gets a tap listener, whether or not its URL is empty.
            image_add.setVisibility(View.GONE);
            image_del.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getImageUrl()) && item.getImageUrl().contains(".mp4")) {
                //视频展示
                GlideUtil.loadCover(image_view, item.getImageUrl());
                image_video.setVisibility(View.VISIBLE);
            } else {
                GlideUtil.displayImage(item.getImageUrl(), image_view, 1, 400);
                image_video.setVisibility(View.GONE);
            }

            //点击放大
            image_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(item.getImageUrl()) && item.getImageUrl().contains(".mp4")) {
                        User_Utils.goto_VedioActivity(mActivity, item.getImageUrl());
                    } else {
                        list_image.clear();
                        list_image.add(item.getImageUrl());
                        User_Utils.goto_big_image(mActivity, list_image, 0);
                    }
                }
            });
        }

    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Clearing the request stops a late load from landing in a view that is now bound to
        // another item.
        super.onViewRecycled(holder);
        try {
            ImageView imageView = holder.getView(R.id.image_view);
            if (imageView != null) {
                Glide.with(mActivity).clear(imageView);
            }
        } catch (Exception e) {
            // Failures are only printed, so recycling goes on even when Glide.with rejects the
            // Activity, for example after it has been destroyed.
            e.printStackTrace();
        }
    }
}
