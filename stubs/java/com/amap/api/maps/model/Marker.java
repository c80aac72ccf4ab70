package com.amap.api.maps.model;

/**
 * Stand-in for AMap's Marker: a point on the map. It keeps its options (position, title, snippet,
 * icon), an attached object and its info-window state; showInfoWindow asks the map to show the
 * window its InfoWindowAdapter builds.
 */
public class Marker {

    /** The map side of a marker (stand-in plumbing, implemented by AMap). */
    public interface Owner {
        void showInfoWindow(Marker marker);

        void hideInfoWindow(Marker marker);

        void remove(Marker marker);
    }

    private final MarkerOptions options;
    private final Owner owner;
    private Object object;
    private boolean infoWindowEnable = true;
    private boolean removed;

    public Marker(MarkerOptions options, Owner owner) {
        this.options = options;
        this.owner = owner;
    }

    /** The options the marker was added with, kept up to date by the setters. */
    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setPosition(LatLng position) {
        options.position(position);
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void setTitle(String title) {
        options.title(title);
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setInfoWindowEnable(boolean enable) {
        infoWindowEnable = enable;
        if (!enable) {
            hideInfoWindow();
        }
    }

    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }

    public void showInfoWindow() {
        if (!removed) {
            owner.showInfoWindow(this);
        }
    }

    public void hideInfoWindow() {
        owner.hideInfoWindow(this);
    }

    public void remove() {
        if (!removed) {
            removed = true;
            owner.remove(this);
        }
    }
}
