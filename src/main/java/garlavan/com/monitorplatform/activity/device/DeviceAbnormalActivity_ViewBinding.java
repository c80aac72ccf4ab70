/*
 * Finds the five views DeviceAbnormalActivity uses by id, assigns them to its fields, and nulls
 * them again on unbind. The one-argument constructor searches the window's decor view, and a
 * missing or wrongly typed view makes construction throw.
 */
package garlavan.com.monitorplatform.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garlavan.com.monitorplatform.R;

public class DeviceAbnormalActivity_ViewBinding implements Unbinder {
  private DeviceAbnormalActivity target;

  @UiThread
  public DeviceAbnormalActivity_ViewBinding(DeviceAbnormalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceAbnormalActivity_ViewBinding(DeviceAbnormalActivity target, View source) {
    this.target = target;

    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    target.recyclerviewType = Utils.findRequiredViewAsType(source, R.id.recyclerview_type, "field 'recyclerviewType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAbnormalActivity target = this.target;
    // Clearing target before the fields makes every later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarNumber = null;
    target.recyclerview = null;
    target.etContent = null;
    target.btnOk = null;
    target.recyclerviewType = null;
  }
}
