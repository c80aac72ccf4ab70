/*
 * Pages through a list of photo and video items, inflating one page per item with the image or
 * video cover and a play icon shown only for videos. Tapping a video page opens VedioActivity with
 * that item's URL under "Photo". Tapping a photo page builds a list of just the non-video items
 * and opens PhotoActivity at the tapped photo's index within that list. The item list is the
 * reference passed to the constructor, and a null list yields zero pages.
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

public class ViewPagerPhotosAdapter3 extends PagerAdapter {
	private OnItemClickListener onItemClickListener;
	private Activity mContext;
	private List<PhotosBean> mPhotosBeans;
	/**
	 * Reused across taps: it is cleared and refilled on each photo click, so it holds the photos
	 * as they were at the most recent click.
	 */
	private ArrayList<PhotoInfoBean> PhotoInfoList = new ArrayList();

	public ViewPagerPhotosAdapter3( Activity context, List<PhotosBean> photosBeans) {

		this.mContext = context;
		this.mPhotosBeans = photosBeans;
	}

	@Override
	public int getCount() {
		return mPhotosBeans != null ? mPhotosBeans.size() : 0;
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
		// The page view returned by instantiateItem is itself the key object, so an identity
		// comparison is enough.
		return view == o;
	}

	/**
	 * Pages are removed from the container when the pager discards them.
	 */
	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		container.removeView((View) object);
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, final int position) {

		// Inflated without a parent because it is attached to the container explicitly before
		// returning.
		View inflate = View.inflate(mContext, R.layout.item_photo_viewpager, null);
		ImageView iv_photo = inflate.findViewById(R.id.iv_photo);
		ImageView iv_play_icon = inflate.findViewById(R.id.iv_play_icon);
		// Decides both the play icon and which activity a tap opens; it is final so the click
		// listener reuses the value read at page creation.
		final boolean isVideo = mPhotosBeans.get(position).isVideo();
		if (isVideo) {
			iv_play_icon.setVisibility(View.VISIBLE);
			if (mPhotosBeans != null && mPhotosBeans.get(position) != null) {
				// Videos get a cover produced by MediaUtils from the item's URL instead of being
				// loaded as a plain image.
				MediaUtils.loadCover(iv_photo,mPhotosBeans.get(position).getPhoto(),  mContext);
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
					Intent intent = new Intent(mContext, VedioActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("Photo", mPhotosBeans.get(position).getPhoto());
					intent.putExtras(bundle);
					mContext.startActivity(intent);
				} else {
					Intent intent = new Intent(mContext, PhotoActivity.class);

					Bundle bundle = new Bundle();
					// Cleared first so photos from an earlier tap are not appended twice.
					PhotoInfoList.clear();
					int index =0;
					// One pass both collects photo URLs in list order and counts the videos before
					// the tapped item; videos after it are not counted because they don't change
					// its index.
					for (int i = 0; i < (mPhotosBeans.size()); i++) {
						if (!mPhotosBeans.get(i).isVideo()) {
							PhotoInfoBean mPhotoInfoBean = new PhotoInfoBean();
							mPhotoInfoBean.setFileUrl(mPhotosBeans.get(i).getPhoto());
							PhotoInfoList.add(mPhotoInfoBean);
						}else if (i < position) {
							index++;
						}
					}
					// Stored under the same "Photo" key that the video branch uses for a single
					// URL string.
					bundle.putSerializable("Photo", PhotoInfoList);
					intent.putExtras(bundle);
					// Open the viewer at this item's place among photos only: the count of videos
					// before this item is subtracted. Example: items [video, photo, video, photo]
					// with position 3 give 3 - 2 = 1.
					intent.putExtra("position", position - index);
					mContext.startActivity(intent);
				}
			}
		});


		// Attached and returned so that isViewFromObject can match it and destroyItem can remove
		// it later.
		container.addView(inflate);
		return inflate;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position, boolean isAdd);
	}
}
