/*
 * Binds DeviceCheckActivity's six view fields to views found by id in a root view, and nulls them
 * on unbind. The one-argument constructor uses the window's decor view as the root. unbind can run
 * only once, since a second call finds target null and throws.
 */
package garlavan.com.monitorplatform.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import garlavan.com.monitorplatform.R;

public class DeviceCheckActivity_ViewBinding implements Unbinder {
  private DeviceCheckActivity target;

  @UiThread
  public DeviceCheckActivity_ViewBinding(DeviceCheckActivity target) {
    // Uses the whole window as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceCheckActivity_ViewBinding(DeviceCheckActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class.
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.linearResult = Utils.findRequiredViewAsType(source, R.id.linear_result, "field 'linearResult'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding keeps no reference to the activity and a repeat call is
    // detected.
    this.target = null;

    target.tvCarNumber = null;
    target.tvResult = null;
    target.linearResult = null;
    target.etRemark = null;
    target.btnOk = null;
    target.refreshLayout = null;
  }
}
