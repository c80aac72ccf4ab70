/*
 * Connects the views of DeviceRemoveActivity's layout to that activity's fields and later releases
 * them. The constructor looks up each view by resource id inside a root view and assigns it to the
 * matching field. unbind sets every one of those fields back to null. A binding must be built
 * after the activity's content view is set, since the required lookups fail otherwise, and unbind
 * may be called only once per binding.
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

public class DeviceRemoveActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private DeviceRemoveActivity target;

  @UiThread
  public DeviceRemoveActivity_ViewBinding(DeviceRemoveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceRemoveActivity_ViewBinding(DeviceRemoveActivity target, View source) {
    this.target = target;

    // Title bar views: the left text and button, the center and right text, the right image and
    // button, and the bar background.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_Left, "field 'btnLeft'", RelativeLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    target.btnright = Utils.findRequiredViewAsType(source, R.id.btnright, "field 'btnright'", RelativeLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    // Step header texts for the info step and the photo step.
    target.tvStepInfo = Utils.findRequiredViewAsType(source, R.id.tv_step_info, "field 'tvStepInfo'", TextView.class);
    target.tvStepInfoText = Utils.findRequiredViewAsType(source, R.id.tv_step_info_text, "field 'tvStepInfoText'", TextView.class);
    target.tvStepPhoto = Utils.findRequiredViewAsType(source, R.id.tv_step_photo, "field 'tvStepPhoto'", TextView.class);
    target.tvStepPhotoText = Utils.findRequiredViewAsType(source, R.id.tv_step_photo_text, "field 'tvStepPhotoText'", TextView.class);
    // Five scan inputs, each an EditText paired with an ImageView, followed by their shared
    // linear_scan container.
    target.tvScan1 = Utils.findRequiredViewAsType(source, R.id.tv_scan_1, "field 'tvScan1'", EditText.class);
    target.imageScan1 = Utils.findRequiredViewAsType(source, R.id.image_scan_1, "field 'imageScan1'", ImageView.class);
    target.tvScan2 = Utils.findRequiredViewAsType(source, R.id.tv_scan_2, "field 'tvScan2'", EditText.class);
    target.imageScan2 = Utils.findRequiredViewAsType(source, R.id.image_scan_2, "field 'imageScan2'", ImageView.class);
    target.tvScan3 = Utils.findRequiredViewAsType(source, R.id.tv_scan_3, "field 'tvScan3'", EditText.class);
    target.imageScan3 = Utils.findRequiredViewAsType(source, R.id.image_scan_3, "field 'imageScan3'", ImageView.class);
    target.tvScan4 = Utils.findRequiredViewAsType(source, R.id.tv_scan_4, "field 'tvScan4'", EditText.class);
    target.imageScan4 = Utils.findRequiredViewAsType(source, R.id.image_scan_4, "field 'imageScan4'", ImageView.class);
    target.tvScan5 = Utils.findRequiredViewAsType(source, R.id.tv_scan_5, "field 'tvScan5'", EditText.class);
    target.imageScan5 = Utils.findRequiredViewAsType(source, R.id.image_scan_5, "field 'imageScan5'", ImageView.class);
    target.linearScan = Utils.findRequiredViewAsType(source, R.id.linear_scan, "field 'linearScan'", LinearLayout.class);
    // The plate text and three lists (car, device and removal), followed by the photo and content
    // containers.
    target.tvLicensePlate = Utils.findRequiredViewAsType(source, R.id.tv_LicensePlate, "field 'tvLicensePlate'", TextView.class);
    target.recyclerviewCar = Utils.findRequiredViewAsType(source, R.id.recyclerview_car, "field 'recyclerviewCar'", RecyclerView.class);
    target.recyclerviewDeivce = Utils.findRequiredViewAsType(source, R.id.recyclerview_deivce, "field 'recyclerviewDeivce'", RecyclerView.class);
    target.recyclerviewRemove = Utils.findRequiredViewAsType(source, R.id.recyclerview_remove, "field 'recyclerviewRemove'", RecyclerView.class);
    target.linearPhoto = Utils.findRequiredViewAsType(source, R.id.linear_photo, "field 'linearPhoto'", LinearLayout.class);
    target.linearContent = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'linearContent'", LinearLayout.class);
    // Buttons for moving to the previous and the next step.
    target.btnBackStep = Utils.findRequiredViewAsType(source, R.id.btn_back_step, "field 'btnBackStep'", Button.class);
    target.btnNextStep = Utils.findRequiredViewAsType(source, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceRemoveActivity target = this.target;
    // A second call finds target already null and fails with IllegalStateException instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable while the field is cleared first, so any later
    // call hits the check above.
    this.target = null;

    // Dropping each view reference stops the activity from keeping the views after unbinding.
    target.tvLeft = null;
    target.btnLeft = null;
    target.tvCenter = null;
    target.tvRight = null;
    target.imageRight = null;
    target.btnright = null;
    target.llBg = null;
    target.tvStepInfo = null;
    target.tvStepInfoText = null;
    target.tvStepPhoto = null;
    target.tvStepPhotoText = null;
    target.tvScan1 = null;
    target.imageScan1 = null;
    target.tvScan2 = null;
    target.imageScan2 = null;
    target.tvScan3 = null;
    target.imageScan3 = null;
    target.tvScan4 = null;
    target.imageScan4 = null;
    target.tvScan5 = null;
    target.imageScan5 = null;
    target.linearScan = null;
    target.tvLicensePlate = null;
    target.recyclerviewCar = null;
    target.recyclerviewDeivce = null;
    target.recyclerviewRemove = null;
    target.linearPhoto = null;
    target.linearContent = null;
    target.btnBackStep = null;
    target.btnNextStep = null;
  }
}
