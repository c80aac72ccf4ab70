/*
 * Feeds a ListView with AccidentBean rows, each showing an accident time and a plate label. The
 * backing list starts empty and is replaced as a whole by onDataChange, which asks the view to
 * redraw. getView reuses recycled row views through a ViewHolder stored in each view's tag.
 */
package garlavan.com.monitorplatform.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.model.AccidentBean;

public class AKeyAralmAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    private Activity context;
    private List<AccidentBean> list=new ArrayList<AccidentBean>();
    public AKeyAralmAdapter(Context mContext) {
        this.mContext=mContext;

        inflater=LayoutInflater.from(mContext);
    }
    /**
     * Keeps the caller's list by reference instead of copying it, so later edits to that list
     * appear on the next redraw. Passing null makes getCount throw.
     */
    public void onDataChange(Activity context , List<AccidentBean> list){
        this.context=context;
        this.list=list;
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
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder=null;
        // Looks up the child views only when a row is first inflated. Recycled rows get their
        // holder back from the tag.
        if (convertView==null){
            holder=new ViewHolder();
            convertView=inflater.inflate(R.layout.adapter_a_key_alarm,null);
            holder.tvPlate=(TextView) convertView.findViewById(R.id.tv_car_plate);
            holder.tvTime=(TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder) convertView.getTag();
        }
        holder.tvTime.setText(list.get(i).getAccidentDateTime());
        // Shows the plate alone when the nick is null or the literal "--". Otherwise it joins them
        // with a bar, so plate P and nick N give "P|N".
        if(list.get(i).getTruckNick()==null||list.get(i).getTruckNick().equals("--")){
            holder.tvPlate.setText(list.get(i).getLicensePlate());
        }else{
            holder.tvPlate.setText(list.get(i).getLicensePlate()+"|"+list.get(i).getTruckNick());
        }
        return convertView;
    }
    class ViewHolder{
        TextView tvTime,tvPlate;
    }
}
