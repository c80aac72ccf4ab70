/*
 * Supplies a list-style widget with one text row per risk type, showing each type's short name.
 */
package garlavan.com.monitorplatform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.model.RiskTypeBean;

public class RiskTypeAdapter extends BaseAdapter {
    
    
    private Context context;
    
    /**
     * Starts empty so getCount works before setData; setData swaps in the caller's list and
     * redraws.
     */
    List<RiskTypeBean> riskTypes = new ArrayList<>();
    
    public RiskTypeAdapter(Context context) {
        this.context = context;
    }
    
    public void setData(List<RiskTypeBean> riskTypes) {
        this.riskTypes = riskTypes;
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return riskTypes.size();
    }
    
    @Override
    public Object getItem(int i) {
        return riskTypes.get(i);
    }
    
    @Override
    public long getItemId(int i) {
        // The row index doubles as the item id.
        return i;
    }
    
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reuses a recycled row view when one is offered and inflates only otherwise; inflating
        // with no parent means the layout's root layout parameters are not applied.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_risk_type, null);
        }
        TextView tv_risk_type = view.findViewById(R.id.tv_risk_type);
        tv_risk_type.setText(riskTypes.get(i).getShortName());
        return view;
    }
}
