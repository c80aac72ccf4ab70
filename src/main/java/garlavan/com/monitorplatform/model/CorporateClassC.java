/*
 * Third-level node of the company tree with an id, name and group level; only CorporateClassD
 * leaves can be its children.
 */
package garlavan.com.monitorplatform.model;

import com.lijianxun.multilevellist.model.MultiLevelModel;
import java.util.ArrayList;

/** Level 2 of the company tree; children are level 3 nodes. */
public class CorporateClassC extends MultiLevelModel<CorporateClassD> {

    private String id;
    private String name;
    private String groupLevel;

    /**
     * Same shape as CorporateClassA, one level down: the constructor makes an empty child list
     * ready for level 3 nodes.
     */
    public CorporateClassC(String id, String name, String groupLevel) {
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
