/*
 * A plain RecyclerView adapter over a list of photo or video paths, followed by one trailing add
 * cell, with at most 20 cells in total. getItemCount and getItemViewType together decide what each
 * position shows: positions below the list size are media cells, and the position equal to the
 * list size is the add cell. Taps on a media cell, on its delete button or on the add cell are
 * passed with their position to the PhotoItemClickListener, if one has been set. The constructor
 * keeps the caller's list itself, so the caller's later edits show up after a notify call.
 */
package garlavan.com.monitorplatform.adapter.device;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.util.GlideUtil;
import garlavan.com.monitorplatform.view.PhotoItemClickListener;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    /**
     * This initial list is replaced by the constructor's argument.
     */
    private List<String> photoPaths = new ArrayList<>();
    private PhotoItemClickListener photoItemClickListener;
    private Context mContext;
    /**
     * Caps the total number of cells, counting the add cell.
     */
    private static final int MAX = 20;
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;

    public PhotoAdapter(Context mContext, List<String> photoPaths) {
        this.photoPaths = photoPaths;
        this.mContext = mContext;
    }

    public void setPhotoItemClickListener(PhotoItemClickListener photoItemClickListener) {
        this.photoItemClickListener = photoItemClickListener;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only ever returns TYPE_ADD or TYPE_PHOTO, so one of the two cases always
        // sets itemView.
        View itemView = null;
        switch (viewType) {
            case TYPE_ADD:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_photo_add, parent, false);
                break;
            case TYPE_PHOTO:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_photo, parent, false);
                break;
        }

        return new PhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_PHOTO) {
            // Any path containing ".mp4" (case-sensitive) gets a cover frame and the play marker;
            // every other path is loaded as an image.
            if (!TextUtils.isEmpty(photoPaths.get(position)) && photoPaths.get(position).contains(".mp4")) {
                holder.image_video.setVisibility(View.VISIBLE);
                GlideUtil.loadCover(holder.image_view, photoPaths.get(position));
            } else {
                holder.image_video.setVisibility(View.GONE);
                GlideUtil.displayImage(photoPaths.get(position), holder.image_view, 1, 300);
            }

            //添加监听
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position was captured at bind time, so after removing a path the cells
                    // must be bound again for later taps to report the new indices.
                    if (null != photoItemClickListener) {
                        photoItemClickListener.onItemClick(position);
                    }
                }
            });
            holder.image_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != photoItemClickListener) {
                        photoItemClickListener.onItemDel(position);
                    }
                }
            });

        } else {
            // The add cell only forwards taps; the position it reports equals the current number
            // of paths.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != photoItemClickListener) {
                        photoItemClickListener.onItemAdd(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {

        // One extra cell is counted for the add button. For example, 3 paths give 4 cells, 19 give
        // 20, and 20 give 21, capped to 20, so the add cell disappears; 25 paths still show only
        // the first 20.
        int itemCount = photoPaths.size() + 1;
        return itemCount > MAX ? MAX : itemCount;
    }

    /**
     * 返回数据类型
     */
    @Override
    public int getItemViewType(int position) {
        // With 3 paths, position 3 is the add cell. With 20 or more paths the count is capped at
        // 20, so positions 0–19 are all media cells and no add cell is requested.
        return position == photoPaths.size() && position != MAX ?
                TYPE_ADD : TYPE_PHOTO;
    }

    /**
     * ViewHolder持有的视图
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private ImageView image_view;
        private ImageView image_video;
        private ImageView image_add;
        private ImageView image_del;
        /**
         * findViewById returns null for an id missing from the inflated layout; the add branch of
         * onBindViewHolder uses only cardView.
         */
        public PhotoViewHolder(View itemView) {
            super(itemView);
            image_view = itemView.findViewById(R.id.image_view);
            image_video = itemView.findViewById(R.id.image_video);
            image_add = itemView.findViewById(R.id.image_add);
            image_del = itemView.findViewById(R.id.image_del);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
