/*
 * Binds each DriverRiskListBean into an item_driver_details row that shows when a risk event
 * happened, its name and up to three media thumbnails taken from the bean's file URL string.
 * Tapping a thumbnail whose URL contains ".mp4" opens VedioActivity with that URL. Tapping any
 * other thumbnail opens PhotoActivity with every non-video URL of the row and the index of the
 * tapped one. The shared IMAGES list is rebuilt on each image tap, and onViewRecycled cancels
 * Glide work on the three thumbnails when a row is recycled.
 */
package garlavan.com.monitorplatform.adapter.driver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.activity.PhotoActivity;
import garlavan.com.monitorplatform.activity.VedioActivity;
import garlavan.com.monitorplatform.comment.CommonUtils;
import garlavan.com.monitorplatform.comment.MediaUtils;
import garlavan.com.monitorplatform.model.DriverRiskListBean;
import garlavan.com.monitorplatform.model.PhotoInfoBean;
import garlavan.com.monitorplatform.util.GlideUtil;

public class DriverDetailsAdapter extends BaseQuickAdapter<DriverRiskListBean,BaseViewHolder> {

    /**
     * Host Activity, used for thumbnail loading and for the Glide clears on recycle; the two
     * launch methods use the library's mContext instead.
     */
    private Activity context;
    /**
     * Reused across taps: go_onClickGo_Image clears and refills it, then hands it to
     * PhotoActivity, so it holds only the images of the last tapped row.
     */
    private List<PhotoInfoBean> IMAGES= new ArrayList<>();
    public DriverDetailsAdapter(Activity activity1) {
        // Null initial data means no rows are shown until data is supplied to the adapter later.
        super(R.layout.item_driver_details, null);
        this.context=activity1;
    }

