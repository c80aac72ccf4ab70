/*
 * Leaf of the error → reason → solution tree, holding a solution name, a solution code and a check
 * flag. Equality and hash use only the name, so the code and the check flag are ignored when
 * comparing.
 */
package garlavan.com.monitorplatform.comment;

public class ErrSolutionReasonSolutionBean {
    //解决方案名字
    private String solution_name;
    //解决方案代码
    private String solution_code;
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getSolution_name() {
        return solution_name;
    }

    public void setSolution_name(String solution_name) {
        this.solution_name = solution_name;
    }

    public String getSolution_code() {
        return solution_code;
    }

    public void setSolution_code(String solution_code) {
        this.solution_code = solution_code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ErrSolutionReasonSolutionBean that = (ErrSolutionReasonSolutionBean) o;

        // Two beans with the same name are equal even when their codes differ, so list lookups and
        // sets treat them as one solution.
        return solution_name != null ? solution_name.equals(that.solution_name) : that.solution_name == null;

    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: a null name hashes to 0 and the code is ignored.
        return solution_name != null ? solution_name.hashCode() : 0;
    }
}
