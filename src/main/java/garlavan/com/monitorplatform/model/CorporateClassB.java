/*
 * Second-level node of the company tree, carrying an id, a label and a group level; the generic
 * argument admits only CorporateClassC nodes below it.
 */
package garlavan.com.monitorplatform.model;

import com.lijianxun.multilevellist.model.MultiLevelModel;
import java.util.ArrayList;

/** Level 1 of the company tree; label is the node's text, children are level 2 nodes. */
public class CorporateClassB extends MultiLevelModel<CorporateClassC> {

    private String id;
    private String label;
    private String groupLevel;

    /**
     * The node's text goes in label, not in name as at levels 0 and 2; the child list starts
     * empty, so level 2 nodes can be added directly.
     */
    public CorporateClassB(String id, String label, String groupLevel) {
        this.id = id;
        this.label = label;
        this.groupLevel = groupLevel;
        this.children = new ArrayList<>();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getGroupLevel() {
        return groupLevel;
    }

    public void setGroupLevel(String groupLevel) {
        this.groupLevel = groupLevel;
    }
}
