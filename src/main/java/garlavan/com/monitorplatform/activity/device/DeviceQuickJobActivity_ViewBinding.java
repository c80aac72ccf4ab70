/*
 * Ties the recyclerview field of DeviceQuickJobActivity to its view and clears it on unbind. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set.
 */
package garlavan.com.monitorplatform.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garlavan.com.monitorplatform.R;

/**
 * Binds the views of DeviceQuickJobActivity (activity_device_quick_job) to its fields and clears
 * them again.
 */
public class DeviceQuickJobActivity_ViewBinding implements Unbinder {
  private DeviceQuickJobActivity target;

  @UiThread
  public DeviceQuickJobActivity_ViewBinding(DeviceQuickJobActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceQuickJobActivity_ViewBinding(DeviceQuickJobActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceQuickJobActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
