package garlavan.com.monitorplatform.model;

/**
 * Reply of getSecurityRankAndTeamAvg (the whole envelope is parsed into it) and handed to
 * SafetyPointsFragment.setData: the company's safety grade and the team average of the
 * safety deductions per 100 km for the month.
 */
public class SecurityRankAndTeamAvgBean {

    private int status;
    private String msg;
    private ObjBean obj;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        // 安全等级（排名）
        private String securityRank;
        // 车队百公里安全扣分均值
        private String teamAvg;

        public String getSecurityRank() {
            return securityRank;
        }

        public void setSecurityRank(String securityRank) {
            this.securityRank = securityRank;
        }

        public String getTeamAvg() {
            return teamAvg;
        }

        public void setTeamAvg(String teamAvg) {
            this.teamAvg = teamAvg;
        }
    }
}
