/*
 * Holds one chart page's text fields and its two data lists, with plain accessors and no checks.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

/**
 * One page of the monthly report chart pager: title, figure, change against last month and the
 * chart's x labels and y values. Built in code, not parsed.
 */
public class MonthChart1Bean {

    private String title;
    private String distance;
    /**
     * flag and link are free text whose values are set by whoever builds the page; nothing here
     * checks them.
     */
    private String flag;
    private String link;
    /**
     * xList and yList are separate lists, and nothing enforces equal length, so a chart that reads
     * them in pairs relies on them staying aligned; for example, three labels need three values.
     */
    private List<String> xList;
    private List<Integer> yList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public List<String> getxList() {
        return xList;
    }

    public void setxList(List<String> xList) {
        this.xList = xList;
    }

    public List<Integer> getyList() {
        return yList;
    }

    public void setyList(List<Integer> yList) {
        this.yList = yList;
    }
}
