/*
 * Binds the DeviceActivity's view fields to views found by resource id in a root view, and clears
 * them again. The one-argument constructor uses the activity window's decor view as the root and
 * passes it to the two-argument constructor, which fills every field. unbind then nulls the same
 * fields and the stored target, so each binding can be cleared only once.
 */
package garlavan.com.monitorplatform.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import garlavan.com.monitorplatform.R;

public class DeviceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which marks this binding as cleared.
   */
  private DeviceActivity target;

  @UiThread
  public DeviceActivity_ViewBinding(DeviceActivity target) {
    // Looks views up across the whole window, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceActivity_ViewBinding(DeviceActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is not of the given class, so a layout missing any of these ids cannot be bound.
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_carNum, "field 'tvCarNum'", TextView.class);
    target.tvToBeInstall = Utils.findRequiredViewAsType(source, R.id.tv_toBeInstall, "field 'tvToBeInstall'", TextView.class);
    target.tvToBeNet = Utils.findRequiredViewAsType(source, R.id.tv_toBeNet, "field 'tvToBeNet'", TextView.class);
    target.tvOnlineWaitRepair = Utils.findRequiredViewAsType(source, R.id.tv_onlineWaitRepair, "field 'tvOnlineWaitRepair'", TextView.class);
    target.tvOnlineRepaired = Utils.findRequiredViewAsType(source, R.id.tv_onlineRepaired, "field 'tvOnlineRepaired'", TextView.class);
    target.tvWaitRepair = Utils.findRequiredViewAsType(source, R.id.tv_waitRepair, "field 'tvWaitRepair'", TextView.class);
    target.tvRepaired = Utils.findRequiredViewAsType(source, R.id.tv_repaired, "field 'tvRepaired'", TextView.class);
    target.tvToBeDemolished = Utils.findRequiredViewAsType(source, R.id.tv_toBeDemolished, "field 'tvToBeDemolished'", TextView.class);
    target.linearCarNum = Utils.findRequiredViewAsType(source, R.id.linear_carNum, "field 'linearCarNum'", LinearLayout.class);
    target.linearToBeInstall = Utils.findRequiredViewAsType(source, R.id.linear_toBeInstall, "field 'linearToBeInstall'", LinearLayout.class);
    target.linearToBeDemolished = Utils.findRequiredViewAsType(source, R.id.linear_toBeDemolished, "field 'linearToBeDemolished'", LinearLayout.class);
    target.tvToCheckAudit = Utils.findRequiredViewAsType(source, R.id.tv_toCheckAudit, "field 'tvToCheckAudit'", TextView.class);
    target.tvDisassemble = Utils.findRequiredViewAsType(source, R.id.tv_disassemble, "field 'tvDisassemble'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceActivity target = this.target;
    // A second unbind call finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding keeps no reference to the activity afterwards and
    // a repeat call is detected.
    this.target = null;

    // Every field set in the constructor is reset here; a field added there must also be cleared
    // here, or views of a destroyed activity stay reachable through it.
    target.tvCar = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.refreshLayout = null;
    target.tvCarNum = null;
    target.tvToBeInstall = null;
    target.tvToBeNet = null;
    target.tvOnlineWaitRepair = null;
    target.tvOnlineRepaired = null;
    target.tvWaitRepair = null;
    target.tvRepaired = null;
    target.tvToBeDemolished = null;
    target.linearCarNum = null;
    target.linearToBeInstall = null;
    target.linearToBeDemolished = null;
    target.tvToCheckAudit = null;
    target.tvDisassemble = null;
  }
}
