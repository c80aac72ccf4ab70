/*
 * Callback that receives the option confirmed in BottomDeviceDialog and its list position.
 */
package garlavan.com.monitorplatform.view.dialog;

import garlavan.com.monitorplatform.model.BottomDialogBean;

public interface OnBottomDialogItemClickListener {

    void onItemClick(BottomDialogBean bean, int position);
}
