/*
 * Paints a run of text with a horizontal two-colour gradient as a ReplacementSpan;
 * getRadiusGradientSpan wraps a whole string in one span. getSize reports the width and font
 * metrics the layout needs, and draw paints the same range with a temporary shader.
 */
package garlavan.com.monitorplatform.view;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

/**
 * Draws its text with a left-to-right LinearGradient between two colours.
 */
public class LinearGradientFontSpan extends ReplacementSpan {

    private final int startColor;
    private final int endColor;

    public LinearGradientFontSpan(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    /** The whole string, drawn with the gradient startColor to endColor (ARGB ints). */
    public static SpannableStringBuilder getRadiusGradientSpan(String text, int startColor, int endColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new LinearGradientFontSpan(startColor, endColor), 0, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            // Copying the paint's own metrics keeps the line height as if the text had no span.
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
            fm.leading = pfm.leading;
        }
        // The width is rounded to whole pixels because the layout expects an int.
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        float width = paint.measureText(text, start, end);
        Shader old = paint.getShader();
        // The gradient spans exactly the measured text width, and CLAMP holds the end colours
        // beyond both ends. The 1px minimum keeps the end point from equalling the start for
        // zero-width text.
        paint.setShader(new LinearGradient(x, 0, x + Math.max(width, 1f), 0, startColor, endColor,
                Shader.TileMode.CLAMP));
        canvas.drawText(text, start, end, x, y, paint);
        // The paint is shared with the rest of the layout, so the previous shader is put back.
        paint.setShader(old);
    }
}
