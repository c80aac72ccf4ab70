/*
 * Binds per-vehicle daily report rows on top of CommonAdapter, which is given the row layout
 * day_report_list_item. convert fills each row's plate label, online duration, distance and risk
 * count from a DayReportCheListBean, showing zeros for empty strings. changeSelected records a
 * selected position and refreshes only when that position changes.
 */
package garlavan.com.monitorplatform.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.CommonAdapter;
import garlavan.com.monitorplatform.model.DayReportCheListBean;

public class DayReportListAdapter extends CommonAdapter<DayReportCheListBean> {
    /**
     * These view fields are overwritten on every convert call, so they only ever refer to the row
     * bound most recently.
     */
    private RelativeLayout mLlItemDayReport;
    private TextView mLicensePlate;
    private TextView mOnLineTime;
    private TextView mTravlledDistance;
    private TextView mAvgRiskNum;
    int mSelect = 0;
    Activity activity;


    public DayReportListAdapter(Activity activity,List<DayReportCheListBean> mDatas) {
        super(activity, mDatas, R.layout.day_report_list_item);
        this.activity=activity;

    }


    @Override
    public void convert(garlavan.com.monitorplatform.base.ViewHolder holder, DayReportCheListBean items, int position) {
        mLlItemDayReport = (RelativeLayout) holder.getView(R.id.ll_item_day_report);
        mLicensePlate = (TextView) holder.getView(R.id.licensePlate);
        mOnLineTime = (TextView) holder.getView(R.id.online_time);
        mTravlledDistance = (TextView) holder.getView(R.id.travlledDistance);
        mAvgRiskNum = (TextView) holder.getView(R.id.avgRiskNum);
        // A nickname is appended as "plate | nick" unless it is null, empty or the placeholder
        // "--"; in those cases only the plate is shown.
        if (items.getTruckNick() != null && !TextUtils.isEmpty(items.getTruckNick())) {
            if (!items.getTruckNick().equals("--")) {
                mLicensePlate.setText(items.getLicensePlate() + " | " + items.getTruckNick());
            } else {
                mLicensePlate.setText(items.getLicensePlate());
            }
        } else {
            mLicensePlate.setText(items.getLicensePlate());
        }
        // TextUtils.isEmpty treats null as empty, so a missing duration or distance shows as "时长
        // 0h" or "里程 0km" rather than blank.
        if (!TextUtils.isEmpty(items.getTravelledTime())) {
            mOnLineTime.setText("时长 " + items.getTravelledTime() + "h");
        } else {
            mOnLineTime.setText("时长 " + 0 + "h");
        }

        if (!TextUtils.isEmpty(items.getTravlledDistance())) {
            mTravlledDistance.setText("里程 " + items.getTravlledDistance() + "km");
        } else {
            mTravlledDistance.setText("里程 " + "" + "0km");
        }
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        mAvgRiskNum.setText("" + items.getRiskNum());
    }


    /**
     * Calls with the current position do nothing, which avoids a full redraw when the selection
     * has not changed.
     */
    public void changeSelected(int position) {
        if (position != mSelect) {
            mSelect = position;
            notifyDataSetChanged();
        }
    }

}
