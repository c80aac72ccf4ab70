/*
 * Gates both touch entry points of ViewPager on one flag. While noScroll is set, the pager neither
 * steals touches from its pages nor reacts to drags.
 */
package garlavan.com.monitorplatform.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off; pages then change only through setCurrentItem.
 * Swiping is off by default (the tab pagers of HomeActivity and the others switch by tabs only).
 */
public class NoScrollViewPager extends ViewPager {

    private boolean noScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** true: swiping off (default); false: swiping works as in a plain ViewPager. */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With noScroll true, the short-circuit skips super entirely and returns false, leaving
        // the event to other views.
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting keeps touches going to the page content.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
