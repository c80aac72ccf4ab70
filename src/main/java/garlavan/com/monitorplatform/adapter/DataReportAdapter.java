/*
 * Adapter for a grid or list of report entries, each showing an icon, a name and a red marker
 * taken from a GvDataBean. The list comes from the constructor or is replaced through setItems.
 * getCount and getItem index straight into that list, and getView binds one entry per position.
 */
package garlavan.com.monitorplatform.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.model.GvDataBean;

public class DataReportAdapter extends BaseAdapter {
    private List<GvDataBean> items;
    public List<GvDataBean> getItems() {
        return items;
    }
    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the view to refresh.
     */
    public void setItems(List<GvDataBean> items) {
        this.items = items;
    }
    public DataReportAdapter(List<GvDataBean> items) {
        this.items = items;
    }
    @Override
    public int getCount() {
        return items.size();
    }
    @Override
    public Object getItem(int i) {
        return items.get(i);
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_data_report, null);
            holder=new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder=(ViewHolder) convertView.getTag();
        }
        // Views are looked up again on every call, so the holder saves the inflation but not the
        // findViewById lookups.
        holder.itemIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
        holder.itemName = (TextView) convertView.findViewById(R.id.tv_name);
        holder.viewRed = convertView.findViewById(R.id.view_red);
        if (items != null) {
            // The red marker is shown only when isAddModle is true and is set to GONE otherwise,
            // so a recycled view never keeps a stale marker.
            if(items.get(i).isAddModle()){
                holder.viewRed.setVisibility(View.VISIBLE);
            }else{
                holder.viewRed.setVisibility(View.GONE);
            }
            holder.itemName.setText(items.get(i).getGvItemName());
            holder.itemIcon.setImageResource(items.get(i).getGvItemImg());
        }
        return convertView;
    }

}
