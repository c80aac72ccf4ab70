/*
 * Pairs a weather description with a photo link, both plain strings that stay null until set and
 * are never checked here.
 */
package garlavan.com.monitorplatform.model;

import java.io.Serializable;

/**
 * Weather of a tracking reply (GenZongBean.rdWeatherInfo).
 */
public class GenZongWeatherInfo implements Serializable {

    private String climate;
    private String photourl;

    public String getClimate() {
        return climate;
    }

    public void setClimate(String climate) {
        this.climate = climate;
    }

    public String getPhotourl() {
        return photourl;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }
}
