/*
 * Shows fast-repair results as rows of licence plate and status, with the status text produced by
 * Constant.realStatus from the item's raw status.
 */
package garlavan.com.monitorplatform.adapter.device;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.comment.Constant;
import garlavan.com.monitorplatform.model.FastRepairBeanObj;

public class DeviceQuickJobAdapter extends BaseQuickAdapter<FastRepairBeanObj, BaseViewHolder> {

    public DeviceQuickJobAdapter() {
        // No context is kept, because rows need only text.
        super(R.layout.item_device_result, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FastRepairBeanObj item) {
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        TextView tvStatus = (TextView) helper.getView(R.id.tv_status);
        // An empty plate clears the label instead of leaving text from the row this view showed
        // before.
        if (!TextUtils.isEmpty(item.getLicensePlate())) {
            tvName.setText(item.getLicensePlate());
        } else {
            tvName.setText("");
        }
        tvStatus.setText(Constant.realStatus(item.getRealStatus()));

    }


}
