/*
 * Shows a vehicle's risk state on the vehicle detail screen: a summary sentence, plus either a
 * radar chart and a grid of risk labels for elevated levels, or a default image and note. The
 * hosting VehicleDetailActivity supplies the online flag in onAttach. initView binds the views and
 * installs an empty label adapter. setData later chooses which views to show from the online flag
 * and the bean's risk level, so it needs onAttach and initView to have run first.
 */
package garlavan.com.monitorplatform.fragment.VehicleDetailFragment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.activity.VehicleDetailActivity;
import garlavan.com.monitorplatform.base.BaseFragmentV4;
import garlavan.com.monitorplatform.base.CommonAdapter;
import garlavan.com.monitorplatform.base.ViewHolder;
import garlavan.com.monitorplatform.model.VehicleRiskBean;
import garlavan.com.monitorplatform.view.MyGridView;
import garlavan.com.monitorplatform.view.RadarChart01View;

public class RiskDisclosureFragment extends BaseFragmentV4 {

    private View view;
    private TextView mTvRiskDisclosure;
    private MyGridView mGvRiskDisclosure;
    private RadarChart01View mRadarChartRiskDisclosure;
    private ImageView mIvRiskDefault;
    private TextView mTvRiskDefaultNews;
    private RiskLabelAdapter riskLabelAdapter;
    private VehicleRiskBean vehicleRiskBean;
    /**
     * Online flag read from the host in onAttach. Only the value "2" lets setData look at the risk
     * level; any other value, null included, shows the offline message.
     */
    private String isOnline;
    @Override
    public int bindLayout() {
        return R.layout.risk_disclosure_fragment;
    }

    @Override
    public void initView(View view) {
        mTvRiskDisclosure = view.findViewById(R.id.tv_risk_disclosure);
        mRadarChartRiskDisclosure = view.findViewById(R.id.radar_chart_risk_disclosure);
        mGvRiskDisclosure = view.findViewById(R.id.gv_risk_disclosure);
        mIvRiskDefault = view.findViewById(R.id.iv_risk_default);
        mTvRiskDefaultNews = view.findViewById(R.id.tv_risk_default_news);
        // The adapter starts with no data; setData fills it with the bean's risk labels for levels
        // 1 to 3.
        riskLabelAdapter = new RiskLabelAdapter(getContext() , null);
        mGvRiskDisclosure.setAdapter(riskLabelAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * 页面初始话获取父容器传过来的参数
     * @param activity
     */
    @Override
    public void onAttach(Activity  activity){
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any other activity, so
        // only VehicleDetailActivity can host this fragment.
        VehicleDetailActivity vehicleDetailActivity = (VehicleDetailActivity) activity;
        //获取车辆是否在线的判断依据
        isOnline = vehicleDetailActivity.getIsOnline();
    }

    /**
     * 添加雷达图数据
     */
    public void setData(VehicleRiskBean vehicleRiskBean){
        // When the flag is "2" the bean is dereferenced at once, so it must be non-null then; for
        // any other flag it is only stored.
        this.vehicleRiskBean = vehicleRiskBean;
        if("2".equals(isOnline)){
            // A null or empty risk level falls through to the offline message, the same result as
            // an online flag other than "2".
            if(!TextUtils.isEmpty(vehicleRiskBean.getRiskLevel())){
                // Levels "1", "2" and "3" share the same view setup and differ only in the summary
                // text (high danger, danger, risk). Each pushes the whole bean to the radar chart
                // and its label list to the grid.
                if("1".equals(vehicleRiskBean.getRiskLevel())){
                    mRadarChartRiskDisclosure.setVisibility(View.VISIBLE);
                    mGvRiskDisclosure.setVisibility(View.VISIBLE);
                    mIvRiskDefault.setVisibility(View.GONE);
                    mTvRiskDefaultNews.setVisibility(View.GONE);
                    mTvRiskDisclosure.setText("当前车辆处于【高危】状态，请联系安全责任人。");
                    mRadarChartRiskDisclosure.setData(vehicleRiskBean);
                    riskLabelAdapter.onDataChange(vehicleRiskBean.getRiskLabel());
                }else if("2".equals(vehicleRiskBean.getRiskLevel())){
                    mRadarChartRiskDisclosure.setVisibility(View.VISIBLE);
                    mGvRiskDisclosure.setVisibility(View.VISIBLE);
                    mIvRiskDefault.setVisibility(View.GONE);
                    mTvRiskDefaultNews.setVisibility(View.GONE);
                    mTvRiskDisclosure.setText("当前车辆处于【危险】状态，请查看确认并干预。");
                    mRadarChartRiskDisclosure.setData(vehicleRiskBean);
                    riskLabelAdapter.onDataChange(vehicleRiskBean.getRiskLabel());
                }else if("3".equals(vehicleRiskBean.getRiskLevel())){
                    mRadarChartRiskDisclosure.setVisibility(View.VISIBLE);
                    mGvRiskDisclosure.setVisibility(View.VISIBLE);
                    mIvRiskDefault.setVisibility(View.GONE);
                    mTvRiskDefaultNews.setVisibility(View.GONE);
                    mTvRiskDisclosure.setText("当前车辆处于【风险】状态，请加强关注。");
                    mRadarChartRiskDisclosure.setData(vehicleRiskBean);
                    riskLabelAdapter.onDataChange(vehicleRiskBean.getRiskLabel());
                }else if("0".equals(vehicleRiskBean.getRiskLevel())){
                    mRadarChartRiskDisclosure.setVisibility(View.GONE);
                    mGvRiskDisclosure.setVisibility(View.GONE);
                    mIvRiskDefault.setVisibility(View.VISIBLE);
                    mTvRiskDefaultNews.setVisibility(View.VISIBLE);
                    mTvRiskDisclosure.setText("当前车辆处于【低风险】状态。");
                }else{
                    mRadarChartRiskDisclosure.setVisibility(View.GONE);
                    mGvRiskDisclosure.setVisibility(View.GONE);
                    mIvRiskDefault.setVisibility(View.VISIBLE);
                    mTvRiskDefaultNews.setVisibility(View.VISIBLE);
                    mTvRiskDisclosure.setText("车辆已离线。");
                }
            }else{
                mRadarChartRiskDisclosure.setVisibility(View.GONE);
                mGvRiskDisclosure.setVisibility(View.GONE);
                mIvRiskDefault.setVisibility(View.VISIBLE);
                mTvRiskDefaultNews.setVisibility(View.VISIBLE);
                mTvRiskDisclosure.setText("车辆已离线。");
            }
        }else{
            mRadarChartRiskDisclosure.setVisibility(View.GONE);
            mGvRiskDisclosure.setVisibility(View.GONE);
            mIvRiskDefault.setVisibility(View.VISIBLE);
            mTvRiskDefaultNews.setVisibility(View.VISIBLE);
            mTvRiskDisclosure.setText("车辆已离线。");
        }

    }

    /**
     * Binds each risk label string to the licensePlate TextView of the check_item row layout.
     */
    class RiskLabelAdapter extends CommonAdapter<String> {
        Context context;

        public RiskLabelAdapter(Context context, List<String> mDatas) {
            super(context, mDatas, R.layout.check_item);
            this.context = context;
        }

        @Override
        public void convert(ViewHolder holder, String s, int position) {
            TextView mLicensePlate = holder.getView(R.id.licensePlate);
            mLicensePlate.setText(s);
        }
    }

}
