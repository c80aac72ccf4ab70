/*
 * Fills a team picker row with the team name and its vehicle count, keeping the address line
 * hidden.
 */
package garlavan.com.monitorplatform.adapter.device;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.CommonAdapter;
import garlavan.com.monitorplatform.base.ViewHolder;
import garlavan.com.monitorplatform.model.DeviceTeamListBean;

public class DeviceTeamAdapter extends CommonAdapter<DeviceTeamListBean> {

    /**
     * Reassigned on every convert call, so they hold only the views of the most recently bound row
     * and mean nothing outside that call.
     */
    TextView mTvTeamName,mTvTeamAddress,mTvTeamCarNum;

    Activity activity;
    public DeviceTeamAdapter(Activity activity, List<DeviceTeamListBean> list) {
        super(activity, list, R.layout.team_select_item);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, final DeviceTeamListBean bean, int position) {
        mTvTeamName = (TextView) holder.getView(R.id.tv_team_name);
        mTvTeamAddress = (TextView) holder.getView(R.id.tv_team_address);
        mTvTeamCarNum = (TextView) holder.getView(R.id.tv_team_car_num);

        mTvTeamName.setText(bean.getTeamName());
        // Hidden on every bind, so no row shows an address.
        mTvTeamAddress.setVisibility(View.GONE);
        // The count is followed by a vehicle-unit suffix.
        mTvTeamCarNum.setText(bean.getCarNum() + "辆车");
    }
}
