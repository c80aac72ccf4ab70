/*
 * Carries the reply's success flag and a data object with the media session text, the media host
 * and the port.
 */
package garlavan.com.monitorplatform.model;

/**
 * Reply of the S17 cloud video loadBalance call (parsed with Gson: field names are the JSON keys).
 */
public class S17CloudBean {

    /**
     * Stays false when the reply lacks the key, since a boolean field defaults to false.
     */
    private boolean success;
    /**
     * Null when the reply carries no data object, so check it before reading the session, host or
     * port.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String accessSession;
        private String mediaIP;
        /**
         * Zero when the key is absent, because an int field defaults to 0.
         */
        private int mediaPort;

        public String getAccessSession() {
            return accessSession;
        }

        public void setAccessSession(String accessSession) {
            this.accessSession = accessSession;
        }

        public String getMediaIP() {
            return mediaIP;
        }

        public void setMediaIP(String mediaIP) {
            this.mediaIP = mediaIP;
        }

        public int getMediaPort() {
            return mediaPort;
        }

        public void setMediaPort(int mediaPort) {
            this.mediaPort = mediaPort;
        }
    }
}
