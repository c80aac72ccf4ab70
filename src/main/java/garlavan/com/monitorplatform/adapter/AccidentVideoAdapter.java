/*
 * Binds accident-video rows: an underlined plate, the team name, the accident type, the time and
 * up to three media thumbnails. The media URLs arrive as one string on the item; convert decodes
 * it as HTML, removes spaces and splits it with CommonUtils.stringToList, then fills the thumbnail
 * slots with either a video cover and play icon or a Glide image. Taps open VedioActivity or
 * PhotoActivity on the constructor's Activity, and the image path rebuilds the shared IMAGES field
 * each time. onViewRecycled clears the thumbnails' Glide requests so that a load from an earlier
 * binding cannot fill a reused row.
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
import garlavan.com.monitorplatform.model.AccidentVideoBean;
import garlavan.com.monitorplatform.model.PhotoInfoBean;
import garlavan.com.monitorplatform.util.GlideUtil;
import garlavan.com.monitorplatform.util.LogUtils;

public class AccidentVideoAdapter extends BaseQuickAdapter<AccidentVideoBean.PageListBean.ListBean, BaseViewHolder> {

    /**
     * Starts the viewer activities and serves as the Glide scope in onViewRecycled.
     */
    private Activity mContext;

    //放大查看的图片
    private List<PhotoInfoBean> IMAGES = new ArrayList<>();

    /**
     * Passing null as data starts with an empty list; every row inflates item_accident_video.
     */
    public AccidentVideoAdapter( Activity mContext) {
        super(R.layout.item_accident_video, null);
        this.mContext=mContext;
    }


    /**
     * Holders are reused, so every view is set on each path: texts fall back to "", and all photo
     * frames are hidden before the needed ones are shown again.
     */
    @Override
    protected void convert(BaseViewHolder helper, AccidentVideoBean.PageListBean.ListBean item) {

        TextView tv_plate=helper.getView(R.id.tv_plate);
        TextView tv_company=helper.getView(R.id.tv_company);
        TextView tv_message=helper.getView(R.id.tv_message);
        TextView tv_time=helper.getView(R.id.tv_time);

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

        if (!TextUtils.isEmpty(item.getLicensePlate())){
            tv_plate.setText(item.getLicensePlate());
            // setFlags replaces all paint flags, which drops anti-aliasing, so the next line turns
            // it back on; the underline stays on this view even when a later bind shows an empty
            // plate.
            tv_plate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG ); //下划线
            tv_plate.getPaint().setAntiAlias(true);//抗锯齿
        }else{
            tv_plate.setText("");
        }
        if (!TextUtils.isEmpty(item.getTeamName())){
            tv_company.setText(item.getTeamName());
        }else{
            tv_company.setText("");
        }
        if (!TextUtils.isEmpty(item.getAccType())){
            tv_message.setText(item.getAccType());
        }else{
            tv_message.setText("");
        }
        if (!TextUtils.isEmpty(item.getAccTime())){
            tv_time.setText(item.getAccTime());
        }else{
            tv_time.setText("");
        }

        // Starting from "" means a missing mediaUrls still hands a string to stringToList, and the
        // null and size check after it decides whether the media row shows.
        String accimage="";
        if (!TextUtils.isEmpty(item.getMediaUrls())){
            // Html.fromHtml turns entities and tags into plain text, e.g. "&amp;" becomes "&", and
            // joining the result to a string keeps only its text; the next line removes ordinary
            // spaces only, not tabs or newlines.
            accimage=accimage+Html.fromHtml(item.getMediaUrls());
            accimage = accimage.replaceAll(" ", "");
        }
        // imageUrls is a local list captured by the tap listeners, so each tap works on the list
        // built in this bind.
        List<String> imageUrls = CommonUtils.stringToList(accimage);
        if (imageUrls!=null&&imageUrls.size()>0){
            linear_image.setVisibility(View.VISIBLE);
            fram_photo1.setVisibility(View.GONE);
            fram_photo2.setVisibility(View.GONE);
            fram_photo3.setVisibility(View.GONE);

            // One URL fills the first slot and shows the second frame empty, with its image and
            // play icon hidden, while the third frame stays hidden.
            if (imageUrls.size()==1){
                fram_photo1.setVisibility(View.VISIBLE);
                iv_photo1.setVisibility(View.VISIBLE);

                // A URL counts as video whenever it contains ".mp4" anywhere; it gets the play
                // icon and MediaUtils.loadCover, and a tap opens the video player.
                if (imageUrls.get(0).contains(".mp4")){
                    iv_playicon1.setVisibility(View.VISIBLE);
                    //显示MP4封面
                    MediaUtils.loadCover(iv_photo1, imageUrls.get(0), mContext);
                    // Set again on each bind, so a recycled frame opens the URL of the row it now
                    // shows.
                    fram_photo1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            go_onClickGo_Video(imageUrls.get(0),"");
                        }
                    });
                }else {
                    iv_playicon1.setVisibility(View.GONE);
                    GlideUtil.glideDisPlay2(imageUrls.get(0), iv_photo1, mContext);
                    fram_photo1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            go_onClickGo_Image(imageUrls.get(0),imageUrls);
                        }
                    });
                }
                fram_photo2.setVisibility(View.VISIBLE);
                iv_photo2.setVisibility(View.GONE);
                iv_playicon2.setVisibility(View.GONE);
            }else {
                // Two or more URLs fill slots by index; indexes 3 and above have no case, so only
                // the first three are shown, although every URL is still logged.
                for (int i = 0; i < imageUrls.size(); i++) {
                    LogUtils.logm("imageurl i==========" + imageUrls.get(i));
                    switch (i) {
                        case 0:
                            fram_photo1.setVisibility(View.VISIBLE);
                            iv_photo1.setVisibility(View.VISIBLE);

                            if (imageUrls.get(0).contains(".mp4")){
                                iv_playicon1.setVisibility(View.VISIBLE);
                                //显示MP4封面
                                MediaUtils.loadCover(iv_photo1, imageUrls.get(0), mContext);
                                fram_photo1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_onClickGo_Video(imageUrls.get(0), "");
                                    }
                                });
                            }else {
                                iv_playicon1.setVisibility(View.GONE);
                                GlideUtil.glideDisPlay2(imageUrls.get(0), iv_photo1, mContext);
                                fram_photo1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_onClickGo_Image(imageUrls.get(0),imageUrls);
                                    }
                                });
                            }
                            break;
                        case 1:
                            fram_photo2.setVisibility(View.VISIBLE);
                            // Restored here because the single-URL branch hides iv_photo2, and the
                            // holder may have gone through that branch before.
                            iv_photo2.setVisibility(View.VISIBLE);

                            if (imageUrls.get(1).contains(".mp4")){
                                iv_playicon2.setVisibility(View.VISIBLE);
                                //显示MP4封面
                                MediaUtils.loadCover(iv_photo2, imageUrls.get(1), mContext);
                                fram_photo2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_onClickGo_Video(imageUrls.get(1), "");
                                    }
                                });
                            }else {
                                iv_playicon2.setVisibility(View.GONE);
                                GlideUtil.glideDisPlay2(imageUrls.get(1), iv_photo2, mContext);
                                fram_photo2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_onClickGo_Image(imageUrls.get(1),imageUrls);
                                    }
                                });
                            }
                            break;
                        case 2:
                            fram_photo3.setVisibility(View.VISIBLE);
                            iv_photo3.setVisibility(View.VISIBLE);

                            if (imageUrls.get(2).contains(".mp4")){
                                iv_playicon3.setVisibility(View.VISIBLE);
                                //显示MP4封面
                                MediaUtils.loadCover(iv_photo3, imageUrls.get(2), mContext);
                                fram_photo3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_onClickGo_Video(imageUrls.get(2), "");
                                    }
                                });
                            }else {
                                iv_playicon3.setVisibility(View.GONE);
                                GlideUtil.glideDisPlay2(imageUrls.get(2), iv_photo3, mContext);
                                fram_photo3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_onClickGo_Image(imageUrls.get(2),imageUrls);
                                    }
                                });
                            }
                            break;
                    }
                }
            }

        } else {
            // With no parsed URLs the whole media row is hidden, including any frames a previous
            // row showed.
            linear_image.setVisibility(View.GONE);
        }
    }

    //播放视频
    public void go_onClickGo_Video(String url, String c) {
        // Passes the URL to VedioActivity as the string extra "Photo".
        Intent intent = new Intent(mContext, VedioActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Photo", url);
        intent.putExtras(bundle);
        mContext.startActivity(intent);

    }

    //图片放大
    public void go_onClickGo_Image(String url, List<String> imageUrl) {
        // IMAGES is shared across rows and taps, so it is emptied before being rebuilt from this
        // row's list.
        IMAGES.clear();
        int position = 0;

        // Only non-video URLs reach the viewer, so indexes can shift: for [a.jpg, b.mp4, c.jpg],
        // tapping c.jpg gives IMAGES [a.jpg, c.jpg] with position 1.
        for (int i = 0; i < imageUrl.size(); i++) {

            if (!imageUrl.get(i).contains(".mp4")) {
                PhotoInfoBean newsInfo = new PhotoInfoBean();
                newsInfo.setFileUrl(imageUrl.get(i));
                IMAGES.add(newsInfo);
            }
        }
        if (IMAGES != null) {
            // If a URL repeats, the last match sets position; when nothing matches, position stays
            // 0 and the viewer opens on the first still.
            for (int i = 0; i < IMAGES.size(); i++) {
                if (url.equals(IMAGES.get(i).getFileUrl())) {
                    position = i;
                }
            }
        }
        Intent intent = new Intent(mContext, PhotoActivity.class);
        Bundle bundle = new Bundle();
        // The cast works because IMAGES is an ArrayList, which is Serializable; the list goes
        // under "Photo" and the start index under "position".
        bundle.putSerializable("Photo", (Serializable) IMAGES);
        intent.putExtra("position", position);
        intent.putExtras(bundle);
        mContext.startActivity(intent);

    }

    /**
     * Called as a holder is recycled; clearing each thumbnail cancels its pending Glide request
     * and frees the view before it is bound to another row.
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Any exception from the view lookups or from Glide is printed in the catch and not
        // rethrown, so recycling is not interrupted.
        try {
            ImageView iv_photo1=holder.getView(R.id.iv_photo1);
            ImageView iv_photo2=holder.getView(R.id.iv_photo2);
            ImageView iv_photo3=holder.getView(R.id.iv_photo3);
            //在这里做好判断后去清除Glide加载下载的图片
            if (iv_photo1!=null){
                Glide.with(mContext).clear(iv_photo1);
                Glide.with(mContext).clear(iv_photo2);
                Glide.with(mContext).clear(iv_photo3);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
