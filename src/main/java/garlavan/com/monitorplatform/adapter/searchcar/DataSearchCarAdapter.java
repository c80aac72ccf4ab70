/*
 * Binds each TruckBean to a single text line in the car list, showing the plate and, when present,
 * the truck number.
 */
package garlavan.com.monitorplatform.adapter.searchcar;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.model.TruckBean;

/**
 * 数据权限查询车辆
 */

public class DataSearchCarAdapter extends BaseQuickAdapter<TruckBean, BaseViewHolder> {

    public DataSearchCarAdapter() {
        // Passes null as initial data, so rows appear only once data is handed to the adapter
        // later.
        super(R.layout.item_change_car_num, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TruckBean item) {
        TextView tvCarNum = (TextView) helper.getView(R.id.tv_car);
        // The truck number counts as present unless null, empty or "--": plate A1 with number 07
        // gives "A1 | 07", number "--" gives "A1", and a null plate then gives an empty line.
        if (item.getTruckNo() != null && !item.getTruckNo().isEmpty() && !item.getTruckNo().equals("--")) {
            tvCarNum.setText(item.getLicensePlate() + " | " + item.getTruckNo());
        } else {
            if (item.getLicensePlate() != null) {
                tvCarNum.setText(item.getLicensePlate());
            } else
                tvCarNum.setText("");
        }
    }
}
