/*
 * The banner object keeps its inflated view and a main-looper Handler. show builds and attaches
 * the view and schedules dismissRunnable. dismiss cancels that timer and detaches the view,
 * whether it is called by the timer, a click or the caller. Builder holds every setting and is
 * read only when show binds the view.
 */
package garlavan.com.monitorplatform.util.cookie;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import garlavan.com.monitorplatform.R;

/**
 * 界面顶部的通知横幅（推送到达时在当前界面显示）。横幅是加在 Activity 的 decor view 上的一个视图
 * （layout_cookie），滑入后停留 duration 毫秒再自己移除。设置了 action 时，点横幅（或有文字时点按钮）
 * 调用 OnActionClickListener 并关闭横幅。背景取主题的 colorPrimary（ThemeResolver）。
 * 用法：new CookieBar.Builder(activity).setTitle(..).setMessage(..).setAction(..).show();
 */
public class CookieBar {

    /**
     * Milliseconds the banner stays up when setDuration is not called.
     */
    public static final long DEFAULT_DURATION = 3000;
    private static final long ANIMATION_DURATION = 300;

    private final Activity activity;
    private final Builder params;
    /**
     * The main looper makes the delayed dismiss run on the UI thread even when show is called from
     * another thread's Handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null before show and after dismiss, which makes a second dismiss a no-op.
     */
    private View view;

    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private CookieBar(Builder builder) {
        this.activity = builder.activity;
        this.params = builder;
    }

    /** 显示横幅；同一界面上之前的横幅先被移除 */
    public void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Any view with the R.id.cookie id is removed first, so banners replace one another
        // instead of stacking.
        View old = decor.findViewById(R.id.cookie);
        if (old != null) {
            decor.removeView(old);
        }
        // Passing decor with attach false makes the root's layout attributes inflate correctly
        // without adding the view yet.
        view = LayoutInflater.from(activity).inflate(R.layout.layout_cookie, decor, false);
        bind();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        decor.addView(view, lp);

        // Y moves from -1 to 0 of the view's own height, so the banner slides down from just above
        // the top edge over 300 ms.
        TranslateAnimation slideIn = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        slideIn.setDuration(ANIMATION_DURATION);
        view.startAnimation(slideIn);
        // The timer starts with the slide. A duration of 3000 therefore removes the banner 3000 ms
        // after show, animation included.
        handler.postDelayed(dismissRunnable, params.duration);
    }

    /** 移除横幅（已经移除时什么也不做） */
    public void dismiss() {
        // Removing the callback stops a pending timed dismiss from running after a click or a
        // manual dismiss.
        handler.removeCallbacks(dismissRunnable);
        if (view != null && view.getParent() instanceof ViewGroup) {
            view.clearAnimation();
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }

    private void bind() {
        // 0 means the theme colour could not be resolved, and then the layout's own background
        // stays.
        int color = ThemeResolver.getColor(activity, R.attr.colorPrimary);
        if (color != 0) {
            view.setBackgroundColor(color);
        }
        // 横幅在状态栏下面开始
        int statusBarId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            // Runs once per newly inflated view, so the status bar height is added to the top
            // padding only once.
            view.setPadding(view.getPaddingLeft(),
                    view.getPaddingTop() + activity.getResources().getDimensionPixelSize(statusBarId),
                    view.getPaddingRight(), view.getPaddingBottom());
        }

        ImageView icon = view.findViewById(R.id.iv_cookie_icon);
        // 0 means no icon was set, and the layout's own visibility for the icon is kept.
        if (params.iconResId != 0) {
            icon.setImageResource(params.iconResId);
            icon.setVisibility(View.VISIBLE);
        }
        TextView title = view.findViewById(R.id.tv_cookie_title);
        // A null title keeps the layout's default text.
        if (params.title != null) {
            title.setText(params.title);
        }
        TextView message = view.findViewById(R.id.tv_cookie_message);
        message.setText(params.message);
        // An empty message collapses its row, so a title-only banner has no gap.
        message.setVisibility(TextUtils.isEmpty(params.message) ? View.GONE : View.VISIBLE);

        if (params.actionListener != null) {
            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    params.actionListener.onClick();
                    dismiss();
                }
            };
            // Without action text the whole banner is clickable; with text only the button is, and
            // the rest of the banner ignores taps.
            if (TextUtils.isEmpty(params.actionText)) {
                view.setOnClickListener(click);
            } else {
                TextView action = view.findViewById(R.id.btn_cookie_action);
                action.setText(params.actionText);
                action.setVisibility(View.VISIBLE);
                action.setOnClickListener(click);
            }
        }
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private String message;
        private int iconResId;
        /**
         * Starts at DEFAULT_DURATION until setDuration changes it.
         */
        private long duration = DEFAULT_DURATION;
        private String actionText;
        private OnActionClickListener actionListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setIcon(int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        /** 停留时间，毫秒 */
        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        /** 点横幅时调用 */
        public Builder setAction(OnActionClickListener listener) {
            this.actionListener = listener;
            return this;
        }

        /** 显示一个文字按钮，点按钮时调用 */
        public Builder setAction(String text, OnActionClickListener listener) {
            // Sets both fields. The one-argument setAction changes only the listener, so any text
            // set earlier stays.
            this.actionText = text;
            this.actionListener = listener;
            return this;
        }

        public CookieBar create() {
            // Builds the banner without displaying it; call show on the result.
            return new CookieBar(this);
        }

        public CookieBar show() {
            CookieBar cookieBar = create();
            cookieBar.show();
            return cookieBar;
        }
    }
}
