/*
 * Binds risk-event rows: four text fields plus up to three media thumbnails, each of which opens a
 * full-screen viewer when tapped. convert fills a possibly recycled row from one RiskEventListBean
 * and picks, for each URL, either a video cover with a play icon or a Glide-loaded still. The tap
 * listeners call go_onClickGo_Video or go_onClickGo_Image, which start VedioActivity or
 * PhotoActivity on the Activity given to the constructor. The IMAGES field is shared by every row
 * and rebuilt on each image tap. onViewRecycled clears the three thumbnails so that a load started
 * for an earlier binding cannot fill the reused row.
 */
package garlavan.com.monitorplatform.adapter;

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
import garlavan.com.monitorplatform.comment.MediaUtils;
import garlavan.com.monitorplatform.model.PhotoInfoBean;
import garlavan.com.monitorplatform.model.RiskEventListBean;
import garlavan.com.monitorplatform.util.GlideUtil;

public class AccidentRiskAdapter extends BaseQuickAdapter<RiskEventListBean, BaseViewHolder> {

    /**
     * Used both to start the viewer activities and as the scope for the Glide requests cleared in
     * onViewRecycled.
     */
    private Activity mContext;

    //放大查看的图片
    private List<PhotoInfoBean> IMAGES = new ArrayList<>();

    /**
     * Passing null as data starts the adapter with an empty list; every row is inflated from
     * item_risk.
     */
    public AccidentRiskAdapter( Activity mContext) {
        super(R.layout.item_risk, null);
        this.mContext=mContext;
    }

