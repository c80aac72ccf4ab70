/*
 * Holds a single String, histroy, null until set, with plain accessors.
 */
package garlavan.com.monitorplatform.model;

public class DriverHistroryBean {

    private String histroy;

    public String getHistroy() {
        return histroy;
    }

    public void setHistroy(String histroy) {
        this.histroy = histroy;
    }
}
