/*
 * Connects the activity's @BindView fields to the views in its layout, for ButterKnife.bind(this)
 * to use. The constructor finds each view by id and stores it in the matching activity field, and
 * unbind() clears those fields again and can be called only once.
 */
package garlavan.com.monitorplatform.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garlavan.com.monitorplatform.R;

public class DeviceReserveInstallAddActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() sets it to null, which is how a second unbind call is
   * detected.
   */
  private DeviceReserveInstallAddActivity target;

  @UiThread
  public DeviceReserveInstallAddActivity_ViewBinding(
      DeviceReserveInstallAddActivity target) {
    // The activity's window decor view is used as the root, so every id is searched across the
    // whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceReserveInstallAddActivity_ViewBinding(
      DeviceReserveInstallAddActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is missing from the layout or the view is
    // not of the given class; the quoted field name is what that error message reports.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_Left, "field 'btnLeft'", RelativeLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    target.btnright = Utils.findRequiredViewAsType(source, R.id.btnright, "field 'btnright'", RelativeLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tvPlate'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvUnderwritingCompany = Utils.findRequiredViewAsType(source, R.id.tv_underwriting_company, "field 'tvUnderwritingCompany'", TextView.class);
    target.tvDeviceModel = Utils.findRequiredViewAsType(source, R.id.tv_device_model, "field 'tvDeviceModel'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before the views are nulled, so a repeated call reaches the
    // IllegalStateException instead of running the clearing twice.
    DeviceReserveInstallAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding onto views after unbinding.
    target.tvLeft = null;
    target.btnLeft = null;
    target.tvCenter = null;
    target.tvRight = null;
    target.imageRight = null;
    target.btnright = null;
    target.llBg = null;
    target.tvPlate = null;
    target.tvCompany = null;
    target.tvUnderwritingCompany = null;
    target.tvDeviceModel = null;
    target.tvCancel = null;
    target.tvOk = null;
  }
}
