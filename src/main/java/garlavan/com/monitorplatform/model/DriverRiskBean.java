/*
 * Pairs a total page count with the DriverRiskListBean rows of the current page; pages stays 0 and
 * list stays null until set.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

/** A driver's risk events, paged. */
public class DriverRiskBean {

    private int pages;
    private List<DriverRiskListBean> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<DriverRiskListBean> getList() {
        return list;
    }

    public void setList(List<DriverRiskListBean> list) {
        this.list = list;
    }
}
