/*
 * Bundles one record's driver, track and weather objects with lists of risk events, truck risks,
 * photos and videos, each behind its own getter and setter. The fields are independent: none is
 * filled from another and no setter checks its input, so each one reads null until set. Because
 * the class is Serializable, an instance serializes only when all the nested objects it holds can
 * be serialized too.
 */
package garlavan.com.monitorplatform.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GenZongBean implements Serializable {

    /**
     * These two field names start with a capital, unlike the rest, while their accessors still
     * follow the usual getTdDriverInfo and getRdTrackInfo pattern.
     */
    private DriverInfo TdDriverInfo;
    private GenZongCarBean RdTrackInfo;
    private GenZongWeatherInfo rdWeatherInfo;
    private List<GenZongEvent> rdRiskEventInfoList;
    private List<GenZongTruckriskBean> rdTruckRiskInfoList;
    /**
     * Photos are kept in two separate lists, the inside and out sets, each set and read on its
     * own.
     */
    private List<PhotoInfoBean> rdPhotoInfoListinside;
    private List<PhotoInfoBean> rdPhotoInfoListout;
    /**
     * Declared as ArrayList rather than List, so setRdVideoInfoList accepts only an ArrayList or a
     * subclass of it.
     */
    private ArrayList<GenZongVideoInfoList> rdVideoInfoList;

    public GenZongCarBean getRdTrackInfo() {
        return RdTrackInfo;
    }

    public void setRdTrackInfo(GenZongCarBean rdTrackInfo) {
        RdTrackInfo = rdTrackInfo;
    }

    public DriverInfo getTdDriverInfo() {
        return TdDriverInfo;
    }

    public void setTdDriverInfo(DriverInfo tdDriverInfo) {
        TdDriverInfo = tdDriverInfo;
    }

    public GenZongWeatherInfo getRdWeatherInfo() {
        return rdWeatherInfo;
    }

    public void setRdWeatherInfo(GenZongWeatherInfo rdWeatherInfo) {
        this.rdWeatherInfo = rdWeatherInfo;
    }

    public List<GenZongEvent> getRdRiskEventInfoList() {
        return rdRiskEventInfoList;
    }

    public void setRdRiskEventInfoList(List<GenZongEvent> rdRiskEventInfoList) {
        this.rdRiskEventInfoList = rdRiskEventInfoList;
    }

    public List<GenZongTruckriskBean> getRdTruckRiskInfoList() {
        return rdTruckRiskInfoList;
    }

    public void setRdTruckRiskInfoList(List<GenZongTruckriskBean> rdTruckRiskInfoList) {
        this.rdTruckRiskInfoList = rdTruckRiskInfoList;
    }

    public List<PhotoInfoBean> getRdPhotoInfoListinside() {
        return rdPhotoInfoListinside;
    }

    public void setRdPhotoInfoListinside(List<PhotoInfoBean> rdPhotoInfoListinside) {
        this.rdPhotoInfoListinside = rdPhotoInfoListinside;
    }

    public List<PhotoInfoBean> getRdPhotoInfoListout() {
        return rdPhotoInfoListout;
    }

    public void setRdPhotoInfoListout(List<PhotoInfoBean> rdPhotoInfoListout) {
        this.rdPhotoInfoListout = rdPhotoInfoListout;
    }

    public ArrayList<GenZongVideoInfoList> getRdVideoInfoList() {
        return rdVideoInfoList;
    }

    public void setRdVideoInfoList(ArrayList<GenZongVideoInfoList> rdVideoInfoList) {
        this.rdVideoInfoList = rdVideoInfoList;
    }
}
