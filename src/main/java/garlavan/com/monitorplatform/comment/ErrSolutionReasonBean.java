/*
 * One reason under an error, holding its text, a check flag, and the solutions that apply to it.
 * Equality and hash use only the reason text, so two beans with the same reason match whatever
 * their check state or solutions.
 */
package garlavan.com.monitorplatform.comment;

import java.util.List;

public class ErrSolutionReasonBean {
    //原因名字
    private String reason;
    private boolean check;
    private List<ErrSolutionReasonSolutionBean> solutionBean;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<ErrSolutionReasonSolutionBean> getSolutionBean() {
        return solutionBean;
    }

    public void setSolutionBean(List<ErrSolutionReasonSolutionBean> solutionBean) {
        this.solutionBean = solutionBean;
    }



    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ErrSolutionReasonBean solutionBean = (ErrSolutionReasonBean) o;

        // Two null reasons are equal. indexOf therefore finds the first bean with the same reason,
        // and a HashSet keeps one bean per reason.
        return reason != null ? reason.equals(solutionBean.reason) : solutionBean.reason == null;

    }

    @Override
    public int hashCode() {
        // Matches equals, so a null reason hashes to 0 and check and solutionBean never affect the
        // hash.
        return reason != null ? reason.hashCode() : 0;
    }
}
