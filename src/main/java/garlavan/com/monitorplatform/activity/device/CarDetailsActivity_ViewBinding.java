/*
 * Connects the vehicle-details screen's layout views to fields of a CarDetailsActivity and later
 * releases them. A constructor looks up each view by resource id under a root view and assigns it
 * to the matching field on the activity. unbind then sets every one of those fields to null and
 * drops the reference to the activity. Calls must come in order: construct once the layout is in
 * place, then unbind at most once, because a second unbind throws.
 */
package garlavan.com.monitorplatform.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class CarDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields receive the views. The constructor sets it and unbind clears it, and
     * its being null is how unbind detects a repeated call.
     */
    private CarDetailsActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set before this runs, or the required lookups below fail.
     */
    @UiThread
    public CarDetailsActivity_ViewBinding(CarDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view, so the binding can search a subtree instead of the whole window.
     * Every bound id must be a descendant of source.
     */
    @UiThread
    public CarDetailsActivity_ViewBinding(CarDetailsActivity target, View source) {
        this.target = target;

        // Each lookup finds a view by id under source and casts it to the given class. The quoted
        // string names the field in the error raised when the view is missing or has another type,
        // so one absent id in the layout aborts the whole binding.
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_Left, "field 'btnLeft'", RelativeLayout.class);
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
        target.btnright = Utils.findRequiredViewAsType(source, R.id.btnright, "field 'btnright'", RelativeLayout.class);
        target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
        // The plate, IMEI, SIM and frame-number entry fields alternate with image views in the
        // order they are bound, each at its own id.
        target.etLicensePlate = Utils.findRequiredViewAsType(source, R.id.et_LicensePlate, "field 'etLicensePlate'", EditText.class);
        target.imageDelLicensePlate = Utils.findRequiredViewAsType(source, R.id.image_del_LicensePlate, "field 'imageDelLicensePlate'", ImageView.class);
        target.etIMEI = Utils.findRequiredViewAsType(source, R.id.et_IMEI, "field 'etIMEI'", EditText.class);
        target.imageDelIMEI = Utils.findRequiredViewAsType(source, R.id.image_del_IMEI, "field 'imageDelIMEI'", ImageView.class);
        target.etSIM = Utils.findRequiredViewAsType(source, R.id.et_SIM, "field 'etSIM'", EditText.class);
        target.imageDelSIM = Utils.findRequiredViewAsType(source, R.id.image_del_SIM, "field 'imageDelSIM'", ImageView.class);
        target.etFramenum = Utils.findRequiredViewAsType(source, R.id.et_Framenum, "field 'etFramenum'", EditText.class);
        target.imageDelFramenum = Utils.findRequiredViewAsType(source, R.id.image_del_Framenum, "field 'imageDelFramenum'", ImageView.class);
        target.tvLicenseColor = Utils.findRequiredViewAsType(source, R.id.tv_licenseColor, "field 'tvLicenseColor'", TextView.class);
        target.linearLicenseplatecolor = Utils.findRequiredViewAsType(source, R.id.linear_Licenseplatecolor, "field 'linearLicenseplatecolor'", LinearLayout.class);
        target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tv_car_status, "field 'tvCarStatus'", TextView.class);
        target.linearCarStatus = Utils.findRequiredViewAsType(source, R.id.linear_car_status, "field 'linearCarStatus'", LinearLayout.class);
        target.tvTruckType = Utils.findRequiredViewAsType(source, R.id.tv_truckType, "field 'tvTruckType'", TextView.class);
        target.linearCarType = Utils.findRequiredViewAsType(source, R.id.linear_car_type, "field 'linearCarType'", LinearLayout.class);
        target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_deviceType, "field 'tvDeviceType'", TextView.class);
        target.linearTerminalType = Utils.findRequiredViewAsType(source, R.id.linear_terminal_type, "field 'linearTerminalType'", LinearLayout.class);
        target.tvServerAddress = Utils.findRequiredViewAsType(source, R.id.tv_serverAddress, "field 'tvServerAddress'", TextView.class);
        target.linearServer = Utils.findRequiredViewAsType(source, R.id.linear_server, "field 'linearServer'", LinearLayout.class);
        target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_teamName, "field 'tvTeamName'", TextView.class);
        target.linearTeam = Utils.findRequiredViewAsType(source, R.id.linear_Team, "field 'linearTeam'", LinearLayout.class);
        target.tvBarCode = Utils.findRequiredViewAsType(source, R.id.tv_Bar_code, "field 'tvBarCode'", TextView.class);
        target.linearBarCode = Utils.findRequiredViewAsType(source, R.id.linear_Bar_code, "field 'linearBarCode'", LinearLayout.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    }

    /**
     * CallSuper requires any subclass that overrides unbind to call this version, so these fields
     * are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The activity is copied to a local before the field is cleared, so the nulling below can
        // still reach it.
        CarDetailsActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views so the binding no longer refers to the activity even though the
        // local copy is still in use.
        this.target = null;

        // Every field assigned in the constructor is reset to null so the activity no longer holds
        // the views after unbinding. A field added to the constructor must also be added here.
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
        target.tvLicenseColor = null;
        target.linearLicenseplatecolor = null;
        target.tvCarStatus = null;
        target.linearCarStatus = null;
        target.tvTruckType = null;
        target.linearCarType = null;
        target.tvDeviceType = null;
        target.linearTerminalType = null;
        target.tvServerAddress = null;
        target.linearServer = null;
        target.tvTeamName = null;
        target.linearTeam = null;
        target.tvBarCode = null;
        target.linearBarCode = null;
        target.btnOk = null;
    }
}
