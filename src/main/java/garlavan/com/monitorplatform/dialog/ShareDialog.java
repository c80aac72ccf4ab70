/*
 * Builds a dialog pinned to the bottom of the screen that shows a title, a grid of ShareBean
 * entries and a cancel button. Everything is set up in the constructor, so getGridView returns a
 * grid that is ready as soon as the dialog exists. Callers add the item click listener themselves,
 * and both the cancel button and a tap outside the dialog close it.
 */
package garlavan.com.monitorplatform.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.adapter.ShareGridViewAdapter;
import garlavan.com.monitorplatform.model.ShareBean;

/**
 * 底部分享面板：标题、分享平台网格（ShareBean）、取消按钮。
 * 网格的点击由调用方通过 getGridView().setOnItemClickListener 设置。
 */
public class ShareDialog extends Dialog {

    private GridView gridView;

    public ShareDialog(Context context, int theme, String title) {
        super(context, theme);
        setContentView(R.layout.share_dialog);
        TextView tvTitle = (TextView) findViewById(R.id.tv_share_title);
        tvTitle.setText(title);
        gridView = (GridView) findViewById(R.id.gv_share);
        // The adapter is built from the list that ShareBean.getShareBean() returns, so grid
        // positions follow that list's order when item clicks are handled.
        gridView.setAdapter(new ShareGridViewAdapter(ShareBean.getShareBean(), context));
        findViewById(R.id.btn_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Applied after setContentView. Bottom gravity with a full-width, wrap-content layout
        // makes the panel span the screen width at its lower edge.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A tap outside the panel cancels the dialog, in the same way as the cancel button.
        setCanceledOnTouchOutside(true);
    }

    public GridView getGridView() {
        return gridView;
    }
}
