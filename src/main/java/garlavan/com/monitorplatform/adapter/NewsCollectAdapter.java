/*
 * Binds saved news items into list rows that show the title, the author, an optional thumbnail
 * and, in edit mode, a check mark. The shared isEdit flag decides what a row tap does. In edit
 * mode the tap flips the item's select flag, calls onItemSelect and redraws every row. Otherwise
 * it passes the row position to onItemClick. setIsEdit switches the mode and redraws, so all check
 * marks appear or vanish together, and the listener must be set before any row is tapped because
 * the click handler calls it directly.
 */
package garlavan.com.monitorplatform.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.CommonAdapter;
import garlavan.com.monitorplatform.base.ViewHolder;
import garlavan.com.monitorplatform.comment.MediaUtils;
import garlavan.com.monitorplatform.model.NewsInfo;
import garlavan.com.monitorplatform.util.GlideUtil;

public class NewsCollectAdapter extends CommonAdapter<NewsInfo.ListBean> {

    private boolean isEdit = false;
    private Activity activity;

    public NewsCollectAdapter(Activity activity, boolean isEdit, List<NewsInfo.ListBean> data) {
        super(activity, data, R.layout.item_news_collect);
        this.activity = activity;
        this.isEdit = isEdit;
    }

    @Override
    public void convert(ViewHolder holder, final NewsInfo.ListBean data, final int position) {
        holder.setVisible(R.id.iv_check, isEdit ? View.VISIBLE : View.GONE);
        // The divider is hidden only under the last row: with 4 items, position 3 gets GONE and
        // positions 0 to 2 keep it.
        holder.setVisible(R.id.view_line, (position == getCount() - 1) ? View.GONE : View.VISIBLE);

        holder.setText(R.id.tv_title, data.getTitle())
                .setText(R.id.tv_author, data.getAuthor())
                .setImageResource(R.id.iv_check, data.isSelect() ? R.drawable.radio_checked_new : R.drawable.radio_checked_no_new);
        final ImageView iv = ((ImageView) holder.getView(R.id.iv_photo_one));
        // A row with at least one video shows the play icon, and its picture is the first cover
        // picture if there is one, else a cover taken from the first video URL.
        if (data.getVideoUrlMap() != null && data.getVideoUrlMap().size() > 0) {
            holder.setVisible(R.id.iv_photo_one, View.VISIBLE);
            holder.setVisible(R.id.iv_play_icon, View.VISIBLE);
            if (data.getCoverPicMap() != null && data.getCoverPicMap().size() > 0) {
                GlideUtil.glideDisPlay2(
                        data.getCoverPicMap().get(0).getFileUrl(),
                        iv, activity);
            } else if (data.getVideoUrlMap() != null && data.getVideoUrlMap().size() > 0) {
                MediaUtils.loadCover(iv, data.getVideoUrlMap().get(0).getFileUrl(), activity);
            }

        } else if (data.getCoverPicMap() != null && data.getCoverPicMap().size() > 0) {
            holder.setVisible(R.id.iv_photo_one, View.VISIBLE);
            holder.setVisible(R.id.iv_play_icon, View.GONE);
            GlideUtil.glideDisPlay2(
                    data.getCoverPicMap().get(0).getFileUrl(),
                    iv, activity);
        } else {
            holder.setVisible(R.id.iv_photo_one, View.GONE);
            holder.setVisible(R.id.iv_play_icon, View.GONE);
        }

        // The listener is set again on each bind so that it holds this row's item and position
        // rather than those of the item the reused view showed before.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEdit) {
                    // The item's own select flag records the choice, and notifyDataSetChanged
                    // redraws the check image from it.
                    data.setSelect(!data.isSelect());
                    itemListener.onItemSelect();
                    notifyDataSetChanged();
                } else {
                    itemListener.onItemClick(position);
                }
            }
        });

    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemSelect();

        void onItemClick(int positon);
    }

    private OnItemClickListener itemListener;

    public void setOnItemClickListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }
}
