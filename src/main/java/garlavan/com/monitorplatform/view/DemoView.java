/*
 * Chart view base that gives subclasses default plot paddings, converted from dp to pixels for the
 * current screen density. DountChart01View reads the pie variant to set its plot padding.
 */
package garlavan.com.monitorplatform.view;

import android.content.Context;
import android.util.AttributeSet;

import org.xclcharts.common.DensityUtil;
import org.xclcharts.view.ChartView;

public class DemoView extends ChartView {
    public DemoView(Context context) {
        super(context);
    }

    public DemoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DemoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Bar/line paddings are 40, 60, 20 and 40 dp, converted on every call. At density 2.0 they
     * become 80, 120, 40 and 80 px.
     */
    protected int[] getBarLnDefaultSpadding() {
        int[] ret = new int[4];
        ret[0] = DensityUtil.dip2px(getContext(), 40);
        ret[1] = DensityUtil.dip2px(getContext(), 60);
        ret[2] = DensityUtil.dip2px(getContext(), 20);
        ret[3] = DensityUtil.dip2px(getContext(), 40);
        return ret;
    }

    /**
     * Pie paddings are 20, 65, 20 and 20 dp. Index 3 is what DountChart01View adds to its plot
     * padding.
     */
    protected int[] getPieDefaultSpadding() {
        int[] ret = new int[4];
        ret[0] = DensityUtil.dip2px(getContext(), 20);
        ret[1] = DensityUtil.dip2px(getContext(), 65);
        ret[2] = DensityUtil.dip2px(getContext(), 20);
        ret[3] = DensityUtil.dip2px(getContext(), 20);
        return ret;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
