/*
 * Shows a full-width bottom sheet that lists device-status items supplied by the caller and
 * reports the one the user confirms. It reuses the device dialog's layout. onCreate builds the
 * window and the list, and row taps move the adapter's selected position. The confirm button
 * dismisses the dialog and passes the selected DeviceStatusBean and its position to
 * OnBottomListItemClickListener. Data has to arrive through set_adapter_data after creation,
 * because the adapter exists only from then on.
 */
package garlavan.com.monitorplatform.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.device.BottomListAdapter;
import garlavan.com.monitorplatform.model.DeviceStatusBean;

public class BottomListDialog extends Dialog {

    private Activity mActivity;

    /**
     * Stays null until initView runs from onCreate, which happens when the dialog is first shown
     * or created.
     */
    private BottomListAdapter mAdapter;

    protected OnBottomListItemClickListener mItemClickListener;


    public BottomListDialog(Activity activity) {
        super(activity, R.style.AppTheme_BottomDialog);
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_device);
        initWindow();
        outsideenable();
        initView();
    }

    private void initView() {
        RecyclerView recyclerview=(RecyclerView)findViewById(R.id.recyclerview);
        TextView tv_confirm=(TextView)findViewById(R.id.tv_confirm);
        TextView tv_cancle=(TextView)findViewById(R.id.tv_cancle);

        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
       mAdapter=new BottomListAdapter();
        recyclerview.setAdapter(mAdapter);

        // A tap only records the selection; notifyDataSetChanged redraws the rows so the old and
        // new selection states update.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.setSelect_position(position);
                mAdapter.notifyDataSetChanged();
            }
        });


        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter keeps its data after dismiss, so the selected bean is still
                // readable; no callback fires if getItem returns nothing for that position.
                dismiss();
                DeviceStatusBean bean=mAdapter.getItem(mAdapter.getSelect_position());
                if (mItemClickListener !=null && bean!=null){
                    mItemClickListener.onItemClick(bean,mAdapter.getSelect_position());
                }
            }
        });
    }


    /**
     * Replaces the list contents, and null or an empty list clears it. A call made before onCreate
     * does nothing, because mAdapter is still null, so call it after show().
     */
    public void set_adapter_data(List<DeviceStatusBean>data){
        if(data!=null && data.size()>0){
            if(mAdapter!=null){
                mAdapter.setNewData(data);
            }
        }else{
            if(mAdapter!=null){
                mAdapter.setNewData(null);
            }
        }

    }


    /**
     * Pins the window to the bottom and sets its width to the screen width in pixels.
     */
    public void initWindow() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取对话框当前的参值
        params.alpha = 1f;
        params.gravity = Gravity.BOTTOM;

        params.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(params);

    }

    /**
     * Back key or an outside touch closes the dialog without any callback.
     */
    protected void outsideenable() {
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    public void setOnItemClickListener(OnBottomListItemClickListener listener){
        mItemClickListener=listener;
    }



}
