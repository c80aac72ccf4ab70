/*
 * Top node of a four-level company tree, holding an id, display name and group level; its generic
 * argument admits only CorporateClassB nodes as children, so the four model types together fix the
 * tree's shape.
 */
package garlavan.com.monitorplatform.model;

import com.lijianxun.multilevellist.model.MultiLevelModel;
import java.util.ArrayList;

/** Level 0 of the company tree (CorporateStructureActivity); children are level 1 nodes. */
public class CorporateClassA extends MultiLevelModel<CorporateClassB> {

    private String id;
    private String name;
    private String groupLevel;

    /**
     * Gives each node an empty, non-null child list, so level 1 nodes can be added at once.
     */
    public CorporateClassA(String id, String name, String groupLevel) {
        this.id = id;
        this.name = name;
        this.groupLevel = groupLevel;
        this.children = new ArrayList<>();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupLevel() {
        return groupLevel;
    }

    public void setGroupLevel(String groupLevel) {
        this.groupLevel = groupLevel;
    }
}
