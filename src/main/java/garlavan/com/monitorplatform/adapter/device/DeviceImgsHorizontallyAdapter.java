/*
 * Binds named photos in a horizontal strip; tapping a photo opens the big-image viewer over every
 * photo in the adapter, starting at the tapped one. The URL list is rebuilt on each tap from
 * getData(), so it reflects the data at click time.
 */
package garlavan.com.monitorplatform.adapter.device;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.model.ImgsBean;
import garlavan.com.monitorplatform.util.GlideUtil;
import garlavan.com.monitorplatform.util.User_Utils;

public class DeviceImgsHorizontallyAdapter extends BaseQuickAdapter<ImgsBean, BaseViewHolder> {
    private Activity mActivity;
    /**
     * Created lazily on the first tap and cleared before each rebuild.
     */
    private List<String> list_photo = null;

    public DeviceImgsHorizontallyAdapter(Activity mActivity) {
        super(R.layout.item_device_imgs_horizontally, null);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImgsBean item) {
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        ImageView image_view = (ImageView) helper.getView(R.id.image_view);
        GlideUtil.displayImage(item.getPhotoUrl(), image_view, 1, 330);

        image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The position is read when the tap happens, not at bind time, so inserts or
              // removals after binding still open the right photo; RecyclerView reports -1 for a
              // detached row, and the clamp below turns that into 0.
              browse_Bigimage(getData(),helper.getAdapterPosition());//查看大图

            }
        });
        if (!TextUtils.isEmpty(item.getPhotoName())) {
            tvName.setText(item.getPhotoName());
        } else {
            tvName.setText("");
        }


    }
    /**
     * Unlike the detail adapter, no URLs are filtered out, so the index needs no shift.
     */
    private void browse_Bigimage(List<ImgsBean> lisimage_url, int position) {
        if (list_photo==null){
            list_photo=new ArrayList<>();
        }
        list_photo.clear();
        if (lisimage_url != null && lisimage_url.size() >0) {

            for (int i = 0; i < lisimage_url.size(); i++) {
                list_photo.add(lisimage_url.get(i).getPhotoUrl());
            }
        }

        // Out-of-range indices fall back to the first photo: for three photos, an index of 5
        // becomes 0, and -1 also becomes 0.
        if (list_photo!=null && list_photo.size()>0&&position>list_photo.size()-1){
            position=0;
        }
        if (position<0){
            position=0;
        }

        User_Utils.goto_big_image(mActivity, list_photo, position);
    }



    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        try {
            ImageView iv_imageiew = (ImageView) holder.getView(R.id.image_view);
            if (iv_imageiew != null) {
                Glide.with(mActivity).clear(iv_imageiew);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
