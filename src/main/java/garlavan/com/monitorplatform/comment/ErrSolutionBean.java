/*
 * Top node of an error → reason → solution tree, holding an error name and code, a check flag for
 * selection state, and the list of possible reasons. It keeps Object's identity equality, unlike
 * the two lower levels.
 */
package garlavan.com.monitorplatform.comment;

import java.util.List;

public class ErrSolutionBean {
    //error名字
    private String err_name;
    //error码
    private String err_code;
    private boolean check;
    /**
     * Each reason carries its own solutions list, so selecting an error exposes its reasons and
     * then their solutions.
     */
    private List<ErrSolutionReasonBean> reasonBean;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getErr_name() {
        return err_name;
    }

    public void setErr_name(String err_name) {
        this.err_name = err_name;
    }

    public String getErr_code() {
        return err_code;
    }

    public void setErr_code(String err_code) {
        this.err_code = err_code;
    }


    public List<ErrSolutionReasonBean> getReasonBean() {
        return reasonBean;
    }

    public void setReasonBean(List<ErrSolutionReasonBean> solutionBean) {
        this.reasonBean = solutionBean;
    }
}
