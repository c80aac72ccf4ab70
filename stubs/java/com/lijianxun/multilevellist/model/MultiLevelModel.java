/**
 * Stand-in for MultiLevelModel (com.lijianxun multilevellist): a tree node with children, its depth
 * (set by MultiLevelAdapter: 0 for the roots) and whether it is expanded. The app's models subclass it.
 */
package com.lijianxun.multilevellist.model;

import java.util.List;

public class MultiLevelModel<T> {

    protected int level;
    protected boolean isExpand;
    protected List<T> children;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public List<T> getChildren() {
        return children;
    }

    public void setChildren(List<T> children) {
        this.children = children;
    }
}
