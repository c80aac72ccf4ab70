/*
 * Models a paged list three levels deep: HighRiskBean wraps a PageListBean, which holds the total
 * page count and the rows of one page as ListBean items. Each row names a vehicle, its team and
 * the risk, with its media links, a time, and the truck and task ids. Readers go through
 * getPageList(), then getList(), then each row's getters, and any level may be null when not set.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

/**
 * obj of getHighRiskRecord: one page of high-risk bulletins.
 */
public class HighRiskBean {

    private PageListBean pageList;

    public PageListBean getPageList() {
        return pageList;
    }

    public void setPageList(PageListBean pageList) {
        this.pageList = pageList;
    }

    /**
     * Static, so it can be created without a HighRiskBean instance.
     */
    public static class PageListBean {

        /**
         * The total page count, defaulting to 0; the list holds only the current page's rows.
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

            private String licensePlate;
            private String teamName;
            private String riskName;
            // comma-separated photo/video urls
            private String mediaUrls;
            /**
             * createTime is text, and no format is enforced here.
             */
            private String createTime;
            /**
             * truckId and taskId identify the vehicle and the task behind the row and are kept as
             * text, not numbers.
             */
            private String truckId;
            private String taskId;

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

            public String getRiskName() {
                return riskName;
            }

            public void setRiskName(String riskName) {
                this.riskName = riskName;
            }

            public String getMediaUrls() {
                return mediaUrls;
            }

            public void setMediaUrls(String mediaUrls) {
                this.mediaUrls = mediaUrls;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getTruckId() {
                return truckId;
            }

            public void setTruckId(String truckId) {
                this.truckId = truckId;
            }

            public String getTaskId() {
                return taskId;
            }

            public void setTaskId(String taskId) {
                this.taskId = taskId;
            }
        }
    }
}
