/*
 * Shows a full-width bottom sheet with a single-choice list of two fixed options and reports the
 * choice the user confirms. onCreate sets the layout, then positions the window, makes it
 * cancelable and builds the list. Tapping a row only moves the adapter's selected position. The
 * confirm button dismisses the dialog and passes the selected bean and its position to the
 * registered OnBottomDialogItemClickListener. The constructor flag chooses which pair of options
 * is shown.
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

import java.util.ArrayList;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.device.DeviceSelectAdapter;
import garlavan.com.monitorplatform.model.BottomDialogBean;

public class BottomDeviceDialog extends Dialog {

    private Activity mActivity;

    private DeviceSelectAdapter mAdapter;

    protected OnBottomDialogItemClickListener mItemClickListener;

    /**
     * Read only in initView, so it has to be given through the constructor before the dialog is
     * first created; false selects the default pair.
     */
    private boolean is_deviceOperation=false;


    public BottomDeviceDialog(Activity activity) {
        super(activity, R.style.AppTheme_BottomDialog);
        mActivity = activity;
    }

    public BottomDeviceDialog(Activity activity,boolean is_deviceOperation) {
        super(activity, R.style.AppTheme_BottomDialog);
        mActivity = activity;
        this.is_deviceOperation=is_deviceOperation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must be set before initView, because the findViewById calls there
        // resolve against it.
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
        mAdapter=new DeviceSelectAdapter();
        recyclerview.setAdapter(mAdapter);

        // Row taps only record the selection; the full refresh lets the adapter redraw both the
        // previously and newly selected rows.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.setSelect_position(position);
                mAdapter.notifyDataSetChanged();
            }
        });

        // Both option sets build their beans with 0 then 1 in list order, so index 0 holds the
        // bean created with 0.
        List<BottomDialogBean>beans=new ArrayList<>();

        if(is_deviceOperation){
            beans.add(new BottomDialogBean("已维修，运行正常",0));
            beans.add(new BottomDialogBean("未修复",1));
            mAdapter.setNewData(beans);

        }else{
            beans.add(new BottomDialogBean("否",0));
            beans.add(new BottomDialogBean("是",1));
            mAdapter.setNewData(beans);
        }

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first does not clear the adapter, so the selection can still be read;
                // when getItem finds no item at the selected position, the listener is not called.
                dismiss();
                BottomDialogBean bean=mAdapter.getItem(mAdapter.getSelect_position());
                if (mItemClickListener !=null && bean!=null){
                    mItemClickListener.onItemClick(bean,mAdapter.getSelect_position());
                }
            }
        });
    }

    /**
     * Anchors the window to the bottom edge, keeps it fully opaque and stretches it to the full
     * screen width in pixels.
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
     * Back key or a touch outside closes the dialog without notifying the listener, since only
     * confirm calls it.
     */
    protected void outsideenable() {
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    /**
     * May be set before or after show, because the confirm handler reads the field only at click
     * time.
     */
    public void setOnItemClickListener(OnBottomDialogItemClickListener listener){
        mItemClickListener=listener;
    }



}
