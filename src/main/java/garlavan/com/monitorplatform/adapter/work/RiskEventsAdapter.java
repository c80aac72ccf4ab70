/*
 * Fills each row of risk_management2_item from one current-risk-event item. BaseQuickAdapter calls
 * convert for every row it binds. The row shows the plate, team name, risk count and truck number,
 * and the risk level picks the icon and the count's colour. The constructor passes a null list,
 * which the base adapter replaces with an empty one, so items must be supplied later through the
 * base adapter's data methods.
 */
package garlavan.com.monitorplatform.adapter.work;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.comment.CommonUtils;
import garlavan.com.monitorplatform.model.CurrentRiskEventBean;

/**
 * 当前风控
 */
public class RiskEventsAdapter extends BaseQuickAdapter<CurrentRiskEventBean.ResultListBean, BaseViewHolder> {

    public RiskEventsAdapter() {
        super(R.layout.risk_management2_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CurrentRiskEventBean.ResultListBean item) {
        //状态
        ImageView img_warning = (ImageView) helper.getView(R.id.img_legend);
        //车牌号
        TextView tv_car_plate = (TextView) helper.getView(R.id.tv_licensePlate);
        //公司名称
        TextView tv_company_name = (TextView) helper.getView(R.id.tv_company_name);
        //风险次数title
        TextView tv_risk_num_title = (TextView) helper.getView(R.id.tv_risk_num_title);
        //风险次数
        TextView tv_risk_num = (TextView) helper.getView(R.id.tv_risk_num);
        //车号
        TextView tv_car_num = (TextView) helper.getView(R.id.tv_car_num);

        // Every field is written on both branches because rows are recycled. A row bound from an
        // item without a plate would otherwise keep the previous item's plate.
        if (!TextUtils.isEmpty(item.getLicense_plate()))
            tv_car_plate.setText(item.getLicense_plate());
        else
            tv_car_plate.setText("");

        if (!TextUtils.isEmpty(item.getTeam_name()))
            tv_company_name.setText(item.getTeam_name());
        else
            tv_company_name.setText("");

        // Appending "" turns the count into its text form before it is shown.
        tv_risk_num.setText(item.getRiskSum() + "");

        // "--" is treated like an empty truck number. For example, "A12" shows as " | A12", while
        // null, "" or "--" leave a single space.
        if (!TextUtils.isEmpty(item.getTruckNo()) && !item.getTruckNo().equals("--")) {
            tv_car_num.setText(" | " + item.getTruckNo());
        } else {
            tv_car_num.setText(" ");
        }

        // Level 0 gets the no-risk icon and levels 1, 2 and 3 get red, orange and yellow icons
        // with matching count colours. Any other level falls back to the same red look as level 1.
        // The title text is the same in every branch.
        if (item.getRisk_level() == 0) {
            img_warning.setImageResource(R.drawable.icon_risk_null);
            tv_risk_num_title.setText("30分钟风险");
            tv_risk_num.setTextColor(CommonUtils.getColor(R.color.color_1e88f5));
        } else if (1 == item.getRisk_level()) {
            img_warning.setImageResource(R.mipmap.risk_red);
            tv_risk_num_title.setText("30分钟风险");
            tv_risk_num.setTextColor(CommonUtils.getColor(R.color.text_D81E06));
        } else if (2 == item.getRisk_level()) {
            img_warning.setImageResource(R.mipmap.risk_orange);
            tv_risk_num_title.setText("30分钟风险");
            tv_risk_num.setTextColor(CommonUtils.getColor(R.color.text_FF7A00));
        } else if (3 == item.getRisk_level()) {
            img_warning.setImageResource(R.mipmap.risk_yellow);
            tv_risk_num_title.setText("30分钟风险");
            tv_risk_num.setTextColor(CommonUtils.getColor(R.color.text_EFE72F));
        } else {
            img_warning.setImageResource(R.mipmap.risk_red);
            tv_risk_num_title.setText("30分钟风险");
            tv_risk_num.setTextColor(CommonUtils.getColor(R.color.text_D81E06));
        }

    }
}
