/** Stand-in for IPagerNavigator (net.lucode.hackware MagicIndicator): what a MagicIndicator forwards page events to. */
package net.lucode.hackware.magicindicator.abs;

/**
 * This lacks the library's notifyDataSetChanged method.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when set on a MagicIndicator: build the views here. */
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();
}
