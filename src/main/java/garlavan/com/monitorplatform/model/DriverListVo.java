/*
 * Holds a group key and the list of DriverInfo entries filed under it, both set and read through
 * plain accessors with no checks.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

/** Drivers grouped under one key (index letter). */
public class DriverListVo {

    private String key;
    private List<DriverInfo> resultMap;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<DriverInfo> getResultMap() {
        return resultMap;
    }

    public void setResultMap(List<DriverInfo> resultMap) {
        this.resultMap = resultMap;
    }
}
