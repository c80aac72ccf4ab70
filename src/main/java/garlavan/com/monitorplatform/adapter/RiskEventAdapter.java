/*
 * Lists risk events as one text line each, showing the risk name followed by the happen time
 * formatted by ToolsUtil. Each row's view stores the event id as its tag, and the adapter itself
 * is the click listener for every row, forwarding the view and that id to the registered
 * OnItemClickListener. addItem and removeItem change the list in place and notify single-item
 * inserts or removals, and both accept LAST_POSITION to mean the end of the list.
 */
package garlavan.com.monitorplatform.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.comment.ToolsUtil;
import garlavan.com.monitorplatform.model.GenZongEvent;

public class RiskEventAdapter extends RecyclerView.Adapter<RiskEventAdapter.MyViewHolder> implements View.OnClickListener {
    private List<GenZongEvent> genZongEvents = new ArrayList<>();
    /**
     * Sentinel position: addItem appends at the end and removeItem drops the final entry.
     */
    public static final int LAST_POSITION = -1;
    private static final int COUNT = 3;
    private Activity activity;
    private int mCurrentItemId = 0;
    public RiskEventAdapter(Activity activity, List<GenZongEvent> genZongEvents) {
           this.activity = activity;
    this.genZongEvents = genZongEvents;
    }

    private OnItemClickListener mOnItemClickListener = null;

    @Override
    public void onClick(View v) {
        // Taps made before a listener is registered are ignored.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v,(String)v.getTag());
        }
    }
    public interface OnItemClickListener {
        void onItemClick(View view, String id);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
    @Override
    public RiskEventAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_gen_zong_infowindow, parent, false);
        RiskEventAdapter.MyViewHolder viewHolder = new RiskEventAdapter.MyViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RiskEventAdapter.MyViewHolder holder, int position) {
        // The happen time is parsed to a long before formatting, so it must hold a whole number.
        holder.textView.setText(genZongEvents.get(position).getRiskName() + "  " + ToolsUtil.FormatTimeToHHMMSS(Long.valueOf(genZongEvents.get(position).getHappenTime())));
        // The id set here is what onClick casts back to a String.
        holder.itemView.setTag(genZongEvents.get(position).getId());
    }

    @Override
    public int getItemCount() {
        return genZongEvents == null ? 0 : genZongEvents.size();
    }
    public void addItem(int pos, GenZongEvent msg) {
        if (genZongEvents == null) {
            genZongEvents = new ArrayList<>();
        }
        mCurrentItemId++;
        if (pos == LAST_POSITION) {
            // With LAST_POSITION on a 4-item list, for example, the event is inserted at index 4,
            // after the last entry.
            pos = getItemCount();
        }

        genZongEvents.add(pos, msg);
        notifyItemInserted(pos);
    }
    public void removeItem(int pos) {
        // On an empty list LAST_POSITION stays -1, and the range check below returns without any
        // change.
        if (pos == LAST_POSITION && getItemCount() > 0) {
            pos = getItemCount() - 1;
        }

        // Returns without notifying for out-of-range positions, so nothing is removed.
        if (pos < 0 || pos >= getItemCount()) {
            return;
        }

        genZongEvents.remove(pos);
        notifyItemRemoved(pos);
    }
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public MyViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv_speed);
        }
    }
}
