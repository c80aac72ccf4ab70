/*
 * Binds intervention tasks to rows of item_intervene through BaseQuickAdapter. Each row gets a
 * short name, trigger task, task type name and creation time in four text views. The adapter
 * starts with null data, which BaseQuickAdapter treats as empty, and keeps no state of its own.
 */
package garlavan.com.monitorplatform.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.model.ListInterveneTasksBean;

public class AccidentInterveneAdapter extends BaseQuickAdapter<ListInterveneTasksBean, BaseViewHolder> {


    public AccidentInterveneAdapter() {
        super(R.layout.item_intervene, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListInterveneTasksBean item) {
        TextView tvShortName = helper.getView(R.id.tv_shortName);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvTaskTypeName = helper.getView(R.id.tv_taskTypeName);
        TextView tvTime = helper.getView(R.id.tv_time);

        // Null or empty values are written as "" so that a recycled row never shows the previous
        // task's text. The view called tvStatus shows the trigger task value.
        if (!TextUtils.isEmpty(item.getShortName())) {
            tvShortName.setText(item.getShortName());
        } else {
            tvShortName.setText("");
        }

        if (!TextUtils.isEmpty(item.getTriggerTask())) {
            tvStatus.setText(item.getTriggerTask());
        } else {
            tvStatus.setText("");
        }

        if (!TextUtils.isEmpty(item.getTaskTypeName())) {
            tvTaskTypeName.setText(item.getTaskTypeName());
        } else {
            tvTaskTypeName.setText("");
        }

        if (!TextUtils.isEmpty(item.getCreateTime())) {
            tvTime.setText(item.getCreateTime());
        } else {
            tvTime.setText("");
        }


    }
}
