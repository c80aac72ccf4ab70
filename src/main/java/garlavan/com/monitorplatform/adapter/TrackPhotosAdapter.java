/*
 * Binds a list of TrackPhotoBean records to RecyclerView rows that show time, risk name, speed,
 * description, address, a legend icon chosen by risk code, and up to three media slots.
 * getItemViewType counts a record's videos plus photos, capped at three, and onCreateViewHolder
 * inflates the layout with that many slots. onBindViewHolder fills the slots with video covers
 * first and photos after, then attaches click listeners that map each slot back to a video or
 * photo index for onClickGo. onClickGo opens the video screen for one video URL, or opens the
 * photo viewer with all of the record's photos and the tapped index. Glide loads and recycling use
 * the Activity passed to onDataChange, while screens are started from the Context given to the
 * Context constructor, so both must be set before rows are bound and tapped.
 */
package garlavan.com.monitorplatform.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.activity.PhotoActivity;
import garlavan.com.monitorplatform.activity.VedioActivity;
import garlavan.com.monitorplatform.comment.MediaUtils;
import garlavan.com.monitorplatform.model.PhotoInfoBean;
import garlavan.com.monitorplatform.model.TrackPhotoBean;
import garlavan.com.monitorplatform.util.GlideUtil;
import garlavan.com.monitorplatform.view.FriendsCircleImageLayout;

/**
 * 风险管理列表adapter
 */

public class TrackPhotosAdapter extends RecyclerView.Adapter<TrackPhotosAdapter.ViewHolder> {

    /**
     * Activity given to onDataChange; image loading during binding and the Glide clears in
     * onViewRecycled use it, so it must be set before any row is bound.
     */
    private Activity context;
    /**
     * Context from the Context constructor; onClickGo starts the video and photo screens from it,
     * and no other method here sets it.
     */
    private Context mContext;
    /**
     * Rows to show; a null or empty list gives a count of zero, and onDataChange replaces the
     * reference wholesale.
     */
    private List<TrackPhotoBean> trackPhotoBeans;
    private RiskManagementRcAdapter2.OnItemClickListener onItemClickListener;
    /**
     * While true, onBindViewHolder returns without touching the row, so a row bound during that
     * time keeps what it showed before until it is bound again.
     */
    public boolean isScolling = false;
    /**
     * Shared buffer that onClickGo refills with the tapped record's photo URLs before each
     * photo-viewer launch; it is cleared first, so entries from an earlier tap do not carry over.
     */
    private List<PhotoInfoBean> IMAGES = new ArrayList<PhotoInfoBean>();

    /**
     * Sets the Activity used for image loading together with the new rows, then redraws every row;
     * after the Context constructor, this call supplies both the rows and the loading Activity.
     */
    public void onDataChange(Activity context, List<TrackPhotoBean> trackPhotoBeans) {
        this.context = context;
        this.trackPhotoBeans = trackPhotoBeans;
        notifyDataSetChanged();
    }

    /**
     * Sets only the rows; neither context field is set by this constructor.
     */
    public TrackPhotosAdapter(List<TrackPhotoBean> trackPhotoBeans) {
        this.trackPhotoBeans = trackPhotoBeans;
    }

    /**
     * Sets only the launch Context; the rows and the loading Activity arrive later through
     * onDataChange.
     */
    public TrackPhotosAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Cancels Glide loads on all three slots when a row leaves the screen, so a late result for
     * the old record cannot land on the row after it is reused for another record.
     */
    @Override
    public void onViewRecycled(@NonNull final ViewHolder holder) {
        super.onViewRecycled(holder);
        Glide.with(context).clear(holder.ivPhotoOne);
        Glide.with(context).clear(holder.ivPhotoTwo);
        Glide.with(context).clear(holder.ivPhotoThree);
    }

