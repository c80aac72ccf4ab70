/*
 * Holds one day's accident reply in the same shape as AbnormalEquipmentBean: todayCount and a
 * PageListBean with pages and rows. The row type adds nothing of its own and takes all its fields
 * from CarListBean, so a row can be used wherever a CarListBean is expected.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

/** Accidents of one day (obj of getAccidentRecord). */
public class AccidentVideoBean {

    private int todayCount;
    private PageListBean pageList;

    public int getTodayCount() {
        return todayCount;
    }

    public void setTodayCount(int todayCount) {
        this.todayCount = todayCount;
    }

    public PageListBean getPageList() {
        return pageList;
    }

    public void setPageList(PageListBean pageList) {
        this.pageList = pageList;
    }

    public static class PageListBean {

        private int pages;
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

        /** One accident row: accType, teamName, accTime, mediaUrls, licensePlate (as CarListBean). */
        public static class ListBean extends CarListBean {
        }
    }
}
