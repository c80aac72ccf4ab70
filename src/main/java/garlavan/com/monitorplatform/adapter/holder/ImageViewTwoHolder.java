/*
 * Caches the views of a list row with two photos and two play icons, plus a LinearLayout container
 * and the legend, time, speed and risk views; it differs from the three-photo holder only by
 * lacking the third photo and icon.
 */
package garlavan.com.monitorplatform.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import garlavan.com.monitorplatform.R;

public class ImageViewTwoHolder extends RecyclerView.ViewHolder {
    private ImageView mImgLegend;
    private TextView mTvTimes;
    private TextView mTvSpeed;
    private TextView mTvRiskLevel;
    private TextView mTvRiskDetil;
    private ImageView ivPhotoOne;
    private ImageView ivPhotoTwo;
    private LinearLayout llThreeVideo;
    private ImageView ivPlayIcon;
    private ImageView ivPlayIcon2;

    /**
     * All lookups run once, when the holder is created, against the inflated row; an id not
     * present in that layout leaves the matching field null.
     */
    public ImageViewTwoHolder(View itemView) {
        super(itemView);
        mImgLegend = (ImageView) itemView.findViewById(R.id.img_legend);
        mTvTimes = (TextView) itemView.findViewById(R.id.tv_times);
        mTvSpeed = (TextView) itemView.findViewById(R.id.tv_speed);
        mTvRiskLevel = (TextView) itemView.findViewById(R.id.tv_risk_level);
        mTvRiskDetil = (TextView) itemView.findViewById(R.id.tv_risk_detil);
        ivPhotoOne = (ImageView) itemView.findViewById(R.id.iv_photo_one);
        ivPhotoTwo = (ImageView) itemView.findViewById(R.id.iv_photo_two);
        llThreeVideo = (LinearLayout) itemView.findViewById(R.id.ll_three_voice);
        ivPlayIcon = (ImageView) itemView.findViewById(R.id.iv_play_icon);
        ivPlayIcon2 = (ImageView) itemView.findViewById(R.id.iv_play_icon2);

    }
}
