/*
 * Renders a single-choice list of named options, with a check mark beside the chosen row and a
 * divider above every row but the first.
 */
package garlavan.com.monitorplatform.adapter.device;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.model.BottomDialogBean;

public class DeviceSelectAdapter extends BaseQuickAdapter<BottomDialogBean, BaseViewHolder> {
    /**
     * Layout position of the checked row, starting at the first row; setting it redraws nothing,
     * and rows pick up a new value only when they are bound again.
     */
    public int select_position = 0;
    public void setSelect_position(int select_position){
        this.select_position=select_position;
    }
    public int getSelect_position(){
        return select_position;
    }
    public DeviceSelectAdapter() {
        super(R.layout.item_device_select, null);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BottomDialogBean item) {
        View view_line = helper.getView(R.id.view_line);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView image_select = helper.getView(R.id.image_select);
        // The first row has nothing above it to separate from.
        if (helper.getLayoutPosition() == 0) {
            view_line.setVisibility(View.GONE);
        } else {
            view_line.setVisibility(View.VISIBLE);
        }

        tv_name.setText(item.getName());
        // Both branches are needed because a recycled row may have carried the mark.
        if (select_position == helper.getLayoutPosition()) {
            image_select.setVisibility(View.VISIBLE);
        } else {
            image_select.setVisibility(View.GONE);
        }
    }

}
