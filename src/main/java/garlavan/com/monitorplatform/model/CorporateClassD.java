/*
 * Leaf of the company tree: three text fields and no id field of its own; its child type is plain
 * Object, and no typed level follows it.
 */
package garlavan.com.monitorplatform.model;

import com.lijianxun.multilevellist.model.MultiLevelModel;

/** Level 3 (last) of the company tree: name is the node's text and label its id. */
public class CorporateClassD extends MultiLevelModel<Object> {

    private String name;
    private String label;
    private String groupLevel;

    /**
     * Unlike the three upper levels, this constructor sets no child list; the argument order is
     * name, label, group level.
     */
    public CorporateClassD(String name, String label, String groupLevel) {
        this.name = name;
        this.label = label;
        this.groupLevel = groupLevel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
