/** Stand-in for CommonNavigatorAdapter (net.lucode.hackware MagicIndicator): gives the CommonNavigator its titles and indicator. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * This lacks the library's notifyDataSetChanged and observer registration, so CommonNavigator
 * rebuilds only on setAdapter or attach.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** Must return a View that implements IPagerTitleView. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** Must return a View that implements IPagerIndicator, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}
