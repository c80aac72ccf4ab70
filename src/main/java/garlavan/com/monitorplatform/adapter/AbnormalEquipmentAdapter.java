/*
 * Shows abnormal-equipment records in a RecyclerView through BaseQuickAdapter. Each row shows the
 * plate, team, error type and submit time, plus up to three media thumbnails. convert splits the
 * item's photo URL string into a list with CommonUtils.stringToList. It loads ".mp4" entries as
 * video covers with a play icon, loads the rest through GlideUtil, and makes each thumbnail open
 * VedioActivity or PhotoActivity when tapped. go_onClickGo_Image refills the shared IMAGES list on
 * every tap. onViewRecycled cancels Glide loads on a row's thumbnails when that row is recycled.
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
import garlavan.com.monitorplatform.model.AbnormalEquipmentBean;
import garlavan.com.monitorplatform.model.PhotoInfoBean;
import garlavan.com.monitorplatform.util.GlideUtil;
import garlavan.com.monitorplatform.util.LogUtils;

public class AbnormalEquipmentAdapter extends BaseQuickAdapter<AbnormalEquipmentBean.PageListBean.ListBean, BaseViewHolder> {

    /**
     * An Activity rather than a plain Context because it is used both to start activities and as
     * the Glide context.
     */
    private Activity mContext;
    /**
     * One list shared by all rows. It is cleared and refilled on each image tap, so it holds only
     * the gallery that was opened most recently.
     */
    private List<PhotoInfoBean> IMAGES = new ArrayList<>();


    public AbnormalEquipmentAdapter(Activity mContext) {
        // Starts with null data, which BaseQuickAdapter treats as an empty list.
        super(R.layout.item_abnormal_equipment, null);
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, AbnormalEquipmentBean.PageListBean.ListBean item) {
        TextView tvPlate = helper.getView(R.id.tv_plate);
        TextView tvCompany = helper.getView(R.id.tv_company);
        TextView tvMessage = helper.getView(R.id.tv_message);
        TextView tvTime = helper.getView(R.id.tv_time);


        LinearLayout linearImage = helper.getView(R.id.linear_image);
        FrameLayout framPhoto1 = helper.getView(R.id.fram_photo1);
        FrameLayout framPhoto2 = helper.getView(R.id.fram_photo2);

        FrameLayout framPhoto3 = helper.getView(R.id.fram_photo3);

        ImageView ivPhoto1 = helper.getView(R.id.iv_photo1);
        ImageView ivPhoto2 = helper.getView(R.id.iv_photo2);
        ImageView ivPhoto3 = helper.getView(R.id.iv_photo3);

        ImageView ivPlayIcon1 = helper.getView(R.id.iv_playicon1);
        ImageView ivPlayIcon2 = helper.getView(R.id.iv_playicon2);
        ImageView ivPlayIcon3 = helper.getView(R.id.iv_playicon3);


        // Each text view is set to "" when its value is null or empty. Rows are recycled, so
        // without the else branch a row would keep the text of the item it showed before.
        if (!TextUtils.isEmpty(item.getLicensePlate())) {
            tvPlate.setText(item.getLicensePlate());
            // setFlags replaces every paint flag with underline alone, so anti-aliasing is
            // switched back on straight afterwards.
            tvPlate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvPlate.getPaint().setAntiAlias(true);
        } else {
            tvPlate.setText("");
        }

        if (!TextUtils.isEmpty(item.getTeamName())) {
            tvCompany.setText(item.getTeamName());
        } else {
            tvCompany.setText("");
        }


        if (!TextUtils.isEmpty(item.getErrTypeName())) {
            tvMessage.setText(item.getErrTypeName());
        } else {
            tvMessage.setText("");
        }

        if (!TextUtils.isEmpty(item.getSubmitTime())) {
            tvTime.setText(item.getSubmitTime());
        } else {
            tvTime.setText("");
        }


        // Html.fromHtml decodes HTML entities in the stored URL string, and all spaces are removed
        // before the string is split into separate addresses.
        String imageurl = "";
        if (!TextUtils.isEmpty(item.getPhotoUrl())) {
            imageurl = Html.fromHtml(item.getPhotoUrl()) + "";
            imageurl = imageurl.replaceAll(" ", "");
        }
        List<String> listimage = CommonUtils.stringToList(imageurl); //多个图片地址

        // All three frames are hidden first so that a recycled row does not keep frames from its
        // earlier item. Only frames for entries that exist are shown again.
        if (listimage != null && listimage.size() > 0) {
            linearImage.setVisibility(View.VISIBLE);
            framPhoto1.setVisibility(View.GONE);
            framPhoto2.setVisibility(View.GONE);
            framPhoto3.setVisibility(View.GONE);
            // With exactly one entry, frame 1 shows it. Frame 2 is made visible with its image and
            // play icon hidden, leaving an empty slot.
            if (listimage.size() == 1) {
                framPhoto1.setVisibility(View.VISIBLE);
                ivPhoto1.setVisibility(View.VISIBLE);

                // Any URL that contains ".mp4" anywhere is treated as a video: its cover is
                // loaded, the play icon is shown, and a tap opens the video player. Any other URL
                // is loaded by Glide, and a tap opens the gallery at that image.
                if (listimage.get(0).contains(".mp4")) {
                    ivPlayIcon1.setVisibility(View.VISIBLE);
                    MediaUtils.loadCover(ivPhoto1, listimage.get(0), mContext);
                    framPhoto1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            go_onClickGo_Video(listimage.get(0), "");
                        }
                    });
                } else {
                    ivPlayIcon1.setVisibility(View.GONE);
                    GlideUtil.glideDisPlay2(listimage.get(0), ivPhoto1, mContext);
                    framPhoto1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            go_onClickGo_Image(listimage.get(0), listimage);
                        }
                    });
                }
                framPhoto2.setVisibility(View.VISIBLE);
                ivPhoto2.setVisibility(View.GONE);
                ivPlayIcon2.setVisibility(View.GONE);

            } else {
                // With two or more entries, indexes 0 to 2 fill frames 1 to 3, and later indexes
                // fall to default and are not shown. Those later entries still reach the gallery
                // on a tap: four image URLs give three thumbnails, but a gallery of all four.
                for (int i = 0; i < listimage.size(); i++) {
                    LogUtils.logm("imageurl i==========" + listimage.get(i));
                    switch (i) {
                        case 0:
                            framPhoto1.setVisibility(View.VISIBLE);
                            ivPhoto1.setVisibility(View.VISIBLE);

                            if (listimage.get(0).contains(".mp4")) {
                                ivPlayIcon1.setVisibility(View.VISIBLE);
                                MediaUtils.loadCover(ivPhoto1, listimage.get(0), mContext);
                                framPhoto1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_onClickGo_Video(listimage.get(0), "");
                                    }
                                });
                            } else {
                                ivPlayIcon1.setVisibility(View.GONE);
                                GlideUtil.glideDisPlay2(listimage.get(0), ivPhoto1, mContext);
                                framPhoto1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_onClickGo_Image(listimage.get(0), listimage);
                                    }
                                });
                            }
                            break;
                        case 1:
                            framPhoto2.setVisibility(View.VISIBLE);
                            ivPhoto2.setVisibility(View.VISIBLE);
                            if (listimage.get(1).contains(".mp4")) {
                                ivPlayIcon2.setVisibility(View.VISIBLE);
                                MediaUtils.loadCover(ivPhoto2, listimage.get(1), mContext);
                                framPhoto2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_onClickGo_Video(listimage.get(1), "");
                                    }
                                });
                            } else {
                                ivPlayIcon2.setVisibility(View.GONE);
                                GlideUtil.glideDisPlay2(listimage.get(1), ivPhoto2, mContext);
                                framPhoto2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_onClickGo_Image(listimage.get(1), listimage);
                                    }
                                });
                            }
                            break;
                        case 2:
                            framPhoto3.setVisibility(View.VISIBLE);
                            ivPhoto3.setVisibility(View.VISIBLE);
                            if (listimage.get(2).contains(".mp4")) {
                                ivPlayIcon3.setVisibility(View.VISIBLE);
                                MediaUtils.loadCover(ivPhoto3, listimage.get(2), mContext);
                                framPhoto3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_onClickGo_Video(listimage.get(2), "");
                                    }
                                });
                            } else {
                                ivPlayIcon3.setVisibility(View.GONE);
                                GlideUtil.glideDisPlay2(listimage.get(2), ivPhoto3, mContext);
                                framPhoto3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go_onClickGo_Image(listimage.get(2), listimage);
                                    }
                                });
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            // An empty or null list hides the whole image strip.
            linearImage.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the video URL to VedioActivity as a String extra under the key "Photo". mContext is
     * an Activity, so startActivity needs no new-task flag.
     */
    public void go_onClickGo_Video(String videoUrl, String allurl) {
        LogUtils.logm("video_url ====" + videoUrl);
        Intent intent = new Intent(mContext, VedioActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Photo", videoUrl);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Builds the gallery from the non-video entries only, then finds the tapped URL's index within
     * it. For example, with [a.jpg, b.mp4, c.jpg], tapping c.jpg gives IMAGES [a.jpg, c.jpg] and p
     * = 1, so the gallery opens on the second picture. If the same URL appears twice, the last
     * match wins. If it is not found, p stays 0.
     */
    public void go_onClickGo_Image(String imagUrl, List<String> allurl) {
        IMAGES.clear();
        for (int j = 0; j < allurl.size(); j++) {
            if (!allurl.get(j).contains(".mp4")) {
                PhotoInfoBean photoInfoBean = new PhotoInfoBean();
                photoInfoBean.setFileUrl(allurl.get(j));
                IMAGES.add(photoInfoBean);
            }
        }
        int p = 0;
        if (IMAGES != null) {
            for (int i = 0; i < IMAGES.size(); i++) {
                if (imagUrl.equals(IMAGES.get(i).getFileUrl())) {
                    p = i;
                }
            }
        }
        Intent intent = new Intent(mContext, PhotoActivity.class);
        Bundle bundle = new Bundle();
        // The cast works because IMAGES is an ArrayList. Every PhotoInfoBean in it must also be
        // serializable for the extra to be written. The start index goes into a separate int extra
        // named "position".
        bundle.putSerializable("Photo", (Serializable) IMAGES);
        intent.putExtra("position", p);//当前点击image
        intent.putExtras(bundle);
        mContext.startActivity(intent);

    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        try {
            ImageView ivPhoto1 = holder.getView(R.id.iv_photo1);
            ImageView ivPhoto2 = holder.getView(R.id.iv_photo2);
            ImageView ivPhoto3 = holder.getView(R.id.iv_photo3);

            if (ivPhoto1 != null) {
                Glide.with(mContext).clear(ivPhoto1);
                Glide.with(mContext).clear(ivPhoto2);
                Glide.with(mContext).clear(ivPhoto3);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
