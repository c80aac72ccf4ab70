/*
 * Callback that receives the DeviceStatusBean confirmed in BottomListDialog and its list position.
 */
package garlavan.com.monitorplatform.view.dialog;

import garlavan.com.monitorplatform.model.DeviceStatusBean;

public interface OnBottomListItemClickListener {

    void onItemClick(DeviceStatusBean item, int position);

}
