/*
 * Connects the views of a ParameterActivity layout to that activity's view fields, and later
 * disconnects them. Either constructor stores the activity and fills each field by looking up a
 * fixed resource id under a root view, in order from tv_left through the parameter text rows to
 * the refresh layout. unbind then clears the stored activity and sets every one of those fields
 * back to null. Construction must come before unbind, and unbind may run only once per instance.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import garlavan.com.monitorplatform.R;

public class ParameterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats a null value as a second call and
   * rejects it.
   */
  private ParameterActivity target;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise the first required lookup, tv_left, throws and no field is filled.
   */
  @UiThread
  public ParameterActivity_ViewBinding(ParameterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source is the root searched for every id. Each lookup is required, so a missing id or a view
   * of another class throws an exception carrying the quoted field name. Fields assigned before
   * the failure keep their views, and fields after it stay unset.
   */
  @UiThread
  public ParameterActivity_ViewBinding(ParameterActivity target, View source) {
    this.target = target;

    // These ids, from tv_left to ll_bg and then tv_brand through tv_Channel_2, are also bound by
    // the network activity's binding, so both activities' layouts must provide them.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_Left, "field 'btnLeft'", RelativeLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    target.btnright = Utils.findRequiredViewAsType(source, R.id.btnright, "field 'btnright'", RelativeLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvHost = Utils.findRequiredViewAsType(source, R.id.tv_host, "field 'tvHost'", TextView.class);
    target.tvSoftware = Utils.findRequiredViewAsType(source, R.id.tv_software, "field 'tvSoftware'", TextView.class);
    target.tvLicenseplatecolor = Utils.findRequiredViewAsType(source, R.id.tv_Licenseplatecolor, "field 'tvLicenseplatecolor'", TextView.class);
    target.tvN9MIP = Utils.findRequiredViewAsType(source, R.id.tv_N9MIP, "field 'tvN9MIP'", TextView.class);
    target.tvN9Mport = Utils.findRequiredViewAsType(source, R.id.tv_N9Mport, "field 'tvN9Mport'", TextView.class);
    target.tv808IP = Utils.findRequiredViewAsType(source, R.id.tv_808IP, "field 'tv808IP'", TextView.class);
    target.tv808port = Utils.findRequiredViewAsType(source, R.id.tv_808port, "field 'tv808port'", TextView.class);
    target.tvServerIP = Utils.findRequiredViewAsType(source, R.id.tv_serverIP, "field 'tvServerIP'", TextView.class);
    target.tvServerport = Utils.findRequiredViewAsType(source, R.id.tv_serverport, "field 'tvServerport'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_Num, "field 'tvNum'", TextView.class);
    target.tvCalibrate = Utils.findRequiredViewAsType(source, R.id.tv_Calibrate, "field 'tvCalibrate'", TextView.class);
    target.tvChannel1 = Utils.findRequiredViewAsType(source, R.id.tv_Channel_1, "field 'tvChannel1'", TextView.class);
    target.tvChannel2 = Utils.findRequiredViewAsType(source, R.id.tv_Channel_2, "field 'tvChannel2'", TextView.class);
    target.linearMore = Utils.findRequiredViewAsType(source, R.id.linear_more, "field 'linearMore'", LinearLayout.class);
    // The view behind R.id.refreshLayout must be a SmartRefreshLayout or a subclass, or the type
    // check fails.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and then nulling the field before touching any views makes a second call throw
    // IllegalStateException instead of clearing an already released activity.
    ParameterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views. After unbind, any use of
    // these fields inside the activity sees null.
    target.tvLeft = null;
    target.btnLeft = null;
    target.tvCenter = null;
    target.tvRight = null;
    target.imageRight = null;
    target.btnright = null;
    target.llBg = null;
    target.tvBrand = null;
    target.tvHost = null;
    target.tvSoftware = null;
    target.tvLicenseplatecolor = null;
    target.tvN9MIP = null;
    target.tvN9Mport = null;
    target.tv808IP = null;
    target.tv808port = null;
    target.tvServerIP = null;
    target.tvServerport = null;
    target.tvNum = null;
    target.tvCalibrate = null;
    target.tvChannel1 = null;
    target.tvChannel2 = null;
    target.linearMore = null;
    target.refreshLayout = null;
  }
}
