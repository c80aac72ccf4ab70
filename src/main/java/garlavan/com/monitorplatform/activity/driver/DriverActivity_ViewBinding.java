/*
 * Connects DriverActivity's twelve @BindView fields to the views with matching ids, and clears
 * them on unbind. Each lookup is a required one that fails with an exception if the id is missing
 * or the view has another type. The binding keeps a reference to its target until unbind, which
 * can succeed only once.
 */
package garlavan.com.monitorplatform.activity.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garlavan.com.monitorplatform.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DriverActivity_ViewBinding implements Unbinder {
  private DriverActivity target;

  @UiThread
  public DriverActivity_ViewBinding(DriverActivity target) {
    // Searches the activity's whole window, starting at its decor view, for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverActivity_ViewBinding(DriverActivity target, View source) {
    this.target = target;

    // The quoted field name appears only in the error message raised when a view cannot be found
    // or cast.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_Left, "field 'btnLeft'", RelativeLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    target.btnright = Utils.findRequiredViewAsType(source, R.id.btnright, "field 'btnright'", RelativeLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.imageCarCompany = Utils.findRequiredViewAsType(source, R.id.image_car_company, "field 'imageCarCompany'", ImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvDriverKnowRate = Utils.findRequiredViewAsType(source, R.id.tv_driverKnowRate, "field 'tvDriverKnowRate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so the binding no longer holds the activity, then each view field is nulled.
    this.target = null;

    target.tvLeft = null;
    target.btnLeft = null;
    target.tvCenter = null;
    target.tvRight = null;
    target.imageRight = null;
    target.btnright = null;
    target.llBg = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.imageCarCompany = null;
    target.tvCompany = null;
    target.tvDriverKnowRate = null;
  }
}
