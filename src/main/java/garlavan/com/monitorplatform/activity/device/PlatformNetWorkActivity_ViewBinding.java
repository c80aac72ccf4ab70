/*
 * Connects the views of a PlatformNetWorkActivity layout to its fields, and disconnects them
 * again. A constructor stores the activity and fills each field by resource id under a root view.
 * The fields cover tv_left through ll_bg, editable entries each paired with an image_del view, two
 * RecyclerViews, label and image pairs for each parameter row, the result, remark, button and tips
 * views, the refresh layout, and the SIM_XSM and serial number rows. unbind clears the stored
 * activity and sets every field it filled back to null, so it must follow construction and may run
 * only once.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import garlavan.com.monitorplatform.R;

public class PlatformNetWorkActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind tests it for null to reject a second call.
   */
  private PlatformNetWorkActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set; binding
   * before that makes the first required lookup throw.
   */
  @UiThread
  public PlatformNetWorkActivity_ViewBinding(PlatformNetWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root that contains all the ids works, not only the decor view. Every lookup is required: a
   * missing id, or a view whose class does not match the declared type, throws an exception naming
   * the quoted field. Fields assigned before that failure keep their values, while later ones stay
   * unset.
   */
  @UiThread
  public PlatformNetWorkActivity_ViewBinding(PlatformNetWorkActivity target, View source) {
    this.target = target;

    // These seven ids, tv_left through ll_bg, are the same ids bound in the parameter activity's
    // binding, so both activities' layouts must provide them.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_Left, "field 'btnLeft'", RelativeLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    target.btnright = Utils.findRequiredViewAsType(source, R.id.btnright, "field 'btnright'", RelativeLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    // Each EditText is bound together with the image_del view of the same suffix. The linear_ rows
    // for IMEI, SIM, Framenum and Barcode are bound further down. Adding an entry therefore means
    // adding its ids in each matching place here and again in unbind.
    target.etLicensePlate = Utils.findRequiredViewAsType(source, R.id.et_LicensePlate, "field 'etLicensePlate'", EditText.class);
    target.imageDelLicensePlate = Utils.findRequiredViewAsType(source, R.id.image_del_LicensePlate, "field 'imageDelLicensePlate'", ImageView.class);
    target.etIMEI = Utils.findRequiredViewAsType(source, R.id.et_IMEI, "field 'etIMEI'", EditText.class);
    target.imageDelIMEI = Utils.findRequiredViewAsType(source, R.id.image_del_IMEI, "field 'imageDelIMEI'", ImageView.class);
    target.etSIM = Utils.findRequiredViewAsType(source, R.id.et_SIM, "field 'etSIM'", EditText.class);
    target.imageDelSIM = Utils.findRequiredViewAsType(source, R.id.image_del_SIM, "field 'imageDelSIM'", ImageView.class);
    target.etFramenum = Utils.findRequiredViewAsType(source, R.id.et_Framenum, "field 'etFramenum'", EditText.class);
    target.imageDelFramenum = Utils.findRequiredViewAsType(source, R.id.image_del_Framenum, "field 'imageDelFramenum'", ImageView.class);
    // tv_Barcode is bound as a TextView, unlike the EditText entries above it, so code reading it
    // only has TextView methods.
    target.tvBarcode = Utils.findRequiredViewAsType(source, R.id.tv_Barcode, "field 'tvBarcode'", TextView.class);
    target.linearImage = Utils.findRequiredViewAsType(source, R.id.linear_image, "field 'linearImage'", LinearLayout.class);
    // Both lists must be the support-library RecyclerView imported here; a RecyclerView of another
    // package in the layout fails the type check.
    target.recyclerviewSingle = Utils.findRequiredViewAsType(source, R.id.recyclerview_single, "field 'recyclerviewSingle'", RecyclerView.class);
    target.tvImageMore = Utils.findRequiredViewAsType(source, R.id.tv_image_more, "field 'tvImageMore'", TextView.class);
    target.recyclerviewMore = Utils.findRequiredViewAsType(source, R.id.recyclerview_more, "field 'recyclerviewMore'", RecyclerView.class);
    // From tv_brand to tv_Channel_2, each parameter TextView is paired with an ImageView of the
    // same suffix, fourteen pairs in all. The TextView ids match the parameter activity's, while
    // the image ids are bound only here.
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.imageBrand = Utils.findRequiredViewAsType(source, R.id.image_brand, "field 'imageBrand'", ImageView.class);
    target.tvHost = Utils.findRequiredViewAsType(source, R.id.tv_host, "field 'tvHost'", TextView.class);
    target.imageHost = Utils.findRequiredViewAsType(source, R.id.image_host, "field 'imageHost'", ImageView.class);
    target.tvSoftware = Utils.findRequiredViewAsType(source, R.id.tv_software, "field 'tvSoftware'", TextView.class);
    target.imageSoftware = Utils.findRequiredViewAsType(source, R.id.image_software, "field 'imageSoftware'", ImageView.class);
    target.tvLicenseplatecolor = Utils.findRequiredViewAsType(source, R.id.tv_Licenseplatecolor, "field 'tvLicenseplatecolor'", TextView.class);
    target.imageLicenseplatecolor = Utils.findRequiredViewAsType(source, R.id.image_Licenseplatecolor, "field 'imageLicenseplatecolor'", ImageView.class);
    // Id case varies across this block, for example tv_N9MIP beside tv_serverIP. Lookup is by
    // exact resource name, so ids must be copied exactly as written.
    target.tvN9MIP = Utils.findRequiredViewAsType(source, R.id.tv_N9MIP, "field 'tvN9MIP'", TextView.class);
    target.imageN9MIP = Utils.findRequiredViewAsType(source, R.id.image_N9MIP, "field 'imageN9MIP'", ImageView.class);
    target.tvN9Mport = Utils.findRequiredViewAsType(source, R.id.tv_N9Mport, "field 'tvN9Mport'", TextView.class);
    target.imageN9Mport = Utils.findRequiredViewAsType(source, R.id.image_N9Mport, "field 'imageN9Mport'", ImageView.class);
    target.tv808IP = Utils.findRequiredViewAsType(source, R.id.tv_808IP, "field 'tv808IP'", TextView.class);
    target.image808IP = Utils.findRequiredViewAsType(source, R.id.image_808IP, "field 'image808IP'", ImageView.class);
    target.tv808port = Utils.findRequiredViewAsType(source, R.id.tv_808port, "field 'tv808port'", TextView.class);
    target.image808port = Utils.findRequiredViewAsType(source, R.id.image_808port, "field 'image808port'", ImageView.class);
    target.tvServerIP = Utils.findRequiredViewAsType(source, R.id.tv_serverIP, "field 'tvServerIP'", TextView.class);
    target.imageServerIP = Utils.findRequiredViewAsType(source, R.id.image_serverIP, "field 'imageServerIP'", ImageView.class);
    target.tvServerport = Utils.findRequiredViewAsType(source, R.id.tv_serverport, "field 'tvServerport'", TextView.class);
    target.imageServerport = Utils.findRequiredViewAsType(source, R.id.image_serverport, "field 'imageServerport'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_Num, "field 'tvNum'", TextView.class);
    target.imageNum = Utils.findRequiredViewAsType(source, R.id.image_Num, "field 'imageNum'", ImageView.class);
    target.tvCalibrate = Utils.findRequiredViewAsType(source, R.id.tv_Calibrate, "field 'tvCalibrate'", TextView.class);
    target.imageCalibrate = Utils.findRequiredViewAsType(source, R.id.image_Calibrate, "field 'imageCalibrate'", ImageView.class);
    target.tvChannel1 = Utils.findRequiredViewAsType(source, R.id.tv_Channel_1, "field 'tvChannel1'", TextView.class);
    target.imageChannel1 = Utils.findRequiredViewAsType(source, R.id.image_Channel_1, "field 'imageChannel1'", ImageView.class);
    target.tvChannel2 = Utils.findRequiredViewAsType(source, R.id.tv_Channel_2, "field 'tvChannel2'", TextView.class);
    target.imageChannel2 = Utils.findRequiredViewAsType(source, R.id.image_Channel_2, "field 'imageChannel2'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.linearResult = Utils.findRequiredViewAsType(source, R.id.linear_result, "field 'linearResult'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // btnOk only accepts a Button or a subclass; any other view under btn_ok fails the type check.
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.linearTips = Utils.findRequiredViewAsType(source, R.id.linear_tips, "field 'linearTips'", LinearLayout.class);
    target.linearIMEI = Utils.findRequiredViewAsType(source, R.id.linear_IMEI, "field 'linearIMEI'", LinearLayout.class);
    target.linearSIM = Utils.findRequiredViewAsType(source, R.id.linear_SIM, "field 'linearSIM'", LinearLayout.class);
    target.linearFramenum = Utils.findRequiredViewAsType(source, R.id.linear_Framenum, "field 'linearFramenum'", LinearLayout.class);
    target.linearBarcode = Utils.findRequiredViewAsType(source, R.id.linear_Barcode, "field 'linearBarcode'", LinearLayout.class);
    // refreshLayout is bound after the row layouts. Order matters only when a lookup fails,
    // because then every field after it is left unset.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The SIM_XSM and serial number entries follow the same EditText and image_del pairing as the
    // earlier entries. Mixed case must be kept: et_serial_number_xsm is in lower case, while its
    // row id, linear_serial_number_XSM, is in upper case.
    target.etSIMXSM = Utils.findRequiredViewAsType(source, R.id.et_SIM_XSM, "field 'etSIMXSM'", EditText.class);
    target.imageDelSIMXSM = Utils.findRequiredViewAsType(source, R.id.image_del_SIM_XSM, "field 'imageDelSIMXSM'", ImageView.class);
    target.etSerialNumber = Utils.findRequiredViewAsType(source, R.id.et_serial_number, "field 'etSerialNumber'", EditText.class);
    target.imageDelSerialNumber = Utils.findRequiredViewAsType(source, R.id.image_del_serial_number, "field 'imageDelSerialNumber'", ImageView.class);
    target.etSerialNumberXsm = Utils.findRequiredViewAsType(source, R.id.et_serial_number_xsm, "field 'etSerialNumberXsm'", EditText.class);
    target.imageDelSerialNumberXsm = Utils.findRequiredViewAsType(source, R.id.image_del_serial_number_xsm, "field 'imageDelSerialNumberXsm'", ImageView.class);
    target.tvSimHint = Utils.findRequiredViewAsType(source, R.id.tv_sim_hint, "field 'tvSimHint'", TextView.class);
    target.tvSerialNumberHint = Utils.findRequiredViewAsType(source, R.id.tv_serial_number_hint, "field 'tvSerialNumberHint'", TextView.class);
    target.linearSIMXSM = Utils.findRequiredViewAsType(source, R.id.linear_SIM_XSM, "field 'linearSIMXSM'", LinearLayout.class);
    target.linearSerialNumber = Utils.findRequiredViewAsType(source, R.id.linear_serial_number, "field 'linearSerialNumber'", LinearLayout.class);
    target.linearSerialNumberXSM = Utils.findRequiredViewAsType(source, R.id.linear_serial_number_XSM, "field 'linearSerialNumberXSM'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and nulling the field first means a repeated call finds null and throws
    // IllegalStateException, rather than clearing the fields a second time.
    PlatformNetWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound. Each one must appear here, since a
    // field bound in the constructor but left out of this list would keep its view referenced
    // after unbind.
    target.tvLeft = null;
    target.btnLeft = null;
    target.tvCenter = null;
    target.tvRight = null;
    target.imageRight = null;
    target.btnright = null;
    target.llBg = null;
    target.etLicensePlate = null;
    target.imageDelLicensePlate = null;
    target.etIMEI = null;
    target.imageDelIMEI = null;
    target.etSIM = null;
    target.imageDelSIM = null;
    target.etFramenum = null;
    target.imageDelFramenum = null;
    target.tvBarcode = null;
    target.linearImage = null;
    target.recyclerviewSingle = null;
    target.tvImageMore = null;
    target.recyclerviewMore = null;
    target.tvBrand = null;
    target.imageBrand = null;
    target.tvHost = null;
    target.imageHost = null;
    target.tvSoftware = null;
    target.imageSoftware = null;
    target.tvLicenseplatecolor = null;
    target.imageLicenseplatecolor = null;
    target.tvN9MIP = null;
    target.imageN9MIP = null;
    target.tvN9Mport = null;
    target.imageN9Mport = null;
    target.tv808IP = null;
    target.image808IP = null;
    target.tv808port = null;
    target.image808port = null;
    target.tvServerIP = null;
    target.imageServerIP = null;
    target.tvServerport = null;
    target.imageServerport = null;
    target.tvNum = null;
    target.imageNum = null;
    target.tvCalibrate = null;
    target.imageCalibrate = null;
    target.tvChannel1 = null;
    target.imageChannel1 = null;
    target.tvChannel2 = null;
    target.imageChannel2 = null;
    target.tvResult = null;
    target.linearResult = null;
    target.etRemark = null;
    target.btnOk = null;
    target.tvTips = null;
    target.linearTips = null;
    target.linearIMEI = null;
    target.linearSIM = null;
    target.linearFramenum = null;
    target.linearBarcode = null;
    // refreshLayout is nulled in the same position where it was bound, so the two lists can be
    // compared line by line when fields are added or removed.
    target.refreshLayout = null;
    target.etSIMXSM = null;
    target.imageDelSIMXSM = null;
    target.etSerialNumber = null;
    target.imageDelSerialNumber = null;
    target.etSerialNumberXsm = null;
    target.imageDelSerialNumberXsm = null;
    target.tvSimHint = null;
    target.tvSerialNumberHint = null;
    target.linearSIMXSM = null;
    target.linearSerialNumber = null;
    // After this last assignment every field the constructor set is null and the binding holds no
    // activity. It cannot be reused, because a further unbind throws; binding again needs a new
    // instance.
    target.linearSerialNumberXSM = null;
  }
}
