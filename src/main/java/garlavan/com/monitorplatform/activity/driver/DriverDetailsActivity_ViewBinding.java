/*
 * Looks up the views of a DriverDetailsActivity layout by resource id, stores them in the
 * activity's fields, and clears those fields again on unbind. Construction does every lookup at
 * once, so all fourteen views must already be in the hierarchy with the expected widget classes.
 * Unbind drops the activity reference and each view field, so the activity stops holding its
 * views. Call the constructor first and unbind once, both on the UI thread.
 */
package garlavan.com.monitorplatform.activity.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import garlavan.com.monitorplatform.R;

public class DriverDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    private DriverDetailsActivity target;

    @UiThread
    public DriverDetailsActivity_ViewBinding(DriverDetailsActivity target) {
        // Searches the window's decor view, so the content view must be set before this runs, or
        // the required lookups find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DriverDetailsActivity_ViewBinding(DriverDetailsActivity target, View source) {
        this.target = target;

        // Each lookup casts the found view to the given class and throws if the id is absent from
        // source or the view is of another type; the quoted text names the field in that error.
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_Left, "field 'btnLeft'", RelativeLayout.class);
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
        target.btnright = Utils.findRequiredViewAsType(source, R.id.btnright, "field 'btnright'", RelativeLayout.class);
        target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
        target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driverName, "field 'tvDriverName'", TextView.class);
        target.tvLicensePlate = Utils.findRequiredViewAsType(source, R.id.tv_licensePlate, "field 'tvLicensePlate'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
        target.tvTired = Utils.findRequiredViewAsType(source, R.id.tv_tired, "field 'tvTired'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading into a local and then nulling this.target makes a second call hit the exception
        // below instead of clearing twice.
        DriverDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the views be collected even if the activity object itself
        // outlives its UI.
        target.tvLeft = null;
        target.btnLeft = null;
        target.tvCenter = null;
        target.tvRight = null;
        target.imageRight = null;
        target.btnright = null;
        target.llBg = null;
        target.tvDriverName = null;
        target.tvLicensePlate = null;
        target.tvDistance = null;
        target.tvAttention = null;
        target.tvTired = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
