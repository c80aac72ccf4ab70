/*
 * Binds a list of risk events to a RecyclerView, one row per event showing its time, risk name,
 * speed, description, a legend icon chosen by risk type, and up to three image slots.
 * getItemViewType counts each event's videos plus photos to pick one of four row layouts.
 * onBindViewHolder then fills the slots with video covers first and photos after, and wires each
 * slot to open a video player or photo viewer through onClickGo. onDataChange supplies both the
 * rows and the Activity used for image loading, while the Context constructor supplies the Context
 * used to start those screens. Row taps go to the registered OnItemClickListener with the row
 * position.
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
import garlavan.com.monitorplatform.model.RiskEventListCopy;
import garlavan.com.monitorplatform.util.GlideUtil;
import garlavan.com.monitorplatform.view.FriendsCircleImageLayout;

/**
 * 风险事件Adapter
 */
public class RiskManagementRcAdapter2 extends RecyclerView.Adapter<RiskManagementRcAdapter2.ViewHolder> {
    /**
     * Rows to show, set by the list constructor or replaced whole by onDataChange; getItemViewType
     * and onBindViewHolder index it by adapter position.
     */
    private List<RiskEventListCopy.ResultListBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Set only by the Context constructor; onClickGo starts VedioActivity and PhotoActivity with
     * it.
     */
    private Context mContext;
    /**
     * Set only by onDataChange; every image load in onBindViewHolder and every clear in
     * onViewRecycled uses this Activity.
     */
    private Activity context;
    
    /**
     * While true, onBindViewHolder returns before touching the holder, so a row keeps the text,
     * images, listeners and tag it last had until it is bound again with the flag false.
     */
    public boolean isScolling = false;
    
    /**
     * View type values returned by getItemViewType; each selects one of the four row layouts in
     * onCreateViewHolder.
     */
    public static final int TYPE_IMG_NONE = 0;
    public static final int TYPE_IMG_ONE = 1;
    public static final int TYPE_IMG_TWO = 2;
    public static final int TYPE_IMG_THREE = 3;
    /**
     * Buffer reused by onClickGo: on every photo tap it is cleared, refilled from the tapped
     * event's photo list, then sent to PhotoActivity.
     */
    private List<PhotoInfoBean> IMAGES = new ArrayList<>();
    
    public RiskManagementRcAdapter2(Context context) {
        mContext = context;
    }
    
    public RiskManagementRcAdapter2(List<RiskEventListCopy.ResultListBean> list) {
        this.list = list;
    }
    
