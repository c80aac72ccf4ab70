/*
 * Binds truck team records to report rows that show the company name, vehicle count and address. A
 * non-empty car count gets a fixed suffix, so "12" shows as "12辆车", and an empty or null count
 * clears the text.
 */
package garlavan.com.monitorplatform.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.CommonAdapter;
import garlavan.com.monitorplatform.base.ViewHolder;
import garlavan.com.monitorplatform.model.TruckTeamListBean;

public class TeamsReportsAdapter extends CommonAdapter<TruckTeamListBean> {

    Activity activity;
    ImageView mTeamImg;
    TextView mTeamName;
    TextView mTeamAddress;
    TextView mTeamCarNum;
    TextView mTeamInsuranceCompany;
    public TeamsReportsAdapter(Activity activity, List<TruckTeamListBean> datas) {
        super(activity, datas, R.layout.team_reports_item);
        this.activity= activity;
    }
    @Override
    public void convert(final ViewHolder holder, final TruckTeamListBean data, int position) {
        // The views are looked up again on each bind, so these fields refer only to the row bound
        // most recently.
        mTeamImg = holder.getView(R.id.team_img);
        mTeamName = holder.getView(R.id.team_name);
        mTeamAddress = holder.getView(R.id.team_address);
        mTeamCarNum = holder.getView(R.id.team_car_num);
        mTeamInsuranceCompany = holder.getView(R.id.team_insurance_company);

        //公司名称
        mTeamName.setText(data.getCompanyName());
        //车辆数量
        if (!TextUtils.isEmpty(data.getCarCount()))
            mTeamCarNum.setText(data.getCarCount() + "辆车");
        else
            mTeamCarNum.setText("");

        //公司地址
        mTeamAddress.setText(data.getCompanyAddress());
    }
}
