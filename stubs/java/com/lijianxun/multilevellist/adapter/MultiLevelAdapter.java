/**
 * Stand-in for MultiLevelAdapter (com.lijianxun multilevellist): a ListView adapter over a tree of
 * MultiLevelModel nodes. It shows the roots and the children of every expanded node, depth first;
 * set as the ListView's OnItemClickListener, a click expands or collapses the node (when it has
 * children) and then calls the OnMultiLevelListener. Subclasses draw a row in onCreateView.
 */
package com.lijianxun.multilevellist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.lijianxun.multilevellist.model.MultiLevelModel;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiLevelAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    public interface OnMultiLevelListener {
        /** item: the clicked node; childItem: the same node when it has no children (a leaf), else null. */
        void onItemClick(AdapterView<?> parent, View view, int position, long id, MultiLevelModel item, MultiLevelModel childItem);
    }

    protected LayoutInflater mInflater;
    private final boolean expandable;
    private final boolean expandAll;
    private final int expandLevel;
    private final List<MultiLevelModel> roots = new ArrayList<>();
    private final List<MultiLevelModel> shown = new ArrayList<>();
    private OnMultiLevelListener listener;

    /**
     * @param expandable  a click expands/collapses a node with children
     * @param expandAll   setList opens every node
     * @param expandLevel setList opens the nodes above this depth (0: none)
     */
    public MultiLevelAdapter(Context context, boolean expandable, boolean expandAll, int expandLevel) {
        mInflater = LayoutInflater.from(context);
        this.expandable = expandable;
        this.expandAll = expandAll;
        this.expandLevel = expandLevel;
    }

    public abstract View onCreateView(int position, View convertView, ViewGroup parent);

    public void setOnMultiLevelListener(OnMultiLevelListener listener) {
        this.listener = listener;
    }

    /** Shows a new tree; the list is copied, the nodes are not. */
    public void setList(List<? extends MultiLevelModel> list) {
        roots.clear();
        if (list != null) {
            roots.addAll(list);
        }
        for (MultiLevelModel node : roots) {
            initNode(node, 0);
        }
        refresh();
    }

    private void initNode(MultiLevelModel node, int depth) {
        node.setLevel(depth);
        if (expandAll || depth < expandLevel) {
            node.setExpand(true);
        }
        if (node.getChildren() != null) {
            for (Object child : node.getChildren()) {
                if (child instanceof MultiLevelModel) {
                    initNode((MultiLevelModel) child, depth + 1);
                }
            }
        }
    }

    private void refresh() {
        shown.clear();
        for (MultiLevelModel node : roots) {
            addShown(node);
        }
        notifyDataSetChanged();
    }

    private void addShown(MultiLevelModel node) {
        shown.add(node);
        if (node.isExpand() && node.getChildren() != null) {
            for (Object child : node.getChildren()) {
                if (child instanceof MultiLevelModel) {
                    addShown((MultiLevelModel) child);
                }
            }
        }
    }

    private static boolean hasChildren(MultiLevelModel node) {
        return node.getChildren() != null && !node.getChildren().isEmpty();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= shown.size()) {
            return;
        }
        MultiLevelModel item = shown.get(position);
        if (expandable && hasChildren(item)) {
            item.setExpand(!item.isExpand());
            refresh();
        }
        if (listener != null) {
            listener.onItemClick(parent, view, position, id, item, hasChildren(item) ? null : item);
        }
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return onCreateView(position, convertView, parent);
    }
}
