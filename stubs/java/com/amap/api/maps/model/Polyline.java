package com.amap.api.maps.model;

import java.util.List;

/** Stand-in for AMap's Polyline: a line on the map (not drawn here). */
public class Polyline {

    public void setPoints(List<LatLng> points) {
    }
}
