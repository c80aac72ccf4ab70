/*
 * Feeds high-risk message records to a list view. getView picks one of four row layouts by how
 * many comma-separated media URLs a record has. It then fills the legend icon, speed, time, risk
 * name and description, loads up to three thumbnails, and sends taps to onClickGo. onClickGo opens
 * the video player for an ".mp4" entry; otherwise it fills the shared IMAGES list and opens the
 * photo viewer at the tapped index. onDataChange swaps in a new record list and triggers a redraw.
 */
package garlavan.com.monitorplatform.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.activity.HighRiskMessageActivity;
import garlavan.com.monitorplatform.activity.PhotoActivity;
import garlavan.com.monitorplatform.activity.VedioActivity;
import garlavan.com.monitorplatform.comment.MediaUtils;
import garlavan.com.monitorplatform.model.HighRiskMessageBean;
import garlavan.com.monitorplatform.model.PhotoInfoBean;
import garlavan.com.monitorplatform.util.GlideUtil;

public class HighRiskMessageAdapter extends BaseAdapter {
    /**
     * Replaced wholesale by onDataChange; getCount and getItem read it directly, so it must be
     * non-null before the list asks for rows.
     */
    private List<HighRiskMessageBean.PageListBean.ListBean> datas;
    private Activity mContext;
    /**
     * Shared by every image tap: it is cleared and refilled in onClickGo just before being
     * serialized into the viewer intent.
     */
    private List<PhotoInfoBean> IMAGES=new ArrayList<>();
    public HighRiskMessageAdapter(Activity context, List<HighRiskMessageBean.PageListBean.ListBean> datas) {
        this.mContext = context;
        this.datas = datas;
    }
    @Override
    public int getCount() {
        return datas.size();
    }
    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A new holder and, further down, a newly inflated view are made on every call; the
        // passed-in view is replaced, which lets each row take the layout that matches its media
        // count.
        final ViewHolder viewHolder = new ViewHolder();

        String line = null;
        String[] split = null;
        int length = 0;
        if (datas != null) {
            line = datas.get(i).getMediaUrls();
            if (line!=null) {
                // "--" and a lone comma count as no media, leaving split null and length 0. Java's
                // split drops trailing empty strings, so "a.jpg," gives length 1, while a leading
                // comma keeps an empty first entry.
                if (!line.isEmpty() && !line.equals("--") && !line.equals(",")) {
                    split = line.split(",");
                    length = split.length;
                }
            }
        }

