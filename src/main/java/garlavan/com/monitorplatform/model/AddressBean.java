/*
 * Carries one search result or history entry; because it is Serializable, it can travel in an
 * Intent extra or a Bundle.
 */
package garlavan.com.monitorplatform.model;

import java.io.Serializable;

/** A searched place, a vehicle or a search text kept in the search history. */
public class AddressBean implements Serializable {

    private String title;
    private String text;
    /**
     * Doubles default to 0, so an entry that records only a search text has coordinates 0, 0
     * unless they are set.
     */
    private double latitude;
    private double longitude;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
