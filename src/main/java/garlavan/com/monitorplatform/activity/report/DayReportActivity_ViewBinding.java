/*
 * Fills the view fields of a DayReportActivity from its layout by resource id and nulls them again
 * on unbind. The constructor resolves all thirty-nine views in one pass: header bar, date row,
 * mileage and attendance figures, risk counts, a bar chart, warning counters, the level section, a
 * list and the refresh container. The layout must therefore contain every id with a compatible
 * widget class. Unbind reverses this, releasing the activity and each view reference, and may run
 * only once per binding.
 */
package garlavan.com.monitorplatform.activity.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.view.MyListView;

public class DayReportActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is set to null by unbind, and that null is what makes a second
     * unbind throw.
     */
    private DayReportActivity target;

    @UiThread
    public DayReportActivity_ViewBinding(DayReportActivity target) {
        // Uses the whole window's decor view as the search root, so setContentView must already
        // have run when this is constructed; otherwise the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DayReportActivity_ViewBinding(DayReportActivity target, View source) {
        // Stored before the lookups; if one of them throws, the fields after it are never assigned
        // and the constructor does not complete.
        this.target = target;

        // These first seven lookups use the same header-bar ids and types as
        // DriverDetailsActivity's binding, so both layouts must include those views.
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_Left, "field 'btnLeft'", RelativeLayout.class);
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
        target.btnright = Utils.findRequiredViewAsType(source, R.id.btnright, "field 'btnright'", RelativeLayout.class);
        target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.imageCarCompany = Utils.findRequiredViewAsType(source, R.id.image_car_company, "field 'imageCarCompany'", ImageView.class);
        target.tvDateLeft = Utils.findRequiredViewAsType(source, R.id.tv_date_left, "field 'tvDateLeft'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvDateRight = Utils.findRequiredViewAsType(source, R.id.tv_date_right, "field 'tvDateRight'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tvDayDriveMileage = Utils.findRequiredViewAsType(source, R.id.tv_day_drive_mileage, "field 'tvDayDriveMileage'", TextView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
        target.tvDayDriveTime = Utils.findRequiredViewAsType(source, R.id.tv_day_drive_time, "field 'tvDayDriveTime'", TextView.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.tvDayCarAllNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_day_car_all_number1, "field 'tvDayCarAllNumber1'", TextView.class);
        target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv6, "field 'iv6'", ImageView.class);
        target.tvDayCarAttendanceNumber = Utils.findRequiredViewAsType(source, R.id.tv_day_car_attendance_number, "field 'tvDayCarAttendanceNumber'", TextView.class);
        target.tvDayCarAttendancePercent = Utils.findRequiredViewAsType(source, R.id.tv_day_car_attendance_percent, "field 'tvDayCarAttendancePercent'", TextView.class);
        target.tvDayUnNormalNumber = Utils.findRequiredViewAsType(source, R.id.tv_day_un_normal_number, "field 'tvDayUnNormalNumber'", TextView.class);
        target.tvRiskNum = Utils.findRequiredViewAsType(source, R.id.tv_risk_num, "field 'tvRiskNum'", TextView.class);
        target.tvRiskLink = Utils.findRequiredViewAsType(source, R.id.tv_risk_link, "field 'tvRiskLink'", TextView.class);
        // Requires the view at chart1 to be a BarChart from the charting library; a different
        // chart class there fails the cast when binding.
        target.chart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart1'", BarChart.class);
        target.tvDeviceWarn = Utils.findRequiredViewAsType(source, R.id.tv_device_warn, "field 'tvDeviceWarn'", TextView.class);
        target.tvVoiceWarn = Utils.findRequiredViewAsType(source, R.id.tv_voice_warn, "field 'tvVoiceWarn'", TextView.class);
        target.tvWechatNotice = Utils.findRequiredViewAsType(source, R.id.tv_wechat_notice, "field 'tvWechatNotice'", TextView.class);
        target.llWxNum = Utils.findRequiredViewAsType(source, R.id.ll_wx_num, "field 'llWxNum'", LinearLayout.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        // tvLevelIndicator is cast to ImageView, so the activity's field must be declared with a
        // type that an ImageView can be assigned to.
        target.tvLevelIndicator = Utils.findRequiredViewAsType(source, R.id.tv_level_indicator, "field 'tvLevelIndicator'", ImageView.class);
        // rlLevel and rlLever come from two distinct ids, both RelativeLayouts, and both must be
        // present in the layout.
        target.rlLevel = Utils.findRequiredViewAsType(source, R.id.rl_level, "field 'rlLevel'", RelativeLayout.class);
        target.tvLevelValue = Utils.findRequiredViewAsType(source, R.id.tv_level_value, "field 'tvLevelValue'", TextView.class);
        target.tvLevelMessage = Utils.findRequiredViewAsType(source, R.id.tv_level_message, "field 'tvLevelMessage'", TextView.class);
        target.rlLever = Utils.findRequiredViewAsType(source, R.id.rl_lever, "field 'rlLever'", RelativeLayout.class);
        // Requires the project's own MyListView at this id; the cast accepts only MyListView or a
        // subclass of it, not a plain ListView.
        target.lvTopRepresentative = Utils.findRequiredViewAsType(source, R.id.lv_top_representative, "field 'lvTopRepresentative'", MyListView.class);
        target.imageRiskLink = Utils.findRequiredViewAsType(source, R.id.image_risk_link, "field 'imageRiskLink'", ImageView.class);
        // The pull-to-refresh container is required like the rest, so a layout without this id
        // makes the whole constructor fail.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local before nulling this.target lets the clearing below proceed while any
        // later call sees null.
        DayReportActivity target = this.target;
        // Guards against a second unbind, which would otherwise run silently over an activity
        // whose fields are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the views be collected even if the activity object outlives its
        // UI; the order of these assignments carries no meaning.
        target.tvLeft = null;
        target.btnLeft = null;
        target.tvCenter = null;
        target.tvRight = null;
        target.imageRight = null;
        target.btnright = null;
        target.llBg = null;
        target.tvCompany = null;
        target.imageCarCompany = null;
        target.tvDateLeft = null;
        target.tvDate = null;
        target.tvDateRight = null;
        target.iv = null;
        target.tvDayDriveMileage = null;
        target.iv2 = null;
        target.tvDayDriveTime = null;
        target.iv1 = null;
        target.tvDayCarAllNumber1 = null;
        target.iv6 = null;
        target.tvDayCarAttendanceNumber = null;
        target.tvDayCarAttendancePercent = null;
        target.tvDayUnNormalNumber = null;
        target.tvRiskNum = null;
        target.tvRiskLink = null;
        target.chart1 = null;
        target.tvDeviceWarn = null;
        target.tvVoiceWarn = null;
        target.tvWechatNotice = null;
        target.llWxNum = null;
        target.tv2 = null;
        target.tvLevel = null;
        target.tvLevelIndicator = null;
        target.rlLevel = null;
        target.tvLevelValue = null;
        target.tvLevelMessage = null;
        target.rlLever = null;
        target.lvTopRepresentative = null;
        target.imageRiskLink = null;
        target.refreshLayout = null;
    }
}
