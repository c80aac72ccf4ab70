/*
 * Pages through a list of media items, showing a cover image with a play icon for videos and the
 * image itself for photos. Tapping a video opens the video screen with the item's address. Tapping
 * a photo opens the photo viewer with a list built from the non-video items, plus the tapped
 * item's index within that list. The list given to the constructor is stored as passed and read on
 * every page build and every tap.
 */
package garlavan.com.monitorplatform.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.activity.PhotoActivity;
import garlavan.com.monitorplatform.activity.VedioActivity;
import garlavan.com.monitorplatform.comment.MediaUtils;
import garlavan.com.monitorplatform.model.PhotoInfoBean;
import garlavan.com.monitorplatform.model.PhotosBean;
import garlavan.com.monitorplatform.util.GlideUtil;

public class ViewPagerPhotosAdapter extends PagerAdapter {

    private Activity mContext;
    private List<PhotosBean> mPhotosBeans;
    private OnItemClickListener onItemClickListener;
    /**
     * Rebuilt on each photo tap and handed to the photo viewer. It holds only photos, in pager
     * order.
     */
    private ArrayList<PhotoInfoBean> PhotoInfoList = new ArrayList<>();

    public ViewPagerPhotosAdapter(Activity mContext, List<PhotosBean> photosBeans) {

        this.mContext = mContext;
        mPhotosBeans = photosBeans;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        View view = View.inflate(mContext, R.layout.item_photo_viewpager, null);

        ImageView iv_photo = view.findViewById(R.id.iv_photo);
        ImageView iv_play_icon = view.findViewById(R.id.iv_play_icon);

        // Stored in a final local so the click listener uses the type seen when the page was
        // built.
        final boolean isVideo = mPhotosBeans.get(position).isVideo();

        if (isVideo) {
            iv_play_icon.setVisibility(View.VISIBLE);
            if (mPhotosBeans != null && mPhotosBeans.get(position) != null) {
                MediaUtils.loadCover(iv_photo, mPhotosBeans.get(position).getPhoto(), mContext);
            }
        } else {
            iv_play_icon.setVisibility(View.GONE);
            if (mPhotosBeans != null && mPhotosBeans.get(position) != null) {

                GlideUtil.glideDisPlay2(mPhotosBeans.get(position).getPhoto(), iv_photo, mContext);

            }
        }

        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isVideo) {
                    // Playback receives only the item's address, under the key "Photo".
                    Intent intent = new Intent(mContext, VedioActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Photo", mPhotosBeans.get(position).getPhoto());
                    intent.putExtras(bundle);

                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, PhotoActivity.class);
                    Bundle bundle = new Bundle();
                    // num counts only the videos before the tapped item.
                    int num = 0;
                    // Clearing first stops earlier taps from leaving entries in the shared list.
                    PhotoInfoList.clear();
                    for (int i = 0; i < mPhotosBeans.size(); i++) {
                        if (!mPhotosBeans.get(i).isVideo()) {
                            PhotoInfoBean photoInfoBean = new PhotoInfoBean();
                            photoInfoBean.setFileUrl(mPhotosBeans.get(i).getPhoto());
                            PhotoInfoList.add(photoInfoBean);
                        } else if (i < position) {
                            num++;
                        }
                    }
                    // p converts the pager index into an index among photos only. For example,
                    // with [video, photo, photo], tapping index 2 gives 2 - 1 = 1. p is clamped
                    // at 0.
                    int p = position - num;
                    if (p <= 0) {
                        p = 0;
                    }

                    // The viewer gets the photo list and the index into it. p lands on the tapped
                    // photo because both the list and the index leave out the same videos.
                    bundle.putSerializable("Photo", PhotoInfoList);
                    intent.putExtras(bundle);
                    intent.putExtra("position", p);

                    mContext.startActivity(intent);

                }
            }
        });

        container.addView(view);
        return view;
    }


    /**
     * Removes the view of the destroyed page from the container.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager.
        if (mPhotosBeans != null) {
            return mPhotosBeans.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    //设置接口
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //自定义接口
    public interface OnItemClickListener {
        /**
         * Callback carrying the tapped view, its pager index and whether the item is a video.
         */
        void onItemClick(View view, int index, boolean isVideo);
    }
}
