/*
 * Makes the drawer claim a touch gesture only after the finger has travelled past the system touch
 * slop and the travel is at least four times more horizontal than vertical. Otherwise it falls
 * back to DrawerLayout's own interception rules. The press position saved on ACTION_DOWN is the
 * reference for every later move in the same gesture.
 */
package garlavan.com.monitorplatform.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * DrawerLayout that only intercepts mostly horizontal drags and swallows the
 * IllegalArgumentException thrown during touch handling.
 */

public class CustomDrawerLayout extends DrawerLayout {
    /**
     * Set only on ACTION_DOWN and never updated during moves, so the deltas below measure total
     * travel since the press.
     */
    private float mLastMotionX;
    private float mLastMotionY;
    private int   mTouchSlop;

    public CustomDrawerLayout(@NonNull Context context) {
        this(context, null);
    }

    public CustomDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Touch slop in pixels for this display; squared below so it can be compared with a
        // squared distance without a square root.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            float currentX  = event.getX();
            float currentY  = event.getY();
            // getAction keeps the pointer-index bits, so secondary-pointer events match neither
            // case and go straight to super.
            int   eventCode = event.getAction();
            switch (eventCode) {
                case MotionEvent.ACTION_DOWN:
                    mLastMotionX = currentX;
                    mLastMotionY = currentY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Deltas are truncated to int. With slop 8 the threshold is 64: dx=10, dy=2
                    // gives 104 > 64 and 10 > 8, so the drag is intercepted. dx=10, dy=3 gives 10
                    // > 12 false, so it is not.
                    int   deltaX  = (int) Math.abs(currentX - mLastMotionX);
                    int   deltaY  = (int) Math.abs(currentY - mLastMotionY);
                    int   distance = deltaX * deltaX + deltaY * deltaY;
                    boolean isMove = distance > mTouchSlop * mTouchSlop;
                    // Past the slop the answer is decided here and super is skipped for this
                    // event; below the slop it falls through to super.
                    if (isMove) return (deltaX > 4 * deltaY);
            }
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
