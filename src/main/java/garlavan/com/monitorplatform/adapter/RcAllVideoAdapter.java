/*
 * Shows thumbnails in a RecyclerView from one of two lists, video entries or photo entries, and
 * the public isVideo flag chooses which list drives both getItemCount and onBindViewHolder. When
 * the chosen list is null or empty, the adapter reports one item and binds a default image to it,
 * so the grid is never blank. Callers swap list contents through onChangePhotoData or
 * onChangeVideoData, which redraw every row. Taps reach the registered OnItemClickListener with
 * the row position and the current isVideo value.
 */
package garlavan.com.monitorplatform.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.model.GenZongVideoInfoList;
import garlavan.com.monitorplatform.model.PhotoInfoBean;
import garlavan.com.monitorplatform.util.GlideUtil;

public class RcAllVideoAdapter extends RecyclerView.Adapter<RcAllVideoAdapter.ViewHolder> {

    public Activity context;
    public List<GenZongVideoInfoList> videoDatas;
    private Bitmap bitmap;
    public List<PhotoInfoBean> photoDatas;
    private OnItemClickListener onItemClickListener;
    /**
     * Read on every bind, count and click, so changing it without notifying the adapter leaves
     * rows built from the other list.
     */
    public boolean isVideo;

    public RcAllVideoAdapter(Activity context, List<PhotoInfoBean> photoDatas,List<GenZongVideoInfoList> videoDatas, boolean isVideo){
        this.context = context;
        this.videoDatas = videoDatas;
        this.photoDatas = photoDatas;
        this.isVideo = isVideo;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView ivSmallPhoto;

        public ViewHolder(View itemView){
            super(itemView);
            ivSmallPhoto = (ImageView) itemView.findViewById(R.id.img_null_photo);
        }

    }

    /**
     * 切换非视频视图更新数据
     * @param photoDatas
     */
    public void onChangePhotoData(List<PhotoInfoBean> photoDatas){
        this.photoDatas = photoDatas;
        notifyDataSetChanged();
    }

    /**
     * 切换视频视图更新数据
     * @param videoDatas
     */
    public void onChangeVideoData(List<GenZongVideoInfoList> videoDatas){
        this.videoDatas = videoDatas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rc_all_video,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Each created view gets its own listener, and the position comes from the tag set in
        // onBindViewHolder, so a recycled view reports the row it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, (int) v.getTag(), isVideo);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Stored for the click listener above; for the single placeholder row this is 0.
        holder.itemView.setTag(position);

        if(isVideo){
          // An empty list still yields one row (see getItemCount), so position 0 lands here and
          // shows the placeholder instead of indexing the list.
          if (videoDatas == null || videoDatas.size() == 0){
            //视频默认图
            holder.ivSmallPhoto.setImageResource(R.drawable.vedio_default_blue);
          }else if(videoDatas != null && videoDatas.get(position) != null){
            GlideUtil.loadCover(holder.ivSmallPhoto,videoDatas.get(position).getFileUrl());
          }
        }else {
          if (photoDatas == null || photoDatas.size() == 0){
            //图片默认图
            holder.ivSmallPhoto.setImageResource(R.drawable.img_default_blue);
          }else {
            GlideUtil.glideDisPlay2(photoDatas.get(position).getFileUrl(), holder.ivSmallPhoto, context);
          }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 rather than 0 for a missing or empty list so onBindViewHolder has a row to
        // show the default image in; for example, three videos give 3 and no videos give 1.
        if (isVideo){
            if (videoDatas == null || videoDatas.size() == 0){
                return 1;
            }
            return videoDatas.size();
        }else {
            if (photoDatas == null || photoDatas.size() == 0){
                return 1;
            }
            return photoDatas.size();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, boolean isVideo);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void close(){
        // Recycles the held bitmap and clears the reference, so repeated calls do nothing.
        if(bitmap != null){
            bitmap.recycle();
            bitmap = null;
        }
    }

}
