/*
 * Shows a dialog pinned to the bottom of the screen that lists camera channel strings and passes
 * the tapped one to a PriorityListener, then closes. The constructor builds everything once. It
 * inflates the layout, binds the adapter to the given list, makes the cancel text dismiss the
 * dialog, and sizes the window. setPriorityListener must be called before a row can be tapped,
 * because onItemClick calls the listener directly.
 */
package garlavan.com.monitorplatform.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.CommonAdapter;
import garlavan.com.monitorplatform.base.ViewHolder;
import garlavan.com.monitorplatform.comment.DeviceUtil;

public class ChannelsDialog extends Dialog implements AdapterView.OnItemClickListener{
    private LayoutInflater inflater;
    private ListView mLvChannels;
    ChannelsAdapter channelsAdapter;
    List<String> channelsList;
    PriorityListener priorityListener;

    public void setPriorityListener(PriorityListener priorityListener) {
        this.priorityListener = priorityListener;
    }

    public ChannelsDialog(Context context, int theme, List<String> channelsList) {
        super(context, theme);
        this.channelsList = channelsList;
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.channels_dialog, null);
        mLvChannels = (ListView) view.findViewById(R.id.lv_channels);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        channelsAdapter = new ChannelsAdapter(context,channelsList);
        mLvChannels.setAdapter(channelsAdapter);
        mLvChannels.setOnItemClickListener(this);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChannelsDialog.this.dismiss();
            }
        });
        // The content is full width with a fixed height taken from DeviceUtil.dp2px(context,
        // 274.0F). A ListView scrolls its rows inside that height when there are more channels
        // than fit.
        addContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtil.dp2px(context,274.0F)));


        Window window = this.getWindow();
        // Bottom gravity plus MATCH_PARENT width makes the window a full-width sheet at the
        // screen's lower edge. WRAP_CONTENT height lets the window take the fixed content height
        // set above.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the same list the adapter was built from, so a row and its string
        // stay matched only while that list is not changed outside the adapter.
        String item = channelsList.get(position);
        this.priorityListener.getChoiceItem(item);
        dismiss();
    }


    /**
     * Binds each channel string into the channels_dialog_item row layout through the shared
     * CommonAdapter base.
     */
    class ChannelsAdapter extends CommonAdapter<String> {
        Context context;
        public ChannelsAdapter(Context context, List<String> mList) {
            super(context, mList, R.layout.channels_dialog_item);
            this.context = context;
        }

        @Override
        public void convert(ViewHolder holder, String channel, int position) {
            TextView itemTitle = holder.getView(R.id.tv_camera_channels);
            // The label is a fixed prefix meaning "camera:" followed by the raw channel string, so
            // channel "2" shows as 摄像头：2.
            itemTitle.setText("摄像头："+channel);
        }
    }

    /**
     * Receives the exact element of the list passed to the constructor, not a copy or an index.
     */
    public interface PriorityListener {
        void getChoiceItem(String channel);

    }
}
