package com.amap.api.maps.model;

/** Stand-in for AMap's PolylineOptions: the points and look of a line (lines are not drawn, so nothing is kept). */
public class PolylineOptions {

    public PolylineOptions addAll(Iterable<LatLng> latLngs) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions setCustomTexture(BitmapDescriptor texture) {
        return this;
    }

    public PolylineOptions useGradient(boolean useGradient) {
        return this;
    }
}
