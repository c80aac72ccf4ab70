/*
 * Connects the view fields of a WeekReportActivity to views in its layout and later releases them.
 * The one-argument constructor passes the window's decor view to the two-argument constructor.
 * That constructor finds each view by resource id with Utils.findRequiredViewAsType and writes it
 * into the matching field on the activity, keeping the activity in target. unbind reverses this by
 * nulling target first and then every bound field. A binding must be constructed before unbind is
 * called, and unbind succeeds only once per instance.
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

public class WeekReportActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written. It is non-null from construction until unbind sets it
   * to null, and unbind then treats that null as the sign that bindings were already cleared.
   */
  private WeekReportActivity target;

  /**
   * Uses the decor view, the root of the activity window's view tree, so every id below is
   * searched across the whole window. The activity's content view must already be set, or the
   * required lookups below find nothing and fail.
   */
  @UiThread
  public WeekReportActivity_ViewBinding(WeekReportActivity target) {
    // Delegates so that all lookup logic lives in one constructor.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an arbitrary root view. Each id must exist somewhere under source and be of the
   * stated class, or the lookup fails. The quoted string names the field so that a missing or
   * mistyped view can be traced from the error.
   */
  @UiThread
  public WeekReportActivity_ViewBinding(WeekReportActivity target, View source) {
    // Stored before any lookup so that unbind can later reach the same activity.
    this.target = target;

    // Each assignment writes straight into a field of the activity, so those fields must not be
    // private. The order of the lookups has no effect because each one is independent.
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
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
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
    // chart1 must be a BarChart in the layout. A plain View or another chart class under this id
    // fails the type check.
    target.chart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart1'", BarChart.class);
    target.tvDeviceWarn = Utils.findRequiredViewAsType(source, R.id.tv_device_warn, "field 'tvDeviceWarn'", TextView.class);
    target.tvVoiceWarn = Utils.findRequiredViewAsType(source, R.id.tv_voice_warn, "field 'tvVoiceWarn'", TextView.class);
    target.tvWechatNotice = Utils.findRequiredViewAsType(source, R.id.tv_wechat_notice, "field 'tvWechatNotice'", TextView.class);
    target.llWxNum = Utils.findRequiredViewAsType(source, R.id.ll_wx_num, "field 'llWxNum'", LinearLayout.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    // Despite its tv prefix, tvLevelIndicator is bound as an ImageView, so code using it must
    // treat it as an image, not as text.
    target.tvLevelIndicator = Utils.findRequiredViewAsType(source, R.id.tv_level_indicator, "field 'tvLevelIndicator'", ImageView.class);
    target.rlLevel = Utils.findRequiredViewAsType(source, R.id.rl_level, "field 'rlLevel'", RelativeLayout.class);
    target.tvLevelValue = Utils.findRequiredViewAsType(source, R.id.tv_level_value, "field 'tvLevelValue'", TextView.class);
    target.tvLevelMessage = Utils.findRequiredViewAsType(source, R.id.tv_level_message, "field 'tvLevelMessage'", TextView.class);
    // rlLever and rlLevel are two separate ids, rl_lever and rl_level, bound to two separate
    // RelativeLayout fields. Changing one layout id does not affect the other.
    target.rlLever = Utils.findRequiredViewAsType(source, R.id.rl_lever, "field 'rlLever'", RelativeLayout.class);
    // Bound as the project's MyListView type, so the view at this id must be that class or a
    // subclass of it.
    target.lvTopRepresentative = Utils.findRequiredViewAsType(source, R.id.lv_top_representative, "field 'lvTopRepresentative'", MyListView.class);
    target.imageRiskLink = Utils.findRequiredViewAsType(source, R.id.image_risk_link, "field 'imageRiskLink'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and nulls the field before clearing views. A second call therefore
    // finds null and throws instead of running again.
    WeekReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views. Any activity code that
    // runs after unbind and touches these fields gets a NullPointerException.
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
    target.tvStartDate = null;
    target.tvEndDate = null;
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
