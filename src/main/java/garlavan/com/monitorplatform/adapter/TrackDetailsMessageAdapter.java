/*
 * Renders a vertical timeline of track messages. Each row shows a time cut from the creation
 * timestamp, an icon coloured by message type and risk level, and either a risk name or a duration
 * text. Connector lines above and below the icon are hidden at the ends, so the timeline starts at
 * the first row and stops at the last. The list is held by reference and must be non-null, because
 * getCount and getView read it directly; onChangeData swaps it and redraws.
 */
package garlavan.com.monitorplatform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.model.TrackMessageBean;

public class TrackDetailsMessageAdapter extends BaseAdapter {

    public Context context;
    /**
     * Replaced wholesale by onChangeData; a null list makes getCount throw.
     */
    public List<TrackMessageBean> list;

    public TrackDetailsMessageAdapter(Context context, List<TrackMessageBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 更新列数据
     *
     * @param datas
     */
    public void onChangeData(List<TrackMessageBean> datas) {
        this.list = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, and the holder stored in the tag lets recycled rows reuse
            // the views already looked up.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_track_details_message, null, false);
            holder.viewUpLine = convertView.findViewById(R.id.view_up_line);
            holder.viewDownLine = convertView.findViewById(R.id.view_down_line);
            holder.tvIcon = (TextView) convertView.findViewById(R.id.tv_icon);
            holder.ivItemGo = (ImageView) convertView.findViewById(R.id.iv_item_go);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvMessage = (TextView) convertView.findViewById(R.id.tv_message);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reset to visible on each bind because a recycled view may still carry an INVISIBLE line
        // from a first or last row.
        holder.viewUpLine.setVisibility(View.VISIBLE);
        holder.viewDownLine.setVisibility(View.VISIBLE);
        try {
            // Takes characters 11 to 18, for example "HH:mm:ss" from a "yyyy-MM-dd HH:mm:ss"
            // string. A null or shorter string is swallowed, and the recycled view keeps its
            // previous time.
            holder.tvTime.setText(list.get(position).getCreateTime().substring(11,19));
        }catch (Exception e){}
        // For a one-row list only this branch runs, so the down line stays visible.
        if (position == 0){
            holder.viewUpLine.setVisibility(View.INVISIBLE);
            holder.viewDownLine.setVisibility(View.VISIBLE);
        }else if (position ==  list.size()-1){
            holder.viewUpLine.setVisibility(View.VISIBLE);
            holder.viewDownLine.setVisibility(View.INVISIBLE);
        }

        // Switching on a String requires getType to be non-null. Type "2" and any unlisted type
        // show the risk name with the blue icon, while type "1" shows a duration instead.
        switch (list.get(position).getType()){
            case "2":
                holder.tvMessage.setText(list.get(position).getRiskName());
                holder.tvIcon.setBackgroundResource(R.drawable.icon_blue_warn_new);
                break;
            case "1"://预警
                // Codes "1", "2" and "3" pick red, orange and yellow; any other code leaves the
                // icon background from the view's last use.
                switch (list.get(position).getRiskCode()){
                    case "1":
                        holder.tvIcon.setBackgroundResource(R.drawable.icon_red_warn_new);
                        break;
                    case "2":
                        holder.tvIcon.setBackgroundResource(R.drawable.icon_orange_warn_new);
                        break;
                    case "3":
                        holder.tvIcon.setBackgroundResource(R.drawable.icon_yellow_warn_new);
                        break;
                }
                try {
                    // The duration in minutes is parsed from seqTime: "0.5" shows "持续<1分钟", while
                    // "2.7" truncates to 2 and shows "持续2分钟". An unparsable or null value leaves
                    // the previous message text.
                    if (Double.valueOf(list.get(position).getSeqTime())<1){
                        holder.tvMessage.setText("持续<1分钟");
                    }else {
                        int i =  Double.valueOf(list.get(position).getSeqTime()).intValue();
                        holder.tvMessage.setText("持续"+i+"分钟");
                    }
                }catch (Exception e){

                }
                break;
            default:
                holder.tvMessage.setText(list.get(position).getRiskName());
                holder.tvIcon.setBackgroundResource(R.drawable.icon_blue_warn_new);
                break;
        }
        return convertView;
    }

    /**
     * Holds the row's views, so getView can find them from the tag without searching the layout
     * again.
     */
    public class ViewHolder{
        public View viewUpLine;
        public View viewDownLine;
        public TextView tvIcon;
        public ImageView ivItemGo;
        public TextView tvTime;
        public TextView tvMessage;
    }
}
