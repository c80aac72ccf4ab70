/*
 * Lists a team's vehicles for selection; each row shows its licence plate, or "--" when the plate
 * is empty, and the status text from Constant.realStatus.
 */
package garlavan.com.monitorplatform.adapter.device;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.CommonAdapter;
import garlavan.com.monitorplatform.base.ViewHolder;
import garlavan.com.monitorplatform.comment.Constant;
import garlavan.com.monitorplatform.model.DeviceTeamCarBean;

public class DeviceTeamSelectAdapter extends CommonAdapter<DeviceTeamCarBean> {

    public DeviceTeamSelectAdapter(Context mContext, List<DeviceTeamCarBean> list_data) {
        super(mContext, list_data, R.layout.item_device_car_select);
        this.mContext=mContext;
    }

    @Override
    public void convert(ViewHolder helper, DeviceTeamCarBean item, int position) {
        TextView tv_car = (TextView) helper.getView(R.id.tv_car);
        TextView tv_status = (TextView) helper.getView(R.id.tv_status);
        if (!TextUtils.isEmpty(item.getLicensePlate())) {
            tv_car.setText(item.getLicensePlate());
        } else {
            tv_car.setText("--");
        }
        // Status is always rewritten, so a reused row never shows the old vehicle's state.
        tv_status.setText(Constant.realStatus(item.getRealStatus()));


    }
    /**
     * Uses the row position as the id, so ids are unique within the list but change when items
     * move.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }
}
