/*
 * Shows a full-screen list of MapVo entries where each row displays only the entry's name. Tapping
 * a row hands that MapVo to a PriorityListener and dismisses the dialog. Tapping the v_finish view
 * dismisses the dialog without a choice. The constructor inflates the layout, binds the adapter to
 * the caller's list and sizes the window. setPriorityListener must be called before any row is
 * tapped, because onItemClick uses it directly.
 */
package garlavan.com.monitorplatform.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.CommonAdapter;
import garlavan.com.monitorplatform.base.ViewHolder;
import garlavan.com.monitorplatform.model.MapVo;

public class MapVoListDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private LayoutInflater inflater;
    private View mVFinish;
    private ListView mLvMapvo;
    private MapVoAdapter mapVoAdapter;
    private List<MapVo> mapVos;
    private PriorityListener priorityListener;

    public void setPriorityListener(PriorityListener priorityListener) {
        this.priorityListener = priorityListener;
    }

    public MapVoListDialog(Context context, int theme, List<MapVo> mapVos) {
        super(context, theme);
        this.mapVos = mapVos;
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.mapvo_search_dialog, null);
        mLvMapvo = (ListView) view.findViewById(R.id.lv_mapvo);
        mapVoAdapter= new MapVoAdapter(context,mapVos);
        mLvMapvo.setAdapter(mapVoAdapter);
        mLvMapvo.setOnItemClickListener(this);
        mVFinish = view.findViewById(R.id.v_finish);
        mVFinish.setOnClickListener(this);
        // Both dimensions are MATCH_PARENT, so the list takes all the space the window gives it
        // rather than a fixed height.
        addContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));


        Window window = this.getWindow();
        // Clearing the decor view's padding lets the content reach the window edges. With
        // MATCH_PARENT width, the list then spans the screen's full width.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        this.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.v_finish).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the v_finish id is handled. Clicks from any other view that registers this listener
        // do nothing.
        switch (v.getId()) {
            case R.id.v_finish:
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the list the adapter was built from, so both must be the same
        // unchanged list for the tapped row to match the MapVo returned.
        MapVo item = mapVos.get(position);
                this.priorityListener.getChoiceItem(item);
                dismiss();
    }


    /**
     * Reuses the address_item2 row layout and hides the parts this list does not need, leaving
     * only the title.
     */
    class MapVoAdapter extends CommonAdapter<MapVo> {
        public MapVoAdapter(Context context,List<MapVo> mList) {
            super(context, mList, R.layout.address_item2);
            this.mContext = context;
        }

        private Context mContext;

        private LayoutInflater mLayoutInflater;

        @Override
        public void convert(ViewHolder holder, MapVo item, int position) {
            // The container is cast to RelativeLayout, so the layout must declare ll_child_title
            // as one or this cast throws ClassCastException. Its background is cleared on every
            // bind.
            RelativeLayout linearLayout = (RelativeLayout) holder.getConvertView().findViewById(R.id.ll_child_title);
            linearLayout.setBackground(null);
            ImageView imgChe = (ImageView) holder.getConvertView().findViewById(R.id.img_che);
            TextView itemTitle = (TextView) holder.getConvertView().findViewById(R.id.item_title);
            TextView itemText = (TextView) holder.getConvertView().findViewById(R.id.item_text);
            // The icon and the second text line are hidden on every bind, so each row shows
            // nothing but item.getName().
            imgChe.setVisibility(View.GONE);
            itemTitle.setText(item.getName());
            itemText.setVisibility(View.GONE);
        }

        /**
         * Returning the position makes the id argument of onItemClick equal to position for this
         * list.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    public interface PriorityListener {
        void getChoiceItem(MapVo mapVo);
    }
}
