/*
 * Wraps the reply's obj payload in a nested ObjBean that carries the first team's name, id and
 * group level; callers go through getObj() and then the inner getters.
 */
package garlavan.com.monitorplatform.model;

public class FirstCompanyBean {

    /**
     * Null until set, so check getObj() before reading the inner fields.
     */
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /** The user's first company or team. */
    public static class ObjBean {

        private String firstTeamName;
        private String firstTeamId;
        /**
         * The group level is kept as text; its values are not interpreted here.
         */
        private String groupLevel;

        public String getFirstTeamName() {
            return firstTeamName;
        }

        public void setFirstTeamName(String firstTeamName) {
            this.firstTeamName = firstTeamName;
        }

        public String getFirstTeamId() {
            return firstTeamId;
        }

        public void setFirstTeamId(String firstTeamId) {
            this.firstTeamId = firstTeamId;
        }

        public String getGroupLevel() {
            return groupLevel;
        }

        public void setGroupLevel(String groupLevel) {
            this.groupLevel = groupLevel;
        }
    }
}
