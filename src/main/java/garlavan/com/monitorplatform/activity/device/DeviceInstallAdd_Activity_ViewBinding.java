/*
 * Connects the view fields of DeviceInstallAdd_Activity to views in its layout by id, and releases
 * them again. The one-argument constructor searches the activity's whole window. The two-argument
 * constructor looks up each of the sixteen ids under the given root view and assigns the view to
 * the matching field with its expected type. unbind can run only once: it clears the stored
 * activity and then nulls every field it set.
 */
package garlavan.com.monitorplatform.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garlavan.com.monitorplatform.R;

public class DeviceInstallAdd_Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private DeviceInstallAdd_Activity target;

  @UiThread
  public DeviceInstallAdd_Activity_ViewBinding(DeviceInstallAdd_Activity target) {
    // The window's decor view is the root, so any view id anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceInstallAdd_Activity_ViewBinding(DeviceInstallAdd_Activity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes binding fail. The
    // quoted field name is what the error message reports.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_Left, "field 'btnLeft'", RelativeLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    target.btnright = Utils.findRequiredViewAsType(source, R.id.btnright, "field 'btnright'", RelativeLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.linearTips = Utils.findRequiredViewAsType(source, R.id.linear_tips, "field 'linearTips'", LinearLayout.class);
    target.etLicensePlate = Utils.findRequiredViewAsType(source, R.id.et_LicensePlate, "field 'etLicensePlate'", EditText.class);
    target.imageDelLicensePlate = Utils.findRequiredViewAsType(source, R.id.image_del_LicensePlate, "field 'imageDelLicensePlate'", ImageView.class);
    target.recyclerviewAdd = Utils.findRequiredViewAsType(source, R.id.recyclerview_add, "field 'recyclerviewAdd'", RecyclerView.class);
    target.linearContent = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'linearContent'", LinearLayout.class);
    target.btnNextStep = Utils.findRequiredViewAsType(source, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    target.recyclerviewDeivce = Utils.findRequiredViewAsType(source, R.id.recyclerview_deivce, "field 'recyclerviewDeivce'", RecyclerView.class);
    target.tvDeviceHint = Utils.findRequiredViewAsType(source, R.id.tv_device_hint, "field 'tvDeviceHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceInstallAdd_Activity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, so it no longer keeps the activity alive.
    this.target = null;

    // After this point every bound field reads null, so code that touches these views after unbind
    // must check for null.
    target.tvLeft = null;
    target.btnLeft = null;
    target.tvCenter = null;
    target.tvRight = null;
    target.imageRight = null;
    target.btnright = null;
    target.llBg = null;
    target.tvTips = null;
    target.linearTips = null;
    target.etLicensePlate = null;
    target.imageDelLicensePlate = null;
    target.recyclerviewAdd = null;
    target.linearContent = null;
    target.btnNextStep = null;
    target.recyclerviewDeivce = null;
    target.tvDeviceHint = null;
  }
}