    /**
     * Called on every bind of a holder that may have shown another row before, so every view it
     * touches is set on each path: the photo frames are all hidden first and only the needed ones
     * are shown again.
     */
    @Override
    protected void convert(BaseViewHolder helper, RiskEventListBean item) {

        TextView tv_riskName=helper.getView(R.id.tv_riskName);
        TextView tv_speed=helper.getView(R.id.tv_speed);
        TextView tv_description=helper.getView(R.id.tv_description);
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

        // Each text is written in both branches so that an empty or null value still overwrites
        // text left over from the row this holder showed before.
        if (!TextUtils.isEmpty(item.getRiskName())){
            tv_riskName.setText(item.getRiskName());
        }else{
            tv_riskName.setText("");
        }
        // The unit is appended only when a speed exists, e.g. "60" becomes "60km/h", while an
        // empty speed shows nothing instead of a bare unit.
        if (!TextUtils.isEmpty(item.getSpeed())){
            tv_speed.setText(item.getSpeed()+"km/h");
        }else{
            tv_speed.setText("");
        }
        if (!TextUtils.isEmpty(item.getDescription())){
            tv_description.setText(item.getDescription());
        }else{
            tv_description.setText("");
        }
        if (!TextUtils.isEmpty(item.getHappenTime())){
            tv_time.setText(item.getHappenTime());
        }else{
            tv_time.setText("");
        }

        // A null or empty URL list hides the whole media row; otherwise all three frames start
        // hidden, so a holder last bound with more media keeps no stale slots.
        if (item.getUrlList()!=null&&item.getUrlList().size()>0){
            linear_image.setVisibility(View.VISIBLE);
            fram_photo1.setVisibility(View.GONE);
            fram_photo2.setVisibility(View.GONE);
            fram_photo3.setVisibility(View.GONE);

            // A single URL fills the first slot and leaves the second frame visible but empty,
            // with its image and play icon hidden, while the third frame stays hidden.
            if (item.getUrlList().size()==1){
                fram_photo1.setVisibility(View.VISIBLE);
                iv_photo1.setVisibility(View.VISIBLE);

                // Any URL that contains ".mp4" anywhere counts as video: it gets the play icon and
                // MediaUtils.loadCover instead of GlideUtil.glideDisPlay2, and a tap opens the
                // video player, not the image viewer.
                if (item.getUrlList().get(0).contains(".mp4")){
                    iv_playicon1.setVisibility(View.VISIBLE);
                    //显示MP4封面
                    MediaUtils.loadCover(iv_photo1, item.getUrlList().get(0), mContext);
                    // The listener is replaced on every bind and reads item when tapped, so a
                    // recycled frame always opens the media of the row it currently shows.
                    fram_photo1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            go_onClickGo_Video(item.getUrlList().get(0),v,item.getRiskName());
                        }
                    });
                }else {
                    iv_playicon1.setVisibility(View.GONE);
                    GlideUtil.glideDisPlay2(item.getUrlList().get(0), iv_photo1, mContext);
                    fram_photo1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            go_onClickGo_Image(item.getUrlList().get(0),item,v);
                        }
                    });
                }
                fram_photo2.setVisibility(View.VISIBLE);
                iv_photo2.setVisibility(View.GONE);
                iv_playicon2.setVisibility(View.GONE);
            }else {
                // With two or more URLs each index fills its own slot; indexes 3 and above match
                // no case, so five URLs show only the first three.
                for (int i = 0; i < item.getUrlList().size(); i++) {
                    switch (i) {
                        case 0:
                            fram_photo1.setVisibility(View.VISIBLE);
                            iv_photo1.setVisibility(View.VISIBLE);

                            if (item.getUrlList().get(0).contains(".mp4")){
                                iv_playicon1.setVisibility(View.VISIBLE);
                                //显示MP4封面
                                MediaUtils.loadCover(iv_photo1, item.getUrlList().get(0), mContext);
                                fram_photo1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_onClickGo_Video(item.getUrlList().get(0), v,item.getRiskName());
                                    }
                                });
                            }else {
                                iv_playicon1.setVisibility(View.GONE);
                                GlideUtil.glideDisPlay2(item.getUrlList().get(0), iv_photo1, mContext);
                                fram_photo1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_onClickGo_Image(item.getUrlList().get(0),item,v);
                                    }
                                });
                            }
                            break;
                        case 1:
                            fram_photo2.setVisibility(View.VISIBLE);
                            // Set back to VISIBLE because the single-URL branch hides iv_photo2,
                            // and the holder may have gone through that branch on an earlier bind.
                            iv_photo2.setVisibility(View.VISIBLE);

                            if (item.getUrlList().get(1).contains(".mp4")){
                                iv_playicon2.setVisibility(View.VISIBLE);
                                //显示MP4封面
                                MediaUtils.loadCover(iv_photo2, item.getUrlList().get(1), mContext);
                                fram_photo2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_onClickGo_Video(item.getUrlList().get(1), v,item.getRiskName());
                                    }
                                });
                            }else {
                                iv_playicon2.setVisibility(View.GONE);
                                GlideUtil.glideDisPlay2(item.getUrlList().get(1), iv_photo2, mContext);
                                fram_photo2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_onClickGo_Image(item.getUrlList().get(1),item,v);
                                    }
                                });
                            }
                            break;
                        case 2:
                            fram_photo3.setVisibility(View.VISIBLE);
                            iv_photo3.setVisibility(View.VISIBLE);

                            if (item.getUrlList().get(2).contains(".mp4")){
                                iv_playicon3.setVisibility(View.VISIBLE);
                                //显示MP4封面
                                MediaUtils.loadCover(iv_photo3, item.getUrlList().get(2), mContext);
                                fram_photo3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_onClickGo_Video(item.getUrlList().get(2), v,item.getRiskName());
                                    }
                                });
                            }else {
                                iv_playicon3.setVisibility(View.GONE);
                                GlideUtil.glideDisPlay2(item.getUrlList().get(2), iv_photo3, mContext);
                                fram_photo3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_onClickGo_Image(item.getUrlList().get(2),item,v);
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
    }

        //播放视频
        public void go_onClickGo_Video(String url, View v,String riskName){
            // Only the URL goes into the intent, as the string extra "Photo" read on the
            // VedioActivity side.
            Intent intent = new Intent(mContext, VedioActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("Photo", url);
            intent.putExtras(bundle);
            mContext.startActivity(intent);

        }
        //图片放大
        public void go_onClickGo_Image(String url, RiskEventListBean item, View v){
            // IMAGES is one field shared by all rows, so it is emptied before being refilled with
            // the tapped row's stills.
            IMAGES.clear();
            int position = 0;

            Intent intent = new Intent();
            // With a null item no list is built and no activity starts.
            if (item != null) {

                // Video URLs are left out, so the tapped still's index can shift: for [a.jpg,
                // b.mp4, c.jpg], tapping c.jpg builds IMAGES [a.jpg, c.jpg] with position 1.
                for (int i = 0; i < item.getUrlList().size(); i++) {

                    if (!item.getUrlList().get(i).contains(".mp4")) {
                        PhotoInfoBean newsInfo = new PhotoInfoBean();
                        newsInfo.setFileUrl(item.getUrlList().get(i));
                        IMAGES.add(newsInfo);
                    }
                }
                if (IMAGES != null) {
                    // If a URL repeats, the last match sets position; if the URL is not among the
                    // stills, position stays 0.
                    for (int i = 0; i < IMAGES.size(); i++) {
                        if (url.equals(IMAGES.get(i).getFileUrl())) {
                            position = i;
                        }
                    }
                }
                intent.setClass(mContext, PhotoActivity.class);
                Bundle bundle = new Bundle();
                // The cast holds because IMAGES is an ArrayList, which implements Serializable;
                // the list travels under "Photo" and the start index under "position".
                bundle.putSerializable("Photo", (Serializable) IMAGES);
                intent.putExtra("position", position);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }

        }

    /**
     * Runs when RecyclerView recycles a holder; clearing each thumbnail cancels its pending Glide
     * load and empties the view before another row is bound to it.
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Any exception from the view lookups or from Glide is printed by the catch and not
        // rethrown, so recycling goes on.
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
