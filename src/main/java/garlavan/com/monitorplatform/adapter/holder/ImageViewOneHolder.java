/*
 * Caches the child views of a list row that shows one photo with a play icon, next to the legend
 * image and the time, speed and risk texts, so binding need not search the row's view tree again.
 */
package garlavan.com.monitorplatform.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import garlavan.com.monitorplatform.R;

public class ImageViewOneHolder extends RecyclerView.ViewHolder {
    private ImageView mImgLegend;
    private TextView mTvTimes;
    private TextView mTvSpeed;
    private TextView mTvRiskLevel;
    private TextView mTvRiskDetil;
    private ImageView ivPhotoOne;
    private ImageView ivPlayIcon;

    /**
     * Each lookup runs once per holder; an id absent from the inflated layout leaves its field
     * null instead of throwing.
     */
    public ImageViewOneHolder(View itemView) {
        super(itemView);
        mImgLegend = (ImageView) itemView.findViewById(R.id.img_legend);
        mTvTimes = (TextView) itemView.findViewById(R.id.tv_times);
        mTvSpeed = (TextView) itemView.findViewById(R.id.tv_speed);
        mTvRiskLevel = (TextView) itemView.findViewById(R.id.tv_risk_level);
        mTvRiskDetil = (TextView) itemView.findViewById(R.id.tv_risk_detil);
        ivPhotoOne = (ImageView) itemView.findViewById(R.id.iv_photo_one);
        ivPlayIcon = (ImageView) itemView.findViewById(R.id.iv_play_icon);
    }
}
