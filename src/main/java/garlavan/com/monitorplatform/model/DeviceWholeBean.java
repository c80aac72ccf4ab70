/*
 * Holds ten int counters, one per device or installation state plus a car count, each with a plain
 * getter and setter; nothing sums them or checks them against carNum.
 */
package garlavan.com.monitorplatform.model;

public class DeviceWholeBean {

    /**
     * All counters are primitive ints that start at 0, so a value never set reads the same as a
     * real count of zero, and a null cannot be stored.
     */
    private int toChaijiAudit;
    private int waitRepair;
    private int onlineWaitRepair;
    private int toBeNet;
    private int toBeDemolished;
    private int toBeInstall;
    /**
     * carNum is not derived from the other counters; keeping it consistent with them, if needed,
     * is up to whoever calls the setters.
     */
    private int carNum;
    private int repaired;
    private int onlineRepaired;
    private int toCheckAudit;

    public int getToChaijiAudit() {
        return toChaijiAudit;
    }

    /**
     * The setters accept any int, including negative values; no range check is made.
     */
    public void setToChaijiAudit(int toChaijiAudit) {
        this.toChaijiAudit = toChaijiAudit;
    }

    public int getWaitRepair() {
        return waitRepair;
    }

    public void setWaitRepair(int waitRepair) {
        this.waitRepair = waitRepair;
    }

    public int getOnlineWaitRepair() {
        return onlineWaitRepair;
    }

    public void setOnlineWaitRepair(int onlineWaitRepair) {
        this.onlineWaitRepair = onlineWaitRepair;
    }

    public int getToBeNet() {
        return toBeNet;
    }

    public void setToBeNet(int toBeNet) {
        this.toBeNet = toBeNet;
    }

    public int getToBeDemolished() {
        return toBeDemolished;
    }

    public void setToBeDemolished(int toBeDemolished) {
        this.toBeDemolished = toBeDemolished;
    }

    public int getToBeInstall() {
        return toBeInstall;
    }

    public void setToBeInstall(int toBeInstall) {
        this.toBeInstall = toBeInstall;
    }

    public int getCarNum() {
        return carNum;
    }

    public void setCarNum(int carNum) {
        this.carNum = carNum;
    }

    public int getRepaired() {
        return repaired;
    }

    public void setRepaired(int repaired) {
        this.repaired = repaired;
    }

    public int getOnlineRepaired() {
        return onlineRepaired;
    }

    public void setOnlineRepaired(int onlineRepaired) {
        this.onlineRepaired = onlineRepaired;
    }

    public int getToCheckAudit() {
        return toCheckAudit;
    }

    public void setToCheckAudit(int toCheckAudit) {
        this.toCheckAudit = toCheckAudit;
    }

}
