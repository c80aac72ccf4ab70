/*
 * Binds each DeviceBean to a row that shows its name with a trailing colon and its number as
 * underlined, tappable text; taps on the number reach the child-click listener the host sets on
 * this adapter.
 */
package garlavan.com.monitorplatform.adapter.device;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.model.DeviceBean;

public class DeviceAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {
    private Activity mActivity;

    public DeviceAdapter(Activity mActivity) {
        super(R.layout.item_device, null);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBean item) {
        TextView tvName = (TextView) helper.getView(R.id.tv_name);

        TextView tvNum = (TextView) helper.getView(R.id.tv_num);
        // An empty or null name leaves the label blank rather than showing a lone colon.
        if (!TextUtils.isEmpty(item.getName())) {
            tvName.setText(item.getName() + "：");
        } else {
            tvName.setText("");
        }
        // Types ending in "repaired" count occurrences, so they get the times suffix; every other
        // type gets the units suffix.
        if (item.getType().endsWith("repaired")) {
            tvNum.setText(item.getNumber() + "次");
        } else {
            tvNum.setText(item.getNumber() + "台");
        }

        tvNum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvNum.getPaint().setAntiAlias(true);//抗锯齿
        helper.addOnClickListener(R.id.tv_num);

    }


}
