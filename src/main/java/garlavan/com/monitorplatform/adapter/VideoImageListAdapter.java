/*
 * Shows PhotosBean items as rows that are either a video, drawn as a cover frame with a visible
 * play icon, or a still image loaded through Glide. The choice is made per item from its photo
 * string, and a row's Glide request is cleared when that row is recycled.
 */
package garlavan.com.monitorplatform.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.comment.MediaUtils;
import garlavan.com.monitorplatform.model.PhotosBean;
import garlavan.com.monitorplatform.util.GlideUtil;

public class VideoImageListAdapter extends BaseQuickAdapter<PhotosBean, BaseViewHolder> {

    private Activity mContext;

    public VideoImageListAdapter(Activity context) {
        super(R.layout.item_video_image, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotosBean item) {
        if (item == null) {
            return;
        }
        ImageView imageView = helper.getView(R.id.iv_photo);
        ImageView videoView = helper.getView(R.id.iv_play_icon);

        // The string is HTML-decoded and stripped of spaces only for the .mp4 test; both loaders
        // still receive the raw getPhoto value. A null or empty value skips decoding and stays "",
        // so it takes the image branch.
        String photo = "";
        if (!TextUtils.isEmpty(item.getPhoto())) {
            //将内容转码为String
            photo = String.valueOf(Html.fromHtml(item.getPhoto()));
            //去除空格
            photo = photo.replaceAll(" ", "");
        }
        if (photo.contains(".mp4")) {
            videoView.setVisibility(View.VISIBLE);
            MediaUtils.loadCover(imageView, item.getPhoto(), mContext);
        } else {
            videoView.setVisibility(View.GONE);
            GlideUtil.glideDisPlay2(item.getPhoto(),
                    imageView, mContext);
        }
    }


    /**
     * Clears the Glide request on the image so a reused row does not receive a load started for an
     * earlier item.
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView imageView = holder.getView(R.id.iv_photo);
        if (imageView != null) {
            Glide.with(mContext).clear(imageView);
        }
    }
}
