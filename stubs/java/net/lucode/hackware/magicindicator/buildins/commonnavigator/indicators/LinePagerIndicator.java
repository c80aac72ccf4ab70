/**
 * Stand-in for LinePagerIndicator (net.lucode.hackware MagicIndicator): a line at the bottom under
 * the current title that slides towards the next one while the pages scroll. Width by mode: the
 * whole title (MODE_MATCH_EDGE), its text (MODE_WRAP_CONTENT) or lineWidth (MODE_EXACTLY).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private List<Integer> colors = new ArrayList<>();
    private List<View> titles = new ArrayList<>();
    private int position;
    private float offset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        titles = titleViews;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.offset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private float[] span(View t) {
        float l = t.getLeft();
        float r = t.getRight();
        if (mode == MODE_EXACTLY) {
            float c = (l + r) / 2;
            return new float[]{c - lineWidth / 2, c + lineWidth / 2};
        }
        // Only TextView titles get a text-width line here; the library uses content bounds that
        // the title view reports.
        if (mode == MODE_WRAP_CONTENT && t instanceof TextView) {
            TextView tv = (TextView) t;
            float w = tv.getPaint().measureText(tv.getText().toString());
            float c = (l + r) / 2;
            return new float[]{c - w / 2, c + w / 2};
        }
        return new float[]{l, r};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles.isEmpty() || position < 0 || position >= titles.size()) {
            return;
        }
        float[] a = span(titles.get(position));
        float[] b = position + 1 < titles.size() ? span(titles.get(position + 1)) : a;
        // Here the colour follows the page only; the library blends the current and next colours
        // by the scroll offset.
        paint.setColor(colors.isEmpty() ? 0xFF000000 : colors.get(position % colors.size()));
        // Both ends move linearly; the library's per-end interpolators and its x and y offsets
        // have no counterpart here.
        rect.set(a[0] + (b[0] - a[0]) * offset, getHeight() - lineHeight,
                a[1] + (b[1] - a[1]) * offset, getHeight());
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
