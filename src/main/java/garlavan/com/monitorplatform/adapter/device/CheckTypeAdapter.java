/*
 * Binds ErrSolutionBean exception categories to item_device_check_abnormal rows, showing
 * getErr_name. Selected entries, where isCheck is true, get white text on the select background;
 * all others get dark grey text on the normal one.
 */
package garlavan.com.monitorplatform.adapter.device;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.comment.CommonUtils;
import garlavan.com.monitorplatform.comment.ErrSolutionBean;

/**设备检查 异常分类列表适配器*/
public class CheckTypeAdapter extends BaseQuickAdapter<ErrSolutionBean, BaseViewHolder> {
    /**
     * Uses the same row layout as the reason and solution adapters; it starts empty until data is
     * supplied.
     */
    public CheckTypeAdapter() {
        super(R.layout.item_device_check_abnormal, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ErrSolutionBean item) {
        TextView textView = helper.getView(R.id.tv_name);

        if (!TextUtils.isEmpty(item.getErr_name())) {
            textView.setText(item.getErr_name());
        } else {
            textView.setText("");
        }

        // Both styling properties are reset on every bind, because rows are reused between
        // categories.
        if (item.isCheck()){
            textView.setTextColor(CommonUtils.getColor(R.color.text_white));
            textView.setBackgroundResource(R.drawable.check_device_select);
        }else {
            textView.setTextColor(CommonUtils.getColor(R.color.text_333333));
            textView.setBackgroundResource(R.drawable.check_device_normal);
        }
    }
}
