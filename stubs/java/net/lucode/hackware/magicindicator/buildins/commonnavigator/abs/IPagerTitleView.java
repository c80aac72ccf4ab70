/** Stand-in for IPagerTitleView (net.lucode.hackware MagicIndicator): a tab title told about selection and scrolling. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The page of this title is being left; leavePercent goes 0 to 1. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** The page of this title is being entered; enterPercent goes 0 to 1. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
