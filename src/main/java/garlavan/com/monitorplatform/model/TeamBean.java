/*
 * Models the company tree as a list of root nodes, each holding its id, label, level and child
 * nodes of the same type, so the tree can be walked recursively.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

/**
 * Reply of getAppGroupData (whole envelope, parsed with Gson: field names are the JSON keys): the company tree.
 */
public class TeamBean {

    /**
     * Roots of the tree; null when the reply has no obj.
     */
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    /**
     * One company/team node; nodes holds the next level (up to four levels).
     */
    public static class ObjBean {

        private String id;
        private String text;
        /**
         * Level is kept as text, not as a number.
         */
        private String groupLevel;
        /**
         * Null at a leaf when the key is absent, so a recursive walk must check it before
         * iterating.
         */
        private List<ObjBean> nodes;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getGroupLevel() {
            return groupLevel;
        }

        public void setGroupLevel(String groupLevel) {
            this.groupLevel = groupLevel;
        }

        public List<ObjBean> getNodes() {
            return nodes;
        }

        public void setNodes(List<ObjBean> nodes) {
            this.nodes = nodes;
        }
    }
}
