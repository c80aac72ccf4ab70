/*
 * Feeds a ListView with trip segments, each row showing the driver name, start and end times as
 * HH:mm:ss, and three risk counts labelled red, orange and yellow. getView inflates a row once and
 * keeps its TextViews in a ViewHolder stored as the view's tag, so reused rows skip the lookups.
 * setDataChange swaps in a new list and redraws.
 */
package garlavan.com.monitorplatform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.comment.TimeUtils;
import garlavan.com.monitorplatform.model.TrackQueryInfoBean;

/**
 * 行程轨迹  行车查询
 */

public class TrackQueryAdapter extends BaseAdapter {

    public Context context;
    public List<TrackQueryInfoBean.TravelListBean> data;

    public void setDataChange(List<TrackQueryInfoBean.TravelListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public TrackQueryAdapter(Context context, List<TrackQueryInfoBean.TravelListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * convertView is null only for a new row; otherwise the holder saved in its tag is reused, so
     * every field below must be set each time or it keeps the previous segment's text.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_track_query_piecewise_message, null, false);
            holder = new ViewHolder();
            holder.tvDestinationTime = (TextView) convertView.findViewById(R.id.tv_destination_time);
            holder.tvDriverName = (TextView) convertView.findViewById(R.id.tv_driver_name);
            holder.tvOriginTime = (TextView) convertView.findViewById(R.id.tv_origin_time);
            holder.tvRedNum = (TextView) convertView.findViewById(R.id.tv_red_num);
            holder.tvOrangeNum = (TextView) convertView.findViewById(R.id.tv_orange_num);
            holder.tvYellowNum = (TextView) convertView.findViewById(R.id.tv_yellow_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // The driver name is cleared when it is the text "null", so a reused row does not keep the
        // previous driver name.
        if (!"null".equals(data.get(position).getDriverName())) {
            holder.tvDriverName.setText("" + data.get(position).getDriverName());
        } else {
            holder.tvDriverName.setText("");
        }
        // Each time value is turned into text by concatenation before TimeUtils formats it as
        // hours, minutes and seconds.
        holder.tvDestinationTime.setText(TimeUtils.getStringByFormat("" + data.get(position).getEndTime(), "HH:mm:ss"));
        holder.tvOriginTime.setText(TimeUtils.getStringByFormat("" + data.get(position).getStartTime(), "HH:mm:ss"));
        // Risk1, risk2 and risk3 fill the red, orange and yellow counts, in that order.
        holder.tvRedNum.setText("" + data.get(position).getRisk1());
        holder.tvOrangeNum.setText("" + data.get(position).getRisk2());
        holder.tvYellowNum.setText("" + data.get(position).getRisk3());
        return convertView;
    }

    class ViewHolder {
        TextView tvDriverName, tvOriginTime, tvDestinationTime, tvRedNum, tvOrangeNum, tvYellowNum;
    }
}
