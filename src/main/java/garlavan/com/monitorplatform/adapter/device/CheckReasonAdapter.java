/*
 * Binds ErrSolutionReasonBean exception reasons to item_device_check_abnormal rows. The reason
 * text is shown white on the select background when isCheck is true, and dark grey on the normal
 * background otherwise.
 */
package garlavan.com.monitorplatform.adapter.device;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.comment.CommonUtils;
import garlavan.com.monitorplatform.comment.ErrSolutionReasonBean;

/**设备检查 异常原因列表适配器*/
public class CheckReasonAdapter extends BaseQuickAdapter<ErrSolutionReasonBean, BaseViewHolder> {
    /**
     * Shares its row layout with the solution and type adapters, so all three lists look alike.
     */
    public CheckReasonAdapter() {
        super(R.layout.item_device_check_abnormal, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ErrSolutionReasonBean item) {
        TextView textView = helper.getView(R.id.tv_name);

        if (!TextUtils.isEmpty(item.getReason())) {
            textView.setText(item.getReason());
        } else {
            textView.setText("");
        }

        // Text colour and background are always switched together, which keeps a reused row from
        // mixing the selected and normal styles.
        if (item.isCheck()){
            textView.setTextColor(CommonUtils.getColor(R.color.text_white));
            textView.setBackgroundResource(R.drawable.check_device_select);
        }else {
            textView.setTextColor(CommonUtils.getColor(R.color.text_333333));
            textView.setBackgroundResource(R.drawable.check_device_normal);
        }
    }
}
