/*
 * Caches only the legend image and the time, speed, risk level and risk detail texts, the subset
 * that each photo holder in this package also looks up, for a row without photos.
 */
package garlavan.com.monitorplatform.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import garlavan.com.monitorplatform.R;

public class TitleViewHolder extends RecyclerView.ViewHolder {
    private ImageView mImgLegend;
    private TextView mTvTimes;
    private TextView mTvSpeed;
    private TextView mTvRiskLevel;
    private TextView mTvRiskDetil;

    /**
     * An id missing from the row layout leaves its field null.
     */
    public TitleViewHolder(View itemView) {
        super(itemView);
        mImgLegend = (ImageView) itemView.findViewById(R.id.img_legend);
        mTvTimes = (TextView) itemView.findViewById(R.id.tv_times);
        mTvSpeed = (TextView) itemView.findViewById(R.id.tv_speed);
        mTvRiskLevel = (TextView) itemView.findViewById(R.id.tv_risk_level);
        mTvRiskDetil = (TextView) itemView.findViewById(R.id.tv_risk_detil);
    }
}