    /**
     * Inflates the layout that matches the slot count from getItemViewType; that method only
     * returns 0 to 3, so one case always matches and view is never left unset.
     */
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.risk_management_rc_item_photo0,
                        parent, false);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.risk_management_rc_item_photo1,
                        parent, false);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.risk_management_rc_item_photo2,
                        parent, false);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.risk_management_rc_item_photo3,
                        parent, false);
                break;
        }
        return new ViewHolder(view);
    }

    /**
     * Fills a row only when rows exist and scrolling is off. Example: a record with one video and
     * two photos gets the video cover in slot one and photos 0 and 1 in slots two and three. It
     * shows one play icon, and its clicks open video 0, photo 0 and photo 1.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Guards the position lookup below against a missing or empty list.
        if (trackPhotoBeans == null || trackPhotoBeans.size() == 0) {
            return;
        }
        if (!isScolling) {
            final TrackPhotoBean data = trackPhotoBeans.get(position);
            holder.mTvTimes.setText(data.getHappenTime() + "");
            holder.mTvRiskLevel.setText(data.getRiskName());
            holder.mTvSpeed.setText(data.getSpeed() + "km/h");
            // Each slot is tagged with the adapter position under item_img_tag, so a tagged image
            // view can be traced back to its row.
            holder.ivPhotoOne.setTag(R.id.item_img_tag, position);
            holder.ivPhotoTwo.setTag(R.id.item_img_tag, position);
            holder.ivPhotoThree.setTag(R.id.item_img_tag, position);
            // With no videos, photos fill the slots from the first; the case is chosen by photo
            // count, so each photo lands on its own slot, and more than three fill all three.
            if (data.getVideoList() == null || data.getVideoList().size() <= 0) {
                if (data.getPhotoList() != null && data.getPhotoList().size() > 0) {
                    switch (data.getPhotoList().size()) {
                        case 1:
                            if (holder.ivPhotoOne != null)
                                GlideUtil.glideDisPlay2(data.getPhotoList().get(0).getFileUrl(), holder.ivPhotoOne,
                                        context);
                            break;
                        case 2:
                            if (holder.ivPhotoOne != null && holder.ivPhotoTwo != null) {
                                GlideUtil.glideDisPlay2(data.getPhotoList().get(0).getFileUrl(), holder.ivPhotoOne,
                                        context);
                                GlideUtil.glideDisPlay2(data.getPhotoList().get(1).getFileUrl(), holder.ivPhotoTwo,
                                        context);
                            }
                            break;
                        case 3:
                        default:
                            if (holder.ivPhotoOne != null && holder.ivPhotoTwo != null &&
                                    holder.ivPhotoThree != null) {
                                GlideUtil.glideDisPlay2(data.getPhotoList().get(0).getFileUrl(), holder.ivPhotoOne,
                                        context);
                                GlideUtil.glideDisPlay2(data.getPhotoList().get(1).getFileUrl(), holder.ivPhotoTwo,
                                        context);
                                GlideUtil.glideDisPlay2(data.getPhotoList().get(2).getFileUrl(), holder.ivPhotoThree,
                                        context);
                            }
                            break;
                    }
                }
            } else {
                // Videos take the first slots and photos fill what is left, in list order; a video
                // count above three matches no case and loads nothing into the slots.
                switch (data.getVideoList().size()) {
                    // One video: photos go to slots two and three. A single photo fills only slot
                    // two, and two or more photos show the first two.
                    case 1:
                        MediaUtils.loadCover(holder.ivPhotoOne, data.getVideoList().get(0).getFileUrl(),
                                context);
                        if (data.getPhotoList() == null || data.getPhotoList().size() <= 0) {
                            break;
                        }
                        if (data.getPhotoList().size() < 2) {
                            if (holder.ivPhotoTwo != null)
                                GlideUtil.glideDisPlay2(data.getPhotoList().get(0).getFileUrl(), holder.ivPhotoTwo,
                                        context);
                        } else {
                            if (holder.ivPhotoTwo != null && holder.ivPhotoThree != null) {
                                GlideUtil.glideDisPlay2(data.getPhotoList().get(0).getFileUrl(), holder.ivPhotoTwo,
                                        context);
                                GlideUtil.glideDisPlay2(data.getPhotoList().get(1).getFileUrl(), holder.ivPhotoThree,
                                        context);
                            }
                        }
                        break;
                    // Two videos leave room for one photo, so only the first photo is shown, in
                    // slot three.
                    case 2:
                        MediaUtils.loadCover(holder.ivPhotoOne, data.getVideoList().get(0).getFileUrl(),
                                context);
                        MediaUtils.loadCover(holder.ivPhotoTwo, data.getVideoList().get(1).getFileUrl(),
                                context);
                        if (data.getPhotoList() != null && data.getPhotoList().size() > 0) {
                            if (holder.ivPhotoThree != null)
                                GlideUtil.glideDisPlay2(data.getPhotoList().get(0).getFileUrl(),
                                        holder.ivPhotoThree, context);
                        }
                        break;
                    // Three videos fill every slot, so no photo is shown.
                    case 3:
                        MediaUtils.loadCover(holder.ivPhotoOne, data.getVideoList().get(0).getFileUrl(),
                                context);
                        MediaUtils.loadCover(holder.ivPhotoTwo, data.getVideoList().get(1).getFileUrl(),
                                context);
                        MediaUtils.loadCover(holder.ivPhotoThree, data.getVideoList().get(2).getFileUrl(),
                                context);
                        break;
                }
            }
            // Slot one is a video when any video exists, otherwise the first photo. A null video
            // list counts as none, as when binding.
            final int videoCount = data.getVideoList() == null ? 0 : data.getVideoList().size();
            // Listeners are set on every bind because they capture this record and its video
            // count; without this, a recycled row would open the previous record's media.
            if (holder.ivPhotoOne != null)
                holder.ivPhotoOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (videoCount >= 1) {
                            onClickGo(data, 1, view, 0);
                        } else {
                            onClickGo(data, 2, view, 0);
                        }
                    }
                });
            // Slot two opens video 1 when there are two or more videos, photo 1 when there are
            // none, and photo 0 after a single video, matching what binding put there.
            if (holder.ivPhotoTwo != null)
                holder.ivPhotoTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (videoCount >= 2) {
                            onClickGo(data, 1, view, 1);
                        } else if (videoCount == 0) {
                            onClickGo(data, 2, view, 1);
                        } else {
                            onClickGo(data, 2, view, 0);
                        }
                    }
                });
            // Slot three opens video 2, or photo 2, 1 or 0 for zero, one or two videos. Example:
            // with one video and three photos, slot three shows photo 1 and opens the viewer at
            // index 1.
            if (holder.ivPhotoThree != null)
                holder.ivPhotoThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (videoCount >= 3) {
                            onClickGo(data, 1, view, 2);
                        } else if (videoCount == 0) {
                            onClickGo(data, 2, view, 2);
                        } else if (videoCount == 1) {
                            onClickGo(data, 2, view, 1);
                        } else if (videoCount == 2) {
                            onClickGo(data, 2, view, 0);
                        }
                    }
                });
            holder.mTvRiskDetil.setText(data.getDescription());
            // With no address the location is cleared, so a recycled row's text does not stay; the
            // legend icon stays unchanged for codes not listed.
            if (data.getAddressName() != null) {
                holder.mTvLocation.setText(data.getAddressName());
            } else {
                holder.mTvLocation.setText("");
            }
            if ("1".equals(data.getCode())) {
                holder.mImgLegend.setImageResource(R.drawable.icon_pilaojiashi_new);
            } else if ("2".equals(data.getCode())) {
                holder.mImgLegend.setImageResource(R.drawable.icon_chaosuyujing_new);
            } else if ("3".equals(data.getCode())) {
                holder.mImgLegend.setImageResource(R.drawable.icon_chedaopianli_new);
            } else if ("8".equals(data.getCode())) {
                holder.mImgLegend.setImageResource(R.drawable.icon_zhuyilifensan_new);
            } else if ("18".equals(data.getCode())) {
                holder.mImgLegend.setImageResource(R.drawable.icon_pengzhuangyujing_new);
            } else if ("17".equals(data.getCode())) {
                holder.mImgLegend.setImageResource(R.drawable.icon_jiliejiashi_new);
            } else if ("4".equals(data.getCode())) {
                holder.mImgLegend.setImageResource(R.drawable.icon_tianqiyujing);
            } else if ("5".equals(data.getCode())) {
                holder.mImgLegend.setImageResource(R.drawable.icon_daoluyujing);
            } else if ("22".equals(data.getCode())) {
                holder.mImgLegend.setImageResource(R.drawable.icon_qingfuyujing);
            } else if ("0".equals(data.getCode())) {
                holder.mImgLegend.setImageResource(R.drawable.icon_xingweiyichang_new);
            } else if ("14".equals(data.getCode())) {
                holder.mImgLegend.setImageResource(R.drawable.icon_shiyongshouji_new);
            }

            // One play icon is shown per video and the rest are hidden.
            switch (videoCount) {
                // Each case sets all three icons so a reused row does not keep icons from its last
                // record; a count above three matches no case and leaves them as they were.
                case 0:
                    holder.ivPlayIcon.setVisibility(View.GONE);
                    holder.ivPlayIcon2.setVisibility(View.GONE);
                    holder.ivPlayIcon3.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.ivPlayIcon.setVisibility(View.VISIBLE);
                    holder.ivPlayIcon2.setVisibility(View.GONE);
                    holder.ivPlayIcon3.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.ivPlayIcon.setVisibility(View.VISIBLE);
                    holder.ivPlayIcon2.setVisibility(View.VISIBLE);
                    holder.ivPlayIcon3.setVisibility(View.GONE);
                    break;
                case 3:
                    holder.ivPlayIcon.setVisibility(View.VISIBLE);
                    holder.ivPlayIcon2.setVisibility(View.VISIBLE);
                    holder.ivPlayIcon3.setVisibility(View.VISIBLE);
                    break;
            }
            // The row view itself is also tagged with its adapter position.
            holder.itemView.setTag(position);
        }
    }

    private void setPlayIcon(@NonNull TrackPhotosAdapter.ViewHolder holder, int i) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(100, 100);
        layoutParams.gravity = Gravity.CENTER;
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.ic_player_start);
        ((FrameLayout) holder.imageLayout.getChildAt(i)).addView(imageView);
    }

    /**
     * Adds videos and photos, treating a null list as empty, and caps the sum at 3. Example: two
     * videos and four photos give 6, which falls to default and returns 3.
     */
    @Override
    public int getItemViewType(int position) {
        TrackPhotoBean trackPhotoBean = trackPhotoBeans.get(position);
        int length = (trackPhotoBean.getVideoList() != null ? trackPhotoBean.getVideoList().size() : 0) +
                (trackPhotoBean.getPhotoList() != null ? trackPhotoBean.getPhotoList().size() : 0);
        switch (length) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
            default:
                return 3;
        }
    }

    /**
     * A null or empty list gives zero, so binding never runs without data.
     */
    @Override
    public int getItemCount() {
        if (trackPhotoBeans == null || trackPhotoBeans.size() == 0) {
            return 0;
        }
        return trackPhotoBeans.size();
    }

    public void setOnItemClickListener(RiskManagementRcAdapter2.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * TYPE 1 opens the video screen with the URL of the video at position. TYPE 2 opens the photo
     * viewer with all of the record's photos and position as the starting index. Any other TYPE
     * does nothing. The position must be in range for the chosen list.
     */
    public void onClickGo(TrackPhotoBean data, int TYPE, View v, int position) {
        switch (TYPE) {
            case 1:
                Intent videoIntent = new Intent(mContext, VedioActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("Photo", data.getVideoList().get(position).getFileUrl());
                videoIntent.putExtras(mBundle);
                mContext.startActivity(videoIntent);
                return;
            case 2:
                // The viewer gets every photo, not just the tapped one, rebuilt as new
                // PhotoInfoBean items that carry only the file URL.
                IMAGES.clear();
                for (int i = 0; i < data.getPhotoList().size(); i++) {
                    PhotoInfoBean bean = new PhotoInfoBean();
                    bean.setFileUrl(data.getPhotoList().get(i).getFileUrl());
                    IMAGES.add(bean);
                }
                Intent intent = new Intent(mContext, PhotoActivity.class);
                Bundle mBundle2 = new Bundle();
                // IMAGES is created as an ArrayList, which implements Serializable, so this cast
                // holds.
                mBundle2.putSerializable("Photo", (Serializable) IMAGES);
                // The tapped index travels separately from the list so the viewer can open on that
                // photo.
                intent.putExtra("position", position);
                intent.putExtras(mBundle2);
                mContext.startActivity(intent);
                return;
            default:
                return;
        }
    }

    /**
     * Holds the text views, slot views and play icons of one row. A slot view is null when the
     * inflated layout has no view with that id, which is why binding checks slots before loading
     * into them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImgLegend;
        private TextView mTvTimes;
        private TextView mTvSpeed;
        private TextView mTvRiskLevel;
        private TextView mTvRiskDetil;
        private TextView mTvLocation;
        private FriendsCircleImageLayout imageLayout;
        private ImageView ivPhotoOne;
        private ImageView ivPhotoTwo;
        private ImageView ivPhotoThree;
        private LinearLayout llThreeVideo;
        private ImageView ivPlayIcon;
        private ImageView ivPlayIcon2;
        private ImageView ivPlayIcon3;


        public ViewHolder(View itemView) {
            super(itemView);
            mImgLegend = (ImageView) itemView.findViewById(R.id.img_legend);
            mTvTimes = (TextView) itemView.findViewById(R.id.tv_times);
            mTvSpeed = (TextView) itemView.findViewById(R.id.tv_speed);
            mTvRiskLevel = (TextView) itemView.findViewById(R.id.tv_risk_level);
            mTvRiskDetil = (TextView) itemView.findViewById(R.id.tv_risk_detil);
            mTvLocation = (TextView) itemView.findViewById(R.id.tv_location);
            ivPhotoOne = itemView.findViewById(R.id.iv_photo_one);
            ivPhotoTwo = itemView.findViewById(R.id.iv_photo_two);
            ivPhotoThree = itemView.findViewById(R.id.iv_photo_three);
            llThreeVideo = (LinearLayout) itemView.findViewById(R.id.ll_three_voice);
            ivPlayIcon = (ImageView) itemView.findViewById(R.id.iv_play_icon);
            ivPlayIcon2 = (ImageView) itemView.findViewById(R.id.iv_play_icon2);
            ivPlayIcon3 = (ImageView) itemView.findViewById(R.id.iv_play_icon3);
        }
    }
}
