/*
 * Holds one day's abnormal-device reply as plain data: todayCount plus a page of rows nested as
 * PageListBean and ListBean. No method computes anything, so each value is whatever was set. Until
 * then ints are 0 and objects are null, so a caller reading getPageList().getList() must check
 * both levels for null.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

/** Abnormal device records of one day (obj of getDeviceExceptRecord). */
public class AbnormalEquipmentBean {

    /**
     * Set apart from the page, so it can differ from the number of rows in list.
     */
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

        /**
         * Total page count, stored next to this page's rows; 0 until set.
         */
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

        public static class ListBean {

            /**
             * Every row value is a String, including submitTime, so any date parsing or sorting
             * happens in the caller.
             */
            private String licensePlate;
            private String teamName;
            private String errTypeName;
            private String submitTime;
            /** One or more photo/video URLs in one string. */
            private String photoUrl;

            public String getLicensePlate() {
                return licensePlate;
            }

            public void setLicensePlate(String licensePlate) {
                this.licensePlate = licensePlate;
            }

            public String getTeamName() {
                return teamName;
            }

            public void setTeamName(String teamName) {
                this.teamName = teamName;
            }

            public String getErrTypeName() {
                return errTypeName;
            }

            public void setErrTypeName(String errTypeName) {
                this.errTypeName = errTypeName;
            }

            public String getSubmitTime() {
                return submitTime;
            }

            public void setSubmitTime(String submitTime) {
                this.submitTime = submitTime;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
            }
        }
    }
}