    @Override
    protected void convert(BaseViewHolder helper,DriverRiskListBean item) {
        TextView tv_date=helper.getView(R.id.tv_date);
        TextView tv_time=helper.getView(R.id.tv_time);
        TextView tv_desc=helper.getView(R.id.tv_desc);
        LinearLayout linear_image=helper.getView(R.id.linear_image);

        FrameLayout fram_photo1=helper.getView(R.id.fram_photo1);
        FrameLayout fram_photo2=helper.getView(R.id.fram_photo2);
        FrameLayout fram_photo3=helper.getView(R.id.fram_photo3);

        ImageView iv_photo1=helper.getView(R.id.iv_photo1);
        ImageView iv_photo2=helper.getView(R.id.iv_photo2);
        ImageView iv_photo3=helper.getView(R.id.iv_photo3);

        ImageView iv_playicon1=helper.getView(R.id.iv_playicon1);
        ImageView iv_playicon2=helper.getView(R.id.iv_playicon2);
        ImageView iv_playicon3=helper.getView(R.id.iv_playicon3);
        // Splits the happen time at spaces: the date is everything before the first space and the
        // time everything after the last one. So "a b" gives date "a" and time "b", while "a b c"
        // drops the middle "b". A value without a space goes into both views, and an empty one
        // clears both.
        try {
            if (!TextUtils.isEmpty(item.getHappenTime()) && item.getHappenTime().contains(" ")) {
                String happenTime = item.getHappenTime();
                tv_date.setText(happenTime.substring(0, happenTime.indexOf(" ")));
                String happenTime2 = item.getHappenTime();
                tv_time.setText(happenTime.substring(happenTime.lastIndexOf(" ") + 1, happenTime2.length()));
            } else if (!TextUtils.isEmpty(item.getHappenTime())) {
                tv_time.setText(item.getHappenTime());
                tv_date.setText(item.getHappenTime());
            } else {
                tv_time.setText("");
                tv_date.setText("");
            }
        }catch (Exception e){
            // A failure while splitting is printed, and binding carries on with the remaining
            // fields.
            e.printStackTrace();
        }
        // An empty risk name still sets an empty string, so a recycled row drops the previous
        // text.
        if(!TextUtils.isEmpty(item.getRiskName())) {
            tv_desc.setText(item.getRiskName());
        }else {
            tv_desc.setText("");
        }

        // Stays null when the URL string is empty, which sends the row to the branch that hides
        // the media row.
        List<String> list_image=null;
        if(!TextUtils.isEmpty(item.getFileUrls())) {
            list_image = CommonUtils.stringToList(item.getFileUrls());
        }
        // All three frames are hidden first, so a recycled row that once showed more files does
        // not keep extra thumbnails; the branches below then re-show the slots in use.
        if(list_image!=null&&list_image.size()>0){
            linear_image.setVisibility(View.VISIBLE);
            fram_photo1.setVisibility(View.GONE);
            fram_photo2.setVisibility(View.GONE);
            fram_photo3.setVisibility(View.GONE);
            // With one file, the first frame shows it and the second frame stays visible but with
            // its image and play icon hidden; the third stays hidden.
            if(list_image.size()==1){
                fram_photo1.setVisibility(View.VISIBLE);
                iv_photo1.setVisibility(View.VISIBLE);
                //如果是视频文件
                if(list_image.get(0).contains(".mp4")){
                    // Any URL containing ".mp4" counts as video: this branch shows the play icon,
                    // loads a cover through MediaUtils and opens the player on tap, while the else
                    // branch loads the URL as an image and opens the photo viewer.
                    iv_playicon1.setVisibility(View.VISIBLE);
                    //设置视频缩略图
                    MediaUtils.loadCover(iv_photo1,list_image.get(0),context);
                    // The anonymous listener needs an effectively final copy of the list, since
                    // list_image is reassigned above.
                    List<String> finalList_image = list_image;
                    fram_photo1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            go_onClickGo_Video(finalList_image.get(0),item.getRiskName());
                        }
                    });
                }else{
                    iv_playicon1.setVisibility(View.GONE);
                    GlideUtil.glideDisPlay2(list_image.get(0),iv_photo1,context);
                    List<String> finalList_image1 = list_image;
                    fram_photo1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            go_onClickGo_Image(finalList_image1 .get(0),finalList_image1 ,v);
                        }
                    });
                }
                fram_photo2.setVisibility(View.VISIBLE);
                iv_photo2.setVisibility(View.GONE);
                iv_playicon2.setVisibility(View.GONE);
            }else{
                // Only indexes 0, 1 and 2 have a slot; for a list of five URLs the last two fall
                // into the default case and are never shown.
                for (int k = 0;k<list_image.size();k++){
                    switch (k){
                        case 0:
                            fram_photo1.setVisibility(View.VISIBLE);
                            iv_photo1.setVisibility(View.VISIBLE);
                            //如果是视频文件
                            if(list_image.get(0).contains(".mp4")){
                                iv_playicon1.setVisibility(View.VISIBLE);
                                //设置视频缩略图
                                MediaUtils.loadCover(iv_photo1,list_image.get(0),context);
                                List<String> finalList_image = list_image;
                                fram_photo1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_onClickGo_Video(finalList_image.get(0),item.getRiskName());
                                    }
                                });
                            }else{
                                iv_playicon1.setVisibility(View.GONE);
                                GlideUtil.glideDisPlay2(list_image.get(0),iv_photo1,context);
                                List<String> finalList_image1 = list_image;
                                fram_photo1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_onClickGo_Image(finalList_image1 .get(0),finalList_image1 ,v);
                                    }
                                });
                            }
                            break;
                        case 1:
                            // Same video-or-image choice as slot 0, applied to the second URL and
                            // frame.
                            fram_photo2.setVisibility(View.VISIBLE);
                            iv_photo2.setVisibility(View.VISIBLE);
                            //如果是视频文件
                            if(list_image.get(1).contains(".mp4")){
                                iv_playicon2.setVisibility(View.VISIBLE);
                                //设置视频缩略图
                                MediaUtils.loadCover(iv_photo2,list_image.get(1),context);
                                List<String> finalList_image = list_image;
                                fram_photo2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_onClickGo_Video(finalList_image.get(1),item.getRiskName());
                                    }
                                });
                            }else{
                                iv_playicon2.setVisibility(View.GONE);
                                GlideUtil.glideDisPlay2(list_image.get(1),iv_photo2,context);
                                List<String> finalList_image1 = list_image;
                                fram_photo2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_onClickGo_Image(finalList_image1.get(1),finalList_image1,v);
                                    }
                                });
                            }
                            break;
                        case 2:
                            // Same choice again, for the third URL and frame.
                            fram_photo3.setVisibility(View.VISIBLE);
                            iv_photo3.setVisibility(View.VISIBLE);
                            //如果是视频文件
                            if(list_image.get(2).contains(".mp4")){
                                iv_playicon3.setVisibility(View.VISIBLE);
                                //设置视频缩略图
                                MediaUtils.loadCover(iv_photo3,list_image.get(2),context);
                                List<String> finalList_image = list_image;
                                fram_photo3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_onClickGo_Video(finalList_image.get(2),item.getRiskName());
                                    }
                                });
                            }else{
                                iv_playicon3.setVisibility(View.GONE);
                                GlideUtil.glideDisPlay2(list_image.get(2),iv_photo3,context);
                                List<String> finalList_image1 = list_image;
                                fram_photo3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_onClickGo_Image(finalList_image1.get(2),finalList_image1,v);
                                    }
                                });
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

        }else{
            // With no URLs the whole media row is hidden, so no thumbnails from a recycled row
            // stay visible.
            linear_image.setVisibility(View.GONE);
        }

    }


    /**
     * 播放视频
     */
    public void go_onClickGo_Video(String s,String name) {
        // The video URL is sent as the extra with key "Photo".
        Intent intent = new Intent(mContext, VedioActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Photo", s);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 查看图片
     */
    public void go_onClickGo_Image(String file_url, List<String> list,View view) {
        // Rebuilds IMAGES from the row's URLs and leaves out every ".mp4" entry, so the viewer
        // pages only through images.
        IMAGES.clear();
        int f = 0;
        if (list != null) {
            for (int i=0;i<list.size();i++){
                if(!list.get(i).contains(".mp4")){
                    PhotoInfoBean photoInfoBean = new PhotoInfoBean();
                    photoInfoBean.setFileUrl(list.get(i));
                    IMAGES.add(photoInfoBean);
                }
            }
            if (IMAGES != null) {
                // The position is the tapped URL's index among the images only, not in the
                // original list. For a.jpg, b.mp4 and c.jpg, a tap on c.jpg gives the list a.jpg,
                // c.jpg and position 1. With no match the position stays 0, and with duplicates
                // the last match wins.
                for (int j = 0; j < IMAGES.size(); j++) {
                    if (file_url.equals(IMAGES.get(j).getFileUrl())) {//查空间地址是否和list里的数据匹配
                        f = j;
                    }
                }
            }
            Bundle bundle = new Bundle();
            // IMAGES is an ArrayList, so the cast to Serializable holds; the viewer gets the image
            // list under "Photo" and the index under "position".
            bundle.putSerializable("Photo", (Serializable) IMAGES);
            Intent intent = new Intent(mContext, PhotoActivity.class);
            //传递当前选中position，和图片url集合
            intent.putExtra("position", f);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }



    /**
     *针对图片，监听RecycleView滑动后回收Item，清理内存防止溢出
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Runs the library's recycling first, then clears Glide requests on all three thumbnail
        // views so a recycled row does not finish loading an old image into them.
        super.onViewRecycled(holder);
        try {
            ImageView iv_photo1 = holder.getView(R.id.iv_photo1);
            ImageView iv_photo2 = holder.getView(R.id.iv_photo2);
            ImageView iv_photo3 = holder.getView(R.id.iv_photo3);
            if(iv_photo1!=null){
                //回收的是使用了Glide的ImageView
                Glide.with(context).clear(iv_photo1);
                Glide.with(context).clear(iv_photo2);
                Glide.with(context).clear(iv_photo3);
            }
        }catch (Exception e){
            // Exceptions while clearing are printed and otherwise ignored, so recycling still
            // completes.
            e.printStackTrace();
        }
    }

}
