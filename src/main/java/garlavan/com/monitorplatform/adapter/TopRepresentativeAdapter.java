/*
 * Binds a list of top case records to rows that show an underlined plate, a risk name, a risk
 * count and a photo loaded through GlideUtil. The adapter keeps the caller's list reference rather
 * than a copy. onChangeData either swaps in a new list or clears the current one, then notifies
 * the view. Tapping the plate text opens Top2CasesActivity with the row's page URL and plate, but
 * only when that URL is non-null.
 */
package garlavan.com.monitorplatform.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.activity.Top2CasesActivity;
import garlavan.com.monitorplatform.model.DayReportDataBean;
import garlavan.com.monitorplatform.util.GlideUtil;

public class TopRepresentativeAdapter extends BaseAdapter {
    /**
     * Never null after construction or onChangeData, and may be the same list object the caller
     * passed in.
     */
    private List<DayReportDataBean.ObjBean.Top2casesBean> top2cases;
    private Activity mActivity;

    /**
     * A null list leaves the empty ArrayList in place, so getCount returns 0 instead of throwing.
     */
    public TopRepresentativeAdapter(Activity mActivity,List<DayReportDataBean.ObjBean.Top2casesBean> top2casesBeen) {
        super();
        this.top2cases = new ArrayList<>();
        this.mActivity = mActivity;
        if (top2casesBeen!=null){
            this.top2cases = top2casesBeen;
        }
    }

    @Override
    public int getCount() {
        if (top2cases==null||top2cases.size()<=0){
            return 0;
        }
        return top2cases.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty list, but a position past the end of a non-empty list still
        // throws from List.get.
        if (top2cases==null||top2cases.size()<=0){
            return null;
        }
        return top2cases.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, and the ViewHolder is cached in the tag so recycled
            // rows skip the findViewById lookups.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_representative, null);
            holder = new ViewHolder();
            holder.tvPlate = (TextView) convertView.findViewById(R.id.tv_car_representative);
            holder.tvRiskName = (TextView) convertView.findViewById(R.id.tv_risk_name);
            holder.tvRiskNum = (TextView) convertView.findViewById(R.id.tv_distance);
            holder.ivRiskPhoto = (ImageView) convertView.findViewById(R.id.iv_top_photo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be set
        // again after it.
        holder.tvPlate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        holder.tvPlate.getPaint().setAntiAlias(true);//抗锯齿

        holder.tvPlate.setText(top2cases.get(position).getLicensePlate());
        holder.tvRiskName.setText(top2cases.get(position).getRiskName());
        holder.tvRiskNum.setText(top2cases.get(position).getRiskNum());
        GlideUtil.glideDisPlay2(
                top2cases.get(position).getUrl(), holder.ivRiskPhoto, mActivity);

        // Re-attached on every bind so the captured position matches the row that the recycled
        // view now shows.
        holder.tvPlate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, Top2CasesActivity.class);
                // Without an h5 URL the tap does nothing and no activity starts.
                if (top2cases!=null&&top2cases.size()>0&&top2cases.get(position)!=null){
                    if (top2cases.get(position).getH5url()!=null) {
                        intent.putExtra("h5Url", top2cases.get(position).getH5url());
                        intent.putExtra("License_plate", top2cases.get(position).getLicensePlate());
                        mActivity.startActivity(intent);
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * 更新列数据
     *
     * @param datas
     */
    public void onChangeData(List<DayReportDataBean.ObjBean.Top2casesBean> datas) {
        // A null argument clears the current list in place, which also empties the caller's list
        // if that list was passed in earlier; a non-null argument replaces the reference.
        if (datas==null){
            if (top2cases==null){
                top2cases=new ArrayList<>();
            }
            if (top2cases!=null){
                top2cases.clear();
            }
        }else {
            this.top2cases = datas;
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tvPlate;
        TextView tvRiskName;
        TextView tvRiskNum;
        ImageView ivRiskPhoto;
    }

}
