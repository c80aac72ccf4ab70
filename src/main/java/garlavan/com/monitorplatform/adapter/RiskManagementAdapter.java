/*
 * Binds risk event rows for a CommonAdapter list, filling a time, a risk name, a detail line and a
 * type icon from each RiskEventBean. The detail line is built from the overspeed duration and
 * percentage when a duration is present, and falls back to the event description otherwise. The
 * view fields are reassigned on each convert call, so they only refer to the row bound most
 * recently.
 */
package garlavan.com.monitorplatform.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.CommonAdapter;
import garlavan.com.monitorplatform.model.RiskEventList;

public class RiskManagementAdapter extends CommonAdapter<RiskEventList.RiskEventBean> {

    private FrameLayout mFlLegend;
    private ImageView mImgLegend;
    private TextView mTvTimes;
    private TextView mTvRiskLevel;
    private TextView mTvRiskDetil;
    private FrameLayout mFlRisk;
    private FrameLayout mFlLicensePlate;
    Activity activity;
    public RiskManagementAdapter(Activity pContext, List<RiskEventList.RiskEventBean> pDatas) {
        super(pContext, pDatas, R.layout.risk_management_item);
        activity = pContext;
    }

    @Override
    public void convert(garlavan.com.monitorplatform.base.ViewHolder pHolder, RiskEventList.RiskEventBean pTItem, int pPosition) {
        // A new formatter is created for each row and formats in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mFlLegend = (FrameLayout) pHolder.getView(R.id.fl_legend);
        mImgLegend = (ImageView) pHolder.getView(R.id.img_legend);
        mTvTimes = (TextView) pHolder.getView(R.id.tv_times);
        mTvRiskLevel = (TextView) pHolder.getView(R.id.tv_risk_level);
        mTvRiskDetil = (TextView) pHolder.getView(R.id.tv_risk_detil);
        mFlRisk = (FrameLayout) pHolder.getView(R.id.fl_risk);
        // SimpleDateFormat reads the happen time as milliseconds since the epoch.
        mTvTimes.setText(format.format(Long.valueOf(pTItem.getHappenTime())));
        mTvRiskLevel.setText(pTItem.getRiskName());
        if (!TextUtils.isEmpty(pTItem.getSpeedOverTime())) {
            // The duration is in whole seconds, and a present duration also requires a parseable
            // percentage.
            int i = Integer.parseInt(pTItem.getSpeedOverTime());
            double y = Double.parseDouble(pTItem.getPercentage());
            // The percentage is a fraction scaled to percent and truncated, so 0.257 becomes 25.
            int maxSpeed = (int) (y * 100);
            // Integer division splits the seconds, so 135 gives 2 minutes and 15 seconds.
            int m = i / 60;//分
            int s = i % 60;//秒
             mTvRiskDetil.setText("持续超速" + m + "分" + s + "秒,最高超速" + maxSpeed + "%");
        } else {
            mTvRiskDetil.setText(pTItem.getDescription());
        }

        // Each known type code picks its icon; any other code sets no image here.
        if (1 == pTItem.getRiskType()) {//疲劳驾驶
            mImgLegend.setImageResource(R.drawable.icon_pilanjiashi);
        } else if (2 == pTItem.getRiskType()) {//超速
            mImgLegend.setImageResource(R.drawable.icon_chaosu);
        } else if (3 == pTItem.getRiskType()) {//车道偏离
            mImgLegend.setImageResource(R.drawable.icon_chedaopianli);
        } else if (8 == pTItem.getRiskType()) {//注意力分散
            mImgLegend.setImageResource(R.drawable.icon_zhuyilifensan);
        } else if (18 == pTItem.getRiskType()) {//前碰撞
            mImgLegend.setImageResource(R.drawable.icon_qianpengzhuang);
        } else if (17 == pTItem.getRiskType()) {//急转弯
            mImgLegend.setImageResource(R.drawable.icon_jizhuanwan);
        } else if (4 == pTItem.getRiskType()) {//天气预警
            mImgLegend.setImageResource(R.drawable.icon_tianqiyujing);
        } else if (5 == pTItem.getRiskType()) {//道路预警
            mImgLegend.setImageResource(R.drawable.icon_daoluyujing);
        } else if (22 == pTItem.getRiskType()) {//轻附预警
            mImgLegend.setImageResource(R.drawable.icon_qingfuyujing);
        } else if (pTItem.getRiskType() == 0) {//其他风险
            mImgLegend.setImageResource(R.drawable.icon_qitafengxian);
        } else if (14 == pTItem.getRiskType()) {//接打电话
            mImgLegend.setImageResource(R.drawable.icon_jiedadianhua);
        }
    }
}
