/*
 * Holds a status code, a message and one ObjBean of six per-hundred figures kept as strings.
 * Values go in through setters and come out unchanged through getters, with no parsing or checks,
 * and obj stays null until setObj is called.
 */
package garlavan.com.monitorplatform.model;

/**
 * <p/>
 * 司机详情多参数(5:百公里占比饼状图)Bean
 */

public class DriverInfomation2Bean {

    /**
     * obj : {"hundredCarroadNumber":0.2,"hundredCollisionNumber":0.1,"hundredTiredNumber":0.2,"hundredOverspeedNumber":0.2,"hundredPhoneNumber":0.3,"hundredAttentionNumber":0.1,"importHundredRisk":0.2,"drivingDistance":0.018958350404599273,"leverGeomorphologyCount":2}
     * msg : null
     * status : 1
     */

    private int status;
    /**
     * The sample shows msg as null, so readers should expect null here.
     */
    private String msg;
    /**
     * hundredCarroadNumber : 0.2
     * hundredCollisionNumber : 0.1
     * hundredTiredNumber : 0.2
     * hundredOverspeedNumber : 0.2
     * hundredPhoneNumber : 0.3
     * hundredAttentionNumber : 0.1
     * importHundredRisk : 0.2
     * drivingDistance : 0.018958350404599273
     * leverGeomorphologyCount : 2
     */

    private ObjBean obj;

    /**
     * Primitive int, so an unset status reads as 0; the sample value is 1.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Keeps the figures as strings, though the sample writes them as bare numbers like 0.2;
     * nothing here checks that they add up to 1, and the sample's six values total 1.1.
     */
    public static class ObjBean {

        private String hundredAttentionNumber;
        private String hundredCollisionNumber;
        private String hundredTiredNumber;
        private String hundredOverspeedNumber;
        private String hundredPhoneNumber;
        private String hundredCarroadNumber;

        /**
         * Returns the text as stored; a caller must parse it before drawing or summing, and null
         * or non-numeric text makes that parse throw.
         */
        public String getHundredOverspeedNumber() {
            return hundredOverspeedNumber;
        }

        public void setHundredOverspeedNumber(String hundredOverspeedNumber) {
            this.hundredOverspeedNumber = hundredOverspeedNumber;
        }

        public String getHundredPhoneNumber() {
            return hundredPhoneNumber;
        }

        public void setHundredPhoneNumber(String hundredPhoneNumber) {
            this.hundredPhoneNumber = hundredPhoneNumber;
        }

        public String getHundredAttentionNumber() {
            return hundredAttentionNumber;
        }

        public void setHundredAttentionNumber(String hundredAttentionNumber) {
            this.hundredAttentionNumber = hundredAttentionNumber;
        }

        public String getHundredCollisionNumber() {
            return hundredCollisionNumber;
        }

        public void setHundredCollisionNumber(String hundredCollisionNumber) {
            this.hundredCollisionNumber = hundredCollisionNumber;
        }

        public String getHundredTiredNumber() {
            return hundredTiredNumber;
        }

        public void setHundredTiredNumber(String hundredTiredNumber) {
            this.hundredTiredNumber = hundredTiredNumber;
        }

        public String getHundredCarroadNumber() {
            return hundredCarroadNumber;
        }

        public void setHundredCarroadNumber(String hundredCarroadNumber) {
            this.hundredCarroadNumber = hundredCarroadNumber;
        }
    }
}
