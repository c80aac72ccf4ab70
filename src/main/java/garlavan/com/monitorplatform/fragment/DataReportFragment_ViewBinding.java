/*
 * Connects DataReportFragment's eleven annotated view fields to views in the inflated layout and
 * clears them again. The constructor looks up each id under source and assigns the view to the
 * matching target field. It fails with the quoted field name if a required view is missing or has
 * the wrong type. unbind drops the target and nulls the same eleven fields, so the fragment must
 * not touch them afterwards.
 */
package garlavan.com.monitorplatform.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garlavan.com.monitorplatform.R;

public class DataReportFragment_ViewBinding implements Unbinder {
  private DataReportFragment target;

  @UiThread
  public DataReportFragment_ViewBinding(DataReportFragment target, View source) {
    this.target = target;

    target.linearWorkBriefingDay = Utils.findRequiredViewAsType(source, R.id.linear_work_briefing_day, "field 'linearWorkBriefingDay'", LinearLayout.class);
    // viewWorkLine is declared as a plain View, so this lookup needs no type cast.
    target.viewWorkLine = Utils.findRequiredView(source, R.id.view_work_line, "field 'viewWorkLine'");
    target.linearWorkBriefingWeek = Utils.findRequiredViewAsType(source, R.id.linear_work_briefing_week, "field 'linearWorkBriefingWeek'", LinearLayout.class);
    target.linearWorkHighriskBulletin = Utils.findRequiredViewAsType(source, R.id.linear_work_highrisk_bulletin, "field 'linearWorkHighriskBulletin'", LinearLayout.class);
    target.linearWorkAccidentEvidence = Utils.findRequiredViewAsType(source, R.id.linear_work_accident_evidence, "field 'linearWorkAccidentEvidence'", LinearLayout.class);
    target.linearWorkKeyDriver = Utils.findRequiredViewAsType(source, R.id.linear_work_key_driver, "field 'linearWorkKeyDriver'", LinearLayout.class);
    target.linearWorkDeviceRecord = Utils.findRequiredViewAsType(source, R.id.linear_work_device_record, "field 'linearWorkDeviceRecord'", LinearLayout.class);
    target.linearWorkParkingVideo = Utils.findRequiredViewAsType(source, R.id.linear_work_parking_video, "field 'linearWorkParkingVideo'", LinearLayout.class);
    target.linearWorkRiskEvent = Utils.findRequiredViewAsType(source, R.id.linear_work_risk_event, "field 'linearWorkRiskEvent'", LinearLayout.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tvLine1'", TextView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tvLine2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataReportFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what lets the check above catch repeat calls.
    this.target = null;

    target.linearWorkBriefingDay = null;
    target.viewWorkLine = null;
    target.linearWorkBriefingWeek = null;
    target.linearWorkHighriskBulletin = null;
    target.linearWorkAccidentEvidence = null;
    target.linearWorkKeyDriver = null;
    target.linearWorkDeviceRecord = null;
    target.linearWorkParkingVideo = null;
    target.linearWorkRiskEvent = null;
    target.tvLine1 = null;
    target.tvLine2 = null;
  }
}
