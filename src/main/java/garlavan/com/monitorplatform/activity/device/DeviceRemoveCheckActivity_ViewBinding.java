/*
 * Connects the views of DeviceRemoveCheckActivity's layout to that activity's fields and releases
 * them again. The constructor finds each view by id within a root view and assigns it. unbind
 * nulls the same fields and may run only once.
 */
package garlavan.com.monitorplatform.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class DeviceRemoveCheckActivity_ViewBinding implements Unbinder {
  private DeviceRemoveCheckActivity target;

  @UiThread
  public DeviceRemoveCheckActivity_ViewBinding(DeviceRemoveCheckActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceRemoveCheckActivity_ViewBinding(DeviceRemoveCheckActivity target, View source) {
    // Each lookup throws when the id is missing from source or the view has another class, and
    // names the field in the error message.
    this.target = target;

    // Title bar views come first, then the plate text, the result text and its clickable row, the
    // remark input and the OK button.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_Left, "field 'btnLeft'", RelativeLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    target.btnright = Utils.findRequiredViewAsType(source, R.id.btnright, "field 'btnright'", RelativeLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.linearResult = Utils.findRequiredViewAsType(source, R.id.linear_result, "field 'linearResult'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceRemoveCheckActivity target = this.target;
    // A repeated unbind fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping the views after unbinding.
    target.tvLeft = null;
    target.btnLeft = null;
    target.tvCenter = null;
    target.tvRight = null;
    target.imageRight = null;
    target.btnright = null;
    target.llBg = null;
    target.tvCarNumber = null;
    target.tvResult = null;
    target.linearResult = null;
    target.etRemark = null;
    target.btnOk = null;
  }
}
