/*
 * Fills the view fields of DeviceOperationActivity from the activity's layout by id, and clears
 * them when unbinding. The one-argument constructor uses the activity window's decor view as the
 * search root. The two-argument constructor searches under any given root. Each of the twenty-two
 * lookups requires the view to exist and to have the declared type, including the project's
 * MaterialSpinner. unbind releases the activity reference and then nulls all twenty-two fields;
 * calling it again throws.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.view.spinner.MaterialSpinner;

public class DeviceOperationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind; a null value marks the binding as already
   * cleared.
   */
  private DeviceOperationActivity target;

  @UiThread
  public DeviceOperationActivity_ViewBinding(DeviceOperationActivity target) {
    // The window's decor view covers the whole activity layout, so every id below can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceOperationActivity_ViewBinding(DeviceOperationActivity target, View source) {
    // The target is stored before the lookups, so unbind can later reach the same activity.
    this.target = target;

    // Every lookup is required and typed. A layout that drops one of these ids, or changes a
    // view's class, makes binding fail with an error naming the field in quotes.
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.recyclerviewType = Utils.findRequiredViewAsType(source, R.id.recyclerview_type, "field 'recyclerviewType'", RecyclerView.class);
    target.recyclerviewReason = Utils.findRequiredViewAsType(source, R.id.recyclerview_reason, "field 'recyclerviewReason'", RecyclerView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.recyclerviewCar = Utils.findRequiredViewAsType(source, R.id.recyclerview_car, "field 'recyclerviewCar'", RecyclerView.class);
    target.recyclerviewAbnormalProblemSix = Utils.findRequiredViewAsType(source, R.id.recyclerview_abnormal_problem_six, "field 'recyclerviewAbnormalProblemSix'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.linearResult = Utils.findRequiredViewAsType(source, R.id.linear_result, "field 'linearResult'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    target.recyclerviewRepairMethod = Utils.findRequiredViewAsType(source, R.id.recyclerview_repair_method, "field 'recyclerviewRepairMethod'", RecyclerView.class);
    target.etSolutions = Utils.findRequiredViewAsType(source, R.id.et_solutions, "field 'etSolutions'", EditText.class);
    target.recyclerviewAfterRepair = Utils.findRequiredViewAsType(source, R.id.recyclerview_after_repair, "field 'recyclerviewAfterRepair'", RecyclerView.class);
    target.recyclerviewOther = Utils.findRequiredViewAsType(source, R.id.recyclerview_other, "field 'recyclerviewOther'", RecyclerView.class);
    target.recyclerviewStickyNote = Utils.findRequiredViewAsType(source, R.id.recyclerview_Sticky_note, "field 'recyclerviewStickyNote'", RecyclerView.class);
    target.recyclerviewQrcode = Utils.findRequiredViewAsType(source, R.id.recyclerview_Qrcode, "field 'recyclerviewQrcode'", RecyclerView.class);
    target.etQrcode = Utils.findRequiredViewAsType(source, R.id.et_qrcode, "field 'etQrcode'", EditText.class);
    target.imageScan = Utils.findRequiredViewAsType(source, R.id.image_scan, "field 'imageScan'", ImageView.class);
    // The cast is to the project's own MaterialSpinner, so the view declared under this id must be
    // that class or a subclass of it.
    target.materialSpinner = Utils.findRequiredViewAsType(source, R.id.material_spinner, "field 'materialSpinner'", MaterialSpinner.class);
    target.linearRepaired = Utils.findRequiredViewAsType(source, R.id.linear_repaired, "field 'linearRepaired'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceOperationActivity target = this.target;
    // Calling unbind twice throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so this object stops holding the
    // activity.
    this.target = null;

    // Each bound field is set back to null here; any field added to the constructor needs a
    // matching line in this list, or it keeps its view after unbind.
    target.tvCarNumber = null;
    target.recyclerviewType = null;
    target.recyclerviewReason = null;
    target.etReason = null;
    target.recyclerviewCar = null;
    target.recyclerviewAbnormalProblemSix = null;
    target.tvResult = null;
    target.linearResult = null;
    target.etRemark = null;
    target.btnOk = null;
    target.recyclerviewRepairMethod = null;
    target.etSolutions = null;
    target.recyclerviewAfterRepair = null;
    target.recyclerviewOther = null;
    target.recyclerviewStickyNote = null;
    target.recyclerviewQrcode = null;
    target.etQrcode = null;
    target.imageScan = null;
    target.materialSpinner = null;
    target.linearRepaired = null;
    target.tvType = null;
    target.tvReason = null;
  }
}