        // The URL count picks the layout: 0 uses item0, 1 uses item1, 2 uses item2, and 3 or more
        // use item3. For example, "a.jpg,b.mp4" gives length 2 and the two-thumbnail layout.
        if (length == 0) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.risk_management_rc_item0, viewGroup, false);
        } else if (length < 2) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.risk_management_rc_item1, viewGroup, false);
        } else if (length < 3) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.risk_management_rc_item2, viewGroup, false);
        } else if (length>2) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.risk_management_rc_item3, viewGroup, false);
        }
        viewHolder.mImgLegend = (ImageView) view.findViewById(R.id.img_legend);
        viewHolder.mTvTimes = (TextView) view.findViewById(R.id.tv_times);
        viewHolder.mTvSpeed = (TextView) view.findViewById(R.id.tv_speed);
        viewHolder.mTvRiskLevel = (TextView) view.findViewById(R.id.tv_risk_level);
        viewHolder.mTvRiskDetil = (TextView) view.findViewById(R.id.tv_risk_detil);
        viewHolder.ivPhoto1 = (ImageView) view.findViewById(R.id.iv_photo_one);
        viewHolder.ivPhoto2 = (ImageView) view.findViewById(R.id.iv_photo_two);
        viewHolder.ivPhoto3 = (ImageView) view.findViewById(R.id.iv_photo_three);
        viewHolder.ivPlayIcon = (ImageView) view.findViewById(R.id.iv_play_icon);
        viewHolder.ivPlayIcon2 = (ImageView) view.findViewById(R.id.iv_play_icon2);
        viewHolder.ivPlayIcon3 = (ImageView) view.findViewById(R.id.iv_play_icon3);
        // The final copy lets the click listeners capture this row's URLs. Each thumbnail passes
        // its fixed slot index 0, 1 or 2 to onClickGo, and a row without media ignores taps.
        final String[] finalSplit = split;
        viewHolder.ivPhoto1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalSplit != null) {
                    onClickGo(finalSplit,viewHolder.ivPhoto1,0);
                }
            }
        });
        viewHolder.ivPhoto2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalSplit != null) {
                    onClickGo(finalSplit,viewHolder.ivPhoto2,1);
                }
            }
        });
        viewHolder.ivPhoto3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalSplit != null) {
                    onClickGo(finalSplit,viewHolder.ivPhoto3,2);
                }
            }
        });
        if (datas != null) {
            // Each group of risk codes selects one legend drawable; a code outside every group
            // leaves whatever image the inflated layout already has.
            if ("11".equals(datas.get(i).getRiskCode()) || "12".equals(datas.get(i).getRiskCode()) || "20".equals(datas.get(i).getRiskCode())) {
                viewHolder.mImgLegend.setImageResource(R.drawable.icon_pilaojiashi_new);
            } else if ("2".equals(datas.get(i).getRiskCode()) || "222".equals(datas.get(i).getRiskCode())) {
                viewHolder.mImgLegend.setImageResource(R.drawable.icon_chaosuyujing_new);
            } else if ("105".equals(datas.get(i).getRiskCode())) {
                viewHolder.mImgLegend.setImageResource(R.drawable.icon_chedaopianli_new);
            } else if ("52".equals(datas.get(i).getRiskCode())) {
                viewHolder.mImgLegend.setImageResource(R.drawable.icon_zhuyilifensan_new);
            } else if ("6".equals(datas.get(i).getRiskCode()) || "7".equals(datas.get(i).getRiskCode()) || "91".equals(datas.get(i).getRiskCode())) {
                viewHolder.mImgLegend.setImageResource(R.drawable.icon_pengzhuangyujing_new);
            } else if ("17".equals(datas.get(i).getRiskCode())) {
                viewHolder.mImgLegend.setImageResource(R.drawable.icon_jiliejiashi_new);
            } else if ("4".equals(datas.get(i).getRiskCode())) {
                viewHolder.mImgLegend.setImageResource(R.drawable.icon_tianqiyujing);
            } else if ("301".equals(datas.get(i).getRiskCode()) || "302".equals(datas.get(i).getRiskCode())) {
                viewHolder.mImgLegend.setImageResource(R.drawable.icon_daoluyujing);
            } else if ("22".equals(datas.get(i).getRiskCode())) {
                viewHolder.mImgLegend.setImageResource(R.drawable.icon_qingfuyujing);
            } else if ("25".equals(datas.get(i).getRiskCode()) || "70".equals(datas.get(i).getRiskCode())) {
                viewHolder.mImgLegend.setImageResource(R.drawable.icon_xingweiyichang_new);
            } else if ("14".equals(datas.get(i).getRiskCode())) {
                viewHolder.mImgLegend.setImageResource(R.drawable.icon_shiyongshouji_new);
            }
            // String concatenation turns a null field into the text "null" instead of throwing;
            // the speed gets a "km/h" suffix.
            viewHolder.mTvSpeed.setText(datas.get(i).getSpeed() + "km/h");
            viewHolder.mTvTimes.setText("" + datas.get(i).getCreateTime());
            viewHolder.mTvRiskLevel.setText("" + datas.get(i).getRiskName());
            viewHolder.mTvRiskDetil.setText("" + datas.get(i).getRiskDesc());
            // Thumbnails follow the same thresholds as the layout choice, and an ".mp4" URL gets
            // the play icon and a MediaUtils cover while others load through Glide. URLs after the
            // third are not displayed but still reach the viewer through onClickGo.
            if (split != null&&split.length != 0) {
                if (split.length < 2) {
                    if (split[0].contains(".mp4")){
                        viewHolder.ivPlayIcon.setVisibility(View.VISIBLE);
                        MediaUtils.loadCover(viewHolder.ivPhoto1, split[0],mContext);
                    }else {
                        viewHolder.ivPlayIcon.setVisibility(View.GONE);
                        GlideUtil.glideDisPlay2(split[0], viewHolder.ivPhoto1,mContext);
                    }
                } else if (split.length < 3) {
                    if (split[0].contains(".mp4")){
                        viewHolder.ivPlayIcon.setVisibility(View.VISIBLE);
                        MediaUtils.loadCover(viewHolder.ivPhoto1, split[0],mContext);
                    }else {
                        viewHolder.ivPlayIcon.setVisibility(View.GONE);
                        GlideUtil.glideDisPlay2(split[0], viewHolder.ivPhoto1,mContext);
                    }
                    if (split[1].contains(".mp4")){
                        viewHolder.ivPlayIcon2.setVisibility(View.VISIBLE);
                        MediaUtils.loadCover(viewHolder.ivPhoto2, split[1],mContext);
                    }else {
                        viewHolder.ivPlayIcon2.setVisibility(View.GONE);
                        GlideUtil.glideDisPlay2(split[1], viewHolder.ivPhoto2,mContext);
                    }

                } else if (split.length > 2) {
                    if (split[0].contains(".mp4")){
                        viewHolder.ivPlayIcon.setVisibility(View.VISIBLE);
                        MediaUtils.loadCover(viewHolder.ivPhoto1, split[0],mContext);
                    }else {
                        viewHolder.ivPlayIcon.setVisibility(View.GONE);
                        GlideUtil.glideDisPlay2(split[0], viewHolder.ivPhoto1,mContext);
                    }
                    if (split[1].contains(".mp4")){
                        viewHolder.ivPlayIcon2.setVisibility(View.VISIBLE);
                        MediaUtils.loadCover(viewHolder.ivPhoto2, split[1],mContext);
                    }else {
                        viewHolder.ivPlayIcon2.setVisibility(View.GONE);
                        GlideUtil.glideDisPlay2(split[1], viewHolder.ivPhoto2,mContext);
                    }
                    if (split[2].contains(".mp4")){
                        viewHolder.ivPlayIcon3.setVisibility(View.VISIBLE);
                        MediaUtils.loadCover(viewHolder.ivPhoto3, split[2],mContext);
                    }else {
                        viewHolder.ivPlayIcon3.setVisibility(View.GONE);
                        GlideUtil.glideDisPlay2(split[2], viewHolder.ivPhoto3,mContext);
                    }

                }
            }
        }
        return view;
    }

    public void onDataChange(HighRiskMessageActivity activity, List<HighRiskMessageBean.PageListBean.ListBean> datas2) {
        // Replaces the list reference, not its contents, then notifies so getCount and getView
        // read the new records.
        this.datas = datas2;
        notifyDataSetChanged();
    }
    /**
     * Plain field holder; a new one is built on each getView call and is not attached to the view.
     */
    class ViewHolder {
        private ImageView mImgLegend;
        private TextView mTvTimes;
        private TextView mTvSpeed;
        private TextView mTvRiskLevel;
        private TextView mTvRiskDetil;
        private ImageView ivPhoto1;
        private ImageView ivPhoto2;
        private ImageView ivPhoto3;

        //视频播放静态图标
        private ImageView ivPlayIcon;
        private ImageView ivPlayIcon2;
        private ImageView ivPlayIcon3;
    }
    /**
     * For an ".mp4" entry at the tapped slot, opens VedioActivity with that URL under "Photo".
     * Otherwise it refills IMAGES with every entry, videos included, and opens PhotoActivity at
     * the slot index. For [a.jpg, b.mp4, c.jpg], a tap on slot 2 sends all three entries with
     * position 2, so the index matches the row's own order.
     */
    public void onClickGo(String[] split,View iv_photo,int Position){
        if (split[Position].contains(".mp4")) {
            Intent intent = new Intent(mContext, VedioActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("Photo",split[Position]);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else {
            IMAGES.clear();
            for (int j = 0; j < split.length; j++) {
                PhotoInfoBean photoInfoBean=new PhotoInfoBean();
                photoInfoBean.setFileUrl(split[j]);
                IMAGES.add(photoInfoBean);
            }
            Intent intent = new Intent(mContext, PhotoActivity.class);
            Bundle bundle = new Bundle();
            // "Photo" carries the list as a Serializable and "position" carries the start index,
            // the same keys HighRiskAdapter uses.
            bundle.putSerializable("Photo",(Serializable)IMAGES);
            intent.putExtra("position",Position);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }
}
