/*
 * Pairs the total page count with the RelieveRecordBean rows of one page, held under resultList;
 * pages is 0 and the list is null until set.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

/**
 * obj of getRelieveRecordList: one page of warnings.
 */
public class RelieveRecordList {

    private int pages;
    private List<RelieveRecordBean> resultList;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<RelieveRecordBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<RelieveRecordBean> resultList) {
        this.resultList = resultList;
    }
}
