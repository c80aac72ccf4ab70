package org.xclcharts.renderer.info;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XCL-Charts' ToolTip: lines of text shown at a point after a click. The chart draws
 * the collected lines once on its next render and then clears them.
 */
public class ToolTip {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float currentX;
    private float currentY;
    private final List<String> texts = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();

    public Paint getBackgroundPaint() {
        return backgroundPaint;
    }

    public void setCurrentXY(float x, float y) {
        currentX = x;
        currentY = y;
    }

    /**
     * Ignored, as is setAlign; XCL-Charts draws a styled box behind the lines, while this stub
     * draws only bare text.
     */
    public void setStyle(XEnum.DyInfoStyle style) {
    }

    public void setAlign(Paint.Align align) {
    }

    public void addToolTip(String text, Paint paint) {
        texts.add(text);
        paints.add(paint);
    }

    /** Draws the lines (plain text, one under another) and forgets them. */
    public void renderInfo(Canvas canvas) {
        float y = currentY;
        for (int i = 0; i < texts.size(); i++) {
            Paint p = paints.get(i);
            canvas.drawText(texts.get(i), currentX, y, p);
            y += p.getTextSize() + 4f;
        }
        texts.clear();
        paints.clear();
    }
}
