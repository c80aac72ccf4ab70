/*
 * Supplies a heat-map colour gradient as a static constant, built once when the class loads. The
 * page itself only inflates its layout, wires no views and loads no data.
 */
package garlavan.com.monitorplatform.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.amap.api.maps.model.Gradient;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseFragmentV4;

/**
 * 运营概况（仪表盘）。No screen hosts this fragment; only its heat-map gradient is used
 * (DriverInformationActivity's driver heat map), so the page itself is left empty.
 */
public class OperatingInstrumentFragment extends BaseFragmentV4 {

    /**
     * Heat-map colours from transparent (no activity) through green and orange to red.
     */
    private static final int[] ALT_HEATMAP_GRADIENT_COLORS = {
            Color.argb(0, 0, 255, 255),
            Color.argb(170, 0, 255, 0),
            Color.rgb(125, 191, 0),
            Color.rgb(185, 71, 0),
            Color.rgb(255, 0, 0)
    };

    /**
     * Each start point pairs with the colour at the same index, so both arrays must keep five
     * entries and the points must rise. For example, an intensity fraction of 0.60 takes the
     * fourth colour.
     */
    private static final float[] ALT_HEATMAP_GRADIENT_START_POINTS = {0.0f, 0.10f, 0.20f, 0.60f, 1.0f};

    public static final Gradient ALT_HEATMAP_GRADIENT =
            new Gradient(ALT_HEATMAP_GRADIENT_COLORS, ALT_HEATMAP_GRADIENT_START_POINTS);

    @Override
    public int bindLayout() {
        return R.layout.fragment_operating_instrument;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void doBusiness(Context mContext) {
    }
}
