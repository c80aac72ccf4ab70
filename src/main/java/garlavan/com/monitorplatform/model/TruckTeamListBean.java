/*
 * Holds one team row: its id, company name and address, and vehicle count, all as strings.
 */
package garlavan.com.monitorplatform.model;

/**
 * One team of the team list.
 */
public class TruckTeamListBean {

    /**
     * Identifies the team in later requests made by callers.
     */
    private String id;
    /**
     * Display text only.
     */
    private String companyName;
    private String companyAddress;
    // "0" = no vehicles
    private String carCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    /**
     * Compare the text with "0", not a number, since the server sends a string.
     */
    public String getCarCount() {
        return carCount;
    }

    public void setCarCount(String carCount) {
        this.carCount = carCount;
    }
}
