/*
 * Keeps one shared instance that builds a fresh popup with an eight-column grid each time it is
 * shown. The grid's own listener forwards the tapped position and prefix to the listener stored in
 * the instance, then dismisses the popup. Because the stored listener is read at tap time and
 * lives in the shared instance, it can be set before or after showing, and the last one set serves
 * every later show.
 */
package garlavan.com.monitorplatform.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import garlavan.com.monitorplatform.adapter.SelectPlateAdapter;

/**
 * Bottom popup with the grid of plate prefixes (京, 津, ... from SelectPlateAdapter). A tap hands
 * the prefix to the listener set with setOnItemClickListener and closes the popup.
 */
public class SelectPlateWindow {

    private static final int COLUMNS = 8;
    private static SelectPlateWindow instance;

    private SelectPlateAdapter.OnItemClickListener onItemClickListener;
    private PopupWindow popupWindow;

    private SelectPlateWindow() {
    }

    public static synchronized SelectPlateWindow getInstance() {
        if (instance == null) {
            instance = new SelectPlateWindow();
        }
        return instance;
    }

    public void setOnItemClickListener(SelectPlateAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Shows the grid at the bottom of the window that holds parent. */
    public void showSelectPlateWindow(Context context, View parent) {
        // Any popup still open is closed first, so at most one exists at a time.
        dismiss();
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setBackgroundColor(Color.parseColor("#F0F0F0"));
        // This is 8dp in pixels: at density 2.0 it comes to 16.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        recyclerView.setPadding(pad, pad, pad, pad);
        recyclerView.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        SelectPlateAdapter adapter = new SelectPlateAdapter();
        adapter.setOnItemClickListenter(new SelectPlateAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, String data) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(position, data);
                }
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);

        popupWindow = new PopupWindow(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // The field is cleared even when the popup is not showing, so the next show always starts
        // from null.
        popupWindow = null;
    }
}
