/*
 * Wraps one page of stop records: pageList gives the page count and the records of that page, each
 * record reusing CarListBean's fields.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

/**
 * obj of getStopCarRecord: one page of abnormal-stop records.
 */
public class StopVideoBean {

    private PageListBean pageList;

    public PageListBean getPageList() {
        return pageList;
    }

    public void setPageList(PageListBean pageList) {
        this.pageList = pageList;
    }

    public static class PageListBean {

        /**
         * Total number of pages as reported; 0 when the key is absent, since int defaults to 0.
         */
        private int pages;
        /**
         * Null rather than empty when the reply omits the list, so check before iterating.
         */
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** One stop record: accType, teamName, accTime, mediaUrls, licensePlate (as CarListBean). */
        public static class ListBean extends CarListBean {
        }
    }
}
