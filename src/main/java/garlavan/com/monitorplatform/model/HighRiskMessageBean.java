/*
 * Holds a vehicle's high-risk summary (team, total drive time, speed and a time stamp, all as
 * text) plus a PageListBean with the page count and the events of one page. Each ListBean event
 * carries its id, code, name, description, speed, time and comma-joined media links. Callers read
 * the summary fields directly and walk getPageList().getList() for the events, checking each level
 * for null, since nothing here fills in defaults.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

/**
 * obj of getHighRiskDetail: one vehicle's high-risk task and a page of its events.
 */
public class HighRiskMessageBean {

    private String teamName;
    /**
     * The total drive time is text in whatever unit the sender used; nothing converts it.
     */
    private String driveTimeTotal;
    /**
     * The vehicle's speed for the task, kept apart from each event's own speed field below.
     */
    private String speed;
    private String dateTime;
    private PageListBean pageList;

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getDriveTimeTotal() {
        return driveTimeTotal;
    }

    public void setDriveTimeTotal(String driveTimeTotal) {
        this.driveTimeTotal = driveTimeTotal;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public PageListBean getPageList() {
        return pageList;
    }

    public void setPageList(PageListBean pageList) {
        this.pageList = pageList;
    }

    public static class PageListBean {

        /**
         * The total page count, 0 when never set.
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

            private String riskId;
            /**
             * Both riskCode and riskName are kept; the code is text, so matching on it is a string
             * comparison.
             */
            private String riskCode;
            private String riskName;
            private String riskDesc;
            private String speed;
            /**
             * Stored as given, with no format check.
             */
            private String createTime;
            // comma-separated photo/video urls
            private String mediaUrls;

            public String getRiskId() {
                return riskId;
            }

            public void setRiskId(String riskId) {
                this.riskId = riskId;
            }

            public String getRiskCode() {
                return riskCode;
            }

            public void setRiskCode(String riskCode) {
                this.riskCode = riskCode;
            }

            public String getRiskName() {
                return riskName;
            }

            public void setRiskName(String riskName) {
                this.riskName = riskName;
            }

            public String getRiskDesc() {
                return riskDesc;
            }

            public void setRiskDesc(String riskDesc) {
                this.riskDesc = riskDesc;
            }

            public String getSpeed() {
                return speed;
            }

            public void setSpeed(String speed) {
                this.speed = speed;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * Returns the raw comma-joined string unsplit; callers split it themselves and must
             * handle null.
             */
            public String getMediaUrls() {
                return mediaUrls;
            }

            public void setMediaUrls(String mediaUrls) {
                this.mediaUrls = mediaUrls;
            }
        }
    }
}
