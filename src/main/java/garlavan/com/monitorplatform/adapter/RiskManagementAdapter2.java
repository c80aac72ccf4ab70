/*
 * Binds one row per vehicle in a CommonAdapter list, showing the license plate, team name, risk
 * count, an optional truck number and an icon chosen by risk level. The count title text is the
 * same on every branch, so only the icon depends on the level. As in the other CommonAdapter
 * subclass, the view fields are reassigned on each convert call and refer only to the row bound
 * last.
 */
package garlavan.com.monitorplatform.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.CommonAdapter;
import garlavan.com.monitorplatform.model.CurrentRiskEventBean;

public class RiskManagementAdapter2 extends CommonAdapter<CurrentRiskEventBean.ResultListBean> {

    private ImageView mImgLegend;
    private TextView mTvLicensePlate;
    private TextView mTvCompanyName;
    private TextView mTvRisknumTitle;
    private TextView mTvRiskNum;
    private TextView mTvCarNum;
    Activity activity;
    public RiskManagementAdapter2(Activity pContext, List<CurrentRiskEventBean.ResultListBean> pDatas) {
        super(pContext, pDatas, R.layout.risk_management2_item);
        activity = pContext;
    }

    @Override
    public void convert(garlavan.com.monitorplatform.base.ViewHolder pHolder, CurrentRiskEventBean.ResultListBean pTItem, int pPosition) {

        mImgLegend = (ImageView) pHolder.getView(R.id.img_legend);
        mTvLicensePlate = (TextView) pHolder.getView(R.id.tv_licensePlate);
        mTvCompanyName = (TextView) pHolder.getView(R.id.tv_company_name);
        mTvRisknumTitle = (TextView) pHolder.getView(R.id.tv_risk_num_title);
        mTvRiskNum = (TextView) pHolder.getView(R.id.tv_risk_num);
        mTvCarNum = (TextView) pHolder.getView(R.id.tv_car_num);

        mTvLicensePlate.setText(pTItem.getLicense_plate());
        mTvCompanyName.setText(pTItem.getTeam_name());
        // Appending an empty string turns the count into text for setText.
        mTvRiskNum.setText(pTItem.getRiskSum()+"");
        // An empty truck number or the placeholder "--" shows a blank space instead of the
        // separator and number.
        if(TextUtils.isEmpty(pTItem.getTruckNo()) || pTItem.getTruckNo().equals("--")){
            mTvCarNum.setText(" ");
            }else {
            mTvCarNum.setText(" | "+pTItem.getTruckNo());
        }
        // Levels 0 to 3 each select an icon, and any other level only sets the title and sets no
        // icon.
        if (pTItem.getRisk_level() == 0) {
            mImgLegend.setImageResource(R.drawable.icon_risk_null);
            mTvRisknumTitle.setText("30分钟风险");
        } else if (1 == pTItem.getRisk_level()) {//红色
            mImgLegend.setImageResource(R.drawable.icon_risk_high);
            mTvRisknumTitle.setText("30分钟风险");
        } else if (2 == pTItem.getRisk_level()) {//黄色
            mImgLegend.setImageResource(R.drawable.icon_risk_middle);
            mTvRisknumTitle.setText("30分钟风险");

        } else if (3 == pTItem.getRisk_level()) {//绿色
            mImgLegend.setImageResource(R.drawable.icon_risk_low);
            mTvRisknumTitle.setText("30分钟风险");

        }else {
            mTvRisknumTitle.setText("30分钟风险");
        }
    }
}
