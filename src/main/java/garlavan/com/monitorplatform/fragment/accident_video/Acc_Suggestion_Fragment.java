/*
 * Shows the accident reason and safety advice from the bean passed to newInstance, each in its own
 * row. A row is shown with its text only when the value is non-empty and not "--". Otherwise the
 * row is hidden and its text cleared. Without a bean the views keep their layout defaults.
 */
package garlavan.com.monitorplatform.fragment.accident_video;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseFragmentV4;
import garlavan.com.monitorplatform.model.AccidentVideoMessageBean;

public class Acc_Suggestion_Fragment extends BaseFragmentV4 {

    private LinearLayout linear_reason_acc,linear_reason_safe;
    private TextView tv_accReason,tv_safeAdvice;
    private AccidentVideoMessageBean messageBean;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when newInstance received a non-null bean.
        if (getArguments() != null) {
            messageBean= (AccidentVideoMessageBean) getArguments().getSerializable("messageBean");
        }
    }

    /**
     * Stores the bean as a Serializable argument; a null bean leaves the fragment without
     * arguments.
     */
    public static Acc_Suggestion_Fragment newInstance(AccidentVideoMessageBean messageBean) {
        Acc_Suggestion_Fragment fragment = new Acc_Suggestion_Fragment();
        if (messageBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("messageBean",messageBean);
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    @Override
    public int bindLayout() {
        return R.layout.fragment_acc_suggestion;
    }

    @Override
    public void initView(View view) {
        initViewContext(view);
    }

    /**
     * Relies on the views bound by initViewContext in initView; does nothing when messageBean is
     * null.
     */
    @Override
    public void doBusiness(Context mContext) {
        /*视频事故原因和安全建议*/
        if (messageBean != null) {

            //事故原因
            if (!TextUtils.isEmpty(messageBean.getAccReason())
                    && !"--".equals(messageBean.getAccReason())) {
                // "--" counts as no value, so only real text makes the row visible.
                linear_reason_acc.setVisibility(View.VISIBLE);
                tv_accReason.setText(messageBean.getAccReason());
            } else {
                linear_reason_acc.setVisibility(View.GONE);
                tv_accReason.setText("");
            }

            //安全建议
            if (!TextUtils.isEmpty(messageBean.getSafeAdvice())
                    && !"--".equals(messageBean.getSafeAdvice())) {
                // Uses the same rule as the accident reason: empty or "--" hides the row and
                // clears the text.
                linear_reason_safe.setVisibility(View.VISIBLE);
                tv_safeAdvice.setText(messageBean.getSafeAdvice());
            } else {
                linear_reason_safe.setVisibility(View.GONE);
                tv_safeAdvice.setText("");
            }
        }
    }

    /**
     * Binds the rows and text views that doBusiness fills.
     */
    public void initViewContext(View view) {
        linear_reason_acc = (LinearLayout) view.findViewById(R.id.linear_reason_acc);
        linear_reason_safe = (LinearLayout) view.findViewById(R.id.linear_reason_safe);
        tv_accReason = (TextView) view.findViewById(R.id.tv_accReason);
        tv_safeAdvice = (TextView) view.findViewById(R.id.tv_safeAdvice);
    }

}
