/*
 * Wraps an android.app.Dialog built from one inflated layout and fills it through chained setters.
 * builder() must run first, because it creates the views and the Dialog that every setter and
 * show() use; a setter called earlier throws NullPointerException. The button setters only record
 * a label, a listener and a flag. show() turns the flags into visibility, adds a default button
 * when none was set, and displays the dialog. Each button's listener is wrapped so that the dialog
 * closes before the caller's code runs.
 */
package garlavan.com.monitorplatform.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import garlavan.com.monitorplatform.R;

/**
 * The app's confirm dialog: title, message and up to two buttons (a button gets shown once it is
 * given a label). A button click runs its listener and closes the dialog.
 * Use: new AlertDialog(context).builder(), then the setters, then show().
 */
public class AlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private TextView btnNeg;
    private TextView btnPos;
    private View btnDivider;
    /**
     * These flags are set by the button setters and read only in show(). A button added after
     * show() therefore stays hidden until show() runs again.
     */
    private boolean showPosBtn;
    private boolean showNegBtn;

    public AlertDialog(Context context) {
        this.context = context;
    }

    /** Builds the dialog views; call once before the setters. */
    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);
        txtTitle = (TextView) view.findViewById(R.id.txt_title);
        txtMsg = (TextView) view.findViewById(R.id.txt_msg);
        btnNeg = (TextView) view.findViewById(R.id.btn_neg);
        btnPos = (TextView) view.findViewById(R.id.btn_pos);
        btnDivider = view.findViewById(R.id.img_line);
        // All three views start hidden, and show() reveals only the buttons that were given
        // labels.
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
        btnDivider.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // 85% of the screen width
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        view.setLayoutParams(new FrameLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertDialog setTitle(String title) {
        txtTitle.setText(title);
        // A null or empty title hides the title row so it leaves no blank space. Any other text
        // shows the row again.
        txtTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        btnPos.setText(text);
        // Calling this again replaces the text and the listener, and the flag stays true.
        btnPos.setOnClickListener(wrap(listener));
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        btnNeg.setText(text);
        btnNeg.setOnClickListener(wrap(listener));
        return this;
    }

    private View.OnClickListener wrap(final View.OnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so a null listener just closes
                // it.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        };
    }

    public void show() {
        if (!showPosBtn && !showNegBtn) {
            // no button given: a plain 确定 that closes the dialog
            setPositiveButton("确定", null);
        }
        btnPos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        btnNeg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        // The divider appears only when both buttons are visible.
        btnDivider.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    public boolean isshow() {
        // This returns false before builder() has run.
        return dialog != null && dialog.isShowing();
    }

    public void dialog_dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
