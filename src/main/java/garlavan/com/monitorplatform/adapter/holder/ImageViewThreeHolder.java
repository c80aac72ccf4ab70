/*
 * Caches the views of a list row with three photos, each with its own play icon, plus a
 * LinearLayout container and the legend, time, speed and risk views shared with the other holders
 * in this package.
 */
package garlavan.com.monitorplatform.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import garlavan.com.monitorplatform.R;

public class ImageViewThreeHolder extends RecyclerView.ViewHolder {
    private ImageView mImgLegend;
    private TextView mTvTimes;
    private TextView mTvSpeed;
    private TextView mTvRiskLevel;
    private TextView mTvRiskDetil;
    private ImageView ivPhotoOne;
    private ImageView ivPhotoTwo;
    private ImageView ivPhotoThree;
    /**
     * Bound to R.id.ll_three_voice, the same id the two-photo holder uses for its container.
     */
    private LinearLayout llThreeVideo;
    private ImageView ivPlayIcon;
    private ImageView ivPlayIcon2;
    private ImageView ivPlayIcon3;

    /**
     * The row layout must contain every id looked up here; a missing id leaves its field null, and
     * a view of another type fails the cast with a ClassCastException.
     */
    public ImageViewThreeHolder(View itemView) {
        super(itemView);
        mImgLegend = (ImageView) itemView.findViewById(R.id.img_legend);
        mTvTimes = (TextView) itemView.findViewById(R.id.tv_times);
        mTvSpeed = (TextView) itemView.findViewById(R.id.tv_speed);
        mTvRiskLevel = (TextView) itemView.findViewById(R.id.tv_risk_level);
        mTvRiskDetil = (TextView) itemView.findViewById(R.id.tv_risk_detil);
        ivPhotoOne = (ImageView) itemView.findViewById(R.id.iv_photo_one);
        ivPhotoTwo = (ImageView) itemView.findViewById(R.id.iv_photo_two);
        ivPhotoThree = (ImageView) itemView.findViewById(R.id.iv_photo_three);
        llThreeVideo = (LinearLayout) itemView.findViewById(R.id.ll_three_voice);
        ivPlayIcon = (ImageView) itemView.findViewById(R.id.iv_play_icon);
        ivPlayIcon2 = (ImageView) itemView.findViewById(R.id.iv_play_icon2);
        ivPlayIcon3 = (ImageView) itemView.findViewById(R.id.iv_play_icon3);

    }
}