    /**
     * Call this before rows are bound, because the Activity stored here is the one all image loads
     * use; every row is then redrawn.
     */
    public void onDataChange(Activity context, List<RiskEventListCopy.ResultListBean> list) {
        this.context = context;
        this.list = list;
        notifyDataSetChanged();
    }
    
    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing all three slots stops any pending load into a recycled holder, so an image
        // requested for an earlier row cannot land in a row reused for another event.
        Glide.with(context).clear(holder.ivPhotoOne);
        Glide.with(context).clear(holder.ivPhotoTwo);
        Glide.with(context).clear(holder.ivPhotoThree);
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // viewType always comes from getItemViewType, which returns only the four constants, so
        // the default branch is not reached with this adapter's own types.
        switch (viewType) {
            case TYPE_IMG_NONE:
                // 没有图片
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.risk_management_rc_item0, parent, false);
                break;
            case TYPE_IMG_ONE:
                // 有一张图片
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.risk_management_rc_item1, parent, false);
                break;
            case TYPE_IMG_TWO:
                // 有两张图片
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.risk_management_rc_item2, parent, false);
                break;
            case TYPE_IMG_THREE:
                // 有三张图片
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.risk_management_rc_item3, parent, false);
                break;
            default:
                break;
        }
        final ViewHolder holder = new ViewHolder(view);
        // The position reported comes from the row view's tag, written at the end of
        // onBindViewHolder; a listener must be set with setOnItemClickListener before the first
        // tap.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick((int) view.getTag());
            }
        });
        return holder;
    }
    
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (isScolling) {
            return;
        }
        final RiskEventListCopy.ResultListBean data = list.get(position);
        holder.mTvTimes.setText(data.getHappenTime() + "");
        holder.mTvRiskLevel.setText(data.getRiskName());
        holder.mTvSpeed.setText(data.getSpeed() + "km/h");
        holder.ivPhotoOne.setTag(R.id.item_img_tag, position);
        holder.ivPhotoTwo.setTag(R.id.item_img_tag, position);
        holder.ivPhotoThree.setTag(R.id.item_img_tag, position);
        
        // With videos present, covers take the first slots in video order and photos fill whatever
        // slots remain; for example one video and two photos give video cover, photo 0, photo 1. A
        // video count above three matches no case and loads nothing.
        if (data.getVideoList() != null && data.getVideoList().size() > 0) {
            switch (data.getVideoList().size()) {
                case 1:
                    MediaUtils.loadCover(holder.ivPhotoOne, data.getVideoList().get(0).getFileUrl(), context);
                    // After one video only slots two and three are free, so at most the first two
                    // photos are shown.
                    if (data.getPhotoList() != null && data.getPhotoList().size() > 0) {
                        if (data.getPhotoList().size() < 2) {
                            // The slot fields are null when the inflated layout has no view with
                            // that id, as findViewById then returns null; these checks skip such
                            // slots.
                            if (holder.ivPhotoTwo != null) {
                                GlideUtil.glideDisPlay2(data.getPhotoList().get(0).getFileUrl(), holder.ivPhotoTwo, context);
                            }
                        } else {
                            if (holder.ivPhotoTwo != null && holder.ivPhotoThree != null) {
                                GlideUtil.glideDisPlay2(data.getPhotoList().get(0).getFileUrl(), holder.ivPhotoTwo, context);
                                GlideUtil.glideDisPlay2(data.getPhotoList().get(1).getFileUrl(), holder.ivPhotoThree, context);
                            }
                        }
                    }
                    break;
                case 2:
                    MediaUtils.loadCover(holder.ivPhotoOne, data.getVideoList().get(0).getFileUrl(), context);
                    MediaUtils.loadCover(holder.ivPhotoTwo, data.getVideoList().get(1).getFileUrl(), context);
                    // With two videos only slot three is free, so only the first photo is shown
                    // there.
                    if (data.getPhotoList() != null && data.getPhotoList().size() > 0 && holder.ivPhotoThree != null) {
                        GlideUtil.glideDisPlay2(data.getPhotoList().get(0).getFileUrl(), holder.ivPhotoThree, context);
                    }
                    break;
                case 3:
                    MediaUtils.loadCover(holder.ivPhotoOne, data.getVideoList().get(0).getFileUrl(), context);
                    MediaUtils.loadCover(holder.ivPhotoTwo, data.getVideoList().get(1).getFileUrl(), context);
                    MediaUtils.loadCover(holder.ivPhotoThree, data.getVideoList().get(2).getFileUrl(), context);
                    break;
                default:
                    break;
            }
        } else {
            // Without videos, photos fill the slots in order. A photo count above three loads the
            // first three photos.
            if (data.getPhotoList() != null && data.getPhotoList().size() > 0) {
                switch (data.getPhotoList().size()) {
                    case 1:
                        if (holder.ivPhotoOne != null) {
                            GlideUtil.glideDisPlay2(data.getPhotoList().get(0).getFileUrl(), holder.ivPhotoOne, context);
                        }
                        break;
                    case 2:
                        if (holder.ivPhotoOne != null && holder.ivPhotoTwo != null) {
                            GlideUtil.glideDisPlay2(data.getPhotoList().get(0).getFileUrl(), holder.ivPhotoOne, context);
                            GlideUtil.glideDisPlay2(data.getPhotoList().get(1).getFileUrl(), holder.ivPhotoTwo, context);
                        }
                        break;
                    case 3:
                    default:
                        if (holder.ivPhotoOne != null && holder.ivPhotoTwo != null && holder.ivPhotoThree != null) {
                            GlideUtil.glideDisPlay2(data.getPhotoList().get(0).getFileUrl(), holder.ivPhotoOne, context);
                            GlideUtil.glideDisPlay2(data.getPhotoList().get(1).getFileUrl(), holder.ivPhotoTwo, context);
                            GlideUtil.glideDisPlay2(data.getPhotoList().get(2).getFileUrl(), holder.ivPhotoThree, context);
                        }
                        break;
                }
            }
        }
        
        // Each slot's tap maps the slot to a video or a photo: slots up to the video count open
        // that video, and later slots open the photo at slot index minus video count.
        if (holder.ivPhotoOne != null) {
            holder.ivPhotoOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int VedioSize = data.getVideoList().size();
                    if (VedioSize >= 1) {
                        onClickGo(data, 1, v, 0);
                    } else {
                        onClickGo(data, 2, v, 0);
                    }
                }
            });
        }
        
        if (holder.ivPhotoTwo != null) {
            holder.ivPhotoTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int VedioSize = data.getVideoList().size();
                    if (VedioSize >= 2) {
                        onClickGo(data, 1, v, 1);
                    } else if (VedioSize == 0) {
                        onClickGo(data, 2, v, 1);
                    } else {
                        onClickGo(data, 2, v, 0);
                    }
                }
            });
        }
        
        if (holder.ivPhotoThree != null) {
            holder.ivPhotoThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with one video, slot three (index 2) opens photo 2 - 1 = 1; with
                    // two videos it opens photo 0.
                    int VedioSize = data.getVideoList().size();
                    if (VedioSize >= 3) {
                        onClickGo(data, 1, v, 2);
                    } else if (VedioSize == 0) {
                        onClickGo(data, 2, v, 2);
                    } else if (VedioSize == 1) {
                        onClickGo(data, 2, v, 1);
                    } else if (VedioSize == 2) {
                        onClickGo(data, 2, v, 0);
                    }
                }
            });
        }
        
        holder.mTvRiskDetil.setText(data.getDescription());
        
        // Maps the numeric risk type to its legend drawable; a type not listed here leaves
        // whatever image the holder already showed.
        if (1 == data.getRiskType()) {
            holder.mImgLegend.setImageResource(R.drawable.icon_pilaojiashi_new);
        } else if (2 == data.getRiskType()) {
            holder.mImgLegend.setImageResource(R.drawable.icon_chaosuyujing_new);
        } else if (3 == data.getRiskType()) {
            holder.mImgLegend.setImageResource(R.drawable.icon_chedaopianli_new);
        } else if (8 == data.getRiskType()) {
            holder.mImgLegend.setImageResource(R.drawable.icon_zhuyilifensan_new);
        } else if (18 == data.getRiskType()) {
            holder.mImgLegend.setImageResource(R.drawable.icon_pengzhuangyujing_new);
        } else if (17 == data.getRiskType()) {
            holder.mImgLegend.setImageResource(R.drawable.icon_jiliejiashi_new);
        } else if (4 == data.getRiskType()) {
            holder.mImgLegend.setImageResource(R.drawable.icon_tianqiyujing);
        } else if (5 == data.getRiskType()) {
            holder.mImgLegend.setImageResource(R.drawable.icon_daoluyujing);
        } else if (22 == data.getRiskType()) {
            holder.mImgLegend.setImageResource(R.drawable.icon_qingfuyujing);
        } else if (data.getRiskType() == 0) {
            holder.mImgLegend.setImageResource(R.drawable.icon_xingweiyichang_new);
        } else if (14 == data.getRiskType()) {
            holder.mImgLegend.setImageResource(R.drawable.icon_shiyongshouji_new);
        }
        
        // This switch shows one play icon per video and hides the rest. A count above three
        // changes nothing.
        switch (data.getVideoList().size()) {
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
            default:
                break;
        }
        
        // Written last, this tag is what the row click listener set in onCreateViewHolder reports
        // as the position.
        holder.itemView.setTag(position);
    }
    
    /**
     * Adds a new centered 100 by 100 pixel play icon as an extra child of the FrameLayout at index
     * within the holder's image layout; every call adds another view.
     */
    private void setPlayIcon(@NonNull ViewHolder holder, int index) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 100);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        ImageView imgPlay = new ImageView(context);
        imgPlay.setLayoutParams(params);
        imgPlay.setImageResource(R.drawable.ic_player_start);
        FrameLayout layout = (FrameLayout) holder.imageLayout.getChildAt(index);
        layout.addView(imgPlay);
    }
    
    
    /**
     * 跳转图片视频浏览页面
     *
     * @param resultListBean 数据集合
     * @param type           类型
     * @param position       位置
     */
    private void onClickGo(RiskEventListCopy.ResultListBean resultListBean, int type, View v, int position) {
        Intent intent = new Intent();
        Bundle bundle;
        // Type 1 opens VedioActivity with the URL of the video at position under the key Photo;
        // type 2 opens PhotoActivity with all of the event's photos and the photo index to start
        // at.
        switch (type) {
            case 1:
                intent.setClass(mContext, VedioActivity.class);
                bundle = new Bundle();
                bundle.putString("Photo", resultListBean.getVideoList().get(position).getFileUrl());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            case 2:
                // Rebuilt on every call so the viewer gets exactly this event's photos in list
                // order, with only the file URL copied into each PhotoInfoBean.
                IMAGES.clear();
                for (int j = 0; j < resultListBean.getPhotoList().size(); j++) {
                    PhotoInfoBean bean = new PhotoInfoBean();
                    bean.setFileUrl(resultListBean.getPhotoList().get(j).getFileUrl());
                    IMAGES.add(bean);
                }
                intent.setClass(mContext, PhotoActivity.class);
                bundle = new Bundle();
                // The cast holds because IMAGES is created as an ArrayList, which is Serializable;
                // the position extra here is a photo index, not an adapter position.
                bundle.putSerializable("Photo", (Serializable) IMAGES);
                intent.putExtra("position", position);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            default:
                break;
        }
    }
    
    @Override
    public int getItemViewType(int position) {
        // Videos and photos count together, so the layout offers one slot per media item up to
        // three; for example one of each gives 2 and TYPE_IMG_TWO, while two videos and two photos
        // give 4, which falls to TYPE_IMG_THREE.
        RiskEventListCopy.ResultListBean resultListBean = list.get(position);
        int size = resultListBean.getVideoList().size() + resultListBean.getPhotoList().size();
        switch (size) {
            case 0:
                return TYPE_IMG_NONE;
            case 1:
                return TYPE_IMG_ONE;
            case 2:
                return TYPE_IMG_TWO;
            default:
                return TYPE_IMG_THREE;
        }
    }
    
    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows, so nothing is bound before data is set.
        return null == list || list.size() == 0 ? 0 : list.size();
    }
    
    
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    
    /**
     * Looks up the row's views once per inflated layout; a field stays null when the chosen layout
     * has no view with its id, which is why the image slots are null-checked during binding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        
        private ImageView mImgLegend;
        private TextView mTvTimes;
        private TextView mTvSpeed;
        private TextView mTvRiskLevel;
        private TextView mTvRiskDetil;
        private ImageView ivPhotoOne;
        private ImageView ivPhotoTwo;
        private ImageView ivPhotoThree;
        private LinearLayout llThreeVideo;
        private ImageView ivPlayIcon, ivPlayIcon2, ivPlayIcon3;
        private FriendsCircleImageLayout imageLayout;
        
        public ViewHolder(View view) {
            super(view);
            mImgLegend = (ImageView) view.findViewById(R.id.img_legend);
            mTvTimes = (TextView) view.findViewById(R.id.tv_times);
            mTvSpeed = (TextView) view.findViewById(R.id.tv_speed);
            mTvRiskLevel = (TextView) view.findViewById(R.id.tv_risk_level);
            mTvRiskDetil = (TextView) view.findViewById(R.id.tv_risk_detil);
            ivPhotoOne = (ImageView) view.findViewById(R.id.iv_photo_one);
            ivPhotoTwo = (ImageView) view.findViewById(R.id.iv_photo_two);
            ivPhotoThree = (ImageView) view.findViewById(R.id.iv_photo_three);
            llThreeVideo = (LinearLayout) view.findViewById(R.id.ll_three_voice);
            ivPlayIcon = (ImageView) view.findViewById(R.id.iv_play_icon);
            ivPlayIcon2 = (ImageView) view.findViewById(R.id.iv_play_icon2);
            ivPlayIcon3 = (ImageView) view.findViewById(R.id.iv_play_icon3);
            
        }
    }
}
