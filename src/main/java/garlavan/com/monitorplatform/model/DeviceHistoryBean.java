/*
 * Wraps one page of history in a PageListBean: pages is the page count and list holds the
 * DeviceHistoryListBean rows of the page fetched.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

/** A vehicle's device operation history, paged. */
public class DeviceHistoryBean {

    private PageListBean pageList;

    public PageListBean getPageList() {
        return pageList;
    }

    public void setPageList(PageListBean pageList) {
        this.pageList = pageList;
    }

    public static class PageListBean {

        /**
         * Defaults to 0 if missing, and list may then be null, so callers should check both before
         * paging.
         */
        private int pages;
        private List<DeviceHistoryListBean> list;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<DeviceHistoryListBean> getList() {
            return list;
        }

        public void setList(List<DeviceHistoryListBean> list) {
            this.list = list;
        }
    }
}
