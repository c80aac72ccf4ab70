/*
 * Binds high-risk records into quick-adapter list rows. convert fills the plate, team, risk and
 * time texts, then parses the record's media string into up to three thumbnail slots. Each slot's
 * click goes either to the video player or to the photo viewer. Both launch helpers use the
 * Activity given at construction. The image helper refills the shared IMAGES list on every tap
 * before handing it to PhotoActivity, and onViewRecycled cancels the Glide loads on the three
 * thumbnails when a row leaves the screen.
 */
package garlavan.com.monitorplatform.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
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
import garlavan.com.monitorplatform.model.HighRiskBean;
import garlavan.com.monitorplatform.model.PhotoInfoBean;
import garlavan.com.monitorplatform.util.GlideUtil;
import garlavan.com.monitorplatform.util.LogUtils;

/**
 * Each row is a nested list bean rendered into the item_high_risk layout.
 */
public class HighRiskAdapter extends BaseQuickAdapter<HighRiskBean.PageListBean.ListBean, BaseViewHolder> {

    /**
     * Serves as the Glide and cover-loading context and as the source for starting the player and
     * viewer activities.
     */
    private Activity mContext;
    /**
     * Scratch list shared by every image tap: it is cleared and refilled in go_onClickGo_Image and
     * then serialized into the intent, so it only ever holds the most recent tap's pictures.
     */
    private List<PhotoInfoBean> IMAGES=new ArrayList<>();
    public HighRiskAdapter(Activity context){
        // The base adapter inflates item_high_risk for every row; passing null data makes the list
        // start empty.
        super(R.layout.item_high_risk,null);

        this.mContext=context;
    }
    @Override
    protected void convert(BaseViewHolder helper, HighRiskBean.PageListBean.ListBean item) {
        TextView tv_plate= helper.getView(R.id.tv_plate);
        TextView tv_company= helper.getView(R.id.tv_company);
        TextView tv_message= helper.getView(R.id.tv_message);
        TextView tv_time= helper.getView(R.id.tv_time);
        LinearLayout linear_image= helper.getView(R.id.linear_image);
        FrameLayout fram_photo1= helper.getView(R.id.fram_photo1);
        FrameLayout fram_photo2= helper.getView(R.id.fram_photo2);
        FrameLayout fram_photo3= helper.getView(R.id.fram_photo3);
        ImageView iv_photo1= helper.getView(R.id.iv_photo1);
        ImageView iv_photo2= helper.getView(R.id.iv_photo2);
        ImageView iv_photo3= helper.getView(R.id.iv_photo3);
        ImageView iv_playicon1= helper.getView(R.id.iv_playicon1);
        ImageView iv_playicon2= helper.getView(R.id.iv_playicon2);
        ImageView iv_playicon3= helper.getView(R.id.iv_playicon3);
        if (!TextUtils.isEmpty(item.getLicensePlate())){
            tv_plate.setText(item.getLicensePlate());
            // setFlags replaces every paint flag with the underline flag, which is why
            // anti-aliasing has to be switched back on on the next line.
            tv_plate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_plate.getPaint().setAntiAlias(true);
        }else {
            tv_plate.setText("");
        }
        //团队
        if (!TextUtils.isEmpty(item.getTeamName())){
            tv_company.setText(item.getTeamName());
        }else {
            tv_company.setText("");
        }
        //消息
        if (!TextUtils.isEmpty(item.getRiskName())){
            tv_message.setText(item.getRiskName());
        }else {
            tv_message.setText("");
        }
        //图片视频
        String photourl="";
        if (!TextUtils.isEmpty(item.getMediaUrls())){
            // Html.fromHtml turns entities or markup in the stored string into plain characters.
            // Appending the Spanned to an empty string converts it to a String, and all spaces are
            // then stripped so the URLs carry no padding.
            photourl= (photourl + Html.fromHtml(item.getMediaUrls()));
            photourl=photourl.replaceAll(" ","");
        }
        //时间
        if (!TextUtils.isEmpty(item.getCreateTime())){
            tv_time.setText(item.getCreateTime());
        }else {
            tv_time.setText("");
        }
        // A null or empty result from the split takes the else branch and hides the whole media
        // strip.
        final List<String> imageList = CommonUtils.stringToList(photourl);
        if (imageList!=null&&imageList.size()>0){
            linear_image.setVisibility(View.VISIBLE);
            // All three frames are hidden first so a recycled row never shows a slot left from a
            // previous record; the branches below turn back on only the slots they fill.
            fram_photo1.setVisibility(View.GONE);
            fram_photo2.setVisibility(View.GONE);
            fram_photo3.setVisibility(View.GONE);
            // With a single URL, frame two is still made visible but with its image and play icon
            // hidden, leaving an empty placeholder beside the first thumbnail.
            if (imageList.size()==1){
                fram_photo1.setVisibility(View.VISIBLE);
                iv_photo1.setVisibility(View.VISIBLE);
                // Any URL containing ".mp4" is treated as a video: the play overlay shows, a cover
                // frame is loaded through MediaUtils, and a tap opens the player. Every other URL
                // is loaded as a picture through Glide, and a tap opens the photo viewer with the
                // whole list.
                if (imageList.get(0).contains(".mp4")){
                    iv_playicon1.setVisibility(View.VISIBLE);
                    MediaUtils.loadCover(iv_photo1, imageList.get(0),mContext);
                    fram_photo1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            go_onClickGo_Video(imageList.get(0),"");
                        }
                    });
                }else {
                    iv_playicon1.setVisibility(View.GONE);
                    GlideUtil.glideDisPlay2(imageList.get(0), iv_photo1,mContext);
                    fram_photo1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            go_onClickGo_Image(imageList.get(0),imageList);
                        }
                    });
                }
                fram_photo2.setVisibility(View.VISIBLE);
                iv_photo2.setVisibility(View.GONE);
                iv_playicon2.setVisibility(View.GONE);
            }else {
                // Only indexes 0 to 2 have a case, so a fourth or later URL is logged but gets no
                // slot; a non-video one still reaches the photo viewer through the list.
                for (int i = 0; i <imageList.size(); i++) {
                    LogUtils.logm("imageurl i==========" + imageList.get(i));
                    switch (i) {
                        case 0:
                            fram_photo1.setVisibility(View.VISIBLE);
                            iv_photo1.setVisibility(View.VISIBLE);
                            if (imageList.get(0).contains(".mp4")){
                                iv_playicon1.setVisibility(View.VISIBLE);
                                MediaUtils.loadCover(iv_photo1, imageList.get(0),mContext);
                                fram_photo1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_onClickGo_Video(imageList.get(0),"");
                                    }
                                });
                            }else {
                                iv_playicon1.setVisibility(View.GONE);
                                GlideUtil.glideDisPlay2(imageList.get(0), iv_photo1,mContext);
                                fram_photo1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_onClickGo_Image(imageList.get(0),imageList);
                                    }
                                });
                            }
                            break;
                        case 1:
                            fram_photo2.setVisibility(View.VISIBLE);
                            iv_photo2.setVisibility(View.VISIBLE);
                            if (imageList.get(1).contains(".mp4")){
                                iv_playicon2.setVisibility(View.VISIBLE);
                                MediaUtils.loadCover(iv_photo2, imageList.get(1),mContext);
                                fram_photo2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_onClickGo_Video(imageList.get(1),"");
                                    }
                                });
                            }else {
                                iv_playicon2.setVisibility(View.GONE);
                                GlideUtil.glideDisPlay2(imageList.get(1), iv_photo2,mContext);
                                fram_photo2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_onClickGo_Image(imageList.get(1),imageList);
                                    }
                                });
                            }
                            break;
                        case 2:
                            fram_photo3.setVisibility(View.VISIBLE);
                            iv_photo3.setVisibility(View.VISIBLE);
                            if (imageList.get(2).contains(".mp4")){
                                iv_playicon3.setVisibility(View.VISIBLE);
                                MediaUtils.loadCover(iv_photo3, imageList.get(2),mContext);
                                fram_photo3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_onClickGo_Video(imageList.get(2),"");
                                    }
                                });
                            }else {
                                iv_playicon3.setVisibility(View.GONE);
                                GlideUtil.glideDisPlay2(imageList.get(2), iv_photo3,mContext);
                                fram_photo3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_onClickGo_Image(imageList.get(2),imageList);
                                    }
                                });
                            }
                            break;
                    }

                }
            }
        }else {
            linear_image.setVisibility(View.GONE);
        }
    }
    /**
     * 启动视频播放
     */
    public void go_onClickGo_Video(String url,String tag){
        LogUtils.logm("video_url ===="+url);
        Intent intent = new Intent(mContext,VedioActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Photo",url);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
    /**
     * 启动图片浏览
     */
    public void go_onClickGo_Image(String url,List<String> imagelist){
        // Builds the viewer list from non-video URLs only, so the start position is looked up in
        // this filtered list, not the original. Example: for [a.jpg, b.mp4, c.jpg], a tap on c.jpg
        // yields IMAGES [a.jpg, c.jpg] and position 1. If the URL occurs twice the later index
        // wins, and if it is absent the position stays 0.
        IMAGES.clear();
        for (int i = 0; i < imagelist.size(); i++) {
            if (!imagelist.get(i).contains(".mp4")){
                PhotoInfoBean photoInfoBean=new PhotoInfoBean();
                photoInfoBean.setFileUrl(imagelist.get(i));
                IMAGES.add(photoInfoBean);
            }
        }
        int mCurrentPosition=0;
        if (IMAGES!=null){
            for (int i = 0; i < IMAGES.size(); i++) {
                if (url.equals(IMAGES.get(i).getFileUrl())){
                    mCurrentPosition=i;
                }
            }
        }
        Intent intent = new Intent(mContext, PhotoActivity.class);
        Bundle bundle = new Bundle();
        // The list travels under "Photo" as a Serializable and the start index under "position",
        // so PhotoInfoBean has to be serializable for the extras to be written.
        bundle.putSerializable("Photo",(Serializable)IMAGES);
        intent.putExtra("position",mCurrentPosition);
        intent.putExtras(bundle);
        mContext.startActivity(intent);

    }
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        try {
            ImageView iv_photo11= holder.getView(R.id.iv_photo1);
            ImageView iv_photo12= holder.getView(R.id.iv_photo2);
            ImageView iv_photo13= holder.getView(R.id.iv_photo3);
            if (iv_photo11!=null){
                Glide.with(mContext).clear(iv_photo11);
                Glide.with(mContext).clear(iv_photo12);
                Glide.with(mContext).clear(iv_photo13);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
