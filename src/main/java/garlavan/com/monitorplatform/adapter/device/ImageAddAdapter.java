/*
 * Drives a grid of named photo slots for a device form. In edit mode an empty slot shows its
 * placeholder drawable and an add button. A filled slot shows the uploaded image and a delete
 * button, and tapping it opens the big-image viewer. Add and delete taps go to the adapter's
 * child-click listener so the host can pick or remove the photo. Outside edit mode, slots are
 * view-only.
 */
package garlavan.com.monitorplatform.adapter.device;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.model.DeviceAddBean;
import garlavan.com.monitorplatform.util.GlideUtil;
import garlavan.com.monitorplatform.util.LogUtils;
import garlavan.com.monitorplatform.util.User_Utils;

public class ImageAddAdapter extends BaseQuickAdapter<DeviceAddBean, BaseViewHolder> {
    private Activity mActivity;
    /**
     * One-element list reused for every preview tap; it is cleared before the URL is added.
     */
    private List<String> list_image = new ArrayList<>();
    /**
     * Chooses between the editable and view-only bindings for every slot.
     */
    private boolean is_edit = true;

    public ImageAddAdapter(Activity mActivity) {
        super(R.layout.item_device_add, null);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceAddBean item) {
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        ImageView image_view = (ImageView) helper.getView(R.id.image_view);
        ImageView image_del = (ImageView) helper.getView(R.id.image_del);
        ImageView image_add = (ImageView) helper.getView(R.id.image_add);
        // Add and delete taps are forwarded only in edit mode; in view-only mode both buttons are
        // also hidden below.
        if (is_edit) {
            helper.addOnClickListener(R.id.image_add);
            helper.addOnClickListener(R.id.image_del);
        }

        // A slot without a name collapses its label rather than leaving empty space.
        if (!TextUtils.isEmpty(item.getName())) {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(item.getName());
        } else {
            tvName.setVisibility(View.GONE);
            tvName.setText("");
        }
        if (is_edit) {
            if (!TextUtils.isEmpty(item.getImageurl())) {
                LogUtils.logm("有图片==========" + item.getImageurl());
                GlideUtil.displayImage(item.getImageurl(), image_view, 1, 400);
                image_add.setVisibility(View.GONE);
                image_del.setVisibility(View.VISIBLE);

                image_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_image.clear();
                        list_image.add(item.getImageurl());
                        User_Utils.goto_big_image(mActivity, list_image, 0);
                    }
                });
            } else {
                image_add.setVisibility(View.VISIBLE);
                image_del.setVisibility(View.GONE);
                image_view.setImageResource(item.getDrawable());
                // Clears any preview listener left by a filled slot that used this view before, so
                // tapping the placeholder opens no preview.
                image_view.setOnClickListener(null);
            }
        } else {
            image_add.setVisibility(View.GONE);
            image_del.setVisibility(View.GONE);
            GlideUtil.displayImage(item.getImageurl(), image_view, 1, 400);
            image_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    list_image.clear();
                    list_image.add(item.getImageurl());
                    User_Utils.goto_big_image(mActivity, list_image, 0);
                }
            });
        }


    }


}
