/*
 * Plain data holder for one vehicle-installation record: a truck's identifiers, its SIM and device
 * numbers, and the addresses of nine photos taken at fixed spots. It holds no logic. Each setter
 * stores the given string as is, null included, and each getter returns the last stored value, so
 * a fresh instance has every field null. Nothing checks formats, or that fields agree with each
 * other, so any rule on them must be enforced by the code that fills or stores the bean.
 */
package garlavan.com.monitorplatform.util.sqlite;

/**
 * 现场装车表 addcar_list 的一行（Sqlite_DbUtil 读写）：车辆、证件资料和各位置照片的地址。
 */
public class DeviceAddCarBean {

    /**
     * Identifies the truck this record belongs to; the bean itself does not enforce uniqueness, so
     * two instances may carry the same value.
     */
    private String truckId; // 车辆 id
    private String userid; // 保存这条记录的用户
    private String barcodes; // 车辆识别码
    private String licensePlate; // 车牌号
    private String imei; // IMEI
    private String simNo; // SIM 卡号
    private String frameNumber; // 车架号
    /**
     * The suffix 0 to 7 fixes which camera position each address belongs to, as the field comments
     * list. imageUrl_device sits outside that numbering, so a caller handling slots by number must
     * treat it separately.
     */
    private String imageUrl0; // 街景
    private String imageUrl1; // 左侧
    private String imageUrl2; // 右侧
    private String imageUrl3; // 车头前
    private String imageUrl4; // 车头后
    private String imageUrl5; // 车尾前
    private String imageUrl6; // 车尾后
    private String imageUrl7; // 车身码
    private String imageUrl_device; // 设备正面

    public String getTruckId() {
        return truckId;
    }

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getBarcodes() {
        return barcodes;
    }

    public void setBarcodes(String barcodes) {
        this.barcodes = barcodes;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getSimNo() {
        return simNo;
    }

    public void setSimNo(String simNo) {
        this.simNo = simNo;
    }

    public String getFrameNumber() {
        return frameNumber;
    }

    public void setFrameNumber(String frameNumber) {
        this.frameNumber = frameNumber;
    }

    public String getImageUrl0() {
        return imageUrl0;
    }

    public void setImageUrl0(String imageUrl0) {
        this.imageUrl0 = imageUrl0;
    }

    public String getImageUrl1() {
        return imageUrl1;
    }

    public void setImageUrl1(String imageUrl1) {
        this.imageUrl1 = imageUrl1;
    }

    public String getImageUrl2() {
        return imageUrl2;
    }

    public void setImageUrl2(String imageUrl2) {
        this.imageUrl2 = imageUrl2;
    }

    public String getImageUrl3() {
        return imageUrl3;
    }

    public void setImageUrl3(String imageUrl3) {
        this.imageUrl3 = imageUrl3;
    }

    public String getImageUrl4() {
        return imageUrl4;
    }

    public void setImageUrl4(String imageUrl4) {
        this.imageUrl4 = imageUrl4;
    }

    public String getImageUrl5() {
        return imageUrl5;
    }

    public void setImageUrl5(String imageUrl5) {
        this.imageUrl5 = imageUrl5;
    }

    public String getImageUrl6() {
        return imageUrl6;
    }

    public void setImageUrl6(String imageUrl6) {
        this.imageUrl6 = imageUrl6;
    }

    public String getImageUrl7() {
        return imageUrl7;
    }

    public void setImageUrl7(String imageUrl7) {
        this.imageUrl7 = imageUrl7;
    }

    public String getImageUrl_device() {
        return imageUrl_device;
    }

    public void setImageUrl_device(String imageUrl_device) {
        this.imageUrl_device = imageUrl_device;
    }
}
