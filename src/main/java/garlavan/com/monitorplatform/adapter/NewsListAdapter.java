/*
 * Shows news items in a RecyclerView with four row layouts, chosen for each item from how many
 * cover pictures and videos it has. getItemViewType picks the type, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills in the title, the top marker and the author
 * before passing image loading to showNewsPhoto or showNewsVideo. onDataChange replaces the whole
 * list and redraws. Every tap on a row or on one of its pictures ends in the single
 * OnItemClickListener with the row position, and onViewRecycled cancels Glide loads so that a
 * reused row does not receive an image meant for an earlier item.
 */
package garlavan.com.monitorplatform.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.model.NewsInfo;
import garlavan.com.monitorplatform.util.GlideUtil;

/**
 * 功能：资讯adapter
 */

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ViewHolder> {

    /**
     * Set by onDataChange or by the list constructor; the Context constructor leaves it null,
     * which getItemCount treats as zero rows.
     */
    private List<NewsInfo.ListBean> list;

    private Context context;

    /**
     * View type ids returned by getItemViewType: TYPE_IMG_THREE marks an item with exactly one
     * video, TYPE_IMG_ONE one cover and no single video, and TYPE_IMG_TWO every remaining item
     * that has media.
     */
    public static final int TYPE_IMG_NONE = 0;
    public static final int TYPE_IMG_ONE = 1;
    public static final int TYPE_IMG_TWO = 2;
    public static final int TYPE_IMG_THREE = 3;

    private boolean isScolling = false;

    public NewsListAdapter(Context context) {
        this.context = context;
    }

    public NewsListAdapter(List<NewsInfo.ListBean> list) {
        this.list = list;
    }

    /**
     * The list reference is stored as given rather than copied, so later changes the caller makes
     * to it show up on the next redraw.
     */
    public void onDataChange(Activity activity, List<NewsInfo.ListBean> bean) {
        this.list = bean;
        notifyDataSetChanged();
    }

    /**
     * Clearing each picture view that this layout contains cancels its pending Glide request, so a
     * late load cannot land in the row after the row is bound to another item.
     */
    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.ivPhotoOne != null)
            Glide.with(holder.itemView.getContext()).clear(holder.ivPhotoOne);
        if (holder.ivPhotoTwo != null)
            Glide.with(holder.itemView.getContext()).clear(holder.ivPhotoTwo);
        if (holder.ivPhotoThree != null)
            Glide.with(holder.itemView.getContext()).clear(holder.ivPhotoThree);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each type id maps to its own layout, and viewType only takes the four values that
        // getItemViewType returns.
        View view = null;
        switch (viewType) {
            case TYPE_IMG_NONE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_item0, parent, false);
                break;
            case TYPE_IMG_ONE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_item1, parent, false);
                break;
            case TYPE_IMG_TWO:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_item2, parent, false);
                break;
            case TYPE_IMG_THREE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_item3, parent, false);
                break;
        }
        final ViewHolder viewHolder = new ViewHolder(view);
        // This listener reads the position from the tag that onBindViewHolder stores, and each
        // bind also installs its own listener on the same view, which replaces this one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick((Integer) v.getTag());
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With no data, nothing is bound; the scrolling flag also skips binding and leaves the
        // holder's earlier contents in place.
        if (list == null || list.size() == 0 || isScolling) {
            return;
        }

        final NewsInfo.ListBean bean = list.get(position);
        //资讯标题  是否置顶
        holder.tv_title.setText(bean.getTitle());
        // The top marker shows only when getPlaceTop is exactly the string "1"; null or any other
        // value hides it.
        holder.tv_top.setVisibility("1".equals(bean.getPlaceTop()) ? View.VISIBLE : View.GONE);
        //资讯作者
        holder.tv_author.setText(bean.getAuthor());
        // Rows of type NONE have no picture views to fill, one-cover and multi-cover rows go to
        // showNewsPhoto, and the video row goes to showNewsVideo.
        switch (getItemViewType(position)) {
            case TYPE_IMG_NONE:

                break;
            case TYPE_IMG_ONE:
            case TYPE_IMG_TWO:
                showNewsPhoto(holder, bean);
                break;
            case TYPE_IMG_THREE:

                showNewsVideo(holder, bean);
                break;
        }


        // The null checks are needed because only some layouts contain each picture view, and a
        // tap on any picture reports the same position as a tap on the row.
        if (holder.ivPhotoOne != null) {
            holder.ivPhotoOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }
        if (holder.ivPhotoTwo != null) {
            holder.ivPhotoTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }
        if (holder.ivPhotoThree != null) {
            holder.ivPhotoThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
        // Stored for the click listener created in onCreateViewHolder.
        holder.itemView.setTag(position);
    }

    /**
     * Uses the first cover picture if there is one; otherwise GlideUtil.loadCover gets the first
     * video URL, and with neither, ivPhotoOne is left as onViewRecycled cleared it.
     */
    private void showNewsVideo(ViewHolder holder, NewsInfo.ListBean bean) {
        if (bean.getCoverPicMap() != null && bean.getCoverPicMap().size() > 0) {
            GlideUtil.glideDisPlay2(bean.getCoverPicMap().get(0).getFileUrl(), holder.ivPhotoOne);
        } else if (bean.getVideoUrlMap() != null && bean.getVideoUrlMap().size() > 0) {
            GlideUtil.loadCover(holder.ivPhotoOne, bean.getVideoUrlMap().get(0).getFileUrl());
        }
    }

    /**
     * Loads one picture per cover for one to three covers; any other count, including more than
     * three, loads nothing.
     */
    private void showNewsPhoto(@NonNull ViewHolder holder, NewsInfo.ListBean bean) {
        if (bean.getCoverPicMap() != null && bean.getCoverPicMap().size() > 0) {
            switch (bean.getCoverPicMap().size()) {
                case 1:
                    if (holder.ivPhotoOne != null)
                        GlideUtil.glideDisPlay2(bean.getCoverPicMap().get(0).getFileUrl(), holder.ivPhotoOne);
                    break;
                case 2:
                    if (holder.ivPhotoOne != null && holder.ivPhotoTwo != null) {
                        // INVISIBLE keeps the third slot's space in the layout while hiding it for
                        // an item with two covers.
                        holder.ivPhotoThree.setVisibility(View.INVISIBLE);
                        GlideUtil.glideDisPlay2(bean.getCoverPicMap().get(0).getFileUrl(), holder.ivPhotoOne);
                        GlideUtil.glideDisPlay2(bean.getCoverPicMap().get(1).getFileUrl(), holder.ivPhotoTwo);
                    }
                    break;
                case 3:
                    if (holder.ivPhotoOne != null && holder.ivPhotoTwo != null && holder.ivPhotoThree != null) {
                        // a recycled two-picture holder may have hidden the third image
                        holder.ivPhotoThree.setVisibility(View.VISIBLE);
                        GlideUtil.glideDisPlay2(bean.getCoverPicMap().get(0).getFileUrl(), holder.ivPhotoOne);
                        GlideUtil.glideDisPlay2(bean.getCoverPicMap().get(1).getFileUrl(), holder.ivPhotoTwo);
                        GlideUtil.glideDisPlay2(bean.getCoverPicMap().get(2).getFileUrl(), holder.ivPhotoThree);
                    }
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        //通过list的position,得到actionType，然后用if-else判断，就OK啦
        NewsInfo.ListBean bean = list.get(position);
        // A null list counts as zero. For example, 0 covers and 1 video gives TYPE_IMG_THREE, 1
        // cover and 0 videos gives TYPE_IMG_ONE, and 3 covers and 0 videos gives TYPE_IMG_TWO. 1
        // cover and 1 video gives TYPE_IMG_THREE because the video test comes first.
        int coverNum = bean.getCoverPicMap() != null ? bean.getCoverPicMap().size() : 0;
        int videoNum = bean.getVideoUrlMap() != null ? bean.getVideoUrlMap().size() : 0;
        if (coverNum + videoNum == 0) {
            return TYPE_IMG_NONE;
        } else if (videoNum == 1) {
            return TYPE_IMG_THREE;
        } else if (coverNum == 1) {
            return TYPE_IMG_ONE;
        } else {
            return TYPE_IMG_TWO;
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list and for an empty one.
        if (list == null || list.size() == 0) {
            return 0;
        }
        return list.size();
    }

    /**
     * Looks up every view once per inflated row; fields stay null for views that the chosen layout
     * lacks, and the binding code's null checks rely on this.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private TextView tv_top;
        private TextView tv_author;
        private ImageView ivPhotoOne;
        private ImageView ivPhotoTwo;
        private ImageView ivPhotoThree;
        private LinearLayout llThreeVideo;
        private ImageView ivPlayIcon;

        public ViewHolder(View tView) {
            super(tView);

            tv_title = (TextView) tView.findViewById(R.id.tv_title);
            tv_top = (TextView) tView.findViewById(R.id.tv_top);
            // The author goes into the view with id tv_content.
            tv_author = (TextView) tView.findViewById(R.id.tv_content);

            ivPhotoOne = (ImageView) tView.findViewById(R.id.iv_photo_one);
            ivPhotoTwo = (ImageView) tView.findViewById(R.id.iv_photo_two);
            ivPhotoThree = (ImageView) tView.findViewById(R.id.iv_photo_three);
            llThreeVideo = (LinearLayout) tView.findViewById(R.id.ll_three_voice);
            ivPlayIcon = (ImageView) tView.findViewById(R.id.iv_play_icon);
        }
    }


    /**
     * Every click handler calls this listener directly, so it has to be set before a row is
     * tapped.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
