/*
 * Fills each row of a common list adapter with a team's company name and address, plus its car
 * count followed by a fixed text suffix.
 */
package garlavan.com.monitorplatform.adapter;

import android.app.Activity;
import android.widget.TextView;

import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.CommonAdapter;
import garlavan.com.monitorplatform.base.ViewHolder;
import garlavan.com.monitorplatform.model.TruckTeamListBean;

public class SelectTeamAdapter extends CommonAdapter<TruckTeamListBean> {

    public SelectTeamAdapter(Activity activity, List<TruckTeamListBean> datas) {
        super(activity, datas, R.layout.team_select_item);
        this.activity = activity;
    }

    /**
     * These views are reassigned on every convert call, so after a bind they refer only to the row
     * bound most recently.
     */
    TextView mTvTeamName;
    TextView mTvTeamAddress;
    TextView mTvTeamCarNum;
    Activity activity;
    @Override
    public void convert(ViewHolder holder, TruckTeamListBean bean, int position) {
        mTvTeamName = (TextView) holder.getView(R.id.tv_team_name);
        mTvTeamAddress = (TextView) holder.getView(R.id.tv_team_address);
        mTvTeamCarNum = (TextView) holder.getView(R.id.tv_team_car_num);
        mTvTeamName.setText(bean.getCompanyName());
        mTvTeamAddress.setText(bean.getCompanyAddress());
        // Concatenation turns the car count into text with the suffix appended, so setText always
        // receives a string.
        mTvTeamCarNum.setText(bean.getCarCount()+"辆车");
    }


}
