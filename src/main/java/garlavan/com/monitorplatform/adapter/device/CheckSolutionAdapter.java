/*
 * Binds ErrSolutionReasonSolutionBean solutions to item_device_check_abnormal rows, showing
 * getSolution_name. The selected style, white text on the select background, is used when isCheck
 * is true; otherwise the normal style is used.
 */
package garlavan.com.monitorplatform.adapter.device;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.comment.CommonUtils;
import garlavan.com.monitorplatform.comment.ErrSolutionReasonSolutionBean;

/**设备检查 异常解决方案列表适配器*/
public class CheckSolutionAdapter extends BaseQuickAdapter<ErrSolutionReasonSolutionBean, BaseViewHolder> {
    /**
     * Uses the same row layout as the reason and type adapters; data is supplied later through the
     * base adapter.
     */
    public CheckSolutionAdapter() {
        super(R.layout.item_device_check_abnormal, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ErrSolutionReasonSolutionBean item) {
        TextView textView = helper.getView(R.id.tv_name);

        if (!TextUtils.isEmpty(item.getSolution_name())) {
            textView.setText(item.getSolution_name());
        } else {
            textView.setText("");
        }

        // Colour and background change as a pair in both branches, so a reused row never shows a
        // mix of the selected and normal styles.
        if (item.isCheck()){
            textView.setTextColor(CommonUtils.getColor(R.color.text_white));
            textView.setBackgroundResource(R.drawable.check_device_select);
        }else {
            textView.setTextColor(CommonUtils.getColor(R.color.text_333333));
            textView.setBackgroundResource(R.drawable.check_device_normal);
        }
    }
}
