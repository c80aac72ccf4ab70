/*
 * Binds CheckListBean options to item_device_check rows, showing the name and a selected or normal
 * check icon chosen by isIs_check.
 */
package garlavan.com.monitorplatform.adapter.device;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.model.CheckListBean;

/**设备检查选项*/
public class CheckAdapter extends BaseQuickAdapter<CheckListBean, BaseViewHolder> {
    /**
     * Created without data; the options are supplied later through the base adapter.
     */
    public CheckAdapter() {
        super(R.layout.item_device_check, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckListBean item) {
        ImageView imageView = helper.getView(R.id.image);
        TextView textView = helper.getView(R.id.tv_name);

        if (!TextUtils.isEmpty(item.getName())) {
            textView.setText(item.getName());
        } else {
            textView.setText("");
        }

        // Both branches set an icon, so a reused row never keeps the previous option's checked
        // state.
        if (item.isIs_check()){
            imageView.setImageResource(R.mipmap.check_select);
        }else {
            imageView.setImageResource(R.mipmap.check_normal);
        }
    }
}
