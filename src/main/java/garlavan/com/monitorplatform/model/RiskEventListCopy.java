/*
 * Models one page of risk events: a total page count and ResultListBean rows, each with an id,
 * name, numeric type, time, speed, description and separate photo and video lists. Photos reuse
 * PhotoInfoBean, which holds only a link, while videos reuse GenZongVideoInfoList, which adds
 * place, time, description and risk name, so a video carries its own captions. Readers walk
 * getResultList() and then each row's lists, any of which may be null.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

/**
 * obj of findRiskEventList: one page of risk events with their photos and videos.
 */
public class RiskEventListCopy {

    /**
     * The total page count, 0 until set.
     */
    private int pages;
    private List<ResultListBean> resultList;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    public static class ResultListBean {

        private String riskId;
        private String riskName;
        /**
         * riskType is an int, unlike the string fields around it, so it defaults to 0 when never
         * set.
         */
        private int riskType;
        private String happenTime;
        private String speed;
        private String description;
        /**
         * Kept apart from videoList; neither list is merged or ordered here.
         */
        private List<PhotoInfoBean> photoList;
        private List<GenZongVideoInfoList> videoList;

        public String getRiskId() {
            return riskId;
        }

        public void setRiskId(String riskId) {
            this.riskId = riskId;
        }

        public String getRiskName() {
            return riskName;
        }

        public void setRiskName(String riskName) {
            this.riskName = riskName;
        }

        public int getRiskType() {
            return riskType;
        }

        public void setRiskType(int riskType) {
            this.riskType = riskType;
        }

        public String getHappenTime() {
            return happenTime;
        }

        public void setHappenTime(String happenTime) {
            this.happenTime = happenTime;
        }

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<PhotoInfoBean> getPhotoList() {
            return photoList;
        }

        public void setPhotoList(List<PhotoInfoBean> photoList) {
            this.photoList = photoList;
        }

        /**
         * Returns the stored list directly; it is null when no videos were set.
         */
        public List<GenZongVideoInfoList> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<GenZongVideoInfoList> videoList) {
            this.videoList = videoList;
        }
    }
}
