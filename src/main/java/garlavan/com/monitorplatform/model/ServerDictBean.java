/*
 * Pairs a server id with its address, both kept as plain text.
 */
package garlavan.com.monitorplatform.model;

/**
 * One entry of the platform server list.
 */
public class ServerDictBean {

    private String serverId;
    /**
     * Stored as given, with no check on its format; null until set.
     */
    private String serverAddress;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }
}
