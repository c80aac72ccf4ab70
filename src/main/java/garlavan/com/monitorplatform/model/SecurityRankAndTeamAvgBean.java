/*
 * Binds ResponseBean's type parameter to ObjBean, so the envelope's payload is read as the safety
 * grade and the team average, both kept as text.
 */
package garlavan.com.monitorplatform.model;

/**
 * Reply of getSecurityRankAndTeamAvg (the whole envelope is parsed into it) and handed to
 * SafetyPointsFragment.setData: the company's safety grade and the team average of the
 * safety deductions per 100 km for the month.
 */
public class SecurityRankAndTeamAvgBean extends ResponseBean<SecurityRankAndTeamAvgBean.ObjBean> {

    /**
     * Both fields are strings, so a caller that wants the average as a number must parse it and
     * handle null or non-numeric text first.
     */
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
