/*
 * Looks up the six views a CarStatusActivity needs by id and stores them in the activity's fields,
 * then clears those fields again on unbind. The one-argument constructor searches the window's
 * decor view, so the activity's content view must already be set. Each lookup throws, naming the
 * field, if its id is missing or the view has another type.
 */
package garlavan.com.monitorplatform.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.view.spinner.MaterialSpinner;

public class CarStatusActivity_ViewBinding implements Unbinder {
  private CarStatusActivity target;

  @UiThread
  public CarStatusActivity_ViewBinding(CarStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarStatusActivity_ViewBinding(CarStatusActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.materialSpinner = Utils.findRequiredViewAsType(source, R.id.material_spinner, "field 'materialSpinner'", MaterialSpinner.class);
    target.linearUpload = Utils.findRequiredViewAsType(source, R.id.linear_upload, "field 'linearUpload'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarStatusActivity target = this.target;
    // The target reference doubles as the bound flag. It is nulled before the fields are cleared,
    // so a second unbind call always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvCarNumber = null;
    target.materialSpinner = null;
    target.linearUpload = null;
    target.tvStatus = null;
  }
}
