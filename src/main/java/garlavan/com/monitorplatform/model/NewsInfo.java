/*
 * Models one page of news: a total page count and a list of ListBean articles, each with id,
 * title, author, pin and collect markers, a page link, and lists of cover pictures and videos.
 * Because ListBean is Serializable, its nested elements must be serializable too, and they are,
 * since both element types extend the Serializable PhotoInfoBean.
 */
package garlavan.com.monitorplatform.model;

import java.io.Serializable;
import java.util.List;

/**
 * obj of the news list: one page of articles.
 */
public class NewsInfo {

    /**
     * The total page count, 0 if never set; the list holds only this page.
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

    /**
     * One article; passed whole to NewsDetailActivity as the "NEWS_INFO" extra.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String title;
        private String author;
        // "1" = pinned
        private String placeTop;
        // "0" = collected
        private String isCollect;
        /**
         * The link to the article page, held as text.
         */
        private String h5Url;
        /**
         * Null when never set, so code that takes the first cover must check for null and for an
         * empty list first.
         */
        private List<CoverPicMapBean> coverPicMap;
        private List<VideoUrlMapBean> videoUrlMap;
        // UI state of the collect list
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getPlaceTop() {
            return placeTop;
        }

        public void setPlaceTop(String placeTop) {
            this.placeTop = placeTop;
        }

        public String getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(String isCollect) {
            this.isCollect = isCollect;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public List<CoverPicMapBean> getCoverPicMap() {
            return coverPicMap;
        }

        public void setCoverPicMap(List<CoverPicMapBean> coverPicMap) {
            this.coverPicMap = coverPicMap;
        }

        public List<VideoUrlMapBean> getVideoUrlMap() {
            return videoUrlMap;
        }

        public void setVideoUrlMap(List<VideoUrlMapBean> videoUrlMap) {
            this.videoUrlMap = videoUrlMap;
        }

        /**
         * Defaults to false, so every article starts unselected in the collect list.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * These empty subclasses give cover pictures and videos their own types while keeping
         * PhotoInfoBean's single fileUrl field and its Serializable contract.
         */
        public static class CoverPicMapBean extends PhotoInfoBean {
        }

        public static class VideoUrlMapBean extends PhotoInfoBean {
        }
    }
}
