/*
 * Replaces the blended colour change of SimplePagerTitleView with a hard switch at the scroll
 * midpoint.
 */
package garlavan.com.monitorplatform.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab title that switches between normal and selected colour at the half-way point of a page
 * scroll, instead of blending; onSelected/onDeselected (inherited) set the final colour.
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    private static final float CHANGE_PERCENT = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // With CHANGE_PERCENT at 0.5, a leaving tab at 0.3 keeps the selected colour and at 0.6
        // takes the normal one.
        setTextColor(leavePercent >= CHANGE_PERCENT ? mNormalColor : mSelectedColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // This mirrors onLeave: the entering tab turns to the selected colour from half way on.
        setTextColor(enterPercent >= CHANGE_PERCENT ? mSelectedColor : mNormalColor);
    }
}
