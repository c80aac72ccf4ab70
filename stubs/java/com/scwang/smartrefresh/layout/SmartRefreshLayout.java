/**
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh 1.x): a FrameLayout around one content view.
 * Pulling down at the top (or autoRefresh) calls the refresh listener, pulling up at the bottom (or
 * autoLoadmore) calls the load-more listener; the header/footer view shows until finishRefresh/finishLoadmore.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private View header;
    private View footer;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean loadmoreWhenNotFull = true;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing;
    private boolean loading;

    // drag state: 0 none, 1 pulling down, -1 pulling up
    private int drag;
    private float downY;
    private final int touchSlop;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RefreshLayout setRefreshHeader(View header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        // The header lies over the top of the content and only its visibility changes; in
        // SmartRefreshLayout the content itself moves down with the pull.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        return this;
    }

    public RefreshLayout setRefreshFooter(View footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        footer.setVisibility(loading ? VISIBLE : GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    public RefreshLayout setEnableLoadmoreWhenContentNotFull(boolean enable) {
        loadmoreWhenNotFull = enable;
        return this;
    }

    /** Kept only: the stand-in draws no bounce. */
    public RefreshLayout setEnableOverScrollBounce(boolean enable) {
        return this;
    }

    /** Kept only: the stand-in draws no over-scroll drag. */
    public RefreshLayout setEnableOverScrollDrag(boolean enable) {
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        // The listener is called at once with no opening animation; SmartRefreshLayout's
        // autoRefresh animates the header open first.
        showHeader(true);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    public boolean autoLoadmore() {
        if (!enableLoadmore || loadmoreListener == null || refreshing || loading) {
            return false;
        }
        loading = true;
        showFooter(true);
        loadmoreListener.onLoadmore(this);
        return true;
    }

    public RefreshLayout finishRefresh() {
        refreshing = false;
        showHeader(false);
        return this;
    }

    public RefreshLayout finishLoadmore(int delayed) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
                showFooter(false);
            }
        }, Math.max(0, delayed));
        return this;
    }

    private void showHeader(boolean show) {
        if (header != null) {
            header.setVisibility(show ? VISIBLE : GONE);
        }
    }

    private void showFooter(boolean show) {
        if (footer != null) {
            footer.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /** The content is the first child that is neither header nor footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != header && v != footer) {
                return v;
            }
        }
        return null;
    }

    /** Starts a drag when the move is past the slop towards an edge the content can't scroll past. */
    private void detectDrag(float y) {
        if (drag != 0 || refreshing || loading) {
            return;
        }
        float dy = y - downY;
        View c = content();
        boolean canUp = c != null && c.canScrollVertically(-1);
        boolean canDown = c != null && c.canScrollVertically(1);
        if (dy > touchSlop && enableRefresh && !canUp) {
            drag = 1;
        } else if (dy < -touchSlop && enableLoadmore && loadmoreListener != null && !canDown
                && (canUp || loadmoreWhenNotFull)) {
            drag = -1;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            drag = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            detectDrag(ev.getY());
        }
        return drag != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // no child took the touch: follow it here
                downY = ev.getY();
                drag = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                detectDrag(ev.getY());
                return true;
            case MotionEvent.ACTION_UP:
                // pulls shorter than 3 touch slops are dropped
                float dy = ev.getY() - downY;
                // The library instead measures the pull against the header's height, so its
                // trigger distance differs from this one.
                if (drag == 1 && dy > touchSlop * 3) {
                    autoRefresh();
                } else if (drag == -1 && -dy > touchSlop * 3) {
                    autoLoadmore();
                }
                drag = 0;
                return true;
            default:
                drag = 0;
                return true;
        }
    }
}
