/*
 * Flat record for one risk entry: row number, time text, risk id and code, file URL text and risk
 * name, each stored and returned unchanged by its setter and getter.
 */
package garlavan.com.monitorplatform.model;

/**
 * <p/>
 * 司机首页风险实体Bean
 */

public class DriverRiskListBean {

    /**
     * ROW_ID : 129
     * happenTime : 2017-03-30 16:17:32
     * riskId : 12
     * fileUrls :
     * riskCode:101
     * riskName:
     */

    private int ROW_ID;
    /**
     * Kept as text; the sample uses a year-month-day hour:minute:second layout, so sorting by real
     * time or doing time arithmetic needs a parse first.
     */
    private String happenTime;
    private String riskId;
    private String fileUrls;
    /**
     * A primitive int defaulting to 0, while riskId is a String, so the two identifiers are
     * compared in different ways.
     */
    private int riskCode;
    private String riskName;

    public String getRiskName() {
        return riskName;
    }

    public void setRiskName(String riskName) {
        this.riskName = riskName;
    }

    public int getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(int riskCode) {
        this.riskCode = riskCode;
    }

    public String getFileUrls() {
        return fileUrls;
    }

    public void setFileUrls(String fileUrls) {
        this.fileUrls = fileUrls;
    }

    public String getRiskId() {
        return riskId;
    }

    public void setRiskId(String riskId) {
        this.riskId = riskId;
    }

    public String getHappenTime() {
        return happenTime;
    }

    public void setHappenTime(String happenTime) {
        this.happenTime = happenTime;
    }

    public int getROW_ID() {
        return ROW_ID;
    }

    public void setROW_ID(int ROW_ID) {
        this.ROW_ID = ROW_ID;
    }
}
