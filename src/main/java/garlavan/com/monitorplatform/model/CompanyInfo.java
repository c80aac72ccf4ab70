/*
 * Groups a company name with its TeamInfo list; the boolean uses getCheck rather than an
 * is-prefixed getter and starts false.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

/** A company with its teams; check is the group's selection state in the team pickers. */
public class CompanyInfo {

    private String companyName;
    /**
     * Null until set, so callers iterating the teams must check it first.
     */
    private List<TeamInfo> teamList;

    private boolean check;

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public List<TeamInfo> getTeamList() {
        return teamList;
    }

    public void setTeamList(List<TeamInfo> teamList) {
        this.teamList = teamList;
    }
}
