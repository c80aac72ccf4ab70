/*
 * Draws the rows of a four-level organization tree on top of MultiLevelAdapter. Each row has a
 * name and an icon that shows whether the node is expanded, collapsed, or has no children.
 * onCreateView uses the row's level (0–3) to pick the model class (CorporateClassA–D) and the name
 * source, shrinks the text size with depth, and indents the row by level. setSelectedPosition
 * marks one row, which is drawn in the highlight color while all others are white.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lijianxun.multilevellist.adapter.MultiLevelAdapter;
import com.lijianxun.multilevellist.model.MultiLevelModel;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.model.CorporateClassA;
import garlavan.com.monitorplatform.model.CorporateClassB;
import garlavan.com.monitorplatform.model.CorporateClassC;
import garlavan.com.monitorplatform.model.CorporateClassD;

public class MultiLevelCorporateAdapter extends MultiLevelAdapter {
    /**
     * -1 means no row is highlighted, because row positions start at 0.
     */
    private int selectedPosition=-1;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public MultiLevelCorporateAdapter(Context context, boolean scroll_state, boolean is_public, int position) {
        super(context, scroll_state, is_public, position);
    }

    @Override
    public View onCreateView(int groupPosition, View convertView, ViewGroup parent) {
        // Each flattened row is cast to MultiLevelModel, so every item the base adapter holds must
        // be that type.
        MultiLevelModel group = (MultiLevelModel) getItem(groupPosition);
        Holder holder = null;
        // View-holder reuse: a new row view is inflated only when no recycled view is given.
        // Otherwise the cached Holder is read from the view's tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_corporate_structure, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else {
            holder=(Holder)convertView.getTag();
        }
        // The level decides which class the row is expected to be. The text and icon are set only
        // when the class matches, so a row whose level and class disagree keeps whatever a
        // recycled view showed. Text size falls with depth: 14, 12, 10, 8.
        switch (group.getLevel()){
            case 0:
                if (group instanceof CorporateClassA){
                    CorporateClassA corporateClassA=(CorporateClassA) group;
                    holder.tvCorporateName.setText(corporateClassA.getName());
                    holder.tvCorporateName.setTextSize(14);
                    if (corporateClassA.getChildren()!=null&&corporateClassA.getChildren().size()>0){
                        // For nodes with children, the "close" icon shows when expanded and the
                        // "open" icon when collapsed. Nodes with no children get the no-children
                        // icon.
                        if (corporateClassA.isExpand()){
                            holder.ivCorporateState.setImageResource(R.drawable.icon_corporate_close);
                        }else {
                            holder.ivCorporateState.setImageResource(R.drawable.icon_corporate_open);
                        }
                    }else {
                        holder.ivCorporateState.setImageResource(R.drawable.icon_no_corporate);
                    }
                }
                break;
            case 1:
                if (group instanceof CorporateClassB){
                    CorporateClassB corporateClassB=(CorporateClassB) group;
                    // Level-1 rows take their text from getLabel, while the other levels use
                    // getName.
                    holder.tvCorporateName.setText(corporateClassB.getLabel());
                    holder.tvCorporateName.setTextSize(12);
                    if (corporateClassB.getChildren()!=null&&corporateClassB.getChildren().size()>0){
                        if (corporateClassB.isExpand()){
                            holder.ivCorporateState.setImageResource(R.drawable.icon_corporate_close);
                        }else {
                            holder.ivCorporateState.setImageResource(R.drawable.icon_corporate_open);
                        }
                    }else {
                        holder.ivCorporateState.setImageResource(R.drawable.icon_no_corporate);
                    }
                }
                break;
            case 2:
                if (group instanceof CorporateClassC){
                    CorporateClassC corporateClassC=(CorporateClassC) group;
                    holder.tvCorporateName.setText(corporateClassC.getName());
                    holder.tvCorporateName.setTextSize(10);
                    holder.tvCorporateName.setTextColor(Color.parseColor("#c5c5c5"));
                    if (corporateClassC.getChildren()!=null&&corporateClassC.getChildren().size()>0){
                        if (corporateClassC.isExpand()){
                            holder.ivCorporateState.setImageResource(R.drawable.icon_corporate_close);
                        }else {
                            holder.ivCorporateState.setImageResource(R.drawable.icon_corporate_open);
                        }
                    }else {
                        holder.ivCorporateState.setImageResource(R.drawable.icon_no_corporate);
                    }
                }
                break;
            case 3:
                if (group instanceof CorporateClassD){
                    CorporateClassD corporateClassD=(CorporateClassD) group;
                    holder.tvCorporateName.setText(corporateClassD.getName());
                    holder.tvCorporateName.setTextSize(8);
                    holder.tvCorporateName.setTextColor(Color.parseColor("#999999"));
                    if (corporateClassD.getChildren()!=null&&corporateClassD.getChildren().size()>0){
                        if (corporateClassD.isExpand()){
                            holder.ivCorporateState.setImageResource(R.drawable.icon_corporate_close);
                        }else {
                            holder.ivCorporateState.setImageResource(R.drawable.icon_corporate_open);
                        }
                    }else {
                        holder.ivCorporateState.setImageResource(R.drawable.icon_no_corporate);
                    }
                }
                break;
            default:
                break;
        }
        // This runs after the level styling, so each row ends up either in the highlight blue (the
        // selected position) or in white text.
        if (selectedPosition==groupPosition){
            holder.tvCorporateName.setTextColor(Color.parseColor("#208EFF"));
        }else {
            holder.tvCorporateName.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // Left padding in pixels grows 80 per level. Level 0 gives 10 and level 3 gives 250, which
        // shows the tree depth.
        convertView.setPadding( group.getLevel() * 80 +10, 10, 10, 10);

        return convertView;
    }
    /**
     * Caches the name text and state icon of a row view, so recycled rows skip findViewById.
     */
    class Holder{
        TextView tvCorporateName;
        ImageView ivCorporateState;
        public Holder(View convertView){
            tvCorporateName=(TextView)convertView.findViewById(R.id.tv_corporate_name);
            ivCorporateState=(ImageView)convertView.findViewById(R.id.iv_select_instructions);
        }
    }
}
