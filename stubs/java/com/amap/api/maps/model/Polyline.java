package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AMap's Polyline: a line on the map; its points can be replaced. */
public class Polyline {

    private static int sCount;

    private final String id;
    private final PolylineOptions options;
    private final Runnable remover;
    private List<LatLng> points;

    /** remover takes the line off its map (stand-in plumbing, given by AMap). */
    public Polyline(PolylineOptions options, Runnable remover) {
        this.id = "Polyline" + (++sCount);
        this.options = options;
        this.remover = remover;
        this.points = new ArrayList<LatLng>(options.getPoints());
    }

    public String getId() {
        return id;
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<LatLng>(points);
    }

    public void remove() {
        remover.run();
    }
}
