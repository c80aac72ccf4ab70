/*
 * Holds one fault-handling record for a truck and user: selected and typed text, six image paths
 * and a remark, all kept as strings. Sqlite_DbUtil copies it column by column to and from the
 * operation_list table. Each field pairs with a column of the same name, except useid, which maps
 * to the userid column.
 */
package garlavan.com.monitorplatform.util.sqlite;

/**
 * 存储的实体操作类*/

public class DeviceOperationBean {

    private String truckId;
    /**
     * Stored in and read from the userid column; the spelling of the field and its accessors
     * differs from the column name.
     */
    private String useid;

    private String barcodes;
    private String exceptionType;
    private String exceptionReason;
    private String solutions;

    /**
     * This field and solutionsInput are public and also have accessors, so both routes reach the
     * same value. Their columns exist in older databases only after the version 1 to 4 upgrade in
     * Sqlite_Helper.
     */
    public String reasonInput;
    public String solutionsInput;

    /**
     * The single-image update in Sqlite_DbUtil picks these by position: 0 car, 1 problem, 2 after,
     * 3 other, 4 sticky, 5 barcodes. That order differs from the declaration order here.
     */
    private String imageUrlCar;
    private String imageUrlProblem;
    private String imageUrlSticky;
    private String imageUrlBarcodes;
    private String imageUrlAfter;
    private String imageUrlOther;

    /**
     * Written by both the full update and the text-only update, but never by the single-image
     * update.
     */
    private String remark;

    public String getTruckId() {
        return truckId;
    }

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }

    public String getUseid() {
        return useid;
    }

    public void setUseid(String useid) {
        this.useid = useid;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(String exceptionType) {
        this.exceptionType = exceptionType;
    }

    public String getExceptionReason() {
        return exceptionReason;
    }

    public void setExceptionReason(String exceptionReason) {
        this.exceptionReason = exceptionReason;
    }

    public String getSolutions() {
        return solutions;
    }

    public void setSolutions(String solutions) {
        this.solutions = solutions;
    }

    public String getImageUrlCar() {
        return imageUrlCar;
    }

    public void setImageUrlCar(String imageUrlCar) {
        this.imageUrlCar = imageUrlCar;
    }

    public String getImageUrlProblem() {
        return imageUrlProblem;
    }

    public void setImageUrlProblem(String imageUrlProblem) {
        this.imageUrlProblem = imageUrlProblem;
    }

    public String getImageUrlSticky() {
        return imageUrlSticky;
    }

    public void setImageUrlSticky(String imageUrlSticky) {
        this.imageUrlSticky = imageUrlSticky;
    }

    public String getImageUrlBarcodes() {
        return imageUrlBarcodes;
    }

    public void setImageUrlBarcodes(String imageUrlBarcodes) {
        this.imageUrlBarcodes = imageUrlBarcodes;
    }

    public String getImageUrlAfter() {
        return imageUrlAfter;
    }

    public void setImageUrlAfter(String imageUrlAfter) {
        this.imageUrlAfter = imageUrlAfter;
    }

    public String getImageUrlOther() {
        return imageUrlOther;
    }

    public void setImageUrlOther(String imageUrlOther) {
        this.imageUrlOther = imageUrlOther;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBarcodes() {
        return barcodes;
    }

    public void setBarcodes(String barcodes) {
        this.barcodes = barcodes;
    }

    public String getReasonInput() {
        return reasonInput;
    }

    public void setReasonInput(String reasonInput) {
        this.reasonInput = reasonInput;
    }

    public String getSolutionsInput() {
        return solutionsInput;
    }

    public void setSolutionsInput(String solutionsInput) {
        this.solutionsInput = solutionsInput;
    }
}
