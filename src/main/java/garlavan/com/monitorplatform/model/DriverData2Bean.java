/*
 * Maps the whole reply for the driver list, not only its data part: obj carries the page count and
 * the list of drivers for the page fetched. Each ListBean keeps a driver's id, name, team, photo
 * URL, entry time, star level and driving distance, all as text, so numbers and dates need parsing
 * by the caller.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

/** Driver list reply (the whole envelope re-parsed): obj holds one page of drivers. */
public class DriverData2Bean {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {

        /**
         * pages defaults to 0 and list to null when they are never set; obj itself is null if it
         * is never set, so getObj() needs a null check before getList().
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

            private String driverId;
            private String driverName;
            private String teamName;
            private String imageUrl;
            private String enterTime;
            /** An integer as text, or empty. */
            private String starLevel;
            private String driveDistance;

            public String getDriverId() {
                return driverId;
            }

            public void setDriverId(String driverId) {
                this.driverId = driverId;
            }

            public String getDriverName() {
                return driverName;
            }

            public void setDriverName(String driverName) {
                this.driverName = driverName;
            }

            public String getTeamName() {
                return teamName;
            }

            public void setTeamName(String teamName) {
                this.teamName = teamName;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getEnterTime() {
                return enterTime;
            }

            public void setEnterTime(String enterTime) {
                this.enterTime = enterTime;
            }

            /**
             * Because starLevel may be empty, check isEmpty before Integer.parseInt: parseInt("4")
             * gives 4, but parseInt("") throws NumberFormatException.
             */
            public String getStarLevel() {
                return starLevel;
            }

            public void setStarLevel(String starLevel) {
                this.starLevel = starLevel;
            }

            /**
             * driveDistance is text as well; Double.parseDouble turns "12.5" into 12.5 but throws
             * on empty or null input.
             */
            public String getDriveDistance() {
                return driveDistance;
            }

            public void setDriveDistance(String driveDistance) {
                this.driveDistance = driveDistance;
            }
        }
    }
}
