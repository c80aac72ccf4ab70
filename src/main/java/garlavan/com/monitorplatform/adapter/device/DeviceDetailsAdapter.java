/*
 * Renders vehicle rows for a device detail list: plate, team, status, a timestamp and a
 * three-column grid of attached photos and videos. Each bind builds a fresh DeviceImageAdapter
 * from the item's joined URL string. Tapping a video URL opens the video screen, while tapping a
 * picture hands the URL list to browse_Bigimage, which opens the big-image viewer over pictures
 * only. The list_photo field is reused by every such tap.
 */
package garlavan.com.monitorplatform.adapter.device;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.comment.CommonUtils;
import garlavan.com.monitorplatform.comment.Constant;
import garlavan.com.monitorplatform.model.DeviceTeamCarBean;
import garlavan.com.monitorplatform.util.User_Utils;

public class DeviceDetailsAdapter extends BaseQuickAdapter<DeviceTeamCarBean, BaseViewHolder> {
    private Activity mActivity;
    /**
     * Picture-only URL list rebuilt on each big-image tap; it is cleared first, so it never
     * carries entries from an earlier row.
     */
    private List<String> list_photo = new ArrayList<>();

    public DeviceDetailsAdapter(Activity mActivity) {
        super(R.layout.item_device_details, null);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceTeamCarBean item) {
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        TextView tvStatus = (TextView) helper.getView(R.id.tv_status);
        TextView tv_carname = (TextView) helper.getView(R.id.tv_carname);
        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        RecyclerView recyclerview_image = (RecyclerView) helper.getView(R.id.recyclerview_image);
        recyclerview_image.setFocusable(false); // 去掉RecyclerView 默认选中item
        recyclerview_image.setFocusableInTouchMode(false);
        recyclerview_image.requestFocus();
        // Taps on the plate reach the host through the adapter's child-click callback.
        helper.addOnClickListener(R.id.tv_name);
        tvName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvName.getPaint().setAntiAlias(true);//抗锯齿

        if (!TextUtils.isEmpty(item.getLicensePlate())) { // 车牌号
            tvName.setText(item.getLicensePlate() + "");
        } else {
            tvName.setText("--");
        }

        if (!TextUtils.isEmpty(item.getTeamName())) {
            tv_carname.setText(item.getTeamName() + "");
        } else {
            tv_carname.setText("--");
        }

        // The timestamp falls back in order: repaired time, then online wait-repair time, then
        // online repaired time, then "--" when all three are empty.
        if (!TextUtils.isEmpty(item.getRepairedTime())) {
            tvTime.setText(item.getRepairedTime() + "");
        } else {
            if (!TextUtils.isEmpty(item.getOnlineWaitRepairTime())) {
                tvTime.setText(item.getOnlineWaitRepairTime() + "");
            } else {
                if (!TextUtils.isEmpty(item.getOnlineRepairedTime())) {
                    tvTime.setText(item.getOnlineRepairedTime() + "");
                } else {
                    tvTime.setText("--");
                }
            }
        }

        tvStatus.setText(Constant.realStatus(item.getRealStatus()));

        if (!TextUtils.isEmpty(item.getPHOTOURLS())) { // 设置维修点的图片列表
            recyclerview_image.setVisibility(View.VISIBLE);
            final DeviceImageAdapter imageAdapter = new DeviceImageAdapter(mActivity); // 图片Adapter
            // A new adapter and grid are set on every bind, so a recycled row never keeps the
            // previous row's images.
            recyclerview_image.setLayoutManager(new GridLayoutManager(mActivity, 3));
            recyclerview_image.setAdapter(imageAdapter);
            final List<String> lisimage_url = CommonUtils.stringToList(item.getPHOTOURLS());//拼接的图片转化成 图片list
            imageAdapter.setNewData(lisimage_url);
            imageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Guards against a position that no longer fits the list captured when this
                    // row was bound.
                    if (lisimage_url != null && lisimage_url.size() > 0 && position < lisimage_url.size()) {
                        if (!TextUtils.isEmpty(lisimage_url.get(position)) && lisimage_url.get(position).contains(".mp4")) {//视频跳转
                            User_Utils.goto_VedioActivity(mActivity, lisimage_url.get(position));
                        } else {//图片跳转
                            browse_Bigimage(lisimage_url, position);
                        }
                    }


                }
            });
        } else {
            recyclerview_image.setVisibility(View.GONE);
        }


    }

    /**
     * Builds the picture list from the row's URLs and maps the clicked index onto it. Video
     * entries are dropped, and each video before the click lowers the index by one, so it still
     * points at the same picture in the shorter list.
     */
    private void browse_Bigimage(List<String> lisimage_url, int position) {
        list_photo.clear();
        int viodenum = 0;
        if (lisimage_url != null && lisimage_url.size() > 0) { // 先过滤点 视频的地址
            for (int i = 0; i < lisimage_url.size(); i++) {
                if (!TextUtils.isEmpty(lisimage_url.get(i)) && lisimage_url.get(i).contains(".mp4")) {
                    if (i < position) {
                        viodenum++;
                    }
                } else {
                    list_photo.add(lisimage_url.get(i));
                }
            }
        }
        // Only the videos before the clicked item shift it.
        // For example, with [a.jpg, b.mp4, c.jpg] a click on 2 gives 1 and a click on 0 gives 0.
        int position_temp = position - viodenum;
        // An index past the last picture restarts at 0; an empty picture list skips this check.
        if (list_photo != null && list_photo.size() > 0 && position_temp > (list_photo.size() - 1)) {
            position_temp = 0;
        }
        // Keeps the index non-negative before it reaches the viewer.
        if (position_temp < 0) {
            position_temp = 0;
        }
        User_Utils.goto_big_image(mActivity, list_photo, position_temp);
    }


}
