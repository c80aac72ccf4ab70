/** Stand-in for IPagerIndicator (net.lucode.hackware MagicIndicator): the line under the titles; it is a View. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * This takes the title views, where the library passes computed PositionData bounds.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The title views, in page order; the indicator reads their bounds when it draws. */
    void onPositionDataProvide(List<View> titleViews);
}
