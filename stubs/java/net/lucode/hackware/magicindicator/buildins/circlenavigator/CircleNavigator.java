/**
 * Stand-in for CircleNavigator (net.lucode.hackware MagicIndicator): a row of circle outlines with
 * the current page's circle filled; a tap on a circle calls the OnCircleClickListener with its index.
 */
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class CircleNavigator extends View implements IPagerNavigator {

    public interface OnCircleClickListener {
        void onClick(int index);
    }

    private int circleCount;
    private int circleColor = 0xFF888888;
    private int current;
    private float offset;
    private OnCircleClickListener circleClickListener;
    private final int radius;
    private final int spacing;
    private final int stroke;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleNavigator(Context context) {
        super(context);
        // Radius, spacing and stroke stay fixed at 3, 8 and 1 dp here; the library's
        // CircleNavigator has a setter for each.
        radius = UIUtil.dip2px(context, 3);
        spacing = UIUtil.dip2px(context, 8);
        stroke = UIUtil.dip2px(context, 1);
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        requestLayout();
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        circleClickListener = listener;
    }

    private int contentWidth() {
        return circleCount <= 0 ? 0 : circleCount * radius * 2 + (circleCount - 1) * spacing + stroke * 2;
    }

    /** x of circle i's centre; the row is centred in the view. */
    private float centerX(int i) {
        float start = (getWidth() - contentWidth()) / 2f + stroke + radius;
        return start + i * (radius * 2 + spacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = resolveSize(contentWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(radius * 2 + stroke * 2 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        for (int i = 0; i < circleCount; i++) {
            canvas.drawCircle(centerX(i), cy, radius, paint);
        }
        if (circleCount > 0) {
            paint.setStyle(Paint.Style.FILL);
            int next = Math.min(current + 1, circleCount - 1);
            float x = centerX(current) + (centerX(next) - centerX(current)) * offset;
            canvas.drawCircle(x, cy, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (circleClickListener == null || circleCount <= 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int best = 0;
            for (int i = 1; i < circleCount; i++) {
                if (Math.abs(centerX(i) - event.getX()) < Math.abs(centerX(best) - event.getX())) {
                    best = i;
                }
            }
            circleClickListener.onClick(best);
        }
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position >= 0 && position < circleCount) {
            current = position;
            offset = positionOffset;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position >= 0 && position < circleCount) {
            current = position;
            offset = 0f;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
        requestLayout();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }
}
