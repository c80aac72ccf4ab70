/*
 * Binds each stop-video record to a row that shows the plate, team name, type and time, plus up to
 * three media thumbnails taken from the record's media URL string. The string is HTML-decoded,
 * stripped of spaces and turned into a list by CommonUtils.stringToList. Entries containing ".mp4"
 * get a play icon and a cover from MediaUtils, and the others load through GlideUtil. Tapping a
 * thumbnail opens VedioActivity with that URL, or PhotoActivity with the row's non-video images
 * and the index of the tapped one. When a row is recycled, its Glide loads are cleared so old
 * images do not come back.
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
import garlavan.com.monitorplatform.model.PhotoInfoBean;
import garlavan.com.monitorplatform.model.StopVideoBean;
import garlavan.com.monitorplatform.util.GlideUtil;
import garlavan.com.monitorplatform.util.LogUtils;

public class StopVideoAdapter extends BaseQuickAdapter<StopVideoBean.PageListBean.ListBean, BaseViewHolder> {

    /**
     * Activity used both for loading images and for starting the viewer activities.
     */
    private Activity mContext;
    /**
     * Shared by all rows and refilled on each image tap, so it holds only the list from the latest
     * tap.
     */
    private List<PhotoInfoBean> IMAGES=new ArrayList<>();

    public StopVideoAdapter(Activity context){
        // Supplies the row layout and no initial items; records are added later through the base
        // adapter.
        super(R.layout.item_stop_video, null);
        this.mContext = context;
    }
    /**
     * Called for each bound row; every view is reset from the bean, because the holder may have
     * shown another record.
     */
    @Override
    protected void convert(BaseViewHolder helper, StopVideoBean.PageListBean.ListBean bean) {
        TextView tv_plate=helper.getView(R.id.tv_plate);
        TextView tv_company=helper.getView(R.id.tv_company);
        TextView tv_message=helper.getView(R.id.tv_message);
        TextView tv_time=helper.getView(R.id.tv_time);
        LinearLayout linear_image = helper.getView(R.id.linear_image);

        FrameLayout fram_photo1=helper.getView(R.id.fram_photo1);
        FrameLayout fram_photo2=helper.getView(R.id.fram_photo2);
        FrameLayout fram_photo3=helper.getView(R.id.fram_photo3);
        ImageView iv_photo1 = helper.getView(R.id.iv_photo1);
        ImageView iv_photo2 = helper.getView(R.id.iv_photo2);
        ImageView iv_photo3 = helper.getView(R.id.iv_photo3);
        ImageView iv_playicon1 = helper.getView(R.id.iv_playicon1);
        ImageView iv_playicon2 = helper.getView(R.id.iv_playicon2);
        ImageView iv_playicon3 = helper.getView(R.id.iv_playicon3);

        if (!TextUtils.isEmpty(bean.getLicensePlate())) {
            tv_plate.setText(bean.getLicensePlate());
            // setFlags replaces all paint flags, which also drops anti-aliasing, so the next line
            // turns it back on.
            tv_plate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_plate.getPaint().setAntiAlias(true);
        }else{
            // The empty text stops a recycled row from showing the previous record's plate; the
            // three fields below follow the same rule.
            tv_plate.setText("");
        }

        if (!TextUtils.isEmpty(bean.getTeamName())) {
            tv_company.setText(bean.getTeamName());
        }else{
            tv_company.setText("");
        }

        if (!TextUtils.isEmpty(bean.getAccType())) {
            tv_message.setText(bean.getAccType());
        }else{
            tv_message.setText("");
        }

        if (!TextUtils.isEmpty(bean.getAccTime())) {
            tv_time.setText(bean.getAccTime());
        }else{
            tv_time.setText("");
        }

        // Stays null when the bean has no media URLs, and that null is what stringToList then
        // receives.
        String replacestring=null;
        if (!TextUtils.isEmpty(bean.getMediaUrls())) {
            // fromHtml decodes markup and entities, and concatenating with "" turns the result
            // into a plain String.
            replacestring=""+ Html.fromHtml(bean.getMediaUrls());
            // Removes every space character before the string is split into URLs.
            replacestring= replacestring.replaceAll(" ","");
        }
        // Declared final so the click listeners created below can capture this row's list.
        final List listimage=CommonUtils.stringToList(replacestring);

        if (listimage != null) {
            if (listimage.size() > 0) {
                linear_image.setVisibility(View.VISIBLE);
                // All three frames are hidden first and only the ones with an item are shown
                // again, so a recycled row keeps no extra thumbnail.
                fram_photo1.setVisibility(View.GONE);
                fram_photo2.setVisibility(View.GONE);
                fram_photo3.setVisibility(View.GONE);
                // A single item fills only the first frame; the second frame is made visible with
                // its image and play icon hidden.
                if (listimage.size() == 1) {

                    fram_photo1.setVisibility(View.VISIBLE);
                    iv_photo1.setVisibility(View.VISIBLE);
                    // A URL containing ".mp4" anywhere counts as a video; anything else is treated
                    // as an image.
                    if (((String) listimage.get(0)).contains(".mp4")) {
                        iv_playicon1.setVisibility(View.VISIBLE);
                        MediaUtils.loadCover(iv_photo1, (String) listimage.get(0), mContext);
                        // The listener is set again on each bind, so a click always refers to the
                        // current row's item.
                        fram_photo1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                go_onClickGo_Video((String) listimage.get(0),"");

                            }
                        });

                    } else {
                        iv_playicon1.setVisibility(View.GONE);

                        GlideUtil.glideDisPlay2((String) listimage.get(0), iv_photo1, mContext);

                        fram_photo1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                go_onClickGo_Image((String) listimage.get(0),listimage);

                            }
                        });

                    }
                    fram_photo2.setVisibility(View.VISIBLE);
                    iv_photo2.setVisibility(View.GONE);
                    iv_playicon2.setVisibility(View.GONE);

                } else {
                    // Only indexes 0 to 2 have a case; for example, five URLs fill frames 1 to 3,
                    // while indexes 3 and 4 are only logged.
                    for (int i = 0; i < listimage.size(); i++) {
                        LogUtils.logm("imageurl i==========" + (String) listimage.get(i));

                        switch (i) {
                            case 0:
                                fram_photo1.setVisibility(View.VISIBLE);
                                iv_photo1.setVisibility(View.VISIBLE);
                                if (((String) listimage.get(0)).contains(".mp4")) {
                                    iv_playicon1.setVisibility(View.VISIBLE);
                                    MediaUtils.loadCover(iv_photo1, (String) listimage.get(0), mContext);
                                    fram_photo1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            go_onClickGo_Video((String) listimage.get(0),"");

                                        }
                                    });

                                } else {
                                    iv_playicon1.setVisibility(View.GONE);
                                    GlideUtil.glideDisPlay2((String) listimage.get(0), iv_photo1, mContext);
                                    fram_photo1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            go_onClickGo_Image((String) listimage.get(0),listimage);

                                        }
                                    });

                                }
                                break;
                            case 1:
                                fram_photo2.setVisibility(View.VISIBLE);
                                iv_photo2.setVisibility(View.VISIBLE);
                                if (((String) listimage.get(1)).contains(".mp4")) {
                                    iv_playicon2.setVisibility(View.VISIBLE);
                                    MediaUtils.loadCover(iv_photo2, (String) listimage.get(1), mContext);

                                    fram_photo2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            go_onClickGo_Video((String) listimage.get(1),"");

                                        }
                                    });

                                } else {
                                    iv_playicon2.setVisibility(View.GONE);
                                    GlideUtil.glideDisPlay2((String) listimage.get(1), iv_photo2, mContext);
                                    fram_photo2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            go_onClickGo_Image((String) listimage.get(1),listimage);

                                        }
                                    });

                                }
                                break;
                            case 2:
                                fram_photo3.setVisibility(View.VISIBLE);
                                iv_photo3.setVisibility(View.VISIBLE);
                                if (((String) listimage.get(2)).contains(".mp4")) {
                                    iv_playicon3.setVisibility(View.VISIBLE);
                                    MediaUtils.loadCover(iv_photo3, (String) listimage.get(2), mContext);
                                    fram_photo3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            go_onClickGo_Video((String) listimage.get(2),"");

                                        }
                                    });

                                } else {
                                    iv_playicon3.setVisibility(View.GONE);
                                    GlideUtil.glideDisPlay2((String) listimage.get(2), iv_photo3, mContext);
                                    fram_photo3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            go_onClickGo_Image((String) listimage.get(2),listimage);

                                        }
                                    });

                                }
                                break;
                        }
                    }
                }
            } else {
                linear_image.setVisibility(View.GONE);
            }
        }else{
            linear_image.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the video screen with the URL stored under the "Photo" key.
     */
    public void   go_onClickGo_Video(String video_url,String plateNumber) {
        LogUtils.logm("video_url ===="+video_url);

        Intent intent = new Intent(mContext, VedioActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Photo",video_url);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }


    /**
     * Builds the photo viewer's list from the non-video URLs only and finds the tapped URL's index
     * inside that filtered list. Example: for [a.mp4, b.jpg, c.jpg] with c.jpg tapped, IMAGES
     * becomes [b.jpg, c.jpg] and position is 1.
     */
    public void    go_onClickGo_Image(String image_url,List<String> images) {
        // Cleared first so photos from an earlier tap, possibly on another row, are not carried
        // over.
        IMAGES.clear();
        PhotoInfoBean photoInfoBean;
        for (int x=0;x<images.size();x++){
            if (!images.get(x).contains(".mp4")){
                photoInfoBean=new PhotoInfoBean();
                photoInfoBean.setFileUrl(images.get(x));
                IMAGES.add(photoInfoBean);
            }
        }
        int position=0;
        if (IMAGES!=null){
            // The loop has no break, so if the same URL appears twice the later index wins; if the
            // URL is absent, position stays 0.
            for (int m=0;m<IMAGES.size();m++){
                if (image_url.equals(IMAGES.get(m).getFileUrl())){
                    position=m;
                }
            }
        }
        Intent intent = new Intent(mContext, PhotoActivity.class);
        Bundle bundle = new Bundle();
        // The filtered list goes as a Serializable extra, alongside the start index.
        bundle.putSerializable("Photo", (Serializable) IMAGES);
        intent.putExtra("position",position);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }


    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Any failure while clearing is printed and ignored, so recycling carries on.
        try{
                ImageView iv_photo1 = holder.getView(R.id.iv_photo1);
                ImageView iv_photo2 = holder.getView(R.id.iv_photo2);
                ImageView iv_photo3 = holder.getView(R.id.iv_photo3);

                // Only the first image view is null-checked; all three come from the same row
                // layout.
                if(iv_photo1 != null) {
                    //iv_photo显示的图片会根据Glide缓存而定，所以必须对当前的View进行清除
                    Glide.with(mContext).clear(iv_photo1);
                    Glide.with(mContext).clear(iv_photo2);
                    Glide.with(mContext).clear(iv_photo3);
                }

            }catch (Exception e){
                e.printStackTrace();
            }
    }
}
