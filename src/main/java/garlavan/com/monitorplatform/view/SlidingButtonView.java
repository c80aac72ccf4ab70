/*
 * A HorizontalScrollView row that acts as a two-state swipe menu. It finds the delete child once
 * after the first measure, sizes the swipe distance from that child's width on every layout, and
 * on release snaps to fully open or closed. The open flag survives layouts, so a changed layout
 * only resets a closed row. The listener hears of touches and of the menu opening.
 */
package garlavan.com.monitorplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import garlavan.com.monitorplatform.R;

/**
 * List row that slides left to show its delete button (child R.id.tv_delete, see
 * driver_list_child_item). Released past half the button width it snaps open, otherwise closed.
 */
public class SlidingButtonView extends HorizontalScrollView {

    /** Told when this row's menu opened, and when a touch starts or moves on this row. */
    public interface IonSlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(SlidingButtonView slidingButtonView);
    }

    private IonSlidingButtonListener listener;
    private View deleteView;
    private int scrollWidth;
    private boolean open;

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (deleteView == null) {
            // The child is looked up lazily because it exists by the time of measuring. It stays
            // null if the layout has no tv_delete, which makes scrollWidth 0.
            deleteView = findViewById(R.id.tv_delete);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scrollWidth = deleteView != null ? deleteView.getWidth() : 0;
        // Only a closed row is pushed back to the start; an open one keeps its offset.
        if (changed && !open) {
            scrollTo(0, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    listener.onDownOrMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                changeScrollX();
                // Returning true skips HorizontalScrollView's own release handling, so no fling
                // moves the row after the snap.
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Snaps open or closed depending on how far the row was dragged. */
    private void changeScrollX() {
        // With a 160px button, a release at scroll 90 opens the menu (90 >= 80) and a release at
        // 70 closes it; a zero width always closes.
        if (scrollWidth > 0 && getScrollX() >= scrollWidth / 2) {
            smoothScrollTo(scrollWidth, 0);
            open = true;
            if (listener != null) {
                listener.onMenuIsOpen(this);
            }
        } else {
            closeMenu();
        }
    }

    public void closeMenu() {
        smoothScrollTo(0, 0);
        open = false;
    }
}
