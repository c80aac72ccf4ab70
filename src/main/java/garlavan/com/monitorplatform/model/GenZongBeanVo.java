/*
 * Wraps a list of GenZongBean records in resultList; the list is stored and returned as given and
 * reads null until set.
 */
package garlavan.com.monitorplatform.model;

import java.io.Serializable;
import java.util.List;

public class GenZongBeanVo implements Serializable {
    private List<GenZongBean> resultList;

    public List<GenZongBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<GenZongBean> resultList) {
        this.resultList = resultList;
    }
}
